/*
 * Shared harness for the app's Robolectric tests. Each test class gets one stub backend for all
 * its tests, and every test starts logged out and ends with the main looper drained and a fresh
 * default EventBus. Network answers arrive on OkHttp threads, so the helpers pair each action with
 * looper idling: waitFor polls a condition, idleHttp waits on ApiClient's dispatcher, and tap,
 * open and showRow idle after acting. The other helpers drive screens and read back what they show
 * by walking the view tree.
 */
package com.daltatro.advertsing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.http.bean.ResponseBean;
import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.UserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Runs each test class against its own stub backend, reached through the api.server setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Static so the class-level start and stop hooks and the static helpers share one backend.
     */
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
        // Each test starts with no saved user, whatever the test before it stored.
        UserUtils.clearUserInfo();
    }

    /**
     * Runs what a test left queued (ButterKnife re-enables clicks from a posted task), and, as
     * activities are never destroyed here, gives each test a new default EventBus.
     */
    @After
    public void newEventBus() throws Exception {
        // Idling first lets queued tasks run against the old bus before it is dropped.
        ShadowLooper.idleMainLooper();
        // Clearing the private defaultInstance field makes the next EventBus.getDefault() build a
        // new bus; this depends on that field's name.
        java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper until the condition holds (answers come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The helper gives up after ten seconds and fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so callbacks posted from OkHttp threads have
            // run when the condition is read. A condition that is already true returns after one
            // idle and no sleep.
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
            // A blocking call on the test thread with its own client, separate from ApiClient, so
            // idleHttp has nothing to wait on afterwards.
            okhttp3.Request request = new okhttp3.Request.Builder().url(backend.url() + "/api/login/login")
                    .post(new okhttp3.FormBody.Builder().add("mobile", mobile).add("password", password).build()).build();
            String json = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
            ResponseBean<LoginUserEntity> bean = new Gson().fromJson(json, new TypeToken<ResponseBean<LoginUserEntity>>() {
            }.getType());
            // Whatever data the answer carries is saved, so screens opened later start as that
            // user.
            UserUtils.saveUser(bean.data);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until the app has no HTTP call left and their answers have been handled. */
    public static void idleHttp() throws Exception {
        // Reads ApiClient's private static CLIENT field by reflection, so renaming that field
        // breaks this helper.
        java.lang.reflect.Field client = ApiClient.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        // Done only when nothing is running or queued; with 1 call running and 0 queued it keeps
        // idling.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // One more idle runs the callbacks posted just as the last call finished.
        ShadowLooper.idleMainLooper();
    }

    /** Builds the activity that from started last, which must be cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric hands out each started intent only once, so a second call sees the activity
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the view and builds the activity it starts, which must be cls. */
    public static <T extends Activity> T open(Activity from, View view, Class<T> cls) {
        view.performClick();
        // Lets the click's posted work run before looking for the started intent.
        ShadowLooper.idleMainLooper();
        return next(from, cls);
    }

    /** Taps the view and lets ButterKnife's click debounce pass, as time does between a user's taps. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, the next tap on any debounced view in the same test would be ignored.
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls row n into view and lays the list out, as a user's scroll would. */
    public static View showRow(RecyclerView list, int n) {
        list.scrollToPosition(n);
        // Measuring with EXACTLY at the current size and laying out at the current bounds makes
        // the RecyclerView bind the rows at the new scroll position without a real frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Adds 24 copies of entry n to the backend's list key and has it refuse page 2 once; opens the
     * screen, scrolls its list to the end, taps the failed load-more footer and gives the rows then.
     */
    public static int rowsAfterRetriedLoadMore(String key, int n, Class<? extends Activity> cls, Intent intent) throws Exception {
        // set returns the previous value, which the finally block restores even when an assertion
        // fails.
        String old = backend.set(key, "[]");
        JsonArray entries = new Gson().fromJson(old, JsonArray.class);
        // For example, an original list of 3 entries becomes 27, with entries 3 to 26 all copies
        // of entry n, so n must be an existing index.
        for (int i = 0; i < 24; i++) {
            entries.add(entries.get(n));
        }
        backend.set(key, entries.toString());
        backend.set("fail_page", "2");
        try {
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            idleHttp();
            // Row 19 is taken as the last row of the first page, so showing it starts the load of
            // page 2, which the backend refuses.
            showRow(list, 19);
            idleHttp();
            // The failure toast shows that page 2 really failed before the retry.
            assertEquals("网络繁忙，请稍后重试", lastToast());
            // Row 20 is then the load-more footer, and tapping it retries page 2, which now
            // succeeds; this assumes a first page of exactly 20 rows.
            showRow(list, 20).performClick();
            idleHttp();
            return rows(screen);
        } finally {
            backend.set(key, old);
        }
    }

    /** The number of items in the screen's list. */
    public static int rows(Activity activity) {
        // Counts the adapter's data items only, so a load-more footer is not included.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** Clicks the row that shows the text; false while none does. */
    public static boolean clickRow(RecyclerView rows, String text) {
        // Only rows currently attached to the list are searched, so an off-screen row is not found
        // until it is scrolled in.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i).performClick();
            }
        }
        return false;
    }

    /** The gallery's answer: a red picture in a file. */
    public static Intent picked() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The TextView under view that shows the text, or null. */
    public static TextView view(View view, String text) {
        return find(view, TextView.class, text);
    }

    /** The first EditText under view, or null. */
    public static EditText input(View view) {
        return find(view, EditText.class, null);
    }

    private static <V extends View> V find(View view, Class<V> cls, String text) {
        // The whole text must be equal, so a partial match does not count. The TextView cast holds
        // because callers only search for TextView types.
        if (cls.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return cls.cast(view);
        }
        // The search goes depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
        // Texts are joined with "|", so a screen showing "A" and then "B" gives "A|B".
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, since both INVISIBLE and GONE stop
        // the descent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; text typed into an EditText counts, since an EditText is a
        // TextView.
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
