package com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter;

/**
 * One example sentence of the sentence page: English (en) and Chinese (zn). The presenter builds it
 * from the entry's sentence field, with Gson when that field is a JSON array (the field names are
 * then the JSON keys, and the no-arg constructor keeps the "" defaults for missing keys). Rows are
 * numbered by position.
 */
public class SentenceItem {

    String en = "";
    String zn = "";

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZn() {
        return zn;
    }

    public void setZn(String zn) {
        this.zn = zn;
    }
}
