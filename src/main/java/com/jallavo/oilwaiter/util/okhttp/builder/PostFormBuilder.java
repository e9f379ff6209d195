/*
 * Builds a POST request from the inherited url and params. Without files the params form a
 * URL-encoded body. Once addFile has been called, the params and all the files together form a
 * multipart form body. Either way the request is wrapped in a RequestCall for execution.
 */
package com.jallavo.oilwaiter.util.okhttp.builder;

import com.jallavo.oilwaiter.util.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: a form body, or a multipart body once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {

    /**
     * Each entry is {field name, file name, file}, kept in the order added; build casts the
     * entries back to these types.
     */
    private final List<Object[]> files = new ArrayList<Object[]>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        // Null params give an empty form rather than an error.
        Map<String, String> fields = params == null ? new LinkedHashMap<String, String>() : params;
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : fields.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            // The FORM type sends each part as multipart/form-data, which servers read as an
            // upload form.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : fields.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(requestBuilder(url).post(body).build());
    }
}
