/*
 * Shows one colour swatch in a RecyclerView list. create inflates the swatch layout and passes it,
 * with the shared item list, to the base holder. onBind tints the image with the colour string
 * held by this position's ColorItem.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.functions.book.modules.createBook.items.ColorItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class ColorViewHolder extends BaseViewHolder {

    @BindView(R.id.img_item_list_color_selector)
    ImageView img;

    public static ColorViewHolder create(ViewGroup parent, List<BaseItem> rvItems) {

        View view = LayoutUtils.inflate(parent, R.layout.item_list_color_selector);
        return new ColorViewHolder(view, rvItems);
    }

    public ColorViewHolder(View itemView, List<BaseItem> rvItems) {
        super(itemView, rvItems);
    }

    @Override
    public void onBind(int position) {

        ColorItem item = (ColorItem) getCurrenItem();

        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and some colour names, and
        // throws IllegalArgumentException otherwise. So every ColorItem must hold a parseable
        // colour, or binding that row fails.
        img.setColorFilter(Color.parseColor(item.getBgColor()));

    }
}
