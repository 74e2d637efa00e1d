package com.valdenix.dict.module.home.menus.personal.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One row of the personal-info list. type is what PersonalPresenter switches on (1 ID, 2 QR code,
 * 3 username, 4 e-mail, 5 gender, 6 third-party account, 7 Pro expiry). resId 1 means "no icon":
 * the holder shows and loads the icon only for other values, and Picasso rejects id 0.
 */
public class PersonalItem extends BaseItem {
    private int type;
    private String title;
    private String subTitle;
    private int resId = 1;

    public PersonalItem(int type, String title, String subTitle) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }

    public PersonalItem(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.subTitle = "";
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getResId() {
        return resId;
    }
}
