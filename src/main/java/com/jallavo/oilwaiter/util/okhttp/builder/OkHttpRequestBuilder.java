package com.jallavo.oilwaiter.util.okhttp.builder;

import com.jallavo.oilwaiter.util.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Fluent builder: every setter returns the builder so calls chain, and build() turns the collected
 * url, tag, headers and params into a RequestCall.
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();


}
