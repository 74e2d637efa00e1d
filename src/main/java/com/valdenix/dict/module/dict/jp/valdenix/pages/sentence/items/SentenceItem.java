package com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.items;

import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One example of the sentence page: the Japanese example and its translation. Filled by Gson from
 * the entry's example array, so example and trans are the JSON keys; the presenter numbers the
 * items from 1.
 */
public class SentenceItem extends BaseItem {
    private int index;
    private String example;
    private String trans;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getExample() {
        return NotNullUtil.getString(example);
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getTrans() {
        return NotNullUtil.getString(trans);
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
