/*
 * Wires a GiftBalanseFragment02 to its inflated layout: the constructor finds the list and the
 * empty-state layout under source and stores them in the fragment's fields, and unbind clears both
 * fields so the fragment drops its view references.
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

public class GiftBalanseFragment02_ViewBinding<T extends GiftBalanseFragment02> implements Unbinder {
    protected T target;

    @UiThread
    public GiftBalanseFragment02_ViewBinding(T target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", AllListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvList = null;
        target.noData = null;

        this.target = null;
    }
}
