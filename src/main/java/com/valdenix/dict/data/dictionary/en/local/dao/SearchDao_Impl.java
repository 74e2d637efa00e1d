/*
 * Runs three read-only searches on the dict table: two English word ranges, a pattern on expCN,
 * and a pattern on word. They return at most 20, 20 and 50 ValdenixEnWord rows. Each method looks
 * up all fourteen column indexes by name before reading any row, then copies every column of each
 * row into a new entity. The three methods therefore share one mapping shape and must change
 * together if the table or entity gains a column. No state lives between calls beyond the
 * RoomDatabase given to the constructor.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the dict table. Every method takes a pooled RoomSQLiteQuery, binds its
 * arguments, maps each row into a fresh ValdenixEnWord, and frees the cursor and the query in
 * finally, even when an exception is thrown.
 */
public final class SearchDao_Impl extends SearchDao {
    /**
     * Database every query in this class runs against; set once in the constructor and never
     * replaced.
     */
    private final RoomDatabase __db;

    public SearchDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public List<ValdenixEnWord> searchWordByEN(String minKeywords, String maxKeywords, String minKeywords2, String maxKeywords2) {
        // Each bracket is a half-open range, so a row matches if its word falls in either [min,
        // max) or [min2, max2). For example, "app" and "apq" under byte-wise comparison would take
        // "app" and "apple" but not "apq". With no ORDER BY, which 20 rows survive the LIMIT is
        // left to SQLite.
        String sql = "SELECT * FROM dict WHERE (word >= ? AND word < ?) OR (word >= ? AND word < ?) LIMIT 20 ";
        // The slot count of 4 must equal the number of placeholders; bind positions below are
        // 1-based, 1 to 4, in the order they appear in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 4);
        // A null bound here makes "word >= NULL" evaluate to NULL, so that range matches no row
        // while the second range can still match.
        if (minKeywords == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, minKeywords);
        }

        if (maxKeywords == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, maxKeywords);
        }

        if (minKeywords2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, minKeywords2);
        }

        if (maxKeywords2 == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, maxKeywords2);
        }

        // The cursor is opened before the try, so if this call throws, nothing below runs.
        Cursor cursor = DBUtil.query(this.__db, query, false);

        try {
            // Indexes are resolved once, outside the loop; a missing column throws here, and the
            // finally block still closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int phoneticUsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUs");
            int phoneticUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUk");
            int expCNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expCN");
            int expENIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expEN");
            int syllableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syllable");
            int wordLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordLevel");
            int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shape");
            int sentenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentence");
            int synonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synonym");
            int antonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "antonym");
            int wordRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordRoot");
            int wordOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordOrigin");
            // Sizing by the row count is only a capacity hint; because of the LIMIT it is at most
            // 20.
            List<ValdenixEnWord> words = new ArrayList<>(cursor.getCount());

            // An empty result skips the loop and returns an empty list, never null.
            while(cursor.moveToNext()) {
                ValdenixEnWord word = new ValdenixEnWord();
                word.setId(cursor.getInt(idIndex));
                word.setWord(cursor.getString(wordIndex));
                word.setPhoneticUs(cursor.getString(phoneticUsIndex));
                word.setPhoneticUk(cursor.getString(phoneticUkIndex));
                word.setExpCN(cursor.getString(expCNIndex));
                word.setExpEN(cursor.getString(expENIndex));
                word.setSyllable(cursor.getString(syllableIndex));
                // wordLevel is read as an int; every other column except id is copied as a string,
                // even when null.
                word.setWordLevel(cursor.getInt(wordLevelIndex));
                word.setShape(cursor.getString(shapeIndex));
                word.setSentence(cursor.getString(sentenceIndex));
                word.setSynonym(cursor.getString(synonymIndex));
                word.setAntonym(cursor.getString(antonymIndex));
                word.setWordRoot(cursor.getString(wordRootIndex));
                word.setWordOrigin(cursor.getString(wordOriginIndex));
                words.add(word);
            }

            return words;
        } finally {
            // The cursor is closed before the query is released. release hands the query back to
            // Room's shared pool, so neither object may be touched after this block.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ValdenixEnWord> searchWordByCN(String keywords) {
        // The caller supplies the whole LIKE pattern, including any % wildcards. For example,
        // "%x%" matches any expCN containing x, while plain "x" matches only an expCN equal to it.
        // Higher wordLevel values come first, and the top 20 are kept.
        String sql = "SELECT * FROM dict WHERE expCN LIKE ? ORDER BY wordLevel DESC LIMIT 20 ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // With a null pattern, LIKE NULL yields NULL for every row, so the method returns an empty
        // list.
        if (keywords == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keywords);
        }

        Cursor cursor = DBUtil.query(this.__db, query, false);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int phoneticUsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUs");
            int phoneticUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUk");
            int expCNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expCN");
            int expENIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expEN");
            int syllableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syllable");
            int wordLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordLevel");
            int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shape");
            int sentenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentence");
            int synonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synonym");
            int antonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "antonym");
            int wordRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordRoot");
            int wordOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordOrigin");
            // Holds at most 20 entries, in the wordLevel-descending order SQLite returned.
            List<ValdenixEnWord> words = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                ValdenixEnWord word = new ValdenixEnWord();
                word.setId(cursor.getInt(idIndex));
                word.setWord(cursor.getString(wordIndex));
                word.setPhoneticUs(cursor.getString(phoneticUsIndex));
                word.setPhoneticUk(cursor.getString(phoneticUkIndex));
                word.setExpCN(cursor.getString(expCNIndex));
                word.setExpEN(cursor.getString(expENIndex));
                word.setSyllable(cursor.getString(syllableIndex));
                word.setWordLevel(cursor.getInt(wordLevelIndex));
                word.setShape(cursor.getString(shapeIndex));
                word.setSentence(cursor.getString(sentenceIndex));
                word.setSynonym(cursor.getString(synonymIndex));
                word.setAntonym(cursor.getString(antonymIndex));
                word.setWordRoot(cursor.getString(wordRootIndex));
                word.setWordOrigin(cursor.getString(wordOriginIndex));
                words.add(word);
            }

            return words;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ValdenixEnWord> searchByWildcard(String keywords) {
        // The caller must supply the pattern's wildcards. For example, "c_t" matches "cat" and
        // "cut", and "ca%" matches any word starting with "ca". Up to 50 rows come back in no
        // defined order.
        String sql = "SELECT * FROM dict WHERE word LIKE ? LIMIT 50";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // Binding null here matches no rows and returns an empty list, as in the other two
        // searches.
        if (keywords == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keywords);
        }

        Cursor cursor = DBUtil.query(this.__db, query, false);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int phoneticUsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUs");
            int phoneticUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUk");
            int expCNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expCN");
            int expENIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expEN");
            int syllableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syllable");
            int wordLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordLevel");
            int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shape");
            int sentenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentence");
            int synonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synonym");
            int antonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "antonym");
            int wordRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordRoot");
            int wordOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordOrigin");
            // The capacity hint is at most 50 because of the LIMIT.
            List<ValdenixEnWord> words = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                ValdenixEnWord word = new ValdenixEnWord();
                word.setId(cursor.getInt(idIndex));
                word.setWord(cursor.getString(wordIndex));
                word.setPhoneticUs(cursor.getString(phoneticUsIndex));
                word.setPhoneticUk(cursor.getString(phoneticUkIndex));
                word.setExpCN(cursor.getString(expCNIndex));
                word.setExpEN(cursor.getString(expENIndex));
                word.setSyllable(cursor.getString(syllableIndex));
                word.setWordLevel(cursor.getInt(wordLevelIndex));
                word.setShape(cursor.getString(shapeIndex));
                word.setSentence(cursor.getString(sentenceIndex));
                word.setSynonym(cursor.getString(synonymIndex));
                word.setAntonym(cursor.getString(antonymIndex));
                word.setWordRoot(cursor.getString(wordRootIndex));
                word.setWordOrigin(cursor.getString(wordOriginIndex));
                words.add(word);
            }

            return words;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
