/*
 * Collects free-text feedback and posts it to the server, closing the screen once the post
 * succeeds. A button click reaches onViewClicked through the view binding, which checks the text,
 * shows the wait dialog and hands a JsonCallback to ApiClient. Both callback paths dismiss that
 * dialog, so it never stays up after an answer.
 */
package com.daltatro.advertsing.ui.sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;

/**
 * 意见反馈:内容提交到index/feedback;内容为空时不提交
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.feedback_et)
    EditText feedbackEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("意见反馈");
    }

    @OnClick(R.id.feedback_bt)
    public void onViewClicked(View view) {
        // Trimming makes input of only spaces count as empty, so "   " gets the prompt toast and
        // no request is sent.
        String content = feedbackEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("content", content);
        ApiClient.post(context, "https://www.server.example/api/index/feedback", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // The screen closes on any success, even when the body is null and no message is
                // shown.
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // The error path keeps the screen open with the typed text intact, so the user can
                // send it again.
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }
}
