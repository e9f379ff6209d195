/*
 * Parses a JSON envelope of errorCode, type, content and result into one entity T, whose class is
 * read from the subclass's type argument. An errorCode of "401" posts EReLogin on EventBus and
 * parsing continues. A type of "success" parses result with JsonTools, another type calls onFail
 * with content, and a missing type calls onFail with a generic message. A failure returns null,
 * and onResponse forwards only non-null values to onSuccess, so one response never reaches both
 * onFail and onSuccess.
 */
package com.jallavo.oilwaiter.util.okhttp.callback;

import android.util.Log;

import com.jallavo.oilwaiter.event.EReLogin;
import com.common.util.json.JsonTools;
import com.common.util.lang.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class CommonCallback<T> extends Callback<T> {

    private Class<T> entityClass;

    public CommonCallback() {
        Type genType = getClass().getGenericSuperclass();
        // This works only when the class is a direct subclass with a concrete type argument, such
        // as new CommonCallback<User>() {...}; otherwise the cast to ParameterizedType or Class
        // fails.
        entityClass = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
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
            // org.json getString throws if "content" is absent, even when type is "success".
            String content = jo.getString("content");
            if ("success".equals(type)) {
                String resultString = jo.getString("result");
                // a blank result is passed on as the raw string to a String callback; any other
                // entity cannot be read from it, so that is a failure
                value = (T) resultString;
                // Example: a result of "" gives "" to a CommonCallback<String>. For
                // CommonCallback<User> the value becomes null and onFail runs.
                if (!StringUtils.isBlank(resultString))
                    value = JsonTools.jsonObj(resultString, entityClass);
                else if (entityClass != String.class) {
                    value = null;
                    onFail("访问失败");
                }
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
