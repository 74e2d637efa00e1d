package com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter;

/**
 * One bilingual example sentence with its source. The English text is highlighted with
 * SpannableUtil.span, so its getter never returns null.
 */
public class BilingualItem {

    private int index;
    private String en;
    private String cn;
    private String from;

    public BilingualItem() {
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
