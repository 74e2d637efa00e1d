/*
 * Drives BookRepository through its callback API against an empty store, using Await.on to turn
 * each callback into a return value so assertions can run in a straight line. setUp resets the
 * repository and database singletons before every test, so ids, class positions and book counts
 * start from nothing. The helpers wrap one repository call each. A failure callback hands back
 * null or an error string, and the tests compare against it. The tests cover creating, moving and
 * deleting classes and books, per-language listing, collecting words and filtering them by
 * learning state, and deleting a class together with its books.
 */
package com.valdenix.dict.data.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdenix.dict.Await;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.SettingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The word-book store: books, classes and collected words. */
@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    /**
     * Reassigned in setUp for every test, so no test sees a repository whose rows come from
     * another test.
     */
    private BookRepository repo;

    @Before
    public void setUp() throws Exception {
        // The reset must run before getInstance, so the repository fetched next is not one kept
        // from an earlier test with its rows.
        Await.freshApp(BookRepository.class, BookDatabase.class);
        repo = BookRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    private BookClass createClass(String name) {
        // Returns the created class, or null when the repository reports error, which is what a
        // second class with the same name produces.
        return Await.on(done -> repo.createBookClass(new BookClass(name), new BookDataSource.createBookClassCallback() {
            public void success(BookClass c) { done.accept(c); }
            public void error() { done.accept(null); }
        }));
    }

    private Book createBook(String name, int classId) {
        // Every book gets the same description and a white background with black text. Null means
        // the error callback fired, as it does for a name already used, even in another class.
        return Await.on(done -> repo.createBook(new Book(name, "desc", classId, new ColorItem("#FFFFFF", "#000000")),
                new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
    }

    private List<Book> books(int classId) {
        // A classId of 0 covers books in other classes too: right after a book is created in
        // study, books(0) has size 1.
        return Await.on(done -> repo.getBookList(classId, done::accept));
    }

    private BookClass bookClass(int id) {
        return Await.on(done -> repo.getBookClass(id, done::accept));
    }

    private Book book(int id) {
        return Await.on(done -> repo.getBook(id, done::accept));
    }

    private String add(WordCollect w) {
        // Maps success to ok and error to its message, so tests can tell the different refusal
        // texts apart.
        return Await.on(done -> repo.addWordCollect(w, new BookDataSource.AddWordCollectCallback() {
            public void success(WordCollect c) { done.accept("ok"); }
            public void error(String msg) { done.accept(msg); }
        }));
    }

    private List<String> words(Book book, int option) {
        // Only the words are kept, in the order the repository returns them, so list equality also
        // checks that order.
        List<WordCollect> list = Await.on(done -> repo.getWordCollects(book, option, done::accept));
        return list.stream().map(WordCollect::getWord).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void booksAndClassesAreCreatedListedMovedAndDeleted() {
        BookClass study = createClass("study");
        BookClass work = createClass("work");
        // Class positions are handed out in creation order starting at 1, so study gets 1 and work
        // gets 2.
        assertEquals(1, study.getPosition());
        assertEquals(2, work.getPosition());
        // A duplicate class name is refused, so the helper yields null and the class count stays
        // at 2.
        assertEquals(null, createClass("study"));
        List<BookClass> classes = Await.on(done -> repo.getBookClassList(done::accept));
        assertEquals("study", classes.get(0).getName());
        assertEquals(2, classes.size());

        Book book = createBook("CET4", study.getId());
        assertTrue(book.getId() > 0);
        assertEquals("#FFFFFF", book(book.getId()).getBgColor());
        // Creating a book in a class raises that class's count from 0 to 1.
        assertEquals(1, bookClass(study.getId()).getCount());
        // The name CET4 is already taken by the book in study, so creating it again, even with
        // class 0, is refused.
        assertEquals(null, createBook("CET4", 0));
        assertEquals(1, books(study.getId()).size());
        assertEquals(0, books(work.getId()).size());
        assertEquals(1, books(0).size());

        // Changing classId and saving with updateBook moves the book, so the count shifts from
        // study (1 to 0) to work (0 to 1).
        book.setClassId(work.getId());
        assertEquals("ok", Await.on(done -> repo.updateBook(book, new BookDataSource.UpdateBookCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        })));
        assertEquals(0, bookClass(study.getId()).getCount());
        assertEquals(1, bookClass(work.getId()).getCount());

        // Under language 1, the books and classes made under language 0 are not listed. The
        // setting is put back to 0 before the rest of the test reads counts.
        SettingUtil.setLanguage(1);
        assertEquals(0, books(0).size());
        assertEquals(0, ((List<?>) Await.on(done -> repo.getBookClassList(done::accept))).size());
        SettingUtil.setLanguage(0);

        // A supplier lets the same book be deleted twice. The first call deletes it and drops
        // work's count to 0. The second finds nothing and reports error.
        java.util.function.Supplier<String> delete = () -> Await.on(done -> repo.deleteBook(book, new BookDataSource.DeleteBookCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        }));
        assertEquals("ok", delete.get());
        assertEquals(0, bookClass(work.getId()).getCount());
        assertEquals("error", delete.get());
    }

    @Test
    public void wordsAreCollectedFilteredAndRemoved() {
        Book book = createBook("mine", 0);
        assertEquals("ok", add(new WordCollect(book.getId(), "apple", null)));
        // Adding the same word to the same book again returns an error message instead of ok.
        assertEquals("你已经收藏过该单词了！", add(new WordCollect(book.getId(), "apple", null)));
        // Book id 999 does not exist, so a different message comes back and nothing is stored.
        assertEquals("默认单词本已失效！", add(new WordCollect(999, "pear", null)));
        WordCollect run = new WordCollect(book.getId(), "run", null);
        assertEquals("ok", add(run));
        // The book counts only its two accepted words, apple and run. The rejected duplicate and
        // the pear for book 999 are not counted.
        assertEquals(2, book(book.getId()).getCount());

        // After run gets learnTimes 1 and level 1, the filters expect the following: option 0
        // lists both words, 1 lists run, 2 lists apple (never learned), 3 lists run, and 4 lists
        // nothing. Setting run's level back to 0 then makes option 4 list run.
        run.setLearnTimes(1);
        run.setLevel(1);
        Await.on(done -> repo.updateWordCollect(run, () -> done.accept(true)));
        assertEquals(List.of("apple", "run"), words(book, 0));
        assertEquals(List.of("run"), words(book, 1));
        assertEquals(List.of("apple"), words(book, 2));
        assertEquals(List.of("run"), words(book, 3));
        assertEquals(List.of(), words(book, 4));
        run.setLevel(0);
        Await.on(done -> repo.updateWordCollect(run, () -> done.accept(true)));
        assertEquals(List.of("run"), words(book, 4));

        // getWordCollectsByWord searches across books. Deleting that single apple row drops the
        // book's count from 2 to 1.
        List<WordCollect> apples = Await.on(done -> repo.getWordCollectsByWord("apple", done::accept));
        assertEquals("ok", Await.on(done -> repo.deleteWordCollect(apples.get(0), new BookDataSource.DeleteWordCollectCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        })));
        assertEquals(1, book(book.getId()).getCount());

        // deleteWordCollects takes a word rather than a row. Removing run leaves the count at 0
        // and option 0 empty.
        Await.on(done -> repo.deleteWordCollects("run", () -> done.accept(true)));
        assertEquals(0, book(book.getId()).getCount());
        assertEquals(List.of(), words(book, 0));
    }

    @Test
    public void deletingAClassWithItsBooksRemovesTheirWords() {
        BookClass c = createClass("old");
        Book book = createBook("gone", c.getId());
        assertEquals("ok", add(new WordCollect(book.getId(), "apple", null)));
        // The true flag asks for the class's books to be deleted with it. The apple collected in
        // the gone book is expected to disappear too.
        assertEquals("ok", Await.on(done -> repo.deleteBookClass(c, true, new BookDataSource.daleteBookClassCallback() {
            public void success() { done.accept("ok"); }
            public void error() { done.accept("error"); }
        })));
        // This polls until no book is listed, instead of asserting once, so removal may finish
        // after success is reported.
        Await.until(() -> books(0).isEmpty());
        List<WordCollect> left = Await.on(done -> repo.getWordCollectsByWord("apple", done::accept));
        assertEquals(0, left.size());
    }
}
