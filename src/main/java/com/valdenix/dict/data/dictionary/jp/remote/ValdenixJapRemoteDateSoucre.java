/*
 * Fetches a Japanese entry from a Parse backend on a new thread and posts the assembled word back
 * to the main thread. It queries an index class and then a content class, each filtered by wordId.
 * If the index query fails, error is reported and the thread stops. If only the content query
 * fails, the exception is just logged, and onload still fires with a word whose content was never
 * set. This source does no user check and no decryption.
 */
package com.valdenix.dict.data.dictionary.jp.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSoucre;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class ValdenixJapRemoteDateSoucre implements ValdenixJapDateSoucre {

    private static ValdenixJapRemoteDateSoucre INSTANCE;
    private Context context;

    public static ValdenixJapRemoteDateSoucre getInstance(Context context){

        if(INSTANCE == null){
            INSTANCE = new ValdenixJapRemoteDateSoucre(context);
        }

        return INSTANCE;

    }

    /**
     * The first getInstance call creates the instance and keeps its context; later calls reuse it.
     */
    private ValdenixJapRemoteDateSoucre(Context context){
        this.context = context;
    }

    @Override
    public void getWord(String wordId,GetWordCallback callback) {

        new Thread(() -> {

            ValdenixJapWord word = new ValdenixJapWord();

            try{

                ParseQuery<ParseObject> indexQuery = new ParseQuery<>("WORD_JP_VALDENIX_INDEX");
                indexQuery.whereEqualTo("wordId",wordId);
                // getFirst blocks on the network and throws a ParseException when no object
                // matches, which sends control to the catch and ends the lookup with error.
                ParseObject indexParseObject = indexQuery.getFirst();
                word.setIndex(new Index(indexParseObject));

            }
            catch (Exception e){
                new Handler(Looper.getMainLooper()).post(callback::error);
                e.printStackTrace();
                return;
            }

            try{

                ParseQuery<ParseObject> contentQuery = new ParseQuery<>("WORD_JP_VALDENIX_CONTENT");
                contentQuery.whereEqualTo("wordId",wordId);
                // A missing content row is not fatal here: the catch below only logs it, so the
                // word is delivered without content.
                ParseObject contentParseObject = contentQuery.getFirst();
                word.setContent(new Content(contentParseObject));

            }
            catch (Exception e){
               e.printStackTrace();
            }

            new Handler(Looper.getMainLooper()).post(() -> callback.onload(word));

        }).start();

    }

}
