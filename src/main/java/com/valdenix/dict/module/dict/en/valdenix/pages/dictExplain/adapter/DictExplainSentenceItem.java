package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

/**
 * One example sentence under a sense of the dictionary explanation page: English and Chinese.
 * en starts as "" because the adapter spans it.
 */
public class DictExplainSentenceItem {

    String en = "";
    String cn = "";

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
