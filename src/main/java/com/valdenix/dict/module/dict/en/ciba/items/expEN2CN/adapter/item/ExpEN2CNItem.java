/*
 * Plain data holder for one English-to-Chinese explanation entry: its word class, a flag, its
 * ordinal index, the Chinese explanation and its example sentences, all filled through setters and
 * read back through getters.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item;

import java.util.List;

public class ExpEN2CNItem {

    private String wordClass;
    private String flag;
    private int index;
    private String expCN;
    private List<ExpEN2CNSentenceItem> sentenceItems;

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
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getExpCN() {
        // Turns full-width parentheses into ASCII ones on every read, so "（n.）" comes back as
        // "(n.)". setExpCN must have stored a non-null value first, because replace is called on
        // it directly.
        return expCN.replace("（", "(").replace("）", ")");
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public List<ExpEN2CNSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<ExpEN2CNSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }

}
