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
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.billing.standin.BillingStandIn;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Membership (with setting the pay password), publishing an ad with my ads, and the mall entry, from the Index grid. */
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
        // Grid position 3 opens the membership screen. Waiting for the plan title keeps the tap on
        // the plan item from running before the plan data has arrived.
        WzVipActivity vip = openIndexEntry(3, WzVipActivity.class);
        waitFor(() -> "季度会员".equals(text(vip, R.id.wz_vip_title2)));
        tap(vip, R.id.wz_vip_item2);
        // Choosing the second plan makes the pay screen show ¥80.00. With pay_item3 and the right
        // password, the purchase goes through and closes the membership screen.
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
        // This account has no pay password yet, so choosing a way starts ForgetPayPassActivity in
        // its set-password form instead of showing the password dialog. The next wait polls until
        // that start is recorded.
        choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item1);
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        ForgetPayPassActivity setPass = next(vip, ForgetPayPassActivity.class);
        assertTrue(screenText(setPass).contains("设置支付密码"));
        type(setPass, R.id.forget_pay_pass_mobile, "13800000002");
        tap(setPass, R.id.forget_pay_pass_getCode);
        waitFor(() -> "验证码获取成功".equals(lastToast()));
        // The code typed is the one the test backend last issued for this mobile, so the form's
        // check against the backend passes.
        type(setPass, R.id.forget_pay_pass_code, backend.lastCode("13800000002"));
        type(setPass, R.id.forget_pay_pass_psw, "135790");
        type(setPass, R.id.forget_pay_pass_psw2, "135790");
        tap(setPass, R.id.forget_pay_pass_bt);
        waitFor(setPass::isFinishing);
        assertEquals("设置成功", lastToast());
        // Once the password is set, the pending payment goes on to the password dialog. With
        // pay_item1 it ends on the not-open toast, and the trailing space is part of the expected
        // text.
        AlertDialog dialog = enterPayPassword(vip, null, "135790");
        waitFor(() -> "暂未开放 ".equals(lastToast()));

        choosePayWay(vip, R.id.wz_vip_bt, R.id.pay_item2);
        // Passing the earlier dialog makes the helper wait for a newly shown dialog rather than
        // reuse the one still in ShadowDialog's list.
        dialog = enterPayPassword(vip, dialog, "135790");
        waitFor(() -> "支付失败".equals(lastToast()));
        // While billing answers unpaid, pay_item2 ends in the failure toast and the screen stays
        // open. Once billing answers paid, the same way finishes the screen.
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
        // The status line shows the membership end date, which marks this account as an active
        // member.
        waitFor(() -> "VIP会员(2099-12-31)".equals(text(vip, R.id.wz_vip_time)));
        tap(vip, R.id.wz_vip_bt);
        assertEquals("已经是会员，无需再加入", lastToast());
        // Besides the toast, no pay screen may have been started.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void publishAdThenSeeItInMyAds() throws Exception {
        logIn("13800000001", "123456");
        SendTaskActivity send = openIndexEntry(4, SendTaskActivity.class);
        // A price of 2 times a count of 10 gives the total 20, which the pay screen later repeats
        // as ¥20.
        fillAd(send, "周末促销", "全场五折", "2", "10");
        assertEquals("20", text(send, R.id.send_task_total_price));
        RecyclerView pictures = send.findViewById(R.id.recyclerView);
        // The picture grid starts with one child. Tapping a child's item_cancel_order_item view
        // starts an ACTION_PICK, and each returned pick adds a child, taking the count from 1 to 2
        // to 3.
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.item_cancel_order_item).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, picked());
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).findViewById(R.id.item_cancel_order_item).performClick();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, picked());
        waitFor(() -> pictures.getChildCount() == 3);
        assertEquals("¥20", text(choosePayWay(send, R.id.send_task_bt, R.id.pay_item3), R.id.pay_price));
        enterPayPassword(send, null, "666666");
        waitFor(send::isFinishing);
        assertEquals("支付成功", lastToast());

        // A fresh SendTaskActivity is built only to reach its 我的广告 link, because the first one has
        // already finished.
        SendTaskActivity again = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        MyAdvertisingListActivity list = open(again, view(again.getWindow().getDecorView(), "我的广告"), MyAdvertisingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // clickRow sits inside waitFor, so it retries until a row with the ad's title has loaded.
        waitFor(() -> clickRow(rows, "周末促销"));
        MyAdvertisingActivity details = next(list, MyAdvertisingActivity.class);
        assertEquals("全场五折", text(details, R.id.my_advertising_content));
        // The list stores the total entered earlier as 20 and shows it with two decimals.
        assertEquals("¥20.00", text(details, R.id.my_advertising_total_price));
    }

    @Test
    public void publishPaidThroughBillingIsConfirmed() {
        logIn("13800000001", "123456");
        // With billing answering paid, pay_item2 ends in the order-paid toast.
        BillingStandIn.setAnswerPaid(true);
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        fillAd(send, "账单支付", "内容", "1", "10");
        choosePayWay(send, R.id.send_task_bt, R.id.pay_item2);
        enterPayPassword(send, null, "666666");
        waitFor(send::isFinishing);
        assertEquals("订单支付成功", lastToast());
    }

    @Test
    public void publishChecksShowTheirToasts() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        // Columns are title, content, price, count and expected toast. Each row makes one check
        // fail. The last row pairs a price beyond the int range with a count of 9, so the count
        // message is what shows.
        String[][] cases = {{"", "内容", "1", "10", "请输入广告标题"}, {"标题", "", "1", "10", "请输入广告内容"},
                {"标题", "内容", "0", "10", "最低单笔广告费为1元"}, {"标题", "内容", "3000000000", "9", "最低发布数量为10条"}};
        for (String[] c : cases) {
            fillAd(send, c[0], c[1], c[2], c[3]);
            tap(send, R.id.send_task_bt);
            assertEquals(c[4], lastToast());
        }
        // None of the failing checks may reach the pay screen.
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void totalFollowsPriceAndCount() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        fillAd(send, "标题", "内容", "3", "12");
        // 3 × 12 = 36 and 3 × 20 = 60. Clearing the price leaves 60 in place. A price of
        // 3000000000 × 20 must show 60000000000, which is past the int range.
        assertEquals("36", text(send, R.id.send_task_total_price));
        type(send, R.id.send_task_num, "20");
        assertEquals("60", text(send, R.id.send_task_total_price));
        type(send, R.id.send_task_price, "");
        assertEquals("60", text(send, R.id.send_task_total_price));
        type(send, R.id.send_task_price, "3000000000");
        assertEquals("60000000000", text(send, R.id.send_task_total_price));
    }

    @Test
    public void wrongPayPasswordReopensTheDialog() {
        logIn("13800000001", "123456");
        SendTaskActivity send = Robolectric.buildActivity(SendTaskActivity.class).setup().get();
        fillAd(send, "错误密码", "内容", "1", "10");
        choosePayWay(send, R.id.send_task_bt, R.id.pay_item3);
        // A wrong password shows its toast and leaves the payment open. Passing the first dialog
        // forces the wait onto a reopened one, and the right password then finishes the screen.
        AlertDialog first = enterPayPassword(send, null, "000000");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        enterPayPassword(send, first, "666666");
        waitFor(send::isFinishing);
    }

    @Test
    public void mallEntryListsGoodsClaims() {
        logIn("13800000001", "123456");
        // Grid position 5 opens TaskRecordActivity, whose two rows carry the goods name and price.
        TaskRecordActivity records = openIndexEntry(5, TaskRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).contains("蓝牙耳机"));
        assertTrue(texts(rows).contains("¥59.00"));
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        logIn("13800000001", "123456");
        // The helper's row count after a failed and then retried load-more, checked per backend
        // list and screen.
        assertEquals(25, rowsAfterRetriedLoadMore("ads", 6, MyAdvertisingListActivity.class, null));
        assertEquals(26, rowsAfterRetriedLoadMore("orders", 0, TaskRecordActivity.class, null));
    }

    private <T extends Activity> T openIndexEntry(int position, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The wait for all eight entries ensures that getChildAt(position) returns a laid-out
        // child before it is tapped.
        waitFor(() -> grid.getChildCount() == 8);
        return open(main, grid.getChildAt(position), cls);
    }

    /** Taps the screen's pay button, picks the way in PayActivity and hands its answer back. */
    private static PayActivity choosePayWay(Activity screen, int button, int way) {
        tap(screen, button);
        Intent request = shadowOf(screen).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it, so PayActivity is built
        // from that intent by hand.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, request).setup().get();
        tap(pay, way);
        tap(pay, R.id.pay_bt);
        // Handing the pay screen's result code and intent back to the caller is what makes the
        // caller go on to the password dialog or the billing call.
        shadowOf(screen).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return pay;
    }

    /** Waits for a pay password dialog of the screen other than the one before, types the password and confirms. */
    private static AlertDialog enterPayPassword(Activity owner, AlertDialog before, String password) {
        List<AlertDialog> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only dialogs owned by this screen count: the dialog's wrapped base context must
                // be the owner. This keeps out dialogs from other activities built in the same
                // test, such as the set-password screen.
                if (d instanceof PayPasswordDialog && d != before && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                    found.add((AlertDialog) d);
                }
            }
            return !found.isEmpty();
        });
        // If several dialogs match, the last one in ShadowDialog's list is taken as the newest.
        AlertDialog dialog = found.get(found.size() - 1);
        input(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm click posted to the main looper, so callers see its
        // toasts right away.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void fillAd(SendTaskActivity send, String title, String content, String price, String num) {
        // Typing waits until the price field has a hint.
        waitFor(() -> ((EditText) send.findViewById(R.id.send_task_price)).getHint() != null);
        type(send, R.id.send_task_title, title);
        type(send, R.id.send_task_content, content);
        type(send, R.id.send_task_price, price);
        type(send, R.id.send_task_num, num);
    }
}
