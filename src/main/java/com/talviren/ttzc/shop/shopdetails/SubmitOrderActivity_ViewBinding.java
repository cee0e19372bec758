/*
 * Connects a SubmitOrderActivity to the views of its inflated layout. The constructor looks up
 * each view by resource id and stores it in the activity's matching field. It also attaches
 * debouncing click listeners to the submit button, the edit-address layout and the title back
 * image, and all three call the activity's onClick. Those three clickable views are kept in
 * private fields, which are the only state shared with unbind. Unbind clears the activity's
 * fields, detaches the listeners and drops the target. The constructor must run on the UI thread
 * before the activity touches any bound field, and unbind may be called only once.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

/**
 * Generic on T so a subclass of SubmitOrderActivity can be bound by the same code; T's fields must
 * be at least package-visible for the direct assignments below to compile.
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Raw view references are held apart from the activity's fields because unbind nulls those
   * fields before it detaches the listeners through these.
   */
  private View writeOrderCommitView;

  private View writeOrderEditAddressView;

  private View titleLeftImageviewView;

  /**
   * Each lookup throws as soon as an id is missing from source or its view is not the requested
   * class, and the quoted field or method text goes into the message. A layout edit that drops or
   * retypes one of these ids therefore fails here at bind time, not later as a
   * NullPointerException.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.writeOrderTrueMenoy = Utils.findRequiredViewAsType(source, R.id.write_order_true_menoy, "field 'writeOrderTrueMenoy'", TextView.class);
    // For a clickable view the untyped view is fetched first and cast separately, so the same
    // reference can take the listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.write_order_commit, "field 'writeOrderCommit' and method 'onClick'");
    target.writeOrderCommit = Utils.castView(view, R.id.write_order_commit, "field 'writeOrderCommit'", Button.class);
    writeOrderCommitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click is forwarded to the same onClick with the clicked view, and that view
        // is the only thing telling the three sources apart.
        target.onClick(p0);
      }
    });
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.writeOrderUsername = Utils.findRequiredViewAsType(source, R.id.write_order_username, "field 'writeOrderUsername'", TextView.class);
    target.writeOrderPhone = Utils.findRequiredViewAsType(source, R.id.write_order_phone, "field 'writeOrderPhone'", TextView.class);
    target.writeOrderUserAdress = Utils.findRequiredViewAsType(source, R.id.write_order_user_adress, "field 'writeOrderUserAdress'", TextView.class);
    target.writeOrderAdressZero = Utils.findRequiredViewAsType(source, R.id.write_order_adress_zero, "field 'writeOrderAdressZero'", TextView.class);
    // Same pattern as the submit button: fetch, cast, keep the raw view, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.write_order_edit_address, "field 'writeOrderEditAddress' and method 'onClick'");
    target.writeOrderEditAddress = Utils.castView(view, R.id.write_order_edit_address, "field 'writeOrderEditAddress'", LinearLayout.class);
    writeOrderEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.writeOrderShopItem = Utils.findRequiredViewAsType(source, R.id.write_order_shop_item, "field 'writeOrderShopItem'", RecyclerView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.writeOrderUsableCoupons = Utils.findRequiredViewAsType(source, R.id.write_order_usable_coupons, "field 'writeOrderUsableCoupons'", TextView.class);
    target.writeOrderIsuseCoupons = Utils.findRequiredViewAsType(source, R.id.write_order_isuse_coupons, "field 'writeOrderIsuseCoupons'", RelativeLayout.class);
    target.writeOrderCouponsItem = Utils.findRequiredViewAsType(source, R.id.write_order_coupons_item, "field 'writeOrderCouponsItem'", ListView.class);
    target.tvHld = Utils.findRequiredViewAsType(source, R.id.tv_hld, "field 'tvHld'", TextView.class);
    target.writeOrderUsableHld = Utils.findRequiredViewAsType(source, R.id.write_order_usable_hld, "field 'writeOrderUsableHld'", TextView.class);
    target.writeOrderIsuseHldSwitch = Utils.findRequiredViewAsType(source, R.id.write_order_isuse_hld_switch, "field 'writeOrderIsuseHldSwitch'", CheckBox.class);
    target.writeOrderIsuseHld = Utils.findRequiredViewAsType(source, R.id.write_order_isuse_hld, "field 'writeOrderIsuseHld'", RelativeLayout.class);
    target.writeOrderUsabaleMoney = Utils.findRequiredViewAsType(source, R.id.write_order_usabale_money, "field 'writeOrderUsabaleMoney'", TextView.class);
    target.writeOrderAccountMoneySwitch = Utils.findRequiredViewAsType(source, R.id.write_order_account_money_switch, "field 'writeOrderAccountMoneySwitch'", CheckBox.class);
    target.writeOrderAccountMoney = Utils.findRequiredViewAsType(source, R.id.write_order_account_money, "field 'writeOrderAccountMoney'", RelativeLayout.class);
    target.writeOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.write_order_all_money, "field 'writeOrderAllMoney'", TextView.class);
    target.freightAllMoney = Utils.findRequiredViewAsType(source, R.id.freight_all_money, "field 'freightAllMoney'", TextView.class);
    target.writeOrderFreight = Utils.findRequiredViewAsType(source, R.id.write_order_freight, "field 'writeOrderFreight'", TextView.class);
    target.writeOrderCouponsMoney = Utils.findRequiredViewAsType(source, R.id.write_order_coupons_money, "field 'writeOrderCouponsMoney'", TextView.class);
    target.couponsLay = Utils.findRequiredViewAsType(source, R.id.coupons_lay, "field 'couponsLay'", RelativeLayout.class);
    target.writeOrderHldMoney = Utils.findRequiredViewAsType(source, R.id.write_order_hld_money, "field 'writeOrderHldMoney'", TextView.class);
    target.hldLay = Utils.findRequiredViewAsType(source, R.id.hld_lay, "field 'hldLay'", RelativeLayout.class);
    target.writeOrderBalanceMoney = Utils.findRequiredViewAsType(source, R.id.write_order_balance_money, "field 'writeOrderBalanceMoney'", TextView.class);
    target.balanceLay = Utils.findRequiredViewAsType(source, R.id.balance_lay, "field 'balanceLay'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.coupons_no = Utils.findRequiredViewAsType(source, R.id.coupons_no, "field 'coupons_no'", TextView.class);
    target.allLy = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'allLy'", LinearLayout.class);
    // The back image has no field, so titleLeftImageviewView is its only reference and is needed to clear
    // its listener later.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases in a fixed order: first the activity fields, then the listeners through the saved
   * views, and target last. If a step throws, target is still set, so the state is not taken for a
   * completed unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of calling setOnClickListener on
    // references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.titleParentlayout = null;
    target.writeOrderTrueMenoy = null;
    target.writeOrderCommit = null;
    target.rel = null;
    target.writeOrderUsername = null;
    target.writeOrderPhone = null;
    target.writeOrderUserAdress = null;
    target.writeOrderAdressZero = null;
    target.writeOrderEditAddress = null;
    target.writeOrderShopItem = null;
    target.tvCoupons = null;
    target.writeOrderUsableCoupons = null;
    target.writeOrderIsuseCoupons = null;
    target.writeOrderCouponsItem = null;
    target.tvHld = null;
    target.writeOrderUsableHld = null;
    target.writeOrderIsuseHldSwitch = null;
    target.writeOrderIsuseHld = null;
    target.writeOrderUsabaleMoney = null;
    target.writeOrderAccountMoneySwitch = null;
    target.writeOrderAccountMoney = null;
    target.writeOrderAllMoney = null;
    target.freightAllMoney = null;
    target.writeOrderFreight = null;
    target.writeOrderCouponsMoney = null;
    target.couponsLay = null;
    target.writeOrderHldMoney = null;
    target.hldLay = null;
    target.writeOrderBalanceMoney = null;
    target.balanceLay = null;
    target.spinner = null;
    target.coupons_no = null;
    target.allLy = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable from any of these views that outlives it.
    writeOrderCommitView.setOnClickListener(null);
    writeOrderCommitView = null;
    writeOrderEditAddressView.setOnClickListener(null);
    writeOrderEditAddressView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    // Nulled last because it is the marker the guard above checks.
    this.target = null;
  }
}
