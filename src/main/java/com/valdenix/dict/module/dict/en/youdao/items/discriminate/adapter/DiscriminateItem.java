package com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter;

/**
 * One group of words to tell apart: index, the words (title), a subtitle and the
 * "word : explain" lines (content, read and written as getCotent/setCotent).
 */
public class DiscriminateItem {

    String index = "";
    String title = "";
    String subTitle = "";
    String cotent = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCotent() {
        return cotent;
    }

    public void setCotent(String cotent) {
        this.cotent = cotent;
    }
}
