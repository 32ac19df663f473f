/*
 * Connects IntegralChangeActivity's fields to its layout views. Five plain lookups fill the text
 * and input fields. The bank-choice row and the submit button also get click listeners that
 * forward to onViewClicked. unbind nulls every field, detaches both listeners, and throws if
 * called again.
 */
package com.daltatro.advertsing.ui.me.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;

public class IntegralChangeActivity_ViewBinding implements Unbinder {
  private IntegralChangeActivity target;

  /**
   * The two clickable views are held here so unbind can clear their listeners without going
   * through the activity's fields.
   */
  private View chooseBandView;
  private View withdrawButtonView;

  @UiThread
  public IntegralChangeActivity_ViewBinding(IntegralChangeActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralChangeActivity_ViewBinding(final IntegralChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text goes into that message.
    target.integralChangeEt = Utils.findRequiredViewAsType(source, R.id.integral_change_et, "field 'integralChangeEt'", EditText.class);
    target.integralChangeName = Utils.findRequiredViewAsType(source, R.id.integral_change_name, "field 'integralChangeName'", TextView.class);
    target.integralChangeCard = Utils.findRequiredViewAsType(source, R.id.integral_change_card, "field 'integralChangeCard'", TextView.class);
    target.integralChangeBand = Utils.findRequiredViewAsType(source, R.id.integral_change_band, "field 'integralChangeBand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_change_choose_band, "field 'integralChangeChooseBand' and method 'onViewClicked'");
    target.integralChangeChooseBand = Utils.castView(view, R.id.integral_change_choose_band, "field 'integralChangeChooseBand'", LinearLayout.class);
    chooseBandView = view;
    // A debouncing listener, which drops taps that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_change_bt, "field 'integralChangeBt' and method 'onViewClicked'");
    target.integralChangeBt = Utils.castView(view, R.id.integral_change_bt, "field 'integralChangeBt'", StateTextView.class);
    withdrawButtonView = view;
    // Submit taps go to the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integralChangeBalance = Utils.findRequiredViewAsType(source, R.id.integral_change_balance, "field 'integralChangeBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralChangeActivity target = this.target;
    // The first call sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralChangeEt = null;
    target.integralChangeName = null;
    target.integralChangeCard = null;
    target.integralChangeBand = null;
    target.integralChangeChooseBand = null;
    target.integralChangeBt = null;
    target.integralChangeBalance = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the forwarding listeners.
    chooseBandView.setOnClickListener(null);
    chooseBandView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
