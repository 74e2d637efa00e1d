/*
 * Stores named dictionary keys as strings in the private SharedPreferences file "DICT_KEYS", using
 * a Context kept from init(). getKey and setKey both use that context, so init must run before
 * either.
 */
package com.valdenix.dict.utils;

import android.content.Context;

public class DictKeyUtil {

    public static final String KEY_VALDENIX_EN = "DICT_EN_VALDENIX";
    public static final String KEY_VALDENIX_JP = "DICT_JP_VALDENIX";
    public static final String KEY_YOUDAO = "DICT_EN_YOUDAO";
    public static final String KEY_CIBA = "DICT_EN_CIBA";
    public static final String KEY_BING = "DICT_EN_BING";
    public static final String KEY_DICTCN = "DICT_EN_DICTCN";

    static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static String getKey(String name) {
        // Returns null when no key has been stored under that name.
        String result = context.getSharedPreferences("DICT_KEYS", Context.MODE_PRIVATE).getString(name, null);
        return result;
    }

    public static void setKey(String name, String key) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        context.getSharedPreferences("DICT_KEYS", Context.MODE_PRIVATE).edit().putString(name, key).apply();
    }

}
