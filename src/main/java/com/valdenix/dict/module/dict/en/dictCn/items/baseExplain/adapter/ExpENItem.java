package com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter;

/**
 * One English explanation. index restarts at 1 for each word class, and the adapter shows the
 * word class only on index 1. sentence is compared with "", so it starts empty.
 */
public class ExpENItem {

    private String wordClass = "";
    private int index;
    private String explain = "";
    private String sentence = "";

    public ExpENItem() {
    }

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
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

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
