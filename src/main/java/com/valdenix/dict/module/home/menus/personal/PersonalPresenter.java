/*
 * Turns the signed-in `User` into typed rows numbered 1 to 7 and reacts to row clicks by type.
 * Clicks copy the id, open the QR activity, edit the username, email or gender through dialogs,
 * start QQ binding, or open the Pro screen. Edits change the local user, save in the background
 * and, on success, call `onloadItems` so the list is rebuilt from the updated user. Username and
 * email edits first query for duplicates. QQ binding stores its login listener in a field, because
 * the result arrives later through the fragment's `onActivityResult`, which reads it via
 * `getQQLoginListener`.
 */
package com.valdenix.dict.module.home.menus.personal;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.menus.personal.items.PersonalItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.RadioGroupDialog;
import com.parse.ParseCloud;
import com.parse.ParseQuery;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersonalPresenter implements PersonalContract.Presenter {
    PersonalContract.View view;
    IUiListener qqLoginListener;

    public PersonalPresenter(PersonalContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 加载列表
     */
    @Override
    public void onloadItems() {
        User user = User.getUser();
        // With no signed-in user, the current rows are left as they are.
        if (user == null)
            return;

        List<BaseItem> items = view.getItems();

        // The list is rebuilt from scratch on every load. The type numbers match the cases in
        // `handleItemClick`. Type 2 is added only on an authorized device, so the list holds 6 or
        // 7 rows.
        items.clear();
        items.add(new PersonalItem(1, "ID", user.getObjectId()));
        if (AppUtil.isDeviceAuthorized(view.getContext()))
            items.add(new PersonalItem(2, "二维码", R.drawable.ic_qr_code));
        items.add(new PersonalItem(3, "用户名", user.getUsername()));
        items.add(new PersonalItem(4, "邮箱", user.getEmail() == null ? "未绑定" : user.getEmail()));
        // Only a gender value of 1 gives the first label. This matches `setGender`, whose second
        // radio option, at index 1, carries that label.
        items.add(new PersonalItem(5, "性别", user.getGender() == 1 ? "男" : "女"));
        items.add(new PersonalItem(6, "第三方账号", user.getOpenId() != null ? "QQ" : "未绑定"));
        // The Pro expiry time is always shown, with a suffix appended when the user is no longer a
        // Pro learner.
        items.add(new PersonalItem(7, "Pro有效期至", DateUtil.getDateStr(user.getProTime(), "yyyy-MM-dd HH:mm:ss") + (user.isProLearner() ? "" : " (已失效)")));

        view.updateRecyclerView();
    }

    @Override
    public void handleItemClick(PersonalItem item) {
        // Types outside 1 to 7 fall through the switch with no effect.
        switch (item.getType()) {
            case 1:
                copyIdToClipboar();
                break;
            case 2:
                view.startMyQRCodeActivity();
                break;
            case 3:
                setUsername();
                break;
            case 4:
                setEmail();
                break;
            case 5:
                setGender();
                break;
            case 6:
                bindQQ();
                break;
            case 7:
                toProFragment();
                break;
        }
    }

    @Override
    public void handleItemLongClick(PersonalItem item) {
        // Only the email row reacts to a long click. With no email bound, it starts the binding
        // flow instead; otherwise it offers a password change.
        if (item.getType() == 4) {
            if (User.getUser().getEmail() == null) {
                setEmail();
                return;
            }

            InputDialog.with(view.getContext())
                    .hint("请输入新密码")
                    .cancalBtn("取消", null)
                    .okBtn("确定", (di, i) -> {
                        String newPsd = InputDialog.INSTANCE.getContent();
                        // Only ASCII spaces are removed before the check, so "   " is rejected
                        // while a value made only of other whitespace is accepted.
                        if (newPsd.replace(" ", "").equals("")) {
                            view.showMessageSnackbar("密码不能为空！");
                            return;
                        }

                        User user = User.getUser();
                        user.setPassword(newPsd);
                        // The password is set locally before the save, and the callback only
                        // chooses which message to show.
                        user.saveInBackground(e -> {
                            if (e != null) {
                                view.showMessageSnackbar("重置失败，请稍后再试！");
                                return;
                            }
                            view.showMessageSnackbar("密码重置成功！");
                        });
                    })
                    .show();
        }
    }

    private void copyIdToClipboar() {
        // Reads the user through `getCurrentUser()` with a cast, while the other handlers use
        // `User.getUser()`.
        User currentUser = (User) User.getCurrentUser();
        ClipboardUtil.copy(view.getContext(), currentUser.getObjectId());
        view.showMessageSnackbar("ID已复制到剪贴板！");
    }

    private void setUsername() {
        User user = User.getUser();

        InputDialog.with(view.getContext())
                .hint("用户名")
                .content(user.getUsername())
                .okBtn("确定", (dialog, i) -> {
                    // The old name is read when the button is pressed and is used to restore the
                    // local user if the save fails.
                    String username = user.getUsername();
                    String newContent = InputDialog.INSTANCE.getContent();
                    if (newContent.replace(" ", "").equals(""))
                        return;
                    // An unchanged name sends no query.
                    if (username.equals(newContent))
                        return;

                    // The name counts as free when a query for it succeeds and returns null or no
                    // users. The check and the save are separate requests.
                    ParseQuery<User> query = new ParseQuery<>(User.class);
                    query.whereEqualTo("username", newContent);
                    query.findInBackground((list, e) -> {
                        if (e != null) {
                            view.showMessageSnackbar("查询失败，请稍后再试！");
                            return;
                        }
                        if (list == null || list.size() <= 0) {
                            // The name is set locally before saving; on failure it reverts to the
                            // captured old name.
                            user.setUsername(newContent);
                            user.saveInBackground(e1 -> {
                                if (e1 != null) {
                                    user.setUsername(username);
                                    view.showMessageSnackbar("修改失败，请稍后再试！");
                                    return;
                                }
                                onloadItems();
                                view.showMessageSnackbar("修改成功！");
                                // After a successful save, the host activity's presenter is asked
                                // to refresh its own user display.
                                view.getHomeActivity().presenter.updateUserInfo();
                            });
                        } else
                            view.showMessageSnackbar("该用户名已被占用，修改失败！");
                    });
                })
                .cancalBtn("取消", (dialog, i) -> {
                })
                .show();
    }

    private void setEmail() {
        User user = User.getUser();
        // The `if` has no `else`, so clicking the email row when an email is already bound does
        // nothing.
        if (user.getEmail() == null)
            MessageDialog.with(view.getContext())
                    .title("绑定邮箱")
                    .message("邮箱地址将用于登录，密码找回等重要操作，一旦绑定将无法更改，建议填写常用邮箱！")
                    .okBtn("继续", (dialog, which) ->
                            InputDialog.with(view.getContext())
                                    .hint("常用邮箱")
                                    .okBtn("确定", (dialog1, which1) -> {
                                        String newContent = InputDialog.INSTANCE.getContent();
                                        // The check requires text that is not blank, has no
                                        // spaces, and contains "@" and ".". For example, "a@b"
                                        // fails because it has no dot, while "a.b@c" passes
                                        // because neither character's position is checked.
                                        if (newContent.replace(" ", "").equals("")
                                                || newContent.contains(" ")
                                                || !newContent.contains("@")
                                                || !newContent.contains(".")) {
                                            view.showMessageSnackbar("邮箱格式错误！");
                                            return;
                                        }

                                        // As with the username, the duplicate check and the later
                                        // save are separate requests.
                                        ParseQuery<User> query = new ParseQuery<>(User.class);
                                        query.whereEqualTo("email", newContent);
                                        query.findInBackground((list, e) -> {
                                            if (e != null) {
                                                view.showMessageSnackbar("查询失败，请稍后再试！");
                                                return;
                                            }
                                            if (list == null || list.size() <= 0) {
                                                user.setEmail(newContent);
                                                user.saveInBackground(e1 -> {
                                                    // If the save fails, the local email is removed,
                                                    // a message is shown and the rows are not reloaded.
                                                    if (e1 != null) {
                                                        user.remove("email");
                                                        view.showMessageSnackbar("绑定失败，请稍后再试！");
                                                        return;
                                                    }

                                                    onloadItems();
                                                    view.showMessageSnackbar("邮箱绑定成功！");
                                                });
                                            } else
                                                view.showMessageSnackbar("该邮箱已被占用，绑定失败！");
                                        });
                                    })
                                    .cancalBtn("取消", (dialog2, which2) -> {
                                    })
                                    .show())
                    .cancelBtn("取消", (dialog, which) -> {
                    })
                    .show();
    }

    private void setGender() {
        User user = User.getUser();
        RadioGroupDialog.with(view.getContext())
                .items(new String[]{"女", "男"}, user.getGender(), (dialog, i) -> {
                    user.setGender(i);
                    user.saveInBackground(e -> {
                        if (e == null) {
                            onloadItems();
                            view.showMessageSnackbar("修改成功！");
                        }
                        // The dialog closes whether or not the save succeeded; a failed save shows
                        // no message and keeps the new gender only on the local object.
                        dialog.dismiss();
                    });
                })
                .show();
    }

    private void bindQQ() {
        // A user who already has an openId is treated as bound, and nothing happens.
        if (User.getUser().getOpenId() != null)
            return;

        // A new listener replaces the previous one on each attempt, and the fragment passes the
        // stored one to Tencent's result handling.
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject obj = (JSONObject) o;
                try {
                    // A missing "openid" or "access_token" key throws. The exception is printed
                    // and no linking request is made.
                    String openID = obj.getString("openid");
                    String accessToken = obj.getString("access_token");
                    linkingWithQQ(openID, accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        };

        Tencent.createInstance("YOUR_QQ_APP_ID", view.getHomeActivity())
                .login(view.getHomeActivity(), "all", qqLoginListener);
    }

    private void linkingWithQQ(String openId, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);

        // The server function receives the openId and access token. Any error is reported as the
        // QQ account possibly belonging to another user.
        ParseCloud.callFunctionInBackground("linkingQQ", params, (object, e) -> {
            if (e != null) {
                view.showMessageSnackbar("关联失败，该QQ可能已被其他用户绑定！");
                return;
            }
            // The openId is set only locally here, then the rows are rebuilt so the QQ row shows
            // as bound.
            User.getUser().setOpenId(openId);
            onloadItems();
            // The success message is posted to the main looper rather than shown directly from the
            // callback.
            new Handler(Looper.getMainLooper()).post(() ->
                    view.showMessageSnackbar("绑定成功！")
            );
        });
    }

    private void toProFragment() {
        // Pro learners stay on this screen; only lapsed or non-Pro users are taken to the Pro
        // fragment.
        if (User.getUser().isProLearner())
            return;

        view.getHomeActivity().showProFragment();
    }

    @Override
    public IUiListener getQQLoginListener() {
        // Returns null until `bindQQ` has run past its already-bound check at least once.
        return qqLoginListener;
    }
}
