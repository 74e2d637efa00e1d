package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

import java.util.List;

/**
 * How often the word appeared in one CET level (cetClass is "cet4" or "cet6"), with the
 * exam sentences. sentenceItems may be null or empty; the adapter then hides the nested list.
 */
public class CETItem {

    private String cetClass = "";
    private String word;
    private int count;
    private List<CETSentenceItem> sentenceItems;

    public CETItem() {
    }

    public String getCetClass() {
        return cetClass;
    }

    public void setCetClass(String cetClass) {
        this.cetClass = cetClass;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CETSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<CETSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }
}
