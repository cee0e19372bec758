/*
 * Connects an EvaluationSuccessActivity to its layout: the constructor finds the title image and
 * text, two buttons, a list and a data layout under source and stores them in the activity's
 * fields. Clicks on the image and both buttons all go to the activity's single onClick. The three
 * clickable views are also kept here so unbind can detach their listeners after nulling the
 * activity's fields, and unbind may run only once.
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
import com.talviren.ttzc.shop.main.AllListView;

public class EvaluationSuccessActivity_ViewBinding<T extends EvaluationSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners, since the activity's own fields are nulled
   * before that step.
   */
  private View titleLeftImageviewView;
  private View viewEvaluationView;
  private View okView;

  @UiThread
  public EvaluationSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same object can get the listener and be saved for
    // unbind; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // Each listener passes the clicked view to the same target.onClick; target is final so these
    // anonymous classes can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_evaluation, "field 'viewEvaluation' and method 'onClick'");
    target.viewEvaluation = Utils.castView(view, R.id.view_evaluation, "field 'viewEvaluation'", Button.class);
    viewEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", AllListView.class);
    target.dataLy = Utils.findRequiredViewAsType(source, R.id.data_ly, "field 'dataLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.viewEvaluation = null;
    target.ok = null;
    target.lvList = null;
    target.dataLy = null;

    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    viewEvaluationView.setOnClickListener(null);
    viewEvaluationView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
