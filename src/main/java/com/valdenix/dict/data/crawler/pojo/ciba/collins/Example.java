/*
 * Holds ex and tran strings plus tts_mp3 and tts_size strings.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.collins;

public class Example {
    public String ex;
    public String tran;
    public String tts_mp3;
    public String tts_size;
}
