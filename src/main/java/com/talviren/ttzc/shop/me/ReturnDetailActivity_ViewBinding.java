/*
 * Binds the views of a return-detail layout into the fields of a ReturnDetailActivity and sends
 * clicks on seven of them to the activity's onClick(View). The constructor finds each required
 * view under the source view and casts it to the field's type. For each clickable view it also
 * keeps its own reference and attaches a debouncing listener. unbind undoes this: it clears the
 * activity's fields, detaches each listener through the kept references and drops the target, so
 * it can succeed only once after construction.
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
import com.talviren.ttzc.shop.shopcart.CartGoodListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReturnDetailActivity_ViewBinding<T extends ReturnDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view, so unbind can remove its listener
   * without relying on the activity's field, which it has already nulled.
   */
  private View titleLeftImageviewView;

  private View headSupplierViewView;

  private View returnOrderDetailView;

  private View writeLogisticsReturnView;

  private View viewLogisticsReturnView;

  private View refundReturnView;

  private View shopLyView;

  @UiThread
  public ReturnDetailActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup so unbind later clears this same activity.
    this.target = target;

    // Reused holder for each clickable view, kept as a plain View so it can be saved and given a
    // listener apart from the typed field.
    View view;
    // Throws with the quoted description if source has no view with this id, so a layout missing
    // it fails here at binding time.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // The listener captures the final target parameter, so clicks reach this activity. Debouncing
    // drops repeat clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so onClick must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and are not kept here, so unbind only has to null their
    // fields.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
    target.bigMoney = Utils.findRequiredViewAsType(source, R.id.big_money, "field 'bigMoney'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    // The cast is checked: if the view under this id is not a CartGoodListView, binding fails with
    // the field description.
    target.returnInfo = Utils.findRequiredViewAsType(source, R.id.return_info, "field 'returnInfo'", CartGoodListView.class);
    // Same pattern as the title image: the view is cast into the activity's field, kept for
    // unbind, and wired to the shared handler.
    view = Utils.findRequiredView(source, R.id.head_supplier_view, "field 'head_supplier_view' and method 'onClick'");
    target.head_supplier_view = Utils.castView(view, R.id.head_supplier_view, "field 'head_supplier_view'", RelativeLayout.class);
    headSupplierViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.write_order_supplier_icon = Utils.findRequiredViewAsType(source, R.id.write_order_supplier_icon, "field 'write_order_supplier_icon'", CircleImageView.class);
    target.write_order_supplier_name = Utils.findRequiredViewAsType(source, R.id.write_order_supplier_name, "field 'write_order_supplier_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_order_detail, "field 'return_order_detail' and method 'onClick'");
    target.return_order_detail = Utils.castView(view, R.id.return_order_detail, "field 'return_order_detail'", Button.class);
    returnOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_Logistics_return, "field 'write_Logistics_return' and method 'onClick'");
    target.write_Logistics_return = Utils.castView(view, R.id.write_Logistics_return, "field 'write_Logistics_return'", Button.class);
    writeLogisticsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_Logistics_return, "field 'view_Logistics_return' and method 'onClick'");
    target.view_Logistics_return = Utils.castView(view, R.id.view_Logistics_return, "field 'view_Logistics_return'", Button.class);
    viewLogisticsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_return, "field 'refund_return' and method 'onClick'");
    target.refund_return = Utils.castView(view, R.id.refund_return, "field 'refund_return'", Button.class);
    refundReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_ly, "field 'shop_ly' and method 'onClick'");
    target.shop_ly = Utils.castView(view, R.id.shop_ly, "field 'shop_ly'", LinearLayout.class);
    shopLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and with no listener, so nothing needs detaching for it.
    target.all_ly = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'all_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy, so the null check and every clear use the same reference.
    T target = this.target;
    // A second call finds target null and throws, because the first call ends by clearing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.orderNumber = null;
    target.orderState = null;
    target.itemImage = null;
    target.shopName = null;
    target.guige = null;
    target.bigMoney = null;
    target.shopCount = null;
    target.returnInfo = null;
    target.head_supplier_view = null;
    target.write_order_supplier_icon = null;
    target.write_order_supplier_name = null;
    target.return_order_detail = null;
    target.write_Logistics_return = null;
    target.view_Logistics_return = null;
    target.refund_return = null;
    target.shop_ly = null;
    target.all_ly = null;

    // Listeners are removed through the kept references, and those references are then dropped so
    // the binding no longer holds the clickable views.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    headSupplierViewView.setOnClickListener(null);
    headSupplierViewView = null;
    returnOrderDetailView.setOnClickListener(null);
    returnOrderDetailView = null;
    writeLogisticsReturnView.setOnClickListener(null);
    writeLogisticsReturnView = null;
    viewLogisticsReturnView.setOnClickListener(null);
    viewLogisticsReturnView = null;
    refundReturnView.setOnClickListener(null);
    refundReturnView = null;
    shopLyView.setOnClickListener(null);
    shopLyView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
