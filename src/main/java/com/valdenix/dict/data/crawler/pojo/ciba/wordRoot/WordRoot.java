/*
 * Top of a word-root tree: type strings, then Part entries, each holding an Affixes list.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.wordRoot;

import java.util.List;

public class WordRoot {
    public String type;//词根 词缀
    public String type_value;//maintenance
    public String type_exp;//n.维护,保持;持续
    public List<Part> word_parts;
}
