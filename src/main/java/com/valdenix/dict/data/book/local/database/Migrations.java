/*
 * Holds the schema migrations passed to the book database builder, and keeps a Context so the 1→2
 * step can reach the history repository. v_1_2 reads every SearchHistory row from the book
 * database and gives them to HistoryRepository, whose completion callback drops the old table.
 * v_2_3 replaces BookClass with an empty table of the current shape.
 */
package com.valdenix.dict.data.book.local.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class Migrations {

    /**
     * BookDatabase creates a new Migrations object on each newInstance call, so this context comes
     * from that call.
     */
    private Context context;

    public Migrations(Context context){
        this.context = context;
    }

    public Migration v_1_2 = new Migration(1, 2) {
        @SuppressLint("Range")
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try (Cursor cursor = database.query("SELECT * FROM SearchHistory")) {//查询之前数据
                // When the table has no rows, nothing is copied and SearchHistory is kept.
                if(cursor!=null&&cursor.getCount()>0){
                    List<SearchHistory> list = new ArrayList<>();
                    while (cursor.moveToNext()){//放到集合里面
                        SearchHistory h = new SearchHistory();
                        // Columns are looked up by name, so the order of columns in the old table
                        // does not matter.
                        h.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        h.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                        h.setWord(cursor.getString(cursor.getColumnIndex("word")));
                        h.setWordId(cursor.getString(cursor.getColumnIndex("wordId")));
                        h.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
                        h.setLastSearchTime(cursor.getString(cursor.getColumnIndex("lastSearchTime")));
                        h.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                        list.add(h);
                    }
                    cursor.close();

                    HistoryRepository.getInstance(context).addSearchHistories(list,()->{
                        //删除表
                        list.clear();
                        // The isOpen check stops the drop from running if the connection has
                        // already closed when the callback arrives.
                        if(database.isOpen()) database.execSQL("drop table SearchHistory");
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Migration v_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Dropping and recreating the table discards all existing BookClass rows, and the new
            // definition matches the columns that validateMigration expects.
            database.execSQL("drop table BookClass");
            database.execSQL("create table BookClass (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,position INTEGER NOT NULL,count INTEGER NOT NULL,language TEXT,name TEXT,createTime TEXT)");

        }
    };
}
