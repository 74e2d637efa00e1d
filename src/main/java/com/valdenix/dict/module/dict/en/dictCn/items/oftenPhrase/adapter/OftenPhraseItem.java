package com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter;

/**
 * One common phrase with its explanation and example pairs ("en \ncn" lines). The adapter
 * compares title, phrase and sentence with "", so they start empty.
 */
public class OftenPhraseItem {

    private String title = "";
    private int index;
    private String explain = "";
    private String phrase = "";
    private String sentence = "";

    public OftenPhraseItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
