package com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter;

/**
 * One English explanation. index restarts at 1 for each word class; the adapter shows the
 * word class only on index 1 and lower-cases it, so wordClass is never null.
 */
public class ExpEnItem {

    private int index;
    // Read with toLowerCase() and equals(""), so the getter never returns null.
    private String wordClass = "";
    private String explain = "";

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
}
