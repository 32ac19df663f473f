/*
 * Fills and submits the bind-bank-card form reached from the Me tab, for an account with no card.
 * openForm waits until the screen has put the account's mobile into its field. The tests then
 * drive the bank picker dialog, the SMS code button with its 60-second countdown on the main
 * looper's clock, and the field checks. An EventBus subscriber registered before submitting
 * records the event codes the screen posts.
 */
package com.daltatro.advertsing.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.commonlibrary.utils.event.EventMessage;
import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.BankPickerDialog;
import com.daltatro.advertsing.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Binding a bank card from Me > 绑定银行卡, as user 2 (no card yet). */
public class BankCardJobTest extends AppTestBase {

    /**
     * Subscriber that collects the code of every EventMessage posted on the default bus, in order.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    /**
     * Waiting for a non-empty mobile field means the user data has loaded before any test types.
     */
    private BindingBankCardActivity openForm() {
        logIn("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nav_item_me);
        BindingBankCardActivity form = open(main, main.findViewById(R.id.me_bdyhk), BindingBankCardActivity.class);
        waitFor(() -> text(form, R.id.binding_bank_card_et3).length() > 0);
        return form;
    }

    @Test
    public void bindsCardWithPickedBankAndSmsCode() {
        BindingBankCardActivity form = openForm();
        assertEquals("13800000002", text(form, R.id.binding_bank_card_et3));
        assertEquals("", text(form, R.id.binding_bank_card_bank));

        // The tap is repeated inside the wait until the latest dialog is the bank picker, so a tap
        // made before the bank list is ready is simply tried again.
        waitFor(() -> {
            tap(form, R.id.binding_bank_card_choose_band);
            return ShadowDialog.getLatestDialog() instanceof BankPickerDialog;
        });
        BankPickerDialog picker = (BankPickerDialog) ShadowDialog.getLatestDialog();
        // The list has no size inside the dialog, so it is measured and laid out at 480 × 800 to
        // create the children the click below needs.
        RecyclerView banks = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        banks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        banks.layout(0, 0, 480, 800);
        assertEquals(6, banks.getAdapter().getItemCount());
        // Clicking child 1 picks the second of six banks, and its name is copied into the form's
        // bank field.
        banks.getChildAt(1).performClick();
        assertEquals("中国建设银行", text(form, R.id.binding_bank_card_bank));

        // A successful code request hides the button and starts the countdown at 60s.
        tap(form, R.id.binding_bank_card_getCode);
        waitFor(() -> "验证码获取成功".equals(lastToast()));
        assertEquals(View.GONE, form.findViewById(R.id.binding_bank_card_getCode).getVisibility());
        assertEquals("60s", text(form, R.id.countdownView));
        // 59 one-second steps leave the button hidden. The 60th step brings it back.
        for (int second = 1; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, form.findViewById(R.id.binding_bank_card_getCode).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, form.findViewById(R.id.binding_bank_card_getCode).getVisibility());

        // Registered before submitting, so the event posted on a successful bind is caught. The
        // test checks that code 14 is among them.
        Events events = new Events();
        EventBus.getDefault().register(events);
        type(form, R.id.binding_bank_card_et1, "王五");
        type(form, R.id.binding_bank_card_et2, "6228480000000002");
        type(form, R.id.binding_bank_card_et4, backend.lastCode("13800000002"));
        tap(form, R.id.binding_bank_card_bt);
        waitFor(form::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertTrue(events.codes.contains(14));
    }

    @Test
    public void formChecksFieldsInOrder() {
        BindingBankCardActivity form = openForm();
        int[] ids = {R.id.binding_bank_card_et1, R.id.binding_bank_card_et2, R.id.binding_bank_card_bank,
                R.id.binding_bank_card_et3, R.id.binding_bank_card_et4};
        String[] values = {"王五", "6228480000000002", "中国银行", "13800000002", "000000"};
        String[] toasts = {"请填写持卡人姓名", "请填写银行卡卡号", "请选择银行", "请输入手机号", "请输入验证码"};
        // All five fields are cleared first. Each tap then shows the toast for the first field
        // still empty, and the loop fills that field next, so each toast shows up only after the
        // fields before it are filled.
        for (int id : ids) {
            type(form, id, "");
        }
        for (int i = 0; i < ids.length; i++) {
            tap(form, R.id.binding_bank_card_bt);
            assertEquals(toasts[i], lastToast());
            type(form, ids[i], values[i]);
        }
        // With every field filled, clearing only the mobile makes the code button refuse with the
        // mobile toast.
        type(form, R.id.binding_bank_card_et3, "");
        tap(form, R.id.binding_bank_card_getCode);
        assertEquals("请输入手机号", lastToast());
    }
}
