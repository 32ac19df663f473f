/*
 * Drives the login screens through Robolectric activities in four cases: logging in from the Me
 * tab, logging out from settings, a saved token that is no longer accepted, and logins refused for
 * an empty or wrong field. Each test reads login state through UserUtils.isLoggedIn and uses
 * waitFor for results that arrive later, such as an activity finishing or text appearing on
 * screen. submit fills both login fields before it taps the button, so each attempt sends the pair
 * together.
 */
package com.daltatro.advertsing.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in, log out, login expired; and a refused login. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Types the mobile number, then the password, and only then taps login; the caller checks the
     * outcome, either a toast or the activity finishing.
     */
    private static void submit(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_bt);
    }

    @Test
    public void loginFromMeTabReloadsIndexCommunityAndMe() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Before login the grid holds 7 items; the final wait expects 8, so the higher count shows
        // that the index reloaded after login.
        assertEquals(7, grid.getAdapter().getItemCount());
        tap(activity, R.id.nav_item_circle);
        waitFor(() -> activity.findViewById(R.id.linearLayout) != null);
        // Logged out, Community leaves its entry row as it is; logging in refetches the switch ("1": shown).
        View entries = activity.findViewById(R.id.linearLayout);
        // The row is hidden by hand here, so the later wait for VISIBLE passes only if logging in
        // made Community show the row again.
        entries.setVisibility(View.GONE);
        LoginActivity login = open(activity, activity.findViewById(R.id.nav_item_me), LoginActivity.class);
        submit(login, "13800000001", "123456");
        // The login activity finishing marks success, so isLoggedIn is checked only after it.
        waitFor(login::isFinishing);
        assertTrue(UserUtils.isLoggedIn());
        // A single wait covers all three conditions: Me shows the account, the grid has grown from
        // 7 to 8, and the Community row is visible again.
        waitFor(() -> screenText(activity).contains("13800000001(高级推广员)") && grid.getAdapter().getItemCount() == 8
                && entries.getVisibility() == View.VISIBLE);
    }

    @Test
    public void logoutFromSettingsShowsLoginOnMe() {
        // Logging in before MainActivity is built means the app starts already logged in.
        logIn("13800000002", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_item_me).performClick();
        waitFor(() -> screenText(activity).contains("13800000002(初级推广员)"));
        SettingActivity setting = open(activity, activity.findViewById(R.id.me_set), SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        waitFor(setting::isFinishing);
        assertFalse(UserUtils.isLoggedIn());
        assertTrue(screenText(activity).contains("登录/注册"));
    }

    @Test
    public void staleTokenLogsOutAndOpensLogin() {
        // A saved user that has only the token "stale"; building MainActivity must then open
        // LoginActivity and clear the saved user.
        LoginUserEntity stale = new LoginUserEntity();
        stale.setAccessToken("stale");
        UserUtils.saveUser(stale);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity waits without removing the intent; getNextStartedActivity on the
        // next line removes it for the class check.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserUtils.isLoggedIn());
    }

    @Test
    public void refusedLoginsToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "", "123456");
        // The two empty-field cases are asserted right after submit with no wait. The
        // wrong-password case below is the only one that waits.
        assertEquals(login.getString(R.string.please_input_cell_phone), lastToast());
        submit(login, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        submit(login, "13800000001", "654321");
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(UserUtils.isLoggedIn());
        // A refused login must leave the login screen open.
        assertFalse(login.isFinishing());
    }
}
