/*
 * Maps one row of the Content table: a wordId primary key with two nullable text columns, expCJ
 * and example. Room reads and writes rows through the no-argument constructor and the accessors.
 * The ParseObject constructor fills only the two text columns.
 */
package com.valdenix.dict.data.dictionary.jp.local.entity.valdenix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valdenix.dict.utils.NotNullUtil;
import com.parse.ParseObject;

@Entity(tableName = Content.TABLE_NAME)
public class Content {
    public static final String TABLE_NAME = "Content";

    /**
     * Starts as an empty string, so the non-null primary key has a value even before setWordId is
     * called.
     */
    @PrimaryKey
    @ColumnInfo(name = "wordId")
    @NonNull private String wordId = "";

    @Nullable
    @ColumnInfo(name = "expCJ")
    private String expCJ;

    @Nullable
    @ColumnInfo(name = "example")
    private String example;

    public Content() {

    }

    /**
     * wordId is not read from the ParseObject and stays the empty string. Two objects built this
     * way share the same key unless setWordId runs before they are inserted.
     */
    public Content(ParseObject parseObject) {
        expCJ = NotNullUtil.getString(parseObject.getString("expCJ"));

        example = NotNullUtil.getString(parseObject.getString("example"));
    }

    @NonNull
    public String getWordId() {
        return wordId;
    }

    public void setWordId(@NonNull String wordId) {
        this.wordId = wordId;
    }

    @Nullable
    public String getExpCJ() {
        return expCJ;
    }

    public void setExpCJ(@Nullable String expCJ) {
        this.expCJ = expCJ;
    }

    @Nullable
    public String getExample() {
        return example;
    }

    public void setExample(@Nullable String example) {
        this.example = example;
    }
}
