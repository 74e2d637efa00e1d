/*
 * Holds the data for one row of the explanation list: its numbering, word class, phonetic text,
 * explanation, and its example sentences. The list adapter reads every field except testTag.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

import java.util.List;

public class DictExplainItem {
    /**
     * Shown as the row number with a trailing dot, so 2 appears as "2.". Only rows with value 1
     * show the word class and phonetic.
     */
    private int index;
    private String testTag;
    private String wordClass;
    private String phonetic;
    private String explain;
    /**
     * Passed as is to the nested sentence adapter, which calls size() on it. It must therefore be
     * non-null whenever the row is bound.
     */
    private List<DictExplainSentenceItem> sentenceItems;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTestTag() {
        return testTag;
    }

    public void setTestTag(String testTag) {
        this.testTag = testTag;
    }

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<DictExplainSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<DictExplainSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }
}
