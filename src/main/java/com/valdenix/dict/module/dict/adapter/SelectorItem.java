/*
 * Plain data holder for one selector entry: a drawable id for its logo, a dictionary id from 1 to
 * 5 that DictPresenter switches on, a colour string given to Color.parseColor, and a display name.
 */
package com.valdenix.dict.module.dict.adapter;

public class SelectorItem {
    private int logo, dict;
    private String bgColor;
    private String dictName;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public int getDict() {
        return dict;
    }

    public void setDict(int dict) {
        this.dict = dict;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
