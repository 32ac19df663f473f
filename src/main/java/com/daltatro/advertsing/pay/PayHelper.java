/*
 * Lazily created singleton that hands a signed order string to BillingStandIn.pay. It turns the
 * boolean result into an EventBus message, code 2 for true and 3 for false, so payment screens
 * learn the outcome by subscribing rather than from a return value.
 */
package com.daltatro.advertsing.pay;

import android.app.Activity;

import com.billing.standin.BillingStandIn;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;

/**
 * 支付助手:把签名后的订单交给支付,结果以事件2(支付成功)或3(支付失败)通知
 */
public class PayHelper {
    private static PayHelper instance;

    private PayHelper() {}

    /**
     * getInstance is not synchronized. The instance holds no state, so a duplicate created by
     * concurrent first calls would behave the same.
     */
    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, String sign) {
        if (BillingStandIn.pay(activity, sign)) {
            // The event is posted synchronously after pay returns, so subscribers only hear about
            // the payment once BillingStandIn.pay has come back.
            EventBusHelper.post(new EventMessage(2));
        } else {
            EventBusHelper.post(new EventMessage(3));
        }
    }
}
