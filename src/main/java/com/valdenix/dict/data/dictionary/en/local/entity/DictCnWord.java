/*
 * Holds one English dictionary entry with Chinese-language explanations, and carries it in two
 * ways. It can be built from a Parse cloud row by the ParseObject constructor, or moved between
 * Android components through the Parcelable contract. The ParseObject constructor copies the star
 * count and the text columns through the setters. writeToParcel and the Parcel constructor flatten
 * and rebuild all fields, including id, in one fixed sequence that is their only shared format, so
 * any field added or moved must change in both together. After construction the object is a plain
 * mutable bean with a getter and setter per field.
 */
package com.valdenix.dict.data.dictionary.en.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

/**
 * Parcelable lets an instance be put into an Intent or Bundle: the framework calls writeToParcel
 * on the sending side and CREATOR on the receiving side.
 */
public class DictCnWord implements Parcelable {
    /**
     * YoudaoWord declares the same value, and nothing in this class reads it.
     */
    public static final String TABLE_NAME="dict";
    /**
     * The ParseObject constructor never sets this, so an entry loaded from Parse keeps 0 unless
     * setId is called; it is still the first value written to and read from parcels.
     */
    private int id;
    private String word;//单词
    private String syllable;//音节
    /**
     * Read from Parse with getInt, so it is the only column taken as an int rather than a string.
     */
    private int star;//星级
    private String phoneticUk;//英式音标
    /**
     * The Parse key "phoneticUs" and the pair getPhoneticUs/setPhoneticUs map to this field even
     * though its capitalisation differs from the other fields.
     */
    private String PhoneticUs;//美式音标
    private String ukSoundUrlWoman;//英式女声地址
    private String ukSoundUrlMan;//英式男声地址
    private String usSoundUrlWoman;//美式女声地址
    private String usSoundUrlMan;//美式男声地址
    private String expCN;//中文意思(简单)
    private String shape;//原型
    private String frequency;//使用频率
    private String expDetail;//详细英汉释义(大量)
    private String expDouble;//中日双语对照（大量）
    private String expEN;//英文解释
    private String sentence;//双语例句(比较多)
    private String sentenceFrequency;//定制例句(大量)
    private String oftenSentence;//常用例句(双语，大量)
    private String oftenPhrase;//经典短语(双语大量)
    private String collocation;//词语搭配(大量)
    private String usage;//单词用法
    private String discriminate;//单词辨析(比较多)
    private String mistakes;//常见错误(比较多)

    private String synonAndAnton;//近反义词


    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * a null-filled array of the requested length for typed array reads.
     */
    public static final Creator<DictCnWord> CREATOR=new Creator<DictCnWord>() {
        @Override
        public DictCnWord createFromParcel(Parcel parcel) {
            return new DictCnWord(parcel);
        }

        @Override
        public DictCnWord[] newArray(int i) {
            return new DictCnWord[i];
        }
    };

    /**
     * Copies one Parse row column by column using keys equal to the field names; each string goes
     * through NotNullUtil.getString before its setter stores it, while star is taken as a raw int.
     * The call order here has no effect on the parcel layout, which is fixed separately in
     * writeToParcel.
     */
    public DictCnWord (ParseObject object){
        setStar(object.getInt("star"));
        setWord(NotNullUtil.getString(object.getString("word")));
        setSyllable(NotNullUtil.getString(object.getString("syllable")));
        setPhoneticUk(NotNullUtil.getString(object.getString("phoneticUk")));
        setPhoneticUs(NotNullUtil.getString(object.getString("phoneticUs")));
        setUkSoundUrlWoman(NotNullUtil.getString(object.getString("ukSoundUrlWoman")));
        setUkSoundUrlMan(NotNullUtil.getString(object.getString("ukSoundUrlMan")));
        setUsSoundUrlWoman(NotNullUtil.getString(object.getString("usSoundUrlWoman")));
        setUsSoundUrlMan(NotNullUtil.getString(object.getString("usSoundUrlMan")));
        setExpCN(NotNullUtil.getString(object.getString("expCN")));
        setExpEN(NotNullUtil.getString(object.getString("expEN")));
        setShape(NotNullUtil.getString(object.getString("shape")));
        setFrequency(NotNullUtil.getString(object.getString("frequency")));
        setExpDetail(NotNullUtil.getString(object.getString("expDetail")));
        setExpDouble(NotNullUtil.getString(object.getString("expDouble")));
        setSentence(NotNullUtil.getString(object.getString("sentence")));
        setSentenceFrequency(NotNullUtil.getString(object.getString("sentenceFrequency")));
        setOftenSentence(NotNullUtil.getString(object.getString("oftenSentence")));

        setOftenPhrase(NotNullUtil.getString(object.getString("oftenPhrase")));
        setCollocation(NotNullUtil.getString(object.getString("collocation")));
        setUsage(NotNullUtil.getString(object.getString("usage")));
        setDiscriminate(NotNullUtil.getString(object.getString("discriminate")));

        setMistakes(NotNullUtil.getString(object.getString("mistakes")));
        setSynonAndAnton(NotNullUtil.getString(object.getString("synonAndAnton")));

    }
    /**
     * Reads fields back in exactly the order writeToParcel wrote them: int id, string word, string
     * syllable, int star, then the strings from phoneticUk to synonAndAnton. A Parcel carries no
     * field tags, so swapping two reads (for example star before syllable) would shift every later
     * value into the wrong field.
     */
    protected DictCnWord(Parcel in) {
        id = in.readInt();
        word = in.readString();
        syllable = in.readString();
        star = in.readInt();
        phoneticUk = in.readString();
        PhoneticUs = in.readString();
        ukSoundUrlWoman = in.readString();
        ukSoundUrlMan = in.readString();
        usSoundUrlWoman = in.readString();
        usSoundUrlMan = in.readString();
        expCN = in.readString();
        shape = in.readString();
        frequency = in.readString();
        expDetail = in.readString();
        expDouble = in.readString();
        expEN = in.readString();
        sentence = in.readString();
        sentenceFrequency = in.readString();
        oftenSentence = in.readString();
        oftenPhrase = in.readString();
        collocation = in.readString();
        usage = in.readString();
        discriminate = in.readString();
        mistakes = in.readString();
        synonAndAnton = in.readString();
    }

    /**
     * Writes the id and star ints and all strings in the sequence the Parcel constructor expects,
     * and the flags argument is not used. Null strings pass through, because Parcel.writeString
     * accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(word);
        parcel.writeString(syllable);
        parcel.writeInt(star);
        parcel.writeString(phoneticUk);
        parcel.writeString(PhoneticUs);
        parcel.writeString(ukSoundUrlWoman);
        parcel.writeString(ukSoundUrlMan);
        parcel.writeString(usSoundUrlWoman);
        parcel.writeString(usSoundUrlMan);
        parcel.writeString(expCN);
        parcel.writeString(shape);
        parcel.writeString(frequency);
        parcel.writeString(expDetail);
        parcel.writeString(expDouble);
        parcel.writeString(expEN);
        parcel.writeString(sentence);
        parcel.writeString(sentenceFrequency);
        parcel.writeString(oftenSentence);
        parcel.writeString(oftenPhrase);
        parcel.writeString(collocation);
        parcel.writeString(usage);
        parcel.writeString(discriminate);
        parcel.writeString(mistakes);
        parcel.writeString(synonAndAnton);
    }

    /**
     * Returns 0 because the flattened data holds only ints and strings, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Leaves every field at its default (0 or null) for callers that fill the entry through the
     * setters.
     */
    public DictCnWord(){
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

    public String getSyllable() {
        return syllable;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getPhoneticUk() {
        return phoneticUk;
    }

    public void setPhoneticUk(String phoneticUk) {
        this.phoneticUk = phoneticUk;
    }

    /**
     * Returns the stored value unchanged; unlike YoudaoWord, no bracket rewriting happens here.
     */
    public String getPhoneticUs() {
        return PhoneticUs;
    }

    public void setPhoneticUs(String phoneticUs) {
        PhoneticUs = phoneticUs;
    }

    public String getUkSoundUrlWoman() {
        return ukSoundUrlWoman;
    }

    public void setUkSoundUrlWoman(String ukSoundUrlWoman) {
        this.ukSoundUrlWoman = ukSoundUrlWoman;
    }

    public String getUkSoundUrlMan() {
        return ukSoundUrlMan;
    }

    public void setUkSoundUrlMan(String ukSoundUrlMan) {
        this.ukSoundUrlMan = ukSoundUrlMan;
    }

    public String getUsSoundUrlWoman() {
        return usSoundUrlWoman;
    }

    public void setUsSoundUrlWoman(String usSoundUrlWoman) {
        this.usSoundUrlWoman = usSoundUrlWoman;
    }

    public String getUsSoundUrlMan() {
        return usSoundUrlMan;
    }

    public void setUsSoundUrlMan(String usSoundUrlMan) {
        this.usSoundUrlMan = usSoundUrlMan;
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

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getExpDetail() {
        return expDetail;
    }

    public void setExpDetail(String expDetail) {
        this.expDetail = expDetail;
    }

    public String getExpDouble() {
        return expDouble;
    }

    public void setExpDouble(String expDouble) {
        this.expDouble = expDouble;
    }

    public String getExpEN() {
        return expEN;
    }

    public void setExpEN(String expEN) {
        this.expEN = expEN;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSentenceFrequency() {
        return sentenceFrequency;
    }

    public void setSentenceFrequency(String sentenceFrequency) {
        this.sentenceFrequency = sentenceFrequency;
    }

    public String getOftenSentence() {
        return oftenSentence;
    }

    public void setOftenSentence(String oftenSentence) {
        this.oftenSentence = oftenSentence;
    }

    public String getOftenPhrase() {
        return oftenPhrase;
    }

    public void setOftenPhrase(String oftenPhrase) {
        this.oftenPhrase = oftenPhrase;
    }

    public String getCollocation() {
        return collocation;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDiscriminate() {
        return discriminate;
    }

    public void setDiscriminate(String discriminate) {
        this.discriminate = discriminate;
    }

    public String getMistakes() {
        return mistakes;
    }

    public void setMistakes(String mistakes) {
        this.mistakes = mistakes;
    }

    public String getSynonAndAnton() {
        return synonAndAnton;
    }

    public void setSynonAndAnton(String synonAndAnton) {
        this.synonAndAnton = synonAndAnton;
    }
}
