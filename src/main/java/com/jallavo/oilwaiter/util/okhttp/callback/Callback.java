package com.jallavo.oilwaiter.util.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request's callback. OkHttpUtils runs all three methods on the main thread: the answer is
 * parsed first, then onResponse gets its value; a failed request or an exception from the parse
 * goes to onError.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
