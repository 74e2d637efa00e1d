/*
 * Searches a downloaded database of encrypted index rows on a worker thread and posts the results
 * to the main thread. Queries are encrypted one character at a time to match the stored values,
 * and each returned Index has five text fields decrypted in place. Plain text tries a prefix match
 * and then a substring match, while text containing * or ? becomes a wildcard pattern.
 */
package com.valdenix.dict.data.dictionary.jp.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapIndexDao;
import com.valdenix.dict.data.dictionary.jp.local.database.ValdenixJapDatabase;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.SearchJapDataSource;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.RC4Util;

import java.io.File;
import java.util.Date;
import java.util.List;

public class SearchJapLocalDateSource implements SearchJapDataSource {

    private static SearchJapLocalDateSource INSTANCE;

    private ValdenixJapIndexDao indexDao;
    private Context context;

    public static SearchJapLocalDateSource getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new SearchJapLocalDateSource(context);
        }
        return INSTANCE;
    }

    private SearchJapLocalDateSource(Context context) {
        this.context = context;
        indexDao = ValdenixJapDatabase.getInstance(context).getIndexDao();
    }

    @Override
    public void search(String text, SearchCallback callback) {
        User user = User.getUser();
        // Fails synchronously when the database file is absent, or when a user exists whose pro
        // time is at or before now. With no user, only the file is checked.
        if (!new File(PathUtil.PATH_DOWNLOAD + "/DICT_JP_VALDENIX").exists() || (user != null && user.getProTime().getTime() <= new Date().getTime())){
            callback.error();
            return;
        }

        new Thread(() -> {
            List<Index> indexList = null;

            // For plain text, the first query pairs a prefix pattern on the encrypted text with
            // the plain text wrapped in quotes and percent signs. If that finds nothing, a
            // substring pattern on the plain text is tried, and a second miss posts error.
            if (!text.contains("*") & !text.contains("?")){
                indexList = indexDao.getIndex(encryptChars(text)+"%", "%\""+text+"\"%");
                if (indexList == null || indexList.size() == 0){
                    indexList = indexDao.getIndexByBlurry("%"+text+"%");
                    if (indexList == null || indexList.size() == 0){
                        new Handler(Looper.getMainLooper())
                                .post(callback::error);
                        return;
                    }
                }
            }else {
                // Turn encrypted wildcards into SQL LIKE patterns
                String encryptedCharStr = encryptChars(text);
                // Wildcards are encrypted like any other character, so their encrypted forms are
                // swapped for LIKE patterns. Writing E for RC4Util.encryString, "a*" encrypts to
                // E(a)-E(*) and becomes E(a)-%.
                encryptedCharStr = encryptedCharStr.replace(encryptChars("*"), "%");
                encryptedCharStr = encryptedCharStr.replace(encryptChars("?"), "______");
                indexList = indexDao.getIndexByWildcard(encryptedCharStr);
            }

            // Decrypted on the worker thread so that the main thread receives readable text.
            for (Index index : indexList){
                index.setWord(decryptChars(index.getWord()));
                index.setKana(decryptChars(index.getKana()));
                index.setRomaji(decryptChars(index.getRomaji()));
                index.setExpBase(decryptChars(index.getExpBase()));
                index.setExpJP(decryptChars(index.getExpJP()));
            }
            List<Index> finalIndexList = indexList;
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.onload(finalIndexList));
        }).start();
    }

    // Encrypts each character on its own and joins the results with "-"
    private static String encryptChars(String str) {
        StringBuilder result = new StringBuilder();
        try {
            int i = 0;
            while (i < str.length()) {
                result.append(RC4Util.encryString(str.substring(i, i + 1), "RC4_KEY_PLACEHOLDER"));
                // No "-" follows the last character: "ab" gives E(a)-E(b), one character gives
                // E(a), and an empty string gives "". On failure, the parts built so far are
                // returned.
                if (i < str.length() - 1) {
                    result.append("-");
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    // Decrypts the "-"-separated parts and concatenates them
    private static String decryptChars(String str) {
        StringBuilder result = new StringBuilder();
        try {
            // The inverse of encryptChars. The split assumes no encrypted part contains "-", and a
            // failure returns the text decrypted up to that point.
            String[] keys = str.split("-");
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                result.append(RC4Util.decryString(key, "RC4_KEY_PLACEHOLDER"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
