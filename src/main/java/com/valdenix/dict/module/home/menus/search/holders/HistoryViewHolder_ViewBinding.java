/*
 * Connects HistoryViewHolder's four view fields (icon, word, explanation, count) to the views in
 * an inflated history row, and clears them again. The constructor performs one typed lookup per
 * field. unbind drops the holder and every view reference, and a second call throws.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
    private HistoryViewHolder target;

    public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so a layout
        // without any one of these four views fails here rather than in onBind.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_list_search_history_icon, "field 'imgIcon'", ImageView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_history_word, "field 'tvWord'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_history_explain, "field 'tvExplain'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_history_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryViewHolder target = this.target;
        // The field is copied to a local and nulled before the views are cleared, so a repeated
        // unbind is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.tvWord = null;
        target.tvExplain = null;
        target.tvCount = null;
    }
}
