/*
 * Holds a word, an int count that defaults to 0, and a Sentence list.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.cet;

import java.util.List;

public class CET {
    public String word;
    public int count;
    public List<Sentence> Sentence;
}
