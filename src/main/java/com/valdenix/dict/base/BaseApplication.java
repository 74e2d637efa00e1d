/*
 * Sets up the process at startup: MultiDex, utility singletons, the Parse client with its signing
 * interceptor, crash reporting outside debug builds, the file downloader, an activity lifecycle
 * listener, a clipboard listener and the WebView data path. The clipboard listener opens
 * OutsideQueryActivity with the copied text while the app is in the background.
 */
package com.valdenix.dict.base;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.translate.DeppLRepository;
import com.valdenix.dict.module.outsideQuery.OutsideQueryActivity;
import com.valdenix.dict.utils.DictKeyUtil;
import com.valdenix.dict.utils.FileUtil;
import com.valdenix.dict.utils.LogUtils;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.parse.Parse;
import com.parse.ParseObject;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    private int copyFlag = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before any class from a secondary dex
        // loads, so it runs ahead of onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initUtils runs first because later steps read SettingUtil and LogUtils.
        initUtils();
        initParse();
        initBugly();
        initFileDownloader();
        registerActivityLifecycleCallbacks(new BaseAppLifecycleListener());
        setOutsideQueryListener();
        initWebViewDataPath();
    }


    private void initWebViewDataPath() {
        // From Android P, WebView forbids processes from sharing one data directory, so any
        // process other than the main one gets a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!"com.valdenix.dict".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix("com.valdenix.dict");
            }
        }
        DeppLRepository.init(this);
    }

    private void initUtils() {
        NetworkUtil.init(this);
        SettingUtil.init(this);
        DictKeyUtil.init(this);
        PathUtil.init(this);
        LogUtils.init(this);
    }


    private void initParse() {
        FileUtil.decryptUserInfo();
        ParseObject.registerSubclass(User.class);
        // Every Parse request passes through ParseInterceptor, which adds the signing headers.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(AppConstant.APP_ID)
                .clientKey(AppConstant.CLIENT_KEY)
                .server(AppConstant.SERVER_URL)
                .clientBuilder(new OkHttpClient.Builder().addNetworkInterceptor(new ParseInterceptor()))
                .build()
        );
    }


    private void initBugly() {
        // Debug builds skip crash reporting.
        if (LogUtils.IS_DEBUG) {
            return;
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initFileDownloader() {
        FileDownloader.setupOnApplicationOnCreate(this);
    }

    private void setOutsideQueryListener() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(() -> {
            copyFlag++;
            // Starting at 0, each clip change raises copyFlag to 1, which is not above 1, so the
            // else branch resets it to 0 and carries on.
            if (copyFlag > 1) {
                copyFlag = 0;
            } else {
                copyFlag = 0;
                // A query opens only when AppConstant.IS_BACKGROUND is true and the outside-query
                // setting is on.
                if (AppConstant.IS_BACKGROUND && SettingUtil.isOutsideQuery()) {
                    try {
                        Intent intent = new Intent(getBaseContext(), OutsideQueryActivity.class);
                        // Sends the first clip item's trimmed text as the word extra; an empty
                        // clip or an item without text throws, and the exception is caught.
                        intent.putExtra("word", clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim());
                        // The activity is started from the application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
