/*
 * Lets the user bind a bank card by collecting holder name, card number, bank, mobile number and
 * an SMS code, then posting them in one request. On open, initData fetches any card already bound
 * to prefill the form and, at the same time, the list of selectable banks that the bank picker
 * needs. Tapping the get-code view sends a code to the entered number and swaps the view for a
 * 60-second countdown, whose end listener swaps it back. Submitting checks all five inputs before
 * posting; on success it posts an event and closes the screen.
 */
package com.daltatro.advertsing.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.BankPickerDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.BankEntity;
import com.daltatro.advertsing.entity.BankListEntity;
import com.daltatro.advertsing.entity.TeamEntity;

public class BindingBankCardActivity extends BaseActivity {


    /**
     * The four edit texts hold, in order, holder name, card number, mobile number and verification
     * code, as bindBankCard reads them.
     */
    @BindView(R.id.binding_bank_card_et1)
    EditText bindingBankCardEt1;
    @BindView(R.id.binding_bank_card_et2)
    EditText bindingBankCardEt2;
    /**
     * Shows the chosen bank name, filled by the picker or the prefill and read back as the
     * bank_name parameter.
     */
    @BindView(R.id.binding_bank_card_bank)
    TextView bindingBankCardBank;
    @BindView(R.id.binding_bank_card_choose_band)
    LinearLayout bindingBankCardChooseBand;
    @BindView(R.id.binding_bank_card_et3)
    EditText bindingBankCardEt3;
    @BindView(R.id.binding_bank_card_et4)
    EditText bindingBankCardEt4;
    @BindView(R.id.binding_bank_card_getCode)
    TextView bindingBankCardGetCode;
    @BindView(R.id.binding_bank_card_bt)
    StateTextView bindingBankCardBt;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    /**
     * Number the last code was requested for. Submission reads the mobile field again rather than
     * this value.
     */
    private String phone;
    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, so the get-code view stays hidden for
     * 60 seconds.
     */
    private long countdownMillis = 60 * 1000;
    /**
     * Selectable banks. This stays null until loadBankList succeeds, and while it is null the bank
     * picker does not open.
     */
    private BankListEntity bankList;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("绑定银行卡");
        // When the countdown finishes, the get-code view becomes tappable again; sendCode performs
        // the opposite swap.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                bindingBankCardGetCode.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        });
        // Both requests start together. One fills the form and the other sets bankList, so the
        // order in which they finish does not matter.
        loadBoundCard();
        loadBankList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_bank_card;
    }

    @OnClick({R.id.binding_bank_card_bt, R.id.binding_bank_card_getCode, R.id.binding_bank_card_choose_band})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_bank_card_bt://提交
                bindBankCard();
                break;
            case R.id.binding_bank_card_getCode://获取验证码
                // The entered number is kept in phone and passed to sendCode; an empty field only
                // produces a toast.
                phone = bindingBankCardEt3.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.please_input_cell_phone));
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.binding_bank_card_choose_band://选择银行
                // Taps made before the bank list has loaded are ignored.
                if (bankList != null) {
                    BankPickerDialog dialog = new BankPickerDialog(this);
                    dialog.setBankSelectListener(new BankPickerDialog.BankSelectListener() {
                        @Override
                        public void onBankSelected(int bankIndex) {
                            // The picker reports a position, which is looked up in the same list
                            // passed to setData, so index and name stay aligned.
                            String bankName = bankList.getBank().get(bankIndex);
                            bindingBankCardBank.setText(bankName);
                        }
                    });
                    dialog.setData(bankList);
                    dialog.show();
                }
                break;
        }
    }

    //post绑定银行卡
    private void bindBankCard() {
        // Fields are checked in form order, and the first empty one stops submission with its own
        // toast. For example, a filled name with an empty card number shows only the card-number
        // prompt. Values are trimmed, so input made only of spaces counts as empty.
        String bankCardHoldUsername = bindingBankCardEt1.getText().toString().trim();
        if (TextUtils.isEmpty(bankCardHoldUsername)) {
            ToastUtils.show("请填写持卡人姓名");
            return;
        }
        String bankAccount = bindingBankCardEt2.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.show("请填写银行卡卡号");
            return;
        }
        String bankName = bindingBankCardBank.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show("请选择银行");
            return;
        }
        String mobile = bindingBankCardEt3.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.please_input_cell_phone));
            return;
        }
        String code = bindingBankCardEt4.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Both callbacks dismiss this dialog.
        showMessageDialog("上传中...");
        HttpParams params = new HttpParams();
        params.put("bank_card_hold_username", bankCardHoldUsername);
        params.put("bank_card_account", bankAccount);
        params.put("bank_name", bankName);
        params.put("code", code);
        params.put("mobile", mobile);
        ApiClient.post(context, "https://www.app-server.example/api/personal/bindBank", context.hashCode(), params, new JsonCallback<ResponseBean<TeamEntity>>() {

            @Override
            public void onSuccess(Response<ResponseBean<TeamEntity>> response) {
                dismissProgressDialog();
                // The screen closes only when data is present; a success without data dismisses
                // the dialog but leaves the form open with no toast.
                if (response.body() != null && response.body().data != null) {
                    ToastUtils.show(response.body().msg);
                    EventBusHelper.post(new EventMessage(14));
                    closeActivity(context);
                }
            }

            @Override
            public void onError(Response<ResponseBean<TeamEntity>> response) {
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
        params.put("type", "bank");
        params.put("account", phone);
        ApiClient.post(context, "https://www.app-server.example/api/code/sendCode", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {

            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                dismissProgressDialog();
                ToastUtils.show("验证码获取成功");
                // Hiding the get-code view while the countdown runs blocks repeat requests until
                // onEnd restores it.
                bindingBankCardGetCode.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(countdownMillis);

            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    //获取已绑定的银行卡信息
    private void loadBoundCard() {
        showPleaseWait();
        HttpParams params = new HttpParams();
        ApiClient.get(context, "https://www.app-server.example/api/personal/bankMsg", context.hashCode(), params, new JsonCallback<ResponseBean<BankEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BankEntity>> response) {
                dismissProgressDialog();
                // With no bound card (null data) the form is left as it is; otherwise the returned
                // values overwrite anything typed in the meantime.
                if (response.body() != null && response.body().data != null) {
                    BankEntity data = response.body().data;
                    bindingBankCardEt1.setText(data.getBank_card_hold_username());
                    bindingBankCardEt2.setText(data.getBank_card_account());
                    bindingBankCardEt3.setText(data.getMobile());
                    bindingBankCardBank.setText(data.getBank_name());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BankEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    //获取可选银行列表
    private void loadBankList() {
        HttpParams params = new HttpParams();
        ApiClient.get(context, "https://www.app-server.example/api/personal/bankList", context.hashCode(), params, new JsonCallback<ResponseBean<BankListEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BankListEntity>> response) {
                // An error only shows a toast, and bankList then stays null, so the picker will
                // not open for the rest of this visit.
                if (response.body() != null && response.body().data != null) {
                    bankList = response.body().data;
                }
            }

            @Override
            public void onError(Response<ResponseBean<BankListEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }

            }
        });
    }

}
