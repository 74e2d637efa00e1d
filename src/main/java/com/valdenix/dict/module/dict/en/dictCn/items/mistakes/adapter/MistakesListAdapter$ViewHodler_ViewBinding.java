/*
 * Assigns and clears the view fields of a MistakesListAdapter.ViewHodler. The constructor finds
 * each of the eight views in the inflated row by resource id and stores it on the holder, and
 * unbind later drops those references. The holder's constructor triggers this through
 * ButterKnife.bind, so every field is set before onBind runs.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class MistakesListAdapter$ViewHodler_ViewBinding implements Unbinder {
    private MistakesListAdapter.ViewHodler target;

    public MistakesListAdapter$ViewHodler_ViewBinding(MistakesListAdapter.ViewHodler target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type. The quoted text names the field in that failure message.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
        target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_wordClass, "field 'tvWordClass'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_index, "field 'tvIndex'", TextView.class);
        target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_cn, "field 'tvCn'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_error, "field 'tvError'", TextView.class);
        target.tvProper01 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_proper01, "field 'tvProper01'", TextView.class);
        target.tvProper02 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_proper02, "field 'tvProper02'", TextView.class);
        target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_mistakes_analyze, "field 'tvAnalyze'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MistakesListAdapter.ViewHodler target = this.target;
        // A second unbind throws, because the target reference was already cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvWordClass = null;
        target.tvIndex = null;
        target.tvCn = null;
        target.tvError = null;
        target.tvProper01 = null;
        target.tvProper02 = null;
        target.tvAnalyze = null;
    }
}
