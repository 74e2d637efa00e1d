/*
 * Holds shared integer codes for translation languages and translation sources.
 */
package com.valdenix.dict.module.functions.translate;

public class Constant {

    /**
     * Auto is -1, so every language code plus one is an index into the activity's fromLanguages
     * array, while target codes 0 to 2 index toLanguages directly.
     */
    public static final int LANGUAGE_AUTO = -1;
    public static final int LANGUAGE_CN = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_JP = 2;

    /**
     * The source ids run from 0 to 9 with no gaps.
     */
    public static final int SOURCE_YOUDAO_WEB = 0;
    public static final int SOURCE_YOUDAO_H5 = 1;
    public static final int SOURCE_CIBA = 2;
    public static final int SOURCE_TENCENT = 3;
    public static final int SOURCE_BING = 4;
    public static final int SOURCE_BAIDU = 5;
    public static final int SOURCE_SOUGOU = 6;
    public static final int SOURCE_GOOGLE = 7;
    public static final int SOURCE_DEEPL = 8;
    public static final int SOURCE_CAIYUN = 9;
}
