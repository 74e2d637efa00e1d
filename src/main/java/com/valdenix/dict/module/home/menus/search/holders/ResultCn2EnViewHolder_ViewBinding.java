/*
 * Connects ResultCn2EnViewHolder's explanation text and chip container to views found by id in an
 * inflated row, and releases them in unbind. unbind can run only once.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

import org.apmem.tools.layouts.FlowLayout;

public class ResultCn2EnViewHolder_ViewBinding implements Unbinder {
    private ResultCn2EnViewHolder target;

    public ResultCn2EnViewHolder_ViewBinding(ResultCn2EnViewHolder target, View source) {
        this.target = target;

        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_cn_en_explain, "field 'tvExplain'", TextView.class);
        // The container must be the org.apmem FlowLayout class. A view of any other type at this
        // id throws here.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_item_list_search_cn_en_wordCollects, "field 'flowLayout'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        ResultCn2EnViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first makes any later call reach the exception above.
        this.target = null;

        // Clearing both fields drops the holder's references to the row's views.
        target.tvExplain = null;
        target.flowLayout = null;
    }
}
