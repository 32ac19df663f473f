/*
 * Shows the user's invite code and QR image fetched from the server, and lets them copy a
 * registration URL to the clipboard. initData styles the title bar and starts the request. On
 * success, the callback fills the code text, loads the QR image and stores registerUrl, which the
 * copy button reads. Until a response with data arrives, registerUrl stays null and tapping copy
 * does nothing.
 */
package com.daltatro.advertsing.ui.index;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.utils.ImageLoader;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.PushCodeEntity;

public class PushCodeActivity extends BaseActivity {

    @BindView(R.id.push_code_code)
    TextView pushCodeCode;
    @BindView(R.id.push_code_code_img)
    ImageView pushCodeCodeImg;
    @BindView(R.id.push_code_copy)
    StateTextView pushCodeCopy;

    private String registerUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleTxt("推广二维码");
        titleBar.setTitleTxtColor(R.color.white);
        titleBar.setLeftDrawable(R.mipmap.btn_top_back_w);
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        loadSpreadInfo();
    }

    @OnClick(R.id.push_code_copy)
    public void onViewClicked() {
        if (registerUrl != null) {
            copyToClipboard(this, registerUrl);
        }
    }

    public void copyToClipboard(Context context, String text) {
        // Uses the setText of android.content.ClipboardManager, which stores the string as a
        // plain-text clip; the toast follows the call.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        ToastUtils.show("复制成功");
    }

    private void loadSpreadInfo() {
        // showLoading is paired with dismissProgressDialog in both callbacks, so the loading
        // indicator closes whether the request succeeds or fails.
        showLoading();
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.server.example/api/index/spread", context.hashCode(), params, new JsonCallback<ResponseBean<PushCodeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<PushCodeEntity>> response) {
                dismissProgressDialog();
                // A body without data leaves the code, the image and registerUrl unchanged, with
                // no message to the user.
                if (response.body() != null && response.body().data != null) {
                    PushCodeEntity pushCodeEntity = response.body().data;
                    String invite_code = pushCodeEntity.getInvite_code();
                    registerUrl = pushCodeEntity.getRegister_url();
                    pushCodeCode.setText(invite_code);
                    String qrcode = pushCodeEntity.getQrcode();
                    ImageLoader.loadImage(context, qrcode, pushCodeCodeImg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<PushCodeEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_code;
    }
}
