/*
 * Shows the business cooperation page. On start it shows a loading dialog and requests the
 * cooperation info with no parameters, then fills an explanation text and two labelled hotline
 * numbers from the response. The loading dialog is dismissed in both callbacks, and an error that
 * has a body shows its message as a toast.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.BusinessProjectEntity;

public class BusinessProjectActivity extends BaseActivity {
    @BindView(R.id.business_project_sm)
    TextView businessProjectSm;
    @BindView(R.id.business_project_phone1)
    TextView businessProjectPhone1;
    @BindView(R.id.business_project_phone2)
    TextView businessProjectPhone2;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("商务合作");
        loadCooperationInfo();
    }

    private void loadCooperationInfo() {
        showLoading();
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/index/businessCooperation", context.hashCode(), params, new JsonCallback<ResponseBean<BusinessProjectEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BusinessProjectEntity>> response) {
                // Dismissed before the null checks, so the dialog closes even when the body or
                // data is missing; in that case the views keep their layout text.
                dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().data != null) {
                        BusinessProjectEntity data                 = response.body().data;
                        String                attract_investment_line = data.getAttract_investment_line();
                        String                project_consultation_line = data.getProject_consultation_line();
                        String                ad_explain              = data.getAd_explain();
                        businessProjectSm.setText(ad_explain);
                        // Each number gets a fixed prefix: the ad investment hotline label for the
                        // first view and the project consultation hotline label for the second.
                        businessProjectPhone1.setText
                                ("广告招商专用热线：" + attract_investment_line);
                        businessProjectPhone2.setText
                                ("项目合作咨询热线：" + project_consultation_line);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<BusinessProjectEntity>> response) {
                super.onError(response);
                // Nothing is retried after an error, so the page keeps whatever the layout shows.
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_project;
    }


    /**
     * Both hotline views are made clickable by the binding and route their clicks here.
     */
    @OnClick({R.id.business_project_phone1, R.id.business_project_phone2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
