/*
 * Fills CustomerServiceActivity's three TextViews (phone, service time and hotline time) from its
 * layout and nulls them on unbind. No listeners are attached, so unbind only clears fields. Each
 * lookup requires the id to exist and the view to be a TextView; otherwise binding throws.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.customerServicePhone = Utils.findRequiredViewAsType(source, R.id.customer_service_phone, "field 'customerServicePhone'", TextView.class);
    target.customerServiceTime = Utils.findRequiredViewAsType(source, R.id.customer_service_time, "field 'customerServiceTime'", TextView.class);
    target.customerServiceLineTime = Utils.findRequiredViewAsType(source, R.id.customer_service_line_time, "field 'customerServiceLineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerServicePhone = null;
    target.customerServiceTime = null;
    target.customerServiceLineTime = null;
  }
}
