package com.daltatro.advertsing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlibrary.http.bean.ResponseBean;
import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.pay.UserUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Runs each test class against its own stub backend, reached through the api.server setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("api.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void loggedOut() {
        UserUtils.clearUserInfo();
    }

    /**
     * Runs what a test left queued (ButterKnife re-enables clicks from a posted task), and, as
     * activities are never destroyed here, gives each test a new default EventBus.
     */
    @After
    public void newEventBus() throws Exception {
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper until the condition holds (answers come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the backend, as LoginActivity does, and stores the user. */
    public static void logIn(String mobile, String password) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(backend.url() + "/api/login/login")
                    .post(new okhttp3.FormBody.Builder().add("mobile", mobile).add("password", password).build()).build();
            String json = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
            ResponseBean<LoginUserEntity> bean = new Gson().fromJson(json, new TypeToken<ResponseBean<LoginUserEntity>>() {
            }.getType());
            UserUtils.saveUser(bean.data);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static String screenText(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
