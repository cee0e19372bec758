/*
 * Binds the views of a pay-password editing screen to fields of an EditPayPwdActivity and sends
 * clicks on three of them to its onClick method. The constructor looks up each view by id in
 * source; Butter Knife's required lookups throw if an id is absent or the view has the wrong type.
 * The three clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind then clears the activity's fields, removes the listeners and drops target, so a second
 * unbind call throws.
 */
package com.talviren.ttzc.shop.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

public class EditPayPwdActivity_ViewBinding<T extends EditPayPwdActivity> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View editPayCodeView;

  private View editPayPwdSubmitView;

  private View titleLeftImageView;

  @UiThread
  public EditPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.deit_pay_pwd_username = Utils.findRequiredViewAsType(source, R.id.deit_pay_pwd_username, "field 'deit_pay_pwd_username'", TextView.class);
    target.edit_pay_input_code = Utils.findRequiredViewAsType(source, R.id.edit_pay_input_code, "field 'edit_pay_input_code'", ClearEditText.class);
    // The same view is stored twice: cast as the Button field on target, and untyped in
    // editPayCodeView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.edit_pay_code, "field 'edit_pay_code' and method 'onClick'");
    target.edit_pay_code = Utils.castView(view, R.id.edit_pay_code, "field 'edit_pay_code'", Button.class);
    editPayCodeView = view;
    // All three listeners call the same onClick, so the activity has to tell the sources apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_pay_pwd_new_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pay_pwd_new_pwd, "field 'edit_pay_pwd_new_pwd'", ClearEditText.class);
    target.edit_pay_pwd_new_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_pay_pwd_new_pwd_again, "field 'edit_pay_pwd_new_pwd_again'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_pay_pwd_submit, "field 'edit_pay_pwd_submit' and method 'onClick'");
    target.edit_pay_pwd_submit = Utils.castView(view, R.id.edit_pay_pwd_submit, "field 'edit_pay_pwd_submit'", Button.class);
    editPayPwdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.deit_pay_pwd_username = null;
    target.edit_pay_input_code = null;
    target.edit_pay_code = null;
    target.edit_pay_pwd_new_pwd = null;
    target.edit_pay_pwd_new_pwd_again = null;
    target.edit_pay_pwd_submit = null;

    // Clearing listeners stops the views from keeping the activity reachable through the anonymous
    // listeners.
    editPayCodeView.setOnClickListener(null);
    editPayCodeView = null;
    editPayPwdSubmitView.setOnClickListener(null);
    editPayPwdSubmitView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;

    this.target = null;
  }
}
