/*
 * Binds the views of the bank-account edit screen into the fields of an AddEditBankActivity, and
 * sends clicks on three of those views to the activity's onClick. The constructor looks up each
 * view by id in the given root view and fails if any view is missing or has the wrong type. unbind
 * reverses every field assignment and detaches every listener. Build one instance per inflated
 * layout and call unbind at most once, because afterwards the instance holds no target.
 */
package com.talviren.ttzc.shop.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

public class AddEditBankActivity_ViewBinding<T extends AddEditBankActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a click listener is also kept here, so unbind can detach the listener
   * after the target's fields are already null.
   */
  private View titleLeftImageviewView;

  private View bankUserBankAddressView;

  private View saveBtnView;

  @UiThread
  public AddEditBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is absent, Butter Knife throws an IllegalStateException whose message uses this
    // description, so a layout mismatch shows up at bind time.
    target.titleLeftTextview = Utils.findRequiredViewAsType(source, R.id.title_left_textview, "field 'titleLeftTextview'", TextView.class);
    // A clickable view is fetched once as a plain View and then cast, so the same instance fills
    // the field and receives the listener. The description names both uses, so an error points to
    // both.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // posted back to the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which has to tell the views apart by the View
        // it receives.
        target.onClick(p0);
      }
    });
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.titleCenterImageview = Utils.findRequiredViewAsType(source, R.id.title_center_imageview, "field 'titleCenterImageview'", ImageView.class);
    target.titleRightTextview = Utils.findRequiredViewAsType(source, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    target.titleRightImageview = Utils.findRequiredViewAsType(source, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.bank_type = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'bank_type'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.bankUserCard = Utils.findRequiredViewAsType(source, R.id.bank_user_card, "field 'bankUserCard'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.bankUserPhone = Utils.findRequiredViewAsType(source, R.id.bank_user_phone, "field 'bankUserPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bank_user_bank_address, "field 'bankUserBankAddress' and method 'onClick'");
    target.bankUserBankAddress = Utils.castView(view, R.id.bank_user_bank_address, "field 'bankUserBankAddress'", TextView.class);
    bankUserBankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankUserBankName = Utils.findRequiredViewAsType(source, R.id.bank_user_bank_name, "field 'bankUserBankName'", ClearEditText.class);
    target.bankUserBankWang = Utils.findRequiredViewAsType(source, R.id.bank_user_bank_wang, "field 'bankUserBankWang'", ClearEditText.class);
    target.bankUserBankNum = Utils.findRequiredViewAsType(source, R.id.bank_user_bank_num, "field 'bankUserBankNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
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
    // A second unbind fails here instead of dereferencing the listener views below, which were
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeftTextview = null;
    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.titleCenterImageview = null;
    target.titleRightTextview = null;
    target.titleRightImageview = null;
    target.titleParentlayout = null;
    target.bank_type = null;
    target.userName = null;
    target.bankUserCard = null;
    target.textView4 = null;
    target.bankUserPhone = null;
    target.bankUserBankAddress = null;
    target.bankUserBankName = null;
    target.bankUserBankWang = null;
    target.bankUserBankNum = null;
    target.saveBtn = null;

    // Listeners are removed through the saved views rather than the target's fields, because those
    // fields were set to null just above.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    bankUserBankAddressView.setOnClickListener(null);
    bankUserBankAddressView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
