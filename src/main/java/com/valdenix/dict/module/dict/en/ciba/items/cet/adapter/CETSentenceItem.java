package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

/**
 * One CET exam sentence, numbered from 1 within its level, with the exam it came from. The
 * sentence is highlighted with SpannableUtil.span, so its getter never returns null.
 */
public class CETSentenceItem {

    private int index;
    private String sentence;
    private String from;

    public CETSentenceItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSentence() {
        return sentence == null ? "" : sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
