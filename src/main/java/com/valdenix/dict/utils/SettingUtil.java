/*
 * Keeps the app's user settings and a few counters in one private SharedPreferences file named
 * "SETTINGS", exposed as static getter/setter pairs. Every accessor goes through the generic
 * getStr/setStr, getInt/setInt, getFloat/setFloat and getBoolean/setBoolean helpers at the bottom.
 * Those helpers look up the file through a Context held in a static field, so init must run before
 * any other call or the null context raises a NullPointerException. Each getter supplies its own
 * default for keys never written. A few getters add logic on top: the default word book is kept
 * per current language, and the slow playback speed is clamped on read.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.os.Build;

public class SettingUtil {
    /**
     * Shared by every helper; set only by init and read on each access.
     */
    private static Context context;

    /**
     * The string values, not the constant names, are the keys written to disk, even where a value
     * is spelled differently from its constant; changing a value makes previously saved settings
     * unreachable.
     */
    public static final String KEY_ALLOWED_SCREEN_SHOT = "ALLOWED_SCREEN_SHOT";
    public static final String KEY_SHOW_KEYBOARD = "SHOW_KEYBOARD";
    public static final String KEY_FIX_PHONETIC_FONT = "FIX_PHONETIC_FONT";
    public static final String KEY_OUTSIDE_QUERY = "OUTSIDE_QUERT";
    public static final String KEY_BACK_TO_SEARCH = "BACK_TO_SEARCH";
    public static final String KEY_AUTO_COLLECT = "AUTO_COLLECT";
    public static final String KEY_AUTO_COLLECT_MODE = "COLLECT_MODE";
    public static final String KEY_AUTO_COLLECT_WHEN_CLICK_QUERY = "AUTO_COLLECT_WHEN_CLICK_QUERY";
    public static final String KEY_AUTO_COLLECT_WHEN_OUTSIDE_QUERY = "AUTO_COLLECT_WHEN_OUTSIDE_QUERY";
    public static final String KEY_DEFAULT_EN_BOOK = "DEFAULT_EN_BOOK";
    public static final String KEY_DEFAULT_JP_BOOK = "DEFAULT_JP_BOOK";
    public static final String KEY_AUTO_PLAY_SOUND = "AUTO_PLAY_SOUND";
    public static final String KEY_SLOW_SOUND ="SLOW_SOUND";
    public static final String KEY_SLOW_SOUND_SPEED = "SLOW_SOUND_SPEED";
    public static final String KEY_CLOUD_SEARCH = "CLOUD_SEARCH";
    public static final String KEY_LANGUAGE = "LANGUAGE";
    public static final String KEY_DEFAULT_DICT_JP = "DEFAULT_DICT_JP";
    public static final String KEY_DEFAULT_DICT_EN = "DEFAULT_DICT_EN";
    public static final String KEY_PHONETIC_TYPE = "PHONETIC_TYPE";
    public static final String KEY_JP_SEARCH_TYPE = "JP_SEARCH_TYPE";
    public static final String KEY_SHOW_DICT_LOGO = "SHOE_DICT_LOGO";
    public static final String KEY_SHOW_SEARCH_HISTORY_EXPLAIN = "SHOW_SEARCH_HISTORY_EXPLAIN";
    public static final String KEY_SHOW_SEARCH_HISTORY_TIMES = "SHOW_SEARCH_HISTORY_TIMES";
    public static final String KEY_BETA_PUSH = "BETA_PUSH";
    public static final String KEY_NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String KEY_LAUNCH_COUNT = "LAUNCH_COUNT";
    public static final String KEY_IS_PRAISE = "IS_PRAISE";
    public static final String KEY_LANGUAGE_FROM = "LANGUAGE_FROM";
    public static final String KEY_LANGUAGE_TO = "LANGUAGE_TO";

    /**
     * Integer codes stored under the int keys. Each group only has meaning under its own key, so
     * equal numbers in different groups, such as both VALDENIX dictionary codes being 0, do not
     * clash.
     */
    public static final int VALUE_LANGUAGE_ENGLISH = 0;
    public static final int VALUE_LANGUAGE_JAPANESE = 1;
    public static final int VALUE_DICT_JP_VALDENIX = 0;
    public static final int VALUE_DICT_EN_VALDENIX = 0;
    public static final int VALUE_DICT_EN_YOUDAO = 1;
    public static final int VALUE_DICT_EN_CIBA = 2;
    public static final int VALUE_DICT_EN_BING = 3;
    public static final int VALUE_DICT_EN_DICT_CN = 4;
    public static final int VALUE_PHONETIC_TYPE_US =0;
    public static final int VALUE_PHONETIC_TYPE_UK =1;
    public static final int VALUE_JP_SEARCH_TYPE_WORD = 0;
    public static final int VALUE_JP_SEARCH_TYPE_KANA = 1;
    public static final int VALUE_JP_SEARCH_TYPE_ROME_SOUND = 2;
    public  static final int VALUE_JP_SEARCH_TYPE_EXPLAIN = 3;
    public static final int VALUE_AUTO_COLLECT_MODE_QUERY = 0;
    public static final int VALUE_AUTO_COLLECT_MODE_CLICK = 1;


    /**
     * Call once before any getter or setter; a later call replaces the context used by all
     * subsequent reads and writes.
     */
    public static void init(Context context) {
        SettingUtil.context = context;
    }

    /**
     * 显示键盘
     */
    public static boolean isShowKeyboard() {
        return getBoolean(KEY_SHOW_KEYBOARD, false);
    }

    public static void setShowKeyboard(boolean isShow) {
        setBoolean(KEY_SHOW_KEYBOARD, isShow);
    }

    /**
     * 允许截屏
     */
    public static boolean isAllowedScreenShot() {
        // Screenshots count as allowed until the user saves a value.
        return getBoolean(KEY_ALLOWED_SCREEN_SHOT, true);
    }

    public static void setAllowedScreenShot(boolean isAllowed) {
        setBoolean(KEY_ALLOWED_SCREEN_SHOT, isAllowed);
    }

    /**
     * 修复音标字体
     */
    public static boolean isFixPhoneticFont() {
        return getBoolean(KEY_FIX_PHONETIC_FONT, false);
    }

    public static void setFixPhoneticFont(boolean isFix) {
        setBoolean(KEY_FIX_PHONETIC_FONT, isFix);
    }


    /**
     * 允许外部查词
     */
    public static boolean isOutsideQuery() {
        return getBoolean(KEY_OUTSIDE_QUERY, false);
    }

    public static void setOutsideQuery(boolean isEnable) {
        setBoolean(KEY_OUTSIDE_QUERY, isEnable);
    }

    /**
     * 查词后返回查询页面
     */
    public static boolean isBack2Search() {
        return getBoolean(KEY_BACK_TO_SEARCH, false);
    }

    public static void setBack2Search(boolean isEnable) {
        setBoolean(KEY_BACK_TO_SEARCH, isEnable);
    }


    /**
     * 自动收藏
     */
    public static boolean isAutoCollect() {
        return getBoolean(KEY_AUTO_COLLECT, false);
    }

    public static void setAutoCollect(boolean isAutoCollect) {
        setBoolean(KEY_AUTO_COLLECT, isAutoCollect);
    }

    /**
     * 自动收藏模式
     * 0 查词自动收藏
     * 1 点击跳转收藏
     */
    public static int getCollectMode() {
        // The default 0 equals VALUE_AUTO_COLLECT_MODE_QUERY; any int passed to setCollectMode is
        // stored and returned unchecked.
        return getInt(KEY_AUTO_COLLECT_MODE, 0);
    }
    public static void setCollectMode(int collectMode) {
        setInt(KEY_AUTO_COLLECT_MODE, collectMode);
    }

    /**
     * 查词时自动收藏
     */
    public static boolean isAutoCollcectWhenClickQuery() {
        return getBoolean(KEY_AUTO_COLLECT_WHEN_CLICK_QUERY, false);
    }

    public static void setAutoCollcectWhenClickQuery(boolean isAuto){
        setBoolean(KEY_AUTO_COLLECT_WHEN_CLICK_QUERY, isAuto);
    }

    /**
     * 外部查词时自动收藏
     */
    public static boolean isAutoCollcectWhenOutsideQuery() {
        return getBoolean(KEY_AUTO_COLLECT_WHEN_OUTSIDE_QUERY, false);
    }

    public static void setAutoCollcectWhenOutsideQuery(boolean isAuto){
        setBoolean(KEY_AUTO_COLLECT_WHEN_OUTSIDE_QUERY, isAuto);
    }

    /**
     * 默认单词本，按当前语言分别保存
     */
    public static int getDefaultBook() {
        // Any language code other than VALUE_LANGUAGE_ENGLISH selects the Japanese slot, not just
        // VALUE_LANGUAGE_JAPANESE; -1 comes back when that slot was never saved.
        if(getLanguage()==VALUE_LANGUAGE_ENGLISH) {
            return getInt(KEY_DEFAULT_EN_BOOK, -1);
        }else{
            return getInt(KEY_DEFAULT_JP_BOOK, -1);
        }
    }

    public static void setDefaultBook(int bookId) {
        // Writes to the slot of the language that is current at call time. For example, after
        // setLanguage(1), setDefaultBook(5) stores 5 under the Japanese key and leaves the English
        // book untouched.
        if(getLanguage()==VALUE_LANGUAGE_ENGLISH) {
            setInt(KEY_DEFAULT_EN_BOOK, bookId);
        }else{
            setInt(KEY_DEFAULT_JP_BOOK, bookId);
        }
    }

    /**
     * 自动播放读音
     */
    public static boolean isAutoPlaySound() {
        return getBoolean(KEY_AUTO_PLAY_SOUND, false);
    }

    public static void setAutoPlaySound(boolean isAutoPlaySound) {
        setBoolean(KEY_AUTO_PLAY_SOUND, isAutoPlaySound);
    }

    /**
     * 慢放
     */
    public static boolean isSlowSound() {
        // Only the default depends on the platform: at API 23 or above slow playback starts on,
        // below it starts off; once saved, the stored value wins on any version.
        return getBoolean(KEY_SLOW_SOUND, Build.VERSION.SDK_INT>=23);
    }

    public static void setSlowSound(boolean isSlowSound) {
        setBoolean(KEY_SLOW_SOUND, isSlowSound);
    }

    /**
     * 慢放速率，限制在0.4到0.8之间
     */
    public static float getSlowSoundSpeed() {
        float speed = getFloat(KEY_SLOW_SOUND_SPEED, 0.6f);
        // Clamped on read because the setter stores any float: a stored 0.3 reads as 0.4, 0.95
        // reads as 0.8, 0.5 passes unchanged, and an unset key gives 0.6.
        if (speed < 0.4f) {
            speed = 0.4f;
        }
        if(speed > 0.8f) {
            speed =0.8f;
        }
        return speed;
    }

    /**
     * Stores the raw value, so the saved number can lie outside 0.4 to 0.8 and is only bounded
     * when read back through getSlowSoundSpeed.
     */
    public static void setSlowSoundSpeed(float speed) {
        setFloat(KEY_SLOW_SOUND_SPEED, speed);
    }


    /**
     * 云搜索
     */
    public static boolean isCloudSearch() {
        return getBoolean(KEY_CLOUD_SEARCH, true);
    }

    public static void setCloudSearch(boolean isCloudSearch) {
        setBoolean(KEY_CLOUD_SEARCH, isCloudSearch);
    }

    /**
     * 获取当前语言，初始为英文
     */
    public static int getLanguage() {
        // getDefaultBook and setDefaultBook call this on every use to pick their per-language
        // slot.
        return getInt(KEY_LANGUAGE, VALUE_LANGUAGE_ENGLISH);
    }

    /**
     * 设置当前语言
     * @param value VALUE_LANGUAGE_ENGLISH/VALUE_LANGUAGE_JAPANESE
     */
    public static void setLanguage(int value) {
        setInt(KEY_LANGUAGE, value);
    }

    /**
     * 获取默认日语词典VALUE_DICT_JP_VALDENIX，目前只有大通一种
     */
    public static int getDefaultDictJP() {
        return getInt(KEY_DEFAULT_DICT_JP, VALUE_DICT_JP_VALDENIX);
    }


    public static void setDefaultDictJP(int value) {
        setInt(KEY_DEFAULT_DICT_JP, value);
    }

    /**
     * 获取默认英语词典，初始为VALUE_DICT_EN_VALDENIX
     */
    public static int getDefaultDictEN() {
        return getInt(KEY_DEFAULT_DICT_EN, VALUE_DICT_EN_VALDENIX);
    }

    /**
     * 设置默认英语词典
     */
    public static void setDefaultDictEN(int value) {
        setInt(KEY_DEFAULT_DICT_EN, value);
    }

    /**
     * 设置音标类型，英音还是美音
     * @param type VALUE_PHONETIC_TYPE_US/VALUE_PHONETIC_TYPE_UK
     */
    public static void setPhoneticType(int type) {
        setInt(KEY_PHONETIC_TYPE, type);
    }

    /**
     * 获取音标类型，英音还是美音
     * @return VALUE_PHONETIC_TYPE_US/VALUE_PHONETIC_TYPE_UK
     */
    public static int getPhoneticType() {
        return getInt(KEY_PHONETIC_TYPE, VALUE_PHONETIC_TYPE_US);
    }


    public static int getJPSearchType() {
        // When never set, Japanese search starts in VALUE_JP_SEARCH_TYPE_EXPLAIN mode (3), not
        // word mode.
        return getInt(KEY_JP_SEARCH_TYPE, VALUE_JP_SEARCH_TYPE_EXPLAIN);
    }

    public static void setJPSearchType(int value) {
        setInt(KEY_JP_SEARCH_TYPE, value);
    }


    public static void setShowDictLogo(boolean isShow) {
        setBoolean(KEY_SHOW_DICT_LOGO, isShow);
    }

    public static boolean isShowDictLogo() {
        return getBoolean(KEY_SHOW_DICT_LOGO, true);
    }


    public static void setShowSearchHistoryTimes(boolean isShow) {
        setBoolean(KEY_SHOW_SEARCH_HISTORY_TIMES, isShow);
    }

    public static boolean isShowSearchHistoryTimes() {
        return getBoolean(KEY_SHOW_SEARCH_HISTORY_TIMES, true);
    }


    public static void setShowSearchHistoryExplain(boolean isShow) {
        setBoolean(KEY_SHOW_SEARCH_HISTORY_EXPLAIN, isShow);
    }

    public static boolean isShowSearchHistoryExplain() {
        return getBoolean(KEY_SHOW_SEARCH_HISTORY_EXPLAIN, false);
    }

    public static void setBetaPush(boolean isBetaPush) {
        setBoolean(KEY_BETA_PUSH, isBetaPush);
    }

    public static boolean isBetaPush() {
        return getBoolean(KEY_BETA_PUSH, true);
    }

    public static void setLastNotificationId(String notificationId) {
        setStr(KEY_NOTIFICATION_ID, notificationId);
    }

    public static String getLastNotificationId() {
       // Falls back to the empty-string default when no id has been saved.
       return getStr(KEY_NOTIFICATION_ID, "");
    }

    public static void addLaunchCount() {
        // Read, add one, write: from an unset key the first call stores 1. At Integer.MAX_VALUE
        // the int addition wraps to Integer.MIN_VALUE.
        setInt(KEY_LAUNCH_COUNT, getLaunchCount()+1);
    }

    public static int getLaunchCount() {
        return getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setIsPraise(boolean isPraise) {
        setBoolean(KEY_IS_PRAISE, isPraise);
    }
    public static boolean isPraise() {
        return getBoolean(KEY_IS_PRAISE, false);
    }


    /**
     * 中翻英：英文单词检测语言-->当前语言
     */
    public static int getLanguageFrom() {
        // The default here is -1, while getLanguageTo defaults to 0, so callers see -1 until
        // setLanguageFrom runs.
        return getInt(KEY_LANGUAGE_FROM, -1);
    }

    /**
     * 中翻英：英文单词检测语言-->当前语言
     */
    public static void setLanguageFrom(int from) {
        setInt(KEY_LANGUAGE_FROM, from);
    }

    /**
     * 中翻英：当前语言-->中文
     */
    public static int getLanguageTo() {
        return getInt(KEY_LANGUAGE_TO, 0);
    }
    /**
     * 中翻英：当前语言-->中文
     */
    public static void setLanguageTo(int to) {
        setInt(KEY_LANGUAGE_TO, to);
    }


    // ----------------常用的几个读写方法-----------------

    public static String getStr(String key, String defValue) {
        // Each helper reopens the same "SETTINGS" file by name; the platform hands back one cached
        // instance per name within a process, so reads see earlier applied writes.
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStr(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting success or failure, so a value is readable right after the call.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Throws ClassCastException rather than returning the default if the key already holds a
        // non-int value, so every caller must use one type per key.
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        // Same type rule as getInt: a key written with another type makes this throw instead of
        // returning defValue.
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public static void setFloat(String key, float value) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public  static boolean getBoolean(String key, boolean def) {
        // The default applies only while the key is absent; a saved false still reads as false
        // when def is true.
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        // Once a value is written, the getter's default no longer applies for this key, even if
        // false is stored.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

}
