/*
 * Assigns TaskRecordActivity's recyclerView and refreshview fields from views found by id under a
 * root view, which defaults to the window's decor view. Both lookups are required, so a missing id
 * or a wrong view type throws at bind time instead of leaving a null field. unbind nulls both
 * fields and may run only once.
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

public class TaskRecordActivity_ViewBinding implements Unbinder {
  private TaskRecordActivity target;

  @UiThread
  public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
    // The decor view is the root of the whole window, so the ids are searched across the
    // activity's entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRecordActivity_ViewBinding(TaskRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRecordActivity target = this.target;
    // Clearing target first makes any second unbind throw here, instead of nulling fields on an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
  }
}
