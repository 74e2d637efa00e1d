/*
 * Binds a sense row to its holder. It looks up the word class, index, both explanation text views
 * and the nested sentence list by id and stores them in the holder's fields, and unbind sets those
 * five fields back to null. findRequiredViewAsType throws when an id is missing or has the wrong
 * view type.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class ExpJCViewHolder_ViewBinding implements Unbinder {
    private ExpJCViewHolder target;

    public ExpJCViewHolder_ViewBinding(ExpJCViewHolder target, View source) {
        this.target = target;

        target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_wordClass, "field 'tvWordClass'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_index, "field 'tvIndex'", TextView.class);
        target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_expCN, "field 'tvExpCN'", TextView.class);
        target.tvExpJP = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_expJP, "field 'tvExpJP'", TextView.class);
        target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_valdenix_jp_expJC_sentence, "field 'listSentence'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        ExpJCViewHolder target = this.target;
        // target is cleared just below, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordClass = null;
        target.tvIndex = null;
        target.tvExpCN = null;
        target.tvExpJP = null;
        target.listSentence = null;
    }
}
