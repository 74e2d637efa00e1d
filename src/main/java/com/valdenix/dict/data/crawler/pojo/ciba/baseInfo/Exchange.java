/*
 * Holds five string lists, word_pl through word_third; each stays null until assigned.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.baseInfo;

import java.util.List;

public class Exchange {
    public List<String> word_pl;
    public List<String> word_past;
    public List<String> word_done;
    public List<String> word_ing;
    public List<String> word_third;
}
