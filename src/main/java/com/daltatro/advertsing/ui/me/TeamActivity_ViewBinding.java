/*
 * Copies TeamActivity's two count labels and two row layouts into its fields, and sends clicks on
 * both rows to its onViewClicked. Each row view is also kept in a field of this class so that
 * unbind can remove its listener later. unbind must be called exactly once: it sets the activity's
 * fields to null, then removes the listeners and drops the stored views.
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

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the exact view it was set on.
   */
  private View teamItem1View;
  private View teamItem2View;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    target.teamItem1Num = Utils.findRequiredViewAsType(source, R.id.team_item1_num, "field 'teamItem1Num'", TextView.class);
    // Looked up first as a plain View so that one reference serves both the typed field and the
    // listener. castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.team_item1, "field 'teamItem1' and method 'onViewClicked'");
    target.teamItem1 = Utils.castView(view, R.id.team_item1, "field 'teamItem1'", LinearLayout.class);
    teamItem1View = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // normally opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second row repeats the same steps, reusing the local view variable. Its View is stored
    // separately in teamItem2View.
    target.teamItem2Num = Utils.findRequiredViewAsType(source, R.id.team_item2_num, "field 'teamItem2Num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_item2, "field 'teamItem2' and method 'onViewClicked'");
    target.teamItem2 = Utils.castView(view, R.id.team_item2, "field 'teamItem2'", LinearLayout.class);
    teamItem2View = view;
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
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before the fields are cleared, so any later unbind fails at the check
    // above.
    this.target = null;

    target.teamItem1Num = null;
    target.teamItem1 = null;
    target.teamItem2Num = null;
    target.teamItem2 = null;

    // The listeners are removed because each one holds the activity. Otherwise a view that
    // outlived the binding would keep the activity reachable.
    teamItem1View.setOnClickListener(null);
    teamItem1View = null;
    teamItem2View.setOnClickListener(null);
    teamItem2View = null;
  }
}
