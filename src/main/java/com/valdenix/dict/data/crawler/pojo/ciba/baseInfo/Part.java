/*
 * Pairs one part string with its list of means strings.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.baseInfo;

import java.util.List;

public class Part {
    public String part;
    public List<String> means;
}
