package com.valdenix.dict.module.dict.en.bing.items.antonym.adapter;

/**
 * One antonym group: a title and its phrases, joined with " / " by the presenter.
 * Both strings start empty and are set from Jsoup text, which is never null.
 */
public class AynonymItem {

    private String title = "";
    private String phrase = "";

    public AynonymItem() {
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
