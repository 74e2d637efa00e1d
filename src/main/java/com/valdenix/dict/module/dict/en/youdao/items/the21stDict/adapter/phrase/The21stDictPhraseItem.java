package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase;

/**
 * One phrase of the 21st Century dictionary: index, the phrase and its meanings, one per line
 * ("1. a\n2. b").
 */
public class The21stDictPhraseItem {

    String index = "";
    String phrase = "";
    String explain = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
