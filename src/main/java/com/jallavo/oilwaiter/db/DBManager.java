/*
 * A SQLiteOpenHelper whose constructor also creates an xUtils DbUtils for the database named by
 * ConfigFile.getDbName() in the app root folder. onCreate and onUpgrade do nothing.
 */
package com.jallavo.oilwaiter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.util.ConfigFile;
import com.lidroid.xutils.DbUtils;

/**
 * 使用xUtils的DbUtils进行操作
 */
public class DBManager extends SQLiteOpenHelper
{
    private DbUtils db = null;

    public DBManager(Context context, String name, SQLiteDatabase.CursorFactory factory,
                     int version)
    {
        // The factory argument is not used; null is passed to the superclass.
        super(context, name, null, version);
        db = DbUtils.create(context, BaseApplication.getInstance()
                .getAppRootPath(), ConfigFile.getDbName());

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

}
