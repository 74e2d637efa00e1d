/*
 * Reads word entries and index lists from a downloaded database whose text columns hold encrypted
 * per-character values joined by "-". Both lookups check that the database file exists, run their
 * queries on a new thread, decrypt fields in place and post the callback to the main thread.
 * getWord also requires an unexpired pro time when a user is present, and it joins an Index with
 * its Content row. getWordIndex has no pro-time check.
 */
package com.valdenix.dict.data.dictionary.jp.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapContentDao;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapIndexDao;
import com.valdenix.dict.data.dictionary.jp.local.database.ValdenixJapDatabase;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;
import com.valdenix.dict.utils.LogUtils;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.RC4Util;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ValdenixJapLocalDateSource implements ValdenixJapDateSource {

    private static ValdenixJapLocalDateSource INSTANCE;

    private ValdenixJapIndexDao indexDao;
    private ValdenixJapContentDao contentDao;

    private Context context;

    private ValdenixJapLocalDateSource(Context context){
        this.context = context;
        indexDao = ValdenixJapDatabase.getInstance(context).getIndexDao();
        contentDao = ValdenixJapDatabase.getInstance(context).getContentDao();
    }

    public static ValdenixJapLocalDateSource getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new ValdenixJapLocalDateSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(String id, GetWordCallback callback) {
        User user = User.getUser();
        // A failed precondition calls error synchronously on the caller's thread, before any
        // thread starts. With no user, only the file check applies.
        if (!isDatabaseExists() || (user != null && user.getProTime().getTime() <= new Date().getTime())){
            callback.error();
            return;
        }

        new Thread(() -> {
            Index index;

            index = indexDao.getIndex(id);

            // If no index row exists for the id, error is posted and the content query never runs.
            if (index == null){
                new Handler(Looper.getMainLooper())
                        .post(callback::error);
                return;
            }

            index.setWord(decryptChars(index.getWord()));
            index.setKana(decryptChars(index.getKana()));
            index.setRomaji(decryptChars(index.getRomaji()));
            index.setExpBase(decryptChars(index.getExpBase()));
            index.setExpJP(decryptChars(index.getExpJP()));

            // Content is looked up by the same id. Both rows are needed, so a missing content row
            // also reports error even though the index was found.
            Content content = contentDao.getContent(id);

            if (content == null){
                new Handler(Looper.getMainLooper())
                        .post(callback::error);
                return;
            }

            content.setExpCJ(decryptChars(content.getExpCJ()));
            content.setExample(decryptChars(content.getExample()));

            // The word is built only after both parts are decrypted, so the main thread receives
            // plain text.
            ValdenixJapWord word = new ValdenixJapWord();
            word.setIndex(index);
            word.setContent(content);
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.onload(word));
        }).start();
    }

    @Override
    public void getWordIndex(String text, GetWordIndexCallback callback) {
        // Unlike getWord, only file existence is checked, so an expired pro time still gets index
        // results.
        if (!isDatabaseExists()){
            callback.error();
            return;
        }

        new Thread(() -> {
            // The whole query is encrypted into one string joined by "-", for example E(a)-E(b)
            // for "ab", to compare against the stored form.
            String keywords = encryptChars(text);
            List<Index> indexList = indexDao.getIndexByText(keywords);

            for (Index index : indexList){
                index.setWord(decryptChars(index.getWord()));
                index.setKana(decryptChars(index.getKana()));
                index.setRomaji(decryptChars(index.getRomaji()));
                index.setExpBase(decryptChars(index.getExpBase()));
                index.setExpJP(decryptChars(index.getExpJP()));
            }
            LogUtils.log("word-->" + text);
            LogUtils.log("getWordIndex-->" + indexList.size());
            // Results, even an empty list, go to onload; the worker never posts error here.
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.onload(indexList));
        }).start();
    }

    // Encrypts each character on its own and joins the results with "-"
    private static String encryptChars(String str) {
        StringBuilder result = new StringBuilder();
        try {
            int i = 0;
            while (i < str.length()) {
                result.append(RC4Util.encryString(str.substring(i, i + 1), "RC4_KEY_PLACEHOLDER"));
                // Parts are joined with no trailing "-": "ab" gives E(a)-E(b), one character gives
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
            // Splitting on "-" assumes no encrypted part contains "-". Each part is decrypted and
            // the results are concatenated, keeping what was decrypted before any failure.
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

    /**
     * Availability is judged by the file's presence alone; its contents are not checked.
     */
    private boolean isDatabaseExists() {
        File databaseFile = new File(PathUtil.PATH_DOWNLOAD + "/DICT_JP_VALDENIX");
        return databaseFile.exists();
    }
}
