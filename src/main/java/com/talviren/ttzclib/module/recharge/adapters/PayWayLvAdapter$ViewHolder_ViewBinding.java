/*
 * Binds the two text views and the radio button of a PayWayLvAdapter row holder from an inflated
 * row, and nulls them on unbind. Each lookup is required and typed, so a row layout without one of
 * these ids, or with a view of another type, fails when the holder is created.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

public class PayWayLvAdapter$ViewHolder_ViewBinding<T extends PayWayLvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayWayLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_pay_way_tv1 = Utils.findRequiredViewAsType(source, R.id.lv_pay_way_tv1, "field 'lv_pay_way_tv1'", TextView.class);
    target.lv_pay_way_tv2 = Utils.findRequiredViewAsType(source, R.id.lv_pay_way_tv2, "field 'lv_pay_way_tv2'", TextView.class);
    target.lv_pay_way_rbtn = Utils.findRequiredViewAsType(source, R.id.lv_pay_way_rbtn, "field 'lv_pay_way_rbtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_pay_way_tv1 = null;
    target.lv_pay_way_tv2 = null;
    target.lv_pay_way_rbtn = null;

    // Releases the holder so this binding no longer points at its views.
    this.target = null;
  }
}
