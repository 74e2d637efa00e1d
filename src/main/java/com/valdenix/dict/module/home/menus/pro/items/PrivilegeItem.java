package com.valdenix.dict.module.home.menus.pro.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One Pro privilege, from a "ProFunction" row: a title and an image URL.
 */
public class PrivilegeItem extends BaseItem {
    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
