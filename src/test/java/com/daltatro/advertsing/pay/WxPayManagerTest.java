/*
 * Parses pay parameters from JSON with Gson, passes them to the WxPayManager singleton, then reads
 * the singleton's private payReq by reflection and checks the fields copied into it.
 */
package com.daltatro.advertsing.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daltatro.advertsing.entity.PayParamsEntity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** WxPayManager builds the PayReq and hands it to the WeChat SDK (no WeChat app here, so it is not sent). */
@RunWith(RobolectricTestRunner.class)
public class WxPayManagerTest {

    @Test
    public void payBuildsTheRequestForTheSdk() throws Exception {
        // pay takes an Activity, so a real one is built and set up under Robolectric.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The timestamp is a JSON number here, but PayReq.timeStamp is checked as the string
        // "1412000000", so pay must convert it.
        PayParamsEntity params = new Gson().fromJson("{\"appid\": \"wx0001\", \"partnerid\": \"1900000109\", "
                + "\"prepayid\": \"wx2014102720093955\", \"noncestr\": \"5K8264ILTKCH16CQ\", "
                + "\"timestamp\": 1412000000, \"sign\": \"C380BEC2BFD727A4\"}", PayParamsEntity.class);

        WxPayManager.getInstance().pay(activity, params);

        // payReq is private; the singleton keeps the last request it built, and reflection reads
        // it after pay returns.
        Field field = WxPayManager.class.getDeclaredField("payReq");
        field.setAccessible(true);
        PayReq req = (PayReq) field.get(WxPayManager.getInstance());
        assertEquals("wx0001", req.appId);
        assertEquals("wx2014102720093955", req.prepayId);
        // packageValue is fixed to "Sign=WXPay"; it does not come from the parsed parameters.
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("1412000000", req.timeStamp);
        // checkArgs is the SDK's own check of the request's fields.
        assertTrue(req.checkArgs());
    }
}
