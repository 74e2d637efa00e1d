/*
 * Plain holder for one bilingual example, with four String fields that each start as "". Each
 * setter stores its argument as given and does no check.
 */
package com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter;

/**
 * One bilingual example: index, English sentence, Chinese translation and source.
 */
public class BilingualItem {

    /**
     * Because the fields start as "", an unset field reads back as empty text, not null. A setter
     * that is passed null still stores null.
     */
    String index = "";
    String en = "";
    String cn = "";
    String from = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
