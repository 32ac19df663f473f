/*
 * Shows the user's own ad list, one title and task number per row.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.MyAdvertisingEntity;

import java.util.List;

/**
 * 我的广告
 */

public class MyAdvertisingAdapter extends BaseQuickAdapter {

    public MyAdvertisingAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        MyAdvertisingEntity.ItemBean itemBean = (MyAdvertisingEntity.ItemBean) item;
        bindMyAdvertising(helper, itemBean);
    }

    /**
     * 绑定广告信息
     *
     * @param helper    View
     * @param itemBean  广告信息
     */
    protected void bindMyAdvertising(BaseViewHolder helper, MyAdvertisingEntity.ItemBean itemBean) {
        // The row ids msg_title and msg_time are shared with the message list, so the layout given
        // to this adapter must contain views with those ids.
        helper.setText(R.id.msg_title, itemBean.getTitle());
        // The task id is prefixed with 编号：, so task id 12 reads 编号：12 in the time slot.
        helper.setText(R.id.msg_time, "编号：" + itemBean.getTask_id());
    }
}
