/*
 * Contract that OkGoHttpUtil implements: a GET, two JSON POST variants, an image upload and a file
 * download, plus two callback types. Callback hands back the raw response body string or the
 * failed OkGo Response. FileCallback reports the start, progress, the finished file and an error
 * text.
 */
package com.lorberex.express.other.common.network;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface OkGoHttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callback);//get请求，异步请求

    void RequestJsonPost(String url, Map<Object, Object> params, Callback callback);//json  post请求

    void RequestJsonRSAPost(String url, Map<Object, Object> params, Callback callback);//json  post请求  加密

    void RequestUploadPictures(String url, String filePath, Callback callback);//上传图片 给服务器

    void download(String url, String destDir, String fileName, FileCallback fileCallback);//文件下载

    public interface Callback {
        /**
         * Receives the body unparsed, so each caller decodes the JSON itself.
         */
        void onResponse(String result);

        /**
         * Gets the whole OkGo Response rather than a message, so the caller can inspect the status
         * or the exception.
         */
        void onError(Response<String> response);
    }

    public interface FileCallback {

        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File response);

        void onError(String msg);

    }

}
