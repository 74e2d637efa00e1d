/*
 * Debug logging that is switched on by the app's debuggable flag.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtils {

    /**
     * Stays false, which keeps log silent, until init runs.
     */
    public static boolean IS_DEBUG = false;

    public static void init(Context context) {
        IS_DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(Object msg) {
        // String.valueOf turns null into the text "null", so any object, null included, can be
        // logged.
        if (IS_DEBUG) Log.d("Valdenix", String.valueOf(msg));
    }
}
