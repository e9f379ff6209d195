/*
 * Opens each image connection as the base downloader does, then adds one request header for each
 * entry of a map passed as the download extra.
 */
package com.jallavo.oilwaiter.util.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 图片下载器：把DisplayImageOptions中extraForDownloader给出的请求头带上
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // Any other extra, including null, leaves the connection unchanged.
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
                // Keys and values are turned into text with String.valueOf, so a null value is
                // sent as the word null.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return connection;
    }
}
