package com.valdenix.dict.module.home.menus.pro.items;

/**
 * The cdkey (view type 2) and free (view type 3) cells of the price grid. It extends PriceItem
 * because every click on the grid casts the cell to PriceItem.
 */
public class FunctionItem extends PriceItem {
    private int resId;
    private String title;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
