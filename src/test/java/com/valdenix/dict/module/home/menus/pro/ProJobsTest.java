/*
 * Drives the Pro membership page of HomeActivity under Robolectric and checks what a user sees
 * there: the privilege grid and its icons, the price grid, the device-ban and login gates, the
 * Alipay and WeChat payment dialogs, and redeem-code entry. Each test builds a fresh activity
 * through openPro or openPriceTab, which open the drawer, click its third row and wait until the
 * list adapter has cells. Grid contents are compared as strings that cells and texts build from
 * each cell's visible TextViews. Dialogs are reached through Robolectric's latest-dialog shadows
 * and snackbars through a search of the window's view tree. All waiting advances the paused main
 * looper inside Await.until polls.
 */
package com.valdenix.dict.module.home.menus.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.PathUtil;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pro membership, from the drawer row 获取Pro会员. Payment and redeem stay refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ProJobsTest {

    /**
     * Kept beside home so a test can drive the lifecycle; alipayOrderStaysUnpaid pauses and
     * resumes through it to reach payment verification.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void loggedOutWithFreshWidgets() throws Exception {
        // Every test starts with no Parse user; the tests that need one call Await.newUser before
        // opening the page.
        ParseUser.logOut();
        // The dialog and snackbar widget classes go to Await.freshApp before each test;
        // InputDialog is later used through its static INSTANCE field.
        Await.freshApp(MessageSnackbar.class, MessageDialog.class, InputDialog.class, CircleProgressDialog.class);
    }

    @After
    public void unbanTheDevice() {
        // Removes the ban marker that gate_aBannedDeviceGetsNoFreeCell creates, so later tests see
        // an unbanned device; delete just returns false when the file is absent.
        new File(PathUtil.PATH_BANNED).delete();
    }

    @Test
    public void theMenuRowShowsTheProPrivileges() {
        openPro();

        assertEquals("获取Pro会员", home.toolbar.tvTitle.getText().toString());
        assertEquals("特权", home.proFragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals("购买", home.proFragment.tabLayout.getTabAt(1).getText().toString());
        assertEquals(List.of("离线词典", "离线发音", "日语词典", "云端同步", "单词本备份", "无广告"), cells(R.id.list_pro_function, 6));
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 6; i++) { // each privilege's icon, fetched from its imgUrl
            ImageView icon = cell(R.id.list_pro_function, i).findViewById(R.id.img_item_list_pro_function);
            // Icons load asynchronously, so the poll advances the looper 20 ms at a time until a
            // BitmapDrawable is set; a null drawable fails instanceof and keeps it waiting.
            Await.until(() -> idleFor(20) && icon.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // The centre pixel of each bitmap serves as a fingerprint of which image was loaded.
            colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
        // Six distinct colours means no two cells show the same image.
        assertEquals(6, new HashSet<>(colours).size());
    }

    @Test
    public void theBuyTabListsPricesRedeemFreeAndTheDiscount() throws Exception {
        Await.newUser();
        openPriceTab();

        // Each string joins one cell's separate TextViews with spaces, so "限时折扣 ¥ 6.00 30 days" is
        // label, currency sign, amount and duration.
        assertEquals(List.of("限时折扣 ¥ 6.00 30 days", "83% off ¥ 15.00 90 days", "62% off ¥ 45.00 365 days",
                "终身版 ¥ 98.00 100 years", "兑换码", "免费获取"), cells(R.id.list_pro_price, 6));
        TextView banner = home.findViewById(R.id.tv_pro_price_discount);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only the prefix is fixed; whatever follows the colon is not checked.
        assertTrue(banner.getText().toString(), banner.getText().toString().startsWith("限时特惠：半年Pro会员\n限量100份，还剩 : "));
    }

    @Test
    public void gate_aBannedDeviceGetsNoFreeCell() throws Exception {
        // mkdirs comes first because createNewFile throws IOException when the parent directory is
        // missing; the file's existence alone marks the device as banned.
        new File(PathUtil.PATH_BANNED).getParentFile().mkdirs();
        new File(PathUtil.PATH_BANNED).createNewFile();
        openPriceTab();

        // With the marker present the grid has five cells, the redeem cell last at index 4.
        List<String> cells = cells(R.id.list_pro_price, 5);
        assertEquals("兑换码", cells.get(4));
        assertFalse(cells.contains("免费获取"));
    }

    @Test
    public void gate_loggedOutTheBannerOrAPriceAsksToLogIn() {
        openPriceTab();

        // Logged out, the banner and a price cell each answer with a snackbar; the two texts
        // differ only by a trailing exclamation mark, and awaitSnackbar matches the exact text.
        home.findViewById(R.id.tv_pro_price_discount).performClick();
        awaitSnackbar("请先登录");
        cell(R.id.list_pro_price, 0).performClick();
        awaitSnackbar("请先登录！");
        clickSnackbarAction("登录");
        // The snackbar's action leads to the login fragment.
        assertTrue(home.loginAndRegisterFragment.isVisible());
    }

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        Await.newUser();
        openPriceTab();

        cell(R.id.list_pro_price, 0).performClick();
        idle();
        // A price cell first opens the payment-method dialog; its positive button leads to Alipay,
        // the negative one to WeChat.
        assertEquals("选择支付方式", dialogText(R.id.tv_messageDialog_title));
        assertEquals("支付完成后，请返回到本页面进行支付结果验证！", dialogText(R.id.tv_messageDialog_content));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // The Alipay dialog is shown after a delay, so the poll waits until the latest dialog
        // contains its price view.
        Await.until(() -> latestDialog().findViewById(R.id.tv_alipayDialog_price) != null);
        String price = dialogText(R.id.tv_alipayDialog_price);
        // The price must be a full-width yen sign, 5, a dot and two digits, for example ￥5.37.
        assertTrue(price, price.matches("￥5\\.\\d\\d"));

        clickButton(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the lambda store the intent it captured.
        Intent[] alipay = new Intent[1];
        Await.until(() -> (alipay[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, alipay[0].getAction());
        Matcher url = Pattern.compile("alipayqr://platformapi/startapp\\?saId=10000007&qrcode=http://pay\\.dict\\.test/qr/\\w+\\?amount=(.*)")
                .matcher(alipay[0].getDataString());
        assertTrue(alipay[0].getDataString(), url.matches());
        // group(1) is everything after amount=, so ￥5.37 in the dialog must come with amount=5.37
        // in the URL.
        assertEquals(price, "￥" + url.group(1));

        // Pausing and resuming stands for returning from the Alipay app; on resume the page shows
        // its verification progress dialog.
        controller.pause().resume();
        idle();
        assertEquals("正在验证支付结果......", shadowOf((android.app.ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage().toString());
        // Two seconds of looper time let verification finish, after which the failure snackbar
        // shows and the progress dialog is closed.
        idleFor(2000);
        awaitSnackbar("支付失败！(如果你已完成支付，但验证结果却显示失败，请通过“反馈”联系开发者进行解决！)");
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatOrAMissingAlipayAppEndsWithoutAnOrder() throws Exception {
        Await.newUser();
        openPriceTab();

        cell(R.id.list_pro_price, 1).performClick();
        idle();
        // The negative button picks WeChat, which ends in a snackbar instead of an order.
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        awaitSnackbar("请通过反馈联系开发者微信转账支付！");

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so starting Alipay fails and the not-installed snackbar is
        // expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cell(R.id.list_pro_price, 1).performClick();
        idle();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        Await.until(() -> latestDialog().findViewById(R.id.tv_alipayDialog_price) != null);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        awaitSnackbar("未安装支付宝客户端！");
    }

    @Test
    public void aRedeemCodeIsRefusedByTheServer() throws Exception {
        Await.newUser();
        openPriceTab();

        cell(R.id.list_pro_price, 4).performClick();
        idle();
        // Whitespace-only input is submitted; after a second of looper time no snackbar at all has
        // appeared.
        InputDialog.INSTANCE.input.setText(" \n ");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        idleFor(1000);
        assertTrue(snackbarTexts().isEmpty());

        cell(R.id.list_pro_price, 4).performClick();
        idle();
        assertEquals("请输入兑换码", InputDialog.INSTANCE.inputLayout.getHint().toString());
        InputDialog.INSTANCE.input.setText("VALDENIX-2024");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // A well-formed code still gets the invalid-code snackbar.
        awaitSnackbar("兑换码无效！");
    }

    // ---- driving the screens ----

    private void openPro() {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idleFor(50);
        home.openMenu(false);
        idleFor(50);
        RecyclerView menu = home.findViewById(R.id.list_menu);
        // Adapter position 2 is the third drawer row, the one leading to the Pro page.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleFor(500);
        // The poll advances the looper by 20 ms on each check until the privilege list has an
        // adapter with items.
        Await.until(() -> idleFor(20) && cellCount(R.id.list_pro_function) > 0);
    }

    private void openPriceTab() {
        openPro();
        // Tab 1 is the price tab; selecting it inflates the price list that the following poll
        // waits for.
        home.proFragment.tabLayout.getTabAt(1).select();
        idleFor(500);
        Await.until(() -> idleFor(20) && cellCount(R.id.list_pro_price) > 0);
    }

    private int cellCount(int listId) {
        RecyclerView list = home.findViewById(listId);
        // Returns 0 while the list is not yet in the layout or has no adapter, so polls can call
        // it before the fragment appears.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View cell(int listId, int position) {
        RecyclerView list = home.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // throw here, so callers wait on cellCount first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of each grid cell, joined by spaces. */
    private List<String> cells(int listId, int count) {
        // The wait is for exactly count cells, not at least count.
        Await.until(() -> idleFor(20) && cellCount(listId) == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(String.join(" ", texts(cell(listId, i), new ArrayList<>())));
        return out;
    }

    /**
     * Walks the tree depth first, so texts come in layout order; a view that is not VISIBLE is
     * skipped with its whole subtree, and empty TextViews add nothing.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static AlertDialog latestDialog() {
        // Only the most recently shown AlertDialog is reachable, so each helper acts on whichever
        // dialog opened last.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String dialogText(int id) {
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }

    private static void clickButton(int which) {
        latestDialog().getButton(which).performClick();
        // Idling after the click runs the work the click posted, such as showing the next dialog.
        idle();
    }

    private List<String> snackbarTexts() {
        List<String> out = new ArrayList<>();
        // Collects every snackbar_text view in the window's decor view; the list is empty when no
        // snackbar is shown.
        for (TextView t : find(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, new ArrayList<>())) {
            out.add(t.getText().toString());
        }
        return out;
    }

    private void awaitSnackbar(String text) {
        Await.until(() -> idleFor(20) && snackbarTexts().contains(text));
    }

    private void clickSnackbarAction(String text) {
        // Takes the first action view found and asserts its label before clicking it.
        TextView action = find(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action, new ArrayList<>()).get(0);
        assertEquals(text, action.getText().toString());
        action.performClick();
        idleFor(500);
    }

    private static List<TextView> find(View view, int id, List<TextView> out) {
        // Matches only TextViews carrying the id, and keeps searching after a match so nested
        // matches are collected too.
        if (view.getId() == id && view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Always returns true so the call can be chained with && inside Await.until conditions,
        // advancing the clock before each real check.
        return true;
    }
}
