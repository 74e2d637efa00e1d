/*
 * Mutable bean that pairs a pos string with an int percent and has a no-argument constructor.
 */
package com.valdenix.dict.data.crawler.pojo.dictCn;

public class SentenceFrequencyItem {
    /**
     * These fields are package-private, so code outside the package must use the accessors;
     * percent starts at 0 and nothing checks its range.
     */
    String pos;
    int percent;

    public SentenceFrequencyItem(){}
    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
