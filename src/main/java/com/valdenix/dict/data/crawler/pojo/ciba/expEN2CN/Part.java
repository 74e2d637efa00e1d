/*
 * Groups this package's Mean entries under one part_name string.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN;

import java.util.List;

public class Part {
    public String part_name;
    public List<Mean> means;
}
