/*
 * Wires IntegralActivity's two menu rows. It finds each row in the given root view, stores it in
 * the activity's field, and attaches a click listener that forwards to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View myTaskItem1View;
  private View myTaskItem2View;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that message.
    view = Utils.findRequiredView(source, R.id.my_task_item1, "field 'myTaskItem1' and method 'onViewClicked'");
    target.myTaskItem1 = Utils.castView(view, R.id.my_task_item1, "field 'myTaskItem1'", LinearLayout.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    myTaskItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task_item2, "field 'myTaskItem2' and method 'onViewClicked'");
    target.myTaskItem2 = Utils.castView(view, R.id.my_task_item2, "field 'myTaskItem2'", LinearLayout.class);
    myTaskItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTaskItem1 = null;
    target.myTaskItem2 = null;

    myTaskItem1View.setOnClickListener(null);
    myTaskItem1View = null;
    myTaskItem2View.setOnClickListener(null);
    myTaskItem2View = null;
  }
}
