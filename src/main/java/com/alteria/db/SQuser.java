/*
 * Reads and writes the locally stored login user, push type and avatar in SQLite. The constructor
 * must run first: it fills the static handles db, db1 and db2 from the three Sqlitebase getters,
 * and every other method relies on them. Each select scans its whole table and returns the value
 * from the last row read, or null if the table is empty.
 */
package com.alteria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQuser {
    /*用户信息*/
    public static SQLiteDatabase db = null;
    /*推送消息种类表*/
    public static SQLiteDatabase db1 = null;
    /*用户头像表*/
    public static SQLiteDatabase db2 = null;
    /**
     * The handles are static, so each new SQuser overwrites them for all instances. The three come
     * from separate helper objects that all open user.db.
     */
    public SQuser(Context context){
        db= Sqlitebase.getInstance(context,null).getWritableDatabase();
        db1=Sqlitebase.getInstance1(context,null).getWritableDatabase();
        db2=Sqlitebase.getInstance2(context,null).getWritableDatabase();
    }

    public void addUser(String userkey,String username,String userpwd,String usernick,String usertype){
        ContentValues values=new ContentValues();
        values.put("userkey",userkey);
        values.put("username",username);
        values.put("userpwd",userpwd);
        values.put("usernick",usernick);
        values.put("usertype",usertype);
        // "_id" is passed as the null-column hack. Each call adds a row rather than replacing the
        // stored user, which is why the selects keep the last row they read.
        db.insert("userble", "_id", values);
    }

    public void addUserhead(String userhead){
        ContentValues values=new ContentValues();
        values.put("userhead",userhead);
        // Each avatar is appended as a new row, and selectUserhead returns the last one read.
        db2.insert("userheadble","_id", values);
    }
    /**
     * 查询用户唯一标示
     * @return
     */
    public String selectKey(){
        String sql="select * from userble";
        String userKey = null;
        Cursor c=db.rawQuery(sql, null);
        // With two stored users, the key of the second row read is the one returned.
        while (c.moveToNext()){
            userKey=c.getString(c.getColumnIndex("userkey"));
        }
        c.close();
        return userKey;
    }
    public String selectPwd(){
        String sql="select * from userble";
        String userPwd = null;
        Cursor c=db.rawQuery(sql, null);
        while (c.moveToNext()){
            userPwd=c.getString(c.getColumnIndex("userpwd"));
        }
        c.close();
        return userPwd;
    }
    public String selectSimplePwd(){
        String sql="select * from userble";
        String userpwdSimple = null;
        Cursor c=db.rawQuery(sql, null);
        while (c.moveToNext()){
            // The userpwdSimple column exists only from schema version 4, where Sqlitebase adds it
            // on create or upgrade.
            userpwdSimple=c.getString(c.getColumnIndex("userpwdSimple"));
        }
        c.close();
        return userpwdSimple;
    }
    public String selectName(){
        String sql="select * from userble";
        String userName = null;
        Cursor c=db.rawQuery(sql, null);
        while (c.moveToNext()){
            userName=c.getString(c.getColumnIndex("usernick"));
        }
        c.close();
        return userName;
    }
    /**
     * 用户类型
     * @return
     */
    public String selectType(){
        String sql="select * from userble";
        String userType = null;
        Cursor c=db.rawQuery(sql, null);
        while (c.moveToNext()){
            userType=c.getString(c.getColumnIndex("usertype"));
        }
        c.close();
        return userType;

    }
    /**
     * 推送类型
     * @return
     */
    public String selectPushType(){
        String sql="select * from pushtypeble";
        String pushType = null;
        Cursor c=db1.rawQuery(sql, null);
        while (c.moveToNext()){
            pushType=c.getString(c.getColumnIndex("pushType"));
        }
        c.close();
        return pushType;
    }

    public void deletePushType(){
        // The condition compares the column with itself, so it matches every row whose pushType is
        // not NULL. Rows holding NULL remain.
        String sql="delete from pushtypeble where pushType=pushType";
        db1.execSQL(sql);
    }
    /**
     * 查询用户头像
     * @return
     */
    public String selectUserhead(){
        String sql="select * from userheadble";
        String userHead = null;
        Cursor c=db2.rawQuery(sql, null);
        while (c.moveToNext()){
            userHead=c.getString(c.getColumnIndex("userhead"));
        }
        c.close();
        return userHead;
    }

    public void delete(){
        // Only the user table is cleared; avatar and push-type rows stay.
        String sql = "delete from userble";
        db.execSQL(sql);
    }
}
