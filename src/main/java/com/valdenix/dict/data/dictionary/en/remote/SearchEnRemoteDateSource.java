/*
 * Builds the suggestion items for a search keyword, and picks English-to-English or
 * Chinese-to-English search by whether TextUtil.isLetter accepts the keyword. English keywords
 * first query WORD_EN_VALDENIX by prefix, and fall back to Youdao's suggest endpoint when nothing
 * matches. Other keywords scrape that endpoint first and then query WORD_EN_VALDENIX by Chinese
 * explanation. Jsoup requests run on new threads, and their results are posted to the main looper
 * before the SearchResultCallback runs.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.objects.DictCnSearchResult;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.SearchEnDataSource;
import com.valdenix.dict.module.home.menus.search.items.ResultCn2EnItem;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.utils.TextUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.google.gson.Gson;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SearchEnRemoteDateSource implements SearchEnDataSource {

    /**
     * Set lazily by getInstance. The constructor ignores its Context, so the Context given on any
     * call has no effect.
     */
    public static SearchEnRemoteDateSource INSTANCE;

    public static SearchEnRemoteDateSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SearchEnRemoteDateSource(context);
        }
        return INSTANCE;
    }

    private SearchEnRemoteDateSource(Context context) {
    }

    /**
     * @param keywords 搜索关键词
     * @param callback 回调
     */
    @Override
    public void getSearchResult(String keywords, SearchResultCallback callback) {
        // Unless a current user exists and isProLearner, the markers are removed before the
        // language test. For example, ap*le? becomes aple, so for these users the markers never
        // influence which branch is taken.
        if (User.getUser() == null || !User.getUser().isProLearner()) {
            keywords = keywords.replace("*", "").replace("?", "");//普通用户去除模糊查询标记
        }
        // Keywords accepted by TextUtil.isLetter go to the prefix search. Anything else takes the
        // Chinese-to-English path.
        if (TextUtil.isLetter(keywords)) {
            searchFromValdenixByEn(keywords, callback);//英英搜索
        } else {
            searchFromYoudaoByCn(keywords, callback);//中译英搜索
        }
    }

    /**
     * 1.从大东编典获取响应的单词,英英查词
     * 2.如果匹配不到,则从有道搜索
     *
     * @param keyword  关键词
     * @param callback 回调
     */
    private void searchFromValdenixByEn(final String keyword, final SearchResultCallback callback) {
        // Three prefix queries cover the lowercase form, the uppercase form and the
        // TextUtil.upperFrist form of the keyword. They are joined with OR so that one request
        // returns rows matching any of them. For ap, the first two prefixes are ap and AP.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_VALDENIX");
        query.whereStartsWith("word", keyword.toLowerCase());
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("WORD_EN_VALDENIX");
        query1.whereStartsWith("word", keyword.toUpperCase());
        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("WORD_EN_VALDENIX");
        query2.whereStartsWith("word", TextUtil.upperFrist(keyword));
        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query);
        // A one-character keyword uses only the lowercase prefix and skips the ordering below. The
        // limit of 20 applies to the combined OR result.
        if (keyword.length() > 1) {
            queries.add(query1);
            queries.add(query2);
        }
        ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
        mainQuery.setLimit(20);//获取响应的条目
        if (keyword.length() > 1) mainQuery.addAscendingOrder("word");//首字母排序
        mainQuery.findInBackground((results, e) -> {
            // A null or empty list falls through to Youdao, so a prefix missing from the Parse
            // class can still produce suggestions.
            if (results != null && results.size() > 0) {
                callback.onLoad(packageToBaseItem(results));//返回结果
            } else {
                searchFromYoudaoByEn(keyword, callback);//搜索不到的，从有道获取
            }
        });
    }

    /**
     * 从大东编典获取响应的单词,中译英查词
     *
     * @param keyword  关键词
     * @param callback 回调
     */
    private void searchFromValdenixByCn(final String keyword, final SearchResultCallback callback) {
        // Matches rows whose expCN contains the keyword anywhere, highest wordLevel first, up to
        // 20. An empty result ends in onError with no further fallback.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_VALDENIX");
        query.whereContains("expCN", keyword);//包含关键词
        query.addDescendingOrder("wordLevel");//按词汇难度排序
        query.setLimit(20);//获取响应的条目
        query.findInBackground((list, e) -> {
            if (list != null && list.size() > 0) {
                callback.onLoad(packageToBaseItem(list));//返回结果
            } else {
                callback.onError();
            }
        });
    }

    /**
     * 从有道词典获取英英查词得到响应的内容
     *
     * @param keyword  关键词
     * @param callback 回调
     */
    private void searchFromYoudaoByEn(final String keyword, final SearchResultCallback callback) {
        // Jsoup's get blocks, so the fetch and the parse run on a new thread. Success and failure
        // are both posted to the main looper.
        new Thread(() -> {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Host", "dict.youdao.com");
                headers.put("Origin", "https://m.youdao.com");
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
                Map<String, String> data = new HashMap<>();
                data.put("type", "DESKDICT");
                data.put("num", "10");
                data.put("q", keyword);
                data.put("ver", "2.0");
                data.put("le", "eng");
                Document document = Jsoup.connect("https://dict.youdao.com/suggest")//有道搜索
                        .ignoreContentType(true)
                        .headers(headers)
                        .data(data)
                        .get();

                // Each item element supplies a title, used as the word, and an explain, used as
                // the Chinese meaning. The ValdenixEnWord is never saved; it only feeds a
                // ResultEn2EnItem.
                Elements elements = document.getElementsByTag("item");
                List<BaseItem> results = new ArrayList<>();
                for (Element element : elements) {
                    String word = element.getElementsByTag("title").text();
                    String expr = element.getElementsByTag("explain").text();
                    ValdenixEnWord valdenixEnWord = new ValdenixEnWord();
                    valdenixEnWord.setWord(word);
                    valdenixEnWord.setExpCN(expr);
                    ResultEn2EnItem resEn2EnItem = new ResultEn2EnItem(valdenixEnWord);
                    results.add(resEn2EnItem);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    // An empty suggestion list is reported as onError, not as an empty onLoad.
                    if (results.size() > 0) {
                        callback.onLoad(results);
                    } else {
                        callback.onError();
                    }
                });
            } catch (Exception e) {
                // Any exception, from the connection or from parsing, becomes one onError on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onError();
                });
            }
        }).start();
    }

    /**
     * 获取有道搜索词典结果
     *
     * @param keyword  关键词
     * @param callback 回调
     */
    private void searchFromYoudaoByCn(final String keyword, final SearchResultCallback callback) {
        // The callback fires twice. First it gets the Youdao items, or onError on an exception.
        // Then searchFromValdenixByCn reports its own result or onError.
        new Thread(() -> {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Host", "dict.youdao.com");
                headers.put("Origin", "https://m.youdao.com");
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
                Map<String, String> data = new HashMap<>();
                data.put("type", "DESKDICT");
                data.put("num", "10");
                data.put("q", keyword);
                data.put("ver", "2.0");
                data.put("le", "eng");
                Document document = Jsoup.connect("https://dict.youdao.com/suggest")//有道搜索
                        .ignoreContentType(true)
                        .headers(headers)
                        .data(data)
                        .get();

                Elements elements = document.getElementsByTag("item");
                List<BaseItem> results = new ArrayList<>();
                for (Element element : elements) {
                    String word = element.getElementsByTag("title").text();
                    String explain = element.getElementsByTag("explain").text();
                    // The item's title goes into setExplain as written. The cleaned explain text
                    // becomes the word list shown under it.
                    ResultCn2EnItem resultCn2EnItem = new ResultCn2EnItem();
                    resultCn2EnItem.setExplain(word);
                    try {
                        // Removes the last entry, from the last semicolon through the last
                        // ellipsis. For "a; b; c..." the range is 4 to 10, "; c..." is removed,
                        // and "a; b" remains.
                        int firstIndex = explain.lastIndexOf(";");
                        int lastIndex = explain.lastIndexOf("...");
                        String tmp = explain.substring(firstIndex, lastIndex + 3);
                        explain = explain.replace(tmp, "");
                    } catch (Exception ignored) {
                    }
                    // When the markers give no valid range, substring throws, the exception is
                    // ignored and explain stays whole. Semicolons become space-comma and the text
                    // is split on space-comma-space, so "a; b" yields a and b.
                    String[] wordCollects = explain.replace(";", " ,").split(" , ");
                    resultCn2EnItem.setWordCollects(wordCollects);
                    results.add(resultCn2EnItem);
                }

                // Unlike the English path, an empty list still goes to onLoad here.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onLoad(results);
                });
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onError();
                });
            }

            // Runs after the try/catch on this worker thread, so the Parse search starts whether
            // the Youdao request succeeded or failed.
            searchFromValdenixByCn(keyword, callback);//中译英的结果需要填写关键词由大东数据
        }).start();
    }


    /**
     * The suggestion response body is parsed as JSON into DictCnSearchResult and turned into
     * ValdenixEnWord items.
     */
    private void searchFromDictCn(final String keyword, final SearchResultCallback callback) {
        new Thread(() -> {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Host", "apis.dict.cn");
                headers.put("Referer", "http://dict.cn/");
                headers.put("Cookie", "dicthe=Ja8D4%2Fwonder; Hm_lvt_c02099862d294e963ee04d8f8a6f204f=1548671942,1549971401,1550042234; Hm_lpvt_c02099862d294e963ee04d8f8a6f204f=1550042234; __utma=7761447.1552212940.1548671942.1548671942.1550042234.2; __utmc=7761447; __utmz=7761447.1550042234.2.2.utmcsr=baidu|utmccn=(organic)|utmcmd=organic; __utmt=1; __utmb=7761447.1.10.1550042234");
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
                Map<String, String> data = new HashMap<>();
                data.put("q", keyword);
                data.put("dict", "dict");
                data.put("word", "dict");
                data.put("lt", "zh-cn");
                Document document = Jsoup.connect("http://apis.dict.cn/apis/suggestion.php")//dict.cn
                        .ignoreContentType(true)
                        .headers(headers)
                        .data(data)
                        .get();
                String body = document.text();
                DictCnSearchResult searchResult = new Gson().fromJson(body, DictCnSearchResult.class);
                List<ValdenixEnWord> results = new ArrayList<>();
                // Each entry of searchResult.s gives g as the word and e as the Chinese meaning.
                for (DictCnSearchResult.S item : searchResult.s) {
                    ValdenixEnWord valdenixWord = new ValdenixEnWord();
                    valdenixWord.setWord(item.g);
                    valdenixWord.setExpCN(item.e);
                    // Non-empty words have semicolons turned into space-comma and every ellipsis
                    // removed, so "a;b..." becomes "a ,b".
                    if (!TextUtils.isEmpty(valdenixWord.getWord())) {
                        String tmpStr = valdenixWord.getWord().replace(";", " ,");
                        tmpStr = tmpStr.replace("...", "");
                        valdenixWord.setWord(tmpStr);
                    }
                    results.add(valdenixWord);
                }

            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(callback::onError);
            }
        }).start();
    }

    /**
     * Wraps each ParseObject in a ResultEn2EnItem in query order, then empties the list it was
     * given, so callers must not read results after this call.
     */
    private List<BaseItem> packageToBaseItem(List<ParseObject> results) {
        List<BaseItem> list = new ArrayList<>();
        for (ParseObject result : results) {
            ResultEn2EnItem resEn2EnItem = new ResultEn2EnItem(result);
            list.add(resEn2EnItem);
        }
        results.clear();
        return list;
    }
}
