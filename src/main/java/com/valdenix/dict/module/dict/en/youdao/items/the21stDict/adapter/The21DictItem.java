/*
 * Holds one dictionary entry as two sections, an explanation section and a phrase section, each
 * with a title and a list of sub-items. The outer list adapter reads these values to fill one row.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter;

import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain.The21stDictExplainItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase.The21stDictPhraseItem;

import java.util.List;

public class The21DictItem {

    String explainTitle;

    /**
     * When this list is null or empty, the row hides both the explanation title and the nested
     * list.
     */
    List<The21stDictExplainItem> explainItemList;

    String phraseTitle;

    /**
     * When this list is null or empty, the row hides the phrase title and its nested list.
     */
    List<The21stDictPhraseItem> phraseItemList;

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public List<The21stDictExplainItem> getExplainItemList() {
        return explainItemList;
    }

    public void setExplainItemList(List<The21stDictExplainItem> explainItemList) {
        this.explainItemList = explainItemList;
    }

    public String getPhraseTitle() {
        return phraseTitle;
    }

    public void setPhraseTitle(String phraseTitle) {
        this.phraseTitle = phraseTitle;
    }

    public List<The21stDictPhraseItem> getPhraseItemList() {
        return phraseItemList;
    }

    public void setPhraseItemList(List<The21stDictPhraseItem> phraseItemList) {
        this.phraseItemList = phraseItemList;
    }
}
