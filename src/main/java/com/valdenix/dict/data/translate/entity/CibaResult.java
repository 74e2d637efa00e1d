/*
 * Holds a reply with content.out text and a word_mean list of strings.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class CibaResult {

    public Content content;

    public class Content{

        public String out;
        public List<String> word_mean;

    }
}
