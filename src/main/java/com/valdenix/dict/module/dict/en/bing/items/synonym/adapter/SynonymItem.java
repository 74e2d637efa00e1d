package com.valdenix.dict.module.dict.en.bing.items.synonym.adapter;

/**
 * One synonym group: a title and its phrases, joined with " / " by the presenter.
 * Both strings start empty and are set from Jsoup text, which is never null.
 */
public class SynonymItem {

    private String title = "";
    private String phrase = "";

    public SynonymItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
