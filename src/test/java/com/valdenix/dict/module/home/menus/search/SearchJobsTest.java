/*
 * Exercises the search page of HomeActivity under Robolectric: typing fills the result list for
 * English, Chinese and Japanese input, a result row or chip starts DictActivity with the word, and
 * the history list shows stored searches and deletes one by long press and snackbar action. Each
 * test opens a fresh activity through open, types with setText, then waits with settle, which
 * advances the paused main looper in 20 ms steps until a supplier gives the expected value or ten
 * real seconds pass. Rows are compared as each row's visible texts joined by " | ".
 * SettingUtil.setLanguage(1) switches the page to Japanese.
 */
package com.valdenix.dict.module.home.menus.search;

import static com.valdenix.dict.Await.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.en.SearchEnRepository;
import com.valdenix.dict.data.dictionary.jp.SearchJapRepository;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.search.items.ResultJapItem;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/** The search page: search as you type, open a result, history, delete one entry. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private HomeActivity home;
    private SearchFragment page;
    private EditText input;

    @Before
    public void setUp() throws Exception {
        // Tests start with no Parse user; the wildcard case depends on the user not having Pro.
        ParseUser.logOut();
        // The repositories, the history database and the snackbar class go to Await.freshApp
        // before each test.
        Await.freshApp(SearchEnRepository.class, SearchJapRepository.class, HistoryRepository.class,
                HistoryDatabase.class, MessageSnackbar.class);
    }

    private void open() {
        // setup takes the activity through resume; the second of looper time that follows lets the
        // search fragment lay out before its views are read.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        page = home.searchFragment;
        input = home.findViewById(R.id.et_search_input);
    }

    private void type(String text) {
        // setText fires the field's text watchers, so a search starts with no key press.
        input.setText(text);
    }

    // ----------------------------------------------------------------

    @Test
    public void englishInputListsDictionaryWordsSuggestionsOrTheWordsOfAChineseMeaning() {
        open();
        type("app");
        settleRows(page.listResult, "apple | [ˈæpəl] | n. 苹果；苹果树");
        // While the field holds text, the logo shows the close icon.
        assertEquals(R.drawable.ic_close, shadowOf(((ImageView) home.findViewById(R.id.img_search_logo)).getDrawable()).getCreatedFromResId());
        AppBarLayout appBar = home.findViewById(R.id.appbar_search);
        // A top equal to minus the total scroll range means the app bar is fully collapsed.
        assertEquals(-appBar.getTotalScrollRange(), appBar.getTop());

        // Nothing in the dictionary starts with it: the suggestion service answers, without phonetic.
        type("run o");
        settleRows(page.listResult, "run out of | 用完");

        // Chinese: the meaning with one chip per word, then the words whose explanation holds it.
        type("苹果");
        settleRows(page.listResult, "苹果 | apple | apple pie | apple juice", "apple | [ˈæpəl] | n. 苹果；苹果树");

        // Gate: wildcards are dropped for a user without Pro, so "app*" searches "app".
        type("run");
        settleRows(page.listResult, "run | [rʌn] | v. 跑；奔跑；经营；运行\nn. 跑步；一段时间");
        type("app*");
        settleRows(page.listResult, "apple | [ˈæpəl] | n. 苹果；苹果树");

        // Blank input searches nothing and leaves the rows.
        type("   ");
        idle(2000);
        assertEquals(Arrays.asList("apple | [ˈæpəl] | n. 苹果；苹果树"), rows(page.listResult));
        // Blank input brings the search icon back.
        assertEquals(R.drawable.ic_search, shadowOf(((ImageView) home.findViewById(R.id.img_search_logo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void japaneseInputListsEntriesWithKanaWhileTheSpinnerRuns() {
        // Language 1 is set before open, so the page starts in Japanese mode.
        SettingUtil.setLanguage(1);
        open();
        SwipeRefreshLayout spinner = home.findViewById(R.id.refesh_search);
        type("りん");
        // Checked right after setText with no idling, so the spinner must start as the input
        // changes.
        assertTrue(spinner.isRefreshing());
        settleRows(page.listResult, "林檎 | |  りんご ⓪ | 苹果苹果树");
        assertFalse(spinner.isRefreshing());

        // Nothing matches: the error stops the spinner and the rows stay.
        type("xyz");
        assertTrue(spinner.isRefreshing());
        // Waits for the spinner to stop before comparing rows, which must still show the earlier
        // result.
        settle(spinner::isRefreshing, false);
        settleRows(page.listResult, "林檎 | |  りんご ⓪ | 苹果苹果树");

        // The same row showing an entry without kana shows no kana (an offline-pack entry
        // may lack it; the stand-in's entries all have one).
        Index noKana = new Index();
        noKana.setWordId("jp000005");
        noKana.setWord("本");
        noKana.setKana("");
        noKana.setAccent("");
        noKana.setExpBase("[\"书\"]");
        // Replaces the first item in the fragment's own list; updateResultList makes the adapter
        // draw it again.
        page.getResultItemns().set(0, new ResultJapItem(noKana));
        page.updateResultList();
        settleRows(page.listResult, "本 | 书");
    }

    // ----------------------------------------------------------------

    @Test
    public void aResultOrAChipOpensTheWordPage() {
        open();
        type("app");
        settleRows(page.listResult, "apple | [ˈæpəl] | n. 苹果；苹果树");
        page.listResult.getChildAt(0).performClick();
        // An English row passes no wordId extra, so null is expected.
        assertWordPage(nextStarted(), "en", "apple", null);

        type("苹果");
        // Waits for the two Chinese rows: the meaning row and one word row.
        settle(() -> rows(page.listResult).size(), 2);
        page.listResult.getChildAt(0).performClick();
        assertNull("a Chinese row itself opens nothing", nextStarted());
        ViewGroup chips = page.listResult.getChildAt(0).findViewById(R.id.flow_item_list_search_cn_en_wordCollects);
        // Chip 1 is the second word of the meaning row, "apple pie"; chip 0 would be "apple".
        chips.getChildAt(1).performClick();
        assertWordPage(nextStarted(), "en", "apple pie", null);

        // Switching the language after open affects the next input, so the Japanese row opens with
        // its wordId.
        SettingUtil.setLanguage(1);
        type("りん");
        settleRows(page.listResult, "林檎 | |  りんご ⓪ | 苹果苹果树");
        page.listResult.getChildAt(0).performClick();
        assertWordPage(nextStarted(), "jp", "林檎", "jp000001");
    }

    // ----------------------------------------------------------------

    @Test
    public void historyOfTheLanguageShowsNewestFirstOpensAWordAndDeletesOneEntry() {
        HistoryRepository history = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        // Await.on blocks until the repository's callback reports the three entries stored, before
        // the activity opens.
        Await.on(done -> history.addSearchHistories(Arrays.asList(
                entry("apple", null, "en", 2, "2024-01-01 10:00:00"),
                entry("good", null, "en", 1, "2024-01-02 10:00:00"),
                entry("林檎", "jp000001", "jp", 1, "2024-01-03 10:00:00")), () -> done.accept(true)));
        open();

        input.requestFocus();
        settle(() -> page.listHistory.getVisibility(), View.VISIBLE);
        // Only the English entries appear, the later-searched good above apple; the leading number
        // matches each entry's stored count, 1 for good and 2 for apple.
        settleRows(page.listHistory, "1 | good", "2 | apple");

        page.listHistory.getChildAt(1).performClick();
        assertWordPage(nextStarted(), "en", "apple", null);

        // A long press asks for confirmation through a snackbar, and its action performs the
        // delete.
        page.listHistory.getChildAt(1).performLongClick();
        settle(this::snackbarText, "删除历史记录“apple”?");
        snackbar().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settleRows(page.listHistory, "1 | good");
        // Reads storage back through the repository to check the delete reached it.
        List<SearchHistory> stored = Await.on(done -> history.getSearchHistories(done::accept));
        assertEquals(1, stored.size());
        assertEquals("good", stored.get(0).getWord());
    }

    // ---------------------------------------------------------------- helpers

    private static SearchHistory entry(String word, String wordId, String language, int count, String time) {
        // The third constructor argument is null; language, count and last search time are set
        // afterwards.
        SearchHistory h = new SearchHistory(word, wordId, null);
        h.setLanguage(language);
        h.setCount(count);
        h.setLastSearchTime(time);
        return h;
    }

    private static void assertWordPage(Intent intent, String language, String word, String wordId) {
        assertEquals(DictActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(language, intent.getStringExtra("language"));
        assertEquals(word, intent.getStringExtra("word"));
        assertEquals(wordId, intent.getStringExtra("wordId"));
    }

    private static Intent nextStarted() {
        // The 100 ms of looper time let a click's posted work run; getNextStartedActivity returns
        // null when nothing was started and consumes what it returns.
        idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Each shown row as its visible texts joined with " | ". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        return rows;
    }


    private View snackbar() {
        View text = find(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        // Returns the view holding both the snackbar's text and its action, or null when none is
        // shown.
        return text == null ? null : (View) text.getParent();
    }

    private String snackbarText() {
        View bar = snackbar();
        return bar == null ? null : ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static View find(View view, int id) {
        // Returns the first view with the id in depth-first order, of any type.
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }


    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void settleRows(RecyclerView list, String... expected) {
        settle(() -> rows(list), Arrays.asList(expected));
    }

    /** Runs the main looper and its clock until the value is the expected one (ten seconds at most), then asserts it. */
    private static <T> void settle(Supplier<T> actual, T expected) {
        // The deadline is real time, while the looper's clock advances only through idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!Objects.equals(expected, actual.get()) && System.currentTimeMillis() < end) {
            idle(20);
            // The short real sleep gives other threads time to deliver results onto the main
            // looper.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Asserting after the loop reports the actual value when the deadline passed without a
        // match.
        assertEquals(expected, actual.get());
    }
}
