/*
 * Exercises HistoryRepository's search and translation history on a fresh repository and database
 * per test. Some add calls take no callback, or report later than the row is written, so the tests
 * poll with Await.until until the stored rows show the change. Search history is filtered by the
 * language in SettingUtil, so switching language shows a separate list with its own delete-all.
 */
package com.valdenix.dict.data.history;

import static org.junit.Assert.assertEquals;

import com.valdenix.dict.Await;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.data.history.source.HistoryDataSource;
import com.valdenix.dict.utils.SettingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The search and translation history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRepositoryTest {

    private HistoryRepository repo;

    @Before
    public void setUp() throws Exception {
        // Runs before getInstance so each test starts with empty history tables rather than rows
        // left by another test.
        Await.freshApp(HistoryRepository.class, HistoryDatabase.class);
        repo = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    private List<SearchHistory> searches() {
        return Await.on(done -> repo.getSearchHistories(done::accept));
    }

    private List<TranslateHistory> translations() {
        return Await.on(done -> repo.getTranslateHistories(done::accept));
    }

    private String delete(SearchHistory h) {
        return Await.on(done -> repo.deleteSearchHistory(h, new HistoryDataSource.DeleteSearchHistoryCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        }));
    }

    @Test
    public void searchHistoryIsCountedPerWordListedPerLanguageAndDeleted() {
        // addSearchHistory has no callback and the row appears later, so the test polls for it
        // instead of asserting right away.
        repo.addSearchHistory(new SearchHistory("apple", null, "n. 苹果"));
        Await.until(() -> searches().size() == 1);
        // The same word again raises the one row's count to 2 instead of adding a second row.
        repo.addSearchHistory(new SearchHistory("apple", null, "n. 苹果"));
        Await.until(() -> searches().get(0).getCount() == 2);
        assertEquals(1, searches().size());

        // Under language 1, the apple row stored under language 0 is not listed.
        SettingUtil.setLanguage(1);
        assertEquals(0, searches().size());
        // The same word with two different wordIds gives two rows, so wordId takes part in telling
        // entries apart.
        repo.addSearchHistory(new SearchHistory("林檎", "jp1", "りんご"));
        repo.addSearchHistory(new SearchHistory("林檎", "jp2", "りんご"));
        Await.until(() -> searches().size() == 2);
        // Delete-all under language 1 leaves language 0's apple row, which is read back after
        // switching.
        Await.on(done -> repo.deleteAllSearchHistory(() -> done.accept(true)));
        assertEquals(0, searches().size());

        SettingUtil.setLanguage(0);
        SearchHistory apple = searches().get(0);
        assertEquals("apple", apple.getWord());
        assertEquals("ok", delete(apple));
        // Deleting a row that is already gone goes to the error callback.
        assertEquals("error", delete(apple));
        assertEquals(0, searches().size());
    }

    @Test
    public void translationHistoryIsKeptOncePerTextAndDeleted() {
        Await.on(done -> repo.addTranslateHistory(new TranslateHistory(1, 0, "good morning"), () -> done.accept(true)));
        Await.on(done -> repo.addTranslateHistory(new TranslateHistory(-1, 2, "good night"), () -> done.accept(true)));
        // Same text as the first entry but with a different target language. The callback throws
        // if called, because a new row is not expected. The poll then waits for the existing row
        // to show target 2, with the total still 2.
        repo.addTranslateHistory(new TranslateHistory(1, 2, "good morning"), () -> { throw new AssertionError("no new row"); });
        Await.until(() -> translations().stream().anyMatch(h -> h.getToLanguage() == 2 && h.getContent().equals("good morning")));
        assertEquals(2, translations().size());

        // The first listed row is deleted by itself, then delete-all clears the one that remains.
        TranslateHistory first = translations().get(0);
        assertEquals("ok", Await.on(done -> repo.deleteTranslateHistory(first, new HistoryDataSource.DeleteTranslateHistoryCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        })));
        assertEquals(1, translations().size());
        Await.on(done -> repo.deleteAllTranslateHistory(() -> done.accept(true)));
        assertEquals(0, translations().size());
    }
}
