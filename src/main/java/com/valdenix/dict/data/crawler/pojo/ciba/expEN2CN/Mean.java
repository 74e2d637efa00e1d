/*
 * Pairs a word_mean string with its list of en/cn Sentence objects.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN;

import java.util.List;

public class Mean {
    public String word_mean;
    public List<Sentence> sentences;
}
