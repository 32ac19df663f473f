/*
 * Screen that only sets its title bar text and gives BaseActivity its layout id; it loads no data.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

public class MsgInfoActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("公告详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_info;
    }
}
