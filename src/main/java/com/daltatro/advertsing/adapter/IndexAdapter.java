/*
 * Shows the home page entry grid, where each IndexItemEntity supplies a label and a local image
 * for one row.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.IndexItemEntity;

import java.util.List;

/**
 * 主页选项
 */

public class IndexAdapter extends BaseQuickAdapter {

    public IndexAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        IndexItemEntity itemEntity = (IndexItemEntity) item;
        bindIndex(helper, itemEntity);
    }

    /**
     * 绑定主页选项
     *
     * @param helper     View
     * @param itemEntity 主页选项
     */
    protected void bindIndex(BaseViewHolder helper, IndexItemEntity itemEntity) {
        helper.setText(R.id.item_index_text, itemEntity.getText());
        // getImg is passed to setImageResource, so it must be a drawable resource id rather than a
        // URL or file path.
        helper.setImageResource(R.id.item_index_img, itemEntity.getImg());
    }
}
