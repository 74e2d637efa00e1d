/*
 * Wraps one TranslateHistory record as a BaseItem so it can sit in a recycler helper's item list.
 * The record can be swapped later through the setter.
 */
package com.valdenix.dict.module.functions.translate.items;

import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.utils.rvHelper.BaseItem;

public class HistoryItem extends BaseItem {
    private TranslateHistory history;

    public HistoryItem(TranslateHistory history) {
        this.history = history;
    }

    public TranslateHistory getHistory() {
        return history;
    }

    public void setHistory(TranslateHistory history) {
        this.history = history;
    }
}
