package com.valdenix.dict.module.functions.book.module.createBook.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * List item of the colour selector: a background colour and the text colour that reads on it,
 * both as "#RRGGBB" strings for Color.parseColor.
 */
public class ColorItem extends BaseItem{

    private String bgColor;
    private String textColor;

    public ColorItem(String bgColor,String textColor){
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public String getBgColor(){
        return bgColor;
    }

    public String getTextColor(){
        return textColor;
    }
}
