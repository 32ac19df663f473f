/*
 * An empty tab page that inflates fragment_msg and does no setup in initView.
 */
package com.daltatro.advertsing.ui.main;

import android.view.View;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseFragment;

public class MessageFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initView(View view) {

    }
}
