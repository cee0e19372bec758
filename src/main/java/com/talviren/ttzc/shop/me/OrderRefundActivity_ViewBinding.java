/*
 * Binds only the left title image of a refund screen. The constructor finds that required view and
 * sends its debounced clicks to the activity's no-argument onClick. unbind detaches the listener
 * once and throws if called again.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class OrderRefundActivity_ViewBinding<T extends OrderRefundActivity> implements Unbinder {
  protected T target;

  private View titleLeftImageView;

  @UiThread
  public OrderRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since this is the only view whose clicks reach this handler.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;

    this.target = null;
  }
}
