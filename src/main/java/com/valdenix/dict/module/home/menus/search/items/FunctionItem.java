package com.valdenix.dict.module.home.menus.search.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One cell of the search page's function grid: a title (also the key of its click) and the
 * drawable id of its icon, loaded with Picasso.
 */
public class FunctionItem extends BaseItem {
    private String title;
    private int imgResId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
