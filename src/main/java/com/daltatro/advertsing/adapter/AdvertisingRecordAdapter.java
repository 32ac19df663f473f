/*
 * Shows one row of the ad-task points record list by casting each list item to
 * AdvertisingRecordEntity.ItemBean and copying its order number, creation time, title, counts and
 * unit cost into the row's text views.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.AdvertisingRecordEntity;

import java.util.List;

/**
 * 广告任务-战积分记录
 */

public class AdvertisingRecordAdapter extends BaseQuickAdapter {

    public AdvertisingRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is built with a raw List, so the list must hold only ItemBean objects; any
        // other element type fails here with a ClassCastException.
        AdvertisingRecordEntity.ItemBean itemBean = (AdvertisingRecordEntity.ItemBean) item;
        bindRecord(helper, itemBean);
    }

    /**
     * 绑定广告任务-战积分记录
     *
     * @param helper   View
     * @param itemBean 广告任务-战积分记录信息
     */
    protected void bindRecord(BaseViewHolder helper, AdvertisingRecordEntity.ItemBean itemBean) {
        helper.setText(R.id.item_advertising_record_sno, itemBean.getOrder_sn());
        helper.setText(R.id.item_advertising_record_time, itemBean.getCreate_time());
        helper.setText(R.id.item_advertising_record_title, itemBean.getTitle());
        // Appending an empty string turns the numeric counts into text, so setText receives a
        // CharSequence rather than an int that would be read as a string resource id.
        helper.setText(R.id.item_advertising_record_num, itemBean.getNum() + "");
        helper.setText(R.id.item_advertising_record_get_num, itemBean.getGet_num() + "");
        helper.setText(R.id.item_advertising_record_price, itemBean.getSingle_cost());
    }
}
