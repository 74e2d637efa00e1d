/*
 * Groups this package's Mean entries under one part_name string.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.antonym;

import java.util.List;

public class Antonym {
    public String part_name;
    public List<Mean> means;
}
