/*
 * Runs a Japanese keyword search through the Parse cloud function searchJapanese and returns the
 * results as Index entries. One instance is cached in a static field, so it keeps the Context
 * passed to the first getInstance call.
 */
package com.valdenix.dict.data.dictionary.jp.remote;

import android.content.Context;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.SearchJapDataSource;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchJapRemoteDateSource implements SearchJapDataSource {

    private Context context;
    private static SearchJapRemoteDateSource INSTANCE = null;
    public static SearchJapRemoteDateSource getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new SearchJapRemoteDateSource(context);
        }
        return INSTANCE;
    }
    private SearchJapRemoteDateSource(Context context) {
        this.context = context;
    }

    @Override
    public void search(String keywords, SearchCallback callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("keywords", keywords);
        // The keywords go to the cloud function as its only parameter. On success, each returned
        // ParseObject is wrapped in an Index, the source list is emptied, and onload receives the
        // new list. Any exception calls only error.
        ParseCloud.callFunctionInBackground("searchJapanese", params, (FunctionCallback<List<ParseObject>>) (objects, e) -> {
            if(e == null) {
                List<Index> indexes = new ArrayList<>();

                for(ParseObject object : objects){
                    Index index = new Index(object);
                    indexes.add(index);
                }

                objects.clear();
                callback.onload(indexes);
            } else {
                callback.error();
            }
        });
    }
}
