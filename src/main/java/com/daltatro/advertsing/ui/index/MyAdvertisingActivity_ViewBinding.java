/*
 * Looks up the nine views that MyAdvertisingActivity declares with @BindView, assigns them to its
 * fields, and nulls them on unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must be set first. Each lookup throws an exception naming the
 * field when the id is missing or the view is of another type, so a layout change must keep these
 * ids and types.
 */
package com.daltatro.advertsing.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.widget.SquareImageView;

public class MyAdvertisingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private MyAdvertisingActivity target;

  @UiThread
  public MyAdvertisingActivity_ViewBinding(MyAdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdvertisingActivity_ViewBinding(MyAdvertisingActivity target, View source) {
    this.target = target;

    target.myAdvertisingTitle = Utils.findRequiredViewAsType(source, R.id.my_advertising_title, "field 'myAdvertisingTitle'", TextView.class);
    target.myAdvertisingSno = Utils.findRequiredViewAsType(source, R.id.my_advertising_sno, "field 'myAdvertisingSno'", TextView.class);
    target.myAdvertisingContent = Utils.findRequiredViewAsType(source, R.id.my_advertising_content, "field 'myAdvertisingContent'", TextView.class);
    // The three thumbnails are bound as SquareImageView, so the layout must use that widget class
    // for these ids; a plain ImageView would fail the type check.
    target.myAdvertisingImg1 = Utils.findRequiredViewAsType(source, R.id.my_advertising_img1, "field 'myAdvertisingImg1'", SquareImageView.class);
    target.myAdvertisingImg2 = Utils.findRequiredViewAsType(source, R.id.my_advertising_img2, "field 'myAdvertisingImg2'", SquareImageView.class);
    target.myAdvertisingImg3 = Utils.findRequiredViewAsType(source, R.id.my_advertising_img3, "field 'myAdvertisingImg3'", SquareImageView.class);
    target.myAdvertisingPrice = Utils.findRequiredViewAsType(source, R.id.my_advertising_price, "field 'myAdvertisingPrice'", TextView.class);
    target.myAdvertisingNum = Utils.findRequiredViewAsType(source, R.id.my_advertising_num, "field 'myAdvertisingNum'", TextView.class);
    target.myAdvertisingTotalPrice = Utils.findRequiredViewAsType(source, R.id.my_advertising_total_price, "field 'myAdvertisingTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdvertisingActivity target = this.target;
    // Calling unbind twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAdvertisingTitle = null;
    target.myAdvertisingSno = null;
    target.myAdvertisingContent = null;
    target.myAdvertisingImg1 = null;
    target.myAdvertisingImg2 = null;
    target.myAdvertisingImg3 = null;
    target.myAdvertisingPrice = null;
    target.myAdvertisingNum = null;
    target.myAdvertisingTotalPrice = null;
  }
}
