package com.calmenex.duoji.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Search history as SearchActivity stores it: product and community searches apart, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RecordSQLiteOpenHelperTest {

    @Test
    public void keepsProductAndCommunityHistoryApart() {
        RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{"{\"name\":\"连衣裙\"}"});
        db.execSQL("insert into records(name) values(?)", new Object[]{"{\"name\":\"衬衫\"}"});
        db.execSQL("insert into community(name) values(?)", new Object[]{"{\"name\":\"穿搭\"}"});

        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%%"});
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("{\"name\":\"衬衫\"}", cursor.getString(cursor.getColumnIndex("name")));
        cursor.close();

        db.execSQL("delete from records");
        assertFalse(helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{"{\"name\":\"连衣裙\"}"}).moveToNext());
        assertEquals(1, helper.getReadableDatabase().rawQuery("select id as _id,name from community", null).getCount());
    }
}
