/*
 * Assigns ForgetPayPassActivity's six view fields from a root view and routes clicks on the
 * get-code text and the submit button to onViewClicked, which tells them apart by view id. Every
 * lookup is required, so a missing id or a wrong type throws during binding. unbind nulls the
 * fields and detaches both click listeners, and a second call throws because target is already
 * cleared.
 */
package com.daltatro.advertsing.ui.me.paypass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.daltatro.advertsing.R;

public class ForgetPayPassActivity_ViewBinding implements Unbinder {
  private ForgetPayPassActivity target;

  private View getCodeView;

  private View submitView;

  @UiThread
  public ForgetPayPassActivity_ViewBinding(ForgetPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPassActivity_ViewBinding(final ForgetPayPassActivity target, View source) {
    this.target = target;

    View view;
    target.forgetPayPassMobile = Utils.findRequiredViewAsType(source, R.id.forget_pay_pass_mobile, "field 'forgetPayPassMobile'", EditText.class);
    target.forgetPayPassCode = Utils.findRequiredViewAsType(source, R.id.forget_pay_pass_code, "field 'forgetPayPassCode'", EditText.class);
    // The get-code view is both a field and a click source, so it is found once and then cast to
    // TextView. The same view serves both roles, and the description names both in any error.
    view = Utils.findRequiredView(source, R.id.forget_pay_pass_getCode, "field 'forgetPayPassGetCode' and method 'onViewClicked'");
    target.forgetPayPassGetCode = Utils.castView(view, R.id.forget_pay_pass_getCode, "field 'forgetPayPassGetCode'", TextView.class);
    // Kept so unbind can remove its listener; the activity's field for the same view is nulled
    // separately.
    getCodeView = view;
    // Wrapped in DebouncingOnClickListener, which ignores clicks in rapid succession, so a fast
    // double tap requests only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.forgetPayPassPsw = Utils.findRequiredViewAsType(source, R.id.forget_pay_pass_psw, "field 'forgetPayPassPsw'", EditText.class);
    target.forgetPayPassPsw2 = Utils.findRequiredViewAsType(source, R.id.forget_pay_pass_psw2, "field 'forgetPayPassPsw2'", EditText.class);
    // The submit button has no field, so only its click is bound. Debouncing likewise keeps a
    // double tap from sending two setPayPass requests.
    view = Utils.findRequiredView(source, R.id.forget_pay_pass_bt, "method 'onViewClicked'");
    submitView = view;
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
    ForgetPayPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws above instead of running again on a
    // released activity.
    this.target = null;

    target.forgetPayPassMobile = null;
    target.forgetPayPassCode = null;
    target.forgetPayPassGetCode = null;
    target.countdownView = null;
    target.forgetPayPassPsw = null;
    target.forgetPayPassPsw2 = null;

    // Listeners are removed before the stored views are dropped, so neither view keeps a listener
    // that refers back to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
