/*
 * Answers single-word lookups from an offline database only when the download folder holds
 * DICT_EN_BING and User.getUser() is a pro learner; every other case ends in onError. The query
 * and the decoding run on a new thread, and the result is posted to the main looper, so callbacks
 * run on the main thread. Decoding rewrites the entity's fields in place. It uses ConvertUtil with
 * MAP_BING when that map is non-empty, and otherwise SecretUtil keyed by the entry's word.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.BingDao;
import com.valdenix.dict.data.dictionary.en.local.database.BingDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.source.BingDataSource;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SecretUtil;

import java.io.File;

public class BingLocalDataSource implements BingDataSource {
    private static BingLocalDataSource INSTANCE = null;
    /**
     * Obtained once from BingDatabase using the Context of the first getInstance call.
     */
    private BingDao bingDao;

    public static BingLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new BingLocalDataSource(context);
        }
        return INSTANCE;
    }

    private BingLocalDataSource(Context context) {
        bingDao = BingDatabase.getInstance(context).getBingDao();
    }


    @Override
    public void getWord(String keywords, GetWordCallback callback) {
        // Only the existence of this path is checked here; its contents are not read.
        if (new File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_BING").exists()) {
            getWordFromOfflineDict(keywords, callback);
        } else {
            getWordFromLocalCache(keywords, callback);
        }
    }

    /**
     * Always reports onError, so without the offline file this source gives no result.
     */
    private void getWordFromLocalCache(String keywords, GetWordCallback callback) {
        callback.onError();
    }

    private void getWordFromOfflineDict(String keywords, GetWordCallback callback) {
        User user = User.getUser();
        // The pro check runs on the calling thread before any database work, so a missing or
        // non-pro user gets onError synchronously.
        if (user == null || !user.isProLearner()) {
            callback.onError();
            return;
        }
        new Thread(() -> {
            BingWord word = bingDao.getWord(keywords);
            decrypt(word);
            // The callback is posted to the main looper with a 200 ms delay, so both onLoad and
            // onError run on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // A null row makes decrypt throw inside its try, where the exception is caught, so
                // it still ends here as onError; an entry whose word is an empty string is treated
                // the same way.
                if (word == null || word.getWord().equals("")) {
                    callback.onError();
                } else {
                    callback.onLoad(word);
                }
            }, 200);
        }).start();
    }

    /**
     * 解密单词内容
     */
    private void decrypt(BingWord word) {
        try {
            // In each branch the first group of fields is decoded before decrypt returns, and the
            // remaining six are decoded on a separate thread started inside that branch.
            if (!TextUtils.isEmpty(ConvertUtil.MAP_BING)) {
                word.setPhoneticUk(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getPhoneticUk()));
                word.setPhoneticUs(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getPhoneticUs()));
                word.setSoundUkUrl(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getSoundUkUrl()));
                word.setSoundUsUrl(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getSoundUsUrl()));
                word.setBaseExpCN(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getBaseExpCN()));
                word.setShape(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getShape()));
                word.setExpEN(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getExpEN()));
                new Thread(() -> {
                    word.setOxford(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getOxford()));
                    word.setCollocation(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getCollocation()));
                    word.setSynonym(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getSynonym()));
                    word.setAntonym(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getAntonym()));
                    word.setExpEN2CN(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getExpEN2CN()));
                    word.setSentence(ConvertUtil.decrypt(ConvertUtil.MAP_BING, word.getSentence()));
                }).start();
            } else {
                // This branch keys every field by word.getWord(), which is itself never decoded,
                // and leaves BaseExpCN as stored.
                word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(), word.getWord()));
                word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(), word.getWord()));
                word.setSoundUkUrl(SecretUtil.decrypt(word.getSoundUkUrl(), word.getWord()));
                word.setSoundUsUrl(SecretUtil.decrypt(word.getSoundUsUrl(), word.getWord()));
                word.setShape(SecretUtil.decrypt(word.getShape(), word.getWord()));
                word.setExpEN(SecretUtil.decrypt(word.getExpEN(), word.getWord()));
                new Thread(() -> {
                    word.setOxford(SecretUtil.decrypt(word.getOxford(), word.getWord()));
                    word.setCollocation(SecretUtil.decrypt(word.getCollocation(), word.getWord()));
                    word.setSynonym(SecretUtil.decrypt(word.getSynonym(), word.getWord()));
                    word.setAntonym(SecretUtil.decrypt(word.getAntonym(), word.getWord()));
                    word.setExpEN2CN(SecretUtil.decrypt(word.getExpEN2CN(), word.getWord()));
                    word.setSentence(SecretUtil.decrypt(word.getSentence(), word.getWord()));
                }).start();
            }
        } catch (Exception e) {
            // Any exception stops decoding at that field and leaves the word partly decoded, and
            // the lookup continues with it.
            e.printStackTrace();
        }
    }
}
