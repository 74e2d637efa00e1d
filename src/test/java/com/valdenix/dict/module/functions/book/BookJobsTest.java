/*
 * Drives the word-book screens under Robolectric as a user reaches them: from the search page's
 * function grid into BookActivity, then into CreateBookActivity for new books and book classes.
 * Each test resets the book database and repository, seeds data straight through BookRepository
 * where needed, then taps views and checks both what the screens show and what the repository
 * stores. Activities start in two steps: a tap makes the app request one, and next() builds it
 * from the recorded intent. Dialogs are read through ShadowAlertDialog, and messages by scanning
 * shown TextViews, with later() letting them expire between checks.
 */
package com.valdenix.dict.module.functions.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.SettingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** From the book list: list, create, delete, classes (reached from the function grid). */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    /**
     * Fetched after the reset in setUp; used to seed and read the data behind the screens.
     */
    private BookRepository repo;

    @Before
    public void setUp() throws Exception {
        Await.freshApp(BookRepository.class, BookDatabase.class);
        repo = BookRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        later(); // shown snackbars time out before the next test (their manager is a static)
    }

    // ---- driving helpers ----

    /** Starts the app and taps "单词本" in the search page's function grid. */
    private static HomeActivity tapWordBooks() {
        // until(() -> true) is a single poll, idling the looper 10 ms so posted startup work runs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> true);
        RecyclerView grid = home.findViewById(R.id.list_search_function);
        View cell = row(grid, 0);
        // The first TextView in grid cell 0 must read 单词本 before it is tapped.
        assertEquals("单词本", ((TextView) texts(cell).get(0)).getText().toString());
        // The click only requests the next activity; nothing is built until next().
        cell.performClick();
        until(() -> true);
        return home;
    }

    private static ActivityController<BookActivity> openBooks() {
        tapWordBooks();
        return next(BookActivity.class);
    }

    /** Builds the activity the app has just asked to start. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Peeking while waiting leaves the intent queued; getNextStartedActivity then takes it
        // off.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        until(() -> true);
        return controller;
    }

    /** Runs the main looper, with its clock moving, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout at 1080 × 1920 so the holder for the position exists;
        // findViewHolderForAdapterPosition gives null for a row not laid out, and itemView would
        // then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<View> texts(View view) {
        List<View> out = new ArrayList<>();
        // EditTexts and buttons are collected too, since they extend TextView; groups are
        // descended in child order.
        if (view instanceof TextView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static boolean shows(Activity activity, String text) {
        for (View v : texts(activity.getWindow().getDecorView())) {
            // isShown skips views in a hidden or gone branch, so their text never matches.
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        }
        return false;
    }

    /** Lets shown snackbars time out, as they do on a device. */
    private static void later() {
        // Only looper time moves here; the test does not really wait five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static AlertDialog dialog(String message) {
        // The latest AlertDialog must still be showing; a null message skips the content check, as
        // input dialogs have none.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        if (message != null) assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_messageDialog_content)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        // which is a DialogInterface.BUTTON_* constant; the poll afterwards lets the click's
        // posted work run.
        dialog.getButton(which).performClick();
        until(() -> true);
    }

    private Book book(String name, int classId) {
        return Await.on(done -> repo.createBook(new Book(name, "", classId, new ColorItem("#A94CAF", "#FFFFFF")),
                new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
    }

    private List<Book> storedBooks() {
        return Await.on(done -> repo.getBookList(done::accept));
    }

    // ---- jobs ----

    @Test
    public void theListNeedsLoginAndShowsTheBooksOfTheLanguage() throws Exception {
        // Logged out, a tap on the grid cell shows a login prompt and starts no activity.
        ParseUser.logOut();
        HomeActivity home = tapWordBooks();
        until(() -> shows(home, "请先登录！"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Await.newUser();
        ActivityController<BookActivity> books = openBooks();
        BookActivity activity = books.get();
        // A new user has no books, so the empty tip is shown.
        assertTrue(activity.findViewById(R.id.tv_book_nullTips).isShown());

        // A class is created so CET4 can be filed under it; for a non-Pro user it still lands
        // under the single 全部 tab.
        BookClass study = Await.on(done -> repo.createBookClass(new BookClass("study"), new BookDataSource.createBookClassCallback() {
            public void success(BookClass c) { done.accept(c); }
            public void error() { done.accept(null); }
        }));
        book("CET4", study.getId());
        // JLPT is created while language 1 is set, so once language 0 is restored it must not
        // appear.
        SettingUtil.setLanguage(1);
        book("JLPT", 0);
        SettingUtil.setLanguage(0);
        // Pausing and resuming makes the screen reload its list, which must then hold only CET4.
        books.pause().resume();
        until(() -> ((RecyclerView) activity.findViewById(R.id.list_book)).getAdapter().getItemCount() == 1);

        View card = row(activity.findViewById(R.id.list_book), 0);
        assertEquals("CET4", ((TextView) card.findViewById(R.id.tv_item_list_book_bookName)).getText().toString());
        // A fresh book shows a count of 0 words.
        assertEquals("0个单词", ((TextView) card.findViewById(R.id.tv_item_list_book_count)).getText().toString());
        assertFalse(activity.findViewById(R.id.tv_book_nullTips).isShown());
        TabLayout tabs = activity.findViewById(R.id.tabLayout_book);
        assertEquals(1, tabs.getTabCount()); // not Pro: no class tabs
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void theFabCreatesABookAndANonProUserOnlyOne() throws Exception {
        Await.newUser();
        BookActivity books = openBooks().get();
        books.findViewById(R.id.fab_book_addBook).performClick();
        until(() -> true);
        ActivityController<CreateBookActivity> create = next(CreateBookActivity.class);
        // The create form is started with request code 1 in its extras.
        assertEquals(1, create.getIntent().getIntExtra("requestCode", 0));
        CreateBookActivity form = create.get();
        View fab = form.findViewById(R.id.fab_createBook);

        // An empty name is refused with a prompt and the form stays open.
        fab.performClick();
        until(() -> shows(form, "请输入单词本名称！"));

        ((EditText) form.findViewById(R.id.et_edit_book_bookName)).setText("CET4");
        ((EditText) form.findViewById(R.id.et_edit_book_description)).setText("four");
        fab.performClick();
        // Saving finishes the form with RESULT_OK (-1) and stores the book with the current
        // language, en, and a count of 0.
        until(form::isFinishing);
        assertEquals(-1, shadowOf(form).getResultCode());
        Book stored = storedBooks().get(0);
        assertEquals("four", stored.getDescription());
        assertEquals("en", stored.getLanguage());
        assertEquals(0, stored.getCount());

        // Lets the earlier messages time out before the second tap.
        later();
        // A non-Pro user who already has one book is refused a second: a message is shown and no
        // form is started.
        books.findViewById(R.id.fab_book_addBook).performClick();
        until(() -> shows(books, "单词本数量已达上限，升级为Pro用户后可以无限创建！"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLongPressDeletesTheBookAndItsWords() throws Exception {
        Await.newUser();
        Book cet4 = book("CET4", 0);
        Await.on(done -> repo.addWordCollect(new WordCollect(cet4.getId(), "apple", null), new BookDataSource.AddWordCollectCallback() {
            public void success(WordCollect c) { done.accept(c); }
            // The error message is handed on as the result, so a failed add still ends the wait.
            public void error(String msg) { done.accept(msg); }
        }));
        BookActivity books = openBooks().get();
        RecyclerView list = books.findViewById(R.id.list_book);
        until(() -> list.getAdapter().getItemCount() == 1);
        for (int i = 0; i < 30; i++) { Thread.sleep(10); until(() -> true); } // the selected tab's own reload lands first

        row(list, 0).performLongClick();
        // The long press asks for confirmation; the positive button deletes the book together with
        // the collects stored in it.
        press(dialog("删除单词本，包括其中收藏的所有单词？"), DialogInterface.BUTTON_POSITIVE);
        until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(storedBooks().isEmpty());
        // The collect of apple went with its book.
        List<WordCollect> left = Await.on(done -> repo.getWordCollectsByWord("apple", done::accept));
        assertTrue(left.isEmpty());
    }

    @Test
    public void classesAreAddedRenamedAndDeletedButOnlyProMayAssignOne() throws Exception {
        Await.newUser();
        BookActivity books = openBooks().get();
        books.findViewById(R.id.fab_book_addBook).performClick();
        CreateBookActivity form = next(CreateBookActivity.class).get();
        View fab = form.findViewById(R.id.fab_createBook);

        // Tapping the class row on the form is refused for a non-Pro user.
        form.findViewById(R.id.relat_edit_book_bookClass).performClick();
        until(() -> shows(form, "分类功能仅Pro用户可用！"));
        later();

        ((ViewPager) form.findViewById(R.id.pager_createBook)).setCurrentItem(1);
        // The pager's page 1 manages classes; from here the form's fab opens an input dialog that
        // adds a class.
        until(() -> true);
        RecyclerView classes = form.findViewById(R.id.list_manage_bookClass);
        // Each pair is an input and its expected message; null means the add succeeds and the list
        // gains a row. The reserved 全部, a blank name and a second study are all refused.
        String[][] adds = {{"全部", "无法创建该分类！"}, {" ", "请输入分类名称！"}, {"study", null}, {"study", "添加失败，该分类已存在！"}};
        for (String[] add : adds) {
            fab.performClick();
            until(() -> true);
            AlertDialog input = dialog(null);
            ((EditText) input.findViewById(R.id.et_inputDialog)).setText(add[0]);
            press(input, DialogInterface.BUTTON_POSITIVE);
            if (add[1] != null) {
                until(() -> shows(form, add[1]));
                // Lets each message expire before the next input, so shows() cannot match a
                // leftover.
                later();
            } else {
                until(() -> classes.getAdapter().getItemCount() == 1);
            }
        }
        TextView name = row(classes, 0).findViewById(R.id.tv_item_list_manage_book_class_name);
        assertEquals("study", name.getText().toString());

        // A click opens the rename dialog, filled in with the current name.
        row(classes, 0).performClick();
        AlertDialog rename = dialog(null);
        EditText input = rename.findViewById(R.id.et_inputDialog);
        assertEquals("study", input.getText().toString());
        input.setText("work");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        until(() -> shows(form, "已保存！"));
        until(() -> ((TextView) row(classes, 0).findViewById(R.id.tv_item_list_manage_book_class_name)).getText().toString().equals("work"));
        // The stored class is renamed too, not only the row.
        assertEquals("work", ((List<BookClass>) Await.on(done -> repo.getBookClassList(done::accept))).get(0).getName());
        later();

        // A long press asks to delete the class and offers a checkbox to delete its books too; the
        // checkbox is left untouched here.
        row(classes, 0).performLongClick();
        AlertDialog delete = dialog("删除该分类？");
        assertEquals("同时删除该分类中的所有单词本", ((TextView) delete.findViewById(R.id.cb_messageDialog)).getText().toString());
        press(delete, DialogInterface.BUTTON_POSITIVE);
        until(() -> shows(form, "删除成功！"));
        // The row is already gone when the success message shows, and the repository holds no
        // class.
        assertEquals(0, classes.getAdapter().getItemCount());
        List<BookClass> left = Await.on(done -> repo.getBookClassList(done::accept));
        assertTrue(left.isEmpty());
    }
}
