/*
 * Connects the index, word and explanation fields of RelatWordListAdapter.ViewHolder to the row's
 * child views, and releases them again. The constructor looks up each id under source and requires
 * each view to exist with the expected type, so the row layout must contain all three ids.
 */
package com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class RelatWordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RelatWordListAdapter.ViewHolder target;

    public RelatWordListAdapter$ViewHolder_ViewBinding(RelatWordListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_relatWord_index, "field 'tvIndex'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_relatWord_word, "field 'tvWord'", WordTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_relatWord_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        RelatWordListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIndex = null;
        target.tvWord = null;
        target.tvExplain = null;
    }
}
