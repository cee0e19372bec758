/*
 * Connects an activity to its inflated layout by looking up fourteen views by resource id and
 * storing them in the activity's fields. It also makes three views send their clicks to the
 * activity's single onClick method. The constructor must run once, after the views exist. unbind
 * must be called at most once, and it undoes everything the constructor set up.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class MyCheckStandActivity_ViewBinding<T extends MyCheckStandActivity> implements Unbinder {
  /**
   * Stays non-null until unbind runs, and unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View wxPayLayView;

  private View alipayView;

  private View titleLeftImageView;

  @UiThread
  public MyCheckStandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    target.allMoneyLy = Utils.findRequiredViewAsType(source, R.id.all_money_ly, "field 'allMoneyLy'", LinearLayout.class);
    target.couponsMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupons_money_tv, "field 'couponsMoneyTv'", TextView.class);
    target.couponsMoneyLy = Utils.findRequiredViewAsType(source, R.id.coupons_money_ly, "field 'couponsMoneyLy'", LinearLayout.class);
    target.hldMoneyTv = Utils.findRequiredViewAsType(source, R.id.hld_money_tv, "field 'hldMoneyTv'", TextView.class);
    target.hldMoneyLy = Utils.findRequiredViewAsType(source, R.id.hld_money_ly, "field 'hldMoneyLy'", LinearLayout.class);
    target.depositMoneyTv = Utils.findRequiredViewAsType(source, R.id.deposit_money_tv, "field 'depositMoneyTv'", TextView.class);
    target.depositMoneyLy = Utils.findRequiredViewAsType(source, R.id.deposit_money_ly, "field 'depositMoneyLy'", LinearLayout.class);
    target.moneyNowTv = Utils.findRequiredViewAsType(source, R.id.money_now_tv, "field 'moneyNowTv'", TextView.class);
    target.mhlCheckoutWxIcon = Utils.findRequiredViewAsType(source, R.id.mhl_checkout_wx_icon, "field 'mhlCheckoutWxIcon'", ImageView.class);
    // The view is found and cast in two steps because the uncast view is also needed to attach the
    // listener.
    View view = Utils.findRequiredView(source, R.id.wx_pay_lay, "field 'wxPayLay' and method 'onClick'");
    target.wxPayLay = Utils.castView(view, R.id.wx_pay_lay, "field 'wxPayLay'", RelativeLayout.class);
    wxPayLayView = view;
    // The debouncing listener drops rapid repeat clicks, and all three handlers call the same
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mhlCheckoutAlipayIcon = Utils.findRequiredViewAsType(source, R.id.mhl_checkout_alipay_icon, "field 'mhlCheckoutAlipayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onClick'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding on to views after the bindings are
    // cleared.
    target.titleCenterTextview = null;
    target.allMoneyTv = null;
    target.allMoneyLy = null;
    target.couponsMoneyTv = null;
    target.couponsMoneyLy = null;
    target.hldMoneyTv = null;
    target.hldMoneyLy = null;
    target.depositMoneyTv = null;
    target.depositMoneyLy = null;
    target.moneyNowTv = null;
    target.mhlCheckoutWxIcon = null;
    target.wxPayLay = null;
    target.mhlCheckoutAlipayIcon = null;
    target.alipay = null;

    // Removing the listeners breaks the links from the views back to this binding and its target.
    wxPayLayView.setOnClickListener(null);
    wxPayLayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;

    // The target is cleared last, so a repeat call reaches the guard above.
    this.target = null;
  }
}
