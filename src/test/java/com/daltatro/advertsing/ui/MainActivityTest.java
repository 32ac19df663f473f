package com.daltatro.advertsing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.ui.main.IndexFragment;
import com.daltatro.advertsing.ui.main.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: launch, the tabs, and back twice to exit. */
public class MainActivityTest extends AppTestBase {

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void launchShowsIndexAndTabsSwitch() {
        logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof IndexFragment);
        assertTrue(screenText(activity).contains("首页"));
        activity.findViewById(R.id.nav_item_dig).performClick();
        waitFor(() -> shown(activity) instanceof MessageFragment);
    }

    @Test
    public void secondBackExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
