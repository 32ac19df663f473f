/*
 * Signs a user in with a mobile number and password. The click handler checks both fields in order
 * and posts them to the login endpoint. On a successful answer that carries user data, it stores
 * the user through UserUtils before announcing it on the event bus, so any subscriber reacting to
 * the event already finds the user saved. A failure only shows the server message and leaves the
 * screen open.
 */
package com.daltatro.advertsing.ui.user;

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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.pay.UserUtils;

/**
 * 登录:手机号和密码;成功后保存用户,发送事件5并关闭
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_mobile)
    EditText loginMobile;
    @BindView(R.id.login_password)
    EditText loginPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("登录");
    }

    @OnClick(R.id.login_bt)
    public void onViewClicked(View view) {
        // Both fields are trimmed, so a password typed as " abc " is sent as "abc", and input of
        // only spaces counts as empty.
        String mobile = loginMobile.getText().toString().trim();
        // The mobile number is checked first, so with both fields empty only its prompt is shown.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.please_input_cell_phone));
            return;
        }
        String password = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        ApiClient.post(context, "https://www.server.example/api/login/login", context.hashCode(), params, new JsonCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<LoginUserEntity>> response) {
                dismissProgressDialog();
                // A success without data dismisses the dialog but leaves the screen open with no
                // message.
                if (response.body() != null && response.body().data != null) {
                    UserUtils.saveUser(response.body().data);
                    EventBusHelper.post(new EventMessage(5));
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }
}
