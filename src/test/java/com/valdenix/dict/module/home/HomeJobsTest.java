/*
 * Drives HomeActivity as the launcher starts it, under Robolectric, and checks the home shell. The
 * tests cover the start page and toolbar, the drawer and its menu rows, the language switch,
 * sharing and feedback, logout, the order in which back acts, update and signature-error dialogs,
 * notices, and the account shown on resume. Each test builds the activity with start, then acts
 * through clicks, key events and menu rows. idle, idleFor and awaitWithTime move the main looper
 * forward between steps. Results are read from views, from snackbars and notice panels found by id
 * in the window, from dialogs found by title, from started intents, and from Parse queries against
 * the backend.
 */
package com.valdenix.dict.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.base.AppConstant;
import com.valdenix.dict.base.ParseInterceptor;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.module.home.items.MenuItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.FileUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.ShareSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The home shell, driven from the launcher HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() throws Exception {
        loggedOutWithFreshWidgets();
    }

    /** Each test starts the app anew: logged out, no signature error, no widget or snackbar left from an earlier test. */
    public static void loggedOutWithFreshWidgets() throws Exception {
        ParseUser.logOut();
        // SIGN_ERROR is static and outlives a test. The signature test sets it, and any start with
        // it set shows the key-error dialog.
        ParseInterceptor.SIGN_ERROR = false;
        // Among the reset classes are the ones whose static fields the tests read, such as
        // ShareSnackbar.snackbar and CircleProgressDialog.INSTANCE.
        Await.freshApp(MessageSnackbar.class, ShareSnackbar.class, MessageDialog.class, InputDialog.class, CircleProgressDialog.class);
    }


    @Test
    public void theAppOpensOnTheEnglishSearchPageWithTheDrawerClosed() {
        HomeActivity home = start();

        int red = home.getResources().getColor(R.color.red_valdenix);
        // Assumes the toolbar background is a plain ColorDrawable; any other drawable fails the
        // cast.
        assertEquals(red, ((ColorDrawable) home.toolbar.getBackground()).getColor());
        assertEquals("词典", home.toolbar.tvTitle.getText().toString());
        assertEquals(R.drawable.img_flag_english, drawableOf(home.toolbar.imgAction2));
        assertTrue(home.slidNav.isMenuClosed());
        assertTrue(home.searchFragment.isVisible());
        assertFalse(home.loginAndRegisterFragment.isVisible());
        assertEquals("English", textOf(home, R.id.tv_search_title));
        assertEquals("English – Chinese dictionary", textOf(home, R.id.tv_search_subTitle));
        assertEquals("Search Word", ((EditText) home.findViewById(R.id.et_search_input)).getHint().toString());
        // texts skips hidden views and empty texts, so only the labels that can be seen are
        // compared, in layout order.
        assertEquals(List.of("单词本", "翻译", "维基百科"), texts(home.findViewById(R.id.list_search_function), new ArrayList<>()));
        assertEquals(View.GONE, home.tvUsername.getVisibility());
        // The avatar arrives asynchronously. avatarOf gives 0 until a bitmap is set, so the wait
        // keeps moving the looper clock until the default image shows.
        awaitWithTime(() -> avatarOf(home) == R.drawable.img_valdenix);
        // The app is fresh, so this first start is counted as launch 1.
        assertEquals(1, SettingUtil.getLaunchCount());
    }

    @Test
    public void theMenuButtonOpensTheDrawerAndTheAvatarLeadsToLogin() {
        HomeActivity home = start();

        home.toolbar.imgBack.performClick();
        // One second lets the drawer's opening animation finish before its state and the cover
        // alpha are read.
        idleFor(1000);
        assertTrue(home.slidNav.isMenuOpened());
        assertEquals(0.8f, home.coverView.getAlpha(), 0.001f);
        assertTrue(home.coverView.isClickable());
        assertEquals(View.INVISIBLE, home.getRootView().getSystemUiVisibility());
        assertEquals(360f, home.imgAvatar.getRotation(), 0.001f);

        home.imgAvatar.performClick();
        // Clicking the avatar both closes the drawer and switches to the login page; 400 ms covers
        // the closing animation.
        idleFor(400);
        assertTrue(home.slidNav.isMenuClosed());
        assertEquals("登录 & 注册", home.toolbar.tvTitle.getText().toString());
        assertTrue(home.loginAndRegisterFragment.isVisible());
        assertFalse(home.searchFragment.isVisible());
        assertEquals(View.GONE, home.toolbar.imgAction2.getVisibility());
    }

    @Test
    public void aMenuRowShowsItsPageAndBecomesTheHighlightedRow() {
        HomeActivity home = start();
        home.openMenu(false);

        // By the asserts below, row 5 is the settings row.
        clickRow(home, 5);
        idleFor(400);
        assertTrue(home.slidNav.isMenuClosed());
        assertEquals("设置", home.toolbar.tvTitle.getText().toString());
        assertTrue(home.settingFragment.isVisible());
        // Only the clicked row stays checked; the row that was checked before, 0, is cleared.
        assertTrue(((MenuItem) home.menuItems.get(5)).isChecked());
        assertFalse(((MenuItem) home.menuItems.get(0)).isChecked());

        home.openMenu(false);
        // A tap on the dimmed cover also closes the drawer.
        home.coverView.performClick();
        idleFor(400);
        assertTrue(home.slidNav.isMenuClosed());
    }

    @Test
    public void theFlagSwitchesTheDictionaryToJapanese() {
        HomeActivity home = start();

        home.toolbar.imgAction2.performClick();
        idle();
        // The language setting changes at the click itself, before the snackbar is waited for.
        assertEquals(1, SettingUtil.getLanguage());
        awaitSnackbar(home, "已切换为日语词典！");
        assertEquals(R.drawable.img_flag_japanese, drawableOf(home.toolbar.imgAction2));
        assertEquals("日本語", textOf(home, R.id.tv_search_title));
        assertEquals("日本語 – 中国語辞書", textOf(home, R.id.tv_search_subTitle));
        assertEquals("ワード検索", ((EditText) home.findViewById(R.id.et_search_input)).getHint().toString());
    }

    @Test
    public void shareOffersFiveTargetsAndSendsToWeiboOnlyWhenItIsInstalled() {
        HomeActivity home = start();
        home.openMenu(false);

        clickRow(home, 3);
        // The share row leaves the drawer open and shows the static ShareSnackbar instead of a
        // page.
        assertTrue(home.slidNav.isMenuOpened());
        View bar = ShareSnackbar.snackbar.getView();
        assertTrue(ShareSnackbar.snackbar.isShown());
        for (int id : new int[]{R.id.img_share_wechat, R.id.img_share_friends, R.id.img_share_qq, R.id.img_share_qzone, R.id.img_share_weibo}) {
            assertEquals(View.VISIBLE, bar.findViewById(id).getVisibility());
        }

        click(bar.findViewById(R.id.img_share_weibo));
        // Before the target package is installed, the click starts no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Adding a package with that name to the shadow package manager is enough for the next
        // click to send the share intent.
        shadowOf(home.getPackageManager()).installPackage(weibo);
        click(bar.findViewById(R.id.img_share_weibo));
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.sina.weibo.composerinde.ComposerDispatchActivity", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.coolapk.com/apk/com.valdenix.dict"));
    }

    @Test
    public void feedbackOpensTheQQChatAfterTheHint() {
        HomeActivity home = start();
        home.openMenu(false);

        clickRow(home, 4);
        // The hint snackbar comes first; only its action starts the chat intent.
        awaitSnackbar(home, "请先添加为好友，再重新进入聊天界面，否则可能收不到消息！");
        clickSnackbarAction(home);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
    }

    @Test
    public void withoutQQTheFeedbackLinkShowsAToast() {
        HomeActivity home = start();
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, so
        // opening the chat fails and the app shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.openMenu(false);

        clickRow(home, 4);
        clickSnackbarAction(home);
        assertEquals("未安装QQ客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutANonProUserMarksTheDeviceAndDeletesTheirBooks() throws Exception {
        // The book repository and database are reset too, so the only book before logout is the
        // one created below.
        Await.freshApp(BookRepository.class, BookDatabase.class);
        User user = Await.newUser();
        HomeActivity home = start();
        // The DeviceInfo row has to exist before logout rewrites it.
        Await.until(() -> deviceInfo(user) != null);
        idleFor(1000);
        BookRepository books = BookRepository.getInstance(home);
        // Await.on turns the callback into a wait; error hands back null.
        Await.on(done -> books.createBook(new Book("mine", "", 0, new ColorItem("#FFFFFF", "#000000")), new BookDataSource.CreateBookCallback() {
            public void success(Book b) { done.accept(b); }
            public void error() { done.accept(null); }
        }));
        home.openMenu(false);

        // By the snackbar text below, row 6 is logout.
        clickRow(home, 6);
        awaitSnackbar(home, "你还不是Pro用户，退出当前账号将会删除所有用户数据，你确定要这么做吗？");
        clickSnackbarAction(home);
        awaitWithTime(() -> User.getUser() == null && home.tvUsername.getVisibility() == View.GONE);
        // Logout keeps the DeviceInfo row and writes "logout" into its installationId.
        assertEquals("logout", deviceInfo(user).getString("installationId"));
        assertEquals("词典", home.toolbar.tvTitle.getText().toString());
        assertTrue(home.searchFragment.isVisible());
        List<Book> left = Await.on(done -> books.getBookList(done::accept));
        // The book created above is gone, since this user is not Pro.
        assertEquals(0, left.size());
    }

    @Test
    public void logoutNeedsALoginAndTheNetwork() throws Exception {
        HomeActivity home = start();
        home.openMenu(false);
        clickRow(home, 6);
        // With nobody logged in, the logout row only shows this snackbar.
        awaitSnackbar(home, "尚未登录！");

        Await.newUser();
        clickRow(home, 6);
        // The network is removed after the row click but before the action, so the check happens
        // when the action runs and the user stays logged in.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickSnackbarAction(home);
        assertEquals("网络未连接，注销失败！", ShadowToast.getTextOfLatestToast());
        assertNotNull(User.getUser());
    }

    @Test
    public void backClosesTheDrawerThenReturnsToSearchThenClearsTheResultsThenLeaves() {
        HomeActivity home = start();

        home.openMenu(false);
        back(home);
        idleFor(400);
        assertTrue(home.slidNav.isMenuClosed());

        home.showSettingFragment();
        back(home);
        // Back on another page returns to search before doing anything else.
        assertTrue(home.searchFragment.isVisible());
        assertEquals("词典", home.toolbar.tvTitle.getText().toString());

        EditText input = home.findViewById(R.id.et_search_input);
        input.setText("apple");
        // Typing shows the results list; wait for it before pressing back.
        Await.until(() -> home.searchFragment.listResult.getVisibility() == View.VISIBLE);
        back(home);
        idleFor(200);
        assertEquals(View.GONE, home.searchFragment.listResult.getVisibility());
        // Back with results showing hides the list and empties the input.
        assertEquals("", input.getText().toString());

        back(home);
        // The first back on a bare search page starts nothing; only the second one starts the
        // home-screen intent.
        assertNull(shadowOf(home).getNextStartedActivity());
        back(home);
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, leave.getAction());
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void anOlderAppIsOfferedTheNewerReleaseWithItsDownloadLink() {
        // The installed app is older than the release the backend stores.
        Application app = RuntimeEnvironment.getApplication();
        // Set before start, because the version check runs as the activity starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        HomeActivity home = start();

        Await.until(() -> dialogTitled("发现新版本") != null);
        AlertDialog update = dialogTitled("发现新版本");
        assertEquals("当前发布的版本。", ((TextView) update.findViewById(R.id.tv_messageDialog_content)).getText().toString());
        assertEquals("取消", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.dict.test/app.apk", download.getDataString());
    }

    @Test
    public void theSettingsCheckSaysTheAppIsUpToDate() {
        HomeActivity home = start();
        home.showSettingFragment();
        // Lets the settings fragment appear before its update row is looked up.
        idleFor(600);

        home.findViewById(R.id.relat_setting_other_chechUpdate).performClick();
        awaitSnackbar(home, "当前已是最新版本！");
        // An app that is up to date gets only a snackbar, never the update dialog.
        assertNull(dialogTitled("发现新版本"));
    }

    @Test
    public void aWrongSignatureIsAnswered404AndTheAppAsksForANewVersion() throws Exception {
        // The app's interceptor signs a request that is then altered on the way: the backend answers
        // 404, which the interceptor turns into its SIGN_ERROR state; a correct signature passes.
        Request health = new Request.Builder().url(AppConstant.SERVER_URL + "health")
                .header("X-Parse-Application-Id", AppConstant.APP_ID).build();
        // As a network interceptor, ParseInterceptor sees each request right before it goes out.
        OkHttpClient signed = new OkHttpClient.Builder().addNetworkInterceptor(new ParseInterceptor()).build();
        try (Response ok = signed.newCall(health).execute()) {
            assertEquals(200, ok.code());
        }
        assertFalse(ParseInterceptor.SIGN_ERROR);
        OkHttpClient altered = signed.newBuilder()
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("s", "0").build())).build();
        try {
            altered.newCall(health).execute().close();
        } catch (Exception expected) {
            // the interceptor returns no response for a 404
        }
        // The failed call alone is enough to set the static flag that the activity reads at start.
        assertTrue(ParseInterceptor.SIGN_ERROR);

        HomeActivity home = start();
        Await.until(() -> dialogTitled("通信密钥已失效") != null);
        AlertDialog keyChanged = dialogTitled("通信密钥已失效");
        // This dialog can't be cancelled; its button opens the app's download page.
        assertFalse(shadowOf(keyChanged).isCancelable());
        keyChanged.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://www.coolapk.com/apk/com.valdenix.dict", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theNewestNoticeSlidesInAndItsButtonOpensThePage() throws Exception {
        HomeActivity home = start();
        Await.until(() -> noticeTitled(home, "离线词典") != null);
        // Lets the notice panel finish sliding in before its button is clicked.
        idleFor(1600);

        View notice = noticeTitled(home, "离线词典");
        notice.findViewById(R.id.tv_notification_view_btnOk).performClick();
        idleFor(600);
        assertTrue(home.proFragment.isVisible());
        assertEquals("获取Pro会员", home.toolbar.tvTitle.getText().toString());
        // The opened notice's id is stored as the last one seen.
        assertEquals(newestNoticeId(), SettingUtil.getLastNotificationId());
    }

    @Test
    public void withNoNewNoticeTheTenthLaunchAsksForPraise() throws Exception {
        // With the newest notice already marked as seen there is no new notice, which leaves room
        // for the praise prompt.
        SettingUtil.setLastNotificationId(newestNoticeId());
        // The prompt comes every tenth launch: the count is raised before the notice query answers.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putInt("LAUNCH_COUNT", 9).commit();
        HomeActivity home = start();
        Await.until(() -> noticeTitled(home, "喜欢这个词典吗？") != null);
        idleFor(1600);

        noticeTitled(home, "喜欢这个词典吗？").findViewById(R.id.tv_notification_view_btnCancel).performClick();
        idleFor(600);
        awaitSnackbar(home, "一言为定！(\u3000ﾟ∀ﾟ) ﾉ♡");
        // Choosing cancel on the prompt leaves the praise flag unset.
        assertFalse(SettingUtil.isPraise());
    }

    @Test
    public void resumeShowsTheAccountAsLearnerAndWritesTheDeviceRow() throws Exception {
        User user = Await.newUser();
        HomeActivity home = start();

        Await.until(() -> "Learner".equals(home.tvProState.getText().toString()) && deviceInfo(user) != null);
        assertEquals(user.getUsername(), home.tvUsername.getText().toString());
        awaitWithTime(() -> avatarOf(home) == R.drawable.user_avater);
        assertFalse(User.getUser().isProLearner());
        ParseObject device = deviceInfo(user);
        assertEquals("Android", device.getString("systemName"));
        // "en" because the dictionary language was never switched in this test.
        assertEquals("en", device.getString("dictLanguage"));
        assertEquals(AppUtil.getInstallationId(), device.getString("installationId"));
    }

    @Test
    public void anAccountGoneFromTheServerIsSignedUpAgainWithoutALeftoverSpinner() throws Exception {
        // nanoTime makes the address unique for each run, so signUp can't collide with an earlier
        // account.
        String email = "r" + System.nanoTime() + "@mail.test";
        User user = new User();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret1");
        user.signUp();
        String oldId = user.getObjectId();
        // The row and the session are gone on the server; the device still holds the session.
        signedRequest("DELETE", "users/" + oldId, user.getSessionToken());
        // Logging out through REST ends the session on the server only, while the local user keeps
        // its token.
        signedRequest("POST", "logout", user.getSessionToken());
        // Parse keeps its current-user file in the directory of the sandbox's first test.
        File currentUserFile = new File(PathUtil.PATH_CURRENT_USER);
        // Writes an empty JSON object when the file is missing, so the path exists before the
        // activity starts.
        if (!currentUserFile.exists()) FileUtil.writeTextFile(currentUserFile, "{}");

        HomeActivity home = start();
        // Passes once the account carries a new objectId and the progress dialog singleton has
        // been cleared.
        awaitWithTime(() -> User.getUser() != null && !oldId.equals(User.getUser().getObjectId()) && CircleProgressDialog.INSTANCE == null);
        assertEquals(email, User.getUser().getUsername());
        assertEquals(email, User.getUser().getEmail());
        // The static dialog field may still hold the last dialog, but that dialog must no longer
        // be showing.
        assertFalse(CircleProgressDialog.dialog.isShowing());
        assertTrue(home.searchFragment.isVisible());
        assertEquals("词典", home.toolbar.tvTitle.getText().toString());
    }

    // ---- helpers ----

    public static HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work the startup posted, so views and fragments are settled when start returns.
        idle();
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due,
        // animations included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void clickRow(HomeActivity home, int position) {
        idleFor(50);
        RecyclerView list = home.recyclerMenu;
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out. Scrolling
        // and idling first bring the row on screen; otherwise the click below would throw.
        list.scrollToPosition(position);
        idleFor(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void click(View view) {
        idleFor(50);
        view.performClick();
        idle();
    }

    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both down and up are sent, as a real key press would be.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void clickSnackbarAction(Activity activity) {
        List<View> actions = new ArrayList<>();
        find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action, actions);
        // Taps the last action found in depth-first order; if no snackbar is showing, get throws.
        actions.get(actions.size() - 1).performClick();
        idle();
    }

    /** Waits until a snackbar with the text is in the window (an earlier one has to leave first). */
    public static void awaitSnackbar(Activity activity, String text) {
        awaitWithTime(() -> snackbarTexts(activity).contains(text));
    }

    /** Like Await.until, but the main looper's clock moves on too (delayed posts, animations). */
    public static void awaitWithTime(BooleanSupplier condition) {
        // Each turn advances the looper by 50 ms and sleeps 10 ms of real time so background
        // threads can answer. Example: a task posted with a 400 ms delay runs on the eighth turn.
        // The deadline is 10 s of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(50);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Checked once more after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The shown MessageDialog whose title is the given one, or null. */
    public static AlertDialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog without this view gives null and is skipped. The cast below assumes every
            // dialog that has it is an AlertDialog.
            TextView tv = dialog.findViewById(R.id.tv_messageDialog_title);
            if (dialog.isShowing() && tv != null && title.equals(tv.getText().toString())) return (AlertDialog) dialog;
        }
        return null;
    }

    /** The NotificationSnackbar panel in the window whose title is the given one, or null. */
    private static View noticeTitled(Activity activity, String title) {
        List<View> titles = new ArrayList<>();
        find(activity.getWindow().getDecorView(), R.id.tv_notification_view_title, titles);
        for (View tv : titles) {
            // The panel is the grandparent of its title view.
            if (title.equals(((TextView) tv).getText().toString())) return (View) tv.getParent().getParent();
        }
        return null;
    }

    private static String newestNoticeId() throws Exception {
        // The Notification row with index 1 is taken as the newest; getFirst throws if there is no
        // such row.
        return ParseQuery.getQuery("Notification").whereEqualTo("index", 1).getFirst().getObjectId();
    }

    private static ParseObject deviceInfo(User user) {
        try {
            return ParseQuery.getQuery("DeviceInfo").whereEqualTo("userId", user.getObjectId()).getFirst();
        } catch (ParseException e) {
            // A failed query, including one with no match, gives null, so callers can poll until
            // the row appears.
            return null;
        }
    }

    /** A REST call to the backend with a session token, signed by the app's interceptor. */
    private static void signedRequest(String method, String path, String sessionToken) throws Exception {
        Request request = new Request.Builder().url(AppConstant.SERVER_URL + path)
                .header("X-Parse-Application-Id", AppConstant.APP_ID)
                .header("X-Parse-Client-Key", AppConstant.CLIENT_KEY)
                .header("X-Parse-Session-Token", sessionToken)
                .method(method, RequestBody.create(MediaType.get("application/json"), "{}")).build();
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new ParseInterceptor()).build();
        try (Response response = client.newCall(request).execute()) {
            // Any answer but 200 fails the test.
            assertEquals(200, response.code());
        }
    }

    /** The image Picasso put into the drawer avatar, as a resource id (0 while it loads). */
    private static int avatarOf(HomeActivity home) {
        if (!(home.imgAvatar.getDrawable() instanceof BitmapDrawable)) return 0;
        // Robolectric records which resource a shadow bitmap was decoded from; that id is
        // returned.
        return shadowOf(((BitmapDrawable) home.imgAvatar.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of the visible text views under a view, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Texts of the snackbars in the window. */
    private static List<String> snackbarTexts(Activity activity) {
        List<View> views = new ArrayList<>();
        // The material library's snackbar_text id, so every snackbar in the window counts,
        // including one that is still leaving.
        find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void find(View view, int id, List<View> out) {
        // Tests the view itself and then each child depth first, so nested matches are all
        // collected.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
