/*
 * Fills PersonalInfoActivity's avatar, mobile and level views from the layout by id, and unbind
 * clears them again. No click handlers are set, so there is no listener to remove.
 */
package com.daltatro.advertsing.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The window's decor view is the search root, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view is of another type,
    // rather than leaving a null field.
    target.personalInfoAvatar = Utils.findRequiredViewAsType(source, R.id.personal_info_avatar, "field 'personalInfoAvatar'", ImageView.class);
    target.personalInfoMobile = Utils.findRequiredViewAsType(source, R.id.personal_info_mobile, "field 'personalInfoMobile'", TextView.class);
    target.personalInfoRank = Utils.findRequiredViewAsType(source, R.id.personal_info_rank, "field 'personalInfoRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Unbinding twice throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfoAvatar = null;
    target.personalInfoMobile = null;
    target.personalInfoRank = null;
  }
}
