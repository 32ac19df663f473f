/*
 * Tests points exchange, transfer and their record lists, reached from Me > points management
 * through the integral helper for a given account. Each action ends in the pay password dialog,
 * which payPassword answers by taking the latest shown dialog. This relies on that dialog being
 * the newest one at that point. The record lists share IntegralChangeRecordActivity, with the type
 * extra choosing between exchanges and transfers.
 */
package com.daltatro.advertsing.ui.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.BindingBankCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Points exchange and transfer with their records (setting the pay password: IndexEntryJobsTest). */
public class PointsJobsTest extends AppTestBase {

    private IntegralActivity integral(String mobile) {
        logIn(mobile, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nav_item_me);
        return open(main, main.findViewById(R.id.me_jfgl), IntegralActivity.class);
    }

    /** Answers the pay password dialog shown last. */
    private static void payPassword(String password) {
        // Unlike the owner check in the Index tests, this takes whatever dialog ShadowDialog shows
        // last, cast to PayPasswordDialog.
        PayPasswordDialog dialog = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String balance(Activity a) {
        return text(a, R.id.integral_change_balance);
    }

    @Test
    public void exchangeAndTransferWithTheirRecords() {
        IntegralActivity integral = integral("13800000001");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        // The balance line reads 1000.00 before the exchange. Exchanging 100 leaves 900.00, which
        // is how the wait after paying knows the reload happened.
        waitFor(() -> balance(change).equals("可兑换积分：1000.00"));
        assertTrue(screenText(change).contains("中国工商银行"));
        type(change, R.id.integral_change_et, "100");
        tap(change, R.id.integral_change_bt);
        payPassword("666666");
        waitFor(() -> balance(change).equals("可兑换积分：900.00"));
        assertEquals("兑换申请已提交", lastToast());
        // The exchange record list, opened from the change screen's 兑换记录 link, then shows four
        // rows.
        IntegralChangeRecordActivity exchanges = open(change, view(change.getWindow().getDecorView(), "兑换记录"), IntegralChangeRecordActivity.class);
        waitFor(() -> rows(exchanges) == 4);

        IntegralGiveActivity give = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        type(give, R.id.integral_give_mobile, "13800000003");
        type(give, R.id.integral_give_amount, "10");
        tap(give, R.id.integral_give_bt);
        payPassword("666666");
        waitFor(give::isFinishing);
        assertEquals("转赠成功", lastToast());
        // The give screen closes after a transfer, so a new one is opened to reach its 转账记录 link.
        IntegralGiveActivity again = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        IntegralChangeRecordActivity transfers = open(again, view(again.getWindow().getDecorView(), "转账记录"), IntegralChangeRecordActivity.class);
        waitFor(() -> rows(transfers) == 3);
    }

    @Test
    public void exchangeRefusesOverBalanceAndUnderMinimum() {
        IntegralActivity integral = integral("13800000001");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        // Balance text longer than its fixed prefix means the balance has loaded, whatever its
        // value.
        waitFor(() -> balance(change).length() > "可兑换积分：".length());
        type(change, R.id.integral_change_et, "5000");
        tap(change, R.id.integral_change_bt);
        payPassword("666666");
        // Both refusals come right after the password. 5000 exceeds the balance, and 5 is under
        // the minimum of 10.
        assertEquals("超过可兑换积分", lastToast());
        type(change, R.id.integral_change_et, "5");
        tap(change, R.id.integral_change_bt);
        payPassword("666666");
        assertEquals("积分最低提现为10", lastToast());
    }

    @Test
    public void exchangeWithoutCardOpensBankCardScreen() {
        IntegralActivity integral = integral("13800000002");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        // A one-element array lets the lambda store the started intent, since a captured local
        // must stay effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(change).getNextStartedActivity()) != null);
        assertEquals(BindingBankCardActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("请先绑定银行卡", lastToast());
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        logIn("13800000001", "123456");
        // type "1" lists exchanges and type "2" lists transfers, on the same record screen.
        Intent exchanges = new Intent().putExtra("type", "1"), transfers = new Intent().putExtra("type", "2");
        assertEquals(27, rowsAfterRetriedLoadMore("withdrawals", 0, IntegralChangeRecordActivity.class, exchanges));
        assertEquals(26, rowsAfterRetriedLoadMore("transfers", 0, IntegralChangeRecordActivity.class, transfers));
    }

    @Test
    public void transferToUnknownMobileIsRefused() {
        IntegralActivity integral = integral("13800000001");
        IntegralGiveActivity give = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        type(give, R.id.integral_give_mobile, "13900000000");
        type(give, R.id.integral_give_amount, "1");
        tap(give, R.id.integral_give_bt);
        payPassword("666666");
        // A mobile the backend does not know is refused after the password, and the give screen
        // stays open.
        waitFor(() -> "该用户不存在".equals(lastToast()));
        assertFalse(give.isFinishing());
    }
}
