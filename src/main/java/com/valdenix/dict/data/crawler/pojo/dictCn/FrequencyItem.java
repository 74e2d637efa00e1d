/*
 * Mutable bean that pairs a sense string with an int percent and has a no-argument constructor.
 */
package com.valdenix.dict.data.crawler.pojo.dictCn;

public class FrequencyItem {
    /**
     * These fields are package-private, so code outside the package must use the accessors;
     * percent starts at 0 and nothing checks its range.
     */
    String sense;
    int percent;
    public  FrequencyItem(){}

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getSense() {
        return sense;
    }

    public void setSense(String sense) {
        this.sense = sense;
    }
}
