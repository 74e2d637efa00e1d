package com.valdenix.dict.module.functions.translate.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One result card: the engine (a Constant.SOURCE_* code), its logo and name, and the card's
 * background and text colours as "#RRGGBB" strings.
 */
public class ResultItem extends BaseItem {
    private int source;
    private int logo;
    private String name;
    private String bgColor;
    private String textColor;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
