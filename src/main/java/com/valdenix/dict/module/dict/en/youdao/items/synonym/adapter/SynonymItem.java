/*
 * Holds one synonym group as three independent strings. Each starts as "" and is replaced only by
 * its setter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter;

/**
 * One synonym group: index, the shared meaning and the synonyms.
 */
public class SynonymItem {

    /**
     * The explain and synonym fields are set separately, so a group can carry synonyms with an
     * empty meaning, or the reverse; either reads as "" when left unset.
     */
    String index = "";
    String explain = "";
    String synonym = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }
}
