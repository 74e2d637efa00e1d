/*
 * Declares an asynchronous storage contract for word-book categories, word books and saved words.
 * No operation returns a value; results arrive through the callback passed in, either as
 * success/error or as onload. When and on which thread those callbacks run depends on the
 * implementation. Each callback interface is declared next to the operations that use it.
 */
package com.valdenix.dict.data.book.source;

import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.local.entity.WordCollect;

import java.util.List;

/**
 * 生词本、收藏单词本数据存取接口
 */
public interface BookDataSource {

    /**
     * 创建生词本类型
     */
    void createBookClass(BookClass bookClass,createBookClassCallback callback);

    /**
     * 删除生词本类型
     */
    void deleteBookClass(BookClass bookClass,boolean contains,daleteBookClassCallback callback);

    /**
     * 更新生词本类型
     */
    void updateBookClass(BookClass bookClass,updateBookClassCallback callback);

    /**
     * Unlike the delete and update callbacks, success here hands back a BookClass object.
     */
    interface createBookClassCallback{
        void success(BookClass bookClass);
        void error();
    }
    interface daleteBookClassCallback{
        void success();
        void error();
    }
    interface updateBookClassCallback{
        void success();
        void error();
    }

    /**
     * 获取生词本类型
     */
    void getBookClass(int id,GetBookClassCallback callback);
    /**
     * This overload looks the category up by name instead of id and reports through the same
     * callback.
     */
    void getBookClass(String name,GetBookClassCallback callback);
    /**
     * Has only onload and no error method, so a caller cannot tell a failure apart from whatever
     * the implementation passes when nothing is found.
     */
    interface GetBookClassCallback{
        void onload(BookClass bookClass);
    }

    /**
     * 获取生词本类型列表
     */
    void getBookClassList(GetBookClassListCallback callback);
    interface GetBookClassListCallback{
        void onload(List<BookClass> bookClasses);
    }



    /**
     * 创建生词本
     */
    void createBook(Book book,CreateBookCallback callback);

    /**
     * 删除生词本
     */
    void deleteBook(Book book,DeleteBookCallback callback);

    /**
     * 更新生词本
     */
    void updateBook(Book book,UpdateBookCallback callback);

    /**
     * As with categories, only the create path returns the Book object through success.
     */
    interface CreateBookCallback{
        void success(Book book);
        void error();
    }
    interface DeleteBookCallback{
        void success();
        void error();
    }
    interface UpdateBookCallback{
        void success();
        void error();
    }

    /**
     * 获取生词本
     */
    void getBook(int id,GetBookCallback callback);
    /**
     * Has a single onlaod method and no error path.
     */
    interface GetBookCallback{
        void onlaod(Book book);
    }

    /**
     * 获取生词本列表
     */
    void getBookList(int classId,GetBookListCallback callback);
    /**
     * This overload has no classId argument, unlike the one above; it reports through the same
     * callback.
     */
    void getBookList(GetBookListCallback callback);
    interface GetBookListCallback{
        void onload(List<Book> books);
    }



    /**
     * 加入单词收藏
     */
    void addWordCollect(WordCollect wordCollect,AddWordCollectCallback callback);
    /**
     * Batch form of addWordCollect. Success reports a count instead of the added objects.
     */
    void addWordCollects(List<WordCollect> wordCollects,AddWordCollectsCallback callback);
    /**
     * The error methods of both add callbacks carry a message string, unlike the book and category
     * callbacks.
     */
    interface AddWordCollectCallback{
        void success(WordCollect wordCollect);
        void error(String msg);
    }
    interface AddWordCollectsCallback{
        void success(int number);
        void error(String msg);
    }

    /**
     * 更新单词收藏
     */
    void updateWordCollect(WordCollect wordCollect,UpdateWordCollectsCallback callback);
    /**
     * Has only callback(), with no success or error split, so the caller learns that the update
     * finished but not its outcome.
     */
    interface UpdateWordCollectsCallback{
        void callback();
    }

    /**
     * 删除单词收藏
     */
    void deleteWordCollect(WordCollect wordCollect,DeleteWordCollectCallback callback);
    /**
     * The two overloads take either a list of entities or a word id. Both report through
     * callback() with no result.
     */
    void deleteWordCollects(List<WordCollect> wordCollects,DeleteWordCollectsCallback callback);
    void deleteWordCollects(String wordId,DeleteWordCollectsCallback callback);
    interface DeleteWordCollectCallback{
        void success();
        void error();
    }
    interface DeleteWordCollectsCallback{
        void callback();
    }

    /**
     * 数据查询
     */
    void getWordCollectsByWord(String word,GetWordCollectsCallback callback);
    /**
     * Each query hands its result list to onlaod. Results can be filtered by word text, by word
     * id, by book plus collectLevel, or by book alone.
     */
    void getWordCollectsByWordId(String wordId,GetWordCollectsCallback callback);
    void getWordCollects(Book book,int collectLevel,GetWordCollectsCallback callback);
    void getAllWordCollectsByBook(Book book,GetWordCollectsCallback callback);
    interface GetWordCollectsCallback{
        void onlaod(List<WordCollect> wordCollects);
    }

}
