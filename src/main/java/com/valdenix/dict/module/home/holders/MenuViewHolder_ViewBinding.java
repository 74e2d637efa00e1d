/*
 * Connects a MenuViewHolder to its row views. The constructor finds each view by id in source and
 * stores it in the holder's field, and unbind clears those fields again.
 */
package com.valdenix.dict.module.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class MenuViewHolder_ViewBinding implements Unbinder {
    private MenuViewHolder target;

    public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
        this.target = target;

        // The required lookups throw if no view has that id, and the typed ones also throw if the
        // view is of another type. The message names the field.
        target.selectorView = Utils.findRequiredView(source, R.id.view_item_list_home_menu_seletor, "field 'selectorView'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.img_item_list_home_menu, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_list_home_menu_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorView = null;
        target.icon = null;
        target.title = null;
    }
}
