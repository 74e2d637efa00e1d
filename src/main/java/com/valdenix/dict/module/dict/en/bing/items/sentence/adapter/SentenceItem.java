package com.valdenix.dict.module.dict.en.bing.items.sentence.adapter;

/**
 * One example sentence, numbered from 1 across the section; from names its source.
 * The English text goes through SpannableUtil.span, so it is never null.
 */
public class SentenceItem {

    private int index;
    private String en = "";
    private String cn = "";
    private String from = "";

    public SentenceItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getEn() {
        return en == null ? "" : en;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
