/*
 * Flattens an English dictionary entry into three strings (word, the expCN explanation and one
 * phonetic) and tags the row with its layout as view type. Both constructors read the phonetic
 * type setting once, when the item is built, so a later setting change does not alter items that
 * already exist.
 */
package com.valdenix.dict.module.home.menus.search.items;

import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.parse.ParseObject;

/**
 * Search result row for an English word. It can be built from a local ValdenixEnWord or from a
 * ParseObject that uses the same field names.
 */
public class ResultEn2EnItem extends BaseItem {

    private String word;
    private String explain;
    private String phonetic;
    /**
     * Same layout ID each constructor passes to setViewType, so an adapter can match rows against
     * it without an instance.
     */
    public static final int VIEW_TYPE = R.layout.item_list_search_result_en_en;

    public ResultEn2EnItem(ValdenixEnWord valdenixEnWord){
        this.word = valdenixEnWord.getWord();
        this.explain = valdenixEnWord.getExpCN();
        // Phonetic type 0 picks the US phonetic; any other value picks the UK one.
        this.phonetic = SettingUtil.getPhoneticType() == 0?valdenixEnWord.getPhoneticUs():valdenixEnWord.getPhoneticUk();
        setViewType(R.layout.item_list_search_result_en_en);
    }

    public ResultEn2EnItem(ParseObject object){
        // ParseObject.getString returns null for a missing key, so each value passes through
        // NotNullUtil.getString before it is stored, which the local constructor does not do.
        this.word = NotNullUtil.getString(object.getString("word"));
        this.explain = NotNullUtil.getString(object.getString("expCN"));
        // Chooses the column by the same rule as the other constructor: 0 reads phoneticUs,
        // anything else reads phoneticUk.
        String p = SettingUtil.getPhoneticType() == 0 ? "phoneticUs" : "phoneticUk";
        this.phonetic = NotNullUtil.getString(object.getString(p));
        setViewType(R.layout.item_list_search_result_en_en);
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }
}
