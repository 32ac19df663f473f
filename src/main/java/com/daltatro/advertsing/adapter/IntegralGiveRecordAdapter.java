/*
 * Shows the points give record list, showing time and target phone number and signing the amount
 * by whether the record is an increase.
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
 * 赠送记录
 */

public class IntegralGiveRecordAdapter extends BaseQuickAdapter {
    public IntegralGiveRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        IntegralRecordEntity.ItemBean itemBean = (IntegralRecordEntity.ItemBean) item;
        bindGiveRecord(helper, itemBean);
    }

    /**
     * 绑定赠送记录
     * @param helper View
     * @param itemBean 记录信息
     */
    protected void bindGiveRecord(BaseViewHolder helper, IntegralRecordEntity.ItemBean itemBean){
        String type = itemBean.getType();
        helper.setText(R.id.item_integral_give_record_time, itemBean.getCreate_time());
        helper.setText(R.id.item_integral_give_record_phone, itemBean.getTarget_mobile());
        // Only the exact type "inc" gets a plus sign; any other value, such as "dec", shows a
        // minus, so amount 50 shows as +50 or -50. Type must be non-null because equals is called
        // on it.
        if (type.equals("inc")) {
            helper.setText(R.id.item_integral_give_record_amount, "+" + itemBean.getAmount());
        } else {
            helper.setText(R.id.item_integral_give_record_amount, "-" + itemBean.getAmount());
        }
    }
}
