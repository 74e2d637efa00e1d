package com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter;

/**
 * One word built on a root or affix. Every item repeats its root's type, value and
 * explanation; index restarts at 1 for each word part (wordClass). buile is the word itself.
 */
public class WordRootItem {

    private int index;
    private String type;
    private String value;
    private String explain;
    private String wordClass;
    private String en;
    private String cn;
    private String buile;

    public WordRootItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getBuile() {
        return buile;
    }

    public void setBuile(String buile) {
        this.buile = buile;
    }
}
