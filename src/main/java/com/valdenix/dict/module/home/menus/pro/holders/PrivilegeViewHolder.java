/*
 * Grid tile for a PrivilegeItem. It reuses the item_list_pro_function layout and its ids, and
 * shows the title and an image loaded from a URL.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.pro.items.PrivilegeItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PrivilegeViewHolder extends BaseViewHolder {
    @BindView(R.id.img_item_list_pro_function) ImageView img;
    @BindView(R.id.tv_item_list_pro_function_title) TextView tvTitle;

    public static PrivilegeViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_pro_function);
        return new PrivilegeViewHolder(view, items);
    }

    private PrivilegeViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // The cast is not checked, so every item bound here must be a PrivilegeItem. The position
        // argument is not used.
        PrivilegeItem privilegeItem = (PrivilegeItem) getCurrenItem();
        tvTitle.setText(privilegeItem.getTitle());
        // A null or empty URL skips the load and clears any image or pending load of a recycled cell.
        if (!TextUtils.isEmpty(privilegeItem.getImgUrl())) {
            // Picasso loads the URL into img, and a new request on the same view replaces any
            // older one still pending.
            Picasso.with(context).load(privilegeItem.getImgUrl()).into(img);
        } else {
            Picasso.with(context).cancelRequest(img);
            img.setImageDrawable(null);
        }
    }
}
