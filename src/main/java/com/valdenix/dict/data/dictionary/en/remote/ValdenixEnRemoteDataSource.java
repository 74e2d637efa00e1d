/*
 * Fetches a full English word entry, first by exact match in the WORD_EN_VALDENIX Parse class and
 * otherwise from the Youdao crawler. When the crawler returns no Chinese meaning, the keyword is
 * sent to TranslateRepository and the translation is combined with Youdao's phonetics. Fallback
 * entries are built on a new thread and packed into an unsaved ParseObject. That object becomes a
 * ValdenixEnWord, which is posted to the main looper.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.crawler.dict.en.Youdao;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.data.translate.TranslateRepository;
import com.valdenix.dict.data.translate.source.TranslateSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class ValdenixEnRemoteDataSource implements ValdenixEnDateSource {

    private static ValdenixEnRemoteDataSource INSTANCE;

    /**
     * Obtained once in the constructor and used only for the translation fallback.
     */
    private TranslateRepository translRepository;
    private Context context;

    public static ValdenixEnRemoteDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ValdenixEnRemoteDataSource(context);
        }
        return INSTANCE;
    }

    private ValdenixEnRemoteDataSource(Context context) {
        this.translRepository = TranslateRepository.getInstance(context);
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_VALDENIX");
        query.whereEqualTo("word", keywords);
        // Any exception from getFirstInBackground, including a missing row, sends the lookup to
        // Youdao.
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                getWordFromYoudao(keywords, callback);
            } else {
                callback.onLoad(new ValdenixEnWord(object));
            }
        });
    }

    private void getWordFromYoudao(final String keywords, final GetWordCallback callback) {
        new Thread(() -> {
            // The crawler is created on the worker thread. Its getters are read here and again
            // inside the translation callback, which closes over this instance.
            Youdao youdao = new Youdao(keywords);
            if (youdao.getExpCN().equals("")) {//无法直接识别,使用翻译
                translRepository.translate(2, keywords, 1, 0, new TranslateSource.TranslateCallback() {
                    @Override
                    public void onload(String expCN) {
                        //把结果和有道结果合并
                        ParseObject object = new ParseObject("");
                        // The typed keyword is stored as the word because Youdao returned no
                        // meaning for it. The ParseObject is not saved here; it only carries
                        // fields into ValdenixEnWord.
                        object.put("word", keywords);
                        // Square brackets in the phonetic are replaced with slashes, so [tɛst]
                        // becomes /tɛst/.
                        object.put("phoneticUs", youdao.getPhoneticUs().replace("[", "/").replace("]", "/"));//美式音标
                        object.put("phoneticUk", youdao.getPhoneticUk().replace("[", "/").replace("]", "/"));//英式音标
                        object.put("expCN", expCN);//中文释义
                        final ValdenixEnWord valdenixEnWord = new ValdenixEnWord(object);
                        // Posting makes the callback run on the main thread, whichever thread
                        // delivers onload.
                        new Handler(Looper.getMainLooper()).post(() -> callback.onLoad(valdenixEnWord));
                    }

                    @Override
                    public void onError(String msg) {
                        // A translation failure ends the lookup with onError, and the crawler's
                        // phonetics are dropped.
                        new Handler(Looper.getMainLooper()).post(callback::onError);
                    }
                });
            } else {
                // Youdao supplied a meaning, so its own word spelling, phonetics and Chinese
                // meaning are used directly, with no translation call.
                ParseObject object = new ParseObject("");
                object.put("word", youdao.getWord());
                object.put("phoneticUs", youdao.getPhoneticUs().replace("[", "/").replace("]", "/"));//美式音标
                object.put("phoneticUk", youdao.getPhoneticUk().replace("[", "/").replace("]", "/"));//英式音标
                object.put("expCN", youdao.getExpCN());//中文释义
                final ValdenixEnWord valdenixEnWord = new ValdenixEnWord(object);
                new Handler(Looper.getMainLooper()).post(() -> callback.onLoad(valdenixEnWord));
            }
        }).start();
    }
}
