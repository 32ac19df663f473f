/*
 * Ties LoginActivity to its layout. It finds the mobile and password fields and the login button
 * by id, stores the fields in the activity and sends button clicks to onViewClicked; unbind
 * reverses all three.
 */
package com.daltatro.advertsing.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are found under the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view has another type,
    // rather than leaving a null field.
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onViewClicked'");
    loginButtonView = view;
    // Debouncing ignores repeat taps until a posted task re-enables clicks, so one tap sends one
    // login request.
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginMobile = null;
    target.loginPassword = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
