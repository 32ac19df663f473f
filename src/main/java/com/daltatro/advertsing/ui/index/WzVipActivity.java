/*
 * Loads up to three membership plans from the server, lets the user pick one and walks the
 * purchase through several network steps. loadRechargeList fills the plan rows and canBuy. The buy
 * button opens PayActivity with request code 1, and a result code 2 from it calls addCharge.
 * addCharge stores chargeId, then either asks for the pay password or opens ForgetPayPassActivity,
 * and the password goes to payCharge. EventBus messages on the main thread carry the flow on: code
 * 2 confirms the charge, code 3 reports failure and code 13 asks for the password again. price,
 * rechargeId, payWay and chargeId are shared state: earlier steps write them and later requests
 * read them.
 */
package com.daltatro.advertsing.ui.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.PayHelper;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.SendTaskEntity;
import com.daltatro.advertsing.entity.VipInfoEntity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WzVipActivity extends BaseActivity {
    @BindView(R.id.wz_vip_bt)
    StateTextView wzVipBt;
    @BindView(R.id.wz_vip_img1)
    ImageView wzVipImg1;
    @BindView(R.id.wz_vip_title1)
    TextView wzVipTitle1;
    @BindView(R.id.wz_vip_price1)
    TextView wzVipPrice1;
    @BindView(R.id.wz_vip_item1)
    LinearLayout wzVipItem1;
    @BindView(R.id.wz_vip_img2)
    ImageView wzVipImg2;
    @BindView(R.id.wz_vip_title2)
    TextView wzVipTitle2;
    @BindView(R.id.wz_vip_price2)
    TextView wzVipPrice2;
    @BindView(R.id.wz_vip_item2)
    LinearLayout wzVipItem2;
    @BindView(R.id.wz_vip_img3)
    ImageView wzVipImg3;
    @BindView(R.id.wz_vip_title3)
    TextView wzVipTitle3;
    @BindView(R.id.wz_vip_price3)
    TextView wzVipPrice3;
    @BindView(R.id.wz_vip_item3)
    LinearLayout wzVipItem3;
    @BindView(R.id.wz_vip_time)
    TextView wzVipTime;
    /**
     * Index into vipItems of the chosen plan, set to 0, 1 or 2 only by the row clicks. It starts
     * at 0, so the first plan is bought if no row was tapped.
     */
    private int selectedIndex;
    /**
     * Plans from the last successful list load; stays null until that response arrives.
     */
    private List<VipInfoEntity.ItemBean> vipItems;
    /**
     * Copied from the chosen plan when the buy button is tapped, then sent by addCharge together
     * with rechargeId.
     */
    private String price;
    /**
     * Set from the addCharge response; payCharge and confirmCharge send it back, and the code-2
     * event only confirms once it is non-empty.
     */
    private String chargeId;
    private int rechargeId;
    /**
     * Taken from the "type" extra PayActivity returns; payCharge's success branch and every
     * password dialog's retry read it.
     */
    private String payWay;
    /**
     * Server's can_click value; only 1 lets the buy button start payment. It defaults to 0, so
     * before the list loads the button only shows the toast.
     */
    private int canBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wz_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy, so a destroyed activity stops
        // receiving payment events.
        EventBusHelper.register(this);
        setTitleText("星火会员");
        loadRechargeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage message) {
        // Codes not handled here (anything other than 2, 3 or 13) are ignored.
        switch (message.getCode()) {
            case 2:
                // TextUtils.isEmpty covers both null and "", so a success event that arrives
                // before addCharge has produced a charge id does nothing.
                if (!TextUtils.isEmpty(chargeId)) {
                    confirmCharge();
                }
                break;
            case 3:
                ToastUtils.show("支付失败");
                break;
            case 13:
                // Same dialog as in addCharge: the entered password goes to payCharge with the
                // stored payWay.
                PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                passwordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String password) {
                        payCharge(password, payWay);
                    }
                });
                passwordDialog.show();
                break;
        }
    }

    /**
     * Tells the server to confirm the charge named by chargeId. The activity closes after a
     * non-null success body, and after any error once the message is shown.
     */
    private void confirmCharge() {
        showPleaseWait();
        HttpParams httpParams = new HttpParams();
        httpParams.put("charge_id", chargeId);
        ApiClient.get(context, "https://www.server.example/api/member/confirm", context.hashCode(), httpParams, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                super.onSuccess(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show("购买成功 ");
                    // With a null success body the progress dialog is dismissed but the screen
                    // stays open.
                    closeActivity(context);
                }
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // Runs whether or not the error carried a body, so a failed confirm always leaves
                // the screen.
                closeActivity(context);
            }
        });
    }

    private void loadRechargeList() {
        // The loading state is cleared by dismissProgressDialog in both callbacks.
        showLoading();
        HttpParams httpParams = new HttpParams();
        ApiClient.get(context, "https://www.server.example/api/member/rechargeList", context.hashCode(), httpParams, new JsonCallback<ResponseBean<VipInfoEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<VipInfoEntity>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().data != null) {
                    VipInfoEntity entity = response.body().data;
                    // Read before the rows are filled, so the buy button's check reflects this
                    // response.
                    canBuy = entity.getCan_click();
                    String overTime = entity.getOver_time();
                    // An empty over_time shows the bare label; otherwise it is added in
                    // parentheses after the label.
                    if (overTime.equals("")) {
                        wzVipTime.setText("VIP会员");
                    } else {
                        wzVipTime.setText("VIP会员(" + overTime + ")");
                    }
                    vipItems = entity.getItem();
                    // Only indexes 0 to 2 map to a row, so plans past the third stay in vipItems
                    // but are never shown. Each shown row is made visible and its price gets a "¥"
                    // prefix, so a price of "30" reads "¥30".
                    for (int i = 0; i < vipItems.size(); i++) {
                        VipInfoEntity.ItemBean bean = vipItems.get(i);
                        if (i == 0) {
                            wzVipItem1.setVisibility(View.VISIBLE);
                            wzVipTitle1.setText(bean.getTitle());
                            wzVipPrice1.setText("¥" + bean.getPrice());
                        } else if (i == 1) {
                            wzVipItem2.setVisibility(View.VISIBLE);
                            wzVipTitle2.setText(bean.getTitle());
                            wzVipPrice2.setText("¥" + bean.getPrice());
                        } else if (i == 2) {
                            wzVipItem3.setVisibility(View.VISIBLE);
                            wzVipTitle3.setText(bean.getTitle());
                            wzVipPrice3.setText("¥" + bean.getPrice());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<VipInfoEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    /**
     * One handler serves the buy button and the three plan rows, told apart by view id.
     */
    @OnClick({R.id.wz_vip_bt, R.id.wz_vip_item1, R.id.wz_vip_item2, R.id.wz_vip_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wz_vip_bt:
                if (canBuy == 1) {
                    // Uses the plan at selectedIndex, so price and rechargeId are fixed here, just
                    // before payment starts.
                    VipInfoEntity.ItemBean bean = vipItems.get(selectedIndex);
                    price = bean.getPrice();
                    rechargeId = bean.getRecharge_id();
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("money", price);
                    // Request code 1 routes PayActivity's answer to the else branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.show("已经是会员，无需再加入");
                }
                break;
            case R.id.wz_vip_item1:
                selectedIndex = 0;
                // Exactly one of the three images shows the selected mark; the other two are
                // reset.
                wzVipImg1.setImageResource(R.mipmap.img_yes);
                wzVipImg2.setImageResource(R.mipmap.img_no);
                wzVipImg3.setImageResource(R.mipmap.img_no);
                break;
            case R.id.wz_vip_item2:
                selectedIndex = 1;
                wzVipImg1.setImageResource(R.mipmap.img_no);
                wzVipImg2.setImageResource(R.mipmap.img_yes);
                wzVipImg3.setImageResource(R.mipmap.img_no);
                break;
            case R.id.wz_vip_item3:
                selectedIndex = 2;
                wzVipImg1.setImageResource(R.mipmap.img_no);
                wzVipImg2.setImageResource(R.mipmap.img_no);
                wzVipImg3.setImageResource(R.mipmap.img_yes);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code other than 1 is read as a payment control's answer, with "pay_result"
        // holding success, fail or cancel.
        if (requestCode != 1) {
            if (data == null) {
                return;
            }
            /*
             * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
	         */
            String payResult = data.getExtras().getString("pay_result");
            String msg = "";
            // The match ignores case. A value that is none of the three leaves msg empty, and the
            // dialog still opens.
            if (payResult.equalsIgnoreCase("success")) {
                // 结果数据只做解析，不在客户端验签
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                    } catch (JSONException e) {
                    }
                }
                msg = "支付成功！";
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (payResult.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        } else {
            // Only result code 2 starts a charge; any other result from PayActivity is ignored.
            if (resultCode == 2) {
                // payWay has to be stored before addCharge, because that request and the later
                // payCharge both read it.
                payWay = data.getStringExtra("type");
                // The wait dialog is shown here, since addCharge shows none itself; its callbacks
                // dismiss it.
                showPleaseWait();
                addCharge();
            }
        }
    }

    /**
     * Creates a charge on the server for the chosen plan and payment way. Nothing happens on a
     * success with no data; an error shows the server message.
     */
    private void addCharge() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("recharge_id", rechargeId);
        httpParams.put("price", price);
        httpParams.put("pay_way", payWay);
        ApiClient.post(context, "https://www.server.example/api/member/addCharge", context.hashCode(), httpParams, new JsonCallback<ResponseBean<SendTaskEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SendTaskEntity>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().data != null) {
                    SendTaskEntity entity = response.body().data;
                    // Stored before branching, so the password path and any later confirm event
                    // use this charge.
                    chargeId = entity.getCharge_id();
                    // is_set_psw of 1 means a pay password exists and is asked for now. Any other
                    // value opens ForgetPayPassActivity with type "1" instead.
                    if (entity.getIs_set_psw() == 1) {
                        PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                        passwordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                            @Override
                            public void onPasswordInput(String password) {
                                payCharge(password, payWay);
                            }
                        });
                        passwordDialog.show();
                    } else {
                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        jumpTo(intent);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<SendTaskEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    /**
     * Pays the charge named by chargeId with the given password. Success branches on the payWay
     * field, not on way; every caller here passes payWay, so the two match.
     */
    private void payCharge(String password, String way) {
        showPleaseWait();
        HttpParams httpParams = new HttpParams();
        httpParams.put("charge_id", chargeId);
        httpParams.put("pay_way", way);
        httpParams.put("psw", password);
        ApiClient.post(context, "https://www.server.example/api/member/chargePay", context.hashCode(), httpParams, new JsonCallback<ResponseBean<SendTaskEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SendTaskEntity>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().data != null) {
                    SendTaskEntity entity = response.body().data;
                    // Way "3" finishes the purchase right away, way "2" hands the server's sign to
                    // PayHelper, and any other way only shows a toast.
                    if (payWay.equals("3")) {
                        ToastUtils.show("购买成功");
                        finish();
                    } else if (payWay.equals("2")) {
                        // A null sign is passed on as an empty string.
                        PayHelper.getInstance().pay((Activity) context, entity.getSign() == null ? "" : entity.getSign());
                    } else {
                        ToastUtils.show("暂未开放 ");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<SendTaskEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // After any error, a new password dialog opens so the user can try again with the
                // same charge.
                PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                passwordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String password) {
                        payCharge(password, payWay);
                    }
                });
                passwordDialog.show();
            }
        });
    }
}
