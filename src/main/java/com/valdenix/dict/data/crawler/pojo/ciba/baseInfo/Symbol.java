/*
 * Holds ph_en and ph_am strings, their mp3 counterparts, and a list of Part entries.
 */
package com.valdenix.dict.data.crawler.pojo.ciba.baseInfo;

import java.util.List;

public class Symbol {
    public String ph_en;
    public String ph_am;
    public String ph_en_mp3;
    public String ph_am_mp3;
    public List<Part> parts;
}
