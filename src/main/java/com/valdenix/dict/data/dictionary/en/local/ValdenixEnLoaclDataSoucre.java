/*
 * Looks up an English dictionary entry by word id and hands it to a GetWordCallback. getWord
 * chooses a path by whether a downloaded dictionary file exists under the download folder. If it
 * exists, the offline path checks that the current user is a pro learner, reads the row through
 * the DAO on a new thread, decrypts its text fields and posts the result back on the main looper.
 * If it does not exist, the cache path reports an error straight away. One lazily created instance
 * holds the DAO taken from the database singleton.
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
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSoucre;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SecretUtil;

import java.io.File;

public class ValdenixEnLoaclDataSoucre implements ValdenixEnDateSoucre {

    private static ValdenixEnLoaclDataSoucre INSTANCE;

    private ValdenixDao valdenixDao;

    /**
     * The instance is built on the first call and reused afterwards, so the Context passed on
     * later calls is ignored.
     */
    public static ValdenixEnLoaclDataSoucre getInstance(Context context){

        if(INSTANCE == null){
            INSTANCE = new ValdenixEnLoaclDataSoucre(context);
        }

        return INSTANCE;

    }

    private ValdenixEnLoaclDataSoucre(Context context){

        // The DAO comes from the database singleton, which is opened with the first caller's
        // context.
        valdenixDao = ValdenixDatabase.getInstance(context).getValdenixDao();

    }

    @Override
    public void getWord(String wordId, GetWordCallback callback) {

        // Only the existence of this file decides the branch; its contents are never read here.
        File file = new File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX");

        if(file.exists()){
            getWordFromOfflineDict(wordId, callback);
        }
        else{
            getWordFromLocalCache(wordId, callback);
        }

    }

    public void addWord(ValdenixEnWord word){

        new Thread(() -> {

            if(valdenixDao.getWord(word.getWord()) != null){}

        }).start();


    }

    /**
     * Reports an error synchronously on the caller's thread without touching the database, so
     * every lookup made while the dictionary file is absent ends in onError.
     */
    private void getWordFromLocalCache(String wordId,GetWordCallback callback){

        callback.onError();

    }

    private void getWordFromOfflineDict(String wordId, GetWordCallback callback){

        // The pro check runs on the caller's thread before any background work. A missing user or
        // a non-pro user gets onError synchronously, and no thread is started.
        User user = User.getUser();

        if(user == null || !user.isProLearner()){

            callback.onError();

            return;

        }

        new Thread(() -> {

            // The query runs off the main thread. When no row matches and the DAO returns null,
            // the first getter inside decrypt throws, the catch logs it, and null comes back here.
            ValdenixEnWord word = decrypt(valdenixDao.getWord(wordId));

            // On this path the callback always runs on the main thread, whichever way the lookup
            // ends.
            new Handler(Looper.getMainLooper()).post(() -> {

                // A null word (no row) and an empty headword both end in onError.
                if(word != null && !word.getWord().equals("")){
                    callback.onLoad(word);
                }
                else{
                    callback.onError();
                }

            });

        }).start();

    }

    /**
     * Decodes the word in place and returns the same object. A non-empty
     * ConvertUtil.MAP_VALDENIX_EN selects map-based decoding; otherwise SecretUtil is used, keyed
     * by the headword. expCN is decoded only in the map branch and is left as stored in the other.
     */
    private ValdenixEnWord decrypt(ValdenixEnWord word){

        // An exception stops decoding partway through. Fields already set stay decoded, later ones
        // stay encoded, and the partly decoded word is still returned.
        try{

            if(!TextUtils.isEmpty(ConvertUtil.MAP_VALDENIX_EN)){

                word.setPhoneticUk(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getPhoneticUk()));
                word.setPhoneticUs(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getPhoneticUs()));
                word.setExpCN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getExpCN()));
                word.setExpEN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getExpEN()));
                word.setShape(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getShape()));
                word.setSyllable(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getSyllable()));
                word.setSentence(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getSentence()));
                word.setSynonym(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getSynonym()));
                word.setAntonym(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getAntonym()));
                word.setWordRoot(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getWordRoot()));
                word.setWordOrigin(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN,word.getWordOrigin()));

            }
            else{

                // The headword is left as stored and serves as the key for every other field in
                // this branch.
                word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(),word.getWord()));
                word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(),word.getWord()));
                word.setExpEN(SecretUtil.decrypt(word.getExpEN(),word.getWord()));
                word.setShape(SecretUtil.decrypt(word.getShape(),word.getWord()));
                word.setSyllable(SecretUtil.decrypt(word.getSyllable(),word.getWord()));
                word.setSentence(SecretUtil.decrypt(word.getSentence(),word.getWord()));
                word.setSynonym(SecretUtil.decrypt(word.getSynonym(),word.getWord()));
                word.setAntonym(SecretUtil.decrypt(word.getAntonym(),word.getWord()));
                word.setWordRoot(SecretUtil.decrypt(word.getWordRoot(),word.getWord()));
                word.setWordOrigin(SecretUtil.decrypt(word.getWordOrigin(),word.getWord()));

            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return word;

    }

}
