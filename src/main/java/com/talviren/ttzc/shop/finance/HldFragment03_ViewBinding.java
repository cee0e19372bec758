/*
 * Wires an HldFragment03 to its inflated layout: the constructor finds the coupon list and its
 * empty-state layout under source and stores them in the fragment, and unbind clears both fields.
 */
package com.talviren.ttzc.shop.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

public class HldFragment03_ViewBinding<T extends HldFragment03> implements Unbinder {
    protected T target;

    @UiThread
    public HldFragment03_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if lv_coupon is missing under source or is not an AllListView, so a layout
        // without it fails at bind time.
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
