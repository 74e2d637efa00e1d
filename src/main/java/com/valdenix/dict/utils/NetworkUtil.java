/*
 * Reports whether a connected network exists, using a ConnectivityManager that init caches.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static ConnectivityManager manager;

    public static void init(Context context) {
        // The application context keeps the static field from holding an activity. init must run
        // before isUsable.
        manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 网络是否可用
     */
    public static boolean isUsable() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unusable.
        return info != null && info.isConnected();
    }
}
