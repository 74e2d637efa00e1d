package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item;

/**
 * One example sentence of a Collins sense, with the address of its recording. The English
 * text is highlighted with SpannableUtil.span, so its getter never returns null.
 */
public class CollinsSentenceItem {

    private String en;
    private String cn;
    private String soundUrl;

    public CollinsSentenceItem() {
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

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }
}
