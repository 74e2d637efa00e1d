/*
 * Mutable holder for one explanation entry: a numeric index, a word class and the explanation
 * text, which ExpCN2ENListAdapter reads to fill one row.
 */
package com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter;

public class ExpCN2ENItem {

    private int index;
    private String wordClass;
    private String expCN;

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

    public String getExpCN() {
        return expCN;
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

}
