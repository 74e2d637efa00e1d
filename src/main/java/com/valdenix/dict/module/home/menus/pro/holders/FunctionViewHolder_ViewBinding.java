/*
 * Finds the tile's image and title views by id in the item view and assigns them to the holder.
 * unbind sets both fields to null and throws if it is called twice.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class FunctionViewHolder_ViewBinding implements Unbinder {
    private FunctionViewHolder target;

    public FunctionViewHolder_ViewBinding(FunctionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_pro_function, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_pro_function_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionViewHolder target = this.target;
        // The target was dropped by the first unbind, so this rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTitle = null;
    }
}
