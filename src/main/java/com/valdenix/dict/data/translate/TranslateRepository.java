/*
 * Turns one translate call into one engine request and a single result string. translate routes by
 * engine id, and most engines run a blocking Jsoup request on a new thread, parse the reply with
 * Gson into a result entity or a raw JSON tree, and flatten the pieces with join into
 * newline-separated text. code maps the shared language numbering to each engine's own codes. body
 * turns any status other than 200 into an exception. A blank result and any exception thrown while
 * requesting or parsing both end in onError. Apart from the singleton itself, the only mutable
 * state shared between calls is the Caiyun token pair, which is read and reset under the instance
 * lock.
 */
package com.valdenix.dict.data.translate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.translate.entity.BaiduDictResult;
import com.valdenix.dict.data.translate.entity.BaiduTransResult;
import com.valdenix.dict.data.translate.entity.BingResult;
import com.valdenix.dict.data.translate.entity.CibaResult;
import com.valdenix.dict.data.translate.entity.SougouResult;
import com.valdenix.dict.data.translate.entity.TencentResult;
import com.valdenix.dict.data.translate.entity.YoudaoResult;
import com.valdenix.dict.data.translate.source.TranslateSource;
import com.valdenix.dict.module.functions.translate.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Translates a text with one of the engines of Constant.SOURCE_*. Engines 0-7 are asked over HTTP on
 * a worker thread, DeepL (8) through the hidden WebView of DeppLRepository and Caiyun (9) with the JWT
 * of CaiyuUtil. Every callback is delivered on the main thread, whatever thread the call came from.
 */
public class TranslateRepository implements TranslateSource {

    private static TranslateRepository INSTANCE;

    /**
     * Sent as the User-Agent header on every request built by connect.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36";
    /**
     * Jsoup timeout in milliseconds, so each request may take up to 10 seconds before it throws
     * and reaches onError.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Used only when translateByDeepL has to create DeppLRepository.
     */
    private Context context;
    /**
     * Bound to the main looper. Every result, error and language answer of this class is posted
     * through it.
     */
    private Handler mainHandler;
    /**
     * One Gson instance serves all worker threads, which Gson supports because it is thread-safe.
     */
    private Gson gson;

    /**
     * Caiyun's browser id and the JWT issued for it; both are dropped after a failed request so the
     * next one asks for a new token.
     */
    private String caiyunBrowserId;
    private String caiyunJwt;

    /**
     * Only the first call creates the instance; later contexts are ignored.
     */
    public static TranslateRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TranslateRepository(context);
        }
        return INSTANCE;
    }

    private TranslateRepository(Context context) {
        // The application context is preferred so that the long-lived singleton does not keep a
        // shorter-lived Context alive. The given context is kept only when getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    @Override
    public void translate(int engine_id, String content, int language_from, int language_to, TranslateCallback callback) {
        // DeepL skips the worker thread, because its WebView work is posted to the main thread
        // instead.
        if (engine_id == Constant.SOURCE_DEEPL) {
            translateByDeepL(content, language_from, language_to, callback);
            return;
        }
        // Each call starts its own thread with no pool or queue. Concurrent calls run in parallel,
        // and their callbacks may arrive in any order.
        new Thread(() -> {
            try {
                String result;
                switch (engine_id) {
                    // Both ids send the same request through translateByYoudao.
                    case Constant.SOURCE_YOUDAO_WEB:
                    case Constant.SOURCE_YOUDAO_H5:
                        result = translateByYoudao(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_CIBA:
                        result = translateByCiba(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_TENCENT:
                        result = translateByTencent(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_BING:
                        result = translateByBing(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_BAIDU:
                        result = translateByBaidu(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_SOUGOU:
                        result = translateBySougou(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_GOOGLE:
                        result = translateByGoogle(content, language_from, language_to);
                        break;
                    case Constant.SOURCE_CAIYUN:
                        result = translateByCaiyun(content, language_from, language_to);
                        break;
                    // The throw happens inside the try, so an unknown id reaches onError instead
                    // of ending the thread silently. SOURCE_DEEPL never gets here because it
                    // returned above.
                    default:
                        throw new IllegalArgumentException("unknown translate engine " + engine_id);
                }
                // Whitespace-only text such as " \n" also counts as no translation.
                if (result == null || result.trim().isEmpty()) {
                    postError(callback, "empty translation");
                } else {
                    final String text = result;
                    mainHandler.post(() -> callback.onload(text));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Some exceptions, NullPointerException for instance, may carry no message.
                // toString then gives at least the class name, so onError never receives null.
                postError(callback, e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }).start();
    }

    /**
     * Answers 2 (Japanese) when the text holds kana, 0 (Chinese) when it holds CJK ideographs, and 1
     * (English) otherwise. Needs no network; the answer is still posted to the main thread.
     */
    @Override
    public void checkLanguage(String content, CheckLanguageCallback callback) {
        // Trace of the checks: "hello" stays 1 (English). For "中文" an ideograph sets the flag, so
        // the answer is 0 (Chinese). For "漢字かな" the ideographs set the flag, then the kana gives 2
        // (Japanese), which wins. A null content is scanned as "" and answers 1.
        int language = Constant.LANGUAGE_EN;
        boolean hasIdeograph = false;
        String text = content == null ? "" : content;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA
                    || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
                language = Constant.LANGUAGE_JP;
                // Kana settles the answer, so the scan stops. Ideographs already seen, and any
                // text after this character, cannot change it.
                break;
            }
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                hasIdeograph = true;
            }
        }
        // Only text with ideographs and no kana becomes Chinese. Scripts not checked above, such
        // as Hangul, fall through to English.
        if (language != Constant.LANGUAGE_JP && hasIdeograph) language = Constant.LANGUAGE_CN;
        final int result = language;
        mainHandler.post(() -> callback.callback(result));
    }

    private void postError(TranslateCallback callback, String msg) {
        mainHandler.post(() -> callback.onError(msg));
    }

    /**
     * The engine's code of a language: codes[0] for automatic (-1), then Chinese, English, Japanese.
     */
    private static String code(int language, String... codes) {
        // The index is language + 1. code(-1, "auto", "zh", "en", "ja") gives codes[0], "auto",
        // and code(2, ...) gives codes[3], "ja". Each call must pass four codes. A language
        // outside -1..2 throws ArrayIndexOutOfBoundsException, which every caller's try turns into
        // onError.
        return codes[language + 1];
    }

    private Connection connect(String url) {
        // ignoreContentType keeps Jsoup from rejecting JSON replies as an unsupported MIME type.
        // ignoreHttpErrors returns error statuses as responses instead of throwing, so body can
        // raise its own message.
        return Jsoup.connect(url)
                .ignoreContentType(true)
                .ignoreHttpErrors(true)
                .userAgent(USER_AGENT)
                .timeout(TIMEOUT);
    }

    private String body(Connection connection) throws Exception {
        Connection.Response response = connection.execute();
        // Only exactly 200 is accepted. Any other status, other 2xx codes included, becomes an
        // exception naming the status and the final URL.
        if (response.statusCode() != 200) {
            throw new Exception("HTTP " + response.statusCode() + " " + response.url());
        }
        return response.body();
    }

    /**
     * Null lists and null parts are skipped, and "\n" goes only between kept parts. ["a", null,
     * "b"] gives "a\nb". A list of only nulls gives "", which translate reports as an empty
     * translation.
     */
    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        if (parts == null) return "";
        for (String part : parts) {
            if (part == null) continue;
            if (builder.length() > 0) builder.append("\n");
            builder.append(part);
        }
        return builder.toString();
    }

    // ---------- 0 有道 ----------
    private String translateByYoudao(String content, int from, int to) throws Exception {
        String json = body(connect("https://fanyi.youdao.com/translate")
                .data("from", code(from, "AUTO", "zh-CHS", "en", "ja"))
                .data("to", code(to, "AUTO", "zh-CHS", "en", "ja"))
                .data("q", content)
                .method(Connection.Method.GET));
        YoudaoResult result = gson.fromJson(json, YoudaoResult.class);
        // Gson returns null for an empty body, and that null is passed on to translate's empty
        // check.
        return result == null ? null : join(result.translateResult);
    }

    // ---------- 2 金山 ----------
    /**
     * A single word gives its meanings (word_mean), one word class a line; any other text the
     * translation (out).
     */
    private String translateByCiba(String content, int from, int to) throws Exception {
        String json = body(connect("https://fy.iciba.com/ajax.php")
                .data("a", "fy")
                .data("f", code(from, "auto", "zh", "en", "ja"))
                .data("t", code(to, "auto", "zh", "en", "ja"))
                .data("w", content)
                .method(Connection.Method.GET));
        CibaResult result = gson.fromJson(json, CibaResult.class);
        if (result == null || result.content == null) return null;
        // A non-empty word_mean list wins. Otherwise out is returned as it is, even when it is
        // null.
        if (result.content.word_mean != null && !result.content.word_mean.isEmpty()) {
            return join(result.content.word_mean);
        }
        return result.content.out;
    }

    // ---------- 3 腾讯 ----------
    private String translateByTencent(String content, int from, int to) throws Exception {
        // Each engine has its own code table. This one uses "jp" for Japanese, where most of the
        // others send "ja".
        String json = body(connect("https://fanyi.qq.com/api/translate")
                .data("source", code(from, "auto", "zh", "en", "jp"))
                .data("target", code(to, "auto", "zh", "en", "jp"))
                .data("sourceText", content)
                .method(Connection.Method.POST));
        TencentResult result = gson.fromJson(json, TencentResult.class);
        if (result == null || result.translate == null || result.translate.records == null) return null;
        List<String> texts = new ArrayList<>();
        // A record whose targetText is null is dropped by join. A null record in the list throws a
        // NullPointerException, which translate's catch reports.
        for (TencentResult.Translate.Record record : result.translate.records) {
            texts.add(record.targetText);
        }
        return join(texts);
    }

    // ---------- 4 必应 ----------
    private String translateByBing(String content, int from, int to) throws Exception {
        String json = body(connect("https://cn.bing.com/ttranslatev3")
                .data("fromLang", code(from, "auto-detect", "zh-Hans", "en", "ja"))
                .data("to", code(to, "auto-detect", "zh-Hans", "en", "ja"))
                .data("text", content)
                .method(Connection.Method.POST));
        BingResult result;
        // A top-level array holds the object at index 0.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() == 0) return null;
            result = gson.fromJson(array.get(0), BingResult.class);
        } else {
            result = gson.fromJson(element, BingResult.class);
        }
        if (result == null || result.translations == null || result.translations.isEmpty()) return null;
        // Only the first translation is used. Any later entries are ignored.
        return result.translations.get(0).text;
    }

    // ---------- 5 百度 ----------
    /**
     * The translated lines, then for a single word its core dictionary meanings.
     */
    private String translateByBaidu(String content, int from, int to) throws Exception {
        String json = body(connect("https://fanyi.baidu.com/transapi")
                .data("from", code(from, "auto", "zh", "en", "jp"))
                .data("to", code(to, "auto", "zh", "en", "jp"))
                .data("query", content)
                .method(Connection.Method.GET));
        BaiduTransResult result = gson.fromJson(json, BaiduTransResult.class);
        if (result == null || result.trans_result == null) return null;
        List<String> texts = new ArrayList<>();
        for (BaiduTransResult.TransResult transResult : result.trans_result) {
            texts.add(transResult.dst);
        }
        String text = join(texts);
        // The same JSON is parsed a second time into the dictionary shape. That parse has its own
        // try, so a failure there cannot discard the translation already built.
        BaiduDictResult dict;
        try {
            dict = gson.fromJson(json, BaiduDictResult.class);
        } catch (Exception e) {
            // dict_result in another shape (an empty list, say) adds nothing to the translation.
            dict = null;
        }
        if (dict != null && dict.dict_result != null && dict.dict_result.simple_means != null
                && dict.dict_result.simple_means.tags != null && dict.dict_result.simple_means.tags.core != null
                && !dict.dict_result.simple_means.tags.core.isEmpty()) {
            StringBuilder core = new StringBuilder();
            for (String mean : dict.dict_result.simple_means.tags.core) {
                // Core meanings share one line, separated by the full-width "；". Lines ["x"] with
                // core ["a", "b"] give "x\na；b".
                if (core.length() > 0) core.append("；");
                core.append(mean);
            }
            text += "\n" + core;
        }
        return text;
    }

    // ---------- 6 搜狗 ----------
    private String translateBySougou(String content, int from, int to) throws Exception {
        String json = body(connect("https://fanyi.sogou.com/reventondc/translateV2")
                .data("from", code(from, "auto", "zh-CHS", "en", "ja"))
                .data("to", code(to, "auto", "zh-CHS", "en", "ja"))
                .data("text", content)
                .method(Connection.Method.POST));
        SougouResult result = gson.fromJson(json, SougouResult.class);
        if (result == null || result.translate == null) return null;
        return result.translate.dit;
    }

    // ---------- 7 谷歌 ----------
    /**
     * The reply is an array whose first element lists the segments as [translation, source, ...].
     */
    private String translateByGoogle(String content, int from, int to) throws Exception {
        String json = body(connect("https://translate.googleapis.com/translate_a/single")
                .data("client", "gtx")
                .data("dt", "t")
                .data("sl", code(from, "auto", "zh-CN", "en", "ja"))
                .data("tl", code(to, "auto", "zh-CN", "en", "ja"))
                .data("q", content)
                .method(Connection.Method.GET));
        // getAsJsonArray throws IllegalStateException when the top level is not an array, and
        // translate reports it through onError.
        JsonArray root = JsonParser.parseString(json).getAsJsonArray();
        if (root.size() == 0 || !root.get(0).isJsonArray()) return null;
        List<String> texts = new ArrayList<>();
        for (JsonElement segment : root.get(0).getAsJsonArray()) {
            // A segment is skipped when it is not an array, is empty, or starts with JSON null.
            // Each kept segment's translation becomes its own line in the output of join.
            if (segment.isJsonArray() && segment.getAsJsonArray().size() > 0
                    && !segment.getAsJsonArray().get(0).isJsonNull()) {
                texts.add(segment.getAsJsonArray().get(0).getAsString());
            }
        }
        return join(texts);
    }

    // ---------- 8 DeepL ----------
    /**
     * The WebView of DeppLRepository lives on the main thread; it is created here when the
     * application did not create it at start. Only the latest request is answered, maybe more than
     * once.
     */
    private void translateByDeepL(String content, int from, int to, TranslateCallback callback) {
        // Creation, code mapping and the request all run inside this posted task. An exception
        // from any of them, including an out-of-range language, is reported by onError on the main
        // thread.
        mainHandler.post(() -> {
            try {
                DeppLRepository deepL = DeppLRepository.getInstance();
                if (deepL == null) deepL = DeppLRepository.init(context);
                deepL.translate(content, code(from, "auto", "zh", "en", "ja"), code(to, "auto", "zh", "en", "ja"), result -> {
                    // Applies the same blank check as the worker path, so every engine treats an
                    // empty translation alike.
                    if (result == null || result.trim().isEmpty()) {
                        callback.onError("empty translation");
                    } else {
                        callback.onload(result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        });
    }

    // ---------- 9 彩云 ----------
    /**
     * Each line is sent as one source entry; the encoded targets are turned back into text by
     * CaiyuUtil.handle.
     */
    private String translateByCaiyun(String content, int from, int to) throws Exception {
        String jwt;
        String browserId;
        // The lock makes concurrent Caiyun calls share one token. Only a call that finds no token
        // creates the id and the JWT. If generate returns null, the id is cleared too, so both
        // fields stay null together and the next call tries again.
        synchronized (this) {
            if (caiyunJwt == null) {
                caiyunBrowserId = CaiyuUtil.getBrowserId();
                caiyunJwt = CaiyuUtil.generate(caiyunBrowserId);
                if (caiyunJwt == null) {
                    caiyunBrowserId = null;
                    throw new Exception("no caiyun token");
                }
            }
            // The pair is copied to locals while the lock is held, so this request uses a matching
            // id and token even if another thread resets the fields meanwhile.
            jwt = caiyunJwt;
            browserId = caiyunBrowserId;
        }

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json, text/plain, */*");
        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("origin", "https://fanyi.caiyunapp.com");
        header.put("version", "1.1.0");
        header.put("X-Authorization", "token:YOUR_CAIYUN_TOKEN");
        header.put("T-Authorization", jwt);

        Map<String, Object> post = new HashMap<>();
        // "a\n\nb\n" becomes ["a", "", "b"], because String.split drops trailing empty strings. A
        // null content throws a NullPointerException here, which translate reports.
        post.put("source", Arrays.asList(content.split("\n")));
        // Two codes joined by "2": from -1 to 0 gives "auto2zh", and from 1 to 2 gives "en2ja".
        post.put("trans_type", code(from, "auto", "zh", "en", "ja") + "2" + code(to, "auto", "zh", "en", "ja"));
        post.put("request_id", "web_fanyi");
        post.put("media", "text");
        post.put("os_type", "web");
        post.put("dict", true);
        post.put("cached", true);
        post.put("replaced", true);
        post.put("browser_id", browserId);

        String json;
        try {
            json = body(connect("https://api.interpreter.caiyunai.com/v1/translator")
                    .headers(header)
                    .requestBody(gson.toJson(post))
                    .method(Connection.Method.POST));
        } catch (Exception e) {
            synchronized (this) {
                // The token is cleared only if it is still the one this request used, so a token
                // another thread obtained meanwhile is kept. Only request failures clear it. Parse
                // failures below leave it in place.
                if (jwt.equals(caiyunJwt)) {
                    caiyunJwt = null;
                    caiyunBrowserId = null;
                }
            }
            // The exception is rethrown so that translate's catch reports it through onError.
            throw e;
        }
        JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
        JsonElement target = reply.get("target");
        if (target == null || target.isJsonNull()) return null;
        List<String> texts = new ArrayList<>();
        if (target.isJsonArray()) {
            for (JsonElement element : target.getAsJsonArray()) {
                // Each target entry becomes one line. A non-string entry makes getAsString throw,
                // and the call ends in onError.
                texts.add(CaiyuUtil.handle(element.getAsString()));
            }
        } else {
            texts.add(CaiyuUtil.handle(target.getAsString()));
        }
        return join(texts);
    }
}
