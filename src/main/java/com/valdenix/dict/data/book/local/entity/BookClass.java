/*
 * BookClass is a plain, non-Parcelable category record for word books. The name constructor sets
 * the language from the current setting and stamps the creation time, and it leaves id, position
 * and count at 0 for the caller or the database to fill.
 */
package com.valdenix.dict.data.book.local.entity;

import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.Date;

/**
 * 单词本分类实体
 */
public class BookClass {
    // 表名称
    public static final String TABLE_NAME = "BookClass";

    private int id;  // 单词本分类的ID
    private int position;  // 分类的排序位置，从1开始
    private int count;  // 该分类下的单词本数
    private String language;  //语种    参考数据：en,jp
    private String name;  // 分类名称
    private String createTime; //分类创建时间

    public BookClass(){}
    /**
     * As in Book, a language setting of 0 gives "en" and any other value gives "jp". The time is
     * formatted to the second in 24-hour form.
     */
    public BookClass(String name){
        setName(name);
        setLanguage(SettingUtil.getLanguage() == 0 ? "en": "jp");
        setCreateTime(DateUtil.getDateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
