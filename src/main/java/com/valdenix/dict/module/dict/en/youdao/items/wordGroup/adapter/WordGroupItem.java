/*
 * Holds one word-group row as three strings. Each starts as "" and is overwritten only through its
 * setter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter;

/**
 * One word group (collocation): index, the group and its explanation.
 */
public class WordGroupItem {

    /**
     * The "" defaults mean a row built without a setter call shows empty text instead of reading
     * null. A setter still accepts null.
     */
    String index = "";
    String wordGroup = "";
    String explain = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getWordGroup() {
        return wordGroup;
    }

    public void setWordGroup(String wordGroup) {
        this.wordGroup = wordGroup;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
