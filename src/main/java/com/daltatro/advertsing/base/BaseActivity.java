/*
 * Base for screens that build their layout in code: a title bar, a one-pixel divider that starts
 * hidden, and the subclass layout filling the remaining height. onCreate inflates getLayoutId(),
 * sets the content view and binds ButterKnife before calling initData, so bound views are ready
 * there. One ProgressDialog is created lazily and reused by every loading helper. onDestroy
 * dismisses that dialog and releases the ButterKnife binding.
 */
package com.daltatro.advertsing.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.commonlibrary.widget.TitleBarLayout;
import com.daltatro.advertsing.pay.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类:标题栏、标题下的分割线和getLayoutId()的内容
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context context;
    protected TitleBarLayout titleBar;
    protected View titleLine;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is simply this activity, kept for subclasses that need a Context field.
        context = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(this);
        // The left button always finishes the activity. The right button goes to onRightClick,
        // which does nothing unless a subclass overrides it.
        titleBar.setOnTitleBarClickListener(new TitleBarLayout.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                BaseActivity.this.onRightClick();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLine = new View(this);
        titleLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider stays hidden until a subclass shows titleLine itself.
        titleLine.setVisibility(View.GONE);
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The layout is inflated without being attached. The addView below supplies its own layout
        // params, which replace the width and height of the layout's root.
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 gives the content all the height left below the bar and the
        // divider.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding must follow setContentView, because ButterKnife looks views up in the content
        // already set.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 标题栏右侧点击
     */
    public void onRightClick() {
    }

    public void setTitleText(String title) {
        titleBar.setTitleTxt(title);
    }

    /**
     * Hiding the bar also hides the divider, but showing the bar again leaves the divider hidden.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            titleLine.setVisibility(View.GONE);
        }
    }

    public void setTitleActionType(TitleBarLayout.ActionType actionType) {
        titleBar.setActionType(actionType);
    }

    public void navigateTo(Class<?> clx) {
        startActivity(new Intent(this, clx));
    }

    public void jumpTo(Intent intent) {
        startActivity(intent);
    }

    /**
     * Finishes the given context only when it is an Activity. Any other Context is ignored.
     */
    public void closeActivity(Context ctx) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoading() {
        showMessageDialog("加载中...");
    }

    public void showPleaseWait() {
        showMessageDialog("请稍候...");
    }

    /**
     * Only outside touches are disabled, so the back key can still cancel the dialog. A dialog
     * already showing just gets its new text.
     */
    public void showMessageDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // Showing is skipped while the activity is finishing, so no dialog opens on a closing
        // screen.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so no dialog is still showing when the
        // window goes away.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
