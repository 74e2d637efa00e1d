/*
 * Holds one idiom entry: the phrase, its Chinese and English explanations, and its example
 * sentences. Setters store raw values, and getters return them unchanged except the Chinese
 * explanation, which is normalized on each read.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item;

import java.util.List;

public class OxfordIdmItem {
    String phrase, expCN, expEN;
    List<OxfordSentenceItem> sentenceItems;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    // Full-width parentheses become ASCII ones
    public String getExpCN() {
        // expCN must be set before this is read, since replace is called on it directly.
        return expCN.replace("\uFF08","(").replace("\uFF09",")");
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public String getExpEN() {
        return expEN;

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
}
