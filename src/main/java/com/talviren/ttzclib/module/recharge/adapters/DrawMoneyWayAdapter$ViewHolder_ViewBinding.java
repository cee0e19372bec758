/*
 * Binds the three views of a DrawMoneyWayAdapter row holder from an inflated row and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type, so a missing or wrongly typed view fails at bind time instead of on first use.
 */
package com.talviren.ttzclib.module.recharge.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

public class DrawMoneyWayAdapter$ViewHolder_ViewBinding<T extends DrawMoneyWayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DrawMoneyWayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
    target.rbtn_is_selected = Utils.findRequiredViewAsType(source, R.id.rbtn_is_selected, "field 'rbtn_is_selected'", RadioButton.class);
    target.rl_item_draw_way = Utils.findRequiredViewAsType(source, R.id.rl_item_draw_way, "field 'rl_item_draw_way'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bank_card = null;
    target.rbtn_is_selected = null;
    target.rl_item_draw_way = null;

    // Dropping the target ends this binding's reference to the holder and arms the check above.
    this.target = null;
  }
}
