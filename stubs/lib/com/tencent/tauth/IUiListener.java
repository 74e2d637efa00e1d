// Stand-in for the QQ SDK (com.tencent.tauth), which no package registry serves: the listener the
// app hands to sign-in and share calls. Only the members the app calls are here.
package com.tencent.tauth;

public interface IUiListener {

    /** A finished request; for a sign-in an org.json.JSONObject with openid and access_token. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
