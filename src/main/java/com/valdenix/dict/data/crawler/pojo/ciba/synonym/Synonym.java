/*
 * Groups synonym Mean entries under one part_name, mirroring the shape of Antonym.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.synonym;

import java.util.List;

public class Synonym {
    public String part_name;
    public List<Mean> means;
}
