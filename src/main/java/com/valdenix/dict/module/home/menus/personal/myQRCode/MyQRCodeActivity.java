/*
 * Shows the signed-in user's invite QR code and scans someone else's code to record an invitation.
 * On load, storage permission is checked before showQRCode reads the validity setting from the
 * Parse Values table. It joins user id, device UUID, expiry and authorization with "@",
 * RC4-encrypts the text and draws it. The toolbar scan icon checks the same setting and camera
 * permission, then opens the scanner. The decrypted result runs 500 ms later through
 * checkQRCodeInfo, checkUserA, checkUserB and inviteUser, and any step can stop the chain with a
 * snackbar. The A fields hold this user's values and the B fields the scanned ones, shared along
 * that chain.
 */
package com.valdenix.dict.module.home.menus.personal.myQRCode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.RC4Util;
import com.valdenix.dict.utils.ZXingUtil;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class MyQRCodeActivity extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    @BindView(R.id.relat_myQRCode_rootView)
    RelativeLayout rootView;
    @BindView(R.id.img_myQRCode_qrCode)
    ImageView imgQRCode;
    /**
     * 用户A ID.
     */
    private String userA = null;
    /**
     * 用户A UUID.
     */
    private String uuidA = null;
    /**
     * 用户B ID.
     */
    private String userB = null;
    /**
     * 用户B UUID.
     */
    private String uuidB = null;
    /**
     * 二维码有效过期时间.
     */
    private long expireTime = 0;
    /**
     * 设备是否被授权.
     */
    private boolean isAuthorized = false;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="抽象方法实现">

    /**
     * 初始化所有变量
     */
    @Override
    public void initVariables() {
        // Fields start as empty strings rather than null. userA and uuidA stay empty until
        // showQRCode succeeds, and the scan chain uses them as they are, so it depends on the code
        // having been generated first.
        userA = "";
        uuidA = "";
        userB = "";
        uuidB = "";
        expireTime = 0;
        isAuthorized = false;
    }

    /**
     * 初始化所有界面
     *
     * @param savedInstanceState 保存的界面状态
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qrcode);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        initStatusBar();
        initToolBar();
    }

    /**
     * 处理页面的所有交互事件
     */
    @Override
    public void handleEvents() {
        // Only registers the scan click listener; nothing runs until the icon is tapped.
        onBtnScanningClick();
    }

    /**
     * 加载界面数据
     */
    @Override
    public void onLoadData() {
        // Generation goes through the dispatcher, so showQRCode runs only once storage permission
        // is held or has been granted.
        MyQRCodeActivityPermissionsDispatcher.showQRCodeWithPermissionCheck(this);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        statusBar.setBgColor(getResources().getColor(R.color.red_valdenix));
        statusBar.setLightBar(false);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        toolbar.setTitle("我的二维码");
        toolbar.setBgColor(getResources().getColor(R.color.red_valdenix));
        toolbar.setIconColor(Color.WHITE);
        toolbar.setIcon(toolbar.imgBack, R.drawable.ic_back);
        // imgAction2 gets the scan icon; onBtnScanningClick attaches its listener to this same
        // view.
        toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_scanning);
    }

    /**
     * 处理扫描事件
     */
    public void onBtnScanningClick() {
        // Each tap re-reads the validity setting, so a change on the server takes effect without
        // reopening the screen.
        toolbar.imgAction2.setOnClickListener(view -> {
            // 没有网络直接返回
            if (!NetworkUtil.isUsable()) return;

            // 从云端获取二维码有效时间，"0"表示功能维护中
            ParseQuery<ParseObject> query = new ParseQuery<>("Values");
            query.whereEqualTo("key", "INVITE_QRCODE_TIME");
            query.getFirstInBackground((object, e) -> {
                // A failed or empty query ends the tap with no message. Only a value of "0" blocks
                // the scan; any other value moves on to the camera check.
                if (null != object && null == e) {
                    String qrCodeTime = NotNullUtil.getString(object.getString("value"));
                    if (qrCodeTime.equals("0")) {
                        MessageSnackbar.with(rootView)
                                .message("该功能正在维护中，暂时无法使用！")
                                .show();
                    } else {
                        // 判断相机权限
                        MyQRCodeActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                    }
                }
            });
        });
    }

    /**
     * 生成带有邀请(分享)功能的二维码.
     */
    public void showQRCode() {
        // 从云端获取二维码有效时间
        ParseQuery<ParseObject> query = new ParseQuery<>("Values");
        query.whereEqualTo("key", "INVITE_QRCODE_TIME");
        query.getFirstInBackground((object, e) -> {
            if (null != object && null == e) {
                // The setting's value must be an integer string; it is added to the date from
                // getDateInBackground through addDateSeconds.
                int qrCodeTime = Integer.valueOf(object.getString("value"));
                DateUtil.getDateInBackground(nowDate -> {
                    User user = User.getUser();
                    // Without a signed-in user nothing is drawn and the fields keep their previous
                    // values.
                    if (null == user) return;

                    userA = user.getObjectId();
                    uuidA = AppUtil.getUUID();
                    // Date.getTime gives epoch milliseconds, so the expiry travels in the code as
                    // a long that checkQRCodeInfo later compares against the current time.
                    expireTime = DateUtil.addDateSeconds(nowDate, qrCodeTime).getTime();
                    isAuthorized = AppUtil.isDeviceAuthorized(this);
                    // The "@" separators produce four parts, for example "u1@d1@5000@true".
                    // checkQRCodeInfo splits them back in the same order after decrypting with the
                    // same RC4Util.KEY.
                    String contents = RC4Util.encryString(userA + "@" + uuidA + "@" + expireTime + "@" + isAuthorized, RC4Util.KEY);
                    imgQRCode.setImageBitmap(ZXingUtil.createBitmap(contents));
                });
            }
        });

    }

    /**
     * 向用户说明该功能需要相应的权限
     *
     * @param request 请求
     */
    public void showRationaleForStorage(final PermissionRequest request) {
        // Proceeding asks the system again through the request object; cancelling leads to
        // showDeniedForStorage.
        MessageDialog.with(this).title("提示")
                .message("二维码需要存储权限才能正常生成，请先赋予应用存储权限！")
                .okBtn("好的", (dialog, which) -> request.proceed())
                .cancelBtn("取消", (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * 用户拒绝该权限请求，简单的用户能够看懂的说明
     */
    public void showDeniedForStorage() {
        // The snackbar's button restarts the whole storage check rather than calling showQRCode
        // directly.
        MessageSnackbar.with(rootView)
                .message("未获得“存储权限”，二维码生成失败！")
                .duration(-2)
                .btn("授权", view -> MyQRCodeActivityPermissionsDispatcher.showQRCodeWithPermissionCheck(this))
                .show();
    }

    /**
     * 该功能需要相应的权限，该权限被拒绝且用户勾选了"Never ask again"
     */
    public void showNeverAskForStorage() {
        // Same message and retry as the plain denial. Once the system no longer shows its dialog,
        // a retry is denied at once and the dispatcher lands back here.
        MessageSnackbar.with(rootView)
                .message("未获得“存储权限”，二维码生成失败！")
                .duration(-2)
                .btn("授权", view -> MyQRCodeActivityPermissionsDispatcher.showQRCodeWithPermissionCheck(this))
                .show();
    }

    /**
     * 显示相机界面.
     */
    public void showCamera() {
        // The scan result comes back through onActivityResult, where
        // IntentIntegrator.parseActivityResult reads it.
        new IntentIntegrator(this)
                // 方向锁定
                .setOrientationLocked(true)
                // 设置自定义扫描二维码界面
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    /**
     * 向用户说明该功能需要相应的权限
     *
     * @param request 请求
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        // Same pattern as the storage rationale: proceed re-requests the camera and cancel shows
        // showDeniedFoCamera.
        MessageDialog.with(this).title("提示")
                .message("扫描二维码需要获得相机权限才能正常工作，请先赋予应用相机权限！")
                .okBtn("好的", (dialog, which) -> request.proceed())
                .cancelBtn("取消", (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * 用户拒绝该权限请求，简单的用户能够看懂的说明
     */
    public void showDeniedFoCamera() {
        // Retrying repeats the camera check and, once the permission is granted, opens the
        // scanner.
        MessageSnackbar.with(rootView)
                .message("未获得“相机权限”，无法扫描二维码！")
                .duration(-2)
                .btn("授权", view -> MyQRCodeActivityPermissionsDispatcher.showCameraWithPermissionCheck(this))
                .show();
    }

    /**
     * 该功能需要相应的权限，该权限被拒绝且用户勾选了"Never ask again"
     */
    public void showNeverAskForCamera() {
        MessageSnackbar.with(rootView)
                .message("未获得“相机权限”，无法扫描二维码！")
                .duration(-2)
                .btn("授权", view -> MyQRCodeActivityPermissionsDispatcher.showCameraWithPermissionCheck(this))
                .show();
    }

    /**
     * 获得授权之后的回调方法
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The dispatcher maps the request code back to the camera or QR flow and ignores other
        // codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给权限分发器处理
        MyQRCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 接收Intent跳转之后返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  回馈码
     * @param data        结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // 处理扫描结果
        if (null != scanResult.getContents()) {
            // Contents are decrypted with the key showQRCode encrypts with, giving back the
            // "@"-joined text.
            String contents = RC4Util.decryString(NotNullUtil.getString(scanResult.getContents()), RC4Util.KEY);
            CircleProgressDialog.with(this)
                    .message("正在验证用户信息......")
                    .show();
            // The checks start on the main looper 500 ms after the progress dialog is shown. Each
            // rejection, and the success path in inviteUser, dismisses that dialog.
            new Handler(Looper.getMainLooper()).postDelayed(() -> checkQRCodeInfo(contents), 500);
        } else {
            // Null contents, such as a cancelled scan, go to the superclass unhandled.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 验证二维码信息是否能够被邀请.
     *
     * @param contents 二维码中存储的内容
     */
    private void checkQRCodeInfo(String contents) {
        // Text without "@" cannot be in the four-part format, so it is reported as an unknown
        // user.
        if (!contents.contains("@")) {
            CircleProgressDialog.dismiss();
            MessageSnackbar.with(rootView).message("用户不存在！").duration(0).show();
            return;
        }

        try {
            // Parts are assigned in order. An exception from a short array or an unparsable number
            // stops at that part and leaves it and the later fields as they were.
            String[] values = contents.split("@");
            userB = values[0];
            uuidB = values[1];
            expireTime = Long.valueOf(values[2]);
            // Boolean.valueOf yields true only for "true" in any letter case; anything else
            // becomes false, which the first check below rejects.
            isAuthorized = Boolean.valueOf(values[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateUtil.getDateInBackground(nowDate -> {
            // Checks run in this order: authorization, expiry, self-invite, then the server-side
            // quota and prior-invite checks. The first failure dismisses the dialog and stops.
            if (!isAuthorized) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("该用户或设备无法被邀请！").duration(0).show();
                return;
            }

            // Expiry is inclusive: with expireTime 5000, a current time of 5000 already counts as
            // expired.
            if (DateUtil.getDate().getTime() >= expireTime) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("二维码已过期！").duration(0).show();
                return;
            }

            // endsWith rejects a scanned id identical to userA, and also one that matches only
            // userA's trailing characters.
            if (userA.endsWith(userB)) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("不能邀请自己！").duration(0).show();
                return;
            }
            checkUserA();
        });
    }

    /**
     * 检测用户A已邀请的用户和设备数量是否达到上限（5个）
     */
    private void checkUserA() {
        // The OR matches invitation rows where this user's id, or this device's UUID, is on the
        // inviting side.
        ParseQuery<ParseObject> queryUserIDFromQuery = new ParseQuery<>("InviteByQRCode");
        queryUserIDFromQuery.whereEqualTo("userA", userA);

        ParseQuery<ParseObject> queryUuIDFromQuery = new ParseQuery<>("InviteByQRCode");
        queryUuIDFromQuery.whereEqualTo("uuidA", AppUtil.getUUID());

        List<ParseQuery<ParseObject>> list = new ArrayList<>();
        list.add(queryUserIDFromQuery);
        list.add(queryUuIDFromQuery);
        ParseQuery<ParseObject> query = ParseQuery.or(list);

        query.findInBackground((objects, e) -> {
            if (null != e) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("网络异常，请稍后重试！").duration(0).show();
                return;
            }

            // Five or more such rows block the invite; with four rows the check passes on to
            // checkUserB.
            if (objects.size() >= 5) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("邀请好友数量已达到上限！").duration(0).show();
                return;
            }
            checkUserB();
        });
    }

    /**
     * Rejects the scanned user if their id or their device's UUID appears on either side of any
     * invitation row, by OR-ing four queries. A non-empty result stops the chain; otherwise
     * inviteUser runs.
     */
    private void checkUserB() {
        // 当前用户B分别被当做fromID和toID查询数据库，看是否有记录
        ParseQuery<ParseObject> queryUserIDFromQuery = new ParseQuery<>("InviteByQRCode");
        queryUserIDFromQuery.whereEqualTo("userA", userB);

        ParseQuery<ParseObject> queryUserIDToQuery = new ParseQuery<>("InviteByQRCode");
        queryUserIDToQuery.whereEqualTo("userB", userB);

        ParseQuery<ParseObject> queryUuIDFromQuery = new ParseQuery<>("InviteByQRCode");
        queryUuIDFromQuery.whereEqualTo("uuidA", uuidB);

        ParseQuery<ParseObject> queryUuIDToQuery = new ParseQuery<>("InviteByQRCode");
        queryUuIDToQuery.whereEqualTo("uuidB", uuidB);

        List<ParseQuery<ParseObject>> list = new ArrayList<>();
        list.add(queryUserIDFromQuery);
        list.add(queryUserIDToQuery);
        list.add(queryUuIDFromQuery);
        list.add(queryUuIDToQuery);
        ParseQuery<ParseObject> query = ParseQuery.or(list);

        query.findInBackground((objects, e) -> {
            if (null != objects && objects.size() > 0) {
                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView).message("该用户(设备)已邀请过他人或被他人邀请过，不能被再次邀请！").duration(0).show();
            } else {
                inviteUser();
            }
        });
    }

    /**
     * 邀请用户.
     */
    private void inviteUser() {
        // The new row records both users and both devices with isValidated false; these are the
        // columns checkUserA and checkUserB query.
        ParseObject object = new ParseObject("InviteByQRCode");
        object.put("userA", userA);
        object.put("uuidA", uuidA);
        object.put("userB", userB);
        object.put("uuidB", uuidB);
        object.put("isValidated", false);
        // The Pro extension starts only inside the save callback, after a further date lookup.
        object.saveInBackground(e -> {
            DateUtil.getDateInBackground(date -> {
                User user = (User) User.getCurrentUser();
                // A current Pro user gets 30 days added to the existing Pro end, so day 100
                // becomes day 130. Others get 30 days from the looked-up date.
                if (user.isProLearner()) {
                    // 已经是Pro Learner了
                    Date currentProTime = user.getProTime();
                    Date newProTime = DateUtil.addDateDays(currentProTime, 30);
                    user.setProTime(newProTime);
                } else {
                    Date newProTime = DateUtil.addDateDays(date, 30);
                    user.setProTime(newProTime);
                }
                // The user is saved without a callback, so the success snackbar does not wait for
                // this save.
                user.saveInBackground();

                CircleProgressDialog.dismiss();
                MessageSnackbar.with(rootView)
                        .message("邀请成功，双方获得30天Pro期限，非常感谢你们的支持！")
                        .duration(-2)
                        .btn("OK!", view -> {
                        })
                        .show();
            });
        });
    }
    // </editor-fold>
}
