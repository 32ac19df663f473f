/*
 * Shows a list of plain strings as choices in a dialog, one text view per row.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;

import java.util.List;

/**
 * Dialog选择项Adapter
 */

public class DialogChooseBandAdapter extends BaseQuickAdapter {
    public DialogChooseBandAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list holds bare strings and not entity objects, so the adapter must be given a
        // List of String.
        String bankName = (String) item;
        bindBand(helper, bankName);
    }

    /**
     * 绑定选择项
     *
     * @param helper   View
     * @param bankName 选择项文字
     */
    protected void bindBand(BaseViewHolder helper, String bankName) {
        helper.setText(R.id.item_dialog_choose_band_title, bankName);
    }
}
