/*
 * Holds one Bing dictionary entry: spellings, phonetics, sound URLs and several explanation texts,
 * all as strings plus an int id. An instance is built empty, filled from a Parse ParseObject, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, one int followed by fourteen strings, or every field after the first mismatch is read
 * into the wrong slot.
 */
package com.valdenix.dict.data.dictionary.en.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

/**
 * data class of bing dictionary
 */
public class BingWord implements Parcelable {

    /**
     * Holds "dict", the same table name the Youdao database creates.
     */
    public static final String TABLE_NAME = "dict";

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<BingWord> CREATOR = new Creator<BingWord>() {
        public BingWord createFromParcel(Parcel source) {
            return new BingWord(source);
        }

        public BingWord[] newArray(int size) {
            return new BingWord[size];
        }
    };
    /**
     * The ParseObject constructor never sets this, so an entry built that way keeps id 0 until
     * setId is called.
     */
    private int id;
    private String word;
    private String phoneticUs;
    private String phoneticUk;
    private String baseExpCN;

    private String expEN;
    private String soundUsUrl;
    private String soundUkUrl;

    private String expEN2CN;

    private String shape;

    private String oxford;

    private String collocation;

    private String synonym;

    private String antonym;

    private String sentence;

    public BingWord() {
    }

    /**
     * Each string field except id is read by key and passed through NotNullUtil.getString before
     * its setter. Most keys equal the field names, but the sound URLs come from "usUrl" and
     * "ukUrl", not from "soundUsUrl" and "soundUkUrl". Renaming either side breaks that mapping
     * without any error.
     */
    public BingWord(ParseObject parseObject) {
        setWord(NotNullUtil.getString(parseObject.getString("word")));
        setPhoneticUk(NotNullUtil.getString(parseObject.getString("phoneticUk")));
        setPhoneticUs(NotNullUtil.getString(parseObject.getString("phoneticUs")));
        setSoundUsUrl(NotNullUtil.getString(parseObject.getString("usUrl")));
        setSoundUkUrl(NotNullUtil.getString(parseObject.getString("ukUrl")));
        setBaseExpCN(NotNullUtil.getString(parseObject.getString("baseExpCN")));
        setShape(NotNullUtil.getString(parseObject.getString("shape")));
        setCollocation(NotNullUtil.getString(parseObject.getString("collocation")));
        setSynonym(NotNullUtil.getString(parseObject.getString("synonym")));
        setAntonym(NotNullUtil.getString(parseObject.getString("antonym")));
        setOxford(NotNullUtil.getString(parseObject.getString("oxford")));
        setExpEN2CN(NotNullUtil.getString(parseObject.getString("expEN2CN")));
        setExpEN(NotNullUtil.getString(parseObject.getString("expEN")));
        setSentence(NotNullUtil.getString(parseObject.getString("sentence")));
    }

    /**
     * The read order must match writeToParcel exactly. id is read first with readInt, then the
     * strings in this sequence; inserting a field in only one of the two methods shifts every
     * later value.
     */
    protected BingWord(Parcel in) {
        this.id = in.readInt();
        this.word = in.readString();
        this.phoneticUs = in.readString();
        this.phoneticUk = in.readString();
        this.baseExpCN = in.readString();
        this.expEN = in.readString();
        this.soundUsUrl = in.readString();
        this.soundUkUrl = in.readString();
        this.expEN2CN = in.readString();
        this.shape = in.readString();
        this.oxford = in.readString();
        this.collocation = in.readString();
        this.synonym = in.readString();
        this.antonym = in.readString();
        this.sentence = in.readString();
    }

    /**
     * flags is ignored; every field is written unconditionally, and null strings are kept as null
     * by writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.word);
        dest.writeString(this.phoneticUs);
        dest.writeString(this.phoneticUk);
        dest.writeString(this.baseExpCN);
        dest.writeString(this.expEN);
        dest.writeString(this.soundUsUrl);
        dest.writeString(this.soundUkUrl);
        dest.writeString(this.expEN2CN);
        dest.writeString(this.shape);
        dest.writeString(this.oxford);
        dest.writeString(this.collocation);
        dest.writeString(this.synonym);
        dest.writeString(this.antonym);
        dest.writeString(this.sentence);
    }

    @Override
    public int describeContents() {
        // It returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getId() {
        return id;
    }

    /**
     * This is the only way an id reaches an entry built from a ParseObject.
     */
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

    public String getBaseExpCN() {
        return baseExpCN;
    }

    public void setBaseExpCN(String baseExpCN) {
        this.baseExpCN = baseExpCN;
    }

    public String getExpEN() {
        return expEN;
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }

    /**
     * The value read from the ParseObject key "usUrl".
     */
    public String getSoundUsUrl() {
        return soundUsUrl;
    }

    public void setSoundUsUrl(String soundUsUrl) {
        this.soundUsUrl = soundUsUrl;
    }

    /**
     * The value read from the ParseObject key "ukUrl".
     */
    public String getSoundUkUrl() {
        return soundUkUrl;
    }

    public void setSoundUkUrl(String soundUkUrl) {
        this.soundUkUrl = soundUkUrl;
    }

    public String getExpEN2CN() {
        return expEN2CN;
    }

    public void setExpEN2CN(String expEN2CN) {
        this.expEN2CN = expEN2CN;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getOxford() {
        return oxford;
    }

    public void setOxford(String oxford) {
        this.oxford = oxford;
    }

    public String getCollocation() {
        return collocation;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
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

    public String getSentence() {
        return sentence;
    }

    /**
     * sentence is the last string in both parcel methods, so a new field added after it must be
     * appended in both places.
     */
    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
