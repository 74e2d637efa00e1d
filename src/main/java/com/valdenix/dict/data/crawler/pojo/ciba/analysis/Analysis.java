/*
 * Holds a part name, a list of means strings and a word_list string.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.analysis;

import java.util.List;

public class Analysis {
    public String part_name;
    public List<String> means;
    public String word_list; // 其他
}
