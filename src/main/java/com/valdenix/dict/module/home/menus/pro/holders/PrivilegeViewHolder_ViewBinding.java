/*
 * Assigns the tile's image and title views, found by id in the item view, to the holder, and sets
 * both to null on unbind.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class PrivilegeViewHolder_ViewBinding implements Unbinder {
    private PrivilegeViewHolder target;

    public PrivilegeViewHolder_ViewBinding(PrivilegeViewHolder target, View source) {
        this.target = target;
        // These are the same ids the function tile uses, since both holders inflate the same
        // layout. A missing id or a wrong view type throws.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_pro_function, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_pro_function_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivilegeViewHolder target = this.target;
        // The first unbind clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTitle = null;
    }
}
