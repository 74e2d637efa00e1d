/*
 * Holds one dual explanation: its index, word class, Chinese explanation and English explanation.
 * The index starts at 0 and the strings start as null until set, and ExpDoubleAdapter shows the
 * word class only where the index equals 1.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter;

public class ExpDoubleItem {
    private int index;
    private String worClass;
    private String expCN;
    private String expEN;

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

    public String getExpCN() {
        return expCN;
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
}
