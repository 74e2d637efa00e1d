package com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter;

/**
 * One collocation phrase. Every phrase carries its group's title and subtitle; the adapter shows
 * them on index 1 only and compares them with "", so they start empty.
 */
public class CollocationItem {

    private String title = "";
    private String subTitle = "";
    private int index;
    private String phrase = "";
    private String explain = "";

    public CollocationItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
