/*
 * Runs translations through a hidden WebView that loads the DeepL translator page, with the source
 * language, target language and text in the URL fragment. After the first full page load it
 * injects jQuery from assets plus a listener that writes each shown translation to the console
 * with a "{@}" prefix. The chrome client catches those console lines and hands the text to the
 * callback set by the latest translate call. Image, stylesheet and google requests are answered
 * empty. init must run before getInstance returns anything but null.
 */
package com.valdenix.dict.data.translate;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdenix.dict.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DeppLRepository {
    /**
     * The single shared instance, created by the first init call; later init calls ignore their
     * context.
     */
    private static DeppLRepository INSTANCE;

    private WebView webView;
    /**
     * Makes sure the script is injected only once per WebView, on the first onPageFinished that
     * reports full progress.
     */
    private boolean isLoadFinished = false;
    /**
     * Only one callback is kept. A new translate call replaces it, so results go to the latest
     * caller.
     */
    private OnTransCallback onTransCallback;

    public static DeppLRepository init(Context context){
        if (INSTANCE == null) INSTANCE = new DeppLRepository(context);
        return INSTANCE;
    }

    public static DeppLRepository getInstance(){
        return INSTANCE;
    }


    private DeppLRepository(Context context){
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isLoadFinished && view.getProgress() == 100){
                    isLoadFinished = true;
                    try {
                        String js = getStrFromInputStream(context.getResources().getAssets().open("jquery.js"));
                        // The listener fires on every DOM insertion under the translations
                        // container and logs the button text when it is non-empty, so one
                        // translation can produce several console messages and several callbacks.
                        js += "$(\".lmt__translations_as_text\").bind('DOMNodeInserted', function (e) {\n" +
                                "    var text = $('.lmt__translations_as_text__text_btn').text();\n" +
                                "    if (text != null && text.length > 0) {\n" +
                                "        console.log('{@}' + $('.lmt__translations_as_text__text_btn').text());\n" +
                                "\n" +
                                "    }\n" +
                                "});";

                        LogUtils.log(js);
                        // Loading a javascript: URL runs the code inside the current page instead
                        // of navigating away from it.
                        webView.loadUrl("javascript:" + js);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String uri = request.getUrl().toString();
                // These are substring checks on the whole URL; "css" has no dot, so any URL
                // containing those three letters is blocked as well.
                String[] special = {".svg" , "css" , ".gif" , ".png" , "google"};
                for (int i = 0 ; i < special.length ; i++){
                    if (uri.contains(special[i])){
                        // An empty response with no body is served instead of fetching the
                        // resource.
                        return new WebResourceResponse("", "", null);
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                LogUtils.log("msg-->" + msg);
                // Only prefixed messages are results. Every occurrence of the prefix is stripped
                // before delivery, and nothing is sent when no callback has been set.
                if (msg.startsWith("{@}")){
                    if (onTransCallback != null){
                        onTransCallback.callback(msg.replace("{@}",""));
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void translate(String word,String from, String to,OnTransCallback callback){
        // Stored before loading so the console handler can reach it once the page reports a
        // result.
        this.onTransCallback = callback;
        try {
            // The text goes into the fragment without URL encoding, and from and to are used
            // exactly as given.
            String url ="https://www.deepl.com/translator#"
                    + from + "/"
                    + to + "/"
                    + word;
            webView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface OnTransCallback{
        void callback(String result);
    }


    /**
     * Reads the stream line by line and joins the lines with no separator. On any error it returns
     * an empty string, so only the listener code would then be injected.
     */
    private String getStrFromInputStream(InputStream inputStream){
        try {
            InputStreamReader streamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while((line=reader.readLine()) != null){
                stringBuilder.append(line);
            }
            reader.close();
            streamReader.close();
            inputStream.close();
            return stringBuilder.toString();

        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


}
