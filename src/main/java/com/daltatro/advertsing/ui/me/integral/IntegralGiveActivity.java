/*
 * Lets a user transfer points to another account identified by mobile number, confirmed with a
 * payment password. On start it registers for EventBus and asks the server whether a payment
 * password is set. Until that answer arrives the state is unknown, and the button simply opens the
 * password dialog. When the server says no password exists, the button sends the user to
 * ForgetPayPassActivity instead, and that screen's event 13 marks the password as set and reopens
 * the dialog here. The typed password goes to give, which posts the transfer and closes the screen
 * on success.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.entity.IntegralChangeInfoEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分转账:转给另一用户的手机号,用支付密码确认
 */
public class IntegralGiveActivity extends BaseActivity {
    @BindView(R.id.integral_give_mobile)
    EditText integralGiveMobile;
    @BindView(R.id.integral_give_amount)
    EditText integralGiveAmount;

    /**
     * Changed only by loadPayPasswordState, from the server's is_set_psw, and by event 13. Every
     * value except 0, including -1, leads straight to the password dialog.
     */
    private int hasPayPassword = -1;//是否设置交易密码    1设置   0未设置   -1未知(弹出密码框)

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_give;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration here is matched by unregistration in onDestroy, so event 13 reaches this
        // screen while it waits behind the set-password screen, and not after it is destroyed.
        EventBusHelper.register(this);
        titleBar.setTitleTxt("积分转账");
        titleBar.setTitleTxtColor(R.color.white);
        titleBar.setLeftDrawable(R.mipmap.btn_top_back_w);
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("转账记录");
        titleBar.setRightSideTxtColor(R.color.white);
        loadPayPasswordState();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage event) {
        // Only code 13 is handled. It means a password was just set, so the state is forced to 1
        // and the dialog opens without another tap on the button.
        if (event.getCode() == 13) {
            hasPayPassword = 1;
            showPayPasswordDialog();
        }
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(context, IntegralChangeRecordActivity.class);
        // The record screen receives type "2", the same type value this screen sends when loading
        // the password state.
        intent.putExtra("type", "2");
        jumpTo(intent);
    }

    @OnClick(R.id.integral_give_bt)
    public void onViewClicked(View view) {
        // Both fields are checked only for being blank after trimming. The mobile format and the
        // amount's range are left to the server.
        if (TextUtils.isEmpty(integralGiveMobile.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.please_input_cell_phone));
            return;
        }
        if (TextUtils.isEmpty(integralGiveAmount.getText().toString().trim())) {
            ToastUtils.show("请输入转账积分");
            return;
        }
        // 0 means the server reported no password, so the user is sent to set one with type "1".
        // The transfer is not retried automatically; event 13 later reopens the dialog.
        if (hasPayPassword == 0) {
            Intent intent = new Intent(context, ForgetPayPassActivity.class);
            intent.putExtra("type", "1");
            jumpTo(intent);
        } else {
            showPayPasswordDialog();
        }
    }

    private void showPayPasswordDialog() {
        // A new dialog is built on each call, and its listener forwards whatever is typed straight
        // to give without any local check.
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
        payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
            @Override
            public void onPasswordInput(String pwd) {
                give(pwd);
            }
        });
        payPasswordDialog.show();
    }

    /**
     * 转账提交
     */
    private void give(String psd) {
        showPleaseWait();
        HttpParams params = new HttpParams();
        // Mobile and amount are read again at submit time, so the values in the fields when the
        // password is entered are the ones sent.
        params.put("mobile", integralGiveMobile.getText().toString().trim());
        params.put("amount", integralGiveAmount.getText().toString().trim());
        params.put("psw", psd);
        // The request tag is this activity's hashCode, the same tag every request from this screen
        // uses.
        ApiClient.post(context, "https://www.service.example/api/points/give", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                // On success the progress dialog is dismissed and the server message is shown if a
                // body exists; the screen closes even when the body is null.
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // On error the screen stays open with its fields intact so the transfer can be
                // retried. A message is shown only when a body was parsed.
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    /**
     * 是否已设置交易密码:与兑换页相同的读取方式,type为"2"(转账,不需要银行卡)。
     * 返回之前状态未知,确认时弹出密码框
     */
    private void loadPayPasswordState() {
        HttpParams params = new HttpParams();
        params.put("type", "2");
        ApiClient.post(context, "https://www.service.example/api/points/getPutForwardMsg", context.hashCode(), params, new JsonCallback<ResponseBean<IntegralChangeInfoEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                // Only a non-null data object updates the state. A missing body or data leaves it
                // at -1, so the button keeps opening the password dialog.
                if (response.body() != null && response.body().data != null) {
                    hasPayPassword = response.body().data.getIs_set_psw();
                }
            }

            @Override
            public void onError(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                // A failed status request also leaves the state at -1; the transfer itself is not
                // blocked.
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }
}
