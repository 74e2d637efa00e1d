package com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.item;

import java.util.List;

/**
 * One group of words that are easily confused: the words, the group title and one
 * explanation per word. explains may be null or empty; the adapter then hides the nested list.
 */
public class AnalysisItem {

    private int index;
    private String title;
    private String words;
    private List<String> explains;

    public AnalysisItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public List<String> getExplains() {
        return explains;
    }

    public void setExplains(List<String> explains) {
        this.explains = explains;
    }
}
