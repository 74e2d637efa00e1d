/*
 * Wraps one SearchHistory record as a BaseItem for the search list; the record is kept by
 * reference and can be replaced through setHistory.
 */
package com.valdenix.dict.module.home.menus.search.items;

import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.utils.rvHelper.BaseItem;

public class HistoryItem extends BaseItem {

    private SearchHistory history;

    public HistoryItem(SearchHistory history) {
        this.history = history;
    }

    public SearchHistory getHistory() {
        return history;
    }

    public void setHistory(SearchHistory history) {
        this.history = history;
    }
}
