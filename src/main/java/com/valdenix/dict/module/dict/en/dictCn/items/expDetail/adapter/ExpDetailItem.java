/*
 * Plain holder for one detailed explanation: its sense number, part of speech and text, which
 * ExpDetailAdapter reads when binding a row. Until set, the index is 0 and both strings are null.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter;

/**
 * 详尽释义
 */
public class ExpDetailItem {
    // 第几个义项
    private int index;
    // 词性
    private String worClass;
    // 解释
    private String explain;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWorClass() {
        return worClass;
    }

    public void setWorClass(String worClass) {
        this.worClass = worClass;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
