/*
 * Bundles word_name with one Exchange and a list of Symbol entries.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.baseInfo;

import java.util.List;

public class BaseInfo {
    public String word_name;
    public Exchange exchange;
    public List<Symbol> symbols;
}
