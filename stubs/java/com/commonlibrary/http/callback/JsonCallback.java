// Stand-in for the maker's commonlibrary JsonCallback (not served by any registry): turns the
// answer's JSON into T with Gson and calls onSuccess (status 1) or onError.
package com.commonlibrary.http.callback;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_LOGIN_EXPIRED = 401;

    private static final Gson GSON = new Gson();

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    /** The T that the (anonymous) subclass gives JsonCallback. */
    public Type getType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != JsonCallback.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** Called on the main thread with the answer's body. */
    public void onResponse(String json) {
        T body;
        try {
            body = GSON.fromJson(json, getType());
        } catch (JsonParseException e) {
            onFailure(e);
            return;
        }
        if (body == null) {
            onFailure(new JsonParseException("empty answer"));
            return;
        }
        Response<T> response = new Response<>();
        response.setBody(body);
        if (!(body instanceof ResponseBean) || ((ResponseBean) body).status == STATUS_SUCCESS) {
            onSuccess(response);
            return;
        }
        onError(response);
        if (((ResponseBean) body).status == STATUS_LOGIN_EXPIRED) {
            EventBusHelper.post(new EventMessage(7));
        }
    }

    /** Called on the main thread when the request or the parsing failed. */
    public void onFailure(Throwable e) {
        onError(new Response<T>());
    }
}
