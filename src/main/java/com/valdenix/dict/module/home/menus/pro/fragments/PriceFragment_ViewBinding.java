/*
 * Looks up the fragment's recycler view and discount text view by id in the given root view and
 * stores them in the fragment's fields, then sets them back to null on unbind.
 */
package com.valdenix.dict.module.home.menus.pro.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class PriceFragment_ViewBinding implements Unbinder {
    private PriceFragment target;

    public PriceFragment_ViewBinding(PriceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_pro_price, "field 'recyclerView'", BaseRecyclerView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_discount, "field 'tvDiscount'", TextView.class);
    }

    @Override
    public void unbind() {
        PriceFragment target = this.target;
        // The first unbind drops the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvDiscount = null;
    }
}
