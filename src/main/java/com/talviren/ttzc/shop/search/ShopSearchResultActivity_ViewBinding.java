/*
 * Finds the views of a ShopSearchResultActivity layout by resource id, stores them into the
 * activity's fields, and sends clicks on six of them to the activity's single onClick method. The
 * constructor does every lookup and listener setup at once; unbind undoes it by nulling the
 * activity's view fields, detaching the six click listeners and clearing target. The private View
 * fields exist only so unbind can reach the views whose listeners it must remove. A binding can be
 * unbound only once, because a second call throws.
 */
package com.talviren.ttzc.shop.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;
import com.talviren.ttzc.shop.search.wight.ScrollViewWithListView;

public class ShopSearchResultActivity_ViewBinding<T extends ShopSearchResultActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind treats a null value as the sign
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * The same view object stored in target.change, kept here so unbind can remove its listener even
   * after the target field is nulled; the five fields below follow the same rule.
   */
  private View changeView;

  private View searchBackIvView;

  private View searchSearchBarView;

  private View zongheClickView;

  private View xiaoliangClickView;

  private View jiageClickView;

  @UiThread
  public ShopSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", AllListView.class);
    target.searchEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et_search, "field 'searchEtSearch'", TextView.class);
    // Clickable views are first fetched as plain View so the one object can be cast into the typed
    // field and also be given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", ImageView.class);
    changeView = view;
    // The debouncing listener drops extra clicks that arrive before the earlier click's reset has
    // run on the main thread, so rapid taps reach onClick once. All six listeners pass the clicked
    // view to the same onClick, so the activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onClick'");
    target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    searchBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchIvSearch = Utils.findRequiredViewAsType(source, R.id.search_iv_search, "field 'searchIvSearch'", TextView.class);
    target.choiseLy = Utils.findRequiredViewAsType(source, R.id.choise_ly, "field 'choiseLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_search_bar, "field 'searchSearchBar' and method 'onClick'");
    target.searchSearchBar = Utils.castView(view, R.id.search_search_bar, "field 'searchSearchBar'", FrameLayout.class);
    searchSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zongheText = Utils.findRequiredViewAsType(source, R.id.zonghe_text, "field 'zongheText'", TextView.class);
    // Kept as plain View with no cast, so any view class at this id is accepted.
    target.zongheView = Utils.findRequiredView(source, R.id.zonghe_view, "field 'zongheView'");
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onClick'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", RelativeLayout.class);
    zongheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xiaoliangUpanddown = Utils.findRequiredViewAsType(source, R.id.xiaoliang_upanddown, "field 'xiaoliangUpanddown'", ImageView.class);
    target.xiaoliangView = Utils.findRequiredView(source, R.id.xiaoliang_view, "field 'xiaoliangView'");
    target.xiaoliangText = Utils.findRequiredViewAsType(source, R.id.xiaoliang_text, "field 'xiaoliangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onClick'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", RelativeLayout.class);
    xiaoliangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jiageUpanddown = Utils.findRequiredViewAsType(source, R.id.jiage_upanddown, "field 'jiageUpanddown'", ImageView.class);
    target.jiageView = Utils.findRequiredView(source, R.id.jiage_view, "field 'jiageView'");
    target.jiageText = Utils.findRequiredViewAsType(source, R.id.jiage_text, "field 'jiageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onClick'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", RelativeLayout.class);
    jiageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", LinearLayout.class);
    target.zongheUpanddown = Utils.findRequiredViewAsType(source, R.id.zonghe_upanddown, "field 'zongheUpanddown'", ImageView.class);
    // The view at this id must be the custom ScrollViewWithListView class, or the cast check
    // throws.
    target.lv_no = Utils.findRequiredViewAsType(source, R.id.lv_no, "field 'lv_no'", ScrollViewWithListView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
    target.sly = Utils.findRequiredViewAsType(source, R.id.sly, "field 'sly'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled
    // click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point, any code in the activity that reads these fields gets null.
    target.lvData = null;
    target.searchEtSearch = null;
    target.change = null;
    target.searchBackIv = null;
    target.searchIvSearch = null;
    target.choiseLy = null;
    target.searchSearchBar = null;
    target.zongheText = null;
    target.zongheView = null;
    target.zonghe = null;
    target.xiaoliangUpanddown = null;
    target.xiaoliangView = null;
    target.xiaoliangText = null;
    target.xiaoliang = null;
    target.jiageUpanddown = null;
    target.jiageView = null;
    target.jiageText = null;
    target.jiage = null;
    target.set = null;
    target.zongheUpanddown = null;
    target.lv_no = null;
    target.go = null;
    target.sly = null;

    // The listener must be detached before the field is nulled. Reversing the two lines would
    // throw a NullPointerException.
    changeView.setOnClickListener(null);
    changeView = null;
    searchBackIvView.setOnClickListener(null);
    searchBackIvView = null;
    searchSearchBarView.setOnClickListener(null);
    searchSearchBarView = null;
    zongheClickView.setOnClickListener(null);
    zongheClickView = null;
    xiaoliangClickView.setOnClickListener(null);
    xiaoliangClickView = null;
    jiageClickView.setOnClickListener(null);
    jiageClickView = null;

    // Cleared last so the guard above can detect a repeated call.
    this.target = null;
  }
}
