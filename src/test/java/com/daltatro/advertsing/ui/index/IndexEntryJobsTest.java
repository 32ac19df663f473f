package com.daltatro.advertsing.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.billing.standin.BillingStandIn;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 11 (membership), 12 (publish an ad, my ads) and 13 (mall entry), from the Index grid. */
public class IndexEntryJobsTest extends AppTestBase {

    /** Billing answers unpaid again; ButterKnife's pending click re-enable runs before the looper is reset. */
    @After
    public void billingUnpaid() {
        BillingStandIn.setAnswerPaid(false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void membershipPaidFromBalance() {
        logIn("13800000001", "123456");
        WzVipActivity vip = openIndexEntry(3, WzVipActivity.class);
        waitFor(() -> "季度会员".equals(text(vip, R.id.wz_vip_title2)));
        tap(vip, R.id.wz_vip_item2);
        assertEquals("¥80.00", text(choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item3), R.id.pay_price));
        enterPayPassword(vip, null, "666666");
        waitFor(vip::isFinishing);
        assertEquals("购买成功", lastToast());
    }

    @Test
    public void passwordSetThroughEvent13ThenOtherPayWays() {
        logIn("13800000002", "123456");
        WzVipActivity vip = openIndexEntry(3, WzVipActivity.class);
        waitFor(() -> "月度会员".equals(text(vip, R.id.wz_vip_title1)));
        choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item1);
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        ForgetPayPassActivity setPass = next(vip, ForgetPayPassActivity.class);
        waitFor(() -> "13800000002".equals(text(setPass, R.id.forget_pay_pass_mobile)));
        tap(setPass, R.id.forget_pay_pass_getCode);
        waitFor(() -> backend.lastCode("13800000002") != null);
        ((EditText) setPass.findViewById(R.id.forget_pay_pass_code)).setText(backend.lastCode("13800000002"));
        ((EditText) setPass.findViewById(R.id.forget_pay_pass_psw)).setText("135790");
        ((EditText) setPass.findViewById(R.id.forget_pay_pass_psw2)).setText("135790");
        tap(setPass, R.id.forget_pay_pass_bt);
        AlertDialog dialog = enterPayPassword(vip, null, "135790");
        waitFor(() -> "暂未开放 ".equals(lastToast()));

        choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item2);
        dialog = enterPayPassword(vip, dialog, "135790");
        waitFor(() -> "支付失败".equals(lastToast()));
        BillingStandIn.setAnswerPaid(true);
        choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item2);
        enterPayPassword(vip, dialog, "135790");
        waitFor(vip::isFinishing);
        assertEquals("购买成功 ", lastToast());
    }

    @Test
    public void activeMemberIsTold() {
        logIn("13800000003", "123456");
        WzVipActivity vip = openIndexEntry(3, WzVipActivity.class);
        waitFor(() -> "VIP会员(2099-12-31)".equals(text(vip, R.id.wz_vip_time)));
        tap(vip, R.id.wz_vip_bt);
        assertEquals("已经是会员，无需再加入", lastToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void publishAdThenSeeItInMyAds() throws Exception {
        logIn("13800000001", "123456");
        SendTaskActivity send = openIndexEntry(4, SendTaskActivity.class);
        fillAd(send, "周末促销", "全场五折", "2", "10");
        assertEquals("20", text(send, R.id.send_task_total_price));
        RecyclerView pictures = send.findViewById(R.id.recyclerView);
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.item_cancel_order_item).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(picture()))));
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).findViewById(R.id.item_cancel_order_item).performClick();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(picture()))));
        waitFor(() -> pictures.getChildCount() == 3);
        assertEquals("¥20", text(choosePayWay(send, R.id.send_task_bt, R.id.pay_item3), R.id.pay_price));
        enterPayPassword(send, null, "666666");
        waitFor(send::isFinishing);
        assertEquals("支付成功", lastToast());

        SendTaskActivity again = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        view(again.getWindow().getDecorView(), "我的广告").performClick();
        MyAdvertisingListActivity list = next(again, MyAdvertisingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> clickRow(rows, "周末促销"));
        MyAdvertisingActivity details = next(list, MyAdvertisingActivity.class);
        assertEquals("全场五折", text(details, R.id.my_advertising_content));
        assertEquals("¥20.00", text(details, R.id.my_advertising_total_price));
    }

    @Test
    public void publishChecksShowTheirToasts() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        String[][] cases = {{"", "内容", "1", "10", "请输入广告标题"}, {"标题", "", "1", "10", "请输入广告内容"},
                {"标题", "内容", "0", "10", "最低单笔广告费为1元"}, {"标题", "内容", "1", "9", "最低发布数量为10条"}};
        for (String[] c : cases) {
            fillAd(send, c[0], c[1], c[2], c[3]);
            tap(send, R.id.send_task_bt);
            assertEquals(c[4], lastToast());
        }
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void totalFollowsPriceAndCount() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        fillAd(send, "标题", "内容", "3", "12");
        assertEquals("36", text(send, R.id.send_task_total_price));
        ((EditText) send.findViewById(R.id.send_task_num)).setText("20");
        assertEquals("60", text(send, R.id.send_task_total_price));
        ((EditText) send.findViewById(R.id.send_task_price)).setText("");
        assertEquals("60", text(send, R.id.send_task_total_price));
    }

    @Test
    public void wrongPayPasswordReopensTheDialog() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        fillAd(send, "错误密码", "内容", "1", "10");
        choosePayWay(send, R.id.send_task_bt, R.id.pay_item3);
        AlertDialog first = enterPayPassword(send, null, "000000");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        enterPayPassword(send, first, "666666");
        waitFor(send::isFinishing);
    }

    @Test
    public void mallEntryListsGoodsClaims() {
        logIn("13800000001", "123456");
        TaskRecordActivity records = openIndexEntry(5, TaskRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).contains("蓝牙耳机"));
        assertTrue(texts(rows).contains("¥59.00"));
    }

    private <T extends Activity> T openIndexEntry(int position, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 8);
        grid.getChildAt(position).performClick();
        return next(main, cls);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the screen's pay button, picks the way in PayActivity and hands its answer back. */
    private static PayActivity choosePayWay(Activity screen, int button, int way) {
        tap(screen, button);
        Intent request = shadowOf(screen).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, request).setup().get();
        tap(pay, way);
        tap(pay, R.id.pay_bt);
        shadowOf(screen).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return pay;
    }

    /** Waits for a pay password dialog of the screen other than the one before, types the password and confirms. */
    private static AlertDialog enterPayPassword(Activity owner, AlertDialog before, String password) {
        List<AlertDialog> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof PayPasswordDialog && d != before && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                    found.add((AlertDialog) d);
                }
            }
            return !found.isEmpty();
        });
        AlertDialog dialog = found.get(found.size() - 1);
        input(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void fillAd(SendTaskActivity send, String title, String content, String price, String num) {
        waitFor(() -> ((EditText) send.findViewById(R.id.send_task_price)).getHint() != null);
        ((EditText) send.findViewById(R.id.send_task_title)).setText(title);
        ((EditText) send.findViewById(R.id.send_task_content)).setText(content);
        ((EditText) send.findViewById(R.id.send_task_price)).setText(price);
        ((EditText) send.findViewById(R.id.send_task_num)).setText(num);
    }

    private static String picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the view and lets ButterKnife's click debounce pass, as time does between a user's taps. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row that shows the text; false while none does. */
    private static boolean clickRow(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i).performClick();
            }
        }
        return false;
    }

    private static TextView view(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = view(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
