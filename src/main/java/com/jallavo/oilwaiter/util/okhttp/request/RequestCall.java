/*
 * Sends one built request through the shared client, with a callback given to each execute call.
 * When a response arrives, its body is read fully on the client's thread into a copy of the
 * response. Parsing and delivery then run on the main thread through a Handler, so a parse error
 * reaches onError instead of being thrown.
 */
package com.jallavo.oilwaiter.util.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One built request. execute sends it in the background; the body is read there, and the
 * callback runs on the main thread.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // Bound to the main looper, so execute can be called from any thread and the callback
        // still runs on the main thread.
        final Handler delivery = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Any HTTP status, including 404 or 500, arrives here and goes to
                // parseNetworkResponse like a success.
                ResponseBody body = response.body();
                // bytes() reads and closes the original body on the background thread, so the main
                // thread only reads the copy in memory and does no network I/O.
                final Response buffered = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), body.bytes())).build();
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        T value;
                        try {
                            // Runs on the main thread, so heavy parsing holds up the UI.
                            value = callback.parseNetworkResponse(buffered);
                        } catch (Exception e) {
                            callback.onError(call, e);
                            // Returning here stops onResponse from running after an error, so each
                            // call reaches only one of the two.
                            return;
                        }
                        callback.onResponse(value);
                    }
                });
            }
        });
    }
}
