package com.valdenix.dict.module.home.menus.search.items;

import com.valdenix.dict.R;
import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * Search result row for a Chinese query: one explanation and the English words that render it.
 */
public class ResultCn2EnItem extends BaseItem {

    private String explain;
    private String[] wordCollects;
    public static final int VIEW_TYPE = R.layout.item_list_search_result_cn_en;

    public ResultCn2EnItem() {
        setViewType(R.layout.item_list_search_result_cn_en);
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String[] getWordCollects() {
        return wordCollects;
    }

    public void setWordCollects(String[] wordCollects) {
        this.wordCollects = wordCollects;
    }
}
