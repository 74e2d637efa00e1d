/*
 * Wraps a list of Entry objects and holds nothing else.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.collins;

import java.util.List;

public class Collins {
    public List<Entry> entry;
}
