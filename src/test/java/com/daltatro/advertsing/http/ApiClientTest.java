/*
 * Sends GET requests through ApiClient to the test backend and checks which JsonCallback method
 * fires and with what. The get helper records one outcome string from onSuccess or onError in a
 * list and waits until it is filled. The first test uses a URL with another scheme, host and port,
 * and still expects the backend's banner reply. The second registers an EventBus subscriber and
 * checks that only the 401 reply posts the code-7 event.
 */
package com.daltatro.advertsing.http;

import static org.junit.Assert.assertEquals;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.entity.BannerEntity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The api.server rewrite, and how JsonCallback sorts the backend's answers. */
public class ApiClientTest extends AppTestBase {

    /**
     * Counts EventBus messages whose code is 7, so a test can check how many the client posted.
     */
    public static class Expired {
        int count;

        @Subscribe
        public void on(EventMessage message) {
            if (message.getCode() == 7) {
                count++;
            }
        }
    }

    /** Sends a GET through the app's client and tells which callback got what. */
    private static String get(String url, HttpParams params) {
        // The callback adds its outcome here, and waitFor polls until it has one, so get returns
        // the first outcome.
        List<String> out = new ArrayList<>();
        ApiClient.get(RuntimeEnvironment.getApplication(), url, null, params, new JsonCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BannerEntity>> response) {
                // Titles are appended after "success", so one string covers the whole banner list;
                // two items A and B give "success A B".
                StringBuilder titles = new StringBuilder("success");
                for (BannerEntity.ItemBean item : response.body().data.getItem()) {
                    titles.append(' ').append(item.getTitle());
                }
                out.add(titles.toString());
            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                ResponseBean<BannerEntity> body = response.body();
                // A null body is reported as plain "failure"; a parsed body gives "error <status>
                // <msg>", as in "error 401 ...".
                out.add(body == null ? "failure" : "error " + body.status + " " + body.msg);
            }
        });
        waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    @Test
    public void everyHostIsSentToTheServerSetting() {
        HttpParams params = new HttpParams();
        params.put("place", "2");
        assertEquals("success 广告社区 自由广告大厅开放", get("https://www.app.example:8443/api/index/banner", params));
    }

    @Test
    public void statusesReachTheirCallbacks() {
        Expired expired = new Expired();
        EventBusHelper.register(expired);
        // A status-0 reply reaches onError with its msg and posts no code-7 event.
        assertEquals("error 0 请输入手机号", get("http://www.server.example/api/login/login", new HttpParams()));
        assertEquals(0, expired.count);
        // A 401 reply also reaches onError, and it posts exactly one code-7 event.
        assertEquals("error 401 登录已失效，请重新登录", get("http://www.server.example/api/personal/index", new HttpParams()));
        assertEquals(1, expired.count);
    }
}
