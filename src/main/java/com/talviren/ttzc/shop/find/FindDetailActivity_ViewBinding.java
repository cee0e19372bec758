/*
 * Binds an inflated view tree into the fields of a FindDetailActivity and routes five clickable
 * views to its single onClick(View) handler. The constructor looks up each view by resource id and
 * casts it to the field's type. It keeps each clickable view in a private field so unbind can
 * detach its listener later. unbind must run at most once: it clears the target's fields, removes
 * the listeners and drops the target, so a second call throws.
 */
package com.talviren.ttzc.shop.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class FindDetailActivity_ViewBinding<T extends FindDetailActivity> implements Unbinder {
  protected T target;

  private View titleRightTextviewView;

  private View zanView;

  private View titleRightImageviewView;

  private View titleLeftImageviewView;

  private View ivGoodsCollectionLayoutView;

  @UiThread
  public FindDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // One local is reused for every clickable lookup, and the private fields keep each result for
    // unbind.
    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // without title_right_textview stops binding here, before any later field is set.
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onClick'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    titleRightTextviewView = view;
    // Every click goes to the same target.onClick(v), which has to tell the sources apart by the
    // view it is passed. Debouncing drops a click that arrives before the previous one has been
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.discTags = Utils.findRequiredViewAsType(source, R.id.discTags, "field 'discTags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onClick'");
    target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.favors = Utils.findRequiredViewAsType(source, R.id.favors, "field 'favors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
    target.titleRightImageview = Utils.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    titleRightImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGoodsCollection = Utils.findRequiredViewAsType(source, R.id.iv_goods_collection, "field 'ivGoodsCollection'", ImageView.class);
    target.ivGoodsCollectionText = Utils.findRequiredViewAsType(source, R.id.iv_goods_collection_text, "field 'ivGoodsCollectionText'", TextView.class);
    // title_left_imageview has no field on the target, only a click handler, so
    // titleLeftImageviewView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_collection_layout, "method 'onClick'");
    ivGoodsCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound marker: it is null only after an earlier unbind, which
    // is why a repeat call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterTextview = null;
    target.titleRightTextview = null;
    target.mWebView = null;
    target.discTags = null;
    target.zan = null;
    target.favors = null;
    target.titleRightImageview = null;
    target.ivGoodsCollection = null;
    target.ivGoodsCollectionText = null;

    // Listeners are removed from the kept views so that the views stop holding anonymous handlers
    // that reference the target.
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    titleRightImageviewView.setOnClickListener(null);
    titleRightImageviewView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    ivGoodsCollectionLayoutView.setOnClickListener(null);
    ivGoodsCollectionLayoutView = null;

    // Cleared last, so the null check above treats the binding as finished.
    this.target = null;
  }
}
