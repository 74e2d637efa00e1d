/*
 * Checks the offline-data page of HomeActivity: how dictionary and sound packs are listed, the
 * login and Pro gates on download, installing through FileDownloader, and deleting by long press.
 * setUp logs out, rebuilds the app with the listed singletons reset through Await.freshApp, and
 * starts the download server; tearDown unbinds FileDownloader. A pack counts as installed when a
 * flag file named after it exists in PathUtil.PATH_DOWNLOAD, so tests either create these files
 * directly or wait for them. Every wait goes through the local until, which advances the main
 * looper's clock in 10 ms steps while it polls, with a 20 s wall-clock limit.
 */
package com.valdenix.dict.module.home.menus.offlineData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.BingRepository;
import com.valdenix.dict.data.dictionary.en.local.BingLocalDataSource;
import com.valdenix.dict.data.dictionary.en.local.database.BingDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.source.BingDataSource;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.loginAndRegister.LoginAndRegisterFragment;
import com.valdenix.dict.module.home.menus.pro.ProFragment;
import com.valdenix.dict.utils.DictKeyUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Offline packs, from the drawer's row 1 (离线数据包): list, download and install
 * (login and Pro gates, then a Pro user), delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // all six dictionary rows on screen
public class OfflineDataJobsTest {

    /**
     * Checked after the sound-pack install and created by hand before the delete test.
     */
    private static final String APPLE_MP3 = "1f3870be274f6c49b3e31a0c6728957f.mp3"; // md5("apple")

    /**
     * Logging out first keeps a session from a previous test from passing the login gate.
     */
    @Before
    public void setUp() throws Exception {
        ParseUser.logOut();
        Await.freshApp(MessageSnackbar.class, MessageDialog.class,
                BingRepository.class, BingLocalDataSource.class, BingDatabase.class);
        Await.serveDownloads();
    }

    /** FileDownloader is static: unbind, so that the next test binds its own service (with its own app's database). */
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void packsAreListedPerTabAndInstalledOnesMarked() throws Exception {
        // An empty flag file is enough: only row 2 reads 已下载, while the other five read 下载.
        assertTrue(new File(PathUtil.PATH_DOWNLOAD, "DICT_EN_CIBA").createNewFile());
        HomeActivity home = start();

        RecyclerView dict = openOfflinePage(home);
        // Each entry is a row's title followed by its button text, in adapter order.
        assertEquals(List.of("英汉词典 下载", "有道词典 下载", "金山词霸 已下载", "必应词典 下载", "海词词典 下载", "日汉词典 下载"),
                rows(dict));
        assertEquals(List.of("美式发音 下载", "英式发音 下载"), rows(soundTab(home)));
    }

    @Test
    public void offlineNothingIsListed() {
        // The network is cut before start, so the app sees no active network when it asks for the
        // list.
        goOffline();
        HomeActivity home = start();

        RecyclerView dict = openPager(home);
        // One second of looper and wall time passes first, so a late load would be seen before the
        // count is checked.
        waitMillis(1000);
        assertEquals(0, dict.getAdapter().getItemCount());
    }

    @Test
    public void downloadAsksToLogInThenForPro() throws Exception {
        HomeActivity home = start();
        RecyclerView dict = openOfflinePage(home);

        // Row 3 while logged out: the snackbar offers login, and its action shows the login
        // fragment.
        button(dict, 3).performClick();
        clickSnackbarAction(home, "请先登录！", "登录");
        until(() -> !page(home, LoginAndRegisterFragment.class).isHidden());

        // Await.newUser logs in a user who has no Pro, so the second tap hits the Pro gate
        // instead.
        Await.newUser(); // logged in, not Pro
        button(dict, 3).performClick();
        clickSnackbarAction(home, "离线数据包仅Pro用户可用，请先获取Pro会员！", "获取Pro会员");
        until(() -> !page(home, ProFragment.class).isHidden());
        // Neither gate starts a download: the button still reads 下载 and no flag file exists.
        assertEquals("下载", button(dict, 3).getText().toString());
        assertFalse(new File(PathUtil.PATH_DOWNLOAD, "DICT_EN_BING").exists());
    }

    @Test
    public void proUserInstallsDictAndSoundPacksAndLooksUpOffline() throws Exception {
        Await.newUser();
        // Pro is paid on the backend before start, so the app's sync marks the user Pro, as the
        // wait on the next lines shows.
        Await.payForPro();
        HomeActivity home = start();
        until(() -> User.getUser().isProLearner()); // computed by the app's own sync
        RecyclerView dict = openOfflinePage(home);

        TextView bing = button(dict, 3);
        bing.performClick();
        // A download is done once the button reads 已下载 and the flag file exists.
        until(() -> bing.getText().toString().equals("已下载") && new File(PathUtil.PATH_DOWNLOAD, "DICT_EN_BING").exists());
        // The zip is removed after unpacking, and the database stays in PATH_DB.
        until(() -> !new File(PathUtil.PATH_DOWNLOAD, "dict_en_bing_encrypted.zip").exists());
        assertTrue(new File(PathUtil.PATH_DB, "dict_en_bing_encrypted.db").exists());
        assertEquals("", DictKeyUtil.getKey("DICT_EN_BING")); // the row's key is stored; null before

        TextView us = button(soundTab(home), 0);
        us.performClick();
        until(() -> us.getText().toString().equals("已下载") && new File(PathUtil.PATH_DOWNLOAD, "SOUND_US").exists());
        // The sound pack unpacks into the US sound directory.
        assertTrue(new File(PathUtil.PATH_SOUND_VALDENIX_US, APPLE_MP3).exists());

        // With the network off, the word can only be answered from the installed database.
        goOffline();
        // The callback may run off the test thread, so atomics carry the result. answered is set
        // for both outcomes, so the wait ends either way and found stays null on error.
        AtomicReference<BingWord> found = new AtomicReference<>();
        AtomicBoolean answered = new AtomicBoolean();
        BingRepository.getInstance(home).getWord("apple", new BingDataSource.GetWordCallback() {
            public void onLoad(BingWord word) { found.set(word); answered.set(true); }
            public void onError() { answered.set(true); }
        });
        until(answered::get);
        BingWord apple = found.get();
        assertEquals("/ˈæpəl/", apple.getPhoneticUs());
        assertEquals("https://cn.bing.com/s/us/apple.mp3", apple.getSoundUsUrl());
    }

    @Test
    public void longPressDeletesAnInstalledPack() throws Exception {
        // Installed state is faked without downloading: flag files, database file, sound file and
        // stored key.
        for (String flag : new String[]{"DICT_EN_BING", "SOUND_US"}) {
            assertTrue(new File(PathUtil.PATH_DOWNLOAD, flag).createNewFile());
        }
        File db = new File(PathUtil.PATH_DB, "dict_en_bing_encrypted.db");
        assertTrue(db.createNewFile());
        assertTrue(new File(PathUtil.PATH_SOUND_VALDENIX_US, APPLE_MP3).createNewFile());
        DictKeyUtil.setKey("DICT_EN_BING", "key");
        HomeActivity home = start();
        RecyclerView dict = openOfflinePage(home);

        assertFalse(row(dict, 0).performLongClick()); // not installed: not consumed, no dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Deleting row 3 removes its flag file and database and resets the stored key to "".
        confirmDelete(dict, 3, "删除必应词典离线数据包？");
        assertFalse(new File(PathUtil.PATH_DOWNLOAD, "DICT_EN_BING").exists());
        assertFalse(db.exists());
        assertEquals("", DictKeyUtil.getKey("DICT_EN_BING"));
        until(() -> "已删除！".equals(snackbarText(home)));

        confirmDelete(soundTab(home), 0, "删除美式发音离线数据包？");
        assertFalse(new File(PathUtil.PATH_DOWNLOAD, "SOUND_US").exists());
        // The whole US sound directory goes, not only the one file.
        assertFalse(new File(PathUtil.PATH_SOUND_VALDENIX_US).exists());
    }

    // ---- helpers ----

    private static HomeActivity start() {
        // setup() runs create, start and resume, so the drawer and fragments exist on return.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Drawer row 1 (离线数据包); the pager is set 300 ms later. Returns the dictionary list. */
    private static RecyclerView openPager(HomeActivity home) {
        // The drawer list may not be laid out yet, so the code waits for row 1's view holder
        // before clicking it.
        RecyclerView menu = home.findViewById(R.id.list_menu);
        until(() -> menu.findViewHolderForAdapterPosition(1) != null);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The view is looked up again by id after the wait, because it only appears once the pager
        // is set.
        until(() -> home.findViewById(R.id.list_offline_data_dict) != null);
        return home.findViewById(R.id.list_offline_data_dict);
    }

    private static RecyclerView openOfflinePage(HomeActivity home) {
        RecyclerView dict = openPager(home);
        // The list must hold six items and have the last one bound; all six fit only because of
        // the tall screen qualifier.
        until(() -> dict.getAdapter().getItemCount() == 6 && dict.findViewHolderForAdapterPosition(5) != null);
        return dict;
    }

    private static RecyclerView soundTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tabLayout_offlineDate)).getTabAt(1).select();
        RecyclerView sound = home.findViewById(R.id.list_offline_data_sound);
        until(() -> sound.getAdapter().getItemCount() == 2 && sound.findViewHolderForAdapterPosition(1) != null);
        return sound;
    }

    /**
     * Gives a null view holder if the position is not laid out, so callers wait for the rows
     * first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView button(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_item_list_offline_data_btn);
    }

    /**
     * One "title button" string per adapter item.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.tv_item_list_offline_data_title)).getText() + " " + button(list, i).getText());
        }
        return out;
    }

    /** Long-press the row, check the dialog and tap 确定; waits for the row's button to read 下载 again. */
    private static void confirmDelete(RecyclerView list, int position, String message) {
        // performLongClick returns true only when the row consumed it, which installed rows do by
        // opening the dialog.
        assertTrue(row(list, position).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_messageDialog_content)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button text changes back only after deletion runs, so it is polled.
        until(() -> button(list, position).getText().toString().equals("下载"));
    }

    /**
     * Searches the decor view; gives null when no snackbar is shown.
     */
    private static String snackbarText(HomeActivity home) {
        TextView text = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Waits for the message, then checks the action label before clicking it.
     */
    private static void clickSnackbarAction(HomeActivity home, String message, String action) {
        until(() -> message.equals(snackbarText(home)));
        TextView btn = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(action, btn.getText().toString());
        btn.performClick();
    }

    /**
     * Returns the first added fragment of the given type and fails the test if none is added.
     */
    private static Fragment page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type + " not added");
    }

    /**
     * A null active network info makes the shadow ConnectivityManager report no connection.
     */
    private static void goOffline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Waits through until, so the looper clock advances along with wall time.
     */
    private static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** As Await.until, but lets the main looper's clock run too (FileDownloader, frames and delays post ahead). */
    private static void until(BooleanSupplier condition) {
        // The limit is in wall time; for example, a condition that never holds fails after about
        // 20 s.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // Each turn runs 10 ms of looper time, so a task posted 300 ms ahead runs after about
            // 30 turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out");
            // The short real sleep gives background threads, such as downloads and Parse calls,
            // time to progress between polls.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }


}
