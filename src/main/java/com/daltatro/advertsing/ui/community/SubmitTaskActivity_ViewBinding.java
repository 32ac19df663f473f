/*
 * Connects SubmitTaskActivity's views to its fields and its clicks to its handler. The constructor
 * looks up each view by id and stores it in the activity. It routes clicks on the photo prompt and
 * the submit button to onViewClicked. unbind undoes this once and throws if called again.
 */
package com.daltatro.advertsing.ui.community;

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

public class SubmitTaskActivity_ViewBinding implements Unbinder {
  private SubmitTaskActivity target;

  private View viewSubmitTaskChoosePhoto;

  private View viewSubmitTaskSubmit;

  @UiThread
  public SubmitTaskActivity_ViewBinding(SubmitTaskActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTaskActivity_ViewBinding(final SubmitTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the field and method
    // names go into the error message.
    view = Utils.findRequiredView(source, R.id.submit_task_choose_photo, "field 'submitTaskChoosePhoto' and method 'onViewClicked'");
    target.submitTaskChoosePhoto = Utils.castView(view, R.id.submit_task_choose_photo, "field 'submitTaskChoosePhoto'", TextView.class);
    viewSubmitTaskChoosePhoto = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so one double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.submitTaskImg = Utils.findRequiredViewAsType(source, R.id.submit_task_img, "field 'submitTaskImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_task_submit, "field 'submitTaskSubmit' and method 'onViewClicked'");
    target.submitTaskSubmit = Utils.castView(view, R.id.submit_task_submit, "field 'submitTaskSubmit'", StateTextView.class);
    viewSubmitTaskSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.submitTaskBar = Utils.findRequiredViewAsType(source, R.id.submit_task_bar, "field 'submitTaskBar'", LinearLayout.class);
    target.submitTaskTitle = Utils.findRequiredViewAsType(source, R.id.submit_task_title, "field 'submitTaskTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTaskActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTaskChoosePhoto = null;
    target.submitTaskImg = null;
    target.submitTaskSubmit = null;
    target.submitTaskBar = null;
    target.submitTaskTitle = null;

    // Detaching the listeners from the saved views stops them from holding the activity after
    // unbinding.
    viewSubmitTaskChoosePhoto.setOnClickListener(null);
    viewSubmitTaskChoosePhoto = null;
    viewSubmitTaskSubmit.setOnClickListener(null);
    viewSubmitTaskSubmit = null;
  }
}
