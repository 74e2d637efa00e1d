/*
 * Binds one home-menu row to a MenuItem from the holder's items list and keeps at most one entry
 * checked. onBind paints the icon, title and checked state. seleteItem only changes flags in the
 * list, so rows repaint only when the adapter rebinds them.
 */
package com.valdenix.dict.module.home.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.items.MenuItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class MenuViewHolder extends BaseViewHolder {
    @BindView(R.id.view_item_list_home_menu_seletor)    View selectorView;

    @BindView(R.id.img_item_list_home_menu)             ImageView icon;
    @BindView(R.id.tv_item_list_home_menu_title)        TextView title;

    public static MenuViewHolder create(ViewGroup parent, List<BaseItem> items){
        View itemView = LayoutUtils.inflate(parent, R.layout.item_list_menu_home);
        return new MenuViewHolder(itemView, items);
    }

    private MenuViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // position indexes items directly, so the list must follow the adapter's order, and every
        // entry must be a MenuItem or this cast throws ClassCastException.
        MenuItem menuItem = (MenuItem) items.get(position);
        icon.setImageResource(menuItem.getResId());
        title.setText(menuItem.getTitle());
        selectorView.setVisibility(menuItem.isChecked()? View.VISIBLE: View.GONE);
        // Unchecked rows are set back to transparent, which also clears grey left behind when a
        // checked row's view is recycled.
        itemView.setBackgroundColor(menuItem.isChecked()? Color.parseColor("#e8e8e8"): Color.TRANSPARENT);
    }

    public void seleteItem(){
        int position = getLayoutPosition();
        // items at positions 3, 4 and 6 never become the checked entry
        if (position != 3 && position != 4 && position != 6) {
            // Clearing every flag before checking the current item keeps at most one entry
            // checked.
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = (MenuItem) items.get(i);
                item.setChecked(false);
            }
            ((MenuItem) getCurrenItem()).setChecked(true);
        }
    }

}
