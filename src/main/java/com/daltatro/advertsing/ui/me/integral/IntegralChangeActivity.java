/*
 * Lets the user exchange points for a withdrawal to a bound bank card. On start it registers for
 * EventBus events and calls loadExchangeInfo, which fills minWithdraw, balance, hasPayPassword and
 * the card labels. The submit button then either opens a PayPasswordDialog, whose entered password
 * goes to withdraw, or sends the user to ForgetPayPassActivity to set a password. withdraw checks
 * the typed amount against the stored balance and minimum before posting. The register in initData
 * is matched by the unregister in onDestroy.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.TitleBarLayout;
import com.commonlibrary.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.IntegralChangeInfoEntity;
import com.daltatro.advertsing.ui.me.BindingBankCardActivity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换积分
 */
public class IntegralChangeActivity extends BaseActivity {
    @BindView(R.id.integral_change_et)
    EditText integralChangeEt;
    @BindView(R.id.integral_change_name)
    TextView integralChangeName;
    @BindView(R.id.integral_change_card)
    TextView integralChangeCard;
    @BindView(R.id.integral_change_band)
    TextView integralChangeBand;
    @BindView(R.id.integral_change_choose_band)
    LinearLayout integralChangeChooseBand;
    @BindView(R.id.integral_change_bt)
    StateTextView integralChangeBt;
    @BindView(R.id.integral_change_balance)
    TextView integralChangeBalance;

    /**
     * Minimum exchange amount as the server's string; it is set only by loadExchangeInfo and
     * parsed in withdraw.
     */
    private String minWithdraw;
    /**
     * Available points as a string. It stays null until loadExchangeInfo succeeds, which keeps the
     * submit button inert, and it is refreshed after each successful withdraw.
     */
    private String balance;
    /**
     * Also set to 1 by event code 13, without reloading from the server.
     */
    private int hasPayPassword;//是否设置交易密码    1设置   0未设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_change;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.register(this);
        titleBar.setTitleTxt("积分兑换");
        titleBar.setTitleTxtColor(R.color.white);
        titleBar.setLeftDrawable(R.mipmap.btn_top_back_w);
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        // The right-side text action opens the record screen through onRightClick.
        setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("兑换记录");
        titleBar.setRightSideTxtColor(R.color.white);
        loadExchangeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the dialog and the reload here can touch views
     * directly. Code 13 marks the password as set and opens the password dialog at once; code 14
     * reloads the exchange info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage event) {
        switch (event.getCode()) {
            case 13:
                hasPayPassword = 1;
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String pwd) {
                        withdraw(pwd);
                    }
                });
                payPasswordDialog.show();
                break;
            case 14:
                loadExchangeInfo();
                break;
        }
    }

    @Override
    public void onRightClick() {
        // The type extra "1" makes IntegralChangeRecordActivity show exchange records and query
        // the exchange-record endpoint.
        Intent intent = new Intent(context, IntegralChangeRecordActivity.class);
        intent.putExtra("type", "1");
        jumpTo(intent);
    }

    @OnClick({R.id.integral_change_choose_band, R.id.integral_change_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral_change_choose_band:
                break;
            case R.id.integral_change_bt:
                // A null balance means the info request has not succeeded yet, so the click is
                // ignored.
                if (balance != null) {
                    if (hasPayPassword == 1) {
                        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                        payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                            @Override
                            public void onPasswordInput(String pwd) {
                                withdraw(pwd);
                            }
                        });
                        payPasswordDialog.show();
                    } else {
                        // With no pay password set, the user is sent to ForgetPayPassActivity with
                        // type "1" before any exchange can be attempted.
                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        jumpTo(intent);
                    }
                }
                break;
        }
    }

    /**
     * 兑换提交
     */
    private void withdraw(String psd) {
        // The trimmed text is sent to the server exactly as typed; the float parses below only
        // drive the range checks.
        String inputMoney = integralChangeEt.getText().toString().trim();
        try {
            // An empty or non-numeric amount, or a minWithdraw that is still null, throws in these
            // parses and is caught below as the "enter points" toast.
            float input = Float.parseFloat(inputMoney);
            float currentBalance = Float.parseFloat(balance);
            float minAmount = Float.parseFloat(minWithdraw);
            // Example: with balance "500" and minimum "100", amounts from 100 to 500 pass. 600
            // shows the over-balance toast and 50 shows the minimum toast, and neither sends a
            // request.
            if (input > currentBalance) {
                ToastUtils.show("超过可兑换积分");
                return;
            } else if (input < minAmount) {
                ToastUtils.show("积分最低提现为" + minWithdraw);
                return;
            }
            // The wait dialog is dismissed in both callbacks, so the request must always end in
            // one of them.
            showPleaseWait();
            HttpParams params = new HttpParams();
            params.put("amount", inputMoney);
            params.put("psw", psd);
            ApiClient.post(context, "https://www.service.example/api/points/putforward", context.hashCode(), params, new JsonCallback<ResponseBean<IntegralChangeInfoEntity>>() {
                @Override
                public void onSuccess(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                    dismissProgressDialog();
                    if (response.body() != null && response.body().data != null) {
                        ToastUtils.show(response.body().msg);
                        IntegralChangeInfoEntity data = response.body().data;
                        IntegralChangeInfoEntity.BankBean bank = data.getBank();
                        // The response replaces balance and the card labels, so the next exchange
                        // is checked against the new balance. minWithdraw and hasPayPassword keep
                        // their loaded values.
                        balance = data.getBalance();
                        integralChangeBand.setText(bank.getBank_name());
                        integralChangeName.setText(bank.getBank_card_hold_username());
                        integralChangeCard.setText(bank.getBank_card_account());
                        integralChangeBalance.setText("可兑换积分：" + balance);
                    }
                }

                @Override
                public void onError(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    if (response.body() != null) {
                        ToastUtils.show(response.body().msg);
                    }
                    // After a failed request the password dialog reopens, so the user can retry
                    // the same amount without pressing submit again.
                    PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                    payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                        @Override
                        public void onPasswordInput(String pwd) {
                            withdraw(pwd);
                        }
                    });
                    payPasswordDialog.show();
                }
            });
        } catch (Exception e) {
            ToastUtils.show("请输入兑换积分");
        }

    }

    /**
     * 接口获得绑定信息
     */
    private void loadExchangeInfo() {
        showPleaseWait();
        HttpParams params = new HttpParams();
        // Sends type "1", the same value this screen passes to the record screen.
        params.put("type", "1");
        ApiClient.post(context, "https://www.service.example/api/points/getPutForwardMsg", context.hashCode(), params, new JsonCallback<ResponseBean<IntegralChangeInfoEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().data != null) {
                    // When status is 10001 and a data body is present, BindingBankCardActivity
                    // opens instead of the fields being filled. balance therefore stays null and
                    // submit stays inert.
                    if (response.body().status == 10001) {
                        navigateTo(BindingBankCardActivity.class);
                    } else {
                        IntegralChangeInfoEntity data = response.body().data;
                        IntegralChangeInfoEntity.BankBean bank = data.getBank();
                        minWithdraw = data.getMin_putforward();
                        balance = data.getBalance();
                        hasPayPassword = data.getIs_set_psw();
                        integralChangeBand.setText(bank.getBank_name());
                        integralChangeName.setText(bank.getBank_card_hold_username());
                        integralChangeCard.setText(bank.getBank_card_account());
                        integralChangeBalance.setText("可兑换积分：" + balance);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<IntegralChangeInfoEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                    // On the error path the same status also opens BindingBankCardActivity, after
                    // the server message is toasted.
                    if (response.body().status == 10001) {
                        navigateTo(BindingBankCardActivity.class);
                    }
                }
            }
        });
    }
}
