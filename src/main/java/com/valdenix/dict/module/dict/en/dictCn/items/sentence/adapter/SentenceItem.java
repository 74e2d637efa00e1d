package com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter;

/**
 * One example sentence. index restarts at 1 for each titled group, and the adapter shows the
 * title on index 1 only. en is highlighted and read aloud, so it starts empty.
 */
public class SentenceItem {

    private int index;
    private String title = "";
    private String en = "";
    private String cn = "";

    public SentenceItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
