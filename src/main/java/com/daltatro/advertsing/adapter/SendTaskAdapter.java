/*
 * Shows the image picker grid for publishing a task, loading each URL string into a thumbnail and
 * wiring clicks on the whole row and its remove button.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.commonlibrary.utils.ImageLoader;
import com.daltatro.advertsing.R;

import java.util.List;

/**
 * 发布任务
 */

public class SendTaskAdapter extends BaseQuickAdapter {

    public SendTaskAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String url = (String) item;
        bindSendTask(helper, url);
    }

    /**
     * 绑定任务图片,最后一项显示添加按钮,其余显示删除按钮
     *
     * @param helper View
     * @param url    图片地址
     */
    protected void bindSendTask(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.item_cancel_order_img);
        ImageLoader.loadImage(mContext, url, imageView);
        // Registering these ids lets the base adapter forward taps on the row and on its remove
        // button to the item-child click listener set by the screen using this adapter.
        helper.addOnClickListener(R.id.item_cancel_order_item);
        helper.addOnClickListener(R.id.item_cancel_order_remove);
        // Position is compared with the data size at bind time; with three URLs, only the row at
        // position 2 is treated as last, so the rows bound for positions 0 and 1 take the other
        // branch.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.item_cancel_order_add, true);
            helper.setGone(R.id.item_cancel_order_remove, false);
        } else {
            helper.setGone(R.id.item_cancel_order_add, false);
            helper.setGone(R.id.item_cancel_order_remove, true);
        }
    }
}
