/*
 * Shows the points record list with only a signed reward amount and a creation time per row.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.AccountRecordEntity;

import java.util.List;

/**
 *    我的战积分记录
 */

public class MyAccountRecordAdapter extends BaseQuickAdapter {

    public MyAccountRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AccountRecordEntity.ItemBean itemBean = (AccountRecordEntity.ItemBean) item;
        bindAccountRecord(helper, itemBean);
    }

    /**
     * 绑定战积分记录
     *
     * @param helper   View
     * @param itemBean 数据项
     */
    protected void bindAccountRecord(BaseViewHolder helper, AccountRecordEntity.ItemBean itemBean) {
        // The plus sign is always prefixed, so this list only ever shows its amounts as gains.
        helper.setText(R.id.item_my_account_record_amount, "+" + itemBean.getReward_amount());
        helper.setText(R.id.item_my_account_record_time, itemBean.getCreate_time());
    }
}
