/*
 * Shows the points-management menu and sends its two rows to the exchange and transfer screens.
 * Both rows share one click handler. When isVip is false, it builds a BuyVipDialog whose confirm
 * action opens WzVipActivity. Otherwise it switches on the clicked view's id.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.BuyVipDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.ui.index.WzVipActivity;

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.my_task_item1)
    LinearLayout myTaskItem1;
    @BindView(R.id.my_task_item2)
    LinearLayout myTaskItem2;

    /**
     * 积分管理模块需要购买会员  isVip-true为是 false为否
     */
    private boolean isVip = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("积分管理");
    }

    /**
     * Both rows arrive here, so the view id alone decides which screen opens.
     */
    @OnClick({R.id.my_task_item1, R.id.my_task_item2})
    public void onViewClicked(View view) {
        if (!isVip) {
            BuyVipDialog buyVipDialog = new BuyVipDialog(this);
            buyVipDialog.setOnConfirmListener(new BuyVipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    navigateTo(WzVipActivity.class);
                }
            });
            buyVipDialog.setContent("积分管理模块需购买会员！");
        } else {
            // Any id other than the two bound rows falls through the switch and does nothing.
            switch (view.getId()) {
                case R.id.my_task_item1://兑换积分
                    navigateTo(IntegralChangeActivity.class);
                    break;
                case R.id.my_task_item2://转账
                    navigateTo(IntegralGiveActivity.class);
                    break;
            }
        }

    }
}
