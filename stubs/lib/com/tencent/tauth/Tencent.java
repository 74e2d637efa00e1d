// Stand-in for the QQ SDK (com.tencent.tauth), which no package registry serves: a plain sign-in
// on this device. Nothing is sent to QQ and no QQ app or SDK activity is started. login() makes
// the pair a QQ sign-in would return for the app id (openid, access_token) and hands it back as an
// activity result (request code 11101) to the activity that asked, as the SDK's sign-in screen
// does; the app then passes that result to onActivityResultData(), which calls the listener.
// Only the members the app calls are here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class Tencent {

    /** Request code of a sign-in result, as the SDK uses it. */
    public static final int REQUEST_LOGIN = 11101;

    /** Error codes this stand-in reports. */
    public static final int ERROR_PARAM = -5;
    public static final int ERROR_NO_RESULT = -6;
    public static final int ERROR_NO_CLIENT = -7;

    /** Lifetime of an issued access token, in seconds (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 60 * 60;

    private static final String EXTRA_REQUEST = "com.tencent.tauth.standin.request";
    private static final String EXTRA_RESPONSE = "com.tencent.tauth.standin.response";
    private static final String PREFS = "com.tencent.tauth.standin";
    private static final String PREF_ACCOUNT = "account";

    /**
     * The user's consent to the SDK's privacy terms. The SDK reads device data only once it is
     * given; this stand-in reads none, so the flag is only kept.
     */
    private static boolean isPermissionGranted = false;

    /** Sign-ins started and not yet handed to a listener, by request id. */
    private static final Set<String> PENDING = new HashSet<>();

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId == null ? "" : appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        isPermissionGranted = granted;
    }

    /**
     * Signs the device's QQ account in to the app and delivers the result to the activity's
     * onActivityResult (request code 11101) on the main thread. Returns 0.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = md5(appId + ":" + localAccount());
        long issuedAt = System.currentTimeMillis();
        String accessToken = md5(openId + ":" + issuedAt + ":" + new SecureRandom().nextLong());

        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", String.valueOf(EXPIRES_IN));
            response.put("expires_time", issuedAt + EXPIRES_IN * 1000);
            response.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        String requestId = UUID.randomUUID().toString();
        synchronized (PENDING) {
            PENDING.add(requestId);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_REQUEST, requestId);
        data.putExtra(EXTRA_RESPONSE, response.toString());
        new Handler(Looper.getMainLooper()).post(() -> deliverResult(activity, requestId, data));
        return 0;
    }

    /**
     * Hands a sign-in result to the listener passed here. A result is handed over
     * once; a second call with the same result, another request code or a null listener does
     * nothing and returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        String requestId = data == null ? null : data.getStringExtra(EXTRA_REQUEST);
        IUiListener target = listener;
        if (requestId != null) {
            boolean pending;
            synchronized (PENDING) {
                pending = PENDING.remove(requestId);
            }
            if (!pending) return false;
        }

        if (resultCode != Activity.RESULT_OK) {
            target.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (TextUtils.isEmpty(response)) {
            target.onError(new UiError(ERROR_NO_RESULT, "sign-in returned no result", null));
            return true;
        }
        try {
            target.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            target.onError(new UiError(ERROR_NO_RESULT, "sign-in result is not JSON", response));
        }
        return true;
    }

    /**
     * Checks the share parameters as the SDK does; a valid share then needs the QQ app, which
     * this stand-in does not have, so the listener gets an error. Nothing is sent.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean valid = params != null
                && !TextUtils.isEmpty(params.getString("title"))
                && !TextUtils.isEmpty(params.getString("targetUrl"));
        reportShare(listener, valid);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        boolean valid = params != null
                && !TextUtils.isEmpty(params.getString("title"))
                && !TextUtils.isEmpty(params.getString("targetUrl"));
        reportShare(listener, valid);
    }

    private static void reportShare(IUiListener listener, boolean valid) {
        if (listener == null) return;
        UiError error = valid
                ? new UiError(ERROR_NO_CLIENT, "QQ is not installed", null)
                : new UiError(ERROR_PARAM, "title and targetUrl are required", null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }

    /**
     * Calls the activity's onActivityResult, as the framework does when a started activity
     * returns. A result for an activity that is gone is dropped with its pending entry.
     */
    private static void deliverResult(Activity activity, String requestId, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            synchronized (PENDING) {
                PENDING.remove(requestId);
            }
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The QQ account of this device: made once and kept in the app's own preferences. */
    private String localAccount() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String account = prefs.getString(PREF_ACCOUNT, null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_ACCOUNT, account).apply();
        }
        return account;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.US, "%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
