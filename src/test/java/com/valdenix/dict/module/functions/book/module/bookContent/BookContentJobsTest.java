/*
 * Robolectric tests that walk from the home screen into a word book's content page and check the
 * jobs done there: the header and word list, hiding explanations and sorting, long-press selection
 * and deletion, editing the book, review, history and text import, and export to files. Each test
 * seeds its own state through repository callbacks wrapped by Await, then opens the page with
 * open(), which clicks through the function grid, the book list and the book's card. Child
 * activities are not launched by Robolectric on their own, so next() builds whatever intent the
 * app last queued and returnTo() hands the child's result back. Nearly every helper waits through
 * until(), which polls its condition while advancing the main looper in 10 ms steps, so
 * asynchronous loads, dialogs and toasts have time to appear.
 */
package com.valdenix.dict.module.functions.book.module.bookContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseCloud;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.base.AppConstant;
import com.valdenix.dict.base.ParseInterceptor;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.functions.book.BookActivity;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.module.functions.book.module.importOrExport.ImportOrExportActivity;
import com.valdenix.dict.module.functions.book.module.learnWord.LearnWordActivity;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Inside a book (card tap from the book list): edit, word list, arrange, delete,
 * review, import history, import text, export files.
 */
@RunWith(RobolectricTestRunner.class)
public class BookContentJobsTest {

    /**
     * Expected explanation texts, compared verbatim against list rows and exported files, so the
     * spacing between parts matters (two spaces before the second part of speech).
     */
    private static final String APPLE_CN = "n. 苹果；苹果树";
    private static final String APPLE_EN = "n. a round fruit with red, green or yellow skin and firm white flesh  n. the tree that produces apples";
    private static final String BOOK_CN = "n. 书；书籍  v. 预订；登记";
    private static final String BOOK_EN = "n. a set of printed pages bound together  v. to arrange to have a seat or room";

    /**
     * Taken again in every setUp, and used by book(), collect() and stored() to seed and read the
     * database that the activities show.
     */
    private BookRepository repo;

    @Before
    public void setUp() throws Exception {
        // The repository is fetched only after Await.freshApp has been given its class and the
        // other singleton classes, so the instance used by the helpers is the one this test runs
        // against.
        Await.freshApp(BookRepository.class, BookDatabase.class, HistoryRepository.class, HistoryDatabase.class, MessageSnackbar.class);
        repo = BookRepository.getInstance(RuntimeEnvironment.getApplication());
        BookContentViewHolder.Companion.setShowExp(true); // static flags a finished test may have left
        BookContentViewHolder.Companion.setBatchDeleteMode(false);
    }

    @After
    public void tearDown() {
        later(); // shown snackbars time out before the next test (their manager is a static)
        // Tests for Japanese words switch the language to 1, and the setting outlives the test, so
        // it is put back to 0 here.
        SettingUtil.setLanguage(0);
    }

    // ---- state ----

    private Book book(String name, String... words) {
        // Blocks until the create callback fires; every test book gets the same subtitle and
        // colour pair, whose text colour "#000000" is what the header check reads back as
        // 0xFF000000. On error the callback passes null.
        Book book = Await.on(done -> repo.createBook(new Book(name, "my words", 0, new ColorItem("#ecd6c7", "#000000")),
                new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
        // Words are collected with a null second argument; the Japanese test calls collect()
        // itself to pass a word id there.
        for (String word : words) collect(new WordCollect(book.getId(), word, null));
        return book;
    }

    private void collect(WordCollect word) {
        // Both callbacks complete the wait, so a failed add still returns, with its message; the
        // result is dropped, so this helper never reports the failure.
        Await.on(done -> repo.addWordCollect(word, new BookDataSource.AddWordCollectCallback() {
            public void success(WordCollect c) { done.accept(c); }
            public void error(String msg) { done.accept(msg); }
        }));
    }

    /**
     * addSearchHistory takes no callback, so the helper polls the full history until its size
     * equals the number of rows given; this only ends if the history started empty.
     */
    private static void searched(SearchHistory... rows) {
        HistoryRepository history = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        for (SearchHistory row : rows) history.addSearchHistory(row);
        until(() -> ((List<?>) Await.on(done -> history.getSearchHistories(done::accept))).size() == rows.length);
    }

    private List<WordCollect> stored(Book book) {
        // Returns rows in the repository's order, which the review and Japanese tests index by
        // position.
        return Await.on(done -> repo.getAllWordCollectsByBook(book, done::accept));
    }


    // ---- driving ----

    /** From the launcher: function grid "单词本", then the book's card. */
    private static ActivityController<BookContentActivity> open(String bookName) {
        // Builds the home screen with setup(), so it is resumed before the grid is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An always-true condition still runs one 10 ms looper step, letting posted work such as
        // adapter loads finish before the next click.
        until(() -> true);
        row(home.findViewById(R.id.list_search_function), 0).performClick(); // "单词本"
        BookActivity books = next(BookActivity.class).get();
        RecyclerView cards = books.findViewById(R.id.list_book);
        until(() -> cards.getAdapter().getItemCount() > 0);
        // Every card whose name matches is clicked; if none matches, no activity is queued and
        // next() keeps waiting.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = row(cards, i);
            if (((TextView) card.findViewById(R.id.tv_item_list_book_bookName)).getText().toString().equals(bookName)) {
                card.performClick();
            }
        }
        ActivityController<BookContentActivity> content = next(BookContentActivity.class);
        RecyclerView list = content.get().findViewById(R.id.list_bookContent);
        // The page is only handed back once its list holds as many rows as the book's count, so
        // tests can read rows without waiting for the initial load.
        until(() -> list.getAdapter().getItemCount() == content.get().getBook().getCount());
        return content;
    }

    /** Builds the activity the app has just asked to start. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // The started intent is consumed here, so a later assertNull on getNextStartedActivity
        // only sees activities started after this point.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The child is built from the app's own intent, so its extras (for example the review word
        // list) are the ones the parent sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        until(() -> true);
        return controller;
    }

    /** Hands a finished child's result to the activity that started it. */
    private static void returnTo(Activity parent, ActivityController<?> child) {
        // Waits for the child to call finish(); the child's launch intent, result code and result
        // intent are then delivered to the parent, whose result handling would otherwise never
        // run.
        until(child.get()::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
        until(() -> true);
    }

    /** Toolbar "more", then each title in turn (a pick may open the next menu). */
    private static void menu(BookContentActivity content, String... path) {
        // imgAction2 opens the first popup; each title is then looked up in the latest popup
        // window, which is why a pick that opens a submenu can be followed by a title from that
        // submenu.
        content.toolbar.imgAction2.performClick();
        for (String title : path) {
            until(() -> true);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView items = (ListView) popup.getContentView();
            int index = -1;
            // If a title appears twice the last index wins; a missing title fails the assertion
            // with the title as its message.
            for (int i = 0; i < items.getAdapter().getCount(); i++) if (items.getAdapter().getItem(i).equals(title)) index = i;
            assertTrue(title, index >= 0);
            items.performItemClick(null, index, index);
            until(() -> true);
        }
    }

    /** The menu's history import, confirmed. */
    private static void importHistory(BookContentActivity content, String done) {
        menu(content, "导入查词记录");
        // The confirmation dialog must show exactly this message, then the positive button starts
        // the import and the helper waits for the given result toast.
        press(dialog("确定要导入查词记录吗？"), DialogInterface.BUTTON_POSITIVE);
        toast(done);
    }

    /**
     * Clicks every row of the latest dialog's list whose title text equals the given one; the
     * bottom sheet holds separate import and export lists, picked by listId.
     */
    private static void sheetItem(int listId, String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (((TextView) item.findViewById(R.id.title)).getText().toString().equals(title)) item.performClick();
        }
    }

    private static void until(BooleanSupplier condition) {
        Await.until(() -> {
            // Each poll advances the main looper by 10 ms before checking, so delayed posts and
            // animations progress while the condition is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    private static void later() {
        // Five seconds of looper time, enough for a shown snackbar to time out so a later check
        // does not read a stale one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only binds holders during layout, so the list is measured and laid out at
        // 1080 by 4000 pixels first; a position outside what fits would have no holder and the
        // lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> words(BookContentActivity content) {
        RecyclerView list = content.findViewById(R.id.list_bookContent);
        List<String> words = new ArrayList<>();
        // Collects the word text of every adapter row in display order, which the sort and import
        // tests compare against expected lists.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) words.add(text(row(list, i), R.id.tv_item_list_bookContent_word));
        return words;
    }

    /** The shown view with this id (the import/export page holds four fragments with the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        // Depth-first search that skips any subtree not shown, so of several fragments with the
        // same ids only the visible one matches; returns null when no shown view has the id, which
        // the Japanese import test relies on.
        if (!view.isShown()) return null;
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return (T) found;
            }
        }
        return null;
    }

    private static <T extends View> T shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Same walk as shown(), but matching the exact full text of any visible TextView; it is
        // used for snackbar and inline messages.
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static AlertDialog dialog(String message) {
        // Waits for an alert dialog that is actually showing, then checks its message in the app's
        // custom content view rather than the platform message field.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_messageDialog_content));
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        // Clicks the dialog's own button, then takes one looper step so the click's handler and
        // any dialog it opens run.
        dialog.getButton(which).performClick();
        until(() -> true);
    }

    private static void back(Activity activity) {
        // Sends both the down and the up event of the back key, so handling on either one is
        // exercised.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        until(() -> true);
    }

    private static void toast(String text) {
        // Only the latest toast's text is compared, so an earlier toast with the same text would
        // also satisfy it; the JSON export step resets toasts for that reason.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String file(String name) throws Exception {
        // Exports land under the public root in a fixed folder named after the book, and are read
        // back as UTF-8 so the Chinese explanations compare exactly.
        return new String(Files.readAllBytes(new File(PathUtil.PATH_ROOT_PUBLIC + "/大同词典/导出/" + name).toPath()), StandardCharsets.UTF_8);
    }

    // ---- jobs ----

    @Test
    public void aCardOpensItsWordsWithLookedUpExplanations() throws Exception {
        // Await.newUser is called first in every test, before any book is created.
        Await.newUser();
        Book cet4 = book("CET4", "apple", "run");
        // The first stored row is apple; giving it one learn time makes it the only word in the
        // second tab.
        WordCollect apple = stored(cet4).get(0);
        apple.setLearnTimes(1);
        Await.on(done -> repo.updateWordCollect(apple, () -> done.accept(true)));
        BookContentActivity content = open("CET4").get();

        assertEquals("CET4", text(content, R.id.tv_bookContent_title));
        assertEquals("my words", text(content, R.id.tv_bookContent_subTitle));
        assertEquals("2", text(content, R.id.tv_bookContent_count));
        // The title colour comes from the book's colour pair set in book().
        assertEquals(0xFF000000, ((TextView) content.findViewById(R.id.tv_bookContent_title)).getCurrentTextColor());
        RecyclerView list = content.findViewById(R.id.list_bookContent);
        // The explanation is looked up after the row is bound, so the test waits for it before
        // reading the phonetic of the same row.
        until(() -> text(row(list, 0), R.id.tv_item_list_bookContent_explain).equals(APPLE_CN));
        assertEquals("[ˈæpəl]", text(row(list, 0), R.id.tv_item_list_bookContent_phonetic));
        assertEquals(Arrays.asList("apple", "run"), words(content));

        TabLayout tabs = content.findViewById(R.id.tab);
        tabs.getTabAt(1).select(); // 已学习
        // Selecting the tab filters the list to learned words, and the header count follows the
        // filtered list, from 2 to 1.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", text(content, R.id.tv_bookContent_count));

        // A tap on a row with a hidden explanation only reveals it, so the test waits until it is
        // visible before tapping to open the word page.
        until(() -> row(list, 0).findViewById(R.id.tv_item_list_bookContent_explain).getVisibility() == View.VISIBLE);
        row(list, 0).performClick();
        // Read directly instead of through next(), so only the intent's target and extras are
        // checked and the word page is never built.
        Intent word = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DictActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("apple", word.getStringExtra("word"));
        assertEquals("en", word.getStringExtra("language"));
    }

    @Test
    public void theMenuHidesExplanationsAndSortsTheList() throws Exception {
        Await.newUser();
        Book book = book("CET4");
        // Creation times are set so that insertion order, alphabetical order and time order all
        // differ: ascending by time gives good, run, apple.
        String[][] collected = {{"run", "2024-01-02 00:00:00"}, {"apple", "2024-01-03 00:00:00"}, {"good", "2024-01-01 00:00:00"}};
        for (String[] c : collected) {
            WordCollect w = new WordCollect(book.getId(), c[0], null);
            w.setCreateTime(c[1]);
            collect(w);
        }
        BookContentActivity content = open("CET4").get();
        RecyclerView list = content.findViewById(R.id.list_bookContent);

        menu(content, "隐藏释义");
        // After hiding, the explanation view is not shown on any of the three rows.
        for (int i = 0; i < 3; i++) assertFalse(row(list, i).findViewById(R.id.tv_item_list_bookContent_explain).isShown());
        row(list, 0).performClick(); // a hidden explanation is revealed, no word page opens
        until(() -> row(list, 0).findViewById(R.id.tv_item_list_bookContent_explain).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        menu(content, "显示释义");
        for (int i = 0; i < 3; i++) {
            int r = i;
            until(() -> row(list, r).findViewById(R.id.tv_item_list_bookContent_explain).isShown());
        }

        menu(content, "排序依据", "按字母升序");
        assertEquals(Arrays.asList("apple", "good", "run"), words(content));
        menu(content, "排序依据", "按字母降序");
        assertEquals(Arrays.asList("run", "good", "apple"), words(content));
        menu(content, "排序依据", "按收藏时间升序");
        assertEquals(Arrays.asList("good", "run", "apple"), words(content));
        menu(content, "排序依据", "按收藏时间降序");
        assertEquals(Arrays.asList("apple", "run", "good"), words(content));
        menu(content, "排序依据", "随机排序");
        // A random order cannot be asserted, so a sorted copy is compared to prove the shuffle
        // kept the same three words.
        List<String> shuffled = new ArrayList<>(words(content));
        Collections.sort(shuffled);
        assertEquals(Arrays.asList("apple", "good", "run"), shuffled);
    }

    @Test
    public void aLongPressStartsSelectingAndTheDeleteIconRemovesTheSelection() throws Exception {
        Await.newUser();
        Book book = book("CET4", "apple", "run", "good");
        BookContentActivity content = open("CET4").get();
        RecyclerView list = content.findViewById(R.id.list_bookContent);
        // The toolbar's first action is the delete icon, hidden until selection mode starts.
        View delete = content.toolbar.imgAction1;
        assertFalse(delete.isShown());

        // A long press enters selection mode with the pressed row selected, which is why the later
        // plain click on the same row unselects it.
        row(list, 0).performLongClick();
        assertTrue(delete.isShown());
        back(content); // leaves the mode, activity stays
        assertFalse(delete.isShown());
        assertFalse(content.isFinishing());

        row(list, 0).performLongClick();
        row(list, 0).performClick(); // unselects
        delete.performClick();
        // With nothing selected, delete shows a message instead of a dialog; later() then lets
        // that snackbar expire before the success message is awaited.
        until(() -> shows(content, "请选择要删除的单词！"));
        later();

        // Selects run, so after the confirmed delete apple and good remain, the header shows 2 and
        // the icon hides again as the mode ends.
        row(list, 1).performClick();
        delete.performClick();
        press(dialog("确定删除所有选中的单词？"), DialogInterface.BUTTON_POSITIVE);
        until(() -> shows(content, "删除成功！"));
        assertEquals(Arrays.asList("apple", "good"), words(content));
        assertEquals("2", text(content, R.id.tv_bookContent_count));
        assertFalse(delete.isShown());
        // The deletion is checked in the database too, not only in the list.
        assertEquals(2, stored(book).size());
    }

    @Test
    public void editFromTheMenuSavesTheBookAndRedrawsTheHeader() throws Exception {
        Await.newUser();
        searched(new SearchHistory("run", null, "v. 跑"));
        Book book = book("CET4", "apple");
        BookContentActivity content = open("CET4").get();
        importHistory(content, "成功导入1个单词！"); // the stored count becomes 2 after the page took its book

        menu(content, "编辑");
        ActivityController<CreateBookActivity> edit = next(CreateBookActivity.class);
        CreateBookActivity form = edit.get();
        EditText name = form.findViewById(R.id.et_edit_book_bookName);
        assertEquals("CET4", name.getText().toString());
        assertEquals("编辑单词本", form.toolbar.tvTitle.getText().toString());

        // A name of only a space is rejected with a message, and the form stays open.
        name.setText(" ");
        form.findViewById(R.id.fab_createBook).performClick();
        until(() -> shows(form, "请输入单词本名称！"));

        name.setText("CET6");
        row(form.findViewById(R.id.list_edit_book_colorSelector), 0).performClick(); // #A94CAF, white text
        form.findViewById(R.id.fab_createBook).performClick();
        returnTo(content, edit);
        // The form's result code is asserted as the value the content page receives through
        // returnTo.
        assertEquals(-2, shadowOf(form).getResultCode());

        assertEquals("CET6", text(content, R.id.tv_bookContent_title));
        assertEquals(0xFFFFFFFF, ((TextView) content.findViewById(R.id.tv_bookContent_title)).getCurrentTextColor());
        // The count stays 2 on screen and in the saved row, so saving the edited book keeps the
        // count that the import raised rather than the one the page loaded with.
        assertEquals("2", text(content, R.id.tv_bookContent_count));
        Book saved = Await.on(done -> repo.getBook(book.getId(), done::accept));
        assertEquals("CET6", saved.getName());
        assertEquals("#A94CAF", saved.getBgColor());
        assertEquals(2, saved.getCount());
    }

    @Test
    public void reviewStoresEachAnswerAndANonProUserGetsFiveWords() throws Exception {
        Await.newUser();
        // An empty book is opened first: its review button only shows a toast and starts nothing.
        book("empty");
        // Six words against a five-word limit, so pear, the sixth stored row, is left out of the
        // review and keeps zero learn times.
        book("CET4", "apple", "run", "good", "take", "book", "pear");
        BookContentActivity empty = open("empty").get();
        empty.findViewById(R.id.fab_learn).performClick();
        toast("没有单词可以复习！");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BookContentActivity content = open("CET4").get();
        content.findViewById(R.id.fab_learn).performClick();
        press(dialog("普通用户每次只能复习5个单词，成为PRO会员可解除此限制！"), DialogInterface.BUTTON_POSITIVE);
        ActivityController<LearnWordActivity> learn = next(LearnWordActivity.class);
        LearnWordActivity card = learn.get();
        // The review list travels as a parcelable list extra, cut to five entries for a user
        // without PRO.
        assertEquals(5, learn.getIntent().<WordCollect>getParcelableArrayListExtra("wordList").size());

        until(() -> text(card, R.id.tvWord).equals("apple"));
        assertEquals("1 / 5", card.toolbar.tvTitle.getText().toString());
        assertFalse(card.findViewById(R.id.tvDefine).isShown());
        // The definition stays hidden until the card is tapped.
        card.findViewById(R.id.card).performClick();
        assertTrue(card.findViewById(R.id.tvDefine).isShown());
        assertEquals(APPLE_CN, text(card, R.id.tvDefine));

        back(card);
        // Back asks for confirmation; the negative button keeps the review running.
        press(dialog("确定要退出复习吗？"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(card.isFinishing());

        String[] next = {"run", "good", "take", "book"};
        // apple is marked known and the other four unknown, so the stored rows show level 1 with
        // no error for apple and level 0 with one error and a review time for run.
        card.findViewById(R.id.tvKnown).performClick();
        for (String word : next) {
            until(() -> text(card, R.id.tvWord).equals(word));
            card.findViewById(R.id.tvUnKnown).performClick();
        }
        press(dialog("本轮复习已完成！"), DialogInterface.BUTTON_POSITIVE);
        returnTo(content, learn);

        // The book is read from the page, since the page holds the book the review was started
        // from.
        Book cet4 = ((BookContentActivity) content).getBook();
        List<WordCollect> words = stored(cet4);
        assertEquals(1, words.get(0).getLearnTimes());
        assertEquals(1, words.get(0).getLevel());
        assertEquals(0, words.get(0).getErrorTimes());
        assertEquals(1, words.get(1).getLearnTimes());
        assertEquals(0, words.get(1).getLevel());
        assertEquals(1, words.get(1).getErrorTimes());
        assertTrue(words.get(1).getLastReviewTime() != null);
        assertEquals(0, words.get(5).getLearnTimes());
    }

    @Test
    public void searchHistoryIsImportedIntoTheBook() throws Exception {
        Await.newUser();
        // apple is already in the book, so of the two history rows only run is imported, hence the
        // count of one in the toast.
        searched(new SearchHistory("apple", null, APPLE_CN), new SearchHistory("run", null, "v. 跑"));
        Book book = book("CET4", "apple");
        BookContentActivity content = open("CET4").get();

        importHistory(content, "成功导入1个单词！");
        until(() -> words(content).size() == 2);
        assertEquals(Arrays.asList("apple", "run"), words(content));
        assertEquals("2", text(content, R.id.tv_bookContent_count));
        assertEquals(2, stored(book).size());
    }

    @Test
    public void importAndExportAreForProOnly() throws Exception {
        Await.newUser();
        book("CET4", "apple");
        BookContentActivity content = open("CET4").get();
        menu(content, "单词导入/导出");
        // Without PRO the menu pick only shows a message, and no import/export page is started.
        until(() -> shows(content, "该功能仅Pro用户可用！"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void englishTextIsImportedWordByWord() throws Exception {
        Await.newUser();
        // Await.payForPro is awaited through the user's isProLearner flag after the page opens,
        // before the pro-only menu is used.
        Await.payForPro();
        Book book = book("CET4", "apple");
        BookContentActivity content = open("CET4").get();
        until(() -> User.getUser().isProLearner());

        menu(content, "单词导入/导出");
        sheetItem(R.id.list_import_export_btm_sheet_import, "文本导入");
        ActivityController<ImportOrExportActivity> page = next(ImportOrExportActivity.class);
        ImportOrExportActivity importer = page.get();
        assertEquals("文本导入", importer.toolbar.tvTitle.getText().toString());
        EditText input = shown(importer, R.id.input);
        View importButton = shown(importer, R.id.btnImport);

        // Input made only of whitespace imports nothing and shows no toast at all.
        input.setText(" \n");
        importButton.performClick();
        until(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        ((RadioButton) shown(importer, R.id.radioBtnSentence)).setChecked(true);
        input.setText("Good, apple.\ntake!");
        importButton.performClick();
        toast("成功导入2个单词！");
        // The import page stays open after importing, so it is finished by hand for returnTo's
        // wait on isFinishing to end.
        importer.finish();
        returnTo(content, page);
        until(() -> words(content).size() == 3);
        assertEquals(Arrays.asList("apple", "Good", "take"), words(content));
        assertEquals(3, stored(book).size());
    }

    @Test
    public void aJapaneseWordWithoutABaseExplanationIsListedAndReviewed() throws Exception {
        Await.newUser();
        // Language 1 switches look-ups to the Japanese dictionary; tearDown restores 0.
        SettingUtil.setLanguage(1);
        // Await.asMaster posts one index row for the word before it is collected with the same
        // word id.
        Await.asMaster("POST", "classes/WORD_JP_VALDENIX_INDEX", "{\"wordId\":\"jp100001\",\"word\":\"猫\",\"kana\":\"ねこ\"}");
        Book book = book("JLPT");
        collect(new WordCollect(book.getId(), "猫", "jp100001"));
        BookContentActivity content = open("JLPT").get();
        RecyclerView list = content.findViewById(R.id.list_bookContent);
        until(() -> text(row(list, 0), R.id.tv_item_list_bookContent_phonetic).equals("ねこ"));
        // With no base explanation the row shows an empty explanation while the kana still fills
        // the phonetic field.
        assertEquals("", text(row(list, 0), R.id.tv_item_list_bookContent_explain));

        content.findViewById(R.id.fab_learn).performClick();
        press(dialog("普通用户每次只能复习5个单词，成为PRO会员可解除此限制！"), DialogInterface.BUTTON_POSITIVE);
        LearnWordActivity card = next(LearnWordActivity.class).get();
        until(() -> text(card, R.id.tvWord).equals("猫"));
        assertEquals("ねこ", text(card, R.id.tvPhonetic));
    }

    @Test
    public void japaneseLinesAreLookedUpAndExportedAsWords() throws Exception {
        Await.newUser();
        Await.payForPro();
        SettingUtil.setLanguage(1);
        Book book = book("JLPT");
        BookContentActivity content = open("JLPT").get();
        until(() -> User.getUser().isProLearner());

        menu(content, "单词导入/导出");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For a Japanese book the export list holds a single entry, against three for an English
        // book.
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.list_import_export_btm_sheet_export)).getAdapter().getItemCount());
        sheetItem(R.id.list_import_export_btm_sheet_import, "文本导入");
        ActivityController<ImportOrExportActivity> page = next(ImportOrExportActivity.class);
        ImportOrExportActivity importer = page.get();
        // Paragraph mode is not offered, so no shown view carries the sentence radio id.
        assertNull(shown(importer, R.id.radioBtnSentence)); // paragraph mode is English only
        ((EditText) shown(importer, R.id.input)).setText("林檎\n\nりんごの木\n本");
        shown(importer, R.id.btnImport).performClick();
        // Four lines, one blank, lead to two imported words, each stored with a word id.
        toast("成功导入2个单词！");
        List<WordCollect> words = stored(book);
        assertEquals("林檎", words.get(0).getWord());
        assertEquals("jp000001", words.get(0).getWordId());
        assertEquals("jp000005", words.get(1).getWordId());
        importer.finish();
        returnTo(content, page);
        RecyclerView list = content.findViewById(R.id.list_bookContent);
        // The Japanese explanation keeps its line break in the list, unlike the two-space join of
        // the English constants.
        until(() -> list.getAdapter().getItemCount() == 2
                && text(row(list, 0), R.id.tv_item_list_bookContent_explain).equals("苹果\n苹果树"));
        assertEquals("りんご", text(row(list, 0), R.id.tv_item_list_bookContent_phonetic));

        menu(content, "单词导入/导出");
        sheetItem(R.id.list_import_export_btm_sheet_export, "导出为TXT");
        ImportOrExportActivity exporter = next(ImportOrExportActivity.class).get();
        shown(exporter, R.id.btnExport).performClick();
        toast("导出成功！");
        // The TXT export holds each word followed by a newline, in stored order.
        assertEquals("林檎\n本\n", file("JLPT.txt"));
    }

    @Test
    public void txtExportWritesTheTickedParts() throws Exception {
        Await.newUser();
        Await.payForPro();
        book("CET4", "apple", "book");
        BookContentActivity content = open("CET4").get();
        until(() -> User.getUser().isProLearner());

        menu(content, "单词导入/导出");
        // An English book offers three export formats.
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_import_export_btm_sheet_export)).getAdapter().getItemCount());
        sheetItem(R.id.list_import_export_btm_sheet_export, "导出为TXT");
        ImportOrExportActivity exporter = next(ImportOrExportActivity.class).get();
        // Ticking index, divider, Chinese and English makes the preview start with the fixed
        // sample shown before export.
        for (int id : new int[]{R.id.ckbIndex, R.id.ckbDivide, R.id.ckbCn, R.id.ckbEn}) ((CheckBox) shown(exporter, id)).setChecked(true);
        assertTrue(((TextView) shown(exporter, R.id.tvPreview)).getText().toString().startsWith("文件将保存在“根目录/大同词典/导出/CET4.txt”，预览格式如下:\n\n1\nwonder\n"));
        shown(exporter, R.id.btnExport).performClick();
        toast("导出成功！");
        // Each entry is index, word, Chinese and English explanation on their own lines, with a
        // "#" line between entries and none after the last.
        assertEquals("1\napple\n" + APPLE_CN + "\n" + APPLE_EN + "\n#\n2\nbook\n" + BOOK_CN + "\n" + BOOK_EN + "\n", file("CET4.txt"));
    }

    @Test
    public void jsonAndCsvNeedTheOfflinePackAndHoldEveryWord() throws Exception {
        Await.newUser();
        Await.payForPro();
        book("CET4", "apple", "book");
        BookContentActivity content = open("CET4").get();
        until(() -> User.getUser().isProLearner());

        menu(content, "单词导入/导出");
        sheetItem(R.id.list_import_export_btm_sheet_export, "导出为CSV");
        ImportOrExportActivity csv = next(ImportOrExportActivity.class).get();
        shown(csv, R.id.btnExport).performClick();
        // CSV and JSON export refuse to run until the offline pack is present, and say so on the
        // page.
        until(() -> shows(csv, "请先下载“大同词典离线数据包”！"));

        new File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").createNewFile(); // the installed pack's flag
        shown(csv, R.id.btnExport).performClick();
        toast("导出成功！");
        // CSV has a header row, quotes every field and ends without a trailing newline.
        assertEquals("word,cn\n\"apple\",\"" + APPLE_CN + "\"\n\"book\",\"" + BOOK_CN + "\"", file("CET4.csv"));

        // Reset so the wait for the same success text below can only be met by the JSON export's
        // own toast.
        ShadowToast.reset();
        menu(content, "单词导入/导出");
        sheetItem(R.id.list_import_export_btm_sheet_export, "导出为JSON");
        ImportOrExportActivity json = next(ImportOrExportActivity.class).get();
        ((CheckBox) shown(json, R.id.ckbIndex)).setChecked(true);
        shown(json, R.id.btnExport).performClick();
        toast("导出成功！");
        // JSON is indented by two spaces and includes index only because it was ticked; the
        // two-space break in the book's Chinese explanation is written as an escaped newline.
        String expected = "[\n  {\n    \"index\": 1,\n    \"word\": \"apple\",\n    \"cn\": \"" + APPLE_CN.replace("\n", "\\n")
                + "\"\n  },\n  {\n    \"index\": 2,\n    \"word\": \"book\",\n    \"cn\": \"n. 书；书籍\\nv. 预订；登记\"\n  }\n]";
        assertEquals(expected, file("CET4.json"));
    }
}
