/*
 * Binds a title, a list and the me_my_zero layout into a MessageCouponActivity and forwards clicks
 * on title_left_imageview to its parameterless onClick(). The left image view has no field on the
 * target. It is held only here so unbind can remove its listener.
 */
package com.talviren.ttzc.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

public class MessageCouponActivity_ViewBinding<T extends MessageCouponActivity> implements Unbinder {
  protected T target;

  private View titleLeftImageviewView;

  @UiThread
  public MessageCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", AllListView.class);
    target.meMyZero = Utils.findRequiredViewAsType(source, R.id.me_my_zero, "field 'meMyZero'", LinearLayout.class);
    View view;
    // The lookup throws if the id is missing from source, so binding fails before any listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.lvData = null;
    target.meMyZero = null;

    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    this.target = null;
  }
}
