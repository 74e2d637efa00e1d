/*
 * Pairs one word_mean string with a list of cis strings, the same shape as antonym Mean.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.synonym;

import java.util.List;

public class Mean {
    public String word_mean;
    public List<String> cis;
}
