/*
 * Binds the bank-card activity's nine views by id and routes clicks on the choose-bank, get-code
 * and submit views to its single onViewClicked handler, which tells them apart by view id. The
 * three clickable views are also kept in fields so that unbind can detach their listeners after
 * the activity's fields are nulled. Once unbound, the binding cannot be used again.
 */
package com.daltatro.advertsing.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;

public class BindingBankCardActivity_ViewBinding implements Unbinder {
  private BindingBankCardActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the two fields below
   * serve the same purpose.
   */
  private View chooseBandView;

  private View getCodeView;

  private View bindButtonView;

  @UiThread
  public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBankCardActivity_ViewBinding(final BindingBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.bindingBankCardEt1 = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_et1, "field 'bindingBankCardEt1'", EditText.class);
    target.bindingBankCardEt2 = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_et2, "field 'bindingBankCardEt2'", EditText.class);
    target.bindingBankCardBank = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_bank, "field 'bindingBankCardBank'", TextView.class);
    // The lookup and the cast are separate steps so the untyped view can also receive a listener;
    // the message names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.binding_bank_card_choose_band, "field 'bindingBankCardChooseBand' and method 'onViewClicked'");
    target.bindingBankCardChooseBand = Utils.castView(view, R.id.binding_bank_card_choose_band, "field 'bindingBankCardChooseBand'", LinearLayout.class);
    chooseBandView = view;
    // The debouncing listener delivers a quick double tap only once to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindingBankCardEt3 = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_et3, "field 'bindingBankCardEt3'", EditText.class);
    target.bindingBankCardEt4 = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_et4, "field 'bindingBankCardEt4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_bank_card_getCode, "field 'bindingBankCardGetCode' and method 'onViewClicked'");
    target.bindingBankCardGetCode = Utils.castView(view, R.id.binding_bank_card_getCode, "field 'bindingBankCardGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_bank_card_bt, "field 'bindingBankCardBt' and method 'onViewClicked'");
    target.bindingBankCardBt = Utils.castView(view, R.id.binding_bank_card_bt, "field 'bindingBankCardBt'", StateTextView.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBankCardActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingBankCardEt1 = null;
    target.bindingBankCardEt2 = null;
    target.bindingBankCardBank = null;
    target.bindingBankCardChooseBand = null;
    target.bindingBankCardEt3 = null;
    target.bindingBankCardEt4 = null;
    target.bindingBankCardGetCode = null;
    target.bindingBankCardBt = null;
    target.countdownView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    chooseBandView.setOnClickListener(null);
    chooseBandView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
