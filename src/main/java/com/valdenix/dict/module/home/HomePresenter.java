/*
 * Drives the home screen on behalf of HomeContract.View. It turns drawer drags and menu clicks
 * into view calls and runs background Parse queries for app updates, pushed notifications, the
 * user record, device info and logout, sending results back through the view. Account state moves
 * in a chain: syncUserFromServer refreshes the user, or rebuilds the account from a saved JSON
 * file when the session is rejected. updateProStatus then recomputes the Pro flag from proTime,
 * refreshes the header and calls syncDeviceInfo. That method uploads or downloads the book data
 * depending on whether the stored installation id matches this device. Apart from the view, the
 * only state held is the timestamp used by back2Exit.
 */
package com.valdenix.dict.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.valdenix.dict.R;
import com.valdenix.dict.base.ParseInterceptor;
import com.valdenix.dict.base.objects.Notification;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.base.objects.currentUser.CurrentUserData;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.module.home.items.MenuItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.FileUtil;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.QiNiuUtil;
import com.valdenix.dict.utils.ScreenUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.ToastUtil;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.NotificationSnackbar;
import com.valdenix.dict.widget.ShareSnackbar;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter implements HomeContract.Presenter {

    HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        // Hands this presenter to the view at construction, so the view can forward its events
        // here without separate wiring.
        this.view.setPresenter(this);
    }

    /**
     * 处理左侧滑动菜单
     */
    @Override
    public void handleOnSlidNavDrag(float progress) {
        // Any open share or message snackbar is dismissed as soon as the drawer moves.
        ShareSnackbar.dismiss();
        MessageSnackbar.dismiss();
        // The cover's alpha follows progress but is capped at 0.8, and the cover takes clicks only
        // past 0.8. Progress 0.5 gives alpha 0.5 and no clicks; 0.8 gives alpha 0.8 and still no
        // clicks; 0.95 gives alpha 0.8 with clicks. The status bar shows only when progress is
        // exactly 0.
        view.setCoverViewAlpha(progress > 0.8f ? 0.8f : progress);
        view.setCoverViewClickable(progress > 0.8f);
        view.setStatubarVisibility(0 == progress);
    }

    @Override
    public void handleOnMenuItemClick(MenuItem menuItem) {
        // Positions map to fixed actions: 0 search, 1 offline data, 2 Pro, 3 share, 4 feedback, 5
        // settings, 6 logout. Entries that open a fragment close the drawer first. Share and
        // feedback only show a snackbar and leave the drawer as it is. Any other position does
        // nothing.
        switch (menuItem.getPosition()) {
            case 0:
                view.closeMenu(true);
                view.showSeachFragment();
                break;
            case 1:
                view.closeMenu(true);
                view.showOfflineDataFragment();
                break;
            case 2:
                view.closeMenu(true);
                view.showProFragment();
                break;
            case 3:
                view.showShareSnackbar();
                break;
            case 4:
                view.showFeedbackTipsSnackbar();
                break;
            case 5:
                view.closeMenu(true);
                view.showSettingFragment();
                break;
            case 6:
                // This only asks for confirmation. The wording for non-Pro users warns that their
                // data will be deleted, which matches logout wiping the local book database when
                // the user is not Pro.
                User user = (User) User.getCurrentUser();
                if (user != null) {
                    String logoutContent = "";
                    if (user.isProLearner()) {
                        logoutContent = "退出当前账号？";
                    } else {
                        logoutContent = "你还不是Pro用户，退出当前账号将会删除所有用户数据，你确定要这么做吗？";
                    }
                    view.showLogoutSnackbar(logoutContent);
                } else {
                    MessageSnackbar.with(view.getRootView()).message("尚未登录！").show();
                }
                break;
        }
    }

    /**
     * 检测更新
     */
    @Override
    public void checkAppUpdate(boolean isShowMsg) {
        // Offline, the check returns without a message, even when isShowMsg asks for feedback.
        if (!NetworkUtil.isUsable()) {
            return;
        }
        int versionCode = AppUtil.getVersionCode(view.getActivity());
        ParseQuery<ParseObject> releaseQuery = new ParseQuery<>("Version");
        releaseQuery.whereEqualTo("isRelease", true);
        ParseQuery<ParseObject> betaQuery = new ParseQuery<>("Version");
        betaQuery.whereEqualTo("isRelease", false);

        List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
        // With beta push on, the or-query covers both beta and release rows; otherwise it covers
        // only release rows. For an installed versionCode of 42, only pushed rows with versionCode
        // 43 and up come back, sorted ascending.
        if (SettingUtil.isBetaPush()) {
            queries.add(betaQuery);
        }
        queries.add(releaseQuery);

        ParseQuery<ParseObject> query = ParseQuery.or(queries);
        query.whereGreaterThan("versionCode", versionCode);
        query.whereEqualTo("isPush", true);
        query.orderByAscending("versionCode");
        query.findInBackground((results, e) -> {
            // A signing error flagged by ParseInterceptor takes priority over any result and shows
            // the client key dialog instead.
            if (ParseInterceptor.SIGN_ERROR) {
                view.showClientKeyChangeDialog();
                return;
            }
            if (e == null) {
                if (results.size() == 0) {
                    if (isShowMsg) {
                        view.showMessageSnackbar("当前已是最新版本！");
                    }
                    return;
                }
                // Takes the last entry of the returned list, which has the highest versionCode.
                ParseObject result = results.get(results.size() - 1);
                String content = result.getString("content");
                String downloadUrl = result.getString("downloadUrl");
                boolean isForce = result.getBoolean("isForce");
                view.showUpdateDialog(content, downloadUrl, isForce);
            } else if (e.getCode() == 0) {
                // Error code 0 gets the same client key dialog; other error codes are dropped
                // without telling the user.
                view.showClientKeyChangeDialog();
            }
        });
    }

    /**
     * 检测通知
     */
    @Override
    public void checkNotification() {
        ParseQuery<ParseObject> query = new ParseQuery<>("Notification");
        query.whereEqualTo("isPush", true);
        query.whereNotEqualTo("remark", "好评");
        // Picks the pushed notification with the highest index, leaving out the praise request,
        // which showPraiseNotification handles separately.
        query.orderByDescending("index");
        query.getFirstInBackground((object, e) -> {
            String lastNotificationId = SettingUtil.getLastNotificationId();
            // The praise prompt gets its chance only when there is nothing new to show: no row, an
            // error, or the newest notice was already dismissed once. Otherwise the prompt is
            // skipped for this launch.
            if (object == null || e != null ||
                    lastNotificationId.equals(object.getObjectId())) {
                showPraiseNotification();
                return;
            }
            User.getUserInBackground(user -> {
                // target 1 hides the notice from Pro users and target 2 shows it only to Pro
                // users. Any other value shows it to everyone, including when no user is signed
                // in.
                int target = object.getInt("target");
                if (target == 1) {  //仅Pro用户无法看见
                    if (user != null && user.isProLearner()) {
                        return;
                    }
                } else if (target == 2) {   //只有Pro用户可以看见
                    if (user == null || !user.isProLearner()) {
                        return;
                    }
                }
                // The content field holds JSON for a Notification. A parse or display failure is
                // only printed, so the notice is neither shown nor recorded.
                try {
                    String notificationStr = object.getString("content");
                    Gson gson = new Gson();
                    Notification notification = gson.fromJson(notificationStr, Notification.class);

                    // The notice's id is saved only in onDismiss, so the same notice returns on
                    // later launches until the user dismisses it.
                    NotificationSnackbar.with(view.getActivity())
                            .content(notification)
                            .show()
                            .onOk(snackbar -> {
                                // An empty url makes OK do nothing here. The literal pro opens the
                                // Pro fragment, and any other url is opened with a VIEW intent.
                                String url = notification.url;
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                if (url.equals("pro")) {
                                    view.showProFragment();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(url);
                                    intent.setData(content_url);
                                    view.getActivity().startActivity(intent);
                                }
                            })
                            .onDismiss(snackbar -> SettingUtil.setLastNotificationId(object.getObjectId()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });
        });
    }

    private void showPraiseNotification() {
        boolean isPraise = SettingUtil.isPraise();
        // Runs on launches whose count is a multiple of 10, until the user accepts: counts 10 and
        // 20 qualify, 23 does not. Once OK sets isPraise, this condition stops passing.
        if (SettingUtil.getLaunchCount() % 10 == 0 && !isPraise) {
            ParseQuery<ParseObject> query = new ParseQuery<>("Notification");
            query.whereEqualTo("isPush", true);
            query.whereEqualTo("remark", "好评");
            query.getFirstInBackground((object, e) -> {
                if (object == null || e != null){
                    return;
                }
                String notificationStr = object.getString("content");
                Gson gson = new Gson();
                Notification notification = gson.fromJson(notificationStr, Notification.class);
                NotificationSnackbar.with(view.getActivity())
                        .content(notification)
                        .show()
                        .onOk(snackbar -> {
                            SettingUtil.setIsPraise(true);
                            AppUtil.praise(view.getActivity());
                        })
                        .onCancel(snackbar -> {
                            // Cancel only shows a message; isPraise stays false, so the prompt
                            // returns on the next qualifying launch.
                            view.showMessageSnackbar("一言为定！(\u3000ﾟ∀ﾟ) ﾉ♡");
                        });
            });
        }
    }

    /**
     * 从服务器拉取用户记录
     */
    @Override
    public void syncUserFromServer() {
        // Needs a signed-in user. Offline, Pro status is recomputed from the locally cached
        // proTime instead of a refreshed record.
        User user = User.getUser();
        if (user == null) {
            return;
        }
        Date proTime = user.getProTime();
        if (NetworkUtil.isUsable()) {
            user.fetchInBackground((object, e) -> {
                if (e == null) {
                    updateProStatus();
                } else if (e.getCode() == 209) {
                    // 209 is Parse's invalid-session-token code; in that case the account is
                    // rebuilt from the saved file instead of retrying the refresh.
                    recoverUserData();
                }
            });
        } else {
            updateProStatus();
        }
    }
    /**
     * 恢复用户数据
     */
    private void recoverUserData() {
        // Rebuilds a lost account from the JSON snapshot at PATH_CURRENT_USER. Without that file
        // it returns before logOut, so the local user stays signed in.
        File file = new File(PathUtil.PATH_CURRENT_USER);
        if (!file.exists()) {
            return;
        }
        String json = FileUtil.readTextFile(file);
        Gson gson = new Gson();
        CurrentUserData user = gson.fromJson(json, CurrentUserData.class);
        // The fields the new account needs are read before logOut, because the current user is
        // gone afterwards.
        User currentUser = User.getUser();
        int gender = currentUser.getGender();
        String objectId = currentUser.getObjectId();
        String username = currentUser.getUsername();
        String email = currentUser.getEmail();
        String openId = currentUser.getOpenId();
        Date proTime = currentUser.getProTime();

        ParseUser.logOut();
        view.updateUserInfoUI();
        view.setToolbarTitle("词典");
        view.showSeachFragment();
        ParseQuery<ParseUser> query = new ParseQuery<>("_User");
        query.whereEqualTo("objectId", objectId);
        // If a record still exists under the old objectId, the account was not lost, so nothing is
        // recreated and the user stays logged out.
        query.getFirstInBackground((user1, e) -> {
            if (user1 != null) {
                return;
            }
            CircleProgressDialog.with(view.getActivity()).message("正在初始化用户数据......").show();
            User newUser = new User();
            newUser.setUsername(username);
            newUser.setGender(gender);
            // The password is random and never shown. An account with an email can reset it, which
            // the dialog at the end tells the user to do.
            newUser.setPassword(generatePassword());
            newUser.setProTime(proTime);
            if (!TextUtils.isEmpty(email)) {
                newUser.setEmail(email);
            }
            newUser.signUpInBackground((ParseException e1) -> {
                if (e1 != null) {
                    CircleProgressDialog.dismiss();
                    view.showMessageSnackbar("用户数据初始化失败！");
                    return;
                }
                // Without an openId the new account is complete after sign-up, so only the
                // progress dialog is closed.
                if (TextUtils.isEmpty(openId)) { CircleProgressDialog.dismiss(); return; }
                // The access token comes from the saved snapshot, because the live user was logged
                // out above.
                String accessToken = user.data.authData.qq.access_token;
                Map<String, Object> linkingParams = new HashMap<>();
                linkingParams.put("openId", openId);
                linkingParams.put("accessToken", accessToken);
                // The cloud function linkingQQ attaches the openId and token to the new account.
                // Only if it succeeds is the openId set locally, Pro status recomputed and the
                // header refreshed.
                ParseCloud.callFunctionInBackground("linkingQQ", linkingParams, (object1, e2) -> {
                    CircleProgressDialog.dismiss();
                    if (e2 != null) {
                        return;
                    }
                    newUser.setOpenId(openId);
                    updateProStatus();
                    view.updateUserInfoUI();
                    if (!TextUtils.isEmpty(email)) {
                        MessageDialog.with(view.getActivity())
                                .title("重置密码提醒")
                                .message("请前往个人中心，长按邮箱设置新密码！")
                                .cancelBtn("取消", null)
                                .okBtn("确定", null)
                                .show();
                    }
                });
            });
        });
    }

    /**
     * Writes 160 random bits in base 32, giving at most 32 characters; leading zero bits make it
     * shorter.
     */
    private static String generatePassword() {
        return new BigInteger(160, new SecureRandom()).toString(32);
    }

    /**
     * 同步设备信息
     */
    @Override
    public void syncDeviceInfo() {
        User user = User.getUser();
        // Runs only when online and signed in. The date fetched in the background is stored as
        // lastUpdateAt.
        if (!NetworkUtil.isUsable()) {
            return;
        }
        if (user == null){
            return;
        }
        DateUtil.getDateInBackground((date) -> {
            ParseQuery<ParseObject> query = new ParseQuery<>("DeviceInfo");
            query.whereEqualTo("userId", user.getObjectId());
            query.getFirstInBackground((object, e) -> {
                // With no DeviceInfo row for this user, a fresh row is created and no book data
                // moves in either direction.
                if (object == null || e != null) {
                    object = new ParseObject("DeviceInfo");
                } else {
                    // A matching installationId means this device was the last one recorded, so
                    // the local books are uploaded. A different value, including the logout
                    // marker, sends the flow to syncUserBookData to download the server copy.
                    if (AppUtil.getInstallationId().equals(object.getString("installationId"))) {
                        //本次登录的设备
                        QiNiuUtil.uploadBookData();
                    } else {
                        //切换登录设备
                        syncUserBookData();
                    }
                }
                // The row is then overwritten with this device's details and installationId, so
                // the next run on this device takes the upload branch.
                object.put("userId", user.getObjectId());
                object.put("screenSize", ScreenUtil.getScreenSizeStr(view.getActivity()));
                object.put("deviceName", Build.MANUFACTURER);
                object.put("deviceModel", Build.MODEL);
                object.put("systemName", "Android");
                object.put("systemVersion", "" + Build.VERSION.SDK_INT);
                object.put("appVersion", AppUtil.getVersionCode(view.getActivity()));
                int language = SettingUtil.getLanguage();
                // Language 0 is recorded as en and any other value as jp.
                object.put("dictLanguage", language == 0 ? "en" : "jp");
                object.put("installationId", AppUtil.getInstallationId());
                object.put("lastUpdateAt", DateUtil.getDateStr(date, "yyyy-MM-dd HH:mm:ss"));
                if (!AppUtil.getUUID().equals("")) {
                    object.put("uuid", AppUtil.getUUID());
                }
                object.saveInBackground();
            });
        });
    }

    /**
     * 从七牛中同步用户数据
     */
    @Override
    public void syncUserBookData() {
        User user = User.getUser();
        if (!NetworkUtil.isUsable()) {
            return;
        }
        // Only Pro users get a download; others return before the progress dialog appears.
        if (user == null || !user.isProLearner()) {
            return;
        }
        CircleProgressDialog.with(view.getActivity()).message("数据同步中......").show();
        ParseQuery<ParseObject> query = new ParseQuery<>("Values");
        query.whereEqualTo("key", "QINIU_USER_BOOK_QZENO_URL");
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                CircleProgressDialog.dismiss();
                return;
            }
            // The Values row supplies a base URL, and the archive is named after the user's
            // objectId. A base B and objectId ID give B/ID.zip, which is saved as ID.zip under
            // PATH_DOWNLOAD.
            String urlStr = object.getString("value") + "/" + user.getObjectId() + ".zip";
            String path = PathUtil.PATH_DOWNLOAD + "/" + user.getObjectId() + ".zip";
            FileDownloader.getImpl().create(urlStr)
                    .setPath(path)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The archive is unpacked into PATH_DB, the directory the book
                            // database is reopened from below.
                            FileUtil.unZip(path, PathUtil.PATH_DB, new FileUtil.UnZipCallback() {
                                @Override
                                public void completed() {
                                    ToastUtil.with(view.getActivity()).text("同步成功！").show();
                                    CircleProgressDialog.dismiss();
                                    // The database and its DAOs are recreated after unzipping, so
                                    // later reads go through freshly opened files.
                                    BookDatabase.newInstance(view.getActivity());
                                    BookDatabase.initDaos(view.getActivity());
                                    new File(path).delete();
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtil.with(view.getActivity()).text("同步失败！").show();
                                    CircleProgressDialog.dismiss();
                                    // The zip is deleted whether unpacking succeeds or fails, and
                                    // also on a download error.
                                    new File(path).delete();
                                }

                                @Override
                                public void progress(float progress) {
                                }
                            });
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            CircleProgressDialog.dismiss();
                            new File(path).delete();
                        }
                    })
                    .start();
        });
    }

    /**
     * 更新Pro状态
     */
    @Override
    public void updateProStatus() {
        User user = User.getUser();
        if (user == null) {
            return;
        }
        DateUtil.getDateInBackground((date) -> {
            Date proTime = user.getProTime();
            // The user is Pro only while proTime lies strictly after the fetched date. A proTime
            // of tomorrow gives Pro; one equal to the date, in the past, or null gives Learner.
            if (proTime != null && proTime.compareTo(date) > 0) {
                user.setProLearner(true);
            } else {
                user.setProLearner(false);
            }
            // The header refresh and device sync follow each recomputation; this is how
            // syncUserFromServer reaches syncDeviceInfo.
            updateUserInfo();
            syncDeviceInfo();
        });
    }

    /**
     * 更新用户信息
     */
    @Override
    public void updateUserInfo() {
        // Expects a signed-in user, since it reads the current user without a null check.
        User currentUser = (User) User.getCurrentUser();
        view.setUsername(currentUser.getUsername());
        view.setProState(currentUser.isProLearner() ? "Pro Learner" : "Learner");
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Logout needs both a connection and a signed-in user; if either is missing, the same
        // no-network toast appears.
        if (!NetworkUtil.isUsable() || User.getUser() == null) {
            Toast.makeText(view.getActivity(), "网络未连接，注销失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pro status is captured before logging out, while the user object is still available.
        boolean isPro = User.getUser().isProLearner();
        ParseQuery<ParseObject> query = new ParseQuery<>("DeviceInfo");
        query.whereEqualTo("userId", User.getUser().getObjectId());
        query.getFirstInBackground((object, e) -> {
            if (object != null) {
                // The row gets the literal logout instead of an installation id. The next
                // syncDeviceInfo after signing in therefore sees a mismatch and calls
                // syncUserBookData.
                object.put("installationId", "logout");
                object.saveInBackground();
            }
            User.logOutInBackground(e1 -> {
                // For a non-Pro user the local book database file is deleted and the database
                // reopened, matching the warning shown in the logout confirmation. The UI then
                // returns to the search screen.
                if (!isPro) { BookDatabase.deleteDatabaseFile(); BookDatabase.newInstance(view.getActivity()); BookDatabase.initDaos(view.getActivity()); }
                view.updateUserInfoUI();
                view.setToolbarTitle("词典");
                view.showSeachFragment();
            });
        });
    }

    /**
     * Holds the time of the last back press that did not leave. Starting at 0 makes the first
     * press always count as a first press.
     */
    private long firstTime = 0;

    @Override
    public boolean back2Exit() {
        long secondTime = System.currentTimeMillis();
        // A press more than 2000 ms after the stored one only records its time. A second press
        // within 2000 ms sends the user to the home screen if this activity is the task root. With
        // firstTime 10000, a press at 11500 leaves and a press at 12500 starts a new window.
        if (secondTime - firstTime > 2000) {
            firstTime = secondTime;
            return true;
        } else {
            if (view.getActivity().isTaskRoot()) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getActivity().startActivity(startMain);
            }
            return true;
        }
    }

    @Override
    public void updateLanguageSettingValue() {
        int language = SettingUtil.getLanguage();
        // Toggles 0 to 1 (Japanese) and 1 to 0 (English) and announces the new dictionary. Any
        // other stored value is left unchanged with no message.
        if (language == 0) {
            language = 1;
            SettingUtil.setLanguage(language);
            view.showMessageSnackbar("已切换为日语词典！");
        } else if (language == 1) {
            language = 0;
            SettingUtil.setLanguage(language);
            view.showMessageSnackbar("已切换为英语词典！");
        }
    }

    @Override
    public void updateFlagIcon() {
        // Values other than 0 and 1 leave the current icon in place.
        int language = SettingUtil.getLanguage();
        if (language == 0) {
            view.setFlagIcon(R.drawable.img_flag_english);
        } else if (language == 1) {
            view.setFlagIcon(R.drawable.img_flag_japanese);
        }
    }
}
