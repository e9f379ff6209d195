/*
 * Checks the same envelope as the typed callbacks but does no entity parsing. On success the raw
 * result string is returned cast to T, so T is meant to be String. A "401" errorCode posts
 * EReLogin, other types call onFail with content, and null values skip onSuccess.
 */
package com.jallavo.oilwaiter.util.okhttp.callback;

import android.util.Log;

import com.jallavo.oilwaiter.event.EReLogin;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class SimpleCallback<T> extends Callback<T> {

    public SimpleCallback() {
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T value = null;
        JSONObject jo = new JSONObject(response.body().string());
        Log.d(response.request().url().toString(), jo.toString());
        if (jo.has("errorCode") && "401".equals(jo.getString("errorCode"))) {
            EventBus.getDefault().post(new EReLogin());
        }
        if (jo.has("type")) {
            String type = jo.getString("type");
            String content = jo.getString("content");
            if ("success".equals(type)) {
                // The cast is unchecked because of erasure, so a T other than String fails only
                // where the caller uses the value.
                value = (T) jo.getString("result");
            } else {
                onFail(content);
            }
        } else {
            onFail("访问失败");
        }
        return value;
    }

    @Override
    public void onResponse(T response) {
        if (response != null)
            onSuccess(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        onFail("访问失败");
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(String errorMsg);
}
