/*
 * Holds jx_cn_mean and jx_en_mean strings plus a list of Lj entries.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.phrase;

import java.util.List;

public class Jx {
    public String jx_cn_mean;
    public String jx_en_mean;
    public List<Lj> lj;
}
