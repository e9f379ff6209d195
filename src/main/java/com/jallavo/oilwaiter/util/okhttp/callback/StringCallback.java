package com.jallavo.oilwaiter.util.okhttp.callback;

import okhttp3.Response;

/**
 * Hands on the body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
