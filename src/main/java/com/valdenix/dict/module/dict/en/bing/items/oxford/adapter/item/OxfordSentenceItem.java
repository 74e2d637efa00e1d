package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item;

/**
 * One Oxford example sentence. The English text goes through SpannableUtil.span, so it is
 * never null.
 */
public class OxfordSentenceItem {

    private String en = "";
    private String cn = "";

    public OxfordSentenceItem() {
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
}
