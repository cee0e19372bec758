/*
 * Binds the settings screen's layout to the fields of a SettingActivity and routes clicks back to
 * it. The constructor looks up each view in source by resource id, casts it to the field's widget
 * type and stores it on target. Seven of those views also get a click listener that forwards to
 * target.onClick, and each of those seven is kept in a private field here. unbind reverses this:
 * it nulls the target's fields, detaches the listeners and drops target, and it may succeed only
 * once per binding.
 */
package com.talviren.ttzc.shop.me;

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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null here is how unbind detects
   * that it already ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the three text fields that get no listener
   * have no such slot.
   */
  private View titleLeftImageviewView;

  private View titleParentlayoutView;

  private View settingAboutMhlView;

  private View settingIdeaFeedbackView;

  private View settingServicePhoneView;

  private View settingVersionsView;

  private View settingExitLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from source, and castView throws when the view is not an ImageView, so a mismatched
    // layout stops binding here.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    titleLeftImageviewView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap, or taps on two of these views in the same frame, reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick, passing the clicked
        // view as p0.
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one step, since the raw View is not needed
    // afterwards.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_parentlayout, "field 'titleParentlayout' and method 'onClick'");
    target.titleParentlayout = Utils.castView(view, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    titleParentlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_mhl, "field 'settingAboutMhl' and method 'onClick'");
    target.settingAboutMhl = Utils.castView(view, R.id.setting_about_mhl, "field 'settingAboutMhl'", RelativeLayout.class);
    settingAboutMhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_idea_feedback, "field 'settingIdeaFeedback' and method 'onClick'");
    target.settingIdeaFeedback = Utils.castView(view, R.id.setting_idea_feedback, "field 'settingIdeaFeedback'", RelativeLayout.class);
    settingIdeaFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionsTv = Utils.findRequiredViewAsType(source, R.id.versions_tv, "field 'versionsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_versions, "field 'settingVersions' and method 'onClick'");
    target.settingVersions = Utils.castView(view, R.id.setting_versions, "field 'settingVersions'", RelativeLayout.class);
    settingVersionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_service_phone, "field 'settingServicePhone' and method 'onClick'");
    target.settingServicePhone = Utils.castView(view, R.id.setting_service_phone, "field 'settingServicePhone'", RelativeLayout.class);
    settingServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit_logout, "field 'settingExitLogout' and method 'onClick'");
    // The logout control is the only one cast to Button; the other clickable rows are
    // RelativeLayouts and the title icon is an ImageView.
    target.settingExitLogout = Utils.castView(view, R.id.setting_exit_logout, "field 'settingExitLogout'", Button.class);
    settingExitLogoutView = view;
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
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor filled, so the activity keeps no view references after
    // unbind.
    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.titleParentlayout = null;
    target.settingAboutMhl = null;
    target.huancun = null;
    target.settingIdeaFeedback = null;
    target.versionsTv = null;
    target.settingVersions = null;
    target.settingServicePhone = null;
    target.settingExitLogout = null;

    // Each anonymous listener captured target, so detaching it breaks the link from the view back
    // to the activity; only then is the stored view dropped.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    titleParentlayoutView.setOnClickListener(null);
    titleParentlayoutView = null;
    settingAboutMhlView.setOnClickListener(null);
    settingAboutMhlView = null;
    settingIdeaFeedbackView.setOnClickListener(null);
    settingIdeaFeedbackView = null;
    settingVersionsView.setOnClickListener(null);
    settingVersionsView = null;
    settingServicePhoneView.setOnClickListener(null);
    settingServicePhoneView = null;
    settingExitLogoutView.setOnClickListener(null);
    settingExitLogoutView = null;

    // Cleared last, so the null check at the top catches any repeated unbind call.
    this.target = null;
  }
}
