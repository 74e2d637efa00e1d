/*
 * Wraps one sentence string and has no separate en and cn fields.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN;

public class Sentence {
    public String sentence;
}
