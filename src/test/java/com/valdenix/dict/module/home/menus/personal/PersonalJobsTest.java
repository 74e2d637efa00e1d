/*
 * Checks the personal centre and the invite-code screens against a live Parse backend under
 * Robolectric. Most tests create a fresh logged-in user through openProfile, or prepare the user
 * first and call showProfile; either way HomeActivity's profile is opened from the drawer avatar.
 * Rows are read as title and subtitle through PersonalViewHolder. The invite tests grant
 * permissions on the shadow application and build MyQRCodeActivity from the intent the QR row
 * starts. They decode the QR bitmap with ZXing and RC4Util and feed scan results back with
 * receiveResult. Dialogs and snackbars are posted, so helpers run the main looper with idle or
 * idleFor after each action and poll with Await.until. The UUID and banned files are deleted
 * around each test so device state does not carry over.
 */
package com.valdenix.dict.module.home.menus.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.personal.holders.PersonalViewHolder;
import com.valdenix.dict.module.home.menus.personal.myQRCode.MyQRCodeActivity;
import com.valdenix.dict.module.home.menus.personal.myQRCode.ScanActivity;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.RC4Util;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The personal centre and the invite code, from HomeActivity's drawer avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class PersonalJobsTest {

    /**
     * Granting both storage permissions is what lets MyQRCodeActivity draw the code.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * Set by showProfile; every row and dialog helper reads from it.
     */
    private HomeActivity home;
    /**
     * Set by openProfile, or directly by a test before it calls showProfile.
     */
    private User me;

    @Before
    public void freshDeviceAndWidgets() throws Exception {
        ParseUser.logOut();
        // Without the UUID file the app treats this run as a new device.
        new File(PathUtil.PATH_UUID).delete();
        Await.freshApp(MessageSnackbar.class, MessageDialog.class, InputDialog.class, CircleProgressDialog.class);
    }

    @After
    public void unbanTheDevice() {
        // Removes the banned marker the gates test creates, so later tests see the QR row again.
        new File(PathUtil.PATH_BANNED).delete();
    }

    @Test
    public void theAvatarShowsMyProfileRows() throws Exception {
        openProfile();

        assertEquals("个人中心", home.toolbar.tvTitle.getText().toString());
        List<String> rows = rows();
        // Seven rows including the QR row; a banned device shows six.
        assertEquals(7, rows.size());
        assertEquals("ID " + me.getObjectId(), rows.get(0));
        // The QR row has an empty subtitle, hence the trailing space.
        assertEquals("二维码 ", rows.get(1));
        assertEquals("用户名 " + me.getUsername(), rows.get(2));
        assertEquals("邮箱 未绑定", rows.get(3));
        assertEquals("性别 女", rows.get(4));
        assertEquals("第三方账号 未绑定", rows.get(5));
        // A new user has a Pro date in the past, shown as a full timestamp marked expired.
        assertTrue(rows.get(6), rows.get(6).matches("Pro有效期至 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\(已失效\\)"));
    }

    @Test
    public void gates_noQrRowOnABannedDeviceAndNoRowsAfterLogout() throws Exception {
        // The parent directory may not exist yet.
        new File(PathUtil.PATH_BANNED).getParentFile().mkdirs();
        new File(PathUtil.PATH_BANNED).createNewFile();
        openProfile();
        assertEquals(6, rows().size());
        assertTrue(rows().stream().noneMatch(r -> r.startsWith("二维码")));

        home.openMenu(false);
        // Drawer row 6 asks for confirmation in a snackbar; its action logs out and returns to
        // search.
        clickMenuRow(6);
        clickSnackbarAction("是的");
        Await.until(() -> ParseUser.getCurrentUser() == null && home.searchFragment.isVisible());
        assertTrue(home.personalFragment.items.isEmpty());
    }

    @Test
    public void theIdRowCopiesMyId() throws Exception {
        openProfile();

        clickRow("ID");
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getObjectId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitSnackbar("ID已复制到剪贴板！");
    }

    @Test
    public void aNewUsernameIsSavedAndShown() throws Exception {
        openProfile();
        String newName = "n" + System.nanoTime();

        clickRow("用户名");
        // The dialog opens filled with the current username.
        assertEquals(me.getUsername(), InputDialog.INSTANCE.getContent());
        InputDialog.INSTANCE.input.setText(newName);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("修改成功！");

        assertTrue(rows().contains("用户名 " + newName));
        assertEquals(newName, ((TextView) home.findViewById(R.id.tv_menu_username)).getText().toString());
        // Fetched again from the backend, so the server copy is checked, not the cached user.
        assertEquals(newName, ParseUser.getQuery().get(me.getObjectId()).getUsername());
    }

    @Test
    public void aTakenUsernameIsRefused() throws Exception {
        String taken = Await.newUser().getUsername();
        openProfile();

        clickRow("用户名");
        InputDialog.INSTANCE.input.setText(taken);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("该用户名已被占用，修改失败！");
        // The row still shows the old name after the refusal.
        assertTrue(rows().contains("用户名 " + me.getUsername()));
    }

    @Test
    public void anEmailIsBound() throws Exception {
        openProfile();
        String email = "m" + System.nanoTime() + "@example.com";

        clickRow("邮箱");
        // A confirmation dialog comes before the input dialog, hence two positive clicks.
        assertEquals("绑定邮箱", ((TextView) latestDialog().findViewById(R.id.tv_messageDialog_title)).getText().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        InputDialog.INSTANCE.input.setText(email);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("邮箱绑定成功！");

        assertTrue(rows().contains("邮箱 " + email));
        assertEquals(email, ParseUser.getQuery().get(me.getObjectId()).getEmail());
    }

    @Test
    public void aMalformedOrTakenEmailIsRefusedAndABoundOneStays() throws Exception {
        User other = Await.newUser();
        String taken = "t" + System.nanoTime() + "@example.com";
        other.setEmail(taken);
        other.save();
        openProfile();

        // The space inside the address makes it malformed.
        bindEmail("no mail@example.com");
        awaitSnackbar("邮箱格式错误！");
        bindEmail(taken);
        awaitSnackbar("该邮箱已被占用，绑定失败！");
        assertTrue(rows().contains("邮箱 未绑定"));

        // Once an email is bound, tapping the row opens no new dialog, so the latest dialog is
        // still the same instance.
        me.setEmail("mine" + System.nanoTime() + "@example.com");
        me.save();
        AlertDialog before = latestDialog();
        clickRow("邮箱");
        assertTrue(before == latestDialog());
    }

    @Test
    public void aLongPressOnTheBoundEmailSetsANewPassword() throws Exception {
        // The email is bound before the page is built, so showProfile is used instead of
        // openProfile.
        me = Await.newUser();
        me.setEmail("p" + System.nanoTime() + "@example.com");
        me.save();
        showProfile();

        longClickRow("邮箱");
        // Whitespace only counts as an empty password.
        InputDialog.INSTANCE.input.setText("  ");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("密码不能为空！");

        longClickRow("邮箱");
        InputDialog.INSTANCE.input.setText("newSecret2");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("密码重置成功！");

        ParseUser.logOut();
        // Logging in with the new password returns the same user id.
        assertEquals(me.getObjectId(), ParseUser.logIn(me.getUsername(), "newSecret2").getObjectId());
    }

    @Test
    public void theGenderDialogSavesTheChoice() throws Exception {
        openProfile();

        clickRow("性别");
        AlertDialog dialog = latestDialog();
        // The list starts checked at 0, which matches the 女 row; item 1 saves gender 1, shown as
        // 男.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        awaitSnackbar("修改成功！");

        assertTrue(rows().contains("性别 男"));
        Await.until(() -> !dialog.isShowing());
        assertEquals(1, ParseUser.getQuery().get(me.getObjectId()).getInt("gender"));
    }

    /** The sign-in result reaches the bind listener only through HomeActivity's forwarding. */
    @Test
    public void qqIsBoundThroughTheSignInStandIn() throws Exception {
        openProfile();

        // The sign-in needs no input; its result comes back through HomeActivity.
        clickRow("第三方账号");
        awaitSnackbar("绑定成功！");
        assertTrue(rows().contains("第三方账号 QQ"));
        assertNotNull(ParseUser.getQuery().get(me.getObjectId()).getString("openId"));

        clickRow("第三方账号");
        // A second tap on a bound row leaves it bound; one second of looper time lets any response
        // arrive first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rows().contains("第三方账号 QQ"));
    }

    @Test
    public void aQqAccountBoundByAnotherUserIsRefused() throws Exception {
        openProfile();
        clickRow("第三方账号");
        awaitSnackbar("绑定成功！");
        MessageSnackbar.dismiss();

        // openProfile makes a second user and a new home, who tries to bind the same third-party
        // account.
        openProfile();
        clickRow("第三方账号");
        awaitSnackbar("关联失败，该QQ可能已被其他用户绑定！");
        assertTrue(rows().contains("第三方账号 未绑定"));
    }

    @Test
    public void theQrRowShowsMyInviteCode() throws Exception {
        MyQRCodeActivity qr = openMyQrCode(STORAGE);

        assertEquals("我的二维码", qr.toolbar.tvTitle.getText().toString());
        // Four @-separated parts: user id, device uuid, expiry in ms, authorized flag.
        String[] code = decode(shownCode(qr)).split("@");
        assertEquals(me.getObjectId(), code[0]);
        assertEquals(AppUtil.getUUID(), code[1]);
        long expiresIn = Long.parseLong(code[2]) - System.currentTimeMillis();
        // The expiry is 4 to 5 minutes ahead; a code made 3 s earlier gives about 297000.
        assertTrue(String.valueOf(expiresIn), expiresIn > 240_000 && expiresIn <= 300_000);
        assertEquals("true", code[3]);
    }

    @Test
    public void withoutStoragePermissionNoCodeIsMade() throws Exception {
        MyQRCodeActivity qr = openMyQrCode();

        qr.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1, -1});
        awaitSnackbar(qr, "未获得“存储权限”，二维码生成失败！");
        assertEquals(null, ((ImageView) qr.findViewById(R.id.img_myQRCode_qrCode)).getDrawable());
    }

    @Test
    public void scanningAFriendsCodeGivesMe30DaysOfPro() throws Exception {
        // The first user's code is read, with camera granted too; that user is kept as friend.
        String friendCode = shownCode(openMyQrCode(STORAGE[0], STORAGE[1], CAMERA));
        ParseUser friend = ParseUser.getCurrentUser();
        MessageSnackbar.dismiss();
        new File(PathUtil.PATH_UUID).delete(); // the friend's phone was another device
        // openMyQrCode signs up a second user, who becomes me and does the scanning.
        MyQRCodeActivity qr = openMyQrCode(STORAGE[0], STORAGE[1], CAMERA);

        scan(qr, friendCode);
        awaitSnackbar(qr, "邀请成功，双方获得30天Pro期限，非常感谢你们的支持！");
        List<ParseObject> invites = com.parse.ParseQuery.getQuery("InviteByQRCode").whereEqualTo("userB", friend.getObjectId()).find();
        // One invite row exists, with the scanned code's owner as userB and the scanner as userA.
        assertEquals(1, invites.size());
        assertEquals(me.getObjectId(), invites.get(0).getString("userA"));
        // Waits until the scanner's own changes are saved before reading them back.
        Await.until(() -> !me.isDirty());
        for (ParseUser user : List.of(me, friend)) { // both sides, the friend through the backend
            // Integer division by a day: 30 days ahead minus a few seconds gives 29.
            long days = (ParseUser.getQuery().get(user.getObjectId()).getDate("proTime").getTime() - System.currentTimeMillis()) / 86_400_000L;
            assertEquals(29, days);
        }
        assertTrue(invites.get(0).getBoolean("isValidated"));

        scan(qr, friendCode);
        // Scanning the same code again is refused.
        awaitSnackbar(qr, "该用户(设备)已邀请过他人或被他人邀请过，不能被再次邀请！");
    }

    @Test
    public void codesThatCannotInviteAreRefused() throws Exception {
        MyQRCodeActivity qr = openMyQrCode(STORAGE[0], STORAGE[1], CAMERA);
        long later = System.currentTimeMillis() + 60_000;
        String friend = "F" + System.nanoTime();

        // Each case pairs a scanned text with the snackbar it should give: text that is no code,
        // an unauthorized code, an expired code, and my own id.
        String[][] cases = {
                {RC4Util.encryString("no invite here", RC4Util.KEY), "用户不存在！"},
                {code(friend, later, false), "该用户或设备无法被邀请！"},
                {code(friend, System.currentTimeMillis() - 1, true), "二维码已过期！"},
                {code(me.getObjectId(), later, true), "不能邀请自己！"},
        };
        for (String[] c : cases) {
            scan(qr, c[0]);
            awaitSnackbar(qr, c[1]);
        }

        // Five invites by me with users that do not exist reach the limit, so a valid code is then
        // refused.
        for (int i = 0; i < 5; i++) {
            ParseObject invite = new ParseObject("InviteByQRCode");
            invite.put("userA", me.getObjectId());
            invite.put("userB", "B" + i + System.nanoTime());
            invite.save();
            assertFalse(invite.getBoolean("isValidated")); // no such user to credit
        }
        scan(qr, code(friend, later, true));
        awaitSnackbar(qr, "邀请好友数量已达到上限！");
    }

    @Test
    public void withoutCameraPermissionNothingIsScanned() throws Exception {
        MyQRCodeActivity qr = openMyQrCode(STORAGE);

        // The scan action asks for the camera permission; the denial is passed back by hand.
        qr.toolbar.imgAction2.performClick();
        Await.until(() -> shadowOf(qr).getLastRequestedPermission() != null);
        qr.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        awaitSnackbar(qr, "未获得“相机权限”，无法扫描二维码！");
        // After the denial no capture screen was started.
        assertEquals(null, nextScanRequest(qr));
    }

    // ---- driving the screens ----

    /** A new user, logged in, opens the profile. */
    private void openProfile() throws Exception {
        me = Await.newUser();
        showProfile();
    }

    /** The launcher, then the drawer avatar of the logged-in user. */
    private void showProfile() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(50);
        home.findViewById(R.id.img_menu_avatar).performClick();
        idleFor(700);
        Await.until(() -> home.personalFragment.items.size() > 0);
    }

    /** The QR row of the profile, then the screen it starts (storage permission as given). */
    private MyQRCodeActivity openMyQrCode(String... granted) throws Exception {
        // Any granted permission counts here; a call with none is the no-storage case.
        boolean storageGranted = granted.length > 0;
        // Permissions are granted before the profile opens, so the QR screen sees them from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        openProfile();
        clickRow("二维码");
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from that intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MyQRCodeActivity.class.getName(), started.getComponent().getClassName());
        MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class, started).setup().get();
        idleFor(50);
        // The bitmap is only awaited when storage was granted, since none is drawn otherwise.
        if (storageGranted) Await.until(() -> ((ImageView) qr.findViewById(R.id.img_myQRCode_qrCode)).getDrawable() != null);
        return qr;
    }

    /** The scan action: camera, the capture screen, and the scanned text handed back to the screen. */
    private void scan(MyQRCodeActivity qr, String contents) {
        qr.toolbar.imgAction2.performClick();
        // A one-element array lets the polling lambda store the found request.
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        Await.until(() -> (capture[0] = nextScanRequest(qr)) != null);
        // The result carries the scanned text and its format under these extras.
        Intent result = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(qr).receiveResult(capture[0].intent, Activity.RESULT_OK, result);
        // 600 ms of looper time lets the screen handle the result and post its snackbar.
        idleFor(600);
    }

    /** The capture screen the scan action started, if any (other started intents are passed over). */
    private static ShadowActivity.IntentForResult nextScanRequest(MyQRCodeActivity qr) {
        ShadowActivity.IntentForResult next;
        // Drains the started-for-result queue; other intents are consumed and dropped.
        while ((next = shadowOf(qr).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(ScanActivity.class.getName())) return next;
        }
        return null;
    }

    /**
     * Same four-part layout as the screen's code, encrypted with the app key, with a random device
     * uuid.
     */
    private static String code(String userId, long expiry, boolean authorized) {
        return RC4Util.encryString(userId + "@" + UUID.randomUUID() + "@" + expiry + "@" + authorized, RC4Util.KEY);
    }

    /** The text inside the QR bitmap the screen shows. */
    private static String shownCode(MyQRCodeActivity qr) throws Exception {
        // The image must be 400 px wide; its pixels are read in full for ZXing.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_myQRCode_qrCode)).getDrawable()).getBitmap();
        assertEquals(400, bitmap.getWidth());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into bits, and QRCodeReader returns the encoded text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String decode(String code) {
        return RC4Util.decryString(code, RC4Util.KEY);
    }

    private void bindEmail(String email) {
        clickRow("邮箱");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        InputDialog.INSTANCE.input.setText(email);
        clickButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** "title subtitle" of each profile row, as shown. */
    private List<String> rows() {
        // Idling first lets rows bind. Off-screen rows would have no view holder, which the tall
        // screen qualifier avoids.
        idleFor(50);
        RecyclerView list = home.personalFragment.recyclerView;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PersonalViewHolder holder = (PersonalViewHolder) list.findViewHolderForAdapterPosition(i);
            out.add(holder.tvTitle.getText() + " " + holder.tvSubTitle.getText());
        }
        return out;
    }

    /**
     * Matches the exact title and fails the test if no row has it.
     */
    private View row(String title) {
        idleFor(50);
        RecyclerView list = home.personalFragment.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PersonalViewHolder holder = (PersonalViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.tvTitle.getText().toString().equals(title)) return holder.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    private void clickRow(String title) {
        row(title).performClick();
        idle();
    }

    private void longClickRow(String title) {
        row(title).performLongClick();
        idle();
    }

    /**
     * Drawer rows are picked by adapter position.
     */
    private void clickMenuRow(int position) {
        idleFor(50);
        RecyclerView menu = home.findViewById(R.id.list_menu);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * ShadowAlertDialog keeps the most recently created dialog.
     */
    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void clickButton(int which) {
        latestDialog().getButton(which).performClick();
        idle();
    }

    private void clickSnackbarAction(String text) {
        // Every snackbar action in the tree is collected, and the first is used.
        TextView action = find(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action, new ArrayList<>()).get(0);
        assertEquals(text, action.getText().toString());
        action.performClick();
        idle();
    }

    private void awaitSnackbar(String text) {
        awaitSnackbar(home, text);
    }

    /** Waits for the snackbar, letting the main looper's clock run (snackbars queue behind each other). */
    private static void awaitSnackbar(Activity activity, String text) {
        // idleFor returns true so that each poll also advances the clock; any shown snackbar with
        // the text is a match.
        Await.until(() -> idleFor(20) && find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, new ArrayList<>())
                .stream().anyMatch(t -> t.getText().toString().equals(text)));
    }

    /**
     * Depth-first walk that appends each TextView with the id.
     */
    private static List<TextView> find(View view, int id, List<TextView> out) {
        if (view.getId() == id && view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns true so it can be chained with && inside a condition.
     */
    private static boolean idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }
}
