package com.daltatro.advertsing.ui.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.BindingBankCardActivity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 26 and 27: points exchange and transfer with their records, and setting the pay password. */
public class PointsJobsTest extends AppTestBase {

    private IntegralActivity integral(String mobile) {
        logIn(mobile, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_item_me).performClick();
        ShadowLooper.idleMainLooper();
        return open(main, main.findViewById(R.id.me_jfgl), IntegralActivity.class);
    }

    /** Clicks the view and builds the activity it starts, which must be cls. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> cls) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View find(View view, Class<?> cls, String text) {
        if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the pay password dialog shown last. */
    private static void payPassword(String password) {
        PayPasswordDialog dialog = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    private static String balance(Activity a) {
        return ((TextView) a.findViewById(R.id.integral_change_balance)).getText().toString();
    }

    @Test
    public void exchangeAndTransferWithTheirRecords() {
        IntegralActivity integral = integral("13800000001");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        waitFor(() -> balance(change).equals("可兑换积分：1000.00"));
        assertTrue(screenText(change).contains("中国工商银行"));
        type(change, R.id.integral_change_et, "100");
        click(change, R.id.integral_change_bt);
        payPassword("666666");
        waitFor(() -> balance(change).equals("可兑换积分：900.00"));
        assertEquals("兑换申请已提交", lastToast());
        IntegralChangeRecordActivity exchanges = open(change, find(change.getWindow().getDecorView(), TextView.class, "兑换记录"), IntegralChangeRecordActivity.class);
        waitFor(() -> rows(exchanges) == 4);

        IntegralGiveActivity give = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        type(give, R.id.integral_give_mobile, "13800000003");
        type(give, R.id.integral_give_amount, "10");
        click(give, R.id.integral_give_bt);
        payPassword("666666");
        waitFor(give::isFinishing);
        assertEquals("转赠成功", lastToast());
        IntegralGiveActivity again = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        IntegralChangeRecordActivity transfers = open(again, find(again.getWindow().getDecorView(), TextView.class, "转账记录"), IntegralChangeRecordActivity.class);
        waitFor(() -> rows(transfers) == 3);
    }

    @Test
    public void payPasswordIsSetThenAskedForAgain() {
        IntegralActivity integral = integral("13800000002");
        IntegralGiveActivity give = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        type(give, R.id.integral_give_mobile, "13800000006");
        type(give, R.id.integral_give_amount, "5");
        Intent[] started = new Intent[1];
        // Until the screen learns that no pay password is set, confirming asks for one instead.
        waitFor(() -> {
            click(give, R.id.integral_give_bt);
            return (started[0] = shadowOf(give).getNextStartedActivity()) != null;
        });
        assertEquals(ForgetPayPassActivity.class.getName(), started[0].getComponent().getClassName());
        ForgetPayPassActivity set = Robolectric.buildActivity(ForgetPayPassActivity.class, started[0]).setup().get();
        assertTrue(screenText(set).contains("设置支付密码"));
        waitFor(() -> ((TextView) set.findViewById(R.id.forget_pay_pass_mobile)).getText().toString().equals("13800000002"));
        click(set, R.id.forget_pay_pass_getCode);
        waitFor(() -> "验证码获取成功".equals(lastToast()));
        type(set, R.id.forget_pay_pass_code, backend.lastCode("13800000002"));
        type(set, R.id.forget_pay_pass_psw, "135790");
        type(set, R.id.forget_pay_pass_psw2, "135790");
        click(set, R.id.forget_pay_pass_bt);
        waitFor(set::isFinishing);
        assertEquals("设置成功", lastToast());
        payPassword("135790");
        waitFor(give::isFinishing);
        assertEquals("转赠成功", lastToast());
    }

    @Test
    public void exchangeRefusesOverBalanceAndUnderMinimum() {
        IntegralActivity integral = integral("13800000001");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        waitFor(() -> balance(change).length() > "可兑换积分：".length());
        type(change, R.id.integral_change_et, "5000");
        click(change, R.id.integral_change_bt);
        payPassword("666666");
        assertEquals("超过可兑换积分", lastToast());
        type(change, R.id.integral_change_et, "5");
        click(change, R.id.integral_change_bt);
        payPassword("666666");
        assertEquals("积分最低提现为10", lastToast());
    }

    @Test
    public void exchangeWithoutCardOpensBankCardScreen() {
        IntegralActivity integral = integral("13800000002");
        IntegralChangeActivity change = open(integral, integral.findViewById(R.id.my_task_item1), IntegralChangeActivity.class);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(change).getNextStartedActivity()) != null);
        assertEquals(BindingBankCardActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("请先绑定银行卡", lastToast());
    }

    @Test
    public void transferToUnknownMobileIsRefused() {
        IntegralActivity integral = integral("13800000001");
        IntegralGiveActivity give = open(integral, integral.findViewById(R.id.my_task_item2), IntegralGiveActivity.class);
        type(give, R.id.integral_give_mobile, "13900000000");
        type(give, R.id.integral_give_amount, "1");
        click(give, R.id.integral_give_bt);
        payPassword("666666");
        waitFor(() -> "该用户不存在".equals(lastToast()));
        assertFalse(give.isFinishing());
    }
}
