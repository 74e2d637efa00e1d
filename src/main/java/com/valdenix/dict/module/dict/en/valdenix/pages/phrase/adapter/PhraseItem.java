package com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter;

/**
 * One row of the phrase page: number, English phrase and its Chinese meaning.
 */
public class PhraseItem {

    int index;
    String en = "";
    String cn = "";

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
}
