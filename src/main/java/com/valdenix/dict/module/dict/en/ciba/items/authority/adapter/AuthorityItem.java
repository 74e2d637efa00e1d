package com.valdenix.dict.module.dict.en.ciba.items.authority.adapter;

/**
 * One authoritative example sentence with its source. The English text is highlighted with
 * SpannableUtil.span, so its getter never returns null (Gson leaves missing keys null).
 */
public class AuthorityItem {

    private int index;
    private String en;
    private String from;

    public AuthorityItem() {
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
