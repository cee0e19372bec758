/*
 * Binds the history screen's views into a MyHistoryActivity, using the same ids and field names as
 * the collection screen binder. The constructor finds each view inside source, writes typed views
 * into the target, and sends clicks from three views to target.onClick with the clicked view.
 * unbind undoes the fields and listeners and may run only once.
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

public class MyHistoryActivity_ViewBinding<T extends MyHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept privately so unbind can still remove the click listeners after the target's fields are
   * cleared.
   */
  private View titleRightTextviewView;

  private View mySupplierCollectGoLookView;

  private View titleLeftImageviewView;

  @UiThread
  public MyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // One lookup supplies both the TextView field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    titleRightTextviewView = view;
    // Clicks are debounced, so a second click before the first is handled is dropped, and the
    // clicked view is forwarded so onClick can branch on it.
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
    // A missing view or a view that is not a LinearLayout makes the lookup fail with the quoted
    // field name.
    target.meMyCollectSupplierZero = Utils.findRequiredViewAsType(source, R.id.me_my_collectSupplier_zero, "field 'meMyCollectSupplierZero'", LinearLayout.class);
    // No target field is bound for this id; the handler alone needs it, kept through the private
    // reference.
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
    // Guards against calling unbind twice, since target is set to null on the last line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.titleRightTextview = null;
    target.mySupplierCollectGoLook = null;
    target.meMyCollectSupplierZero = null;

    // Each listener is cleared through its stored view before that reference is dropped.
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;
    mySupplierCollectGoLookView.setOnClickListener(null);
    mySupplierCollectGoLookView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    this.target = null;
  }
}
