/*
 * Assigns IntegralGiveActivity's two EditText fields and routes clicks on integral_give_bt to
 * onViewClicked. Views are looked up under the given root, which defaults to the window's decor
 * view. Clicks go through DebouncingOnClickListener, which ignores clicks arriving in rapid
 * succession, so a quick double tap starts only one flow. unbind clears the fields and detaches
 * the listener, and a second call throws.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class IntegralGiveActivity_ViewBinding implements Unbinder {
  private IntegralGiveActivity target;

  private View giveButtonView;

  @UiThread
  public IntegralGiveActivity_ViewBinding(IntegralGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGiveActivity_ViewBinding(final IntegralGiveActivity target, View source) {
    this.target = target;

    View view;
    target.integralGiveMobile = Utils.findRequiredViewAsType(source, R.id.integral_give_mobile, "field 'integralGiveMobile'", EditText.class);
    target.integralGiveAmount = Utils.findRequiredViewAsType(source, R.id.integral_give_amount, "field 'integralGiveAmount'", EditText.class);
    // The button is looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.integral_give_bt, "method 'onViewClicked'");
    // The button view is kept so that unbind can remove its listener, which refers back to the
    // activity.
    giveButtonView = view;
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
    IntegralGiveActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralGiveMobile = null;
    target.integralGiveAmount = null;

    // The listener is detached before the reference is dropped, since afterwards the view would no
    // longer be reachable from here.
    giveButtonView.setOnClickListener(null);
    giveButtonView = null;
  }
}
