/*
 * Holds posp, tran and def strings plus a list of Example objects.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.collins;

import java.util.List;

public class Entry {
    public String posp;
    public String tran;
    public String def;
    public List<Example> example;
}
