/*
 * Holds one sense of an entry: its index, word class, Japanese and base explanation, and its
 * example sentences. The string getters pass each field through NotNullUtil.getString before
 * returning it, and ExpJCViewHolder calls equals on those results.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.items;

import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class ExpJCitem extends BaseItem {
    private int index;
    private String wordClass;
    private String expJP;
    private String expBase;
    private List<ExpJCSentenceItem> expCJSentences;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWordClass() {
        // Word classes are stored joined by "#", so "n#vt" is returned as "n • vt".
        return NotNullUtil.getString(wordClass).replace("#", " • ");
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getExpJP() {
        return NotNullUtil.getString(expJP);
    }

    public void setExpJP(String expJP) {
        this.expJP = expJP;
    }

    public String getExpBase() {
        return NotNullUtil.getString(expBase);
    }

    public void setExpBase(String expBase) {
        this.expBase = expBase;
    }

    public List<ExpJCSentenceItem> getExpCJSentences() {
        // May return null; ExpJCViewHolder checks for that and then shows an empty sentence list.
        return expCJSentences;
    }

    public void setExpCJSentences(List<ExpJCSentenceItem> expCJSentences) {
        this.expCJSentences = expCJSentences;
    }
}
