/*
 * Connects ResultEn2EnViewHolder's word, phonetic and explanation fields to views in an inflated
 * row and clears them when unbound. The constructor fills all three fields through typed lookups.
 * unbind resets them to null and may be called only once.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ResultEn2EnViewHolder_ViewBinding implements Unbinder {
    private ResultEn2EnViewHolder target;

    public ResultEn2EnViewHolder_ViewBinding(ResultEn2EnViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, and the quoted field name is used in
        // the error message.
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_en_en_word, "field 'tvWord'", TextView.class);
        target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_en_en_phonetic, "field 'tvPhonetic'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_en_en_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultEn2EnViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWord = null;
        target.tvPhonetic = null;
        target.tvExplain = null;
    }
}
