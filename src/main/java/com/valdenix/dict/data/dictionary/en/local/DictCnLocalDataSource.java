/*
 * Looks up one headword in the DictCn DAO on a background thread, decrypts its text fields in
 * place and hands the result to the caller's callback on the main thread. getInstance builds one
 * shared instance lazily, and its constructor takes the DAO from DictCnDatabase. getWord rejects a
 * missing or non-pro user with onError on the caller's thread before any thread starts, so the
 * callback can run on either thread.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.callback.GetWordCallback;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.DictCnDao;
import com.valdenix.dict.data.dictionary.en.local.database.DictCnDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.valdenix.dict.data.dictionary.en.source.DictCnDataSource;
import com.valdenix.dict.utils.SecretUtil;

public class DictCnLocalDataSource implements DictCnDataSource {

    /**
     * Created by the first getInstance call; that call's Context opens the database, and contexts
     * passed later are ignored.
     */
    private static DictCnLocalDataSource INSTANCE;
    private DictCnDao dictCnDao;

    public static DictCnLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DictCnLocalDataSource(context);
        }
        return INSTANCE;
    }

    private DictCnLocalDataSource(Context context) {
        dictCnDao = DictCnDatabase.getInstance(context).getDictCnDao();
    }

    @Override
    public void getWord(String keywords, GetWordCallback<DictCnWord> callback) {

        // Checked synchronously, so a rejected user gets onError at once and the database is never
        // queried.
        if (User.getUser() == null || !User.getUser().isProLearner()) {
            callback.onError();
            return;
        }

        new Thread(() -> {
            // The DAO query runs off the main thread; null means no row matched keywords.
            DictCnWord dictCnWord = dictCnDao.getWord(keywords);
            // Decryption happens on the worker thread before posting; decrypt returns early on
            // null, so a missed lookup still reaches the check below.
            decrypt(dictCnWord);
            // Posting through a main-looper Handler makes onLoad and onError run on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (dictCnWord == null) {
                    callback.onError();
                } else {
                    callback.onLoad(dictCnWord);
                }
            });
        }).start();

    }

    /**
     * Replaces each encrypted field with SecretUtil.decrypt of its stored value, passing the
     * headword as the second argument. If any call throws, the stack trace is printed and the
     * fields already replaced stay decrypted while later ones keep their stored values, and the
     * word is still delivered to onLoad.
     */
    private void decrypt(DictCnWord word) {
        if (word == null) {
            return;
        }
        try {
            word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(), word.getWord()));
            word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(), word.getWord()));

            word.setUkSoundUrlMan(SecretUtil.decrypt(word.getUkSoundUrlMan(), word.getWord()));
            word.setUkSoundUrlWoman(SecretUtil.decrypt(word.getUkSoundUrlWoman(), word.getWord()));
            word.setUsSoundUrlMan(SecretUtil.decrypt(word.getUsSoundUrlMan(), word.getWord()));
            word.setUsSoundUrlWoman(SecretUtil.decrypt(word.getUsSoundUrlWoman(), word.getWord()));

            word.setExpDetail(SecretUtil.decrypt(word.getExpDetail(), word.getWord()));
            word.setExpDouble(SecretUtil.decrypt(word.getExpDouble(), word.getWord()));

            word.setOftenSentence(SecretUtil.decrypt(word.getOftenSentence(), word.getWord()));
            word.setOftenPhrase(SecretUtil.decrypt(word.getOftenPhrase(), word.getWord()));
            word.setCollocation(SecretUtil.decrypt(word.getCollocation(), word.getWord()));

            word.setUsage(SecretUtil.decrypt(word.getUsage(), word.getWord()));
            word.setMistakes(SecretUtil.decrypt(word.getMistakes(), word.getWord()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
