package com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter;

/**
 * One group of words to tell apart, numbered across the section. The adapter edits title and
 * content with replace(), so both start empty.
 */
public class DiscriminateItem {

    private int index;
    private String title = "";
    private String content = "";

    public DiscriminateItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
