package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item;

/**
 * One example sentence of a phrase. phraseText is the phrase highlighted in the English text;
 * the English text goes through SpannableUtil.span, so its getter never returns null.
 */
public class PhraseSentenceItem {

    private String phraseText;
    private String en;
    private String cn;

    public PhraseSentenceItem() {
    }

    public String getPhraseText() {
        return phraseText;
    }

    public void setPhraseText(String phraseText) {
        this.phraseText = phraseText;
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
