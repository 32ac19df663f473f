/*
 * Offers a logout action: tapping it removes the stored user, posts an event and closes the
 * screen.
 */
package com.daltatro.advertsing.ui.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.pay.UserUtils;

/**
 * 设置:退出登录清除保存的用户,发送事件6并关闭
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("设置");
    }

    @OnClick(R.id.setting_logout)
    public void onViewClicked(View view) {
        // The user is cleared before the event goes out, so subscribers handling it already find
        // no saved user.
        UserUtils.clearUserInfo();
        EventBusHelper.post(new EventMessage(6));
        finish();
    }
}
