/*
 * Connects RechargeActivity's annotated fields and click handler to the inflated layout for
 * ButterKnife. The constructor looks up each view by id in source, casts it to the field's type
 * and assigns it on the target. The five clickable views also get a debounced listener that
 * forwards to target.onClick, and they are kept in fields so unbind can detach them. unbind must
 * follow construction once: it nulls the target's view fields, removes the listeners and drops the
 * target, and a second call throws.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View tvYueView;

  private View etMoneyView;

  private View btnRechargeNextView;

  private View ivBackTitle007View;

  private View tvBianhaoView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no such id, and castView
    // fails the same way if the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.tv_yue, "field 'tv_yue' and method 'onClick'");
    target.tv_yue = Utils.castView(view, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    tvYueView = view;
    // Debounced listener; every clickable view forwards to the single onClick, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_next, "field 'btn_recharge_next' and method 'onClick'");
    target.btn_recharge_next = Utils.castView(view, R.id.btn_recharge_next, "field 'btn_recharge_next'", TextView.class);
    btnRechargeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.lv_pay_way = Utils.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'lv_pay_way'", ListView.class);
    view = Utils.findRequiredView(source, R.id.et_money, "field 'et_money' and method 'onClick'");
    target.et_money = Utils.castView(view, R.id.et_money, "field 'et_money'", EditText.class);
    etMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_title_007, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back_title_007, "field 'iv_back'", ImageView.class);
    ivBackTitle007View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_007, "field 'tvTitle'", TextView.class);
    target.gv_select_btn = Utils.findRequiredViewAsType(source, R.id.gv_select_btn, "field 'gv_select_btn'", GridView.class);
    target.gv_pay_way = Utils.findRequiredViewAsType(source, R.id.gv_pay_way, "field 'gv_pay_way'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_bianhao, "field 'tv_bianhao' and method 'onClick'");
    target.tv_bianhao = Utils.castView(view, R.id.tv_bianhao, "field 'tv_bianhao'", TextView.class);
    tvBianhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_lev = Utils.findRequiredViewAsType(source, R.id.tv_lev, "field 'tv_lev'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws here instead of failing later
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_yue = null;
    target.btn_recharge_next = null;
    target.lv_pay_way = null;
    target.et_money = null;
    target.iv_back = null;
    target.tvTitle = null;
    target.gv_select_btn = null;
    target.gv_pay_way = null;
    target.tv_bianhao = null;
    target.tv_lev = null;
    target.tv_next = null;

    // Each anonymous listener holds the target, so removing them keeps the views from referring
    // back to the activity.
    tvYueView.setOnClickListener(null);
    tvYueView = null;
    etMoneyView.setOnClickListener(null);
    etMoneyView = null;
    btnRechargeNextView.setOnClickListener(null);
    btnRechargeNextView = null;
    ivBackTitle007View.setOnClickListener(null);
    ivBackTitle007View = null;
    tvBianhaoView.setOnClickListener(null);
    tvBianhaoView = null;

    // Clearing the target last is what makes a repeat call hit the guard above.
    this.target = null;
  }
}
