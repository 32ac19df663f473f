/*
 * Sends a WeChat pay request through one lazily created shared manager. pay creates and registers
 * an IWXAPI, puts a fresh PayReq in a field, has buildPayReq fill it from the entity, then sends
 * it.
 */
package com.daltatro.advertsing.pay;

import android.app.Activity;

import com.daltatro.advertsing.entity.PayParamsEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付管理器
 */
public class WxPayManager {
    private static WxPayManager instance;
    private IWXAPI api;
    private PayReq payReq;

    private WxPayManager() {}

    public static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public void pay(Activity activity, PayParamsEntity entity) {
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WX_APP_ID");
        // Must come before buildPayReq, which writes into this field; on the first call it would
        // otherwise throw NullPointerException.
        payReq = new PayReq();

        buildPayReq(entity);
        api.sendReq(payReq);
    }

    private PayReq buildPayReq(PayParamsEntity entity) {
        payReq.appId = entity.getAppid();
        payReq.partnerId = entity.getPartnerid();
        payReq.prepayId = entity.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = entity.getNoncestr();
        // Concatenation yields a String whatever the timestamp's type, for example 12345 becomes
        // "12345".
        payReq.timeStamp = entity.getTimestamp() + "";
        payReq.sign = entity.getSign();

        return payReq;
    }
}
