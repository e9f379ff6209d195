/*
 * Copies the area database named in the config from the app's assets into the given directory when
 * the constructor runs, unless a file with that name is already there.
 */
package com.jallavo.oilwaiter.util;

import android.content.Context;
import android.util.Log;

import com.common.util.io.StreamTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 将assets中的省市数据库（config.properties的area_db_name）复制到目录下，已存在时不复制
 */
public class WriteAreaDB {

    public WriteAreaDB(Context context, String dirPath) {
        File dbFile = new File(dirPath, ConfigFile.getAreaDbName());
        // An existing file is never overwritten, whatever it contains.
        if (dbFile.exists()) {
            return;
        }
        try {
            // The whole asset is read into memory before anything is written.
            byte[] data = StreamTool.readStream(context.getAssets().open(ConfigFile.getAreaDbName()));
            OutputStream out = new FileOutputStream(dbFile);
            out.write(data);
            out.close();
        } catch (IOException e) {
            Log.e("WriteAreaDB", "area database not copied", e);
        }
    }
}
