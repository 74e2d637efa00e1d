/*
 * Plain mutable holder for one phrase entry: an int index, the phrase text, the expEN and expCN
 * strings, and a list of PhraseSentenceItem objects, each read and written through its own getter
 * and setter with no checks.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item;

import java.util.List;

public class PhraseItem {

    private int index;
    private String phraseText;
    private String expEN;
    private String expCN;

    /**
     * The setter keeps the given list reference and the getter hands back that same reference, so
     * a caller's later changes to the list show up here; null is accepted.
     */
    private List<PhraseSentenceItem> sentenceItems;

    public PhraseItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhraseText() {
        return phraseText;
    }

    public void setPhraseText(String phraseText) {
        this.phraseText = phraseText;
    }

    public String getExpEN() {
        return expEN;
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }

    public String getExpCN() {
        return expCN;
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public List<PhraseSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<PhraseSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }
}
