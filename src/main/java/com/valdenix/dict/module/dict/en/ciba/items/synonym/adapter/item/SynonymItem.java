/*
 * Plain mutable holder for one synonym entry: an int index, a word class, an explanation and the
 * synonym words as one string, with no checks in the setters.
 */
package com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.item;

public class SynonymItem {

    /**
     * SynonymListAdapter prints this as "2." for 2 and shows the word class only when it is 1.
     */
    private int index;
    private String wordClass;
    private String explain;
    private String synWords;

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

    public String getSynWords() {
        return synWords;
    }

    public void setSynWords(String synWords) {
        this.synWords = synWords;
    }
}
