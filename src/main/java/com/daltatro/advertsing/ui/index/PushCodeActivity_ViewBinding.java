/*
 * Connects a PushCodeActivity to its layout. The constructor finds the code image, the code text
 * and the copy button by ID, stores them in the activity's fields, and routes copy-button clicks
 * to onViewClicked. unbind reverses this by clearing those fields and the click listener, and it
 * can succeed only once per binding.
 */
package com.daltatro.advertsing.ui.index;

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

public class PushCodeActivity_ViewBinding implements Unbinder {
  private PushCodeActivity target;

  private View pushCodeCopyView;

  @UiThread
  public PushCodeActivity_ViewBinding(PushCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushCodeActivity_ViewBinding(final PushCodeActivity target, View source) {
    this.target = target;

    View view;
    target.pushCodeCodeImg = Utils.findRequiredViewAsType(source, R.id.push_code_code_img, "field 'pushCodeCodeImg'", ImageView.class);
    target.pushCodeCode = Utils.findRequiredViewAsType(source, R.id.push_code_code, "field 'pushCodeCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_code_copy, "field 'pushCodeCopy' and method 'onViewClicked'");
    target.pushCodeCopy = Utils.castView(view, R.id.push_code_copy, "field 'pushCodeCopy'", StateTextView.class);
    // Kept here so unbind can still detach the listener after the activity's own field has been
    // nulled.
    pushCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushCodeActivity target = this.target;
    // A second call throws, because target is cleared just below and stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushCodeCodeImg = null;
    target.pushCodeCode = null;
    target.pushCodeCopy = null;

    pushCodeCopyView.setOnClickListener(null);
    pushCodeCopyView = null;
  }
}
