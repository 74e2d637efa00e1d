package com.valdenix.dict.module.home.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One row of the home drawer: its icon, its fixed position (0-6, what the presenter switches on),
 * its title and whether it is the selected row. All rows use the one menu holder (view type 0).
 */
public class MenuItem extends BaseItem {

    private int resId;
    private int position;
    private String title;
    private boolean checked;

    public MenuItem(int resId, int position, String title, boolean checked) {
        this.resId = resId;
        this.position = position;
        this.title = title;
        this.checked = checked;
    }

    public int getResId() {
        return resId;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
