/*
 * Binds the collection screen's views into a MyCollectActivity: the constructor looks up each view
 * by id inside source, stores it in the target's fields, and routes clicks on three views to
 * target.onClick. The private view fields keep the clickable views so unbind can detach their
 * listeners. unbind must run once, after construction.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist so unbind can remove click listeners even after the target's
   * own fields are set to null.
   */
  private View titleRightTextviewView;

  private View mySupplierCollectGoLookView;

  private View titleLeftImageviewView;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a TextView.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // The view is found once and reused for the typed field, the private reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    titleRightTextviewView = view;
    // The listener passes the clicked view on, so one onClick on the activity must tell views
    // apart, for example by id; debouncing drops a repeat click that arrives before the previous
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_supplier_collect_go_look, "field 'mySupplierCollectGoLook' and method 'onClick'");
    target.mySupplierCollectGoLook = Utils.castView(view, R.id.my_supplier_collect_go_look, "field 'mySupplierCollectGoLook'", Button.class);
    mySupplierCollectGoLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meMyCollectSupplierZero = Utils.findRequiredViewAsType(source, R.id.me_my_collectSupplier_zero, "field 'meMyCollectSupplierZero'", LinearLayout.class);
    // This view only has a handler and no target field, so the private reference is the sole way
    // unbind can reach it.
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
    // A second call fails here because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.titleRightTextview = null;
    target.mySupplierCollectGoLook = null;
    target.meMyCollectSupplierZero = null;

    // Listeners are removed before the stored views are nulled, since these references are needed
    // to reach them.
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;
    mySupplierCollectGoLookView.setOnClickListener(null);
    mySupplierCollectGoLookView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    this.target = null;
  }
}
