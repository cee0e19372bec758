/*
 * Connects a SettingPwdActivity to the views in its layout. The constructor finds each required
 * view by id under source, casts it to the field's type and stores it on the target. Clicks on the
 * title image, the title text and the commit button all go to target.onClick. unbind undoes this
 * exactly once: it nulls the target's fields, detaches the three listeners and drops the target,
 * so it must come after the constructor and not be repeated.
 */
package com.talviren.ttzc.shop.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.login.myview.ClearEditText;

public class SettingPwdActivity_ViewBinding<T extends SettingPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener of title_left_imageview.
   */
  private View titleLeftImageviewView;

  private View titleCenterTextviewView;

  private View btnLoginSettingPwdCommitView;

  @UiThread
  public SettingPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // DebouncingOnClickListener drops a rapid repeat click; all three clickable views share
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextview' and method 'onClick'");
    target.titleCenterTextview = Utils.castView(view, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    titleCenterTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so lookup and cast happen in one call and no reference is kept
    // here.
    target.et_login_setting_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_setting_pwd, "field 'et_login_setting_pwd'", ClearEditText.class);
    target.et_login_setting_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_login_setting_pwd_again, "field 'et_login_setting_pwd_again'", ClearEditText.class);
    target.tv_login_setting = Utils.findRequiredViewAsType(source, R.id.tv_login_setting, "field 'tv_login_setting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_setting_pwd_commit, "field 'btn_login_setting_pwd_commit' and method 'onClick'");
    target.btn_login_setting_pwd_commit = Utils.castView(view, R.id.btn_login_setting_pwd_commit, "field 'btn_login_setting_pwd_commit'", Button.class);
    btnLoginSettingPwdCommitView = view;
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
    // A second unbind fails here rather than with a NullPointerException on the already-cleared
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.et_login_setting_pwd = null;
    target.et_login_setting_pwd_again = null;
    target.tv_login_setting = null;
    target.btn_login_setting_pwd_commit = null;

    // Removing listeners stops the views from holding the anonymous classes that reference target.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    titleCenterTextviewView.setOnClickListener(null);
    titleCenterTextviewView = null;
    btnLoginSettingPwdCommitView.setOnClickListener(null);
    btnLoginSettingPwdCommitView = null;

    this.target = null;
  }
}
