/*
 * Binds the extension center screen's views into a MyExtensionCenterActivity: the constructor
 * stores a title text, a list and an empty-data layout in the target and attaches a click handler
 * to the title's left image. unbind clears those fields and the listener, and works only once.
 */
package com.talviren.ttzc.shop.me;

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

public class MyExtensionCenterActivity_ViewBinding<T extends MyExtensionCenterActivity> implements Unbinder {
  protected T target;

  private View titleLeftImageviewView;

  @UiThread
  public MyExtensionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // lvList and noData get no listener, so unbind only nulls them.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", AllListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    // The debounced handler calls onClick with no argument, so this is the only view routed to it
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.lvList = null;
    target.noData = null;

    // Detached before the reference is dropped, since this field is the only path to the view.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    this.target = null;
  }
}
