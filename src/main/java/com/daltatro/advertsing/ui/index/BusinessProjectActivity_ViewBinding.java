/*
 * Binds BusinessProjectActivity's explanation text and two hotline TextViews from its layout, and
 * attaches debounced click listeners to the two hotlines that call onViewClicked. The hotline
 * views are also kept in the binder's own fields, so unbind can remove their listeners after
 * clearing the activity's fields. The explanation view gets no listener, which is why only the two
 * hotlines are stored here.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class BusinessProjectActivity_ViewBinding implements Unbinder {
  private BusinessProjectActivity target;

  private View viewPhone1;

  private View viewPhone2;

  @UiThread
  public BusinessProjectActivity_ViewBinding(BusinessProjectActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessProjectActivity_ViewBinding(final BusinessProjectActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step because this view has no click binding.
    target.businessProjectSm = Utils.findRequiredViewAsType(source, R.id.business_project_sm, "field 'businessProjectSm'", TextView.class);
    // Looked up as a plain View first, so the same reference serves the typed field, the stored
    // copy and the listener.
    view = Utils.findRequiredView(source, R.id.business_project_phone1, "field 'businessProjectPhone1' and method 'onViewClicked'");
    target.businessProjectPhone1 = Utils.castView(view, R.id.business_project_phone1, "field 'businessProjectPhone1'", TextView.class);
    viewPhone1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_project_phone2, "field 'businessProjectPhone2' and method 'onViewClicked'");
    target.businessProjectPhone2 = Utils.castView(view, R.id.business_project_phone2, "field 'businessProjectPhone2'", TextView.class);
    viewPhone2 = view;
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
    BusinessProjectActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared first to mark this binder as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessProjectSm = null;
    target.businessProjectPhone1 = null;
    target.businessProjectPhone2 = null;

    viewPhone1.setOnClickListener(null);
    viewPhone1 = null;
    viewPhone2.setOnClickListener(null);
    viewPhone2 = null;
  }
}
