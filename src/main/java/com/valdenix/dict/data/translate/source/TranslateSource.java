/*
 * Contract for translation backends. translate picks an engine by integer id, with int language
 * codes, and reports either the text or an error message. checkLanguage reports a detected
 * language code through its own callback.
 */
package com.valdenix.dict.data.translate.source;

public interface TranslateSource {

    void translate(int engine_id, String content, int language_from, int language_to, TranslateCallback callback);

    void checkLanguage(String content, CheckLanguageCallback callback);

    interface CheckLanguageCallback{
        void callback(int language);
    }

    interface TranslateCallback{
        void onload(String translateResult);
        void onError(String msg);
    }
}
