/*
 * Top of a tree that goes from word_name to Part, then Mean, then Sentence lists.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN;

import java.util.List;

public class ExpEN2CN {
    public String word_name;
    public List<Part> parts;
}
