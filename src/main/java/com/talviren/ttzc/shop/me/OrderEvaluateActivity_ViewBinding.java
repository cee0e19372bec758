/*
 * Puts an order-evaluation screen's views into the activity's fields and sends three clicks to its
 * onClick. The constructor finds each required view in source by id, casts it to the field's
 * widget type, and attaches debouncing listeners to the chose box, the sumbit button and the left
 * title image. It keeps those three views in private fields. unbind may run only once after
 * construction: it nulls the activity's fields, detaches the listeners through the kept views, and
 * clears target so that a second call throws.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind treats null here
   * as a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can still remove the listener, because it nulls target.chose before detaching
   * listeners.
   */
  private View choseView;

  private View submitView;

  private View titleLeftImageView;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails if source lacks the id or the view is not a TextView. The string names the field in
    // that failure.
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.bigMoney = Utils.findRequiredViewAsType(source, R.id.big_money, "field 'bigMoney'", TextView.class);
    target.guiGe = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guiGe'", TextView.class);
    target.litMoney = Utils.findRequiredViewAsType(source, R.id.lit_money, "field 'litMoney'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    target.contentEvaluation = Utils.findRequiredViewAsType(source, R.id.content_evaluation, "field 'contentEvaluation'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ratingbarId1 = Utils.findRequiredViewAsType(source, R.id.ratingbarId1, "field 'ratingbarId1'", RatingBar.class);
    target.ratingbarId2 = Utils.findRequiredViewAsType(source, R.id.ratingbarId2, "field 'ratingbarId2'", RatingBar.class);
    target.ratingbarId3 = Utils.findRequiredViewAsType(source, R.id.ratingbarId3, "field 'ratingbarId3'", RatingBar.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", LinearLayout.class);
    View view;
    // One lookup serves both the chose field and its listener, so the message names both uses when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.chose, "field 'chose' and method 'onClick'");
    target.chose = Utils.castView(view, R.id.chose, "field 'chose'", CheckBox.class);
    choseView = view;
    // Clicks that come right after an accepted click are dropped, so rapid taps reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onClick can tell chose, sumbit and the title
        // image apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit, "field 'sumbit' and method 'onClick'");
    target.sumbit = Utils.castView(view, R.id.sumbit, "field 'sumbit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here. The activity has no field for this view, so this binding
    // alone holds it.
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
    // Reached on any call after the first, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.itemImage = null;
    target.shopName = null;
    target.bigMoney = null;
    target.guiGe = null;
    target.litMoney = null;
    target.shopCount = null;
    target.contentEvaluation = null;
    target.recyclerView = null;
    target.ratingbarId1 = null;
    target.ratingbarId2 = null;
    target.ratingbarId3 = null;
    target.topTitle = null;
    target.chose = null;
    target.sumbit = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    choseView.setOnClickListener(null);
    choseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;

    // Cleared last so that a repeated call fails at the null check above.
    this.target = null;
  }
}
