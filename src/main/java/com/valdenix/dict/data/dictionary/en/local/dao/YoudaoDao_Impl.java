/*
 * Looks up a single YoudaoWord by exact match on the word column of a dict table and returns the
 * first matching row, or null if none matches. It follows the same acquire, bind, query, map,
 * close-and-release order as SearchDao_Impl but maps sixteen different columns. Its only state is
 * the RoomDatabase passed to the constructor.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;

public final class YoudaoDao_Impl extends YoudaoDao {
    /**
     * Database the lookup runs against; fixed at construction.
     */
    private final RoomDatabase __db;

    public YoudaoDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public YoudaoWord getWord(String keywords) {
        // Plain equality with no LIMIT; more than one row may match, but only the first is read.
        String sql = "SELECT * FROM dict WHERE word = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // Binding null makes "word = NULL" evaluate to NULL for every row, so the method returns
        // null.
        if (keywords == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keywords);
        }

        Cursor cursor = DBUtil.query(this.__db, query, false);

        try {
            // All sixteen indexes are resolved before checking for a row. A missing column
            // therefore throws even when no row would match, and the finally block still frees the
            // cursor and query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int phoneticUsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUs");
            int phoneticUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneticUk");
            int expCNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expCN");
            int expENIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expEN");
            int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shape");
            int wordGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordGroup");
            int synonymsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synonyms");
            int relatWordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relatWord");
            int discriminateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discriminate");
            int bilingualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bilingual");
            int originalSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalSound");
            int authorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authority");
            int the21stDictIndex = CursorUtil.getColumnIndexOrThrow(cursor, "the21stDict");
            int collinsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collins");
            YoudaoWord word;
            // moveToFirst is false on an empty result; any rows after the first are ignored.
            if (cursor.moveToFirst()) {
                word = new YoudaoWord();
                word.setId(cursor.getInt(idIndex));
                word.setWord(cursor.getString(wordIndex));
                word.setPhoneticUs(cursor.getString(phoneticUsIndex));
                word.setPhoneticUk(cursor.getString(phoneticUkIndex));
                word.setExpCN(cursor.getString(expCNIndex));
                word.setExpEN(cursor.getString(expENIndex));
                word.setShape(cursor.getString(shapeIndex));
                word.setWordGroup(cursor.getString(wordGroupIndex));
                word.setSynonyms(cursor.getString(synonymsIndex));
                word.setRelatWord(cursor.getString(relatWordIndex));
                word.setDiscriminate(cursor.getString(discriminateIndex));
                word.setBilingual(cursor.getString(bilingualIndex));
                word.setOriginalSound(cursor.getString(originalSoundIndex));
                word.setAuthority(cursor.getString(authorityIndex));
                word.setThe21stDict(cursor.getString(the21stDictIndex));
                word.setCollins(cursor.getString(collinsIndex));
            } else {
                // Null is the only signal that the word was not found; callers must check for it.
                word = null;
            }

            return word;
        } finally {
            // The cursor is closed first, then the query goes back to Room's pool and must not be
            // reused here.
            cursor.close();
            query.release();
        }
    }
}
