/*
 * Binds a GiftBalanseFragment01's list view and its empty-state layout from a root view, and
 * clears both again on unbind. Neither view gets a listener, so unbind only nulls fields.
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

public class GiftBalanseFragment01_ViewBinding<T extends GiftBalanseFragment01> implements Unbinder {
  protected T target;

  @UiThread
  public GiftBalanseFragment01_ViewBinding(T target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", AllListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvList = null;
    target.noData = null;

    this.target = null;
  }
}
