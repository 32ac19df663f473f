/*
 * Drives the Community tab and the ad screens it opens, against the test backend and logged in as
 * one of two test users. communityTab builds a new MainActivity, stores it in main and switches to
 * the Community tab; headerEntry uses that activity to open an entry found by its label.
 * TaskActivity.submitMode is a static flag that switches the screens between claiming ads and
 * submitting them, so tests that build task screens directly set it first. dialog and rowTexts
 * read what a screen shows, and every wait polls because backend replies arrive later.
 */
package com.daltatro.advertsing.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.AlertNoticeDialog;
import com.daltatro.advertsing.dialog.ImagePickerDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.main.CommunityFragment;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** From the Community tab: grid, ad hall, submitting an ad and the ad records. */
public class CommunityJobsTest extends AppTestBase {
    /**
     * Activity built by the most recent communityTab call; activities started from the tab are
     * read from it.
     */
    private MainActivity main;

    /** Runs ButterKnife's pending click re-enable before the looper is reset, or later taps are ignored. */
    @After
    public void debounceOver() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void communityTabShowsBannerGridAndEntries() {
        logIn("13800000001", "123456");
        View tab = communityTab();
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        // The grid is filled only after the backend answers, so the test waits for all four items.
        waitFor(() -> ((BaseQuickAdapter) grid.getAdapter()).getData().size() == 4);
        // With the backend's default hide value this layout is visible; with "0" it is GONE, as
        // checked further down.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linearLayout).getVisibility());
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.communtiy_banner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("广告社区", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        waitFor(() -> grid.getChildCount() > 2);
        // The third grid item opens WebDataViewActivity with the title and URL the backend gave
        // for it.
        grid.getChildAt(2).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDataViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("普通广告精选", web.getStringExtra("title"));
        assertEquals(backend.url() + "/page/community/2", web.getStringExtra("url"));

        // set returns the old value, and the finally block puts it back even if the wait fails.
        String shown = backend.set("hide", "\"0\"");
        try {
            // A new MainActivity is built so the tab loads again with the changed setting.
            View hidden = communityTab();
            waitFor(() -> hidden.findViewById(R.id.linearLayout).getVisibility() == View.GONE);
        } finally {
            backend.set("hide", shown);
        }
    }

    @Test
    public void adHallClaimCopyAndSavePicture() {
        logIn("13800000002", "123456");
        TaskActivity hall = headerEntry("广告大厅", TaskActivity.class);
        // Opening 广告大厅 leaves TaskActivity in claiming mode, which decides how the list screens
        // behave.
        assertFalse(TaskActivity.submitMode);
        tap(hall, R.id.task_item1);
        TaskListActivity list = next(hall, TaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // clickRow returns false until the row is on screen, so waitFor retries it.
        waitFor(() -> clickRow(rows, "新店开业八折优惠"));
        TaskInfoActivity info = next(list, TaskInfoActivity.class);
        // The button text changes once the ad's details have loaded.
        waitFor(() -> "立即领取".equals(text(info, R.id.task_info_bt)));

        tap(info, R.id.task_info_copy);
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【星河传媒】本店新开业，全场八折，欢迎光临。", clipboard.getText().toString());
        assertEquals("复制成功", lastToast());

        tap(info, R.id.task_info_img1);
        // The first tap only asks for write permission; the picture is saved on the second tap,
        // after the permission is granted, the image has loaded and storage is mounted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> ((ImageView) info.findViewById(R.id.task_info_img1)).getDrawable() != null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(info, R.id.task_info_img1);
        dialog(info, AlertNoticeDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the save work posted to the main looper so its toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", lastToast());

        tap(info, R.id.task_info_bt);
        // Claiming finishes the detail screen; the list screen behind it refreshes and marks the
        // row as claimed.
        waitFor(info::isFinishing);
        assertEquals("领取成功", lastToast());
        waitFor(() -> rowTexts(rows, "新店开业八折优惠").contains("已领取"));
    }

    @Test
    public void submitAdPhotoAndTheRowGoes() throws Exception {
        logIn("13800000001", "123456");
        TaskActivity submit = headerEntry("提交广告", TaskActivity.class);
        // Opening 提交广告 switches TaskActivity into submit mode.
        assertTrue(TaskActivity.submitMode);
        tap(submit, R.id.task_item1);
        TaskListActivity list = next(submit, TaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> clickRow(rows, "限时秒杀活动"));
        SubmitTaskActivity task = next(list, SubmitTaskActivity.class);
        tap(task, R.id.submit_task_choose_photo);
        // Confirming the picker dialog starts an ACTION_PICK activity, whose result is then handed
        // back with the picked image.
        dialog(task, ImagePickerDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(task).receiveResult(pick, Activity.RESULT_OK, picked());
        // The bar becomes visible once a photo has been chosen.
        assertEquals(View.VISIBLE, task.findViewById(R.id.submit_task_bar).getVisibility());
        tap(task, R.id.submit_task_submit);
        waitFor(task::isFinishing);
        assertEquals("提交成功", lastToast());
        // The submitted row must disappear while another row stays, which shows the list reloaded
        // and was not just emptied.
        waitFor(() -> rowTexts(rows, "限时秒杀活动").isEmpty() && !rowTexts(rows, "夏季新品上市").isEmpty());
    }

    @Test
    public void adRecordsListTheUsersClaims() {
        logIn("13800000001", "123456");
        TaskMyRecordActivity records = headerEntry("广告记录", TaskMyRecordActivity.class);
        tap(records, R.id.my_task_item2);
        TaskMyRecordInfoActivity free = next(records, TaskMyRecordInfoActivity.class);
        RecyclerView rows = free.findViewById(R.id.recyclerView);
        waitFor(() -> rowTexts(rows, "二手书转让").contains("广告已到期"));
        // This user has exactly one row in this record list.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void taskListStatusLabels() {
        // The task list is built directly here, not through TaskActivity, so the static mode flag
        // is set by hand; it stays set for later tests, which set it again themselves.
        TaskActivity.submitMode = false;
        logIn("13800000002", "123456");
        // The second user sees unclaimed labels, and a sold-out ad gets the extra suffix in
        // brackets.
        RecyclerView unclaimed = taskList("1");
        waitFor(() -> rowTexts(unclaimed, "夏季新品上市").contains("未领取"));
        waitFor(() -> rowTexts(unclaimed, "限时秒杀活动").contains("未领取（已领完）"));
        logIn("13800000001", "123456");
        RecyclerView claimed = taskList("1");
        waitFor(() -> rowTexts(claimed, "夏季新品上市").contains("已领取"));

        TaskActivity.submitMode = true;
        // In submit mode, types 1, 2 and 3 show the waiting, reviewed and failed labels.
        RecyclerView waiting = taskList("1");
        waitFor(() -> rowTexts(waiting, "夏季新品上市").contains("待提交"));
        RecyclerView reviewed = taskList("2");
        waitFor(() -> rowTexts(reviewed, "健身房会员招募").contains("提交待审核"));
        assertTrue(rowTexts(reviewed, "社区水果店").contains("审核成功"));
        RecyclerView expired = taskList("3");
        waitFor(() -> rowTexts(expired, "二手书转让").contains("审核失败"));
    }

    @Test
    public void claimRefusedWhenNothingIsLeft() {
        logIn("13800000002", "123456");
        // Ad 3 is sold out for this user, so its button reads 已领完 and a tap must do nothing.
        Intent intent = new Intent().putExtra("type", "1").putExtra("task_id", "3");
        TaskInfoActivity info = Robolectric.buildActivity(TaskInfoActivity.class, intent).setup().get();
        waitFor(() -> "已领完".equals(text(info, R.id.task_info_bt)));
        tap(info, R.id.task_info_bt);
        assertFalse("no claim request is made", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
        // No toast shows either, so the tap produced no visible response at all.
        assertNull(lastToast());
    }

    @Test
    public void emptyPictureSlotIsNotSaved() {
        logIn("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Ad 2 has a picture in the first slot only, so saving from the empty second slot must
        // report failure.
        Intent intent = new Intent().putExtra("type", "1").putExtra("task_id", "2");
        TaskInfoActivity info = Robolectric.buildActivity(TaskInfoActivity.class, intent).setup().get();
        waitFor(() -> ((ImageView) info.findViewById(R.id.task_info_img1)).getDrawable() != null);
        tap(info, R.id.task_info_img2);
        dialog(info, AlertNoticeDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存失败", lastToast());
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        TaskActivity.submitMode = false;
        logIn("13800000001", "123456");
        Intent type1 = new Intent().putExtra("type", "1");
        // A failed next page must be requested again rather than skipped; a skipped page would
        // leave fewer rows than the 27 and 28 expected here.
        assertEquals(27, rowsAfterRetriedLoadMore("ads", 0, TaskListActivity.class, type1));
        assertEquals(28, rowsAfterRetriedLoadMore("claims", 0, TaskMyRecordInfoActivity.class, type1));
    }

    @Test
    public void submittedApprovedOrExpiredOnlyToast() {
        logIn("13800000001", "123456");
        // Statuses 1, 2 and 4 must each answer the photo tap with their own toast and open no
        // picker, as the final check confirms.
        String[][] cases = {{"1", "已提交，待审核"}, {"2", "已审核成功"}, {"4", "广告已到期"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("type", "2").putExtra("title", "广告").putExtra("status", c[0]).putExtra("get_id", "2");
            tap(Robolectric.buildActivity(SubmitTaskActivity.class, intent).setup().get(), R.id.submit_task_choose_photo);
            assertEquals(c[1], lastToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private View communityTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nav_item_circle);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CommunityFragment);
        // The fragment is attached after the tab switch, so its view is read only after the wait.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    private <T extends Activity> T headerEntry(String entry, Class<T> cls) {
        View tab = communityTab();
        // The header entry appears after the backend answers, so it is looked up by label until it
        // exists.
        waitFor(() -> view(tab, entry) != null);
        return open(main, view(tab, entry), cls);
    }

    /** The newest showing dialog of the class that the screen opened. */
    private static <D extends Dialog> D dialog(Activity owner, Class<D> cls) {
        List<D> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog's context wraps the activity that opened it, so comparing the base
                // context keeps only dialogs of this screen while earlier screens' dialogs may
                // still be showing.
                if (cls.isInstance(d) && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                    found.add(cls.cast(d));
                }
            }
            return !found.isEmpty();
        });
        // The last match in shown order is the newest dialog.
        return found.get(found.size() - 1);
    }

    private static RecyclerView taskList(String type) {
        Intent intent = new Intent().putExtra("type", type);
        // Builds a new TaskListActivity each time, so it uses whatever submitMode is set at that
        // moment.
        return Robolectric.buildActivity(TaskListActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    /** The texts of the row that shows the title; empty while there is none. */
    private static List<String> rowTexts(RecyclerView rows, String title) {
        // Only rows currently laid out are searched; an empty list lets the callers' waitFor keep
        // polling until the row appears.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) {
                return texts(rows.getChildAt(i));
            }
        }
        return Collections.emptyList();
    }
}
