/*
 * Static helpers that read the installed package's version, keep a per-device id in a file, check
 * for a ban marker file, read the Parse installation id, and open this app's page in an app store.
 * praise tries several store packages in a fixed order and stops at the first one that can show
 * the page.
 */
package com.valdenix.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.parse.ParseInstallation;

import java.io.File;
import java.util.UUID;

public class AppUtil {

    /**
     * Returns null when the package manager cannot find this package. The two version getters turn
     * that into an empty name or 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersonName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 设备是否未被封禁（封禁标记文件 PathUtil.PATH_BANNED 不存在）
     */
    public static boolean isDeviceAuthorized(Context context) {
        return !new File(PathUtil.PATH_BANNED).exists();
    }

    /**
     * 设备标识，保存在 PathUtil.PATH_UUID，首次读取时生成
     */
    public static String getUUID() {
        File file = new File(PathUtil.PATH_UUID);
        if (file.exists()) {
            // trim removes surrounding whitespace. If reading fails, readTextFile returns an empty
            // string, and that string is returned here.
            return FileUtil.readTextFile(file).trim();
        }
        // On the first call a random UUID is generated and written to the file, so later calls
        // return the same value while the file exists.
        String uuid = UUID.randomUUID().toString();
        FileUtil.writeTextFile(file, uuid);
        return uuid;
    }

    public static String getInstallationId() {
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        // A null id is turned into an empty string, so this method never returns null.
        return id == null ? "" : id;
    }

    /**
     * 打开应用商店中本应用的页面，成功返回true
     */
    public static boolean openAppStore(Context context, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Restricting the intent to one store package makes resolveActivity answer for that store
        // alone. Without the check, startActivity would throw when that store is not installed.
        intent.setPackage(storePackage);
        // This flag is required because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 去应用商店评价
     */
    public static void praise(Activity activity) {
        if (openAppStore(activity, "com.coolapk.market")) return;
        if (openAppStore(activity, "com.meizu.mstore")) return;
        if (openAppStore(activity, "com.xiaomi.market")) return;
        openAppStore(activity, "com.tencent.android.qqdownloader");
    }
}
