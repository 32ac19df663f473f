/*
 * Shows the message list, where each row holds a message title and its update time.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.MsgListEntity;

import java.util.List;

/**
 * 消息列表
 */

public class MsgAdapter extends BaseQuickAdapter {

    public MsgAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MsgListEntity.ItemBean itemBean = (MsgListEntity.ItemBean) item;
        bindMsg(helper, itemBean);
    }

    /**
     * 绑定消息信息
     *
     * @param helper   View
     * @param itemBean 消息信息
     */
    protected void bindMsg(BaseViewHolder helper, MsgListEntity.ItemBean itemBean) {
        helper.setText(R.id.msg_title, itemBean.getTitle());
        // The time shown is the update time from the entity, not a creation time.
        helper.setText(R.id.msg_time, itemBean.getUpdate_time());
    }
}
