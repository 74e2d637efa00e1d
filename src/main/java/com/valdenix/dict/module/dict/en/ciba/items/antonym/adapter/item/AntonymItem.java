/*
 * Holds one antonym entry: its number within a word class, the word class, an explanation, and the
 * antonym words as one string. The list adapter numbers rows from index and shows the word class
 * only where index is 1.
 */
package com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.item;

public class AntonymItem {
    private int index;
    private String wordClass;
    private String explain;
    private String antWords;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWordClass() {
        return wordClass;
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

    public String getAntWords() {
        return antWords;
    }

    public void setAntWords(String antWords) {
        this.antWords = antWords;
    }
}
