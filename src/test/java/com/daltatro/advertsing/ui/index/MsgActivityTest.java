/*
 * Covers MsgActivity's notice and news lists. Each test opens the screen from the Index message
 * button, or from an intent with a type extra, and follows a tapped row into WebDataViewActivity,
 * checking its title and loaded URL. One test swaps the backend's notices for a list built in the
 * test, to drive first-page, load-more, end-of-data and empty-list behaviour. The @After method
 * puts the original list back.
 */
package com.daltatro.advertsing.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Notices and news (MsgActivity), and its paging. */
public class MsgActivityTest extends AppTestBase {
    private String savedNotices;

    @After
    public void restoreNotices() {
        if (savedNotices != null) {
            backend.set("notices", savedNotices);
        }
    }

    private static RecyclerView rows(MsgActivity page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** Taps row n and checks the web page it opens. */
    private static void tapRowOpens(MsgActivity page, int n, String title, String url) {
        // The started intent is built into WebDataViewActivity by hand, because Robolectric only
        // records the start.
        showRow(rows(page), n).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        WebDataViewActivity web = Robolectric.buildActivity(WebDataViewActivity.class, next).setup().get();
        assertEquals(title, screenText(web));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void noticesFromMarqueeAndNewsWithType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.index_msg);
        MsgActivity notices = Robolectric.buildActivity(MsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no type extra, the screen lists notices.
        waitFor(() -> rows(notices).getAdapter().getItemCount() == 3);
        assertTrue(screenText(notices).startsWith("公告|平台公告：新版本即将发布|2024-05-20 10:00:00|积分兑换规则调整"));
        tapRowOpens(notices, 1, "公告详情", backend.url() + "/page/notice/2");

        // The type extra "news" switches the same screen to the news list and news detail pages.
        Intent withType = new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class).putExtra("type", "news");
        MsgActivity news = Robolectric.buildActivity(MsgActivity.class, withType).setup().get();
        waitFor(() -> rows(news).getAdapter().getItemCount() == 3);
        assertTrue(screenText(news).startsWith("示例新闻|移动广告行业新趋势"));
        tapRowOpens(news, 0, "新闻详情", backend.url() + "/page/news/1");
    }

    @Test
    public void fullPageKeepsLoadMoreShortPageEndsItEmptyFirstPageShowsEmptyView() {
        // Builds 25 notices as a JSON array with ids 1 to 25.
        StringBuilder many = new StringBuilder("[");
        for (int id = 1; id <= 25; id++) {
            many.append(id > 1 ? "," : "").append("{\"id\": ").append(id).append(", \"title\": \"公告").append(id).append("\"}");
        }
        savedNotices = backend.set("notices", many.append("]").toString());
        MsgActivity page = Robolectric.buildActivity(MsgActivity.class).setup().get();
        SwipeRefreshLayout refresh = page.findViewById(R.id.refreshview);
        // The first page holds 20 rows. Showing row 19, the last one, loads the next page, which
        // brings 5 rows for 25 in all. Because 5 is fewer than 20, load-more ends.
        waitFor(() -> rows(page).getAdapter().getItemCount() == 20 && !refresh.isRefreshing());
        showRow(rows(page), 19);
        waitFor(() -> rows(page).getAdapter().getItemCount() == 25 && !refresh.isRefreshing());
        tapRowOpens(page, 24, "公告详情", backend.url() + "/page/notice/25");

        // Idling shows that no refresh spinner is left running after the short page.
        ShadowLooper.idleMainLooper();
        assertFalse(refresh.isRefreshing());

        // With an empty list, a refresh must stop the spinner and leave only the empty-view text
        // under the header.
        backend.set("notices", "[]");
        page.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("公告|暂无数据", screenText(page));
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        assertEquals(27, rowsAfterRetriedLoadMore("notices", 0, MsgActivity.class, null));
    }
}
