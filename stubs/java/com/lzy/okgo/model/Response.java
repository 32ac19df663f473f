// Stand-in for OkGo's Response (not served by any registry): the parsed body of an answer, or
// the exception of a failed request.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private Throwable exception;

    public Response() {
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
