/*
 * Holds one numbered sense of a dictionary entry: its word class, usage flag, Chinese and English
 * explanations, example sentences and nested idiom entries. Setters store raw values, and the flag
 * and explanation getters reformat them for display on every read.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item;

import java.util.List;

public class OxfordItem {
    private String wordClass, expCN, expEN, flag;
    private int index;

    private List<OxfordSentenceItem> sentenceItems;
    private List<OxfordIdmItem> idmItems;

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

    public String getFlag() {
        // A non-empty flag gets a trailing space so it can be put in front of other text, e.g.
        // "formal" becomes "formal "; an empty flag yields "". flag must not be null.
        return !flag.equals("") ? flag + " " : "";
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    // Full-width parentheses become ASCII ones
    public String getExpCN() {
        return expCN.replace("\uFF08","(").replace("\uFF09",")");
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public String getExpEN() {
        // Pads every slash with spaces, so "sb/sth" reads "sb / sth"; expEN must not be null.
        return expEN.replace("/"," / ");
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }


    public List<OxfordSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<OxfordSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }

    public List<OxfordIdmItem> getIdmItems() {
        return idmItems;
    }

    public void setIdmItems(List<OxfordIdmItem> idmItems) {
        this.idmItems = idmItems;
    }
}
