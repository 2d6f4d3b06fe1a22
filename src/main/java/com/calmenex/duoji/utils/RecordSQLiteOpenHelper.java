/*
 * Opens the search_record.db SQLite database and creates its two search-history tables, records
 * and community, each with an autoincrement id and a name column declared varchar(200), a length
 * SQLite does not enforce.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 说明: 搜索历史的本地数据库: records 存商品搜索, community 存社区搜索, name 是搜索词的 JSON
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "search_record.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
        db.execSQL("create table community(id integer primary key autoincrement, name varchar(200))");
    }

    /**
     * With version 1 no upgrade step runs; a higher VERSION would reach this method with the old
     * tables left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
