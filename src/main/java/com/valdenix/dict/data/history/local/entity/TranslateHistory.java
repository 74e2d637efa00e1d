/*
 * Room entity for one translation request, holding its source and target language numbers, the
 * text, an MD5 digest of the text and the creation time. The constructor derives the digest and
 * the time from its arguments and the clock. HistoryDataSource.getTranslateHistory looks a record
 * up by that digest.
 */
package com.valdenix.dict.data.history.local.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.MD5Util;

import java.util.Date;

/**
 * 翻译记录实体
 */
@Entity(tableName = TranslateHistory.TABLE_NAME)
public class TranslateHistory {
    // 表名称
    public static final String TABLE_NAME = "TranslateHistory";

    /**
     * Neither constructor sets id, so it stays 0 until Room assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;  // 翻译记录的ID
    private int fromLanguage;  // 源语言    -1 自动,0 中文,1 英语,2 日语
    private int toLanguage;  // 目标语言    0 中文,1 英语,2 日语
    private String content;  // 翻译内容
    private String contentMD5;  // 翻译内容的MD5，记录按它去重
    private String createTime;  // 记录时间 "yyyy-MM-dd HH:mm:ss"

    public TranslateHistory(){}
    public TranslateHistory(int from,int to,String content){
        setFromLanguage(from);
        setToLanguage(to);
        setContent(content);
        // A null content is digested as the empty string, so null and "" get the same contentMD5
        // and the digest input is never null. The content field itself stays null.
        setContentMD5(MD5Util.getMyMD5(content == null ? "" : content));
        // Set once at construction. Nothing in this class updates it later, so it marks when the
        // record was built, not when the text was last translated.
        setCreateTime(DateUtil.getDateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFromLanguage() {
        return fromLanguage;
    }

    public void setFromLanguage(int fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public int getToLanguage() {
        return toLanguage;
    }

    public void setToLanguage(int toLanguage) {
        this.toLanguage = toLanguage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentMD5() {
        return contentMD5;
    }

    public void setContentMD5(String contentMD5) {
        this.contentMD5 = contentMD5;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
