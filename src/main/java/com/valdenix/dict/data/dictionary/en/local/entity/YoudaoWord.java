/*
 * Holds one dictionary entry in a second layout, with phonetics, explanations, related words and
 * several groups of example sentences. It is loaded from a Parse row or carried across components
 * as a Parcelable. The ParseObject constructor copies each text column through the setters, and
 * writeToParcel and the Parcel constructor share one field order that serves as the parcel format.
 * The two phonetic getters do not return the stored text as is: they rewrite square brackets into
 * slashes on every call, so the stored value keeps its brackets.
 */
package com.valdenix.dict.data.dictionary.en.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

/**
 * An instance crosses Intents or Bundles through writeToParcel on the sending side and CREATOR on
 * the receiving side.
 */
public class YoudaoWord implements Parcelable {
    public static final String TABLE_NAME="dict";
    /**
     * The ParseObject constructor does not fill this, so entries loaded from Parse carry 0 until
     * setId is called; it still leads the parcel.
     */
    private int id;
    private String word;//单词
    private String phoneticUs;//美式音标
    private String phoneticUk;//英式音标
    private String expCN;//"中文意思"
    private String expEN;//英文解释
    private String shape;//原型
    private String wordGroup;//单词短语
    private String synonyms;//同义词
    private String relatWord;//同根词
    private String discriminate;//单词辨析
    private String bilingual;//双语例句
    private String originalSound;//原声例句
    private String authority;//英文权威例句
    private String the21stDict;//21世纪大报表例句
    private String collins;//柯林斯例句

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray allocates an
     * empty array of length i.
     */
    public static final Creator<YoudaoWord> CREATOR=new Creator<YoudaoWord>() {
        @Override
        public YoudaoWord createFromParcel(Parcel parcel) {
            return new YoudaoWord(parcel);
        }

        @Override
        public YoudaoWord[] newArray(int i) {
            return new YoudaoWord[i];
        }
    };

    /**
     * Copies each string column by the key equal to its field name, passing every value through
     * NotNullUtil.getString before storing it; unlike DictCnWord, no integer column is read.
     */
    public YoudaoWord (ParseObject object){
        setWord(NotNullUtil.getString(object.getString("word")));
        setPhoneticUs(NotNullUtil.getString(object.getString("phoneticUs")));
        setPhoneticUk(NotNullUtil.getString(object.getString("phoneticUk")));
        setExpCN(NotNullUtil.getString(object.getString("expCN")));
        setShape(NotNullUtil.getString(object.getString("shape")));
        setExpEN(NotNullUtil.getString(object.getString("expEN")));
        setWordGroup(NotNullUtil.getString(object.getString("wordGroup")));
        setSynonyms(NotNullUtil.getString(object.getString("synonyms")));
        setRelatWord(NotNullUtil.getString(object.getString("relatWord")));
        setDiscriminate(NotNullUtil.getString(object.getString("discriminate")));
        setBilingual(NotNullUtil.getString(object.getString("bilingual")));
        setOriginalSound(NotNullUtil.getString(object.getString("originalSound")));
        setAuthority(NotNullUtil.getString(object.getString("authority")));
        setThe21stDict(NotNullUtil.getString(object.getString("the21stDict")));
        setCollins(NotNullUtil.getString(object.getString("collins")));
    }

    /**
     * This sequence is the parcel format: id first, then word, phoneticUs, phoneticUk, expCN,
     * expEN, shape and the rest down to collins. The Parcel constructor must read in the same
     * sequence, or each later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(word);
        parcel.writeString(phoneticUs);
        parcel.writeString(phoneticUk);
        parcel.writeString(expCN);
        parcel.writeString(expEN);
        parcel.writeString(shape);
        parcel.writeString(wordGroup);
        parcel.writeString(synonyms);
        parcel.writeString(relatWord);
        parcel.writeString(discriminate);
        parcel.writeString(bilingual);
        parcel.writeString(originalSound);
        parcel.writeString(authority);
        parcel.writeString(the21stDict);
        parcel.writeString(collins);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel read for read, so adding a field means inserting it at the same
     * position in both methods.
     */
    protected YoudaoWord(Parcel in) {
        id = in.readInt();
        word = in.readString();
        phoneticUs = in.readString();
        phoneticUk = in.readString();
        expCN = in.readString();
        expEN = in.readString();
        shape = in.readString();
        wordGroup = in.readString();
        synonyms = in.readString();
        relatWord = in.readString();
        discriminate = in.readString();
        bilingual = in.readString();
        originalSound = in.readString();
        authority = in.readString();
        the21stDict = in.readString();
        collins = in.readString();
    }

    /**
     * Leaves all fields at their defaults. The phonetic getters then need setPhoneticUs or
     * setPhoneticUk called first, because they call replace on the stored value and a null field
     * makes that call throw NullPointerException.
     */
    public YoudaoWord() {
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

    /**
     * Builds a display form on each call by turning every "[" and "]" into "/", so a stored
     * "[wɜːd]" comes back as "/wɜːd/". Text with several bracket pairs gets each one converted,
     * and the field itself is not changed.
     */
    public String getPhoneticUs() {
        //[nig3ht]
        //[juh5p]或[juh5p]
        String phonetic=phoneticUs.replace("[","/")
                .replace("]","/");
        return phonetic;
    }

    public void setPhoneticUs(String phoneticUs) {
        this.phoneticUs = phoneticUs;
    }

    /**
     * Applies the same rewrite as getPhoneticUs to the UK value, so "[wɜːd]" becomes "/wɜːd/"; the
     * stored value must be non-null.
     */
    public String getPhoneticUk() {
        //[nig3ht]
        //[juh5p]或[juh5p]
        String phonetic=phoneticUk.replace("[","/")
                .replace("]","/");

        return phonetic;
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

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getWordGroup() {
        return wordGroup;
    }

    public void setWordGroup(String wordGroup) {
        this.wordGroup = wordGroup;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    public String getRelatWord() {
        return relatWord;
    }

    public void setRelatWord(String relatWord) {
        this.relatWord = relatWord;
    }

    public String getDiscriminate() {
        return discriminate;
    }

    public void setDiscriminate(String discriminate) {
        this.discriminate = discriminate;
    }

    public String getBilingual() {
        return bilingual;
    }

    public void setBilingual(String bilingual) {
        this.bilingual = bilingual;
    }

    public String getOriginalSound() {
        return originalSound;
    }

    public void setOriginalSound(String originalSound) {
        this.originalSound = originalSound;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getThe21stDict() {
        return the21stDict;
    }

    public void setThe21stDict(String the21stDict) {
        this.the21stDict = the21stDict;
    }

    public String getCollins() {
        return collins;
    }

    public void setCollins(String collins) {
        this.collins = collins;
    }
}
