/*
 * Holds a reply whose translate.records list gives each record's targetText.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class TencentResult {


    public Translate translate;

    public class Translate{

        public List<Record> records;

        public class Record{
            public String targetText;
        }

    }
}
