/*
 * Holds app-wide values: a mutable background flag, Parse identifiers, and a server URL that the
 * dict.server.url system property can override.
 */
package com.valdenix.dict.base;

/**
 * 默认常量值
 */
public class AppConstant {
    public static boolean IS_BACKGROUND = false;
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SERVER_URL = System.getProperty("dict.server.url", "http://203.0.113.10:1336/dict/");
    public static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
    public static final String REST_API_KEY = "YOUR_REST_API_KEY";

}
