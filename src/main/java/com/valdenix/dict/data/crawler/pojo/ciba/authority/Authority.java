/*
 * Plain holder of two strings, en and from, with no logic.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.authority;

public class Authority {
    public String en;
    public String from;
}
