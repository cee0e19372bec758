/*
 * Fills a CouponFragment02's lvCoupon and noCooupon fields from views found under source, and
 * unbind clears them again so the fragment no longer holds those views.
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

public class CouponFragment02_ViewBinding<T extends CouponFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public CouponFragment02_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", AllListView.class);
    target.noCooupon = Utils.findRequiredViewAsType(source, R.id.no_cooupon, "field 'noCooupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupon = null;
    target.noCooupon = null;

    this.target = null;
  }
}
