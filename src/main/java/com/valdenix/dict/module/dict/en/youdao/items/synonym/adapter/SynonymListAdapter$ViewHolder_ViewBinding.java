/*
 * Connects the header, footer, index, explanation and synonym fields of
 * SynonymListAdapter.ViewHolder to the row's child views, and releases them again. Every id must
 * be present under source. Header and footer are looked up as plain View, while the three text
 * fields are also checked against their expected types.
 */
package com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SynonymListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SynonymListAdapter.ViewHolder target;

    public SynonymListAdapter$ViewHolder_ViewBinding(SynonymListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
        target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_synonym_index, "field 'tvIndex'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_synonym_explain, "field 'tvExplain'", TextView.class);
        target.tvSynonym = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_synonym_synonym, "field 'tvSynonym'", WordTextView.class);
    }

    @Override
    public void unbind() {
        SynonymListAdapter.ViewHolder target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind throws instead
        // of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the holder keeps no references to the row's views.
        target.haeder = null;
        target.footer = null;
        target.tvIndex = null;
        target.tvExplain = null;
        target.tvSynonym = null;
    }
}
