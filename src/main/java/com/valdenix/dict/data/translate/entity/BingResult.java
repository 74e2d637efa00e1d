/*
 * Holds a reply whose translations list carries each translated text.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class BingResult {


    public List<Translation> translations;

    public class Translation{

        public String text;

    }
}
