/*
 * Binds a PrepaidrechargeActivity to views under a source view. The constructor looks up five
 * required views by id and stores them in the activity's fields. It then puts debouncing click
 * listeners on the back image and the recharge button, and both forward to the activity's
 * onClick(View). unbind undoes this in order: it nulls the activity fields, detaches both
 * listeners and finally drops the target.
 */
package com.talviren.ttzc.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.talviren.ttzc.R;

public class PrepaidrechargeActivity_ViewBinding<T extends PrepaidrechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for this view.
   */
  private View titleLeftImageviewView;

  private View rechargeBtnView;

  @UiThread
  public PrepaidrechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.putEdit = Utils.findRequiredViewAsType(source, R.id.put_edit, "field 'putEdit'", EditText.class);
    target.singleChoose = Utils.findRequiredViewAsType(source, R.id.singleChoose, "field 'singleChoose'", MultiLineChooseLayout.class);
    target.accountsPayable = Utils.findRequiredViewAsType(source, R.id.accounts_payable, "field 'accountsPayable'", TextView.class);
    target.belongingToTv = Utils.findRequiredViewAsType(source, R.id.belonging_to_tv, "field 'belongingToTv'", TextView.class);
    // Both clickable views pass the clicked View to the same onClick, so the activity must tell
    // them apart from that argument.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    // The debouncing listener lets a rapid second tap be ignored instead of reaching onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onClick'");
    rechargeBtnView = view;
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
    // target is nulled last, so a second unbind fails here instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.putEdit = null;
    target.singleChoose = null;
    target.accountsPayable = null;
    target.belongingToTv = null;

    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;

    this.target = null;
  }
}
