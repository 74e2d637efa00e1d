/*
 * Holds two strings, lj_ly and lj_ls, with no logic.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.phrase;

public class Lj {
    public String lj_ly;
    public String lj_ls;
}
