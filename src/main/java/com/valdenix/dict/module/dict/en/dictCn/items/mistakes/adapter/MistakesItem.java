/*
 * Plain data holder for one usage-mistake entry that MistakesListAdapter displays: a number, a
 * word class, a text, a wrong form, up to two corrected forms and an analysis.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter;

public class MistakesItem {
    /**
     * Displayed with a trailing dot. The value 1 also makes the adapter show the word-class label
     * on this entry.
     */
    private int index;
    private String cn;
    private String worClass;
    private String error;
    private String proper01;
    /**
     * The adapter hides the second correction line when this is empty.
     */
    private String proper02;
    private String analyze;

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

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getProper01() {
        return proper01;
    }

    public void setProper01(String proper01) {
        this.proper01 = proper01;
    }

    public String getProper02() {
        return proper02;
    }

    public void setProper02(String proper02) {
        this.proper02 = proper02;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }
}
