/*
 * Wires a GiftBalanseFragment03 to its inflated layout: the constructor finds the list and the
 * empty-state layout under source and stores them in the fragment, and unbind later clears both
 * fields.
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

public class GiftBalanseFragment03_ViewBinding<T extends GiftBalanseFragment03> implements Unbinder {
    protected T target;

    @UiThread
    public GiftBalanseFragment03_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if source has no view with id lv_list or that view is not an AllListView; the
        // quoted text names the field in that error.
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", AllListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvList = null;
        target.noData = null;

        this.target = null;
    }
}
