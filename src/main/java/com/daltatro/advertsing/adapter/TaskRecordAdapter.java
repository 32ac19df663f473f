/*
 * Shows the order list, showing each paid order's number, price, goods name, time, buyer name,
 * phone and delivery address.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.MyPayEntity;

import java.util.List;

/**
 * 我的订单
 */

public class TaskRecordAdapter extends BaseQuickAdapter {

    public TaskRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyPayEntity.ItemBean itemBean = (MyPayEntity.ItemBean) item;
        bindPayRecord(helper, itemBean);
    }

    /**
     * 绑定我的订单
     *
     * @param helper   View
     * @param itemBean 订单
     */
    protected void bindPayRecord(BaseViewHolder helper, MyPayEntity.ItemBean itemBean) {
        helper.setText(R.id.my_pay_num, itemBean.getOrder_sn());
        // The ¥ sign is added here, so getPay_money is expected to be a plain number such as
        // 99.00, shown as ¥99.00.
        helper.setText(R.id.my_pay_price, "¥" + itemBean.getPay_money());
        helper.setText(R.id.my_pay_title, itemBean.getGoods_name());
        helper.setText(R.id.my_pay_time, itemBean.getCreate_time());
        // Name and phone get the fixed prefixes 姓名： and 手机号：, while the address is shown as it
        // comes.
        helper.setText(R.id.my_pay_name, "姓名：" + itemBean.getUsername());
        helper.setText(R.id.my_pay_phone, "手机号：" + itemBean.getMobile());
        helper.setText(R.id.my_pay_address, itemBean.getAddress_details());
    }
}
