/*
 * Binds TaskActivity's three category images to its fields and sends each image's clicks to
 * onViewClicked, which reads the view id to choose the list type. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException.
 */
package com.daltatro.advertsing.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View viewTaskItem1;

  private View viewTaskItem2;

  private View viewTaskItem3;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Each image is looked up, cast to ImageView and stored twice: in the activity field and in a
    // private field that unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.task_item1, "field 'taskItem1' and method 'onViewClicked'");
    target.taskItem1 = Utils.castView(view, R.id.task_item1, "field 'taskItem1'", ImageView.class);
    viewTaskItem1 = view;
    // Repeat clicks that arrive before the first has been handled are dropped, so one tap opens
    // one list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_item2, "field 'taskItem2' and method 'onViewClicked'");
    target.taskItem2 = Utils.castView(view, R.id.task_item2, "field 'taskItem2'", ImageView.class);
    viewTaskItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_item3, "field 'taskItem3' and method 'onViewClicked'");
    target.taskItem3 = Utils.castView(view, R.id.task_item3, "field 'taskItem3'", ImageView.class);
    viewTaskItem3 = view;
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
    TaskActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskItem1 = null;
    target.taskItem2 = null;
    target.taskItem3 = null;

    // Removing the listeners lets the views drop their references to this binding and the
    // activity.
    viewTaskItem1.setOnClickListener(null);
    viewTaskItem1 = null;
    viewTaskItem2.setOnClickListener(null);
    viewTaskItem2 = null;
    viewTaskItem3.setOnClickListener(null);
    viewTaskItem3 = null;
  }
}
