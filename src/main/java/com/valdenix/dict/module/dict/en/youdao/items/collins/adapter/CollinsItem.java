package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One Collins entry: title, headword, phonetic, star count, exam tags, word shapes and its senses.
 */
public class CollinsItem {

    /**
     * The adapter calls equals("") on the strings and the presenter sets them only for lists that
     * hold an item, so they start as "" and the sense list starts empty.
     */
    String title = "";
    String word = "";
    String phonetic = "";
    String starCount = "";
    String exam = "";
    String shape = "";
    List<CollinsExplainItem> explainItemList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public List<CollinsExplainItem> getExplainItemList() {
        return explainItemList;
    }

    public void setExplainItemList(List<CollinsExplainItem> explainItemList) {
        this.explainItemList = explainItemList;
    }
}
