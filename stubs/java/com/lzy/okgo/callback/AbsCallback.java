// Stand-in for OkGo 3.x (com.lzy.okgo.callback.AbsCallback): base of the callbacks that execute(...) takes.
// convertResponse runs on OkHttp's thread; onSuccess and onError run on the Android main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * OkGo's callback also has onStart, onFinish and progress hooks, none of which exist in this stub.
 */
public abstract class AbsCallback<T> {

    /** Turns the raw answer into the body handed to onSuccess / onError. */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    public abstract void onSuccess(Response<T> response);

    /** HTTP status outside 2xx, or no answer after the retries. The request has logged the cause. */
    public void onError(Response<T> response) {
    }
}
