/*
 * Holds a reply with translated text in translate.dit plus an sgtkn string.
 */
package com.valdenix.dict.data.translate.entity;

public class SougouResult {

    public Translate translate;
    public String sgtkn;

    public class Translate{

        public String dit;

    }
}
