/*
 * Room entity for one word lookup, stored as a row of the SearchHistory table with the word, an
 * optional entry id, its meaning, a language tag, a lookup count and two timestamps kept as
 * formatted strings. The three-argument constructor fills in the language and both times from the
 * current setting and the clock. The empty constructor leaves every field at its default for Room
 * or the caller to set.
 */
package com.valdenix.dict.data.history.local.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.Date;

/**
 * 查词记录实体
 */
@Entity(tableName = SearchHistory.TABLE_NAME)
public class SearchHistory {
    // 表名称
    public static final String TABLE_NAME = "SearchHistory";
    // 列名称
    public static final String COLUMN_NAME_LANGUAGE = "language";
    public static final String COLUMN_NAME_LAST_SEARCH_TIME = "lastSearchTime";

    /**
     * Neither constructor sets id, so it stays 0 and Room assigns a fresh row id when the record
     * is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;  // 查词记录的ID
    /**
     * No constructor sets count, so a newly built record starts at 0 lookups.
     */
    private int count;  // 查询次数
    private String word;  // 查询的单词
    private String wordId;  // 单词的ID（日语词条用它区分，英语为null）
    private String exp;  // 单词释义
    private String language;  // 语种    参考数据：en,jp
    private String lastSearchTime;  // 最后查询时间 "yyyy-MM-dd HH:mm:ss"
    private String createTime;  // 记录创建时间 "yyyy-MM-dd HH:mm:ss"

    public SearchHistory(){}
    public SearchHistory(String word,String wordId,String exp){
        setWord(word);
        setWordId(wordId);
        setExp(exp);
        // A setting of 0 gives "en" and any other value gives "jp". The tag therefore records the
        // language selected when the record is built, not one detected from the word.
        setLanguage(SettingUtil.getLanguage() == 0 ? "en": "jp");
        // One timestamp feeds both fields, so a new record has equal creation and last-search
        // times. The fixed-width, zero-padded pattern makes string order match time order.
        String time = DateUtil.getDateStr(new Date(),"yyyy-MM-dd HH:mm:ss");
        setLastSearchTime(time);
        setCreateTime(time);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLastSearchTime() {
        return lastSearchTime;
    }

    public void setLastSearchTime(String lastSearchTime) {
        this.lastSearchTime = lastSearchTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
