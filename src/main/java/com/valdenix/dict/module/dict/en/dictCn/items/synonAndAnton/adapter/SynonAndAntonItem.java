package com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter;

/**
 * One synonym or antonym group: its title and the words joined with " / ".
 */
public class SynonAndAntonItem {

    private String title = "";
    private String content = "";

    public SynonAndAntonItem() {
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
