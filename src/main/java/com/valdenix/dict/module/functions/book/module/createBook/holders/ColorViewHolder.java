/*
 * Draws one colour choice in a selector list by tinting a single image with the item's colour
 * string. The static create method inflates the row and shares the adapter's item list with the
 * holder. Each bind reads the current ColorItem again.
 */
package com.valdenix.dict.module.functions.book.module.createBook.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class ColorViewHolder extends BaseViewHolder {

    public static ColorViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_color_selector);
        ColorViewHolder holder = new ColorViewHolder(view, items);
        return holder;
    }

    @BindView(R.id.img_item_list_color_selector)
    ImageView img;

    public ColorViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        ColorItem item = (ColorItem) getCurrenItem();

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other string. ImageView.setColorFilter(int) tints the
        // drawable using SRC_ATOP.
        img.setColorFilter(Color.parseColor(item.getBgColor()));
    }
}
