/*
 * Defines one SQLite file, user.db at version 4, holding the user, push-type, avatar and chat
 * tables, plus generic query helpers. Three static getters each lazily create their own helper
 * object for that same file, which SQuser uses as separate handles. A fresh install gets every
 * table and the userpwdSimple column in onCreate, while upgrades from older versions only add that
 * column. The helper methods run caller-supplied SQL and return a flag, a row count or rows as
 * maps.
 */
package com.alteria.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sqlitebase extends SQLiteOpenHelper {
    public static Sqlitebase mInstance = null;
    /*推送消息种类表*/
    public static Sqlitebase mInstance1 = null;

    public static Sqlitebase mInstance2 = null;

    /**
     * userpwdSimple is not in this statement. SQL_simple_pwd adds it, so that statement must run
     * after this one.
     */
    private static final String SQL_table = "create table userble(_id Integer primary key autoincrement," +
            "userkey text," +
            "username text," +
            "userpwd text," +
            "usernick text," +
            "usertype text)";
    /*selectSimplePwd 读取的列，版本 4 起加入*/
    private static final String SQL_simple_pwd = "alter table userble add column userpwdSimple text";
    private static final String SQL_push = "create table pushtypeble(_id Integer primary key autoincrement," +
            "pushType text)";
    private static final String SQL_user_head = "create table userheadble(_id Integer primary key autoincrement," +
            "userhead text)";
          /*私信消息表*/
    private static final String SQL_user_chat_record = "CREATE TABLE chat_record(_id integer primary key autoincrement , owner , user_from , user_to , content , type " +
            ", voiceTime ,date,isRead,isSend)";
    /*私信消息列表*/
    private static final String SQL_user_chat_list = "CREATE TABLE chat_list(" +
            "_id integer primary key autoincrement,owner,userTo,Imgurl,userKey,nickName,date,content,type,isPatient,isDoctor)";

    public Sqlitebase(Context context) {
        super(context, "user.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_table);
        // Runs right after the user table exists, giving new installs the same column that
        // onUpgrade adds.
        sqLiteDatabase.execSQL(SQL_simple_pwd);
        sqLiteDatabase.execSQL(SQL_push);
        sqLiteDatabase.execSQL(SQL_user_head);
        sqLiteDatabase.execSQL(SQL_user_chat_record);
        sqLiteDatabase.execSQL(SQL_user_chat_list);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // i is the old version and i1 the new one. Only upgrades from below 4 add the column, and
        // no other table is created here.
        if (i < 4) {
            sqLiteDatabase.execSQL(SQL_simple_pwd);
        }
    }

    /*用户表所用实例*/
    public static Sqlitebase getInstance(Context context, SQLiteDatabase.CursorFactory factory) {
        // The factory argument is not used. The first context passed is kept in the instance for
        // the life of the process.
        if (mInstance == null)
            mInstance = new Sqlitebase(context);
        return mInstance;

    }

    /*推送类型表所用实例*/
    public static Sqlitebase getInstance1(Context context, SQLiteDatabase.CursorFactory factory) {
        if (mInstance1 == null)
            mInstance1 = new Sqlitebase(context);
        return mInstance1;
    }

    /*头像表所用实例*/
    public static Sqlitebase getInstance2(Context context, SQLiteDatabase.CursorFactory factory) {
        if (mInstance2 == null)
            mInstance2 = new Sqlitebase(context);
        return mInstance2;
    }


    /**
     * 插入,删除,修改数据库
     *
     * @param sql
     * @param binArgs 绑定参数： null 代表无参数
     * @return
     */
    public boolean updateData(String sql, String[] binArgs) {
        boolean flag = false;
        try {
            // 创建数据库操作对象
            SQLiteDatabase db = this.getReadableDatabase();
            // 执行sql语句
            db.execSQL(sql, binArgs); // binArgs:填充到sqL语句占位符的值
            // Any exception from execSQL is printed and turns into false, so true only means
            // nothing was thrown.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 向数据库查询某数据的条数
     *
     * @param sql
     * @param selectionArgs
     * @return
     */
    public int selectCount(String sql, String[] selectionArgs) {
        // 创建数据库操作对象
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                sql, selectionArgs);
        // The count is the number of rows the query returned, for example 2 for "select * from
        // userble" with two users stored.
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    public List<Map<String, Object>> selectData(String sql, String[] selectionArgs) {
        List<Map<String, Object>> list = new ArrayList<>();
        // 1 创建数据库操作对象
        SQLiteDatabase db = this.getReadableDatabase();
        // 2 执行查询

        Cursor cursor = db.rawQuery(sql, selectionArgs); // 相当于用问号填充占位符,从0开始
        // 2.1 获取查询到的字段的名称的数组
        String[] cols_names = cursor.getColumnNames();
        // 3 逐行取出每个字段的值
        // 3.1 cursor默认游标指向的结果集在第一行的上面(不是第一行,是第一行的上面),返回true,说明结果集不为空
        boolean flag = cursor.moveToFirst(); //true 返回true,说明结果集不为空
        // Each row becomes a map from column name to the value read with getString, so numbers
        // come back as text and SQL NULL as null. A query with no rows yields an empty list. If
        // two columns share a name, the later one overwrites the earlier in the map.
        while (flag) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < cols_names.length; i++) {
                String cols_value = cursor.getString(i);
                map.put(cols_names[i], cols_value);
            }
            list.add(map);
            flag = cursor.moveToNext(); // moveToNext移动游标到下一行,并且判断是否存在当前下一行,存在则返回true
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
