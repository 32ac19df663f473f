/*
 * Builds MainActivity under Robolectric and checks the tabs, the back-to-exit timing and the alert
 * notice. shown reads the fragment in main_container to tell which tab is active. Clock-dependent
 * steps move Robolectric's main looper time forward instead of sleeping.
 */
package com.daltatro.advertsing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.ui.main.IndexFragment;
import com.daltatro.advertsing.ui.main.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Launch, the tabs, and back twice to exit; the alert notice; the Message tab. */
public class MainActivityTest extends AppTestBase {

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void launchShowsIndexAndTabsSwitchAndRefresh() {
        logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Index fragment and its notice marquee both load after setup, so both are awaited
        // together.
        waitFor(() -> shown(activity) instanceof IndexFragment && screenText(activity).contains("平台公告：新版本即将发布"));
        assertTrue(screenText(activity).contains("首页"));
        // set returns the old notices; the finally block puts them back even if the wait fails, so
        // later tests see the default list.
        String notices = backend.set("notices", "[{\"id\": 9, \"title\": \"新公告\", \"update_time\": \"2024-06-01 10:00:00\"}]");
        try {
            // Tapping the Index tab again reloads the notices, which is how the new title shows
            // up.
            activity.findViewById(R.id.nav_item_index).performClick();
            waitFor(() -> screenText(activity).contains("新公告"));
        } finally {
            backend.set("notices", notices);
        }
        activity.findViewById(R.id.nav_item_dig).performClick();
        waitFor(() -> shown(activity) instanceof MessageFragment);
        assertTrue(screenText(activity).contains("暂无消息"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        // Moving the looper clock on by 2000 ms puts the next press outside the window, so it
        // counts as a first press again and only the press after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertNoticeShowsUntilConfirmed() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统维护通知：本周六凌晨2点至4点暂停服务", shadowOf(dialog).getMessage().toString());
        // After the notice is confirmed, pausing and resuming runs the check again; the same
        // dialog object remaining the latest shows no second notice was built.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleHttp();
        controller.pause().resume();
        idleHttp();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
