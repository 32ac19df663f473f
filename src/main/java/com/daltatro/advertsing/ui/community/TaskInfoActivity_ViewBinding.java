/*
 * Connects TaskInfoActivity's annotated fields to views in its layout and sends clicks on the copy
 * label, the three pictures and the action button to onViewClicked. The constructor looks up each
 * view by id and casts it to its field's type. It also keeps the clickable views, so unbind can
 * detach their listeners later. unbind clears every field and listener once and refuses a second
 * call.
 */
package com.daltatro.advertsing.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;

public class TaskInfoActivity_ViewBinding implements Unbinder {
  private TaskInfoActivity target;

  /**
   * The clickable views are kept apart from the activity fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewTaskInfoCopy;

  private View viewTaskInfoImg1;

  private View viewTaskInfoImg2;

  private View viewTaskInfoImg3;

  private View viewTaskInfoBt;

  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    // Without an explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type.
    target.taskInfoTitle = Utils.findRequiredViewAsType(source, R.id.task_info_title, "field 'taskInfoTitle'", TextView.class);
    target.taskInfoContent = Utils.findRequiredViewAsType(source, R.id.task_info_content, "field 'taskInfoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_info_copy, "field 'taskInfoCopy' and method 'onViewClicked'");
    target.taskInfoCopy = Utils.castView(view, R.id.task_info_copy, "field 'taskInfoCopy'", TextView.class);
    viewTaskInfoCopy = view;
    // DebouncingOnClickListener ignores clicks on all bound views until the main thread has
    // handled the current one, so a fast double tap on the button cannot send two claims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_info_img1, "field 'taskInfoImg1' and method 'onViewClicked'");
    target.taskInfoImg1 = Utils.castView(view, R.id.task_info_img1, "field 'taskInfoImg1'", ImageView.class);
    viewTaskInfoImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_info_img2, "field 'taskInfoImg2' and method 'onViewClicked'");
    target.taskInfoImg2 = Utils.castView(view, R.id.task_info_img2, "field 'taskInfoImg2'", ImageView.class);
    viewTaskInfoImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_info_img3, "field 'taskInfoImg3' and method 'onViewClicked'");
    target.taskInfoImg3 = Utils.castView(view, R.id.task_info_img3, "field 'taskInfoImg3'", ImageView.class);
    viewTaskInfoImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_info_bt, "field 'taskInfoBt' and method 'onViewClicked'");
    target.taskInfoBt = Utils.castView(view, R.id.task_info_bt, "field 'taskInfoBt'", StateTextView.class);
    viewTaskInfoBt = view;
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
    TaskInfoActivity target = this.target;
    // target also serves as the bound flag: it is nulled first, so a second unbind throws instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskInfoTitle = null;
    target.taskInfoContent = null;
    target.taskInfoCopy = null;
    target.taskInfoImg1 = null;
    target.taskInfoImg2 = null;
    target.taskInfoImg3 = null;
    target.taskInfoBt = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTaskInfoCopy.setOnClickListener(null);
    viewTaskInfoCopy = null;
    viewTaskInfoImg1.setOnClickListener(null);
    viewTaskInfoImg1 = null;
    viewTaskInfoImg2.setOnClickListener(null);
    viewTaskInfoImg2 = null;
    viewTaskInfoImg3.setOnClickListener(null);
    viewTaskInfoImg3 = null;
    viewTaskInfoBt.setOnClickListener(null);
    viewTaskInfoBt = null;
  }
}
