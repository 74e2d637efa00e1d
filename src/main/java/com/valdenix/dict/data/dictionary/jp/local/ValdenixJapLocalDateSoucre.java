/*
 * Loads a Japanese dictionary entry from a downloaded local database and returns it through a
 * GetWordCallback on the main thread. getWord first requires the downloaded dictionary file to
 * exist and refuses a user whose pro time has passed. On a new thread it then reads the Index row
 * and decrypts its fields, reads the Content row and decrypts its fields, and joins both into one
 * word object. Every stored text field goes through the same static RC4 decrypt routine. One
 * lazily created instance holds both DAOs from the database singleton.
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
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSoucre;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.RC4Util;

import java.io.File;
import java.util.Date;

public class ValdenixJapLocalDateSoucre implements ValdenixJapDateSoucre {

    private static ValdenixJapLocalDateSoucre INSTANCE;
    private ValdenixJapIndexDao indexDao;
    private ValdenixJapContentDao contentDao;
    private Context context;

    private ValdenixJapLocalDateSoucre(Context context){

        this.context = context;
        indexDao = ValdenixJapDatabase.getInstance(context).getIndexDao();
        contentDao = ValdenixJapDatabase.getInstance(context).getContentDao();

    }

    /**
     * The first call creates the instance and fixes its context; later contexts are ignored.
     */
    public static ValdenixJapLocalDateSoucre getInstance(Context context){

        if(INSTANCE == null){
            INSTANCE = new ValdenixJapLocalDateSoucre(context);
        }

        return INSTANCE;

    }

    @Override
    public void getWord(String wordId, GetWordCallback callback) {

        User user = User.getUser();

        File file = new File(PathUtil.PATH_DOWNLOAD + "/DICT_JP_VALDENIX");

        // A null user passes this check. Only a signed-in user whose pro expiry is at or before
        // the current millisecond is refused, so an expiry equal to now already counts as expired.
        if( !file.exists() ||
            (user != null && user.getProTime().getTime() <= new Date().getTime())){
            callback.error();
            return;
        }

        new Thread(() -> {

            // The index is fetched first. A missing index posts an error and returns before the
            // content table is queried.
            Index index = indexDao.getIndex(wordId);

            if(index == null){
                new Handler(Looper.getMainLooper()).post(() -> callback.error());
                return;
            }
            index.setWord(decrypt(index.getWord()));
            index.setKana(decrypt(index.getKana()));
            index.setRomaji(decrypt(index.getRomaji()));
            index.setExpBase(decrypt(index.getExpBase()));
            index.setExpJP(decrypt(index.getExpJP()));

            // The content row uses the same wordId. Both rows must exist, or the caller gets error
            // instead of onload.
            Content content = contentDao.getContent(wordId);

            if(content == null){
                new Handler(Looper.getMainLooper()).post(() -> callback.error());
                return;
            }
            content.setExpCJ(decrypt(content.getExpCJ()));
            content.setExample(decrypt(content.getExample()));

            ValdenixJapWord word = new ValdenixJapWord();
            word.setIndex(index);
            word.setContent(content);

            // Success and both failure cases all reach the callback through the main looper.
            new Handler(Looper.getMainLooper()).post(() -> callback.onload(word));

        }).start();

    }

    // Each field is stored as "-"-separated RC4 chunks
    private static String decrypt(String data){

        String secretKey = "RC4_KEY_PLACEHOLDER";
        StringBuilder result = new StringBuilder();

        try{

            // Each chunk is decrypted separately and appended in order, so "a-b" yields decrypt(a)
            // followed by decrypt(b). Any exception returns only the chunks decoded so far; a null
            // field throws at split and comes back as an empty string.
            String[] dataArr = data.split("-");

            for (int i = 0; i < dataArr.length; i++) {

                result.append(RC4Util.decryString(dataArr[i],secretKey));

            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return result.toString();

    }

}
