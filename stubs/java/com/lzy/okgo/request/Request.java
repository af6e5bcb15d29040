// Stand-in for OkGo 3.x (com.lzy.okgo.request.Request): what GET and POST builders share. execute(...) sends
// the request on the client set in OkGo.init, resends it up to the retry count after an IOException,
// and calls back on the Android main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    private static final String TAG = "OkGo";

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    Request(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders add) {
        if (add != null) {
            for (Map.Entry<String, String> e : add.asMap().entrySet()) headers.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    /** A null map adds nothing; a null value is sent as an empty string, any other as its text. */
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
                params.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return (R) this;
    }

    /** The last tag given is the one set on the OkHttp request. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call first;
        try {
            okhttp3.Request.Builder builder = method(new okhttp3.Request.Builder()).tag(tag);
            for (Map.Entry<String, String> e : headers.asMap().entrySet()) builder.header(e.getKey(), e.getValue());
            first = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) { // malformed url, header or body
            Log.w(TAG, "request not sent: " + url, e);
            main.post(() -> callback.onError(new Response<T>(null)));
            return;
        }
        first.enqueue(new Callback() {
            private int retries = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException is retried here, including one from convertResponse, while
                // OkGo retries only a call that timed out.
                if (!call.isCanceled() && retries < OkGo.getInstance().getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                Log.w(TAG, "request failed: " + url, e);
                main.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body;
                try {
                    body = callback.convertResponse(raw);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    raw.close();
                }
                final Response<T> response = new Response<>(body);
                // Every non-2xx answer goes to onError with its body text here. OkGo sends only
                // 404 and 5xx to onError, with a null body, and converts the other answers for
                // onSuccess.
                if (raw.isSuccessful()) {
                    main.post(() -> callback.onSuccess(response));
                } else {
                    Log.w(TAG, "HTTP " + raw.code() + " from " + url);
                    main.post(() -> callback.onError(response));
                }
            }
        });
    }
}
