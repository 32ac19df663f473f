/*
 * Copies TeamTypeActivity's two count labels and two row layouts into its fields, and routes
 * clicks on either row to its onViewClicked. Each row view is also kept here so that unbind can
 * remove its listener. unbind must run exactly once: it sets the activity's fields to null, then
 * removes both listeners and drops the stored views.
 */
package com.daltatro.advertsing.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;

public class TeamTypeActivity_ViewBinding implements Unbinder {
  private TeamTypeActivity target;

  /**
   * Kept only so that unbind can remove the listener from the same view it was attached to.
   */
  private View teamTypeItem1View;
  private View teamTypeItem2View;

  @UiThread
  public TeamTypeActivity_ViewBinding(TeamTypeActivity target) {
    // Searches the window's decor view, so the content view must be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTypeActivity_ViewBinding(final TeamTypeActivity target, View source) {
    this.target = target;

    View view;
    target.teamTypeItem1Num = Utils.findRequiredViewAsType(source, R.id.team_type_item1_num, "field 'teamTypeItem1Num'", TextView.class);
    // Fetched as a plain View so that one reference serves both the field, after castView checks
    // it is a LinearLayout, and the click listener.
    view = Utils.findRequiredView(source, R.id.team_type_item1, "field 'teamTypeItem1' and method 'onViewClicked'");
    target.teamTypeItem1 = Utils.castView(view, R.id.team_type_item1, "field 'teamTypeItem1'", LinearLayout.class);
    teamTypeItem1View = view;
    // The debouncing listener ignores taps in quick succession, so a fast double tap normally
    // starts only one member list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamTypeItem2Num = Utils.findRequiredViewAsType(source, R.id.team_type_item2_num, "field 'teamTypeItem2Num'", TextView.class);
    // The second row repeats the same steps, reusing the local view variable but storing its View
    // separately.
    view = Utils.findRequiredView(source, R.id.team_type_item2, "field 'teamTypeItem2' and method 'onViewClicked'");
    target.teamTypeItem2 = Utils.castView(view, R.id.team_type_item2, "field 'teamTypeItem2'", LinearLayout.class);
    teamTypeItem2View = view;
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
    TeamTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null first, so a repeated unbind fails at the check above instead of
    // clearing the views twice.
    this.target = null;

    target.teamTypeItem1Num = null;
    target.teamTypeItem1 = null;
    target.teamTypeItem2Num = null;
    target.teamTypeItem2 = null;

    // Removing each listener breaks the link from the view back to the activity that the listener
    // holds.
    teamTypeItem1View.setOnClickListener(null);
    teamTypeItem1View = null;
    teamTypeItem2View.setOnClickListener(null);
    teamTypeItem2View = null;
  }
}
