/*
 * Binds the tile's three text views, for the discount, price and days, by id in the item view, and
 * sets them to null on unbind.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class PriceViewHolder_ViewBinding implements Unbinder {
    private PriceViewHolder target;

    public PriceViewHolder_ViewBinding(PriceViewHolder target, View source) {
        this.target = target;
        // The lookups throw if an id is missing or its view is not a TextView.
        target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_item_list_pro_price_off, "field 'tvOff'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_list_pro_price_price, "field 'tvPrice'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_item_list_pro_price_days, "field 'tvDays'", TextView.class);
    }

    @Override
    public void unbind() {
        PriceViewHolder target = this.target;
        // The first unbind drops the target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOff = null;
        target.tvPrice = null;
        target.tvDays = null;
    }
}
