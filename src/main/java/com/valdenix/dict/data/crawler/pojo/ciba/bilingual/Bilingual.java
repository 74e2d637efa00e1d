/*
 * Holds three strings, en, cn and from, with no logic.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.bilingual;

public class Bilingual {
    public String en;
    public String cn;
    public String from;
}
