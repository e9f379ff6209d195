/*
 * Reads the province and city lists from the area database file in the app root folder, opening
 * and closing it on each call. getProvinces lists the provinces, and getCitys takes one of them
 * and returns its cities. Both queries use DISTINCT without ORDER BY, so each name appears once,
 * in the order SQLite returns it.
 */
package com.jallavo.oilwaiter.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.util.ConfigFile;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库(sqllite)工具类
 * @see {@link #DBManager}
 */
public class DBController {
    /**
     * 获取所有省(城市列表加载1/2)
     * @return
     * @throws DbException
     */
    public static List<String> getProvinces() throws DbException {
        List<String> provinceList = new ArrayList<String>();
        // openOrCreateDatabase creates an empty file if none exists, and the query then fails with
        // SQLiteException because addressIDTbl is missing.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(BaseApplication.getInstance().getAppRootPath()+"/"+ConfigFile.getAreaDbName(), null);

        String sql = "select distinct province from addressIDTbl";
        Cursor cursor = database.rawQuery(sql,null);

        while (cursor.moveToNext()){
            provinceList.add(cursor.getString(cursor.getColumnIndex("province")));
        }

        // The cursor is closed before the database it reads from.
        cursor.close();
        database.close();
        return provinceList;
    }

    /**
     * 获取指定省下的城市(城市列表加载2/2)
     * @return
     * @throws DbException
     */
    public static List<String> getCitys(String province) throws DbException {
        List<String> cityList = new ArrayList<String>();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(BaseApplication.getInstance().getAppRootPath()+"/"+ConfigFile.getAreaDbName(), null);

        String sql = "select distinct city from addressIDTbl where province=?";
        // The province is passed as a bound argument; String.valueOf turns null into the text
        // "null", which matches only rows holding that text.
        Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(province)});

        while (cursor.moveToNext()){
            cityList.add(cursor.getString(cursor.getColumnIndex("city")));
        }

        cursor.close();
        database.close();
        return cityList;
    }
}
