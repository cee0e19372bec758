/*
 * Binds the views of a ManageAdressActivity layout to that activity's fields, sends clicks on
 * three of them to its onClick method, and undoes all of this in unbind. The constructor looks up
 * each view by id inside source and casts it to the field's type. It also keeps its own reference
 * to each clickable view so that the listener can be removed later. Call unbind at most once,
 * after the constructor; it clears target at the end, so a second call throws.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class ManageAdressActivity_ViewBinding<T extends ManageAdressActivity> implements Unbinder {
  protected T target;

  /**
   * These three references are kept apart from target's fields so that unbind can still reach the
   * views to remove their listeners after those fields have been set to null.
   */
  private View titleLeftImageviewView;

  private View tvaddView;

  private View titleRightTextviewView;

  @UiThread
  public ManageAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleLeftTextview = Utils.findRequiredViewAsType(source, R.id.title_left_textview, "field 'titleLeftTextview'", TextView.class);
    // The lookup and the cast are separate steps so the untyped View can be kept for the listener.
    // The description string names both the field and the method so a failed lookup can report
    // each of them.
    View view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // The debouncing listener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views forward to this same onClick, so onClick must tell them apart
        // by the view it is passed.
        target.onClick(p0);
      }
    });
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.titleCenterImageview = Utils.findRequiredViewAsType(source, R.id.title_center_imageview, "field 'titleCenterImageview'", ImageView.class);
    target.titleRightImageview = Utils.findRequiredViewAsType(source, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.myAccountImg = Utils.findRequiredViewAsType(source, R.id.my_account_img, "field 'myAccountImg'", ImageView.class);
    target.myAccountTv = Utils.findRequiredViewAsType(source, R.id.my_account_tv, "field 'myAccountTv'", TextView.class);
    // The local view variable is reused for the next clickable view.
    view = Utils.findRequiredView(source, R.id.tvadd, "field 'tvadd' and method 'onClick'");
    target.tvadd = Utils.castView(view, R.id.tvadd, "field 'tvadd'", TextView.class);
    tvaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myAccountZeroAdress = Utils.findRequiredViewAsType(source, R.id.my_account_zero_adress, "field 'myAccountZeroAdress'", RelativeLayout.class);
    target.myAccountAdressListview = Utils.findRequiredViewAsType(source, R.id.my_account_adress_listview, "field 'myAccountAdressListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    titleRightTextviewView = view;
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
    // Fails fast if unbind has already run, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeftTextview = null;
    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.titleCenterImageview = null;
    target.titleRightImageview = null;
    target.titleParentlayout = null;
    target.myAccountImg = null;
    target.myAccountTv = null;
    target.tvadd = null;
    target.myAccountZeroAdress = null;
    target.myAccountAdressListview = null;
    target.titleRightTextview = null;

    // Each listener is removed through the stored view, because the matching target field was
    // already set to null above.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    tvaddView.setOnClickListener(null);
    tvaddView = null;
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
