/*
 * Shows the ad community grid or list, where each row only loads the item's thumbnail image into
 * its ImageView.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.commonlibrary.utils.ImageLoader;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.AdvertisingEntity;

import java.util.List;

/**
 * 广告社区
 */

public class CommunityAdapter extends BaseQuickAdapter {

    public CommunityAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AdvertisingEntity.ItemBean itemBean = (AdvertisingEntity.ItemBean) item;
        bindCommunity(helper, itemBean);
    }

    /**
     * 绑定广告社区
     *
     * @param helper   View
     * @param itemBean 广告项
     */
    protected void bindCommunity(BaseViewHolder helper, AdvertisingEntity.ItemBean itemBean) {
        ImageView img = helper.getView(R.id.item_community_img);
        // mContext is the context kept by the base adapter; the thumbnail URL and target view are
        // handed to ImageLoader, which does the fetching and display.
        ImageLoader.loadImage(mContext, itemBean.getThumb(), img);
    }
}
