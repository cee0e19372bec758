/*
 * Looks up the coupon list and the empty-state layout of a CouponFragment01 in a root view and
 * stores them in its fields; unbind later nulls those fields, and only once.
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

public class CouponFragment01_ViewBinding<T extends CouponFragment01> implements Unbinder {
  protected T target;

  @UiThread
  public CouponFragment01_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not the named type.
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
