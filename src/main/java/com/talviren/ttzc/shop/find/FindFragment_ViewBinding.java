/*
 * Binds title views, a list, an empty-state layout and a connection-failure frame from a
 * fragment's view into FindFragment fields. Clicks on the failure frame are forwarded to the
 * fragment's parameterless onClick(). That frame is the only view given a listener, so it alone is
 * kept privately for unbind. unbind nulls every bound field, detaches the listener and drops the
 * target, and calling it twice throws.
 */
package com.talviren.ttzc.shop.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View netConnecteFailView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleLeftImageview = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.titleRightImageview = Utils.findRequiredViewAsType(source, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", AllListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    View view;
    // net_connecte_fail is both assigned to a field and given a click handler, so its lookup
    // description names both for any error message.
    view = Utils.findRequiredView(source, R.id.net_connecte_fail, "field 'netConnecteFail' and method 'onClick'");
    target.netConnecteFail = Utils.castView(view, R.id.net_connecte_fail, "field 'netConnecteFail'", FrameLayout.class);
    netConnecteFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed in but not forwarded: onClick() takes no argument, since this
        // is the only clickable view bound here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.titleRightImageview = null;
    target.lvData = null;
    target.noData = null;
    target.netConnecteFail = null;

    // Removing the listener stops the frame from keeping the fragment reachable through the
    // anonymous handler.
    netConnecteFailView.setOnClickListener(null);
    netConnecteFailView = null;

    this.target = null;
  }
}
