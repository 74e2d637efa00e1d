package com.valdenix.dict.module.dict.en.youdao.items.authority.adapter;

/**
 * One authoritative example sentence: index, English sentence and its source. Fields start as ""
 * because the adapter spans the English text.
 */
public class AuthorityItem {

    String index = "";
    String en = "";
    String from = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
