package com.daltatro.advertsing.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Jobs 19-22, 24, 25 and 28: the Me tab and the screens it opens, as user 1. */
public class MeJobsTest extends AppTestBase {

    private MainActivity main;

    private MeFragment meTab() {
        logIn("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_item_me).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MeFragment);
        return (MeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and builds the activity it starts, which must be cls. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> cls) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    @Test
    public void meTabShowsInfoRefreshesAndHidesPointsRows() {
        MeFragment me = meTab();
        waitFor(() -> text(main, R.id.me_name).equals("13800000001(高级推广员)"));
        assertEquals("1008.70", text(main, R.id.me_integral_total));
        assertEquals("1000.00", text(main, R.id.me_integral_end));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_jfgl).getVisibility());
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshview);
        refresh.setRefreshing(true);
        me.onRefresh();
        waitFor(() -> !refresh.isRefreshing());

        String shown = backend.set("hide", "\"0\"");
        try {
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
        File image = new File(main.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.me_info).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ImagePickerDialog);
        ((ImagePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(image.getPath()))));
        waitFor(() -> "保存成功".equals(lastToast()));
        ImageView avatar = main.findViewById(R.id.me_avatar);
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
        waitFor(() -> rows(account) == 3);
        assertEquals("1000.00", text(account, R.id.me_integral_total));
        assertEquals("8.70", text(account, R.id.me_integral_today));
        View right = findText(account.getWindow().getDecorView(), "积分释放记录");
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
    public void feedbackRefusesEmptyTextAndSendsText() {
        meTab();
        FeedBackActivity feedback = open(main, main.findViewById(R.id.me_yjfk), FeedBackActivity.class);
        feedback.findViewById(R.id.feedback_bt).performClick();
        assertEquals("请输入反馈内容", lastToast());
        assertFalse(feedback.isFinishing());
        ShadowLooper.idleMainLooper();
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("广告太少了");
        feedback.findViewById(R.id.feedback_bt).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
    }
}
