/*
 * Connects the views of a certification result screen to fields of the given activity and sends
 * clicks on four of those views to its onClick method. The constructor looks up each view by id in
 * the source view and assigns it to the matching target field. For each clickable view, it also
 * keeps the view in a private field so that unbind can later remove its listener. Calling unbind
 * clears the target fields, the listeners and the target, after which the binding cannot be used
 * again.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class CertificationResultActivity_ViewBinding<T extends CertificationResultActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held here only so unbind can detach their click listeners.
   */
  private View titleRightImageviewView;

  private View certificationBtView;

  private View titleCenterTextviewView;

  private View titleLeftImageviewView;

  @UiThread
  public CertificationResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout,
    // so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
    target.titleRightImageview = Utils.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    titleRightImageviewView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.applicationTime, "field 'applicationTime'", TextView.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.auditTime, "field 'auditTime'", TextView.class);
    target.auditStatus = Utils.findRequiredViewAsType(source, R.id.auditStatus, "field 'auditStatus'", TextView.class);
    target.auditOpinion = Utils.findRequiredViewAsType(source, R.id.auditOpinion, "field 'auditOpinion'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userCard = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'userCard'", TextView.class);
    // The certification button shares the single onClick handler, which must tell the views apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.certification_bt, "field 'certificationBt' and method 'onClick'");
    target.certificationBt = Utils.castView(view, R.id.certification_bt, "field 'certificationBt'", Button.class);
    certificationBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allLy = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'allLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextview' and method 'onClick'");
    target.titleCenterTextview = Utils.castView(view, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    titleCenterTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.conent = Utils.findRequiredViewAsType(source, R.id.conent, "field 'conent'", TextView.class);
    // This view has no target field and is looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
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
    // Because target is set to null at the end, a second call to unbind fails here instead of
    // acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRightImageview = null;
    target.applicationTime = null;
    target.auditTime = null;
    target.auditStatus = null;
    target.auditOpinion = null;
    target.name = null;
    target.userCard = null;
    target.certificationBt = null;
    target.allLy = null;
    target.titleCenterTextview = null;
    target.conent = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    titleRightImageviewView.setOnClickListener(null);
    titleRightImageviewView = null;
    certificationBtView.setOnClickListener(null);
    certificationBtView = null;
    titleCenterTextviewView.setOnClickListener(null);
    titleCenterTextviewView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;

    // Clearing target last lets the guard above detect repeated unbinding.
    this.target = null;
  }
}
