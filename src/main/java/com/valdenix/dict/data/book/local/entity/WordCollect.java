/*
 * Holds one word saved into a word book, along with its practice counters and timestamps, and lets
 * it be passed between Android components as a Parcelable. The three-argument constructor fills in
 * the language from the current setting and stamps the creation time. The Parcel constructor and
 * writeToParcel must handle the twelve fields in exactly the same order: seven ints, then five
 * strings. If the orders differ, every later value lands in the wrong field.
 */
package com.valdenix.dict.data.book.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.Date;

/**
 * 单词收藏实体
 */
public class WordCollect implements Parcelable{
    // 表名称
    public static final String TABLE_NAME = "WordCollcet";

    /**
     * Neither public constructor sets this, so it stays 0 until setId is called or it is read back
     * from a Parcel.
     */
    private int id;  // 表示单词收藏的ID
    private int bookId;  // 表示单词本的ID
    /**
     * No comment or range is given for this value; BookDataSource.getWordCollects takes an int of
     * the same name as a query filter.
     */
    private int collectLevel;
    private int level;  // 该收藏单词的熟练度
    private int learnTimes;  // 该收藏单词的学习次数
    private int reviewTimes;  // 该收藏单词的复习次数
    private int errorTimes;  // 记忆错误次数
    private String wordId; // 单词的ID
    private String word;  //表示收藏单词
    private String language;  //语种    参考数据：en,jp
    /**
     * Neither constructor sets this, so it stays null until setLastReviewTime is called.
     */
    private String lastReviewTime; //最后复习时间
    private String createTime; //生词添加时间

    public WordCollect(){}
    /**
     * Only bookId, word, wordId, language and createTime are filled here; id, every counter and
     * lastReviewTime keep their defaults of 0 or null.
     */
    public WordCollect(int bookId,String word,String wordId){
        setBookId(bookId);
        setWord(word);
        setWordId(wordId);
        // Language becomes "en" only when the setting returns 0; any other value, including
        // unexpected ones, gives "jp".
        setLanguage(SettingUtil.getLanguage() == 0 ? "en": "jp");
        // The creation time is the current local time, formatted with the pattern shown and stored
        // as text.
        setCreateTime(DateUtil.getDateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Reads back the values writeToParcel wrote. Each read consumes the next value in the Parcel,
     * so this order has to mirror writeToParcel exactly.
     */
    protected WordCollect(Parcel in) {
        id = in.readInt();
        bookId = in.readInt();
        collectLevel = in.readInt();
        level = in.readInt();
        learnTimes = in.readInt();
        reviewTimes = in.readInt();
        errorTimes = in.readInt();
        wordId = in.readString();
        word = in.readString();
        language=in.readString();
        lastReviewTime=in.readString();
        createTime=in.readString();
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild single objects and arrays
     * when unparcelling.
     */
    public static final Creator<WordCollect> CREATOR = new Creator<WordCollect>() {
        @Override
        public WordCollect createFromParcel(Parcel in) {
            return new WordCollect(in);
        }

        @Override
        public WordCollect[] newArray(int size) {
            return new WordCollect[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeInt(bookId);
        dest.writeInt(collectLevel);
        dest.writeInt(level);
        dest.writeInt(learnTimes);
        dest.writeInt(reviewTimes);
        dest.writeInt(errorTimes);
        dest.writeString(wordId);
        dest.writeString(word);
        dest.writeString(language);
        dest.writeString(lastReviewTime);
        dest.writeString(createTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getCollectLevel() {
        return collectLevel;
    }

    public void setCollectLevel(int collectLevel) {
        this.collectLevel = collectLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLearnTimes() {
        return learnTimes;
    }

    public void setLearnTimes(int learnTimes) {
        this.learnTimes = learnTimes;
    }

    public int getReviewTimes() {
        return reviewTimes;
    }

    public void setReviewTimes(int reviewTimes) {
        this.reviewTimes = reviewTimes;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLastReviewTime() {
        return lastReviewTime;
    }

    public void setLastReviewTime(String lastReviewTime) {
        this.lastReviewTime = lastReviewTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
