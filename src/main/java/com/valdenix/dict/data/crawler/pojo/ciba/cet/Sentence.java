/*
 * Pairs a sentence string with a come string and has no logic.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.cet;

public class Sentence {
    public String sentence;
    public String come;

}
