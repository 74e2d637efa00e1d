/*
 * Holds one Index entry from the jp dictionary data as a search result row, tagged with the jp
 * result layout, which VIEW_TYPE also exposes so adapters can match rows without an instance.
 */
package com.valdenix.dict.module.home.menus.search.items;

import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.utils.rvHelper.BaseItem;

public class ResultJapItem extends BaseItem {

    private Index index;
    public static final int VIEW_TYPE = R.layout.item_list_search_result_jp;

    public ResultJapItem(Index index){
        this.index = index;
        setViewType(R.layout.item_list_search_result_jp);
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }
}
