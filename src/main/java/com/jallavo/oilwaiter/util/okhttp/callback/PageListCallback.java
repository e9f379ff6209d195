/*
 * Parses a paged envelope whose result is an object and whose "content" field holds the array of
 * items. For example, {"type":"success","content":"ok","result":{"content":[...]}} yields a List
 * of the subclass's type argument. The other handling matches CommonListCallback: "401" posts
 * EReLogin, other types call onFail with content, and null values skip onSuccess. The constructor
 * needs a direct subclass with a concrete type argument.
 */
package com.jallavo.oilwaiter.util.okhttp.callback;

import android.util.Log;

import com.jallavo.oilwaiter.event.EReLogin;
import com.common.util.json.JsonTools;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class PageListCallback<T> extends Callback<List<T>> {

    private Class<T> entityClass;

    public PageListCallback() {
        Type genType = getClass().getGenericSuperclass();
        entityClass = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    @Override
    public List<T> parseNetworkResponse(Response response) throws Exception {
        List<T> value = null;
        JSONObject jo = new JSONObject(response.body().string());
        Log.d(response.request().url().toString(), jo.toString());
        if (jo.has("errorCode") && "401".equals(jo.getString("errorCode"))) {
            EventBus.getDefault().post(new EReLogin());
        }
        if (jo.has("type")) {
            String type = jo.getString("type");
            String content = jo.getString("content");
            if ("success".equals(type)) {
                // getJSONObject throws if result is missing or is not an object, and getString
                // throws if it has no "content" field.
                String arrayStr = jo.getJSONObject("result").getString("content");
                value = JsonTools.jsonObjArray(arrayStr, entityClass);
                Log.d("ss","" + value.size());
            } else {
                onFail(content);
            }
        } else {
            onFail("访问失败");
        }
        return value;
    }

    @Override
    public void onResponse(List<T> response) {
        if (response != null)
            onSuccess(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        onFail("访问失败");
    }

    public abstract void onSuccess(List<T> response);

    public abstract void onFail(String errorMsg);
}
