/*
 * Drives MainActivity's Index tab under Robolectric against the test backend, logged out and
 * logged in. grid waits for IndexFragment to be attached and returns its RecyclerView. tapEntry
 * scrolls, lays out and clicks one entry, then names the activity it started. reach logs in and
 * opens the screen behind an entry. One test changes the backend's "hide" setting; the @After
 * method puts the old value back so later tests see the default.
 */
package com.daltatro.advertsing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.ui.index.BusinessProjectActivity;
import com.daltatro.advertsing.ui.index.CustomerServiceActivity;
import com.daltatro.advertsing.ui.index.HowIntegralActivity;
import com.daltatro.advertsing.ui.index.MsgInfoActivity;
import com.daltatro.advertsing.ui.index.PushCodeActivity;
import com.daltatro.advertsing.ui.main.IndexFragment;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Index tab, the screens its entries open, the web page and MsgInfoActivity (the marquee: MsgActivityTest). */
public class IndexTabTest extends AppTestBase {
    /**
     * Value that backend.set returned when a test changed "hide"; it stays null when no test
     * changed it, so nothing is restored then.
     */
    private String savedHide;

    @After
    public void restoreHide() {
        if (savedHide != null) {
            backend.set("hide", savedHide);
        }
    }

    private static RecyclerView grid(MainActivity activity) {
        // The fragment is attached after setup, so the container is polled until it holds an
        // IndexFragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof IndexFragment);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Measures the view at its current size and lays it out in place, so the RecyclerView binds
     * the holder for a newly scrolled-to position before findViewHolderForAdapterPosition is asked
     * for it.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Taps grid entry n and names the screen it opened ("type" extra after a colon). */
    private static String tapEntry(MainActivity activity, RecyclerView grid, int n) {
        grid.scrollToPosition(n);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(n).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        String type = next.getStringExtra("type");
        // The regex drops everything up to the last dot, so ".ui.index.PushCodeActivity" becomes
        // "PushCodeActivity"; a "news" type extra gives "MsgActivity:news".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (type == null ? "" : ":" + type);
    }

    @Test
    public void indexShowsBannerMarqueeAndEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        waitFor(() -> screenText(activity).contains("平台公告：新版本即将发布"));
        // Logged out, the grid has 7 entries and the first one sends the user to LoginActivity.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("LoginActivity", tapEntry(activity, grid, 0));

        ViewGroup banner = activity.findViewById(R.id.index_banner);
        layOut(banner);
        // The clickable banner page is the first child of the banner's first child; open clicks it
        // and returns the activity it starts.
        WebDataViewActivity web = open(activity, ((ViewGroup) banner.getChildAt(0)).getChildAt(0), WebDataViewActivity.class);
        assertTrue(screenText(web).contains("广告任务上线啦"));
        // The web page URL is the backend's base URL plus the banner path.
        assertEquals(backend.url() + "/page/banner/1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void entryPositionsFollowTheSwitch() throws Exception {
        logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        // Logged in, the count only reaches 8 after the backend answers, so the test waits for it.
        waitFor(() -> grid.getAdapter().getItemCount() == 8);
        List<String> opened = new ArrayList<>();
        for (int n = 0; n < 8; n++) {
            opened.add(tapEntry(activity, grid, n));
        }
        assertEquals(Arrays.asList("HowIntegralActivity", "PushCodeActivity", "BusinessProjectActivity", "WzVipActivity",
                "SendTaskActivity", "TaskRecordActivity", "CustomerServiceActivity", "MsgActivity:news"), opened);

        // With hide set to the JSON string "0", HowIntegralActivity drops out and every later
        // entry moves up one place, leaving 7.
        savedHide = backend.set("hide", "\"0\"");
        MainActivity hidden = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shorter = grid(hidden);
        // Lets the backend requests finish before the shorter grid is tapped.
        idleHttp();
        opened.clear();
        for (int n = 0; n < 7; n++) {
            opened.add(tapEntry(hidden, shorter, n));
        }
        assertEquals(Arrays.asList("PushCodeActivity", "BusinessProjectActivity", "WzVipActivity",
                "SendTaskActivity", "TaskRecordActivity", "CustomerServiceActivity", "MsgActivity:news"), opened);
    }

    /** Logs in and taps grid entry n of the Index tab (entry 0 shown), then opens the screen it starts. */
    private static <T extends Activity> T reach(int n, Class<T> cls) {
        logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        waitFor(() -> grid.getAdapter().getItemCount() == 8);
        // Clicks the entry without scrolling, so only positions already bound on the first screen
        // (0, 1, 2 and 6 here) can be reached this way.
        return open(activity, grid.findViewHolderForAdapterPosition(n).itemView, cls);
    }

    @Test
    public void howToEarnPointsHasRedTitleBar() {
        HowIntegralActivity page = reach(0, HowIntegralActivity.class);
        assertTrue(screenText(page).startsWith("如何赚积分|1. 在社区的广告大厅领取广告"));
        // The title bar is the first child of the first view inside the content frame.
        View titleBar = ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(page.getResources().getColor(R.color.red), ((ColorDrawable) titleBar.getBackground()).getColor());
    }

    @Test
    public void promotionCodeShowsCodeAndQrAndCopiesLink() {
        PushCodeActivity page = reach(1, PushCodeActivity.class);
        // The promotion code and its QR image both arrive after a backend request, so each is
        // awaited.
        waitFor(() -> screenText(page).contains("XH1001"));
        waitFor(() -> ((ImageView) page.findViewById(R.id.push_code_code_img)).getDrawable() != null);
        page.findViewById(R.id.push_code_copy).performClick();
        waitFor(() -> "复制成功".equals(lastToast()));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the backend URL plus "/page/register/" and the code shown.
        assertEquals(backend.url() + "/page/register/XH1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void businessAndServiceShowTheBackendsLines() {
        BusinessProjectActivity business = reach(2, BusinessProjectActivity.class);
        // screenText separates view texts with "|", so this checks that both hotlines appear next
        // to each other in this order.
        waitFor(() -> screenText(business).contains("广告招商专用热线：400-800-1001|项目合作咨询热线：400-800-1002"));
        assertTrue(screenText(business).contains("面向商家提供精准广告投放服务"));
        CustomerServiceActivity service = reach(6, CustomerServiceActivity.class);
        waitFor(() -> screenText(service).contains("官方电话：400-800-1000|客服工作时间：每天 9:00-21:00|咨询热线时间：400-800-1003"));
    }

    @Test
    public void webPageAndMsgInfoOpen() {
        // Started with no extras, MsgInfoActivity shows its title and the no-content placeholder
        // only.
        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class).setup().get();
        assertEquals("公告详情|暂无公告内容", screenText(info));
        WebDataViewActivity.start(info, "标题", backend.url() + "/page/news/2");
        // start only fires an intent; next builds the activity that intent asked for.
        WebDataViewActivity web = next(info, WebDataViewActivity.class);
        assertEquals("标题", screenText(web));
        assertEquals(backend.url() + "/page/news/2", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
