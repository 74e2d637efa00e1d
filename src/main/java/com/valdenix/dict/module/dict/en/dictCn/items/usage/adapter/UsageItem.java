/*
 * Holds one usage row: an int index, a word-class string and a usage string. UsageListAdapter
 * shows the index followed by a dot, shows the usage text, and shows the word class only on rows
 * whose index is 1.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter;

public class UsageItem {

    private int index;

    private String worClass;

    private String usage;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWorClass() {
        return worClass;
    }

    public void setWorClass(String worClass) {
        this.worClass = worClass;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
