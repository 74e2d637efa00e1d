/*
 * Fills the three view fields of a PersonalViewHolder from its row view, and sets them back to
 * null on unbind.
 */
package com.valdenix.dict.module.home.menus.personal.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class PersonalViewHolder_ViewBinding implements Unbinder {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    private PersonalViewHolder target;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造方法">
    public PersonalViewHolder_ViewBinding(PersonalViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_personal_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_personal_subTitle, "field 'tvSubTitle'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_list_personal_icon, "field 'imgIcon'", ImageView.class);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">
    @Override
    public void unbind() {
        PersonalViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.imgIcon = null;
    }
    // </editor-fold>
}
