/*
 * Exercises the Me tab of MainActivity and the screens its rows open, as the first test account.
 * meTab logs in, rebuilds MainActivity, switches to the Me fragment and stores the activity in the
 * main field. The other tests open child screens through that field with open, then wait for
 * backend data. Backend values that a test changes are put back in a finally block.
 */
package com.daltatro.advertsing.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.ImagePickerDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.AdvertisingRecordActivity;
import com.daltatro.advertsing.ui.me.MyAccountActivity;
import com.daltatro.advertsing.ui.me.MyAccountRecordActivity;
import com.daltatro.advertsing.ui.me.TeamActivity;
import com.daltatro.advertsing.ui.me.TeamMemberActivity;
import com.daltatro.advertsing.ui.me.TeamTypeActivity;
import com.daltatro.advertsing.ui.sys.FeedBackActivity;
import com.daltatro.advertsing.ui.user.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** The Me tab and the screens it opens, as user 1. */
public class MeJobsTest extends AppTestBase {

    /**
     * Set on every meTab call. Tests that call meTab twice therefore read the second activity.
     */
    private MainActivity main;

    /**
     * The wait ends only when the container holds a MeFragment, so the fragment is attached before
     * the cast below.
     */
    private MeFragment meTab() {
        logIn("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_item_me).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MeFragment);
        return (MeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void meTabShowsInfoRefreshesAndHidesPointsRows() {
        MeFragment me = meTab();
        // The name line joins the mobile with the rank in brackets. Waiting on it means the user
        // data has arrived.
        waitFor(() -> text(main, R.id.me_name).equals("13800000001(高级推广员)"));
        assertEquals("1008.70", text(main, R.id.me_integral_total));
        assertEquals("1000.00", text(main, R.id.me_integral_end));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_jfgl).getVisibility());
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshview);
        // Turning the spinner on by hand and then waiting for it to stop shows that onRefresh's
        // reload clears it.
        refresh.setRefreshing(true);
        me.onRefresh();
        waitFor(() -> !refresh.isRefreshing());

        // backend.set returns the earlier value, which the finally block writes back so later
        // tests see the points rows again.
        String shown = backend.set("hide", "\"0\"");
        try {
            // A new MainActivity is needed so the fragment reads the changed hide flag. With "0",
            // both points rows become GONE and the total line becomes INVISIBLE.
            meTab();
            waitFor(() -> main.findViewById(R.id.me_jfgl).getVisibility() == View.GONE);
            assertEquals(View.GONE, main.findViewById(R.id.me_jfmx).getVisibility());
            assertEquals(View.INVISIBLE, main.findViewById(R.id.me_integral_total_line).getVisibility());
        } finally {
            backend.set("hide", shown);
        }
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        meTab();
        main.findViewById(R.id.me_info).performClick();
        // Tapping the info block shows ImagePickerDialog. Its positive button closes it and starts
        // an ACTION_PICK for a result.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ImagePickerDialog);
        ((ImagePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked());
        waitFor(() -> "保存成功".equals(lastToast()));
        ImageView avatar = main.findViewById(R.id.me_avatar);
        // The poll passes only once the avatar holds a BitmapDrawable whose pixel (0,0) is red.
        // Any other drawable keeps it waiting.
        waitFor(() -> {
            Drawable d = avatar.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == Color.RED;
        });
    }

    @Test
    public void personalInfoShowsTheUser() {
        meTab();
        PersonalInfoActivity info = open(main, main.findViewById(R.id.me_grzl), PersonalInfoActivity.class);
        waitFor(() -> text(info, R.id.personal_info_mobile).equals("13800000001"));
        assertEquals("高级推广员", text(info, R.id.personal_info_rank));
    }

    @Test
    public void teamLevelsTypesAndMembers() {
        meTab();
        TeamActivity team = open(main, main.findViewById(R.id.me_tdgl), TeamActivity.class);
        // The team screen shows head counts per level, and the type screen per type. Opening the
        // second type lists its two members.
        waitFor(() -> text(team, R.id.team_item1_num).equals("3人"));
        assertEquals("2人", text(team, R.id.team_item2_num));
        TeamTypeActivity type = open(team, team.findViewById(R.id.team_item1), TeamTypeActivity.class);
        waitFor(() -> text(type, R.id.team_type_item2_num).equals("2人"));
        assertEquals("1人", text(type, R.id.team_type_item1_num));
        TeamMemberActivity members = open(type, type.findViewById(R.id.team_type_item2), TeamMemberActivity.class);
        waitFor(() -> rows(members) == 2);
        assertTrue(screenText(members).contains("初级推广员"));
    }

    @Test
    public void incomeAndReleasedPoints() {
        meTab();
        MyAccountActivity account = open(main, main.findViewById(R.id.me_jfmx), MyAccountActivity.class);
        // Points income shows three rows, with the total and today's amount. The 积分释放记录 link leads
        // to two release rows.
        waitFor(() -> rows(account) == 3);
        assertEquals("1000.00", text(account, R.id.me_integral_total));
        assertEquals("8.70", text(account, R.id.me_integral_today));
        View right = view(account.getWindow().getDecorView(), "积分释放记录");
        MyAccountRecordActivity released = open(account, right, MyAccountRecordActivity.class);
        waitFor(() -> rows(released) == 2);
    }

    @Test
    public void adRecordsOfTheUser() {
        meTab();
        AdvertisingRecordActivity records = open(main, main.findViewById(R.id.me_ggll), AdvertisingRecordActivity.class);
        waitFor(() -> rows(records) == 1);
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        logIn("13800000001", "123456");
        // TeamMemberActivity needs both the typeOne and type extras to load its list.
        assertEquals(26, rowsAfterRetriedLoadMore("users", 1, TeamMemberActivity.class, new Intent().putExtra("typeOne", "1").putExtra("type", "1")));
        assertEquals(27, rowsAfterRetriedLoadMore("rewards", 0, MyAccountActivity.class, null));
        assertEquals(26, rowsAfterRetriedLoadMore("rewards", 3, MyAccountRecordActivity.class, null));
        assertEquals(25, rowsAfterRetriedLoadMore("ads", 6, AdvertisingRecordActivity.class, null));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        meTab();
        FeedBackActivity feedback = open(main, main.findViewById(R.id.me_yjfk), FeedBackActivity.class);
        // An empty feedback only toasts and leaves the screen open. Once text is typed, the submit
        // call finishes it.
        tap(feedback, R.id.feedback_bt);
        assertEquals("请输入反馈内容", lastToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_et, "广告太少了");
        tap(feedback, R.id.feedback_bt);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
    }
}
