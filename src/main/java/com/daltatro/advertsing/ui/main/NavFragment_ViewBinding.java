/*
 * Links NavFragment's four tab buttons to views in its layout and sends their clicks to
 * onClickView; unbind undoes this. The constructor throws if a tab id is missing or is not a
 * NavigationButton. unbind can run only once.
 */
package com.daltatro.advertsing.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.widget.NavigationButton;

public class NavFragment_ViewBinding implements Unbinder {
    /**
     * This reference is cleared in unbind, and a null value marks the binding as already undone; a
     * second unbind throws.
     */
    private NavFragment target;

    /**
     * These references are kept only so unbind can remove the click listeners.
     */
    private View indexView;
    private View circleView;
    private View digView;
    private View meView;

    @UiThread
    public NavFragment_ViewBinding(final NavFragment target, View source) {
        this.target = target;

        View view;
        // Each tab is found as a plain View, so the same object becomes the fragment field and
        // gets the debounced listener.
        view = Utils.findRequiredView(source, R.id.nav_item_index, "field 'mNavIndex' and method 'onClickView'");
        target.mNavIndex = Utils.castView(view, R.id.nav_item_index, "field 'mNavIndex'", NavigationButton.class);
        indexView = view;
        // The debouncing listener lets only the first of several fast taps reach onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_item_circle, "field 'mNavCircle' and method 'onClickView'");
        target.mNavCircle = Utils.castView(view, R.id.nav_item_circle, "field 'mNavCircle'", NavigationButton.class);
        circleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_item_dig, "field 'mNavDig' and method 'onClickView'");
        target.mNavDig = Utils.castView(view, R.id.nav_item_dig, "field 'mNavDig'", NavigationButton.class);
        digView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClickView'");
        target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavFragment target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavIndex = null;
        target.mNavCircle = null;
        target.mNavDig = null;
        target.mNavMe = null;

        // Removing the listeners drops each view's link back to the fragment through the anonymous
        // classes.
        indexView.setOnClickListener(null);
        indexView = null;
        circleView.setOnClickListener(null);
        circleView = null;
        digView.setOnClickListener(null);
        digView = null;
        meView.setOnClickListener(null);
        meView = null;
    }
}
