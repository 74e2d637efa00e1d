package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.items;

import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One example sentence of a sense: Japanese and its Chinese translation. Filled by Gson from the
 * expCJSentences array of the entry, so the field names are the JSON keys.
 */
public class ExpJCSentenceItem extends BaseItem {
    private String jp;
    private String cn;

    public String getJp() {
        return NotNullUtil.getString(jp);
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getCn() {
        return NotNullUtil.getString(cn);
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
