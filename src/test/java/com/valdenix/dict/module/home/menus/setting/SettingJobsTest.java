/*
 * Drives the home screen in Robolectric into the settings page. It checks that each setting
 * toggled or picked there is stored in SettingUtil and changes what other screens show, and that
 * clearing history or the cache empties the right stores. Each test opens menu row 5, clicks rows
 * by id, then reads SettingUtil or moves to the search page and inspects its views. Fixture data
 * goes straight into the history and book repositories, or into a hand-built SQLite file, before
 * the activity starts.
 */
package com.valdenix.dict.module.home.menus.setting;

import static com.valdenix.dict.Await.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.data.dictionary.en.SearchEnRepository;
import com.valdenix.dict.data.dictionary.jp.SearchJapRepository;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * The settings page (menu row 5): each group of settings stored and read back by
 * the code that uses it, clear history, clear the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Set by openSettings, or directly by the search-settings test, and kept so a test can pause
     * and resume the home screen later; home is its activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * Runs before each test. Logging out makes every test a non-Pro user, which the auto-collect
     * gate relies on. Await.freshApp is handed the repository, database and snackbar classes the
     * tests touch.
     */
    @Before
    public void setUp() throws Exception {
        ParseUser.logOut();
        Await.freshApp(SearchEnRepository.class, SearchJapRepository.class, HistoryRepository.class,
                HistoryDatabase.class, BookRepository.class, BookDatabase.class, MessageSnackbar.class);
    }

    /** Starts the app and opens the settings page from the side menu. */
    private void openSettings() {
        // setup() runs create, start and resume; the one-second idle that follows lets the home
        // page's posted work run before the menu is used.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle(1000);
        // The wait ends once the settings page's version view is inflated, so later findViewById
        // calls on settings rows do not return null.
        menuRow(5);
        settle(() -> home.findViewById(R.id.tv_setting_other_version) != null, true);
    }

    private void menuRow(int row) {
        ((RecyclerView) home.findViewById(R.id.list_menu)).getChildAt(row).performClick();
        idle(600);
    }

    /**
     * Gives posted work 300 ms of looper time after the click; throws NullPointerException if the
     * id is not on the current screen.
     */
    private void click(int id) {
        home.findViewById(id).performClick();
        idle(300);
    }

    /**
     * Throws ClassCastException if the view is not a CompoundButton such as a switch.
     */
    private boolean checked(int id) {
        return ((CompoundButton) home.findViewById(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Picks an item of the single-choice dialog just shown; returns the item that was checked. */
    private static int pick(int item) {
        // Needs a dialog that is both created and showing before reading the list view below.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Read before the click, so the value returned is the item the dialog had preselected:
        // assertEquals(0, pick(1)) says item 0 was marked and item 1 is now chosen.
        int wasChecked = dialog.getListView().getCheckedItemPosition();
        shadowOf(dialog).clickOnItem(item);
        idle(300);
        return wasChecked;
    }

    // ----------------------------------------------------------------

    @Test
    public void basicSettingsAreStoredAndReadByTheSearchPageAndTheWordPage() {
        openSettings();
        // Each of these four rows starts off, so one click turns it on, as the asserts below show.
        click(R.id.relat_setting_base_showKeyboard);
        click(R.id.relat_setting_base_fixPhoneticFont);
        click(R.id.relat_setting_base_outsideQuery);
        click(R.id.relat_setting_base_back2Search);
        assertTrue(SettingUtil.isShowKeyboard());
        assertTrue(SettingUtil.isFixPhoneticFont());
        assertTrue(SettingUtil.isOutsideQuery());
        assertTrue(SettingUtil.isBack2Search());

        // Screenshots: off at once; on again only after the warning, and 取消 keeps it off.
        click(R.id.relat_setting_base_allowedScreenShot);
        // Screenshots start allowed, so this first click switches them off with no dialog.
        assertFalse(SettingUtil.isAllowedScreenShot());
        click(R.id.relat_setting_base_allowedScreenShot);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我们原则上禁止任何第三方应用对词典内容进行截屏，此功能可能将会在后续的版本中被取消！",
                ((TextView) warning.findViewById(R.id.tv_messageDialog_content)).getText().toString());
        // The negative button must leave both the switch and the stored value unchanged.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertFalse(checked(R.id.switch_setting_base_allowedScreenShot));
        assertFalse(SettingUtil.isAllowedScreenShot());

        // The search page focuses its input when it resumes, and its rows use the phonetic font.
        menuRow(0);
        EditText input = home.findViewById(R.id.et_search_input);
        // The pause and resume is what triggers the focus, since the show-keyboard setting was
        // switched on above.
        controller.pause().resume();
        idle(400);
        assertTrue(input.hasFocus());
        input.setText("app");
        RecyclerView results = home.findViewById(R.id.list_search_result);
        // Typing app yields exactly one result row once the search has run.
        settle(() -> results.getChildCount(), 1);
        TextView phonetic = results.getChildAt(0).findViewById(R.id.tv_item_list_search_en_en_phonetic);
        // assertSame compares with the Typeface object ResourcesCompat returns for the lingoes
        // font, which the fixed-phonetic-font setting selects.
        assertSame(ResourcesCompat.getFont(home, R.font.lingoes), phonetic.getTypeface());

        // The word page opened from that row forbids screenshots.
        results.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the application shadow and built into DictActivity by hand.
        Intent wordPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DictActivity dict = Robolectric.buildActivity(DictActivity.class, wordPage).create().get();
        // create() alone sets the window flags; FLAG_SECURE being set matches screenshots having
        // been left off above.
        assertTrue((dict.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    // ----------------------------------------------------------------

    @Test
    public void collectSettingsStoreTheDefaultBookAndModeAndRefuseAutoCollectWithoutPro() {
        openSettings();
        // With no books yet, the default-book row shows a snackbar instead of a dialog.
        click(R.id.relat_setting_collect_defaultBook);
        settle(this::snackbarText, "你还未创建单词本！");

        // Gate: auto-collect is Pro only.
        click(R.id.relat_setting_collect_autoCollect);
        settle(this::snackbarText, "该功能仅Pro用户可用！");
        assertFalse(checked(R.id.switch_setting_collect_autoCollect));
        assertFalse(SettingUtil.isAutoCollect());

        // Created through the repository while the page is open; the picker opened below lists
        // them, study at 0 and work at 1.
        createBook("study");
        Book work = createBook("work");
        click(R.id.relat_setting_collect_defaultBook);
        // Item 0 was preselected before any choice; picking 1 stores the id of work and shows its
        // name.
        assertEquals(0, pick(1));
        assertEquals("work", text(R.id.tv_setting_collect_defaultBook));
        assertEquals(work.getId(), SettingUtil.getDefaultBook());

        click(R.id.relat_setting_collect_collectMode);
        // The collect-mode dialog also starts on item 0; item 1 is stored as mode 1 and its label
        // shown in the row.
        assertEquals(0, pick(1));
        assertEquals("点击收藏按钮时自动收藏", text(R.id.tv_setting_collect_collectMode));
        assertEquals(1, SettingUtil.getCollectMode());

        click(R.id.relat_setting_collect_clickCollect);
        click(R.id.relat_setting_collect_outsideQueryCollect);
        // Both switches start off; one click each turns them on.
        assertTrue(SettingUtil.isAutoCollcectWhenClickQuery());
        assertTrue(SettingUtil.isAutoCollcectWhenOutsideQuery());

        // Read back when the page is shown again.
        menuRow(0);
        menuRow(5);
        settle(() -> text(R.id.tv_setting_collect_defaultBook), "work");
        assertTrue(checked(R.id.switch_setting_collect_clickCollect));
        click(R.id.relat_setting_collect_defaultBook);
        // The dialog now preselects item 1, the stored default, instead of 0.
        assertEquals(1, pick(1));
    }

    // ----------------------------------------------------------------

    @Test
    public void soundSettingsAreStoredAndThePhoneticTypeReachesTheSearchRows() {
        openSettings();
        // Auto-play starts off and slow sound starts on, so one click flips each.
        click(R.id.relat_setting_sound_autoPlaySound);
        assertTrue(SettingUtil.isAutoPlaySound());
        assertTrue(checked(R.id.switch_setting_sound_slowSound));
        click(R.id.relat_setting_sound_slowSound);
        assertFalse(SettingUtil.isSlowSound());

        click(R.id.relat_setting_sound_slowSoundSpeed);
        // The speed dialog preselects item 2; item 4 is stored as 0.8f and shown as 0.8.
        assertEquals(2, pick(4));
        assertEquals("0.8", text(R.id.tv_setting_sound_slowSoundSpeed));
        assertEquals(0.8f, SettingUtil.getSlowSoundSpeed(), 0.001);

        click(R.id.relat_setting_sound_phoneticType);
        // The phonetic type starts on item 0; item 1 is shown in the row as the British choice.
        assertEquals(0, pick(1));
        assertEquals("英式", text(R.id.tv_setting_sound_phoneticType));

        // The search rows now show the British phonetic.
        menuRow(0);
        ((EditText) home.findViewById(R.id.et_search_input)).setText("app");
        // Each row joins word, phonetic and meaning with " | "; the phonetic is the British one
        // after the change.
        settleRows(home.findViewById(R.id.list_search_result), "apple | [ˈæpl] | n. 苹果；苹果树");
    }

    // ----------------------------------------------------------------

    @Test
    public void searchSettingsSwitchTheLanguageAndDictionaryAndCloudSearchOffEndsAJapaneseMiss() {
        // Stored before the activity starts: two English words and one Japanese word with a word
        // id, each counted once.
        addHistory(entry("apple", null, "en"), entry("good", null, "en"), entry("林檎", "jp000001", "jp"));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle(1000);
        EditText input = home.findViewById(R.id.et_search_input);
        // The input and one result row are left in place so the language switch below can be seen
        // to clear them.
        input.setText("app");
        RecyclerView results = home.findViewById(R.id.list_search_result);
        settle(() -> results.getChildCount(), 1);
        menuRow(5);
        // The count shows 2 of the 3 entries, the English ones, since English is the current
        // language.
        settle(() -> text(R.id.tv_setting_other_searchHistoryCount), "2");

        click(R.id.relat_setting_search_defaultDict);
        // Item 0 was preselected; item 3 is stored as 3 and named in the row.
        assertEquals(0, pick(3));
        assertEquals("必应词典", text(R.id.tv_setting_search_defaultDict));
        assertEquals(3, SettingUtil.getDefaultDictEN());
        // Showing the dictionary logo starts on, so one click turns it off.
        click(R.id.relat_setting_search_showDictLogo);
        assertFalse(SettingUtil.isShowDictLogo());

        click(R.id.relat_setting_search_defaultLanguage);
        assertEquals(0, pick(1));
        assertEquals("日语", text(R.id.tv_setting_search_defaultLanguage));
        assertEquals(1, SettingUtil.getLanguage());
        // Switching to Japanese rewrites the dictionary row with the Japanese default instead of
        // keeping the English choice of item 3.
        assertEquals("大同词典", text(R.id.tv_setting_search_defaultDict)); // the Japanese default
        // The toolbar's second action image is checked by the drawable resource it was created
        // from.
        ImageView flag = home.toolbar.imgAction2;
        assertEquals(R.drawable.img_flag_japanese, shadowOf(flag.getDrawable()).getCreatedFromResId());
        // The language switch also empties the search input and result list, and the history count
        // drops to the one Japanese entry.
        assertEquals("", input.getText().toString());
        assertEquals(0, home.searchFragment.getResultItemns().size());
        settle(() -> text(R.id.tv_setting_other_searchHistoryCount), "1");

        // With cloud search off, a Japanese word that nothing matches ends (no endless
        // local <-> cloud retries): the spinner stops.
        click(R.id.relat_setting_search_cloudSearch);
        assertFalse(SettingUtil.isCloudSearch());
        menuRow(0);
        assertEquals(home.getString(R.string.search_title_jp), text(R.id.tv_search_title));
        input.setText("xyz");
        SwipeRefreshLayout spinner = home.findViewById(R.id.refesh_search);
        // The spinner is on right after typing and must go off within settle's ten seconds.
        assertTrue(spinner.isRefreshing());
        settle(spinner::isRefreshing, false);
    }

    @Test
    public void historySettingsChooseWhatTheHistoryRowsShow() {
        addHistory(entry("apple", null, "en"));
        openSettings();
        // Search-count display starts on and explanation display starts off, so one click flips
        // each.
        click(R.id.relat_setting_search_showSearchHistoryTimes);
        click(R.id.relat_setting_search_showSearchHistoryExplain);
        assertFalse(SettingUtil.isShowSearchHistoryTimes());
        assertTrue(SettingUtil.isShowSearchHistoryExplain());

        menuRow(0);
        RecyclerView history = home.findViewById(R.id.list_search_history);
        // Focusing the input is what makes the history list visible.
        home.findViewById(R.id.et_search_input).requestFocus();
        settle(history::getVisibility, View.VISIBLE);
        // The row shows word and explanation with no count, since counts are hidden and
        // explanations shown.
        settleRows(history, "apple | n. 苹果");
    }

    // ----------------------------------------------------------------

    @Test
    public void clearingHistoryEmptiesTheSearchHistoryOfTheLanguageAndAllTranslations() {
        addHistory(entry("apple", null, "en"), entry("good", null, "en"), entry("林檎", "jp000001", "jp"));
        HistoryRepository history = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        // Both translation entries are added and awaited before the page opens, so its translation
        // count reads 2.
        Await.on(done -> history.addTranslateHistory(new TranslateHistory(1, 0, "good morning"), () -> done.accept(true)));
        Await.on(done -> history.addTranslateHistory(new TranslateHistory(-1, 2, "good night"), () -> done.accept(true)));
        openSettings();
        // Only the two English search entries count while the language is English.
        settle(() -> text(R.id.tv_setting_other_searchHistoryCount), "2");
        settle(() -> text(R.id.tv_setting_other_translateHistoryCount), "2");

        click(R.id.relat_setting_other_clearSearchHistory);
        settle(this::snackbarText, "搜索记录已清空！");
        settle(() -> text(R.id.tv_setting_other_searchHistoryCount), "0");
        // Switching the stored language lets the repository return the Japanese history, which the
        // clear did not touch: one entry remains.
        SettingUtil.setLanguage(1);
        List<SearchHistory> japanese = Await.on(done -> history.getSearchHistories(done::accept));
        assertEquals(1, japanese.size());

        // Translation history is cleared as a whole, whatever each entry holds, so the count reads
        // 0.
        click(R.id.relat_setting_other_clearTranslateHistory);
        settle(this::snackbarText, "翻译记录已清空！");
        settle(() -> text(R.id.tv_setting_other_translateHistoryCount), "0");
    }

    // ----------------------------------------------------------------

    @Test
    public void clearingTheCacheKeepsOnlyTheUserInTheParseStore() throws Exception {
        // Store built with no padding, plus a 4096-byte journal file beside it, so the shown cache
        // size must cover both files.
        File store = parseStore(0);
        File journal = new File(store.getPath() + "-journal");
        try (FileOutputStream out = new FileOutputStream(journal)) { out.write(new byte[4096]); }
        openSettings();
        // The page shows the combined size in megabytes to two places.
        assertEquals(megabytes(store.length() + journal.length()), text(R.id.tv_setting_other_cacheSize));

        click(R.id.relat_setting_other_clearCache);
        settle(this::snackbarText, "清除成功！");
        // Clearing keeps only pin1 and the user it depends on; pin2 and the word row it pins are
        // removed.
        assertEquals(Arrays.asList("pin1 _Pin", "user1 _User"), rows(store, "select uuid, className from ParseObjects order by uuid"));
        assertEquals(Arrays.asList("pin1 user1"), rows(store, "select key, uuid from Dependencies"));
        // The journal is deleted, and the shown size drops to the store file alone.
        assertFalse(journal.exists());
        assertEquals(megabytes(store.length()), text(R.id.tv_setting_other_cacheSize));
    }

    @Test
    public void aStoreOfTwoMegabytesIsClearedWithoutMessageWhenThePageLoads() throws Exception {
        // Two mebibytes of padding in the word row put the store above 2 MB.
        File store = parseStore(2 * 1024 * 1024);
        openSettings();
        // Loading the page alone removes the word and its pin, leaving pin1 and user1, and
        // afterwards no snackbar is shown.
        settle(() -> rows(store, "select uuid from ParseObjects order by uuid"), Arrays.asList("pin1", "user1"));
        idle(1000);
        assertNull(snackbarText());
    }

    @Test
    public void withoutAParseStoreTheCacheIsZeroAndClearingDoesNothing() {
        openSettings();
        // No store file means a size of 0M, and clearing shows no message and creates no file.
        assertEquals("0M", text(R.id.tv_setting_other_cacheSize));
        click(R.id.relat_setting_other_clearCache);
        idle(1000);
        assertNull(snackbarText());
        assertFalse(new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore").exists());
    }

    // ---------------------------------------------------------------- helpers

    /** Parse's local datastore: the current user pinned, plus a pinned word row holding `extra` bytes. */
    private static File parseStore(int extra) {
        // The file the settings page measures and clears, under the private databases directory,
        // which is created first if absent.
        File file = new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Objects are keyed by uuid, and Dependencies links a pin's key to each uuid it holds.
        db.execSQL("CREATE TABLE ParseObjects (uuid TEXT PRIMARY KEY, className TEXT NOT NULL, objectId TEXT, json TEXT,"
                + " isDeletingEventually INTEGER DEFAULT 0, UNIQUE(className, objectId))");
        db.execSQL("CREATE TABLE Dependencies (key TEXT NOT NULL, uuid TEXT NOT NULL, PRIMARY KEY(key, uuid))");
        // Two pins, the user and a word row; only the word row's json carries padding.
        String[][] objects = {{"pin1", "_Pin"}, {"user1", "_User"}, {"pin2", "_Pin"}, {"word1", "WORD_EN_VALDENIX"}};
        for (String[] o : objects) {
            ContentValues v = new ContentValues();
            v.put("uuid", o[0]);
            v.put("className", o[1]);
            v.put("objectId", "id_" + o[0]);
            // The padding is extra copies of x inside a JSON string, so extra adds about that many
            // bytes to the file.
            v.put("json", o[0].equals("word1") ? "{\"pad\":\"" + "x".repeat(extra) + "\"}" : "{}");
            db.insert("ParseObjects", null, v);
        }
        // pin1 holds user1 and pin2 holds word1; the clear tests expect the pin holding the user
        // to survive.
        db.execSQL("INSERT INTO Dependencies VALUES ('pin1', 'user1'), ('pin2', 'word1')");
        db.close();
        return file;
    }

    private static List<String> rows(File store, String sql) {
        // Opened read-only and closed after each query, so the check does not keep the file open
        // while the app works on it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> cols = new ArrayList<>();
                // Each row becomes its column values joined by single spaces, for example pin1
                // _Pin.
                for (int i = 0; i < c.getColumnCount(); i++) cols.add(c.getString(i));
                rows.add(String.join(" ", cols));
            }
        }
        db.close();
        return rows;
    }

    private static String megabytes(long bytes) {
        // Divides by 1024 twice and formats with two decimals and a leading zero: 2097152 bytes
        // gives 2.00M, 12288 gives 0.01M.
        return new DecimalFormat("#0.00").format(bytes / 1024.0 / 1024.0) + "M";
    }

    private static SearchHistory entry(String word, String wordId, String language) {
        // Only apple gets an explanation, which the history-row test shows; others have null.
        SearchHistory h = new SearchHistory(word, wordId, word.equals("apple") ? "n. 苹果" : null);
        h.setLanguage(language);
        h.setCount(1);
        return h;
    }

    private static void addHistory(SearchHistory... entries) {
        HistoryRepository history = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        // Adds all entries in one call and waits for its completion callback.
        Await.on(done -> history.addSearchHistories(Arrays.asList(entries), () -> done.accept(true)));
    }

    private static Book createBook(String name) {
        // Uses a fixed colour item; the callback's Book, or null on error, is what the test
        // expects Await.on to return.
        return Await.on(done -> BookRepository.getInstance(RuntimeEnvironment.getApplication()).createBook(
                new Book(name, "", 0, new ColorItem("#FFFFFF", "#000000")), new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
    }

    private String snackbarText() {
        // Searches the whole decor view for the Material snackbar's text id; null means no
        // snackbar is showing.
        View text = find(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private static View find(View view, int id) {
        // Depth first, the view itself before its children, returning the first match.
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Each shown row as its visible texts joined with " | ". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads only children the RecyclerView currently holds, each through Await.texts into a
        // new list.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        return rows;
    }


    private static void settleRows(RecyclerView list, String... expected) {
        settle(() -> rows(list), Arrays.asList(expected));
    }


    /**
     * Advances the main looper's clock by ms and runs whatever becomes due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper and its clock until the value is the expected one (ten seconds at most), then asserts it. */
    private static <T> void settle(Supplier<T> actual, T expected) {
        // Wall-clock deadline; each loop step advances looper time by 20 ms and sleeps 5 ms,
        // giving other threads time to post results.
        long end = System.currentTimeMillis() + 10_000;
        while (!Objects.equals(expected, actual.get()) && System.currentTimeMillis() < end) {
            idle(20);
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Asserted once more after the loop, so a timeout fails showing the last actual value.
        assertEquals(expected, actual.get());
    }
}
