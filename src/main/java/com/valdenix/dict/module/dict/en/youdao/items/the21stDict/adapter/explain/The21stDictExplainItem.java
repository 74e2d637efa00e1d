/*
 * Carries one explanation line: a word class, a numbered meaning, and up to two English example
 * sentences, each with a Chinese translation. The explanation adapter displays these values and
 * hides parts whose text is empty. Every field is read through equals, so each must be non-null
 * when bound.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain;

public class The21stDictExplainItem {

    String wordClass;
    /**
     * Kept as text. The adapter appends a dot to it and shows the word class only when it equals
     * "1".
     */
    String index;
    /**
     * An empty string here hides both the number and the meaning in the row.
     */
    String explain;
    String en1;
    String cn1;
    String en2;
    String cn2;

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getEn1() {
        return en1;
    }

    public void setEn1(String en1) {
        this.en1 = en1;
    }

    public String getCn1() {
        return cn1;
    }

    public void setCn1(String cn1) {
        this.cn1 = cn1;
    }

    public String getEn2() {
        return en2;
    }

    public void setEn2(String en2) {
        this.en2 = en2;
    }

    public String getCn2() {
        return cn2;
    }

    public void setCn2(String cn2) {
        this.cn2 = cn2;
    }
}
