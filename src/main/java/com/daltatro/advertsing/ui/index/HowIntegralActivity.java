/*
 * Displays a static how-to-earn-points page from its layout. After the title is set, it gets a red
 * title bar, white title text and a white back icon.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

public class HowIntegralActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("如何赚积分");
        titleBar.setTitleTxtColor(R.color.white);
        titleBar.setLeftDrawable(R.mipmap.btn_top_back_w);
        titleBar.setBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_integral;
    }


}
