/*
 * Drives the word page (DictActivity) under Robolectric through its user jobs: playing a
 * pronunciation, copying text, tapping a word in an example sentence, collecting the word into
 * books, removing it from all books, and closing stacked pages on back. Each test opens the page
 * through open(), which builds the activity from an intent like the search page's and waits until
 * a header view shows the word. setUp resets the state that outlives an activity before each test.
 * Books and collects are written and read straight through BookRepository, with Await.on turning
 * its callbacks into return values. All waiting goes through until(), which moves the main
 * looper's clock 20 ms per poll so delayed posts get run.
 */
package com.valdenix.dict.module.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.MD5Util;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sounds, copying, the word card, collecting and going back from the word page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WordPageJobsTest.SpeedMediaPlayer.class)
public class WordPageJobsTest {

    /** MediaPlayer's playback params are native; this player shadow keeps them. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts as default params so the getter has a value before any set; the tests read this
         * field directly to check the speed the page chose.
         */
        PlaybackParams params = new PlaybackParams();
        /**
         * Replaces the native getter and setter with a plain read and write of params, so a speed
         * set by the page can be read back.
         */
        @Implementation protected PlaybackParams getPlaybackParams() { return params; }
        @Implementation protected void setPlaybackParams(PlaybackParams p) { params = p; }
    }

    /**
     * The Robolectric application, used for system services (clipboard, connectivity) and as the
     * context for BookRepository.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test starts logged out; tests that need a user call Await.newUser themselves.
        ParseUser.logOut();
        // A fresh book.db, no slow-sound toggle left over, no message bar bound to an older page.
        Await.freshApp(BookRepository.class, BookDatabase.class, SoundUtil.class, MessageSnackbar.class);
    }

    // ---- Play a pronunciation ----

    @Test
    public void pronunciationIsFetchedOnceIntoTheCacheThenPlayedSlow() {
        // Called before the page opens so the first click's download can complete and write the
        // cache file checked below.
        Await.serveDownloads();
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, to tell the two play paths apart: the first click
        // must create none, the second creates the slow player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Gives every data source a 1000 ms duration and no preparation delay, so a MediaPlayer
        // can be prepared and started without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);
        // The cache path the page must use: the US sound folder, then the MD5 of the word, then
        // .mp3.
        String cached = PathUtil.PATH_SOUND_VALDENIX_US + "/" + MD5Util.getMyMD5("apple") + ".mp3";

        page.findViewById(R.id.img_valdenix_baseExplain_phoneticUs).performClick();
        until(() -> soundPool() != null);   // the Baidu speech stand-in answered, the file is played
        // The download wrote a non-empty file at that path before it went to the pool.
        assertTrue(new File(cached).length() > 0);
        // The shadow pool reports a load only when told to; signalling success here is what lets
        // the play go through, which wasPathPlayed then confirms.
        shadowOf(soundPool()).notifyPathLoaded(cached, true);
        assertTrue(shadowOf(soundPool()).wasPathPlayed(cached));
        // The normal-speed first play uses SoundPool alone, with no MediaPlayer.
        assertTrue(players.isEmpty());

        // A second click on the same icon plays the cached file slow through a MediaPlayer instead
        // of the pool.
        page.findViewById(R.id.img_valdenix_baseExplain_phoneticUs).performClick();
        SpeedMediaPlayer slow = Shadow.extract(players.get(0));
        assertEquals(DataSource.toDataSource(cached), slow.getDataSource());
        // The slow player's speed must equal the configured slow speed, read back through the
        // shadow's params field.
        assertEquals(SettingUtil.getSlowSoundSpeed(), slow.params.getSpeed(), 0.001f);
        assertEquals(ShadowMediaPlayer.State.STARTED, slow.getState());
    }

    @Test
    public void offlineTheSoundComesFromTheOfflinePack() throws Exception {
        // Switches the default English dictionary so the page opens on the other tab; the header
        // and phonetic ids below belong to that tab.
        SettingUtil.setDefaultDictEN(SettingUtil.VALUE_DICT_EN_YOUDAO);
        DictActivity page = open("en", "apple", null, R.id.tv_youdao_baseExplain_word);
        File pack = new File(PathUtil.PATH_SOUND_VALDENIX_US, MD5Util.getMyMD5("apple") + ".mp3");
        // The file is written after the page has opened and before the click, at the same
        // MD5-based path the online case caches to; any non-empty content will do for the pool
        // shadow.
        Files.write(pack.toPath(), new byte[]{1, 2, 3});
        // Clearing the active network makes the page take its offline branch, so the sound must
        // come from the file just written.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        page.findViewById(R.id.img_youdao_baseExplain_phoneticUs).performClick();
        shadowOf(soundPool()).notifyPathLoaded(pack.getPath(), true);
        assertTrue(shadowOf(soundPool()).wasPathPlayed(pack.getPath()));
    }

    // ---- Copy a headword or explanation ----

    @Test
    public void headwordAndExplanationAreCopied() {
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);

        // A click on the headword copies it and shows a confirmation in the page's message bar.
        page.findViewById(R.id.tv_valdenix_baseExplain_word).performClick();
        assertEquals("apple", clip());
        until(() -> snackbars(page).contains("已复制到剪切板！"));

        page.findViewById(R.id.tv_valdenix_baseExplain_expCN).performClick();
        // The Chinese explanation is copied exactly as shown, separators included.
        assertEquals("n. 苹果；苹果树", clip());
    }

    @Test
    public void japaneseRomajiIsCopiedInLowerCase() {
        // Japanese mode makes the page show the romaji row; the Japanese entry is opened with a
        // wordId as well as the word.
        SettingUtil.setLanguage(SettingUtil.VALUE_LANGUAGE_JAPANESE);
        DictActivity page = open("jp", "林檎", "jp000001", R.id.tv_valdenix_baseExplain_word);

        page.findViewById(R.id.tv_valdenix_baseExplain_romaji).performClick();
        // Copying puts the romaji on the clipboard in lower case.
        assertEquals("ringo", clip());
        until(() -> snackbars(page).contains("已复制到剪切板！"));
    }

    // ---- Look up a tapped word ----

    @Test
    public void tappedWordShowsItsCardAndOpensItsPage() {
        DictActivity page = open("en", "good", null, R.id.tv_valdenix_baseExplain_word);

        // Tapping offset 0 of the example sentence picks its first word, Good, which must be
        // looked up as good.
        tapFirstWord(sentence(page, "Good morning, everyone."));
        // The looked-up word's card (word, phonetic, Chinese explanation) appears on the page once
        // the lookup finishes.
        until(() -> shown(page, R.id.tv_wordSnackbar_word, "good"));
        assertEquals("[ɡʊd]", text(page, R.id.tv_wordSnackbar_phonetic));
        // Several explanation lines are joined with a newline.
        assertEquals("adj. 好的；优秀的；有益的\nn. 好处；善", text(page, R.id.tv_wordSnackbar_expCN));

        // The card's button starts a new word page for the tapped word, with the same word and
        // language extras open() uses.
        page.findViewById(R.id.tv_wordSnackbar_btn).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DictActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("good", next.getStringExtra("word"));
        assertEquals("en", next.getStringExtra("language"));
    }

    @Test
    public void tappedUnknownWordIsReportedNotFound() {
        DictActivity page = open("en", "good", null, R.id.tv_valdenix_baseExplain_word);

        // The text's last offset lands on everyone, which has no entry, so the page reports it by
        // name instead of showing a card.
        tapLastWord(sentence(page, "Good morning, everyone."));
        until(() -> snackbars(page).contains("未找到单词”everyone“！"));
    }

    // ---- Collect a word into word books ----

    @Test
    public void collectingNeedsLogin() {
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);

        // imgAction2 is the toolbar's star; without a user the tap ends in a login prompt.
        page.toolbar.imgAction2.performClick();
        until(() -> snackbars(page).contains("请先登录！"));
    }

    @Test
    public void theSheetTicksAndUnticksBooks() throws Exception {
        // Signs a user in, so the star opens the collect sheet.
        Await.newUser();
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);

        // With no books yet the sheet shows its empty tip; its create link starts
        // CreateBookActivity and closes the sheet.
        Dialog empty = openSheet(page, null);
        until(() -> empty.findViewById(R.id.tv_collectBottomSheet_nullTips).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.tv_collectBottomSheet_create).performClick();
        assertEquals(CreateBookActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(empty.isShowing());

        // Books are added straight into the repository; the sheet reads them when it is opened
        // again.
        createBook("Daily");
        createBook("Exam");
        // Passing the old sheet matters: ShadowDialog's latest dialog would otherwise still be the
        // empty sheet.
        Dialog sheet = openSheet(page, empty);
        assertEquals("收藏“apple”", ((TextView) sheet.findViewById(R.id.tv_collectBottomSheet_title)).getText().toString());
        // Rows fill in asynchronously; Daily, created first, is expected at position 0.
        until(() -> checkBoxes(sheet).size() == 2);
        CheckBox daily = checkBoxes(sheet).get(0);
        assertEquals("Daily", daily.getText().toString());
        assertFalse(daily.isChecked());
        // Ticking adds a collect of apple in Daily and confirms with a toast; the database then
        // holds exactly one collect.
        daily.performClick();
        until(() -> "已添加到“Daily”！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collects("apple").size());
        // Once the sheet is dismissed the page's star must turn full, since the word is now in a
        // book.
        sheet.dismiss();
        until(() -> starIs(page, R.drawable.ic_star_full));

        // Reopening reflects stored state: Daily ticked, Exam not; unticking deletes the collect
        // and, after dismissal, the star goes back to empty.
        Dialog again = openSheet(page, sheet);
        until(() -> checkBoxes(again).size() == 2);
        assertTrue(checkBoxes(again).get(0).isChecked());
        assertFalse(checkBoxes(again).get(1).isChecked());
        checkBoxes(again).get(0).performClick();
        until(() -> "已从“Daily”中删除！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collects("apple").isEmpty());
        again.dismiss();
        until(() -> starIs(page, R.drawable.ic_star_null));
    }

    @Test
    public void autoCollectIsProOnly() throws Exception {
        Await.newUser();   // a Learner, not Pro
        // Sets every setting that would auto-add on open: a default book, auto-collect on, query
        // mode.
        SettingUtil.setDefaultBook(createBook("Daily").getId());
        SettingUtil.setAutoCollect(true);
        SettingUtil.setCollectMode(SettingUtil.VALUE_AUTO_COLLECT_MODE_QUERY);
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);
        // Gives the page half a second in which an auto-add would land; the list must still be
        // empty afterwards.
        settle();
        assertTrue(collects("apple").isEmpty());   // nothing added on open

        // Click mode is the other auto-collect trigger; for this non-Pro user a star tap must
        // still only open the sheet.
        SettingUtil.setCollectMode(SettingUtil.VALUE_AUTO_COLLECT_MODE_CLICK);
        openSheet(page, null);                     // the sheet, no direct add
        assertTrue(collects("apple").isEmpty());
    }

    // ---- Remove a word from all books ----

    @Test
    public void longPressOnTheStarRemovesTheWordFromAllBooks() {
        // Collects are stored before the page opens, so the page starts with a full star.
        collect(createBook("Daily"), "apple", null);
        collect(createBook("Exam"), "apple", null);
        DictActivity page = open("en", "apple", null, R.id.tv_valdenix_baseExplain_word);
        until(() -> starIs(page, R.drawable.ic_star_full));

        // A long press asks for confirmation in the message bar; its action button does the
        // removal.
        page.toolbar.imgAction2.performLongClick();
        until(() -> snackbars(page).contains("从所有单词本中删除该单词?"));
        snackbarAction(page, "删除").performClick();
        until(() -> starIs(page, R.drawable.ic_star_null));
        // Both the Daily and the Exam collects are gone, not just one.
        assertTrue(collects("apple").isEmpty());
    }

    @Test
    public void japaneseWordsAreNotRemovedFromAllBooks() {
        SettingUtil.setLanguage(SettingUtil.VALUE_LANGUAGE_JAPANESE);
        collect(createBook("日语"), "林檎", "jp000001");
        DictActivity page = open("jp", "林檎", "jp000001", R.id.tv_valdenix_baseExplain_word);
        until(() -> starIs(page, R.drawable.ic_star_full));

        page.toolbar.imgAction2.performLongClick();
        until(() -> snackbars(page).contains("从所有单词本中删除该单词?"));
        snackbarAction(page, "删除").performClick();
        // A fixed wait rather than until: the removal must not happen, so there is nothing to wait
        // for, only a delay before checking nothing changed.
        settle();
        // The Japanese collect stays and the star stays full.
        assertEquals(1, collects("林檎").size());
        assertTrue(starIs(page, R.drawable.ic_star_full));
    }

    // ---- Return to the search page from stacked word pages ----

    @Test
    public void backWithBackToSearchClosesEveryWordPage() {
        // With back-to-search on, back from a word page must finish every stacked DictActivity but
        // leave HomeActivity.
        SettingUtil.setBack2Search(true);
        // HomeActivity is built first so the word pages sit above a search page, as in the app.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // headerId 0 skips the header wait; these tests only check which activities finish.
        DictActivity first = open("en", "apple", null, 0);
        DictActivity second = open("en", "good", null, 0);

        // imgBack is the toolbar's back button; isFinishing shows which activities were asked to
        // finish.
        second.toolbar.imgBack.performClick();
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backWithoutBackToSearchClosesOnlyThisPage() {
        // Back-to-search is not set here, and only the top page may finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DictActivity first = open("en", "apple", null, 0);
        DictActivity second = open("en", "good", null, 0);

        second.toolbar.imgBack.performClick();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertFalse(home.isFinishing());
    }

    // ---- helpers ----

    /** Waits as Await.until does, letting the main looper's clock run on for delayed posts. */
    private static void until(BooleanSupplier condition) {
        // Idling runs on the test thread before each check, so delayed main-looper work runs in
        // simulated time without real sleeping; timeout and polling pace are Await.until's.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper for half a second, for work that must not happen. */
    private static void settle() {
        // The end is wall-clock time, not looper time: the condition turns true after 500 real ms,
        // while each poll still idles the looper 20 ms.
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The word page as the search page opens it; waits for the header view {@code headerId} to show the word. */
    private static DictActivity open(String language, String word, String wordId, int headerId) {
        // A null wordId is put as a null extra, which is how the English pages are opened.
        Intent intent = new Intent().putExtra("language", language).putExtra("word", word).putExtra("wordId", wordId);
        // setup() runs create, start, resume and visible, so the page loads as if shown.
        DictActivity page = Robolectric.buildActivity(DictActivity.class, intent).setup().get();
        // 0 means no wait, for pages whose header is not checked.
        if (headerId != 0) until(() -> shown(page, headerId, word));
        return page;
    }

    private static boolean shown(Activity page, int id, String text) {
        View v = page.findViewById(id);
        // False while the view is absent or not a TextView, so a wait keeps polling instead of
        // throwing.
        return v instanceof TextView && ((TextView) v).getText().toString().equals(text);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String clip() {
        // Reads the first item of the primary clip; throws if nothing has been copied yet.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static List<String> snackbars(Activity page) {
        List<String> out = new ArrayList<>();
        // Snackbars are found by walking the whole decor tree and matching the Material snackbar
        // text id, so any attached bar counts.
        for (View v : all(page.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * Finds a snackbar button by its label and fails the test rather than returning null.
     */
    private static View snackbarAction(Activity page, String label) {
        for (View v : all(page.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getId() == com.google.android.material.R.id.snackbar_action && ((TextView) v).getText().toString().equals(label)) return v;
        }
        throw new AssertionError("no snackbar button " + label);
    }

    /**
     * Depth first, parent before its children; the same list is filled through the recursion and
     * returned.
     */
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static boolean starIs(DictActivity page, int drawable) {
        // Compares the resource id the star's drawable was made from, which Robolectric's drawable
        // shadow records.
        return shadowOf(page.toolbar.imgAction2.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** The English sentence row of the Valdenix 例句 tab that reads {@code en}. */
    private static TextView sentence(DictActivity page, String en) {
        // The 例句 tab is found by its title rather than a fixed position.
        ViewPager pager = page.findViewById(R.id.pager_dict_valdenix);
        until(() -> pager.getAdapter() != null);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("例句".contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        RecyclerView list = page.findViewById(R.id.list_valdenix_sentence);
        // Waits until the sentence list is bound and has laid out at least one row.
        until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (View v : all(list, new ArrayList<>())) {
            if (v.getId() == R.id.tv_item_list_valdenix_sentence_en && ((TextView) v).getText().toString().equals(en)) return (TextView) v;
        }
        throw new AssertionError("no sentence " + en);
    }

    /** WordTextView looks up the word around the offset a tap lands on: 0 is in the first word. */
    private static void tapFirstWord(TextView view) {
        tapAt(view, 0);
    }

    /** ... and the text's length is at the end of the last word. */
    private static void tapLastWord(TextView view) {
        tapAt(view, view.length());
    }

    private static void tapAt(TextView view, int offset) {
        // Scans x from 0 across the view's width on row y = 1 and taps the first x whose character
        // offset is the wanted one; offset 0, for example, matches at the left edge.
        for (int x = 0; x < view.getWidth(); x++) {
            if (view.getOffsetForPosition(x, 1) == offset) {
                // Down and up share a down-time and the up comes 50 ms later, a short tap rather
                // than a long press.
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
                return;
            }
        }
        // Reached when no x within the width maps to the offset, for example on a view of zero
        // width.
        throw new AssertionError("no point at offset " + offset);
    }

    /** Taps the star and returns the collect sheet it brings up (not {@code previous}). */
    private static Dialog openSheet(DictActivity page, Dialog previous) {
        page.toolbar.imgAction2.performClick();
        // ShadowDialog keeps the latest dialog even after it closes, so the previous sheet is
        // excluded and the new one must be showing.
        until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static List<CheckBox> checkBoxes(Dialog sheet) {
        List<CheckBox> out = new ArrayList<>();
        for (View v : all(sheet.findViewById(R.id.list_collectBottomSheet), new ArrayList<>())) {
            if (v instanceof CheckBox) out.add((CheckBox) v);
        }
        return out;
    }

    private Book createBook(String name) {
        // Await.on waits until the callback hands it a value; a failed create hands back null.
        return Await.on(done -> BookRepository.getInstance(app).createBook(
                new Book(name, "", 0, new ColorItem("#FFFFFF", "#000000")), new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
    }

    private void collect(Book book, String word, String wordId) {
        // Adds a collect directly, without the page, so a page opened afterwards starts with the
        // word collected.
        Await.on(done -> BookRepository.getInstance(app).addWordCollect(new WordCollect(book.getId(), word, wordId),
                new BookDataSource.AddWordCollectCallback() {
                    public void success(WordCollect c) { done.accept(c); }
                    public void error(String msg) { done.accept(null); }
                }));
    }

    private List<WordCollect> collects(String word) {
        return Await.on(done -> BookRepository.getInstance(app).getWordCollectsByWord(word, done::accept));
    }

    /** SoundUtil's pool (a private field): Robolectric's pool shadow records what it loads and plays. */
    private static SoundPool soundPool() {
        // Read by reflection; null until SoundUtil has made its pool, which is why the first test
        // waits for a non-null pool.
        return ReflectionHelpers.getField(SoundUtil.getInstance(), "soundPool");
    }

}
