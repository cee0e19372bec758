/*
 * Binds the phone-binding prompt. Its two buttons get debounced listeners that call the dialog's
 * onClick, and the phone field is stored on the dialog. Unbind clears the field, detaches both
 * listeners and nulls target, so it can run only once.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

/**
 * Binds HintBindingPhoneDialog's phone field and sends its two buttons to onClick.
 */
public class HintBindingPhoneDialog_ViewBinding<T extends HintBindingPhoneDialog> implements Unbinder {
  protected T target;

  /**
   * Neither button has a field on the dialog; these references exist only so unbind can detach the
   * listeners.
   */
  private View viewBtnBindingPhoneCancle;

  private View viewBtnBindingPhoneSure;

  @UiThread
  public HintBindingPhoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_binding_phone_cancle, "method 'onClick'");
    viewBtnBindingPhoneCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_phone_sure, "method 'onClick'");
    viewBtnBindingPhoneSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached. This throws at bind time if the id is missing or the view is not an
    // EditText.
    target.et_binding_phone_number = Utils.findRequiredViewAsType(source, R.id.et_binding_phone_number, "field 'et_binding_phone_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_binding_phone_number = null;

    viewBtnBindingPhoneCancle.setOnClickListener(null);
    viewBtnBindingPhoneCancle = null;
    viewBtnBindingPhoneSure.setOnClickListener(null);
    viewBtnBindingPhoneSure = null;

    this.target = null;
  }
}
