/*
 * Pairs a cizu_name string with a list of Jx entries.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.phrase;

import java.util.List;

public class Phrase {
    public String cizu_name;
    public List<Jx> jx;
}
