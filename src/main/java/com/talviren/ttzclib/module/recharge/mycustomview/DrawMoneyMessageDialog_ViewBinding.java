/*
 * Finds the withdrawal dialog's views in its layout, stores them in the dialog's fields, and
 * routes taps on seven of them to the dialog's onClick through debounced listeners. The
 * constructor binds everything at once on the main thread. Unbind clears the fields, detaches each
 * listener and marks itself done by nulling target. The dialog's fields are written directly, so
 * they cannot be private. The binding keeps its own reference to each clickable view so it can
 * detach the listeners later.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

/**
 * Binds DrawMoneyMessageDialog's views and sends the bank pickers, buttons, close icon and input
 * fields to its single onClick.
 */
public class DrawMoneyMessageDialog_ViewBinding<T extends DrawMoneyMessageDialog> implements Unbinder {
  /**
   * Null after unbind, and unbind tests it to refuse a second call.
   */
  protected T target;

  private View viewDrawMoneyTvBc;

  private View viewDrawMoneyTvChoiseBank;

  private View viewDrawMoneyBtnSure;

  private View viewDrawMoneyBtnCancle;

  /**
   * The close icon is the only clickable view here that has no field on the dialog.
   */
  private View viewIvDrawMoneyClose;

  private View viewDrawMoneyTvNamePeople;

  private View viewDrawMoneyCardNumber;

  /**
   * If any id is missing from source, or its view is not of the type it is cast to, this throws
   * IllegalStateException at bind time.
   */
  @UiThread
  public DrawMoneyMessageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These two text views are stored so the dialog can change them, and they are also listened to
    // for taps.
    view = Utils.findRequiredView(source, R.id.draw_money_tv_bc, "field 'draw_money_tv_bc' and method 'onClick'");
    target.draw_money_tv_bc = Utils.castView(view, R.id.draw_money_tv_bc, "field 'draw_money_tv_bc'", TextView.class);
    viewDrawMoneyTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_money_tv_choise_bank, "field 'draw_money_tv_choise_bank' and method 'onClick'");
    target.draw_money_tv_choise_bank = Utils.castView(view, R.id.draw_money_tv_choise_bank, "field 'draw_money_tv_choise_bank'", TextView.class);
    viewDrawMoneyTvChoiseBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons are cast to Button, so the layout must use Button or a subclass for these ids.
    view = Utils.findRequiredView(source, R.id.draw_money_btn_sure, "field 'draw_money_btn_sure' and method 'onClick'");
    target.draw_money_btn_sure = Utils.castView(view, R.id.draw_money_btn_sure, "field 'draw_money_btn_sure'", Button.class);
    viewDrawMoneyBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_money_btn_cancle, "field 'draw_money_btn_cancle' and method 'onClick'");
    target.draw_money_btn_cancle = Utils.castView(view, R.id.draw_money_btn_cancle, "field 'draw_money_btn_cancle'", Button.class);
    viewDrawMoneyBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_draw_money_close, "method 'onClick'");
    viewIvDrawMoneyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both input fields are EditTexts stored on the dialog that also forward taps to onClick.
    view = Utils.findRequiredView(source, R.id.draw_money_tv_name_people, "field 'draw_money_tv_name_people' and method 'onClick'");
    target.draw_money_tv_name_people = Utils.castView(view, R.id.draw_money_tv_name_people, "field 'draw_money_tv_name_people'", EditText.class);
    viewDrawMoneyTvNamePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_money_card_number, "field 'draw_money_card_number' and method 'onClick'");
    target.draw_money_card_number = Utils.castView(view, R.id.draw_money_card_number, "field 'draw_money_card_number'", EditText.class);
    viewDrawMoneyCardNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener; they are only stored, so unbind nulls them without
    // detaching anything.
    target.rl_other_bank = Utils.findRequiredViewAsType(source, R.id.rl_other_bank, "field 'rl_other_bank'", RelativeLayout.class);
    target.kaihu_bank_name = Utils.findRequiredViewAsType(source, R.id.kaihu_bank_name, "field 'kaihu_bank_name'", TextView.class);
    target.et_zhihang = Utils.findRequiredViewAsType(source, R.id.et_zhihang, "field 'et_zhihang'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the dialog's view references first. The binding's own view fields still hold the
    // clickable views, so the listener removal below can still reach them.
    target.draw_money_tv_choise_bank = null;
    target.rl_other_bank = null;
    target.kaihu_bank_name = null;
    target.draw_money_tv_bc = null;
    target.et_zhihang = null;
    target.draw_money_tv_name_people = null;
    target.draw_money_card_number = null;
    target.draw_money_btn_sure = null;
    target.draw_money_btn_cancle = null;

    // Removing each listener cuts the link from the view back to the dialog through target.
    viewDrawMoneyTvBc.setOnClickListener(null);
    viewDrawMoneyTvBc = null;
    viewDrawMoneyTvChoiseBank.setOnClickListener(null);
    viewDrawMoneyTvChoiseBank = null;
    viewDrawMoneyBtnSure.setOnClickListener(null);
    viewDrawMoneyBtnSure = null;
    viewDrawMoneyBtnCancle.setOnClickListener(null);
    viewDrawMoneyBtnCancle = null;
    viewIvDrawMoneyClose.setOnClickListener(null);
    viewIvDrawMoneyClose = null;
    viewDrawMoneyTvNamePeople.setOnClickListener(null);
    viewDrawMoneyTvNamePeople = null;
    viewDrawMoneyCardNumber.setOnClickListener(null);
    viewDrawMoneyCardNumber = null;

    // Set last so that a second unbind throws at the check above.
    this.target = null;
  }
}
