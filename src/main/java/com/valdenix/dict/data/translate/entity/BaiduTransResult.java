/*
 * Holds a translation reply: source and target language codes plus a list of src/dst text pairs.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class BaiduTransResult {

    public List<TransResult> trans_result;
    public String from;
    public String to;

    public class TransResult{

        public String src;
        public String dst;

    }


}
