// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest): the body is the upJson text
// (application/json), or else multipart/form-data of the File params.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String text) {
        json = text == null ? "" : text;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        return builder.url(url).post(body());
    }

    /**
     * POST never sends string params from params(Map) here, while OkGo puts them in a form or
     * multipart body.
     */
    private RequestBody body() {
        if (json != null) return RequestBody.create(JSON, json);
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody part = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            multipart.addFormDataPart(e.getKey(), file.getName(), part);
        }
        return multipart.build();
    }
}
