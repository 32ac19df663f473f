/*
 * Finds MyAdvertisingListActivity's RecyclerView and SwipeRefreshLayout by id in a view tree and
 * stores them in its fields. unbind nulls them, and a second unbind throws. The one-argument
 * constructor searches the window decor view, so the content view must be set first. A missing id
 * or wrong view type throws an exception naming the field.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class MyAdvertisingListActivity_ViewBinding implements Unbinder {
  private MyAdvertisingListActivity target;

  @UiThread
  public MyAdvertisingListActivity_ViewBinding(MyAdvertisingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdvertisingListActivity_ViewBinding(MyAdvertisingListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdvertisingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
  }
}
