/*
 * Holds one example of a common sentence pattern as a mutable bean; its getters and setters store
 * and return values unchanged, with no checks or conversion.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter;

/**
 * One common sentence pattern example. index comes from the source's index tag; the adapter
 * shows the titles on index 1 only. All strings start empty.
 */
public class OftenSentenceItem {

    private String title = "";
    private String sentenceTitle = "";
    private String sentenceSubTitle = "";
    /**
     * Defaults to 0 until set, and since titles show only on index 1, an item left at 0 shows
     * none.
     */
    private int index;
    private String en = "";
    private String cn = "";

    /**
     * Leaves every string at "" and index at 0.
     */
    public OftenSentenceItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSentenceTitle() {
        return sentenceTitle;
    }

    public void setSentenceTitle(String sentenceTitle) {
        this.sentenceTitle = sentenceTitle;
    }

    public String getSentenceSubTitle() {
        return sentenceSubTitle;
    }

    public void setSentenceSubTitle(String sentenceSubTitle) {
        this.sentenceSubTitle = sentenceSubTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getEn() {
        return en;
    }

    /**
     * Stores the argument as given, so passing null replaces the "" default; the same holds for
     * every setter.
     */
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
