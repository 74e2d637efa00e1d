/*
 * Singleton repository over three DAOs from BookDatabase. Each operation does its DAO work on a
 * freshly started Thread, then posts the result through a main-looper Handler, so callbacks run on
 * the UI thread. Besides the rows, it maintains two cached counters: a Book's count tracks its
 * word collects, and a BookClass's count tracks its books. The book and word-collect create,
 * delete and move methods adjust these counters alongside their row changes. Lookups without an
 * explicit object use the language from SettingUtil, while most writes use the language stored on
 * the passed object.
 */
package com.valdenix.dict.data.book;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.data.book.local.dao.BookClassDao;
import com.valdenix.dict.data.book.local.dao.BookDao;
import com.valdenix.dict.data.book.local.dao.WordCollcetDao;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.utils.SettingUtil;

import java.util.List;

public class BookRepository implements BookDataSource {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain an instance.
     */
    private static BookRepository INSTANCE = null;

    private Context context;

    private BookDao bookDao;
    private BookClassDao classDao;
    private WordCollcetDao collcetDao;

    public static BookRepository getInstance(Context context){
        if(INSTANCE==null){
            // Holding the application context keeps the long-lived singleton from retaining a
            // screen's Context.
            INSTANCE = new BookRepository(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private BookRepository(Context context){
        this.context = context;
        initDaos();
    }

    public void initDaos(){
        bookDao = BookDatabase.getInstance(context).getBookDao();
        classDao = BookDatabase.getInstance(context).getBookClassDao();
        collcetDao = BookDatabase.getInstance(context).getWordCollcetDao();
    }

    @Override
    public void getBookList(GetBookListCallback callback) {
        new Thread(()->{
            // Language setting 0 selects "en", and any other value, e.g. 1, selects "jp"; the same
            // mapping repeats throughout this class.
            List<Book> bookList = bookDao.getBookList(SettingUtil.getLanguage() == 0 ? "en" : "jp");
            // Posting to the main looper makes the callback run on the UI thread rather than on
            // the worker thread that ran the query.
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onload(bookList);
            });
        }).start();
    }

    //获取特定单词本分类下的单词本列表
    @Override
    public void getBookList(int bookClassId,GetBookListCallback callback) {
        // Class id 0 means no class, the same meaning createBook gives it, so it returns the whole
        // list for the current language.
        if (bookClassId == 0) {
            getBookList(callback);
        } else {
            new Thread(() -> {
                List<Book> bookList = bookDao.getBookList(bookClassId, SettingUtil.getLanguage() == 0 ? "en" : "jp");
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onload(bookList);
                });
            }).start();
        }
    }

    @Override
    public void getBook(int bookId,GetBookCallback callback) {
        new Thread(()->{
            Book book = bookDao.getBook(bookId, SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onlaod(book);
            });
        }).start();
    }

    @Override
    public void createBook(Book book,CreateBookCallback callback) {
        new Thread(()->{
            // Book names must be unique per language: a match on name and language reports error,
            // and nothing is inserted.
            Book sBook = bookDao.getBook(book.getName(), book.getLanguage());
            if(sBook!=null){
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.error();
                });
            }else {
                // The insert returns the new row id as a long; it is narrowed to int and written
                // back, so success receives the book with its id.
                int id = (int) bookDao.createBook(book);
                book.setId(id);

                if (book.getClassId() != 0) {//若单词本有分类，则修改该分类的单词本计数
                    BookClass bClass = classDao.getBookClass(book.getClassId(), book.getLanguage());
                    // If the class row is not found, the count step is skipped but the book stays
                    // inserted. Example: a class count of 3 becomes 4.
                    if (bClass != null) {
                        bClass.setCount(bClass.getCount() + 1);
                        classDao.updateBookClass(bClass);
                    }
                }

                new Handler(Looper.getMainLooper()).post(()->{
                    callback.success(book);
                });
            }
        }).start();
    }

    @Override
    public void deleteBook(Book book,DeleteBookCallback callback) {
        new Thread(()->{
            // Existence is checked by id in the book's own language; a missing row ends with error
            // and deletes nothing.
            Book sBook = bookDao.getBook(book.getId(), book.getLanguage());
            if (sBook == null) {
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.error();
                });
                return;
            }
            // The book's word collects are removed first, so none remain tied to the deleted book
            // id.
            List<WordCollect> wordCollects = collcetDao.getAllWordCollects(book.getId(), book.getLanguage());
            collcetDao.deleteWordCollects(wordCollects);
            int bookDeletedCount = bookDao.deleteBook(book);

            // The class decremented is the one on the passed book, not the stored row, and only
            // when a book row was actually removed.
            if (bookDeletedCount > 0 && book.getClassId() != 0) {//若不是单词本的总本，则修改单词本分类的单词本计数
                BookClass bClass = classDao.getBookClass(book.getClassId(), book.getLanguage());
                if (bClass != null) {
                    bClass.setCount(bClass.getCount() - 1);
                    classDao.updateBookClass(bClass);
                }
            }

            new Handler(Looper.getMainLooper()).post(()->{
                if(bookDeletedCount>0){
                    callback.success();
                }else {
                    callback.error();
                }
            });
        }).start();
    }

    @Override
    public void updateBook(Book book, UpdateBookCallback callback) {
        new Thread(()->{
            // The stored row is read before the update so its old classId can be compared with the
            // new one; its count is kept, as the screen's copy of the book may hold an older one.
            Book bBook = bookDao.getBook(book.getId(), book.getLanguage());
            book.setCount(bBook.getCount());

            // Success is reported only when at least one row changed; with zero rows, no class
            // count is touched.
            int updatedCount = bookDao.updateBook(book);

            if(updatedCount>0){
                 // Moving a book shifts one from the old class to the new. Example: moving from
                 // class A (5) to class B (2) leaves A at 4 and B at 3, and a class not found is
                 // skipped. The old class is looked up in the stored row's language, the new one
                 // in the passed book's.
                 if(bBook.getClassId()!=book.getClassId()) {//若单词分类已修改，则需对涉及到的单词本的分类修改计数
                     BookClass bBookClass = classDao.getBookClass(bBook.getClassId(), bBook.getLanguage());//原单词本分类
                     if(bBookClass!=null){
                         bBookClass.setCount(bBookClass.getCount()-1);
                         classDao.updateBookClass(bBookClass);
                     }
                     BookClass aBookClass = classDao.getBookClass(book.getClassId(), book.getLanguage());//修改后单词本分类
                     if(aBookClass!=null) {
                         aBookClass.setCount(aBookClass.getCount()+1);
                         classDao.updateBookClass(aBookClass);
                     }
                }
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.success();
                });
            }else {
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.error();
                });
            }
        }).start();
    }

    @Override
    public void getBookClassList(GetBookClassListCallback callback) {
        new Thread(()->{
            List<BookClass> bbList = classDao.getBookClassList(SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onload(bbList);
            });
        }).start();
    }

    @Override
    public void getBookClass(int bookClassId, GetBookClassCallback callback) {
        new Thread(()->{
            BookClass bookClass = classDao.getBookClass(bookClassId,SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onload(bookClass);
            });
        }).start();
    }

    @Override
    public void getBookClass(String name,GetBookClassCallback callback) {
        new Thread(()->{
            // Lookup by name uses the settings language, unlike createBookClass, which checks
            // names in the class's own language.
            BookClass bookClass = classDao.getBookClass(name,SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onload(bookClass);
            });
        }).start();
    }

    @Override
    public void createBookClass(BookClass bookClass,createBookClassCallback callback) {
        new Thread(()->{
            // Class names are unique per language; an existing match reports error without
            // inserting.
            BookClass bb = classDao.getBookClass(bookClass.getName(), bookClass.getLanguage());
            if(bb!=null){//单词本分类已存在
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.error();
                });
            }else {//单词本分类不存在
                List<BookClass> bbList = classDao.getBookClassList(bookClass.getLanguage());
                // The new class goes to the end: with 3 existing classes its position is 4. The
                // else branch covers a null list; an empty one would also give 1.
                if(bbList!=null&&bbList.size()>0){
                    bookClass.setPosition(bbList.size()+1);
                }else {
                    bookClass.setPosition(1);
                }

                // The generated row id is narrowed to int and set on the object, so success
                // returns it ready for later updates.
                int classId = (int) classDao.createBookClass(bookClass);
                bookClass.setId(classId);
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.success(bookClass);
                });
            }
        }).start();
    }

    @Override
    public void updateBookClass(BookClass bookClass,updateBookClassCallback callback) {
        new Thread(()->{
            // Only the class row is written; its book count is saved as given, not recomputed.
            int updatedCount = classDao.updateBookClass(bookClass);
            new Handler(Looper.getMainLooper()).post(()->{
                if(updatedCount>0){
                    callback.success();
                }else {
                    callback.error();
                }
            });
        }).start();
    }

    @Override
    public void deleteBookClass(BookClass bookClass,boolean deleteBooks,daleteBookClassCallback callback) {
        new Thread(() -> {
            // The callback's success or error depends only on this count, not on the book deletion
            // below.
            int deleteCount = classDao.deleteBookClass(bookClass);

            if (deleteBooks) {
                // Books are found by class id in the settings language, not the class's own; each
                // book's word collects are deleted before the books themselves.
                List<Book> books = bookDao.getBookList(bookClass.getId(), SettingUtil.getLanguage() == 0 ? "en" : "jp");
                for (Book b : books) collcetDao.deleteWordCollects(collcetDao.getAllWordCollects(b.getId(), b.getLanguage()));
                bookDao.deleteBooks(books);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (deleteCount > 0) {
                    callback.success();
                } else {
                    callback.error();
                }
            });
        }).start();
    }

    /**
     * Matches a word across all books in the settings language, so one word may yield several
     * collects.
     */
    @Override
    public void getWordCollectsByWord(String word,GetWordCollectsCallback callback) {
        new Thread(()->{
            List<WordCollect> wordCollects = collcetDao.getWordCollectsByWord(word, SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onlaod(wordCollects);
            });
        }).start();
    }

    @Override
    public void getWordCollectsByWordId(String wordId, GetWordCollectsCallback callback) {
        new Thread(()->{
            List<WordCollect> wordCollects = collcetDao.getWordCollectsByWordId(wordId, SettingUtil.getLanguage() == 0 ? "en" : "jp");
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onlaod(wordCollects);
            });
        }).start();
    }

    /**
     * Any option outside 1 to 4, such as the 0 passed by getAllWordCollectsByBook, falls through
     * to the full list of the book's word collects.
     */
    @Override
    public void getWordCollects(Book book, int option, GetWordCollectsCallback callback) {
        new Thread(() -> {
            List<WordCollect> wordCollects;
            if (option == 1) {//已背单词
                wordCollects = collcetDao.getLearnedWordCollects(book.getId(), book.getLanguage());
            } else if (option == 2) {//未背单词
                wordCollects = collcetDao.getNotLearnWordCollects(book.getId(), book.getLanguage());
            } else if (option == 3) {//已识词汇
                wordCollects = collcetDao.getKnownWordCollects(book.getId(), book.getLanguage());
            } else if (option == 4) {//未识词汇
                wordCollects = collcetDao.getUnKnownWordCollects(book.getId(), book.getLanguage());
            } else {//全部词汇
                wordCollects = collcetDao.getAllWordCollects(book.getId(), book.getLanguage());
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onlaod(wordCollects);
            });
        }).start();
    }

    @Override
    public void getAllWordCollectsByBook(Book book,GetWordCollectsCallback callback) {
        getWordCollects(book, 0, callback);//option=0，表示选择全部本中的单词
     }

    /**
     * Adds a word to a book at most once: a duplicate reports error, and a new word raises the
     * book's count and inserts the collect. Null callbacks are allowed.
     */
    @Override
    public void addWordCollect(WordCollect wordCollect, AddWordCollectCallback callback) {
        new Thread(()-> {
            WordCollect wc = null;
            // TextUtils.isEmpty is true for null or "", so a collect without a word id is matched
            // by its text instead.
            if(TextUtils.isEmpty(wordCollect.getWordId())){
                wc = collcetDao.getWordCollectByWord(wordCollect.getBookId(), wordCollect.getWord(), wordCollect.getLanguage());
            }else {
                wc = collcetDao.getWordCollectByWordId(wordCollect.getBookId(), wordCollect.getWordId(), wordCollect.getLanguage());
            }
            if (wc == null) {
                // Locking the singleton serialises the read-increment-write of the book count
                // among concurrent adds. Example: two threads both reading 10 without the lock
                // would each write 11; with it, the count ends at 12.
                synchronized (this) {
                    Book sBook = bookDao.getBook(wordCollect.getBookId(), wordCollect.getLanguage());
                    if (sBook != null) {
                        sBook.setCount(sBook.getCount() + 1);
                        bookDao.updateBook(sBook);
                    } else {
                        // A missing book stops here: nothing is inserted, and the count is
                        // unchanged.
                        new Handler(Looper.getMainLooper()).post(()->{
                            if (callback != null) {
                                callback.error("默认单词本已失效！");
                            }
                        });
                        return;
                    }
                }
                // The insert runs after the lock is released, once the book count has already been
                // raised.
                int id = (int) collcetDao.addWrordCollect(wordCollect);
                wordCollect.setId(id);

                new Handler(Looper.getMainLooper()).post(()->{
                    if (callback != null) {
                        callback.success(wordCollect);
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(()->{
                    if (callback != null) {
                        callback.error("你已经收藏过该单词了！");
                    }
                });
            }
        }).start();
    }

    /**
     * Bulk add: an item is skipped if its word is blank or already in its book; otherwise its book
     * count rises by one and the row is inserted. Example: 5 items with 1 blank and 1 duplicate
     * give success(3).
     */
    @Override
    public void addWordCollects(List<WordCollect> wordCollects, AddWordCollectsCallback callback) {
        new Thread(()-> {
            try {
                int count = 0;
                for (WordCollect collect : wordCollects) {
                    // Only plain spaces are removed before the check, so "  " is skipped but a
                    // tab-only word is not.
                    if (collect.getWord().replace(" ", "").equals("")) {
                        continue;
                    }
                    // Duplicates are matched by word text only here, even when the item has a word
                    // id.
                    WordCollect wc = collcetDao.getWordCollectByWord(collect.getBookId(), collect.getWord(), collect.getLanguage());
                    if (wc != null) {
                        continue;
                    }
                    Book sBook = bookDao.getBook(collect.getBookId(), collect.getLanguage());
                    sBook.setCount(sBook.getCount() + 1);
                    bookDao.updateBook(sBook);

                    int id = (int) collcetDao.addWrordCollect(collect);
                    collect.setId(id);

                    count++;
                }
                // Copied into a final local because the lambda below cannot capture the changing
                // counter.
                int mCount = count;
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.success(mCount);
                });
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.error("");
                });
            }
        }).start();
    }

    @Override
    public void deleteWordCollect(WordCollect wordCollect,DeleteWordCollectCallback callback) {
        // The null check runs on the caller's thread, so in this case error is called directly
        // rather than posted.
        if (wordCollect == null) {
            if (callback != null) {
                callback.error();
            }
            return;
        }
        new Thread(()->{
            int updatedCount = collcetDao.deleteWordCollect(wordCollect);
            if (updatedCount > 0) {
                Book sBook = bookDao.getBook(wordCollect.getBookId(), wordCollect.getLanguage());
                // The count drops by the rows actually deleted and is floored at 0. Example: a
                // count of 0 with 1 row deleted gives -1, stored as 0.
                int c = sBook.getCount() - updatedCount;
                sBook.setCount(c >= 0 ? c : 0);
                bookDao.updateBook(sBook);
            }
            new Handler(Looper.getMainLooper()).post(()->{
                if (updatedCount > 0) {
                    if (callback != null) {
                        callback.success();
                    }
                } else {
                    if (callback != null) {
                        callback.error();
                    }
                }
            });
        }).start();
    }

    @Override
    public void deleteWordCollects(String word,DeleteWordCollectsCallback callback) {
        // Two async steps: the lookup delivers the matching collects on the main thread, then a
        // new worker deletes them and adjusts their books.
        getWordCollectsByWord(word,(list)->{
            new Thread(()->{
                try {
                    if(list.isEmpty()){
                        new Handler(Looper.getMainLooper()).post(()->{
                            callback.callback();
                        });
                        // Returning here skips the post at the end, so callback runs exactly once
                        // on either path.
                        return;
                    }
                    collcetDao.deleteWordCollects(list);

                    // Each collect lowers its own book's count by one, floored at 0, so a word
                    // kept in two books lowers both.
                    for (WordCollect wordCollect : list) {
                        Book sBook = bookDao.getBook(wordCollect.getBookId(), wordCollect.getLanguage());
                        int count = sBook.getCount() - 1;
                        count = count < 0 ? 0 : count;
                        sBook.setCount(count);
                        bookDao.updateBook(sBook);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(()->{
                    callback.callback();
                });
            }).start();
        });
    }

    @Override
    public void deleteWordCollects(List<WordCollect> wordCollects,DeleteWordCollectsCallback callback) {
        new Thread(()->{
            try {
                collcetDao.deleteWordCollects(wordCollects);
                // The count is adjusted only on the first item's book, so the list is expected to
                // come from a single book. Example: a count of 10 with 3 deleted gives 7, and a
                // count of 2 gives 0.
                WordCollect wordCollect = wordCollects.get(0);
                Book book = bookDao.getBook(wordCollect.getBookId(), wordCollect.getLanguage());
                //更新单词本单词的计数
                int count = book.getCount() - wordCollects.size();
                book.setCount(count >= 0 ? count : 0);
                bookDao.updateBook(book);
            }catch (Exception e){}
            new Handler(Looper.getMainLooper()).post(()->{
                callback.callback();
            });
        }).start();
    }

    @Override
    public void updateWordCollect(WordCollect wordCollect,UpdateWordCollectsCallback callback) {
        new Thread(()->{
            // Only the collect row changes; no book count is touched, and callback carries no
            // result.
            collcetDao.updateWordCollect(wordCollect);
            new Handler(Looper.getMainLooper()).post(()->{
                callback.callback();
            });
        }).start();
    }


}
