/*
 * Connects TaskMyRecordActivity to its layout: it looks up the two record items, stores them in
 * the activity's fields and routes their clicks to onViewClicked, and unbind undoes this. The
 * binder keeps its own references to the clicked views so it can detach their listeners later,
 * even after the activity's fields are cleared.
 */
package com.daltatro.advertsing.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class TaskMyRecordActivity_ViewBinding implements Unbinder {
  private TaskMyRecordActivity target;

  private View viewMyTaskItem1;

  private View viewMyTaskItem2;

  @UiThread
  public TaskMyRecordActivity_ViewBinding(TaskMyRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMyRecordActivity_ViewBinding(final TaskMyRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed item
    // fails at bind time rather than leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.my_task_item1, "field 'myTaskItem1' and method 'onViewClicked'");
    target.myTaskItem1 = Utils.castView(view, R.id.my_task_item1, "field 'myTaskItem1'", LinearLayout.class);
    viewMyTaskItem1 = view;
    // The listener is debounced, so a rapid second tap is ignored instead of opening the list
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task_item2, "field 'myTaskItem2' and method 'onViewClicked'");
    target.myTaskItem2 = Utils.castView(view, R.id.my_task_item2, "field 'myTaskItem2'", LinearLayout.class);
    viewMyTaskItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMyRecordActivity target = this.target;
    // A second unbind is an error. Setting target to null on the first call is what lets this
    // check catch repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTaskItem1 = null;
    target.myTaskItem2 = null;

    viewMyTaskItem1.setOnClickListener(null);
    viewMyTaskItem1 = null;
    viewMyTaskItem2.setOnClickListener(null);
    viewMyTaskItem2 = null;
  }
}
