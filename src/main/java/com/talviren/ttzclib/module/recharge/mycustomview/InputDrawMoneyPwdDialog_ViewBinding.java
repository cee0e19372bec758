/*
 * Binds the withdrawal password prompt. The two buttons and the close icon forward taps to the
 * dialog's onClick through debounced listeners, and the password view and amount text are stored
 * on the dialog. Binding happens once, in the constructor, on the main thread. Unbind reverses it
 * and can run only once.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

/**
 * Binds InputDrawMoneyPwdDialog's password and amount views and sends its buttons and close icon
 * to onClick.
 */
public class InputDrawMoneyPwdDialog_ViewBinding<T extends InputDrawMoneyPwdDialog> implements Unbinder {
  protected T target;

  /**
   * None of these three clickable views is stored on the dialog; the binding holds them only to
   * detach their listeners.
   */
  private View viewBtnInputPwdCancle;

  private View viewBtnInputPwdSure;

  private View viewIvInputClose;

  @UiThread
  public InputDrawMoneyPwdDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A repeat tap that arrives before the main thread runs again is ignored, so a double tap on a
    // button reaches onClick once.
    view = Utils.findRequiredView(source, R.id.btn_input_pwd_cancle, "method 'onClick'");
    viewBtnInputPwdCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_pwd_sure, "method 'onClick'");
    viewBtnInputPwdSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_close, "method 'onClick'");
    viewIvInputClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must place a PasswordInputView under piv_password; any other widget type fails
    // the cast and throws at bind time.
    target.piv_password = Utils.findRequiredViewAsType(source, R.id.piv_password, "field 'piv_password'", PasswordInputView.class);
    target.tv_money_number = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tv_money_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.piv_password = null;
    target.tv_money_number = null;

    viewBtnInputPwdCancle.setOnClickListener(null);
    viewBtnInputPwdCancle = null;
    viewBtnInputPwdSure.setOnClickListener(null);
    viewBtnInputPwdSure = null;
    viewIvInputClose.setOnClickListener(null);
    viewIvInputClose = null;

    // Cleared last, because the check at the top relies on it.
    this.target = null;
  }
}
