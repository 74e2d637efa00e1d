/*
 * A plain model of one Collins sense: its index, word class, short flag, Chinese and English
 * explanations, and example sentences. Setters store values as given. The two explanation getters
 * rewrite the text on each read, so the fields keep the raw form.
 */
package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item;

import java.util.List;

public class CollinsItem {

    /**
     * 序号
     */
    private int index;
    /**
     * 词性
     */
    private String wordClass;

    /**
     * 词性缩写
     */
    private String flag;

    /**
     * 中文
     */
    private String expCN;

    /**
     * 英文
     */
    private String expEN;

    private List<CollinsSentenceItem> sentenceItems;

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
        // Full-width Chinese parentheses become ASCII ones, so "（a）" reads "(a)". expCN must be
        // set before this is called, since replace runs on the field directly.
        return expCN.replace("（", "(").replace("）", ")");
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public String getExpEN() {
        // Every slash gets a space on each side, so "a/b" reads "a / b". Text that already reads
        // "a / b" becomes "a  /  b". expEN must be set before this is called.
        return expEN.replace("/", " / ");
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }

    public List<CollinsSentenceItem> getSentenceItems() {
        return sentenceItems;
    }

    public void setSentenceItems(List<CollinsSentenceItem> sentenceItems) {
        this.sentenceItems = sentenceItems;
    }
}
