/*
 * Pairs an en string with a cn string, with no logic.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN;

public class Sentence {
    public String en;
    public String cn;
}
