/*
 * Binds views for a CouponFragment03: the constructor finds the coupon list and empty layout under
 * source and assigns them, and unbind drops both references and the target.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

public class CouponFragment03_ViewBinding<T extends CouponFragment03> implements Unbinder {
  protected T target;

  @UiThread
  public CouponFragment03_ViewBinding(T target, View source) {
    this.target = target;

    // Ids are required: a missing view or a view of another class throws from the constructor.
    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", AllListView.class);
    target.noCooupon = Utils.findRequiredViewAsType(source, R.id.no_cooupon, "field 'noCooupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupon = null;
    target.noCooupon = null;

    this.target = null;
  }
}
