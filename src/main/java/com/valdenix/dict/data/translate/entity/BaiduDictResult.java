/*
 * Holds a dictionary reply nested as dict_result, then simple_means, then tags, whose core and
 * other fields are string lists.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class BaiduDictResult {

    public DictResult dict_result;

    public class DictResult{

        public SimpleMeans simple_means;

        public class SimpleMeans{

            public Tags tags;

            public class Tags{

                public List<String> core;
                public List<String> other;

            }

        }
    }
}
