/*
 * A BaseItem that holds one int logo value, read and written through its getter and setter.
 */
package com.valdenix.dict.module.functions.translate.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

public class SelectorItem extends BaseItem {
    private int logo;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
