/*
 * Connects WzVipActivity's annotated fields to views in its layout and sends clicks on the buy
 * button and the three plan rows to onViewClicked. The constructor finds each id under source,
 * casts the view to the field's type and, for the four clickable views, keeps the view and
 * attaches a DebouncingOnClickListener. unbind reverses this: it nulls every field, removes those
 * listeners and forbids a second call.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;

public class WzVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WzVipActivity target;

  /**
   * Kept only so unbind can remove its click listener; item1View, item2View and item3View do the
   * same for the plan rows.
   */
  private View wzVipBtView;

  private View item1View;

  private View item2View;

  private View item3View;

  @UiThread
  public WzVipActivity_ViewBinding(WzVipActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WzVipActivity_ViewBinding(final WzVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.wz_vip_bt, "field 'wzVipBt' and method 'onViewClicked'");
    target.wzVipBt = Utils.castView(view, R.id.wz_vip_bt, "field 'wzVipBt'", StateTextView.class);
    wzVipBtView = view;
    // Clicks reach onViewClicked through the debouncing listener, which drops rapid repeat clicks
    // instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler are only looked up and cast; no view reference is kept for
    // them.
    target.wzVipImg1 = Utils.findRequiredViewAsType(source, R.id.wz_vip_img1, "field 'wzVipImg1'", ImageView.class);
    target.wzVipTitle1 = Utils.findRequiredViewAsType(source, R.id.wz_vip_title1, "field 'wzVipTitle1'", TextView.class);
    target.wzVipPrice1 = Utils.findRequiredViewAsType(source, R.id.wz_vip_price1, "field 'wzVipPrice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wz_vip_item1, "field 'wzVipItem1' and method 'onViewClicked'");
    target.wzVipItem1 = Utils.castView(view, R.id.wz_vip_item1, "field 'wzVipItem1'", LinearLayout.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wzVipImg2 = Utils.findRequiredViewAsType(source, R.id.wz_vip_img2, "field 'wzVipImg2'", ImageView.class);
    target.wzVipTitle2 = Utils.findRequiredViewAsType(source, R.id.wz_vip_title2, "field 'wzVipTitle2'", TextView.class);
    target.wzVipPrice2 = Utils.findRequiredViewAsType(source, R.id.wz_vip_price2, "field 'wzVipPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wz_vip_item2, "field 'wzVipItem2' and method 'onViewClicked'");
    target.wzVipItem2 = Utils.castView(view, R.id.wz_vip_item2, "field 'wzVipItem2'", LinearLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wzVipImg3 = Utils.findRequiredViewAsType(source, R.id.wz_vip_img3, "field 'wzVipImg3'", ImageView.class);
    target.wzVipTitle3 = Utils.findRequiredViewAsType(source, R.id.wz_vip_title3, "field 'wzVipTitle3'", TextView.class);
    target.wzVipPrice3 = Utils.findRequiredViewAsType(source, R.id.wz_vip_price3, "field 'wzVipPrice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wz_vip_item3, "field 'wzVipItem3' and method 'onViewClicked'");
    target.wzVipItem3 = Utils.castView(view, R.id.wz_vip_item3, "field 'wzVipItem3'", LinearLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wzVipTime = Utils.findRequiredViewAsType(source, R.id.wz_vip_time, "field 'wzVipTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzVipActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wzVipBt = null;
    target.wzVipImg1 = null;
    target.wzVipTitle1 = null;
    target.wzVipPrice1 = null;
    target.wzVipItem1 = null;
    target.wzVipImg2 = null;
    target.wzVipTitle2 = null;
    target.wzVipPrice2 = null;
    target.wzVipItem2 = null;
    target.wzVipImg3 = null;
    target.wzVipTitle3 = null;
    target.wzVipPrice3 = null;
    target.wzVipItem3 = null;
    target.wzVipTime = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    wzVipBtView.setOnClickListener(null);
    wzVipBtView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
  }
}
