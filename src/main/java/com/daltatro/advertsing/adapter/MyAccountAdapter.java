/*
 * Shows the account points detail list, labeling each reward by its level and showing the reward
 * amount and time.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.AccountRecordDaiEntity;

import java.util.List;

/**
 * 我的账户-积分明细Adapter
 */

public class MyAccountAdapter extends BaseQuickAdapter {

    public MyAccountAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AccountRecordDaiEntity.ItemBean itemBean = (AccountRecordDaiEntity.ItemBean) item;
        bindAccount(helper, itemBean);
    }

    /**
     * 绑定我的账户-积分明细
     * @param helper View
     * @param itemBean 积分明细
     */
    protected void bindAccount(BaseViewHolder helper, AccountRecordDaiEntity.ItemBean itemBean) {
        // Level picks the source label: 1 is 我的朋友, 2 is 朋友的朋友, and every other value, including 0
        // or 3, is shown as 我的广告任务.
        int type = itemBean.getLevel();
        if (type == 1) {
            helper.setText(R.id.item_my_account_type, "我的朋友");
        } else if (type == 2) {
            helper.setText(R.id.item_my_account_type, "朋友的朋友");
        } else {
            helper.setText(R.id.item_my_account_type, "我的广告任务");
        }
        // Every row gets a plus sign, so a reward amount of 5 is shown as +5; no branch here shows
        // a deduction.
        helper.setText(R.id.item_my_account_amount, "+" + itemBean.getReward_amount());
        helper.setText(R.id.item_my_account_time, itemBean.getCreate_time());
    }
}
