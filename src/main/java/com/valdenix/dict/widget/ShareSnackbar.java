/*
 * Presents an indefinite snackbar whose content is a row of share buttons, each sending the same
 * title, description, link and image to a different social app. with() keeps one shared instance
 * until dismiss() clears it; the constructor inflates the button layout into the snackbar, creates
 * the two SDK clients once per process and picks the share text by the language setting. Click
 * handlers wired by the generated binding read those fields: two go through the WeChat API with
 * different scenes, two through the QQ API, and Weibo through an explicit send intent.
 */
package com.valdenix.dict.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Singleton snackbar with share buttons for WeChat chat, WeChat moments, QQ, Qzone and Weibo. One
 * instance is kept until dismiss() runs.
 */
public class ShareSnackbar {

    public static ShareSnackbar INSTANCE;
    /**
     * Static so the static dismiss() can reach it; replaced by each constructor and nulled by
     * dismiss().
     */
    public static Snackbar snackbar;
    private String title;
    private String description;
    private String appUrl;
    private String imgrl;
    private Snackbar.SnackbarLayout snackbarLayout;
    private Context context;
    /**
     * Shared by all instances and created only on first construction, from the application context
     * rather than the parent's context.
     */
    private static IWXAPI wxapi;
    private static Tencent tencent;
    public static final String WX_APPID = "YOUR_WX_APPID";
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    private View cotentView;

    /**
     * The snackbar is created before initView() because initView() adds the inflated layout to the
     * snackbar's own view.
     */
    private ShareSnackbar(View parent) {
        this.context = parent.getContext();
        snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE);
        snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        initView();
        initWXSDK();
        initQQSDK();
        initVar();
    }

    private void initView() {
        cotentView = LayoutInflater.from(context).inflate(R.layout.layout_share_snackbar, null);
        ButterKnife.bind(this, cotentView);
        // The share layout is added alongside the snackbar's default message view, whose text is
        // empty.
        snackbarLayout.addView(cotentView);
        snackbarLayout.setBackgroundColor(Color.WHITE);
    }

    private void initVar() {
        // Language 0 selects the English-dictionary texts; any other value selects the Japanese
        // ones.
        int language = SettingUtil.getLanguage();
        if (language == 0) {
            title = "超好用的英语词典！";
            description = "收录了有道、必应、牛津、柯林斯、韦氏、剑桥、朗文等权威词典";
        } else {
            title = "超好用的日语词典！";
            description = "收录了小学馆、广辞苑、大辞林、大辞泉、Weblio辞書、goo辞書、Jisho等权威词典";
        }

        appUrl = "https://www.coolapk.com/apk/com.valdenix.dict";
        // The current time is appended as a query value so each instance yields a different image
        // URL.
        imgrl = "http://img.example/img_valdenix.jpg?v=" + System.currentTimeMillis();
    }

    /**
     * 初始化微信sdk
     */
    private void initWXSDK() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APPID, true);
        }
    }

    /**
     * 初始化qq sdk
     */
    private void initQQSDK() {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APPID, context.getApplicationContext());
        }
    }

    @OnClick(R.id.img_share_wechat)
    public void shareToWeChat() {
        shareToWX(true);
    }

    @OnClick(R.id.img_share_friends)
    public void shareToFriends() {
        shareToWX(false);
    }

    /**
     * isWeChat true targets the chat scene (0), false the moments scene (1); the thumbnail is
     * decoded from a bundled drawable on every call.
     */
    private void shareToWX(boolean isWeChat) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = appUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_valdenix_share);
        wxMediaMessage.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        // 0: chat session, 1: moments
        req.scene = !isWeChat ? 1 : 0;
        wxapi.sendReq(req);
    }

    private String buildTransaction(final String s) {
        // A timestamp suffix makes each transaction id distinct per millisecond, e.g. "webpage" at
        // 1234 ms gives "webpage1234"; a null prefix yields just the digits.
        return (s == null) ? String.valueOf(System.currentTimeMillis()) : (s + System.currentTimeMillis());
    }

    @OnClick(R.id.img_share_qq)
    public void shareToQQFriends() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", appUrl);
        params.putString("imageUrl", imgrl);
        params.putString("appName", "大同词典");
        // The cast requires the snackbar's context to be a BaseActivity, otherwise it throws
        // ClassCastException; the listener ignores every outcome.
        tencent.shareToQQ((BaseActivity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    @OnClick(R.id.img_share_qzone)
    public void shareToQzone() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", appUrl);
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imgrl);
        // Unlike the QQ share, the image goes in as a list of URLs under the same key.
        params.putStringArrayList("imageUrl", imgUrlList);
        tencent.shareToQzone((BaseActivity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * 分享到微博
     */
    @OnClick(R.id.img_share_weibo)
    public void shareToWeibo() {
        // Does nothing when the Weibo app is absent, since starting the explicit intent below
        // would otherwise throw ActivityNotFoundException.
        if (!checkPackageInstalled("com.sina.weibo")) {
            return;
        }
        String text = "【大同词典——" + title + "！】\n" + description + "\n下载地址：" + appUrl;
        Intent intent = new Intent();
        intent.setClassName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    //检测应用是否安装
    private boolean checkPackageInstalled(String packagename) {
        try {
            // The lookup succeeds only if the package is installed; NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ShareSnackbar with(View parent) {
        // The parent is used only when no instance exists; later calls return the existing one and
        // ignore the new parent until dismiss() runs.
        if (INSTANCE == null) {
            INSTANCE = new ShareSnackbar(parent);
        }
        return INSTANCE;
    }

    public ShareSnackbar show() {
        snackbar.show();
        return INSTANCE;
    }

    /**
     * INSTANCE is cleared whether or not the snackbar is showing, so the next with() binds to its
     * own parent.
     */
    public static void dismiss() {
        if (INSTANCE == null) {
            return;
        }
        // Skips the dismiss call when the snackbar was never shown or is already gone; the static
        // snackbar is nulled along with INSTANCE.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        INSTANCE = null;
        snackbar = null;
    }
}
