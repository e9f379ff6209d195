/*
 * Fluent base for HTTP requests. Each setter stores the url, tag, headers or params and returns
 * the builder for chaining. Subclasses implement build() to produce a RequestCall, and can start
 * from requestBuilder, which returns an OkHttp Request.Builder with the url, tag and headers
 * applied. Params, and headers added one at a time, are kept in insertion-ordered LinkedHashMaps
 * that are created on first use.
 */
package com.jallavo.oilwaiter.util.okhttp.builder;

import com.jallavo.oilwaiter.util.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Merges the entries into any params already set rather than replacing them. A null map throws
     * NullPointerException.
     */
    public OkHttpRequestBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            putParam(param.getKey(), param.getValue());
        }
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String val) {
        putParam(key, val);
        return this;
    }

    /**
     * Stores the caller's map itself, unlike params, so a later addHeader writes into that same
     * map.
     */
    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }

    public abstract RequestCall build();

    /**
     * Adds a param to the ordered map, sending a null value as "".
     */
    private void putParam(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        // Example: addParams("page", null) stores "page" -> "" instead of a null value.
        params.put(key, val == null ? "" : val);
    }

    /**
     * A request builder with the url, tag and headers set so far.
     */
    protected Request.Builder requestBuilder(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value for the same name, so each header name is
                // sent once.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

}
