/*
 * Grid tile that shows a FunctionItem. create inflates the item_list_pro_function layout, and
 * onBind fills the title and image from the holder's current item.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.pro.items.FunctionItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FunctionViewHolder extends BaseViewHolder {
    @BindView(R.id.img_item_list_pro_function) ImageView img;
    @BindView(R.id.tv_item_list_pro_function_title) TextView tvTitle;

    public static FunctionViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_pro_function);
        return new FunctionViewHolder(view, items);
    }

    private FunctionViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // The cast is not checked, so this holder must only be bound to FunctionItem entries. The
        // position argument is not used.
        FunctionItem functionItem = (FunctionItem) getCurrenItem();
        tvTitle.setText(functionItem.getTitle());
        // The image comes from a resource id loaded through Picasso into img.
        Picasso.with(context).load(functionItem.getResId()).into(img);
    }
}
