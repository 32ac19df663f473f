/*
 * Shows the points exchange record list, turning each record's numeric status into a Chinese state
 * label and showing its time and amount.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.IntegralRecordEntity;

import java.util.List;

/**
 * 战积分-兑换记录
 */

public class IntegralChangeRecordAdapter extends BaseQuickAdapter {

    public IntegralChangeRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        IntegralRecordEntity.ItemBean itemBean = (IntegralRecordEntity.ItemBean) item;
        bindChangeRecord(helper, itemBean);
    }

    /**
     * 绑定战积分记录
     *
     * @param helper   View
     * @param itemBean 战积分记录
     */
    protected void bindChangeRecord(BaseViewHolder helper, IntegralRecordEntity.ItemBean itemBean) {
        // Status decides the label: 0 shows 审核中, 1 shows 成功, and any other value falls through to
        // 失败; for example, both 2 and -1 show 失败.
        int state = itemBean.getStatus();
        if (state == 0) {
            helper.setText(R.id.item_integral_change_record_state, "审核中");
        } else if (state == 1){
            helper.setText(R.id.item_integral_change_record_state, "成功");
        } else {
            helper.setText(R.id.item_integral_change_record_state, "失败");
        }
        helper.setText(R.id.item_integral_change_record_time, itemBean.getCreate_time());
        // Amount is set as it comes from getAmount, with no sign or currency symbol added, unlike
        // the give record list.
        helper.setText(R.id.item_integral_change_record_amount, itemBean.getAmount());
    }
}
