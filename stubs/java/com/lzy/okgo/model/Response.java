// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): what a callback receives.
package com.lzy.okgo.model;

/**
 * OkGo's Response also carries the code, the headers and the exception, while this one holds only
 * the body.
 */
public class Response<T> {
    private final T body;

    /**
     * body: the converted body of a 2xx answer; for an error, the text of the non-2xx answer, or
     * null when the request failed without one (IOException).
     */
    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
