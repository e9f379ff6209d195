/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: download() fetches a
 * url into a file on a background thread and reports on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * With autoResume an existing file is continued from its length (a 416 answer means it is
     * complete already). autoRename (naming the file after the server's) is not supported: the
     * file is always target.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        callBack.onStart();
        // Runs on a bare thread with no way to cancel, unlike xUtils 2, whose download returns an
        // HttpHandler that can stop the transfer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    long existing = autoResume && file.exists() ? file.length() : 0;
                    if (existing > 0) {
                        connection.setRequestProperty("Range", "bytes=" + existing + "-");
                    }
                    int code = connection.getResponseCode();
                    if (code == 416 && existing > 0) {
                        handler.post(new Runnable() {
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<File>(file));
                            }
                        });
                        return;
                    }
                    if (code >= 300) {
                        throw new java.io.IOException("HTTP " + code + " for " + url);
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    boolean append = code == 206;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    final long total = (append ? existing : 0) + connection.getContentLength();
                    long current = append ? existing : 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        final long done = current;
                        // Posts progress after every buffer read, unlike xUtils 2, which by
                        // default reports loading at most once a second.
                        handler.post(new Runnable() {
                            public void run() {
                                callBack.onLoading(total, done, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
