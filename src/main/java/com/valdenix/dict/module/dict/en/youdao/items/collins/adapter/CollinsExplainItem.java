/*
 * Plain holder for one numbered Collins sense: its index, part of speech, definition text, and up
 * to two example pairs of English and Chinese. CollinsExplainListAdapter calls equals("") on en1,
 * cn1, en2 and cn2, so those must not be null; an empty string hides that line.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

/**
 * 柯林斯词典单条释义BEAN
 */
public class CollinsExplainItem {
    /**
     * Shown with a period appended, so "3" is displayed as "3.".
     */
    String index;
    String wordClas;

    String explain;
    /**
     * en1/cn1 and en2/cn2 are the two example pairs. Each string is hidden on its own when it is
     * empty.
     */
    String en1;
    String cn1;
    String en2;
    String cn2;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getWordClas() {
        return wordClas;
    }

    public void setWordClas(String wordClas) {
        this.wordClas = wordClas;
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
