/*
 * Builds a GET request whose URL carries the builder's params as encoded query parameters.
 */
package com.jallavo.oilwaiter.util.okhttp.builder;

import com.jallavo.oilwaiter.util.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET: the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public RequestCall build() {
        // HttpUrl.get throws on a URL it cannot parse, so a bad URL fails at build time, not at
        // execution.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(requestBuilder(urlBuilder.build().toString()).get().build());
    }
}
