/*
 * Connects FunctionViewHolder's two view fields to the views of an inflated row and releases them
 * later. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind clears the fields and works only once.
 */
package com.valdenix.dict.module.home.menus.search.holders;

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

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and names the quoted field in its message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_search_function, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_search_function_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionViewHolder target = this.target;
        // target was set to null on the first call, so a second unbind fails at once instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTitle = null;
    }
}
