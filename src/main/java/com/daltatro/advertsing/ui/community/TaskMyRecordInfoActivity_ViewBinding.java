/*
 * Fills the record list activity's RecyclerView and SwipeRefreshLayout fields from its layout and
 * clears them on unbind. Both views are required: a missing id, or a view of another type, throws
 * during binding. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.daltatro.advertsing.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class TaskMyRecordInfoActivity_ViewBinding implements Unbinder {
  private TaskMyRecordInfoActivity target;

  @UiThread
  public TaskMyRecordInfoActivity_ViewBinding(TaskMyRecordInfoActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMyRecordInfoActivity_ViewBinding(TaskMyRecordInfoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMyRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
  }
}
