/*
 * Shows the signed-in user's avatar, mobile number and promoter level. The request starts as soon
 * as the screen is built, with an empty parameter set and a wait dialog. The success callback
 * writes the answer straight into the three bound views, and nothing here reloads them, so they
 * keep the values first received.
 */
package com.daltatro.advertsing.ui.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.entity.MeEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;

/**
 * 个人资料:头像、手机号和等级,来自personal/index
 */
public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.personal_info_avatar)
    ImageView personalInfoAvatar;
    @BindView(R.id.personal_info_mobile)
    TextView personalInfoMobile;
    @BindView(R.id.personal_info_rank)
    TextView personalInfoRank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("个人资料");
        showPleaseWait();
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/personal/index", context.hashCode(), params, new JsonCallback<ResponseBean<MeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MeEntity>> response) {
                // The dialog is dismissed before the views are touched, so it closes even when
                // data is missing.
                dismissProgressDialog();
                // With no body or no data, the views keep their layout defaults.
                if (response.body() != null && response.body().data != null) {
                    MeEntity data = response.body().data;
                    ImageLoader.loadImage(context, data.getAvatar(), personalInfoAvatar);
                    personalInfoMobile.setText(data.getMobile());
                    // Only identity 1 gives the junior label; any other value, such as 0 or 2,
                    // shows the senior one.
                    if (data.getIdentity() == 1) {
                        personalInfoRank.setText("初级推广员");
                    } else {
                        personalInfoRank.setText("高级推广员");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<MeEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                // A failed request leaves the views unfilled and only shows the server message,
                // when there is one.
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }
}
