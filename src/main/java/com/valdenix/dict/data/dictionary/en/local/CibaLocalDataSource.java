/*
 * Looks up a single word in CibaDatabase for pro learners only, with no check for a downloaded
 * file. The DAO query and the SecretUtil decoding, keyed by the entry's own word, run on a new
 * thread. The outcome is posted to the main looper without delay.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.CibaDao;
import com.valdenix.dict.data.dictionary.en.local.database.CibaDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.valdenix.dict.data.dictionary.en.source.CibaDataSource;
import com.valdenix.dict.utils.SecretUtil;

public class CibaLocalDataSource implements CibaDataSource {
    private static CibaLocalDataSource INSTANCE = null;
    private CibaDao cibaDao;

    public static CibaLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CibaLocalDataSource(context);
        }
        return INSTANCE;
    }

    private CibaLocalDataSource(Context context) {
        cibaDao = CibaDatabase.getInstance(context).getCibaDao();
    }


    @Override
    public void getWord(String keywords, GetWordCallback callback) {
        User user = User.getUser();
        // A missing or non-pro user gets onError synchronously, before any thread is started.
        if (user == null || !user.isProLearner()) {
            callback.onError();
            return;
        }
        new Thread(() -> {
            CibaWord cibaWord = cibaDao.getWord(keywords);
            decrypt(cibaWord);
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only a null row counts as an error here; an entry with an empty word is still
                // passed to onLoad.
                if (cibaWord == null) {
                    callback.onError();
                } else {
                    callback.onLoad(cibaWord);
                }
            });
        }).start();
    }

    private void decrypt(CibaWord cibaWord) {
        // A missing row is left undecoded for getWord to report as onError.
        if (cibaWord == null) {
            return;
        }
        try {
            cibaWord.setPhoneticUs(SecretUtil.decrypt(cibaWord.getPhoneticUs(), cibaWord.getWord()));
            cibaWord.setPhoneticUk(SecretUtil.decrypt(cibaWord.getPhoneticUk(), cibaWord.getWord()));
            cibaWord.setSoundUsUrl(SecretUtil.decrypt(cibaWord.getSoundUsUrl(), cibaWord.getWord()));
            cibaWord.setSoundUkUrl(SecretUtil.decrypt(cibaWord.getSoundUkUrl(), cibaWord.getWord()));
            cibaWord.setCollins(SecretUtil.decrypt(cibaWord.getCollins(), cibaWord.getWord()));
            cibaWord.setExpEn2Cn(SecretUtil.decrypt(cibaWord.getExpEn2Cn(), cibaWord.getWord()));
        } catch (Exception e) {
            // A failure partway through leaves the earlier fields decoded and the later ones as
            // stored, and the entity is still delivered.
            e.printStackTrace();
        }
    }
}
