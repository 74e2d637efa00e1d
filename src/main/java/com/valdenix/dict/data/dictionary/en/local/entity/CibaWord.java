/*
 * Holds one Ciba dictionary entry as an int id plus nineteen string fields, covering phonetics,
 * sound URLs, explanations, word lists and example sentences. An instance comes from the empty
 * constructor, from a Parse ParseObject, or from a Parcel via CREATOR. The two Parcel methods at
 * the end of the class must keep the same field order, or values land in the wrong fields after a
 * round trip. The collins field is a string here, not a number.
 */
package com.valdenix.dict.data.dictionary.en.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

/**
 * data class of word
 */
public class CibaWord implements Parcelable {

    /**
     * Holds "dict", the same name as the table in the Youdao database.
     */
    public static final String TABLE_NAME = "dict";

    /**
     * Lets Android recreate entries from a Parcel; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CibaWord> CREATOR = new Creator<CibaWord>() {
        public CibaWord createFromParcel(Parcel source) {
            return new CibaWord(source);
        }

        public CibaWord[] newArray(int size) {
            return new CibaWord[size];
        }
    };
    /**
     * The ParseObject constructor leaves this at 0; only setId or the Parcel constructor changes
     * it.
     */
    private int id;
    //英文单词
    private String word;
    //美式音标
    private String phoneticUs;
    //英式音标
    private String phoneticUk;
    //    原生发音 人工录音
    private String soundUsUrl;
    /**
     * Like soundUsUrl, this is filled from the ParseObject key of the same name.
     */
    private String soundUkUrl;
    //    中文解释
    private String expCN;
    //    词形变化
    private String shape;
    //    四级词汇
    private String cet4;
    //    六级词汇
    private String cet6;
    //    星级
    private String collins;
    //    词根词缀
    private String wordRoot;
    //    相关词组
    private String phrase;
    //    近义词
    private String synonym;
    //    反义词
    private String antonym;
    //    词源剖析
    private String analysis;
    //    英英释义
    private String expEn2En;
    //    英汉释义
    private String expEn2Cn;
    //    双语例句
    private String bilingual;
    //    权威例句
    private String authority;

    public CibaWord() {
    }

    /**
     * Every key read here is spelled exactly like its field, including "expEn2En" and "expEn2Cn".
     * Each value goes through NotNullUtil.getString, and id is not read from the ParseObject at
     * all. A field added to the class but not here stays null for entries built this way.
     */
    public CibaWord(ParseObject parseObject) {
        setWord(NotNullUtil.getString(parseObject.getString("word")));
        setPhoneticUs(NotNullUtil.getString(parseObject.getString("phoneticUs")));
        setPhoneticUk(NotNullUtil.getString(parseObject.getString("phoneticUk")));
        setSoundUsUrl(NotNullUtil.getString(parseObject.getString("soundUsUrl")));
        setSoundUkUrl(NotNullUtil.getString(parseObject.getString("soundUkUrl")));
        setExpCN(NotNullUtil.getString(parseObject.getString("expCN")));
        setShape(NotNullUtil.getString(parseObject.getString("shape")));
        setCet4(NotNullUtil.getString(parseObject.getString("cet4")));
        setCet6(NotNullUtil.getString(parseObject.getString("cet6")));
        // collins is read as a string, so a numeric value stored under that key is not converted
        // by this line.
        setCollins(NotNullUtil.getString(parseObject.getString("collins")));
        setWordRoot(NotNullUtil.getString(parseObject.getString("wordRoot")));
        setPhrase(NotNullUtil.getString(parseObject.getString("phrase")));
        setSynonym(NotNullUtil.getString(parseObject.getString("synonym")));
        setAntonym(NotNullUtil.getString(parseObject.getString("antonym")));
        setAnalysis(NotNullUtil.getString(parseObject.getString("analysis")));
        setExpEn2En(NotNullUtil.getString(parseObject.getString("expEn2En")));
        setExpEn2Cn(NotNullUtil.getString(parseObject.getString("expEn2Cn")));
        setBilingual(NotNullUtil.getString(parseObject.getString("bilingual")));
        setAuthority(NotNullUtil.getString(parseObject.getString("authority")));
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

    public String getSoundUsUrl() {
        return soundUsUrl;
    }

    public void setSoundUsUrl(String soundUsUrl) {
        this.soundUsUrl = soundUsUrl;
    }

    public String getSoundUkUrl() {
        return soundUkUrl;
    }

    public void setSoundUkUrl(String soundUkUrl) {
        this.soundUkUrl = soundUkUrl;
    }

    public String getExpCN() {
        return expCN;
    }

    public void setExpCN(String expCN) {
        this.expCN = expCN;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getCet4() {
        return cet4;
    }

    public void setCet4(String cet4) {
        this.cet4 = cet4;
    }

    public String getCet6() {
        return cet6;
    }

    public void setCet6(String cet6) {
        this.cet6 = cet6;
    }

    public String getCollins() {
        return collins;
    }

    public void setCollins(String collins) {
        this.collins = collins;
    }

    public String getWordRoot() {
        return wordRoot;
    }

    public void setWordRoot(String wordRoot) {
        this.wordRoot = wordRoot;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getExpEn2En() {
        return expEn2En;
    }

    /**
     * The parameter name differs from the field, but the value is stored into expEn2En unchanged.
     */
    public void setExpEn2En(String dictEN2EN) {
        this.expEn2En = dictEN2EN;
    }

    public String getExpEn2Cn() {
        return expEn2Cn;
    }

    /**
     * Stores into expEn2Cn; the parameter is named dictEN2CN.
     */
    public void setExpEn2Cn(String dictEN2CN) {
        this.expEn2Cn = dictEN2CN;
    }

    public String getBilingual() {
        return bilingual;
    }

    public void setBilingual(String bilingual) {
        this.bilingual = bilingual;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * The read sequence is id with readInt, then the nineteen strings in the same order that
     * writeToParcel writes them. Reordering either method without the other swaps the contents of
     * neighbouring fields, for example phrase and synonym.
     */
    protected CibaWord(Parcel in) {
        this.id = in.readInt();
        this.word = in.readString();
        this.phoneticUs = in.readString();
        this.phoneticUk = in.readString();
        this.soundUsUrl = in.readString();
        this.soundUkUrl = in.readString();
        this.expCN = in.readString();
        this.shape = in.readString();
        this.cet4 = in.readString();
        this.cet6 = in.readString();
        this.collins = in.readString();
        this.wordRoot = in.readString();
        this.phrase = in.readString();
        this.synonym = in.readString();
        this.antonym = in.readString();
        this.analysis = in.readString();
        this.expEn2En = in.readString();
        this.expEn2Cn = in.readString();
        this.bilingual = in.readString();
        this.authority = in.readString();
    }

    /**
     * flags is not used; all twenty values are written on every call, and null strings stay null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.word);
        dest.writeString(this.phoneticUs);
        dest.writeString(this.phoneticUk);
        dest.writeString(this.soundUsUrl);
        dest.writeString(this.soundUkUrl);
        dest.writeString(this.expCN);
        dest.writeString(this.shape);
        dest.writeString(this.cet4);
        dest.writeString(this.cet6);
        dest.writeString(this.collins);
        dest.writeString(this.wordRoot);
        dest.writeString(this.phrase);
        dest.writeString(this.synonym);
        dest.writeString(this.antonym);
        dest.writeString(this.analysis);
        dest.writeString(this.expEn2En);
        dest.writeString(this.expEn2Cn);
        // bilingual and authority are the last two entries, matching the final two reads in the
        // Parcel constructor.
        dest.writeString(this.bilingual);
        dest.writeString(this.authority);
    }

    @Override
    public int describeContents() {
        // It returns 0 because the object carries no file descriptors.
        return 0;
    }
}
