/*
 * Loads Japanese dictionary words from Parse, either one full word by id or every index row whose
 * written form or kana equals a string. getWord runs blocking queries on its own thread and posts
 * results to the main looper, while getWordIndex uses Parse's background find. As with the search
 * source, one instance lives in a static field and keeps the first Context it was given.
 */
package com.valdenix.dict.data.dictionary.jp.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote Japanese dictionary source that reads word index and content rows from the Parse classes
 * WORD_JP_VALDENIX_INDEX and WORD_JP_VALDENIX_CONTENT.
 */
public class ValdenixJapRemoteDateSource implements ValdenixJapDateSource {

    private Context context;
    private static ValdenixJapRemoteDateSource INSTANCE = null;

    private ValdenixJapRemoteDateSource(Context context) {
        this.context = context;
    }
    public static ValdenixJapRemoteDateSource getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new ValdenixJapRemoteDateSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(String wordId, final GetWordCallback callback) {
        // Runs on a new thread because getFirst blocks, and every callback is posted back to the
        // main looper.
        new Thread(()->{

            ValdenixJapWord word = new ValdenixJapWord();

            // The index row is required: getFirst throws when no row matches the id, and any
            // failure here posts error and returns before the content query runs.
            try {
                ParseQuery query = new ParseQuery("WORD_JP_VALDENIX_INDEX");
                query.whereEqualTo("wordId", wordId);
                ParseObject object = query.getFirst();
                Index index = new Index(object);
                word.setIndex(index);
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(callback::error);
                e.printStackTrace();
                return;
            }
            // The content row is optional: a failure is only logged, and the word is still
            // delivered without a Content set on it.
            try {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_JP_VALDENIX_CONTENT");
                query.whereEqualTo("wordId", wordId);
                ParseObject object = query.getFirst();
                Content content = new Content(object);
                word.setContent(content);
            } catch (Exception apiException) {
                apiException.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(()->callback.onload(word));
        }).start();


    }

    @Override
    public void getWordIndex(String word, GetWordIndexCallback callback) {

        List<Index> indexes = new ArrayList<>();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_JP_VALDENIX_INDEX");
        query.whereEqualTo("word", word);

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("WORD_JP_VALDENIX_INDEX");
        query2.whereEqualTo("kana", word);

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query);
        queries.add(query2);

        // Combines the two equality queries with OR, so an index row is found when either its word
        // column or its kana column equals the input.
        ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
        mainQuery.findInBackground((objects, e) -> {
            if (e != null) {
                e.printStackTrace();
                callback.error();
                return;
            }
            // If the loop throws, the exception is caught and the indexes gathered so far are
            // still delivered through onload.
            try{
                for(ParseObject object : objects) {

                    Index index = new Index(object);
                    indexes.add(index);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            callback.onload(indexes);
        });
    }
}
