/*
 * Binds SupplierActivity's title text and no-data layout by resource id. Clicks on the title back
 * image go through a debouncing listener to the activity's onClick. Unbind nulls both fields,
 * detaches that listener and clears the target, and it throws if called a second time.
 */
package com.talviren.ttzc.shop.shopdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class SupplierActivity_ViewBinding<T extends SupplierActivity> implements Unbinder {
  protected T target;

  /**
   * Only reference to the back image, since it has no field on the activity; unbind needs it to
   * detach the listener.
   */
  private View titleLeftImageviewView;

  @UiThread
  public SupplierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onClick takes no view because the back image is the only clickable view bound here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.noData = null;

    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    this.target = null;
  }
}
