/*
 * Shows one function entry of the search list with a title and an image. create inflates the row
 * layout and wraps it in a new holder. onBind reads the current item as a FunctionItem, writes its
 * title and has Picasso load its image resource into the image view. The view fields are assigned
 * by FunctionViewHolder_ViewBinding.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.search.items.FunctionItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FunctionViewHolder extends BaseViewHolder {

    @BindView(R.id.img_item_list_search_function)
    ImageView img;
    @BindView(R.id.tv_item_list_search_function_title)
    TextView tvTitle;

    public static FunctionViewHolder create(ViewGroup viewGroup, List<BaseItem> items) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_list_search_function);
        return new FunctionViewHolder(view, items);
    }

    public FunctionViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // The cast holds only while the adapter binds this holder to FunctionItem entries; any
        // other item type throws ClassCastException. The position argument is not read.
        FunctionItem item = (FunctionItem) getCurrenItem();

        tvTitle.setText(item.getTitle());
        // The image is given as a resource id, so Picasso loads a bundled drawable rather than a
        // URL.
        Picasso.with(context).load(item.getImgResId()).into(img);
    }
}
