/*
 * Looks up a headword in the Youdao offline dictionary and delivers the decrypted entry on the
 * main thread. getWord checks for a DICT_EN_YOUDAO file under PathUtil.PATH_DOWNLOAD; when it
 * exists the lookup goes to the DAO, otherwise the cache path answers onError at once. The DAO
 * path rejects a missing or non-pro user synchronously, then queries and decrypts on a new thread
 * and posts the result to the main looper after a 300 ms delay.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.YoudaoDao;
import com.valdenix.dict.data.dictionary.en.local.database.YoudaoDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;
import com.valdenix.dict.data.dictionary.en.source.YoudaoDataSource;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SecretUtil;

import java.io.File;

public class YoudaoLocalDataSource implements YoudaoDataSource {

    /**
     * Created by the first getInstance call; that call's Context opens YoudaoDatabase, and later
     * contexts are ignored.
     */
    private static YoudaoLocalDataSource INSTANCE;
    private YoudaoDao youdaoDao;

    public static YoudaoLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new YoudaoLocalDataSource(context);
        }
        return INSTANCE;
    }

    private YoudaoLocalDataSource(Context context) {
        youdaoDao = YoudaoDatabase.getInstance(context).getYoudaoDao();
    }


    @Override
    public void getWord(String keywords, GetWordCallback callback) {
        // Only the existence of this path is checked here; its contents are not read.
        File dictData = new File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_YOUDAO");
        if (dictData.exists()) {
            getWordFromOfflineDict(keywords, callback);
        } else {
            getWordFromLocalCache(keywords, callback);
        }
    }

    /**
     * Reports onError at once on the caller's thread without consulting any cache.
     */
    private void getWordFromLocalCache(String keywords, GetWordCallback callback) {
        callback.onError();
    }

    private void getWordFromOfflineDict(String keywords, GetWordCallback callback) {
        // Reads the user through User.getCurrentUser and a cast, where the other two data sources
        // use User.getUser.
        User user = (User) User.getCurrentUser();
        if (user == null || !user.isProLearner()) {
            callback.onError();
            return;
        }

        new Thread(() -> {
            // With no match this is null; decrypt's first field access then throws inside its try,
            // the catch prints the trace, and the null still reaches the check below.
            YoudaoWord dictCnWord = youdaoDao.getWord(keywords);
            decrypt(dictCnWord);

            // The result is posted 300 ms later rather than immediately, so callbacks arrive at
            // least that long after the query finishes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // An entry whose headword is the empty string is treated as not found, the same as
                // null.
                if (dictCnWord == null || dictCnWord.getWord().equals("")) {
                    callback.onError();
                } else {
                    callback.onLoad(dictCnWord);
                }
            }, 300);
        }).start();
    }

    /**
     * The main fields are decrypted first, then the remaining ones, all before returning; exceptions
     * thrown there reach the catch below.
     */
    private void decrypt(YoudaoWord word) {
        try {
            // A non-empty MAP_YOUDAO sends all fourteen fields through ConvertUtil; otherwise
            // SecretUtil, keyed by the headword, handles only five, and expCN, shape, wordGroup,
            // synonyms, relatWord, discriminate, bilingual, originalSound and authority keep their
            // stored values.
            if (!TextUtils.isEmpty(ConvertUtil.MAP_YOUDAO)) {
                word.setPhoneticUk(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getPhoneticUk()));
                word.setPhoneticUs(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getPhoneticUs()));
                word.setExpCN(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getExpCN()));
                word.setExpEN(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getExpEN()));
                word.setShape(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getShape()));

                word.setCollins(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getCollins()));
                word.setThe21stDict(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getThe21stDict()));
                word.setWordGroup(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getWordGroup()));
                word.setSynonyms(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getSynonyms()));
                word.setRelatWord(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getRelatWord()));
                word.setDiscriminate(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getDiscriminate()));
                word.setBilingual(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getBilingual()));
                word.setOriginalSound(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getOriginalSound()));
                word.setAuthority(ConvertUtil.decrypt(ConvertUtil.MAP_YOUDAO, word.getAuthority()));
            } else {
                word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(), word.getWord()));
                word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(), word.getWord()));
                word.setExpEN(SecretUtil.decrypt(word.getExpEN(), word.getWord()));

                word.setCollins(SecretUtil.decrypt(word.getCollins(), word.getWord()));
                word.setThe21stDict(SecretUtil.decrypt(word.getThe21stDict(), word.getWord()));
            }

        } catch (Exception e) {
            // A failure part-way leaves earlier fields decrypted and later ones as stored, and the
            // caller still delivers the word if it is not null and has a non-empty headword.
            e.printStackTrace();
        }
    }


}
