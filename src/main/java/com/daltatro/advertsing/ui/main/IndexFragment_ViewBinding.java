/*
 * Finds the fragment's banner, grid, message row, marquee and refresh layout in the inflated view
 * and assigns them to its fields. Taps on the message row go to `onViewClicked` through a
 * debouncing listener. `msgView` keeps that row so `unbind` can detach the listener. `unbind`
 * nulls every bound field and throws if called a second time.
 */
package com.daltatro.advertsing.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.widget.MarqueeView;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Held only so unbind can remove the click listener it set on the message row.
   */
  private View msgView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Looked up once and then used for both the field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.index_msg, "field 'indexMsg' and method 'onViewClicked'");
    target.indexMsg = Utils.castView(view, R.id.index_msg, "field 'indexMsg'", LinearLayout.class);
    msgView = view;
    // The debouncing base class drops rapid repeat taps, so a double tap opens the message screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.indexMsgTitle = Utils.findRequiredViewAsType(source, R.id.index_msg_title, "field 'indexMsgTitle'", MarqueeView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
    target.recyclerView = null;
    target.indexMsg = null;
    target.indexMsgTitle = null;
    target.refreshview = null;

    // Removing the listener drops its reference to the fragment captured in the constructor.
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
