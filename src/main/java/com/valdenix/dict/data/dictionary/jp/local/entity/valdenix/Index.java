/*
 * Maps one row of the Index_ table, keyed by wordId, with the headword fields word, kana, romaji,
 * accent and wordClass, the text fields expBase and expJP, and indexExpBase and indexExpJP. The
 * ParseObject constructor copies the first eight of these from same-named keys, wordId included,
 * and passes each through NotNullUtil.getString. indexExpBase and indexExpJP are not read from the
 * ParseObject, so they stay null until their setters are called. getExpBase is the only getter
 * that passes its value through NotNullUtil.getString before returning it.
 */
package com.valdenix.dict.data.dictionary.jp.local.entity.valdenix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

@Entity(tableName = Index.TABLE_NAME)
public class Index {

    public static final String TABLE_NAME = "Index_";

    @PrimaryKey
    @ColumnInfo(name = "wordId")
    @NonNull private String wordId = "";

    @Nullable
    @ColumnInfo(name = "word")
    private String word;

    @Nullable
    @ColumnInfo(name = "kana")
    private String kana;

    @Nullable
    @ColumnInfo(name = "romaji")
    private String romaji;

    @Nullable
    @ColumnInfo(name = "accent")
    private String accent;

    @Nullable
    @ColumnInfo(name = "wordClass")
    private String wordClass;

    @Nullable
    @ColumnInfo(name = "expBase")
    private String expBase;

    @Nullable
    @ColumnInfo(name = "expJP")
    private String expJP;

    @Nullable
    private String indexExpBase;

    @Nullable
    private String indexExpJP;

    /**
     * Room can use only this constructor, because the other one takes a ParseObject rather than
     * column values. The private fields are then filled through the setters.
     */
    public Index() {

    }

    /**
     * Unlike the Content constructor, this one also sets wordId, so each object has its key as
     * soon as it is built.
     */
    public Index(ParseObject parseObject) {
        wordId = NotNullUtil.getString(parseObject.getString("wordId"));

        word = NotNullUtil.getString(parseObject.getString("word"));

        kana = NotNullUtil.getString(parseObject.getString("kana"));

        romaji = NotNullUtil.getString(parseObject.getString("romaji"));

        accent = NotNullUtil.getString(parseObject.getString("accent"));

        wordClass = NotNullUtil.getString(parseObject.getString("wordClass"));

        expBase = NotNullUtil.getString(parseObject.getString("expBase"));

        expJP = NotNullUtil.getString(parseObject.getString("expJP"));
    }

    @NonNull
    public String getWordId() {
        return wordId;
    }

    public void setWordId(@NonNull String wordId) {
        this.wordId = wordId;
    }

    @Nullable
    public String getWord() {
        return word;
    }

    public void setWord(@Nullable String word) {
        this.word = word;
    }

    @Nullable
    public String getKana() {
        return kana;
    }

    public void setKana(@Nullable String kana) {
        this.kana = kana;
    }

    @Nullable
    public String getRomaji() {
        return romaji;
    }

    public void setRomaji(@Nullable String romaji) {
        this.romaji = romaji;
    }

    @Nullable
    public String getAccent() {
        return accent;
    }

    public void setAccent(@Nullable String accent) {
        this.accent = accent;
    }

    @Nullable
    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(@Nullable String wordClass) {
        this.wordClass = wordClass;
    }

    /**
     * The stored value is passed through NotNullUtil.getString on every read, while expBase itself
     * keeps whatever was set or loaded.
     */
    @Nullable
    public String getExpBase() {
        return NotNullUtil.getString(expBase);
    }

    public void setExpBase(@Nullable String expBase) {
        this.expBase = expBase;
    }

    @Nullable
    public String getExpJP() {
        return expJP;
    }

    public void setExpJP(@Nullable String expJP) {
        this.expJP = expJP;
    }

    /**
     * Filled only through the setter or when Room loads a row; both constructors leave it null.
     */
    @Nullable
    public String getIndexExpBase() {
        return indexExpBase;
    }

    public void setIndexExpBase(@Nullable String indexExpBase) {
        this.indexExpBase = indexExpBase;
    }

    /**
     * Like indexExpBase, it is null until set or loaded from the table.
     */
    @Nullable
    public String getIndexExpJP() {
        return indexExpJP;
    }

    public void setIndexExpJP(@Nullable String indexExpJP) {
        this.indexExpJP = indexExpJP;
    }
}
