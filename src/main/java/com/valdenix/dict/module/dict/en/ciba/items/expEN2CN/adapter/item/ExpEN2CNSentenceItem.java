package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item;

/**
 * One example sentence of an English-Chinese sense. The English text is highlighted with
 * SpannableUtil.span, so its getter never returns null.
 */
public class ExpEN2CNSentenceItem {

    private String en;
    private String cn;

    public ExpEN2CNSentenceItem() {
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
