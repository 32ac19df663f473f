// Stand-in for OkGo's Response (not served by any registry): the parsed body of an answer, none
// for a failed request.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;

    public Response() {
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
