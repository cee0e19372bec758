/*
 * Connects a SearchActivity to the views in its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and routes clicks on four views (search action, clear
 * history, back and choice) to the activity's onClick through debouncing listeners. unbind undoes
 * this by clearing the fields and the listeners. It works only once, because a second call throws
 * IllegalStateException.
 */
package com.talviren.ttzc.shop.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fyales.tagcloud.library.TagCloudLayout;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.search.wight.ScrollViewWithListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * unbind sets this to null, and the null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the three below keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View searchTvActionView;

  private View clearhistoryView;

  private View searchBackIvView;

  private View choiseLyView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et_search, "field 'searchEtSearch'", EditText.class);
    target.searchIvSearch = Utils.findRequiredViewAsType(source, R.id.search_iv_search, "field 'searchIvSearch'", TextView.class);
    // This view is both stored in a field and given a click handler, so it is found untyped first
    // and cast afterwards. The local view is reused for each later clickable view.
    View view = Utils.findRequiredView(source, R.id.search_tv_action, "field 'searchTvAction' and method 'onClick'");
    target.searchTvAction = Utils.castView(view, R.id.search_tv_action, "field 'searchTvAction'", TextView.class);
    searchTvActionView = view;
    // The debouncing listener ignores further clicks until the one being handled is done, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sly = Utils.findRequiredViewAsType(source, R.id.sly, "field 'sly'", ScrollView.class);
    target.hotflowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'hotflowLayout'", MultiLineChooseLayout.class);
    target.keywordsearchlist_lv = Utils.findRequiredViewAsType(source, R.id.keywordsearchlist_lv, "field 'keywordsearchlist_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.clearhistory, "field 'clearhistory' and method 'onClick'");
    target.clearhistory = Utils.castView(view, R.id.clearhistory, "field 'clearhistory'", LinearLayout.class);
    clearhistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_ly = Utils.findRequiredViewAsType(source, R.id.hot_ly, "field 'hot_ly'", LinearLayout.class);
    target.historylist_lv = Utils.findRequiredViewAsType(source, R.id.historylist_lv, "field 'historylist_lv'", ScrollViewWithListView.class);
    target.history_ly = Utils.findRequiredViewAsType(source, R.id.history_ly, "field 'history_ly'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", TagCloudLayout.class);
    // The back and choice views have no field on the activity. Only their clicks are bound, and
    // they are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "method 'onClick'");
    searchBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choise_ly, "method 'onClick'");
    choiseLyView = view;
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
    // This guard stops a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Clearing the fields drops the activity's references to the views.
    target.searchEtSearch = null;
    target.searchIvSearch = null;
    target.searchTvAction = null;
    target.sly = null;
    target.hotflowLayout = null;
    target.keywordsearchlist_lv = null;
    target.clearhistory = null;
    target.hot_ly = null;
    target.historylist_lv = null;
    target.history_ly = null;
    target.mContainer = null;

    // The listeners are removed because each anonymous listener captures target.
    searchTvActionView.setOnClickListener(null);
    searchTvActionView = null;
    clearhistoryView.setOnClickListener(null);
    clearhistoryView = null;
    searchBackIvView.setOnClickListener(null);
    searchBackIvView = null;
    choiseLyView.setOnClickListener(null);
    choiseLyView = null;

    // This is cleared last, so any later call hits the guard above.
    this.target = null;
  }
}
