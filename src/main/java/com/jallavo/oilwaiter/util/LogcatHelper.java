/*
 * Copies this process's logcat output into a file named by start time, on a background thread that
 * runs until logcat's stream ends or an error occurs. One shared instance keeps the directory from
 * its first creation. start launches the copy thread once per instance, and later calls do
 * nothing.
 */
package com.jallavo.oilwaiter.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志收集：start()后把本应用的logcat输出写入目录下的文件（config.properties的is_crash_logcat开关）
 */
public class LogcatHelper {

    /**
     * Created by the first getInstance call, so any logDir passed later is ignored.
     */
    private static LogcatHelper INSTANCE;
    private final String mLogDir;
    private Thread mLogThread;

    private LogcatHelper(String logDir) {
        mLogDir = logDir;
    }

    public static LogcatHelper getInstance(Context context, String logDir) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(logDir);
        }
        return INSTANCE;
    }

    public void start() {
        // Allows only one copy thread per instance, so each instance writes only one log file.
        if (mLogThread != null) {
            return;
        }
        mLogThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(mLogDir);
                    dir.mkdirs();
                    // The fourteen-digit timestamp makes file names sort by start time, to the
                    // second.
                    String name = "log-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
                    java.lang.Process logcat = Runtime.getRuntime().exec(
                            new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
                    InputStream in = logcat.getInputStream();
                    OutputStream out = new FileOutputStream(new File(dir, name));
                    byte[] buffer = new byte[4096];
                    int len;
                    // read blocks until logcat prints more, so the loop lasts as long as logcat
                    // keeps running.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        // Flushing after each chunk keeps the file current if the process dies.
                        out.flush();
                    }
                    out.close();
                } catch (Exception e) {
                    Log.e("LogcatHelper", "logcat stopped", e);
                }
            }
        });
        mLogThread.start();
    }
}
