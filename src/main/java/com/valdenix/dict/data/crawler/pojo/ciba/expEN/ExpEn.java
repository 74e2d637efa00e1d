/*
 * Groups expEN Mean entries, each with its sentences, under one part_name.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN;

import java.util.List;

public class ExpEn {
    public String part_name;
    public List<Mean> means;
}
