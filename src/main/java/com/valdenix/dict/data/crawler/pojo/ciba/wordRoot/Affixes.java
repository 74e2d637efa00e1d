/*
 * Holds a word_buile string with its Chinese and English value strings.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.wordRoot;

public class Affixes {
    public String word_buile;// "maintenance",
    public String value_cn;// "主持，保持，继续，持续",
    public String value_en;// "hold;persist"
}
