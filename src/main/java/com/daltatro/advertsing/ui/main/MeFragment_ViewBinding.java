/*
 * Links MeFragment's view fields to views in the inflated layout and sends clicks on the ten menu
 * views to onViewClicked; unbind undoes all of it. The constructor must run after the layout is
 * inflated and before the fragment reads its fields. It looks up every id in source and throws if
 * an id is missing or has the wrong type. Clickable views are also kept in private fields, so
 * unbind can take their listeners off. unbind works once, and after it all the fragment's view
 * fields are null.
 */
package com.daltatro.advertsing.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonlibrary.widget.glideimageview.GlideImageView;
import com.daltatro.advertsing.R;

/**
 * An Unbinder tied to one MeFragment and one view tree; a new instance is needed for each inflated
 * layout.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * This reference is cleared first in unbind, and a null value marks the binding as already
     * undone.
     */
    private MeFragment target;

    /**
     * These references exist only so unbind can remove the click listeners; nothing else reads
     * them.
     */
    private View meInfoView;
    private View meGrzlView;
    private View meTdglView;
    private View meBdyhkView;
    private View meJfmxView;
    private View meGgllView;
    private View meJfglView;
    private View meJcgxView;
    private View meYjfkView;
    private View meSetView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step. The quoted string only
        // labels the error message.
        target.meIntegralTotal = Utils.findRequiredViewAsType(source, R.id.me_integral_total, "field 'meIntegralTotal'", TextView.class);
        target.meIntegralToday = Utils.findRequiredViewAsType(source, R.id.me_integral_today, "field 'meIntegralToday'", TextView.class);
        target.meIntegralEnd = Utils.findRequiredViewAsType(source, R.id.me_integral_end, "field 'meIntegralEnd'", TextView.class);
        target.meAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'meAvatar'", GlideImageView.class);
        View view;
        // A clickable view is first found as a plain View, so the same object goes into the
        // fragment field, the private field and the listener. The message names both the field and
        // the method for errors.
        view = Utils.findRequiredView(source, R.id.me_info, "field 'meInfo' and method 'onViewClicked'");
        target.meInfo = Utils.castView(view, R.id.me_info, "field 'meInfo'", FrameLayout.class);
        meInfoView = view;
        // The debouncing listener ignores a further click that arrives before the first one is
        // re-enabled on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners go to the same method, which tells the views apart by their
                // id.
                target.onViewClicked(v);
            }
        });
        target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_grzl, "field 'meGrzl' and method 'onViewClicked'");
        target.meGrzl = Utils.castView(view, R.id.me_grzl, "field 'meGrzl'", LinearLayout.class);
        meGrzlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_tdgl, "field 'meTdgl' and method 'onViewClicked'");
        target.meTdgl = Utils.castView(view, R.id.me_tdgl, "field 'meTdgl'", LinearLayout.class);
        meTdglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_bdyhk, "field 'meBdyhk' and method 'onViewClicked'");
        target.meBdyhk = Utils.castView(view, R.id.me_bdyhk, "field 'meBdyhk'", LinearLayout.class);
        meBdyhkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_jfmx, "field 'meJfmx' and method 'onViewClicked'");
        target.meJfmx = Utils.castView(view, R.id.me_jfmx, "field 'meJfmx'", LinearLayout.class);
        meJfmxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ggll, "field 'meGgll' and method 'onViewClicked'");
        target.meGgll = Utils.castView(view, R.id.me_ggll, "field 'meGgll'", LinearLayout.class);
        meGgllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_jfgl, "field 'meJfgl' and method 'onViewClicked'");
        target.meJfgl = Utils.castView(view, R.id.me_jfgl, "field 'meJfgl'", LinearLayout.class);
        meJfglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_jcgx, "field 'meJcgx' and method 'onViewClicked'");
        target.meJcgx = Utils.castView(view, R.id.me_jcgx, "field 'meJcgx'", LinearLayout.class);
        meJcgxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_yjfk, "field 'meYjfk' and method 'onViewClicked'");
        target.meYjfk = Utils.castView(view, R.id.me_yjfk, "field 'meYjfk'", LinearLayout.class);
        meYjfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The spinner and the three figure rows take no clicks, so they are only found and cast.
        target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
        target.meIntegralTotalLine = Utils.findRequiredViewAsType(source, R.id.me_integral_total_line, "field 'meIntegralTotalLine'", LinearLayout.class);
        target.meIntegralTodayLine = Utils.findRequiredViewAsType(source, R.id.me_integral_today_line, "field 'meIntegralTodayLine'", LinearLayout.class);
        target.meIntegralEndLine = Utils.findRequiredViewAsType(source, R.id.me_integral_end_line, "field 'meIntegralEndLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.me_set, "field 'meSet' and method 'onViewClicked'");
        target.meSet = Utils.castView(view, R.id.me_set, "field 'meSet'", LinearLayout.class);
        meSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super so the fields below are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // A second call throws instead of silently doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no views; any code that touches these fields must only run
        // while bound.
        target.meIntegralTotal = null;
        target.meIntegralToday = null;
        target.meIntegralEnd = null;
        target.meAvatar = null;
        target.meInfo = null;
        target.meName = null;
        target.meGrzl = null;
        target.meTdgl = null;
        target.meBdyhk = null;
        target.meJfmx = null;
        target.meGgll = null;
        target.meJfgl = null;
        target.meJcgx = null;
        target.meYjfk = null;
        target.refreshview = null;
        target.meIntegralTotalLine = null;
        target.meIntegralTodayLine = null;
        target.meIntegralEndLine = null;
        target.meSet = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous classes, so a retained view no longer holds the fragment.
        meInfoView.setOnClickListener(null);
        meInfoView = null;
        meGrzlView.setOnClickListener(null);
        meGrzlView = null;
        meTdglView.setOnClickListener(null);
        meTdglView = null;
        meBdyhkView.setOnClickListener(null);
        meBdyhkView = null;
        meJfmxView.setOnClickListener(null);
        meJfmxView = null;
        meGgllView.setOnClickListener(null);
        meGgllView = null;
        meJfglView.setOnClickListener(null);
        meJfglView = null;
        meJcgxView.setOnClickListener(null);
        meJcgxView = null;
        meYjfkView.setOnClickListener(null);
        meYjfkView = null;
        meSetView.setOnClickListener(null);
        meSetView = null;
    }
}
