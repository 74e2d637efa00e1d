/*
 * Holds one entry of the app's own English dictionary: spelling, phonetics, Chinese and English
 * explanations, syllables, an int level, and related word data. An instance is built empty, filled
 * from a Parse ParseObject, or restored from a Parcel. Two fields, id and wordLevel, are ints and
 * the rest are strings, so the Parcel methods must interleave readInt and readString in the same
 * order as writeInt and writeString.
 */
package com.valdenix.dict.data.dictionary.en.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.MathUtil;
import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

/**
 * data class of word
 */
public class ValdenixEnWord implements Parcelable {

    /**
     * Holds "dict", the same table name used by the Youdao database.
     */
    public static final String TABLE_NAME = "dict";

    /**
     * Android uses this to rebuild entries from a Parcel; newArray returns an array of nulls of
     * the given length.
     */
    public static final Parcelable.Creator<ValdenixEnWord> CREATOR = new Creator<ValdenixEnWord>() {
        public ValdenixEnWord createFromParcel(Parcel source) {
            return new ValdenixEnWord(source);
        }

        public ValdenixEnWord[] newArray(int size) {
            return new ValdenixEnWord[size];
        }
    };
    private int id;
    //英文单词
    private String word;
    //美式音标
    private String phoneticUs;
    //英式音标
    private String phoneticUk;
    //    中文释义
    private String expCN;
    //    英文释义
    private String expEN;
    //    音节划分
    private String syllable;
    //    词汇级别
    private int wordLevel;
    //    词形变化
    private String shape;
    //    单词例句
    private String sentence;
    //    同义词
    private String synonym;
    //    反义词
    private String antonym;
    //    单词词根
    private String wordRoot;
    //    词源剖析
    private String wordOrigin;

    public ValdenixEnWord() {
    }

    /**
     * Unlike the other entry classes, this constructor assigns an id, taking it from
     * MathUtil.getRandomInt() rather than from the ParseObject. The string keys match the field
     * names, and each value goes through NotNullUtil.getString.
     */
    public ValdenixEnWord(ParseObject parseObject) {
        setId(MathUtil.getRandomInt());
        setWord(NotNullUtil.getString(parseObject.getString("word")));
        setPhoneticUs(NotNullUtil.getString(parseObject.getString("phoneticUs")));
        setPhoneticUk(NotNullUtil.getString(parseObject.getString("phoneticUk")));
        setExpCN(NotNullUtil.getString(parseObject.getString("expCN")));
        setExpEN(NotNullUtil.getString(parseObject.getString("expEN")));
        setSyllable(NotNullUtil.getString(parseObject.getString("syllable")));
        setShape(NotNullUtil.getString(parseObject.getString("shape")));
        // wordLevel is read with getInt and bypasses NotNullUtil, because it is a primitive int.
        setWordLevel(parseObject.getInt("wordLevel"));
        setSentence(NotNullUtil.getString(parseObject.getString("sentence")));
        setSynonym(NotNullUtil.getString(parseObject.getString("synonym")));
        setAntonym(NotNullUtil.getString(parseObject.getString("antonym")));
        setWordRoot(NotNullUtil.getString(parseObject.getString("wordRoot")));
        setWordOrigin(NotNullUtil.getString(parseObject.getString("wordOrigin")));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhoneticUs() {
        return phoneticUs;
    }

    public void setPhoneticUs(String phoneticUs) {
        this.phoneticUs = phoneticUs;
    }

    public String getPhoneticUk() {
        return phoneticUk;
    }

    public void setPhoneticUk(String phoneticUk) {
        this.phoneticUk = phoneticUk;
    }

    public String getExpCN() {
        return expCN;
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public String getExpEN() {
        return expEN;
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }

    public String getSyllable() {
        return syllable;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public int getWordLevel() {
        return wordLevel;
    }

    /**
     * There is no range check; any int passed in is stored as the level.
     */
    public void setWordLevel(int wordLevel) {
        this.wordLevel = wordLevel;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public String getWordRoot() {
        return wordRoot;
    }

    public void setWordRoot(String wordRoot) {
        this.wordRoot = wordRoot;
    }

    public String getWordOrigin() {
        return wordOrigin;
    }

    public void setWordOrigin(String wordOrigin) {
        this.wordOrigin = wordOrigin;
    }

    /**
     * The layout is id as an int, then six strings from word to syllable, then wordLevel as an
     * int, then six strings from shape to wordOrigin. Reading wordLevel with readString, or out of
     * place, shifts every later field.
     */
    protected ValdenixEnWord(Parcel in) {
        this.id = in.readInt();
        this.word = in.readString();
        this.phoneticUs = in.readString();
        this.phoneticUk = in.readString();
        this.expCN = in.readString();
        this.expEN = in.readString();
        this.syllable = in.readString();
        // wordLevel sits between syllable and shape in the stream, not where the ParseObject
        // constructor sets it.
        this.wordLevel = in.readInt();
        this.shape = in.readString();
        this.sentence = in.readString();
        this.synonym = in.readString();
        this.antonym = in.readString();
        this.wordRoot = in.readString();
        this.wordOrigin = in.readString();
    }

    /**
     * flags is ignored; the write order here defines the layout that the Parcel constructor must
     * follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.word);
        dest.writeString(this.phoneticUs);
        dest.writeString(this.phoneticUk);
        dest.writeString(this.expCN);
        dest.writeString(this.expEN);
        dest.writeString(this.syllable);
        // This is the second int in the stream; it must stay between the syllable and shape
        // strings.
        dest.writeInt(this.wordLevel);
        dest.writeString(this.shape);
        dest.writeString(this.sentence);
        dest.writeString(this.synonym);
        dest.writeString(this.antonym);
        dest.writeString(this.wordRoot);
        dest.writeString(this.wordOrigin);
    }

    @Override
    public int describeContents() {
        // It returns 0 because no file descriptors are written.
        return 0;
    }
}
