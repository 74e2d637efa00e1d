/*
 * Connects ResultJpViewHolder's word, kana and explanation fields to views found by id in an
 * inflated row, and releases them. The constructor does one required lookup for each field. unbind
 * nulls them and throws if it is called again.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ResultJpViewHolder_ViewBinding implements Unbinder {
    private ResultJpViewHolder target;

    public ResultJpViewHolder_ViewBinding(ResultJpViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so a layout error
        // shows up when the holder is created.
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_jp_word, "field 'tvWord'", TextView.class);
        target.tvKana = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_jp_kana, "field 'tvKana'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_jp_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultJpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw rather than silently
        // doing nothing.
        this.target = null;

        target.tvWord = null;
        target.tvKana = null;
        target.tvExplain = null;
    }
}
