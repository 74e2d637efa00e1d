/*
 * Pairs a word_mean string with its list of expEN Sentence objects.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN;

import java.util.List;

public class Mean {
    public String word_mean;
    public List<Sentence> sentences;
}
