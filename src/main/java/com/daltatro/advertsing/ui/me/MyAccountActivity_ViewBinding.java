/*
 * Copies four views from the account screen's layout into MyAccountActivity's fields and later
 * clears them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root view it is given. unbind may run only once, and afterwards
 * the activity's four fields are null.
 */
package com.daltatro.advertsing.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches the whole window, so the content view must already be set when this runs. Otherwise
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the quoted field if the id is missing or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.meIntegralTotal = Utils.findRequiredViewAsType(source, R.id.me_integral_total, "field 'meIntegralTotal'", TextView.class);
    target.meIntegralToday = Utils.findRequiredViewAsType(source, R.id.me_integral_today, "field 'meIntegralToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.meIntegralTotal = null;
    target.meIntegralToday = null;
  }
}
