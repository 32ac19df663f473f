/*
 * Sets a payment password in two server calls. sendCode requests a verification code of type "pay"
 * for the typed number, then submit sends the code, password and mobile to setPayPass. Once a code
 * is sent, the get-code text is hidden behind a countdown, and the countdown's end listener swaps
 * them back, so another code can be requested only after countdownMillis. A successful submit
 * posts event code 13 and then finishes.
 */
package com.daltatro.advertsing.ui.me.paypass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;

/**
 * 设置支付密码(extra type "1"):向用户填写的手机号发送验证码,再输入两次密码。成功后发送事件13,
 * 等待中的页面重新弹出密码框,本页关闭
 */
public class ForgetPayPassActivity extends BaseActivity {
    @BindView(R.id.forget_pay_pass_mobile)
    EditText forgetPayPassMobile;
    @BindView(R.id.forget_pay_pass_code)
    EditText forgetPayPassCode;
    @BindView(R.id.forget_pay_pass_getCode)
    TextView forgetPayPassGetCode;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.forget_pay_pass_psw)
    EditText forgetPayPassPsw;
    @BindView(R.id.forget_pay_pass_psw2)
    EditText forgetPayPassPsw2;

    /**
     * Resend lock for the verification code: 60 s.
     */
    private long countdownMillis = 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("设置支付密码");
        // The end listener is set once, before any countdown can start, so every countdown ends by
        // restoring the get-code text.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                forgetPayPassGetCode.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.forget_pay_pass_getCode, R.id.forget_pay_pass_bt})
    public void onViewClicked(View view) {
        // Both views share one handler and are told apart by view id, so any new clickable view
        // also needs a case here.
        switch (view.getId()) {
            case R.id.forget_pay_pass_getCode://获取验证码
                // The number is read when the code is requested. submit reads the field again, so
                // editing it afterwards sends a different mobile with that code.
                String phone = forgetPayPassMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.please_input_cell_phone));
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.forget_pay_pass_bt://提交
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order (mobile, code, password, then matching) and stop at the first
        // failure, so only one toast is shown at a time.
        String mobile = forgetPayPassMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.please_input_cell_phone));
            return;
        }
        String code = forgetPayPassCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String password = forgetPayPassPsw.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入支付密码");
            return;
        }
        // Both entries are trimmed before comparing, so surrounding spaces never make them differ,
        // and the trimmed password is what gets sent.
        if (!password.equals(forgetPayPassPsw2.getText().toString().trim())) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("code", code);
        params.put("pay_password", password);
        params.put("mobile", mobile);
        ApiClient.post(context, "https://www.server.example/api/personal/setPayPass", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // Posted even when the body is null. Event 13 is the only signal a waiting screen
                // gets, since this screen sets no activity result.
                EventBusHelper.post(new EventMessage(13));
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // On error the screen stays open with every entry intact, so the user can correct
                // and resubmit.
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    //获取验证码
    private void sendCode(String phone) {
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("type", "pay");
        params.put("account", phone);
        ApiClient.post(context, "https://www.server.example/api/code/sendCode", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                dismissProgressDialog();
                // On success the get-code text is hidden and the countdown runs, so a new code
                // cannot be requested until it ends.
                ToastUtils.show("验证码获取成功");
                forgetPayPassGetCode.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(countdownMillis);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // On error the get-code text stays visible, so the code can be requested again at
                // once.
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }
}
