/*
 * Links one word_part string to its list of Affixes entries.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.wordRoot;

import java.util.List;

public class Part {
    public String word_part;
    public List<Affixes> stems_affixes;
}
