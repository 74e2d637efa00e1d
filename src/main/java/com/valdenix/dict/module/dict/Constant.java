/*
 * Holds package-private integer ids for five English dictionary sources and a hex color string for
 * each; the Valdenix and Youdao colors have the same value.
 */
package com.valdenix.dict.module.dict;

public class Constant {

    static final int DICT_EN_VALDENIX = 1;
    static final int DICT_EN_YOUDAO = 2;
    static final int DICT_EN_CIBA = 3;
    static final int DICT_EN_BING = 4;
    static final int DICT_EN_DICTCN = 5;

    static final String COLOR_VALDENIX = "#e79686";
    static final String COLOR_YOUDAO = "#e79686";
    static final String COLOR_CIBA = "#7abed1";
    static final String COLOR_BING = "#44b29d";
    static final String COLOR_DICTCN = "#48c9b0";

}
