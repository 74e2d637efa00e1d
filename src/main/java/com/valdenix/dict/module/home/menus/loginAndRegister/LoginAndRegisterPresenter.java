/*
 * Runs account login, QQ login, registration and password reset against a Parse backend and
 * reports back to the host view. Login and registration validate input, show the progress dialog
 * and hide it again in the callbacks. Parse error codes become snackbar text through
 * ckeckErrorCode, and each successful login ends in updateUserInfo, which refreshes the
 * HomeActivity. One instance serves the host, login and register views.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.LogUtils;
import com.parse.LogInCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginAndRegisterPresenter implements LoginAndRegisterContract.Presenter {

    LoginAndRegisterContract.View view;
    LoginAndRegisterContract.LoginView loginView;
    LoginAndRegisterContract.RegisterView registerView;

    public LoginAndRegisterPresenter(LoginAndRegisterContract.View view, LoginAndRegisterContract.LoginView loginView,
                                     LoginAndRegisterContract.RegisterView registerView) {
        this.view = view;
        this.loginView = loginView;
        this.registerView = registerView;
        // Registering this instance with all three views is what connects them, so callers can
        // discard the constructed object.
        view.setPresenter(this);
        loginView.setPresenter(this);
        registerView.setPresenter(this);
    }

    /**
     * Null until loginQQ runs. It is kept in a field so getQQLoginListener returns the same
     * listener that was passed to the Tencent login.
     */
    IUiListener loginListener;

    @Override
    public IUiListener getQQLoginListener() {
        return loginListener;
    }

    @Override
    public void loginQQ(IUiListener qqLoginListener) {
        view.showProgressDialog();
        loginListener = new DefaultUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject object = (JSONObject) response;
                try {
                    String openId = object.getString("openid");
                    String accessToken = object.getString("access_token");

                    // Builds the auth data for the "qq" provider, with the openid stored as "id"
                    // next to the access token. A response missing either key, or one that is not
                    // a JSONObject, throws; the catch below then only hides the dialog.
                    Map<String, String> authData = new HashMap<>();
                    authData.put("id", openId);
                    authData.put("access_token", accessToken);
                    loginByQQ(openId, authData);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(UiError uiError) {
                view.hideProgressDialog();
                view.showSnackbar(uiError.errorMessage);
                LogUtils.log(uiError.errorCode);
                LogUtils.log(uiError.errorMessage);
                LogUtils.log(uiError.errorDetail);
            }

            @Override
            public void onCancel() {
                view.hideProgressDialog();
            }

            @Override
            public void onWarning(int code) {
            }
        };
        Tencent.setIsPermissionGranted(true);
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", view.getHomeActivity(), "");
        tencent.login(view.getHomeActivity(), "all", loginListener);
    }

    private void loginByQQ(final String openId,Map<String,String> authData) {
        // Logs in through User with the qq auth data, then stores the openid on the current user.
        // Every failure on this path hides the dialog without showing a message.
        User.logInWithInBackground("qq", authData).continueWith(task -> {
            if (task.getError() == null) {
                User user = User.getUser();
                user.put("openId", openId);
                user.saveInBackground(e -> {
                    if (e == null) {
                        // After a successful save, waits one second on the main thread before
                        // hiding the dialog and updating the home screen.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            view.hideProgressDialog();
                            updateUserInfo();
                        },1000);
                    } else {
                        view.hideProgressDialog();
                    }
                });
            } else {
                view.hideProgressDialog();
            }
            return null;
        });
    }

    @Override
    public void login(String account, String password) {
        if(!checkAccount(account)) {
            return;
        }
        if(!checkPassword(password)) {
            return;
        }
        view.showProgressDialog();
        if (account.contains("@") && account.contains(".")) {
            ParseQuery<ParseUser> parseQuery = new ParseQuery<>("_User");
            parseQuery.whereEqualTo("email",account);
            parseQuery.getFirstInBackground((user, e) -> {
                if (e == null) {
                    User.logInInBackground(user.getUsername(), password, (LogInCallback) (user1, e1) -> {
                        view.hideProgressDialog();
                        if (e1 == null) {
                            updateUserInfo();
                        } else {
                            ckeckErrorCode(e1.getCode());
                        }
                    });
                } else {
                    view.hideProgressDialog();
                    ckeckErrorCode(e.getCode());
                }
            });
        } else {
            User.logInInBackground(account, password, (LogInCallback) (user, e) -> {
                view.hideProgressDialog();
                if (e == null) {
                    updateUserInfo();
                } else {
                    ckeckErrorCode(e.getCode());
                }
            });
        }
    }

    @Override
    public void register(String account, String password) {
        if (!checkEmail(account)) {
            return;
        }
        if (!checkPassword(password)) {
            return;
        }

        view.showProgressDialog();
        // The email doubles as the username. The follow-up login(user.getUsername(), …) therefore
        // sees an account with '@' and '.', which checkEmail guaranteed, and takes the email
        // lookup path.
        User user = new User();
        user.setEmail(account);
        user.setUsername(account);
        user.setPassword(password);
        user.signUpInBackground(e -> {
            if (e == null) {
                login(user.getUsername(), password);
            } else {
                ckeckErrorCode(e.getCode());
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void restPassword(String email) {
        if (!checkEmail(email)) {
            return;
        }
        ParseQuery<ParseObject> query = new ParseQuery<>("_User");
        query.whereEqualTo("email", email);
        query.getFirstInBackground((parseObject, e) -> {
            // An error with code 101 is not reported here; it falls through to the null check,
            // which shows the not-registered message. Any other error is mapped and returned.
            if (e != null && e.getCode() != 101) {
                ckeckErrorCode(e.getCode());
                return;
            }
            if (parseObject == null) {
                view.showSnackbar("该邮箱尚未注册！");
                return;
            }
            String userId = parseObject.getObjectId();
            String uuid = AppUtil.getUUID();
            String installationId = AppUtil.getInstallationId();
            // Looks up the DeviceInfo row whose userId contains this user's id. A reset email is
            // sent only if that row's stored uuid or installation id matches the current device's.
            ParseQuery<ParseObject> query1 = new ParseQuery<>("DeviceInfo");
            query1.whereContains("userId", userId);
            // compares the registered device with the current one
            query1.getFirstInBackground((deviceInfo, e1) -> {
                if (deviceInfo == null) {
                    view.showSnackbar("该账户无法重置密码,若有疑问请联系开发者！");
                } else {
                    String uuid1 = deviceInfo.getString("uuid");
                    String installationId1 = deviceInfo.getString("installationId");
                    if (uuid1.equals(uuid) || installationId1.equals(installationId)) {
                        ParseUser.requestPasswordResetInBackground(email, e2 -> {
                            if (e2 == null) {
                                view.showSnackbar("重置密码邮件已发送，请前往邮箱设置新密码！");
                            } else {
                                ckeckErrorCode(e2.getCode());
                            }
                        });
                    } else {
                        view.showSnackbar("该账户无法重置密码,若有疑问请联系开发者！");
                    }
                }
            });


        });

    }

    /**
     * Callers include the continueWith continuation and Parse callbacks, so all HomeActivity work
     * is posted to its UI thread, in this order: sync the user, open the menu, refresh the user
     * views and show the personal page.
     */
    private void updateUserInfo() {
        HomeActivity activity = view.getHomeActivity();
        activity.runOnUiThread(() -> {
            activity.presenter.syncUserFromServer();
            activity.openMenu(true);
            activity.updateUserInfoUI();
            activity.showPersonalFragment();
        });
    }

    private boolean checkAccount(String account) {
        // Spaces are stripped before the emptiness test, so "   " counts as empty; a null account
        // throws NullPointerException.
        if (account.replace(" ", "").equals("")) {
            view.showSnackbar("用户名或邮箱不能为空！");
            return false;
        }
        return true;
    }

    private boolean checkEmail(String email) {
        // Only the presence of '@' and '.' is checked, in any order, so "a.b@c" passes while
        // "ab@c" fails.
        if (email.replace(" ", "").equals("") || !email.contains("@") || !email.contains(".")) {
            view.showSnackbar("邮箱格式不正确！");
            return false;
        }
        return true;
    }

    private boolean checkPassword(String password) {
        // Only the empty string is rejected; a password made of spaces passes.
        if (password.equals("")) {
            view.showSnackbar("密码不能为空！");
            return false;
        }
        return true;
    }

    /**
     * Maps Parse error codes to snackbar text: 101 gives the wrong-password message, 0 the
     * please-upgrade message, 202 or 203 the already-registered message, and any other code a
     * server-busy message. It never touches the progress dialog.
     */
    private void ckeckErrorCode(int code) {
        if (code == 101) {
            view.showSnackbar("密码错误！");
        } else if (code == 0) {
            view.showSnackbar("当前版本已不再提供服务支持，请升级到最新版本！");
        } else if (code == 203 || code == 202) {
            view.showSnackbar("该邮箱已被注册！");
        } else {
            view.showSnackbar("服务器繁忙，请稍后再试");
        }
    }
}
