/*
 * Routes taps on the logout view to SettingActivity.onViewClicked through a debouncing listener
 * and detaches it in unbind. No fields of the activity are bound.
 */
package com.daltatro.advertsing.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can clear the listener it installed.
   */
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    logoutView = view;
    // Repeat taps are ignored until a posted task re-enables clicks, so one quick double tap logs
    // out once.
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
    SettingActivity target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
