/*
 * Shows the customer service page. It requests the service info endpoint with no parameters and
 * parses the reply with the same BusinessProjectEntity type used for business cooperation. It then
 * fills three TextViews with the official phone, service hours and hotline hours, each behind a
 * fixed label. A loading dialog covers the request and is dismissed on success or error, and an
 * error that has a body also shows its message as a toast.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.BusinessProjectEntity;

/**
 * @Packagename: com.daltatro.advertsing.ui.index
 * @Description: 联系客服
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.customer_service_phone)
    TextView customerServicePhone;
    @BindView(R.id.customer_service_time)
    TextView customerServiceTime;
    @BindView(R.id.customer_service_line_time)
    TextView customerServiceLineTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("客服中心");
        loadServiceInfo();
    }

    private void loadServiceInfo() {
        showLoading();
        HttpParams params = new HttpParams();
        // Only the official telephone, service time and consultation hotline fields of the shared
        // entity are read here.
        ApiClient.request(context, "https://www.app.example/api/index/service", context.hashCode(), params, new JsonCallback<ResponseBean<BusinessProjectEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BusinessProjectEntity>> response) {
                // Dismissed first, so the dialog does not stay up when the body or data is null.
                dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().data != null) {
                        BusinessProjectEntity data = response.body().data;
                        String official_telephone = data.getOfficial_telephone();
                        customerServicePhone.setText("官方电话：" + official_telephone);
                        String service_time  = data.getService_time();
                        // The consultation hotline value is shown under the hotline hours label,
                        // after the service hours.
                        String consultation_hotline = data.getConsultation_hotline();
                        customerServiceTime.setText("客服工作时间：" + service_time);
                        customerServiceLineTime.setText("咨询热线时间：" + consultation_hotline);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<BusinessProjectEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }
}
