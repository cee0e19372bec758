/*
 * Binds the order-detail screen's layout views into fields of OrderDetailOthersActivity and sends
 * five clickable views to that activity's single onClick method. The constructor looks up every id
 * in the given source view. It must run on the UI thread once that hierarchy exists. unbind undoes
 * all of it: it clears the activity's fields, detaches the listeners and drops the target. unbind
 * may be called only once. The private View fields exist only so unbind can reach the clickable
 * views again, including the back image, which has no field on the activity.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

/**
 * View binding for {@link OrderDetailOthersActivity}.
 */
public class OrderDetailOthersActivity_ViewBinding<T extends OrderDetailOthersActivity> implements Unbinder {
  /**
   * Set for the life of the binding and nulled at the end of unbind; a null here is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these five views keeps the listener set in the constructor until unbind removes it.
   */
  private View titleRightTextviewView;
  private View canleOrderView;
  private View aginShopView;
  private View goPayView;
  private View titleLeftImageviewView;

  @UiThread
  public OrderDetailOthersActivity_ViewBinding(final T target, View source) {
    // Every lookup below throws if its id is missing from source or has the wrong widget type. The
    // quoted description names the field in that error, so a layout change fails here rather than
    // later with a NullPointerException.
    this.target = target;

    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    // Looked up as a plain View first and cast afterwards, because the same view needs both a
    // field and a click listener.
    View view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    titleRightTextviewView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the tapped view, so the activity must
        // branch on that view's id to tell the buttons apart.
        target.onClick(p0);
      }
    });
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.freightMoney = Utils.findRequiredViewAsType(source, R.id.freightMoney, "field 'freightMoney'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderItem = Utils.findRequiredViewAsType(source, R.id.order_item, "field 'orderItem'", RecyclerView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.writeOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.write_order_all_money, "field 'writeOrderAllMoney'", TextView.class);
    target.writeOrderCouponsMoney = Utils.findRequiredViewAsType(source, R.id.write_order_coupons_money, "field 'writeOrderCouponsMoney'", TextView.class);
    target.writeOrderHldMoney = Utils.findRequiredViewAsType(source, R.id.write_order_hld_money, "field 'writeOrderHldMoney'", TextView.class);
    target.jihuoMoney = Utils.findRequiredViewAsType(source, R.id.jihuo_money, "field 'jihuoMoney'", TextView.class);
    target.writeOrderKetixian = Utils.findRequiredViewAsType(source, R.id.write_order_ketixian, "field 'writeOrderKetixian'", TextView.class);
    target.tixianMoney = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixianMoney'", TextView.class);
    target.needPrice = Utils.findRequiredViewAsType(source, R.id.need_price, "field 'needPrice'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    // The local view variable is reused for each clickable view; its reference is copied into a
    // private field first so it is not lost.
    view = Utils.findRequiredView(source, R.id.canle_order, "field 'canleOrder' and method 'onClick'");
    target.canleOrder = Utils.castView(view, R.id.canle_order, "field 'canleOrder'", Button.class);
    canleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agin_shop, "field 'aginShop' and method 'onClick'");
    target.aginShop = Utils.castView(view, R.id.agin_shop, "field 'aginShop'", Button.class);
    aginShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onClick'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.all_ly = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'all_ly'", LinearLayout.class);
    target.freightLay = Utils.findRequiredViewAsType(source, R.id.freight_lay, "field 'freightLay'", RelativeLayout.class);
    target.couponsLay = Utils.findRequiredViewAsType(source, R.id.coupons_lay, "field 'couponsLay'", RelativeLayout.class);
    target.hldLay = Utils.findRequiredViewAsType(source, R.id.hld_lay, "field 'hldLay'", RelativeLayout.class);
    target.jihuoMoneyLay = Utils.findRequiredViewAsType(source, R.id.jihuo_money_lay, "field 'jihuoMoneyLay'", RelativeLayout.class);
    target.ketixianLay = Utils.findRequiredViewAsType(source, R.id.ketixian_lay, "field 'ketixianLay'", RelativeLayout.class);
    // Only a listener is bound here and no activity field is filled, so the activity cannot reach
    // this view through this binding.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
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
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind must handle null.
    target.titleCenterTextview = null;
    target.orderNumber = null;
    target.titleRightTextview = null;
    target.orderState = null;
    target.namePhone = null;
    target.freightMoney = null;
    target.textView3 = null;
    target.address = null;
    target.orderItem = null;
    target.textView2 = null;
    target.writeOrderAllMoney = null;
    target.writeOrderCouponsMoney = null;
    target.writeOrderHldMoney = null;
    target.jihuoMoney = null;
    target.writeOrderKetixian = null;
    target.tixianMoney = null;
    target.needPrice = null;
    target.orderTime = null;
    target.canleOrder = null;
    target.aginShop = null;
    target.goPay = null;
    target.rel = null;
    target.all_ly = null;
    target.freightLay = null;
    target.couponsLay = null;
    target.hldLay = null;
    target.jihuoMoneyLay = null;
    target.ketixianLay = null;

    // Clearing each listener stops the view from holding the anonymous listener, which captures
    // the activity.
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;
    canleOrderView.setOnClickListener(null);
    canleOrderView = null;
    aginShopView.setOnClickListener(null);
    aginShopView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    // Cleared last, so the null check at the top of unbind only trips once all of the cleanup
    // above has finished.
    this.target = null;
  }
}
