package com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter;

/**
 * One English-English sense: word class, sense number within that class ("1" shows the word
 * class), definition, example sentence and synonyms.
 */
public class ExpEnItem {

    /**
     * Every field starts as "": the adapter calls equals("") on sentence, synonyms, wordClass and index.
     */
    String wordClass = "";
    String index = "";
    String explain = "";
    String sentence = "";
    String synonyms = "";

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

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

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }
}
