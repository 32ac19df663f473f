/*
 * Base for fragments. onCreateView inflates getLayoutId() without attaching it, binds ButterKnife
 * to that view and calls initView before returning, so subclasses set up their views there. The
 * navigation helpers start activities using the hosting activity as the Context.
 */
package com.daltatro.advertsing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类:getLayoutId()的内容,ButterKnife绑定后initView(View)。
 * 不解绑:切换导航时视图被销毁后,事件回调仍会访问绑定的控件
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected AppHelper appHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context and appHelper are set again on every onCreateView. Before the first call they
        // are null, so the navigation helpers need a created view first.
        context = getActivity();
        appHelper = new AppHelper(context);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    public void navigateTo(Class<?> clx) {
        startActivity(new Intent(context, clx));
    }

    public void navigateWithExtras(Class<?> clx, Bundle extras) {
        Intent intent = new Intent(context, clx);
        // Every key in extras is copied onto the new Intent.
        intent.putExtras(extras);
        startActivity(intent);
    }
}
