/*
 * Holds the three strings of one related-word row. Each starts as "" and changes only through its
 * setter, which stores the value unchecked.
 */
package com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter;

/**
 * One related word: index, the word and its explanation.
 */
public class RelatWordItem {

    /**
     * Unset fields read back as "", so callers can compare or show them without a null check,
     * unless a setter was given null.
     */
    String index = "";
    String word = "";
    String explain = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
