/*
 * Serves single-word lookups from ValdenixDatabase when the download folder holds
 * DICT_EN_VALDENIX, and otherwise reports onError. For an offline lookup it queries the DAO on a
 * new thread and decodes the entity's text fields in place through ConvertUtil or SecretUtil. It
 * then posts the result to the main looper, so callbacks run on the main thread. The file's
 * existence and the user's pro status are both checked before any thread starts.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.ValdenixDao;
import com.valdenix.dict.data.dictionary.en.local.database.ValdenixDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SecretUtil;

import java.io.File;

/**
 * Reads Valdenix English entries from the downloaded offline database. Only pro learners get
 * results.
 */
public class ValdenixEnLoaclDataSource implements ValdenixEnDateSource {
    private static ValdenixEnLoaclDataSource INSTANCE = null;
    /**
     * Taken from ValdenixDatabase using the Context of the first getInstance call; contexts passed
     * later are ignored.
     */
    private ValdenixDao valdenixDao;

    public static ValdenixEnLoaclDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ValdenixEnLoaclDataSource(context);
        }
        return INSTANCE;
    }

    private ValdenixEnLoaclDataSource(Context context) {
        valdenixDao = ValdenixDatabase.getInstance(context).getValdenixDao();
    }

    @Override
    public void getWord(String keywords, GetWordCallback callback) {
        // Only the presence of this file decides the branch; a missing file ends in onError
        // through getWordFromLocalCache.
        if (new File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").exists()) {
            getWordFromOfflineDict(keywords, callback);
        } else {
            getWordFromLocalCache(keywords, callback);
        }
    }

    public void addWord(ValdenixEnWord word) {
        new Thread(() -> {
            valdenixDao.getWord(word.getWord());
        }).start();
    }

    /**
     * Always errors, so this source never answers without the offline file.
     */
    private void getWordFromLocalCache(String keywords, GetWordCallback callback) {
        callback.onError();
    }

    private void getWordFromOfflineDict(String keywords, GetWordCallback callback) {
        User user = User.getUser();
        // A missing or non-pro user fails synchronously on the calling thread.
        if (user == null || !user.isProLearner()) {
            callback.onError();
            return;
        }
        new Thread(() -> {
            // decrypt hands back the same instance it was given, changed in place, and finishes
            // every field before the post below.
            ValdenixEnWord word = decrypt(valdenixDao.getWord(keywords));
            new Handler(Looper.getMainLooper()).post(() -> {
                // A null row, or one whose word is "", is reported as onError.
                if (word == null || word.getWord().equals("")) {
                    callback.onError();
                } else {
                    callback.onLoad(word);
                }
            });
        }).start();
    }

    /**
     * A null row throws on the first setter, the exception is caught, and null comes back, which
     * getWordFromOfflineDict turns into onError.
     */
    private ValdenixEnWord decrypt(ValdenixEnWord word) {
        try {
            // A non-empty MAP_VALDENIX_EN selects the map-based decoder. Otherwise SecretUtil
            // decodes each field, keyed by the entry's own word, which is left as stored.
            if (!TextUtils.isEmpty(ConvertUtil.MAP_VALDENIX_EN)) {
                word.setPhoneticUk(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getPhoneticUk()));
                word.setPhoneticUs(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getPhoneticUs()));
                word.setExpCN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getExpCN()));
                word.setExpEN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getExpEN()));
                word.setShape(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getShape()));
                word.setSyllable(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getSyllable()));
                word.setSentence(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getSentence()));
                word.setSynonym(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getSynonym()));
                word.setAntonym(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getAntonym()));
                word.setWordRoot(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getWordRoot()));
                word.setWordOrigin(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getWordOrigin()));
            } else {
                // This branch decodes one field fewer than the map branch, so ExpCN stays as
                // stored.
                word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(), word.getWord()));
                word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(), word.getWord()));
                word.setExpEN(SecretUtil.decrypt(word.getExpEN(), word.getWord()));
                word.setShape(SecretUtil.decrypt(word.getShape(), word.getWord()));
                word.setSyllable(SecretUtil.decrypt(word.getSyllable(), word.getWord()));
                word.setSentence(SecretUtil.decrypt(word.getSentence(), word.getWord()));
                word.setSynonym(SecretUtil.decrypt(word.getSynonym(), word.getWord()));
                word.setAntonym(SecretUtil.decrypt(word.getAntonym(), word.getWord()));
                word.setWordRoot(SecretUtil.decrypt(word.getWordRoot(), word.getWord()));
                word.setWordOrigin(SecretUtil.decrypt(word.getWordOrigin(), word.getWord()));
            }
        } catch (Exception e) {
            // On failure the fields decoded so far keep their new values, the rest stay as stored,
            // and the same object is still returned.
            e.printStackTrace();
        }
        return word;
    }
}
