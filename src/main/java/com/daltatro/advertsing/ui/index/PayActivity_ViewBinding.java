/*
 * Wires PayActivity's views and clicks. It finds the price text, the three option icons and rows,
 * and the pay button, and gives each row and the button a listener that calls onViewClicked with
 * the tapped view. The rows and button are also kept in this class's own fields, so unbind can
 * still remove their listeners after it has nulled the activity's fields. A missing id or wrong
 * view type throws an exception naming the field, and unbind may run only once.
 */
package com.daltatro.advertsing.ui.index;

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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept here because unbind nulls target.payItem1 first but still needs this view to clear its
   * listener.
   */
  private View item1View;

  private View item2View;

  private View item3View;

  private View payButtonView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payItem1Img = Utils.findRequiredViewAsType(source, R.id.pay_item1_img, "field 'payItem1Img'", ImageView.class);
    View view;
    // findRequiredView followed by castView keeps the untyped view for the listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.pay_item1, "field 'payItem1' and method 'onViewClicked'");
    target.payItem1 = Utils.castView(view, R.id.pay_item1, "field 'payItem1'", LinearLayout.class);
    item1View = view;
    // The debouncing listener drops a click that follows another too quickly, which keeps a double
    // tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.payItem2Img = Utils.findRequiredViewAsType(source, R.id.pay_item2_img, "field 'payItem2Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_item2, "field 'payItem2' and method 'onViewClicked'");
    target.payItem2 = Utils.castView(view, R.id.pay_item2, "field 'payItem2'", LinearLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payItem3Img = Utils.findRequiredViewAsType(source, R.id.pay_item3_img, "field 'payItem3Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_item3, "field 'payItem3' and method 'onViewClicked'");
    target.payItem3 = Utils.castView(view, R.id.pay_item3, "field 'payItem3'", LinearLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'onViewClicked'");
    target.payBt = Utils.castView(view, R.id.pay_bt, "field 'payBt'", StateTextView.class);
    payButtonView = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPrice = null;
    target.payItem1Img = null;
    target.payItem1 = null;
    target.payItem2Img = null;
    target.payItem2 = null;
    target.payItem3Img = null;
    target.payItem3 = null;
    target.payBt = null;

    // Removing the listeners stops these views from holding the activity through target.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
