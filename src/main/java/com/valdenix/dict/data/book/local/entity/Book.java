/*
 * Book is a Parcelable word-book record. The ColorItem constructor builds a new book with a zero
 * word count, a language taken from the current setting and a creation timestamp, and leaves id
 * and position at 0 for someone else to fill. Book(Parcel) and writeToParcel together carry all
 * ten fields across a Parcel, and the two must handle the fields in the same order.
 */
package com.valdenix.dict.data.book.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.Date;

/**
 * 单词本实体
 */
public class Book implements Parcelable {
    // 表名称
    public static final String TABLE_NAME = "Book";

    private int id;  // 单词本的ID
    private int position;  // 单词本的排序位置
    private int count;  // 单词本中的单词数
    private int classId;  // 单词本分类的ID，0表示未分类
    private String name;  // 单词本名称
    private String description;  // 单词本描述
    private String language;  //语种    参考数据：en,jp
    private String bgColor;  // 背景色   参考数据：#A94CAF
    private String textColor;  // 文字颜色 参考数据：#FFFFFF
    private String createTime; //单词本创建时间

    public Book(){}
    /**
     * colorItem must be non-null, because its colours are read without a check.
     */
    public Book(String name,String description,int classId,ColorItem colorItem){
        setName(name);
        setDescription(description);
        setClassId(classId);
        setBgColor(colorItem.getBgColor());
        setTextColor(colorItem.getTextColor());
        setCount(0);
        // Only a setting of 0 gives "en"; any other value, not just 1, is stored as "jp".
        setLanguage(SettingUtil.getLanguage() == 0 ? "en": "jp");
        // The pattern gives a 24-hour local time to the second, so the stored strings sort in time
        // order.
        setCreateTime(DateUtil.getDateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Reads four ints and then six strings in exactly the order writeToParcel writes them;
     * reordering one side without the other puts values into the wrong fields.
     */
    protected Book(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        count = in.readInt();
        classId = in.readInt();
        name = in.readString();
        description = in.readString();
        language = in.readString();
        bgColor = in.readString();
        textColor = in.readString();
        createTime = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a Book from a Parcel, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match Book(Parcel) field for field: id, position, count and classId,
        // then name, description, language, bgColor, textColor and createTime.
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeInt(count);
        dest.writeInt(classId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(language);
        dest.writeString(bgColor);
        dest.writeString(textColor);
        dest.writeString(createTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
