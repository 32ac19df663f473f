/*
 * Sends every HTTP call through one shared OkHttpClient. get puts parameters in the query string,
 * and post builds either a urlencoded form or a multipart body. Both run the URL through resolve
 * and build the request with newRequest, which attaches the login token. send then enqueues the
 * call asynchronously and delivers exactly one outcome to the JsonCallback on the main looper:
 * either the body string or an IOException.
 */
package com.daltatro.advertsing.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.commonlibrary.http.callback.JsonCallback;
import com.daltatro.advertsing.pay.UserUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求的唯一入口。
 * 已登录时带上请求头access-token;系统属性api.server(如 http://127.0.0.1:8123)设置时,
 * 每个请求的scheme、host和port换成它的。值为null的参数不发送。回调在主线程。
 */
public class ApiClient {

    /**
     * A single client instance is shared by all requests, so its connection pool and dispatcher
     * threads are reused across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * GET,参数放在查询串中
     */
    public static void get(Context ctx, String url, Object tag, HttpParams params, JsonCallback<?> cb) {
        HttpUrl.Builder builder = resolve(url).newBuilder();
        // Null-valued entries are skipped rather than sent as empty strings, so a key whose value
        // is null is absent from the URL.
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(newRequest(builder.build(), tag).get().build(), cb);
    }

    /**
     * POST表单;参数中有文件时为multipart
     */
    public static void post(Context ctx, String url, Object tag, HttpParams params, JsonCallback<?> cb) {
        RequestBody body;
        // The body type depends on whether any file is present. With no files it is a urlencoded
        // form such as mobile=...&amount=.... With even one file the whole request becomes
        // multipart, and the text fields travel as parts too.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
                File file = entry.getValue();
                // The content type is guessed from the file name's extension, e.g. "a.png" gives
                // image/png. An unrecognised extension yields null and falls back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
            body = multipart.build();
        }
        send(newRequest(resolve(url), tag).post(body).build(), cb);
    }

    /**
     * 同post
     */
    public static void request(Context ctx, String url, Object tag, HttpParams params, JsonCallback<?> cb) {
        // request adds nothing of its own: every call is a POST built exactly as post builds it.
        post(ctx, url, tag, params, cb);
    }

    private static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String server = System.getProperty("api.server");
        if (TextUtils.isEmpty(server)) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.parse(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static Request.Builder newRequest(HttpUrl url, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // The token is read from the cached login user on every request, so a login or logout
        // takes effect on the very next call.
        String token = UserUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("access-token", token);
        }
        return builder;
    }

    private static void send(Request request, final JsonCallback<?> cb) {
        // OkHttp runs its callbacks on its own threads; this Handler moves every result onto the
        // main thread so callbacks can touch views.
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as no connection, a timeout or a cancelled call end up
                // here and are reposted unchanged.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The outcome is worked out on the OkHttp thread before anything is posted. A 2xx
                // response has its body read, a non-2xx becomes an IOException such as "HTTP 500",
                // and an error while reading is captured the same way.
                String json = null;
                IOException error = null;
                try {
                    if (response.isSuccessful()) {
                        json = response.body().string();
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection even when the status is an error
                    // or reading the body throws.
                    response.close();
                }
                // json and error are reassigned above, so final copies are needed before the
                // anonymous Runnable can capture them.
                final String body = json;
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one of onFailure or onResponse runs per request, never both.
                        if (failure != null) {
                            cb.onFailure(failure);
                        } else {
                            cb.onResponse(body);
                        }
                    }
                });
            }
        });
    }
}
