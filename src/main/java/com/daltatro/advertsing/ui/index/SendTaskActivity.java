/*
 * Lets a user compose an advertising task with images, a unit price and a count, and then pay for
 * it. On start it fetches the minimum price and count from the server. Submitting checks the
 * fields against those minimums and opens PayActivity with the total. That screen's result starts
 * a chain of requests: an optional image upload, task creation that yields a charge id, then
 * payment with a password typed into a dialog. Fields such as title, price, payWay and chargeId
 * carry state between these asynchronous steps, and EventBus messages resume or report the
 * payment.
 */
package com.daltatro.advertsing.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.TitleBarLayout;
import com.commonlibrary.widget.state_view.StateTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.SendTaskAdapter;
import com.daltatro.advertsing.dialog.PayPasswordDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.AppUtils;
import com.daltatro.advertsing.pay.PayHelper;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.FileEntity;
import com.daltatro.advertsing.entity.SendSetEntity;
import com.daltatro.advertsing.entity.SendTaskEntity;
import com.daltatro.advertsing.ui.me.paypass.ForgetPayPassActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendTaskActivity extends BaseActivity {
    @BindView(R.id.send_task_title)
    EditText sendTaskTitle;
    @BindView(R.id.send_task_content)
    EditText sendTaskContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.send_task_price)
    EditText sendTaskPrice;
    @BindView(R.id.send_task_num)
    EditText sendTaskNum;
    @BindView(R.id.send_task_total_price)
    TextView sendTaskTotalPrice;
    @BindView(R.id.send_task_bt)
    StateTextView sendTaskBt;
    /**
     * Backs the image grid. initData and each picker result put an empty string at the end as the
     * add tile, so real paths sit before it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private SendTaskAdapter adapter;
    /**
     * The picker result, handed back to the picker as the current selection and trimmed at the
     * same index as the grid on remove.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Null until loadTaskConfig succeeds. While minPrice is null, onViewClicked does nothing.
     */
    private String minPrice;
    private String minNum;
    /**
     * Snapshot of the form taken in onViewClicked and read again by sendTask after the pay screen
     * returns.
     */
    private String title;
    private String content;
    private String num;
    private String price;
    private String totalPrice;
    /**
     * Server paths of the uploaded images, later joined into the thumb parameter.
     */
    private List<String> thumbUrls;
    /**
     * The type extra returned by PayActivity. It decides which branch payTask takes on success.
     */
    private String payWay;
    /**
     * Set by a successful sendTask and sent with both payTask and confirmCharge.
     */
    private String chargeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_task;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onMainThread receives events only
        // while this screen exists.
        EventBusHelper.register(this);
        titleLine.setVisibility(View.VISIBLE);
        setTitleText("发布广告");
        setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("我的广告");

        // Seeds the placeholder add tile before the adapter receives the list.
        imagePaths.add("");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SendTaskAdapter(R.layout.item_send_task, imagePaths);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_cancel_order_item:
                        // Only the last tile, the placeholder, opens the picker. Taps on image
                        // tiles do nothing here.
                        if (imagePaths.size() - 1 == position) {
//                            设置选中的图片
                            AppUtils.selectPictures(SendTaskActivity.this, 2, selectedMedia);
                        }
                        break;
                    case R.id.item_cancel_order_remove:
                        // Removes from the picker selection and the grid at the same index,
                        // keeping both lists aligned.
                        selectedMedia.remove(position);
                        SendTaskActivity.this.adapter.remove(position);
                        break;
                }
            }
        });
        sendTaskPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pricestr = s.toString();
                String numstr = sendTaskNum.getText().toString().trim();
                try {
                    // Recomputes the total on every price edit using BigDecimal, so decimals stay
                    // exact: price 2.5 and count 4 give 10.0. An empty or non-numeric side throws,
                    // and the catch leaves the previous total showing.
                    sendTaskTotalPrice.setText(new BigDecimal(pricestr).multiply(new BigDecimal(numstr)).toPlainString());
                } catch (Exception e) {

                }
            }
        });
        sendTaskNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numstr = s.toString();
                String pricestr = sendTaskPrice.getText().toString().trim();
                try {
                    // Same computation triggered from the count field, so the total follows
                    // whichever field changed last.
                    sendTaskTotalPrice.setText(new BigDecimal(pricestr).multiply(new BigDecimal(numstr)).toPlainString());
                } catch (Exception e) {

                }
            }
        });
        // Until this request returns, the submit button does nothing because minPrice is still
        // null.
        loadTaskConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage msg) {
        // Code 2 confirms the charge only if sendTask has stored a chargeId. Code 13 asks for the
        // password again and pays with the stored payWay.
        switch (msg.getCode()) {
            case 2:
                if (!TextUtils.isEmpty(chargeId))//查询订单状态
                    confirmCharge();
                break;
            case 3:
                ToastUtils.show("支付失败");
                break;
            case 13:
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String password) {
                        payTask(password, payWay);
                    }
                });
                payPasswordDialog.show();
                break;
        }
    }

    //确认支付订单
    private void confirmCharge() {
        // Confirms the charge with the server. Success and any error both close the screen.
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("charge_id", chargeId);
        ApiClient.get(context, "https://www.adtask.example/api/member/confirm", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                super.onSuccess(response);
                dismissProgressDialog();
                // A null body returns early, leaving the screen open with the progress dialog
                // already gone.
                if (response.body() == null)
                    return;
                ToastUtils.show("订单支付成功");
                closeActivity(context);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
                closeActivity(context);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from PayActivity. A resultCode of 2 carries the chosen pay way and starts the
            // submit chain under one progress dialog, which the last request in the chain
            // dismisses.
            case 1:
                if (resultCode == 2) {
                    payWay = data.getStringExtra("type");
                    showPleaseWait();
                    // A size above 1 means at least one real image besides the placeholder.
                    // Otherwise the task is sent directly with an empty thumb.
                    if (imagePaths.size() > 1)
                        uploadImages();
                    else
                        sendTask();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // A null or empty pick returns early and keeps the current grid.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia == null || selectedMedia.size() < 1) {
                        return;
                    }
                    // Rebuilds the grid from the compressed paths, replacing rather than
                    // appending, then restores the trailing placeholder.
                    imagePaths.clear();
                    for (LocalMedia media : selectedMedia) {
                        String path = media.getCompressPath();
                        imagePaths.add(path);
                    }
                    imagePaths.add("");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRightClick() {
        navigateTo(MyAdvertisingListActivity.class);
    }

    @OnClick(R.id.send_task_bt)
    public void onViewClicked() {
        if (minPrice == null)
            return;
        title = sendTaskTitle.getText().toString().trim();
        if (title.equals("")) {
            ToastUtils.show("请输入广告标题");
            return;
        }
        content = sendTaskContent.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.show("请输入广告内容");
            return;
        }
        // Count is read before price, but price is checked first, so an empty price is reported
        // even when count is empty too.
        num = sendTaskNum.getText().toString().trim();
        price = sendTaskPrice.getText().toString().trim();
        if (price.equals("")) {
            ToastUtils.show("请输入单笔广告费");
            return;
        }
        if (num.equals("")) {
            ToastUtils.show("请输入发布数量");
            return;
        }
        // Any parse failure, including a non-numeric entry or a null minNum, skips both checks and
        // continues to the payment screen.
        try {
            // Minimums are compared as numbers, e.g. price "3" against limit "5" is rejected.
            if (Double.parseDouble(price) < Double.parseDouble(minPrice)) {
                ToastUtils.show("最低单笔广告费为" + minPrice + "元");
                return;
            }
            if (Double.parseDouble(num) < Double.parseDouble(minNum)) {
                ToastUtils.show("最低发布数量为" + minNum + "条");
                return;
            }
        } catch (Exception e) {

        }

        // The displayed total is sent rather than recomputed, so it reflects the last
        // multiplication that succeeded.
        totalPrice = sendTaskTotalPrice.getText().toString();
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("money", totalPrice);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void uploadImages() {
        HttpParams params = new HttpParams();
        // Stops before the placeholder: with ["a","b",""] it sends files[0]=a and files[1]=b.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            String imagePath = imagePaths.get(i);
            File file = new File(imagePath);
            params.put("files[" + i + "]", file);
        }
        ApiClient.post(context, "https://www.adtask.example/api/upload/upload", context.hashCode(), params, new JsonCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FileEntity>> response) {
                // Only a body carrying data continues to sendTask, which keeps the progress dialog
                // open until its own reply. Otherwise the dialog closes here.
                if (response.body() != null && response.body().data != null) {
                    FileEntity data = response.body().data;
                    thumbUrls = data.getList();
                    sendTask();
                } else {
                    dismissProgressDialog();
                }
                super.onSuccess(response);
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
            }
        });
    }

    private void sendTask() {
        HttpParams params = new HttpParams();
        params.put("title", title);
        params.put("content", content);
        params.put("single_cost", price);
        params.put("num", num);
        // Joins paths with commas, e.g. [u1, u2] becomes "u1,u2". With nothing uploaded the
        // parameter is still sent, as an empty string.
        if (thumbUrls != null && thumbUrls.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < thumbUrls.size(); i++) {
                buffer.append(thumbUrls.get(i));
                if (i != thumbUrls.size() - 1)
                    buffer.append(",");
            }
            params.put("thumb", buffer.toString());
        } else {
            params.put("thumb", "");
        }
        params.put("total_cost", totalPrice);
        params.put("pay_way", payWay);
        ApiClient.post(context, "https://www.adtask.example/api/task/taskSend", context.hashCode(), params, new JsonCallback<ResponseBean<SendTaskEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SendTaskEntity>> response) {
                dismissProgressDialog();
                if (response.body() == null || response.body().data == null)
                    return;
                SendTaskEntity data = response.body().data;
                chargeId = data.getCharge_id();
                // An is_set_psw of 1 asks for the password now. Any other value opens
                // ForgetPayPassActivity with type 1 instead of paying.
                if (data.getIs_set_psw() == 1) {
                    PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                    payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                        @Override
                        public void onPasswordInput(String password) {
                            payTask(password, payWay);
                        }
                    });
                    payPasswordDialog.show();
                } else {
                    Intent intent = new Intent(context, ForgetPayPassActivity.class);
                    intent.putExtra("type", "1");
                    jumpTo(intent);
                }
            }


            @Override
            public void onError(Response<ResponseBean<SendTaskEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
            }
        });
    }

    //支付
    private void payTask(final String password, final String payType) {
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("charge_id", chargeId);
        params.put("pay_way", payType);
        params.put("psw", password);
        ApiClient.post(context, "https://www.adtask.example/api/task/pay", context.hashCode(), params, new JsonCallback<ResponseBean<SendTaskEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SendTaskEntity>> response) {
                dismissProgressDialog();
                if (response.body() == null || response.body().data == null)
                    return;
                SendTaskEntity data = response.body().data;
                // Branches on the payWay field rather than the payType argument. Every caller here
                // passes payWay, so the two match.
                if (payWay.equals("3")) {
                    ToastUtils.show(response.body().msg);
                    finish();
                } else if (payWay.equals("2")) {
                    String sign = data.getSign();
                    // A null sign is passed on as an empty string.
                    PayHelper.getInstance().pay((Activity) context, sign == null ? "" : sign);
                } else {
                    ToastUtils.show("暂未开放 ");
                }
            }

            @Override
            public void onError(Response<ResponseBean<SendTaskEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
                // Any failed payment reopens the password dialog, so the user can try again
                // against the same chargeId.
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String password) {
                        payTask(password, payWay);
                    }
                });
                payPasswordDialog.show();
            }
        });
    }

    /**
     * Runs once from initData. Its result fills minPrice, minNum and the two input hints.
     */
    private void loadTaskConfig() {
        showPleaseWait();
        HttpParams params = new HttpParams();
        ApiClient.get(context, "https://www.adtask.example/api/task/taskConfig", context.hashCode(), params, new JsonCallback<ResponseBean<SendSetEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SendSetEntity>> response) {
                dismissProgressDialog();
                if (response.body() == null || response.body().data == null)
                    return;
                SendSetEntity data = response.body().data;
                minPrice = data.getLimit_cost();
                minNum = data.getLimit_num();
                sendTaskPrice.setHint("最低单笔广告费为" + minPrice + "元");
                sendTaskNum.setHint("最低发布数量为" + minNum + "条");
            }

            @Override
            public void onError(Response<ResponseBean<SendSetEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
            }
        });
    }
}
