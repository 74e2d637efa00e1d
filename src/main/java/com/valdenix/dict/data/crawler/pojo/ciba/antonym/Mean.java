/*
 * Pairs one word_mean string with a list of cis strings.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.antonym;

import java.util.List;

public class Mean {
    public String word_mean;
    public List<String> cis;
}
