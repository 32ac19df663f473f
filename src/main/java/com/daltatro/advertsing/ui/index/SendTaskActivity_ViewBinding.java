/*
 * Connects a SendTaskActivity to its layout. The constructor looks up the title, content, price
 * and count inputs, the image grid, the total label and the submit button by ID, assigns them to
 * the activity's fields, and sends submit clicks to onViewClicked. unbind nulls those fields and
 * removes the click listener, and it can succeed only once per binding.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;

public class SendTaskActivity_ViewBinding implements Unbinder {
  private SendTaskActivity target;

  private View sendTaskBtView;

  @UiThread
  public SendTaskActivity_ViewBinding(SendTaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTaskActivity_ViewBinding(final SendTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has another type, so the layout
    // and the fields must match.
    target.sendTaskTitle = Utils.findRequiredViewAsType(source, R.id.send_task_title, "field 'sendTaskTitle'", EditText.class);
    target.sendTaskContent = Utils.findRequiredViewAsType(source, R.id.send_task_content, "field 'sendTaskContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sendTaskPrice = Utils.findRequiredViewAsType(source, R.id.send_task_price, "field 'sendTaskPrice'", EditText.class);
    target.sendTaskNum = Utils.findRequiredViewAsType(source, R.id.send_task_num, "field 'sendTaskNum'", EditText.class);
    target.sendTaskTotalPrice = Utils.findRequiredViewAsType(source, R.id.send_task_total_price, "field 'sendTaskTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_task_bt, "field 'sendTaskBt' and method 'onViewClicked'");
    target.sendTaskBt = Utils.castView(view, R.id.send_task_bt, "field 'sendTaskBt'", StateTextView.class);
    sendTaskBtView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate submissions
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTaskActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendTaskTitle = null;
    target.sendTaskContent = null;
    target.recyclerView = null;
    target.sendTaskPrice = null;
    target.sendTaskNum = null;
    target.sendTaskTotalPrice = null;
    target.sendTaskBt = null;

    sendTaskBtView.setOnClickListener(null);
    sendTaskBtView = null;
  }
}
