/*
 * Wires an order-detail screen's views to its activity through ButterKnife's Unbinder contract.
 * The constructor looks up each view by resource id inside the given root and stores it in the
 * activity's fields. It also attaches a debounced click listener to fourteen of them, all
 * forwarding to the activity's single onClick. Views carrying listeners are kept in this object's
 * own fields so unbind can detach them later. unbind then clears every activity field and listener
 * and drops the target, so it runs once after construction, and a second call fails.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of OrderDetailActivity be bound by the same code; because the
 * fields are assigned directly on T, they cannot be private there.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already released, which unbind checks
   * first.
   */
  protected T target;

  /**
   * References to each clickable view, kept only so unbind can remove their listeners; the
   * activity's own fields are nulled separately, and the title-left image has no activity field at
   * all, so its entry here is the only handle to it.
   */
  private View titleRightView;

  private View viewLogisticsView;

  private View headSupplierViewView;

  private View litItemLyView;

  private View viewLogisticsBtView;

  private View shenqingTuikuanView;

  private View querenShouhuoView;

  private View lijiPingjiaView;

  private View chakanPingjiaView;

  private View tuikuanXiangqingView;

  private View canleOrderView;

  private View aginShopView;

  private View goPayView;

  private View titleLeftImageView;

  /**
   * Must run on the UI thread, as the annotation states. Any lookup that fails, because the id is
   * not under source or the view is not of the requested class, throws IllegalStateException and
   * aborts the whole binding. The quoted strings only feed that error message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for each clickable lookup; it holds the untyped View so it can be cast into
    // the activity field and also stored here for unbind.
    View view;
    // findRequiredViewAsType does the lookup and the checked cast in one call, used for views that
    // need no listener.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // Clickable views use the split form, findRequiredView then castView, because the untyped View
    // is still needed afterward for the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    // Stored before the listener is attached; unbind dereferences this field without a null check.
    titleRightView = view;
    // The debouncing listener ignores a click until a re-enable task it posts to the main thread
    // has run. That flag is shared by all such listeners, so a fast double tap, or a tap on a
    // second button in the same window, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view itself, so onClick must tell the buttons apart
        // from that argument. The captured target is the constructor's final parameter, which
        // keeps the activity reachable from the view until unbind removes the listener.
        target.onClick(clickedView);
      }
    });
    // Plain lookups write straight into the activity's field; a view missing from source fails
    // here even if the screen would never display it.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.wuliu1 = Utils.findRequiredViewAsType(source, R.id.wuliu1, "field 'wuliu1'", TextView.class);
    target.wuliu2 = Utils.findRequiredViewAsType(source, R.id.wuliu2, "field 'wuliu2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_Logistics, "field 'viewLogistics' and method 'onClick'");
    target.viewLogistics = Utils.castView(view, R.id.view_Logistics, "field 'viewLogistics'", LinearLayout.class);
    viewLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    target.writeOrderSupplierIcon = Utils.findRequiredViewAsType(source, R.id.write_order_supplier_icon, "field 'writeOrderSupplierIcon'", CircleImageView.class);
    target.writeOrderSupplierName = Utils.findRequiredViewAsType(source, R.id.write_order_supplier_name, "field 'writeOrderSupplierName'", TextView.class);
    // A RelativeLayout used as a tap target: the cast checks the container type, and the listener
    // makes the whole header forward to onClick.
    view = Utils.findRequiredView(source, R.id.head_supplier_view, "field 'headSupplierView' and method 'onClick'");
    target.headSupplierView = Utils.castView(view, R.id.head_supplier_view, "field 'headSupplierView'", RelativeLayout.class);
    headSupplierViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
    target.bigMoney = Utils.findRequiredViewAsType(source, R.id.big_money, "field 'bigMoney'", TextView.class);
    target.litMoney = Utils.findRequiredViewAsType(source, R.id.lit_money, "field 'litMoney'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    // Same pattern for a LinearLayout; clicks on child views that do not consume touches fall
    // through to this container's listener.
    view = Utils.findRequiredView(source, R.id.lit_item_ly, "field 'litItemLy' and method 'onClick'");
    target.litItemLy = Utils.castView(view, R.id.lit_item_ly, "field 'litItemLy'", LinearLayout.class);
    litItemLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.writeOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.write_order_all_money, "field 'writeOrderAllMoney'", TextView.class);
    target.writeOrderCouponsMoney = Utils.findRequiredViewAsType(source, R.id.write_order_coupons_money, "field 'writeOrderCouponsMoney'", TextView.class);
    target.couponsLay = Utils.findRequiredViewAsType(source, R.id.coupons_lay, "field 'couponsLay'", RelativeLayout.class);
    target.writeOrderHldMoney = Utils.findRequiredViewAsType(source, R.id.write_order_hld_money, "field 'writeOrderHldMoney'", TextView.class);
    target.hldLay = Utils.findRequiredViewAsType(source, R.id.hld_lay, "field 'hldLay'", RelativeLayout.class);
    target.jihuoMoney = Utils.findRequiredViewAsType(source, R.id.jihuo_money, "field 'jihuoMoney'", TextView.class);
    target.writeOrderKetixian = Utils.findRequiredViewAsType(source, R.id.write_order_ketixian, "field 'writeOrderKetixian'", TextView.class);
    target.tixianMoney = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixianMoney'", TextView.class);
    target.write_order_money = Utils.findRequiredViewAsType(source, R.id.write_order_money, "field 'write_order_money'", TextView.class);
    target.write_order_freight_money = Utils.findRequiredViewAsType(source, R.id.write_order_freight_money, "field 'write_order_freight_money'", TextView.class);
    target.pay_way = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_way'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    // The following nine Button bindings all repeat the lookup, cast, store and listen sequence,
    // differing only in id and field. If the layout declares any of these ids as a different
    // widget type, castView throws here.
    view = Utils.findRequiredView(source, R.id.view_Logistics_bt, "field 'view_Logistics_bt' and method 'onClick'");
    target.view_Logistics_bt = Utils.castView(view, R.id.view_Logistics_bt, "field 'view_Logistics_bt'", Button.class);
    viewLogisticsBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqing_tuikuan, "field 'shenqing_tuikuan' and method 'onClick'");
    target.shenqing_tuikuan = Utils.castView(view, R.id.shenqing_tuikuan, "field 'shenqing_tuikuan'", Button.class);
    shenqingTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_shouhuo, "field 'queren_shouhuo' and method 'onClick'");
    target.queren_shouhuo = Utils.castView(view, R.id.queren_shouhuo, "field 'queren_shouhuo'", Button.class);
    querenShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_pingjia, "field 'liji_pingjia' and method 'onClick'");
    target.liji_pingjia = Utils.castView(view, R.id.liji_pingjia, "field 'liji_pingjia'", Button.class);
    lijiPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chakan_pingjia, "field 'chakan_pingjia' and method 'onClick'");
    target.chakan_pingjia = Utils.castView(view, R.id.chakan_pingjia, "field 'chakan_pingjia'", Button.class);
    chakanPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan_xiangqing, "field 'tuikuan_xiangqing' and method 'onClick'");
    target.tuikuan_xiangqing = Utils.castView(view, R.id.tuikuan_xiangqing, "field 'tuikuan_xiangqing'", Button.class);
    tuikuanXiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.canle_order, "field 'canle_order' and method 'onClick'");
    target.canle_order = Utils.castView(view, R.id.canle_order, "field 'canle_order'", Button.class);
    canleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agin_shop, "field 'agin_shop' and method 'onClick'");
    target.agin_shop = Utils.castView(view, R.id.agin_shop, "field 'agin_shop'", Button.class);
    aginShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'go_pay' and method 'onClick'");
    target.go_pay = Utils.castView(view, R.id.go_pay, "field 'go_pay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining containers are plain lookups with no listener, so they have no entry in this
    // object's fields.
    target.all_ly = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'all_ly'", LinearLayout.class);
    target.jihuoMoneyLay = Utils.findRequiredViewAsType(source, R.id.jihuo_money_lay, "field 'jihuoMoneyLay'", RelativeLayout.class);
    target.ketixianLay = Utils.findRequiredViewAsType(source, R.id.ketixian_lay, "field 'ketixianLay'", RelativeLayout.class);
    target.balanceLay = Utils.findRequiredViewAsType(source, R.id.balance_lay, "field 'balanceLay'", RelativeLayout.class);
    target.freightLay = Utils.findRequiredViewAsType(source, R.id.freight_lay, "field 'freightLay'", RelativeLayout.class);
    // This view only receives a listener: no activity field is assigned, so its description names
    // just the method, and the reference lives solely in titleLeftImageView.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the nulling below use one value.
    T target = this.target;
    // A second unbind fails here with a clear message instead of reaching the field clearing below
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the activity release the view tree. After this, any activity
    // code that reads these fields sees null, so it must not run after unbind.
    target.titleCenterTextview = null;
    target.titleRightTextview = null;
    target.orderNumber = null;
    target.orderState = null;
    target.wuliu1 = null;
    target.wuliu2 = null;
    target.viewLogistics = null;
    target.namePhone = null;
    target.address = null;
    target.liuyan = null;
    target.writeOrderSupplierIcon = null;
    target.writeOrderSupplierName = null;
    target.headSupplierView = null;
    target.itemImage = null;
    target.shopName = null;
    target.guige = null;
    target.bigMoney = null;
    target.litMoney = null;
    target.shopCount = null;
    target.litItemLy = null;
    target.textView2 = null;
    target.writeOrderAllMoney = null;
    target.writeOrderCouponsMoney = null;
    target.couponsLay = null;
    target.writeOrderHldMoney = null;
    target.hldLay = null;
    target.jihuoMoney = null;
    target.writeOrderKetixian = null;
    target.tixianMoney = null;
    target.write_order_money = null;
    target.write_order_freight_money = null;
    target.pay_way = null;
    target.rel = null;
    target.view_Logistics_bt = null;
    target.shenqing_tuikuan = null;
    target.queren_shouhuo = null;
    target.liji_pingjia = null;
    target.chakan_pingjia = null;
    target.tuikuan_xiangqing = null;
    target.canle_order = null;
    target.agin_shop = null;
    target.go_pay = null;
    target.all_ly = null;
    target.jihuoMoneyLay = null;
    target.ketixianLay = null;
    target.balanceLay = null;
    target.freightLay = null;

    // Each listener captures target, so removing it breaks the link from a view that may outlive
    // the activity back to it. The order of these pairs does not matter, since each view is
    // handled independently.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    viewLogisticsView.setOnClickListener(null);
    viewLogisticsView = null;
    headSupplierViewView.setOnClickListener(null);
    headSupplierViewView = null;
    litItemLyView.setOnClickListener(null);
    litItemLyView = null;
    viewLogisticsBtView.setOnClickListener(null);
    viewLogisticsBtView = null;
    shenqingTuikuanView.setOnClickListener(null);
    shenqingTuikuanView = null;
    querenShouhuoView.setOnClickListener(null);
    querenShouhuoView = null;
    lijiPingjiaView.setOnClickListener(null);
    lijiPingjiaView = null;
    chakanPingjiaView.setOnClickListener(null);
    chakanPingjiaView = null;
    tuikuanXiangqingView.setOnClickListener(null);
    tuikuanXiangqingView = null;
    canleOrderView.setOnClickListener(null);
    canleOrderView = null;
    aginShopView.setOnClickListener(null);
    aginShopView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    // The title-left image is detached like the others even though the activity never held a
    // reference to it.
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;

    // Set last so the check at the top treats the binding as released only after all clearing has
    // finished.
    this.target = null;
  }
}
