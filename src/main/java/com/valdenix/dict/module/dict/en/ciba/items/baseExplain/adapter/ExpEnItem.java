package com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter;

/**
 * One English-English explanation with its example sentences joined by "\n". The adapter
 * lower-cases wordClass and compares wordClass and sentence with "", so both getters return
 * "" for a missing value (Gson leaves a missing part_name null).
 */
public class ExpEnItem {

    private int index;
    private String wordClass;
    private String explain;
    private String sentence;

    public ExpEnItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWordClass() {
        return wordClass == null ? "" : wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSentence() {
        return sentence == null ? "" : sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
