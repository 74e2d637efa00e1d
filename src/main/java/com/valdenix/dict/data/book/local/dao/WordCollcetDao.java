package com.valdenix.dict.data.book.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valdenix.dict.data.book.local.entity.WordCollect;

import java.util.List;

/**
 * Room DAO for the collected words (table WordCollcet). Every lookup is filtered by language.
 * A word counts as learned once learnTimes > 0, and as known while level > 0; unknown words are
 * those reviewed at least once and still at level 0.
 */
@Dao
public abstract class WordCollcetDao {

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND language = :language")
    public abstract List<WordCollect> getAllWordCollects(int bookId, String language);

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND language = :language AND learnTimes > 0")
    public abstract List<WordCollect> getLearnedWordCollects(int bookId, String language);

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND language = :language AND learnTimes = 0")
    public abstract List<WordCollect> getNotLearnWordCollects(int bookId, String language);

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND language = :language AND level > 0")
    public abstract List<WordCollect> getKnownWordCollects(int bookId, String language);

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND language = :language AND level = 0 AND learnTimes > 0")
    public abstract List<WordCollect> getUnKnownWordCollects(int bookId, String language);

    /**
     * The word's entries in every book.
     */
    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE word = :word AND language = :language")
    public abstract List<WordCollect> getWordCollectsByWord(String word, String language);

    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE wordId = :wordId AND language = :language")
    public abstract List<WordCollect> getWordCollectsByWordId(String wordId, String language);

    /**
     * Returns null when the book holds no such word.
     */
    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND word = :word AND language = :language")
    public abstract WordCollect getWordCollectByWord(int bookId, String word, String language);

    /**
     * Returns null when the book holds no such word.
     */
    @Query("SELECT * FROM " + WordCollect.TABLE_NAME + " WHERE bookId = :bookId AND wordId = :wordId AND language = :language")
    public abstract WordCollect getWordCollectByWordId(int bookId, String wordId, String language);

    /**
     * Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long addWrordCollect(WordCollect wordCollect);

    /**
     * Deletes by primary key and returns the number of rows removed.
     */
    @Delete
    public abstract int deleteWordCollect(WordCollect wordCollect);

    @Delete
    public abstract void deleteWordCollects(List<WordCollect> wordCollects);

    @Update
    public abstract void updateWordCollect(WordCollect wordCollect);
}
