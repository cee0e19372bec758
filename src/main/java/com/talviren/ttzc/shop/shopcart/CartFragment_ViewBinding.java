/*
 * Binds the cart screen's views from an inflated layout into fields of a CartFragment, and routes
 * clicks on eight of those views to the fragment's single onClick method. The constructor looks up
 * every view by resource id and fails at once if any is absent or of the wrong type. For each
 * clickable view, the binder keeps its own reference so that the listener can be detached later.
 * unbind reverses the work: it clears all 23 fragment fields, detaches the eight listeners and
 * then drops the fragment, so it may run only once per binding.
 */
package com.talviren.ttzc.shop.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * The fragment that receives the views; it stays non-null from construction until unbind, and
   * unbind uses its nullness to detect a second call.
   */
  protected T target;

  /**
   * This and the seven fields below it hold the views that received click listeners. They are kept
   * apart from the fragment's fields because unbind nulls those fields before it detaches the
   * listeners, and the fragment could also reassign them.
   */
  private View titleRightTextviewView;

  private View shoppingLoginGoView;

  private View clearAbateView;

  private View shoppingCartGoPayView;

  private View shoppingCartEditDeleteView;

  private View shoppingCartEditCollectView;

  private View shoppingCartGoLooksView;

  private View netConnecteFailView;

  @UiThread
  public CartFragment_ViewBinding(final T target, View source) {
    // The target is stored before any lookup, but if a required view is missing the constructor
    // throws and leaves no usable binding.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source, so a layout that lacks any listed view fails here rather than later on a null
    // field.
    target.titleLeftImageview = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    target.titleCenterTextview = Utils.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleCenterTextview'", TextView.class);
    // Both the field and the click method appear in the description, so a missing view's error
    // points at both bindings that depend on it.
    View view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'title_right_textview' and method 'onClick'");
    // The cast is done separately from the lookup because the raw View is also needed for the
    // listener and the stored reference.
    target.title_right_textview = Utils.castView(view, R.id.title_right_textview, "field 'title_right_textview'", TextView.class);
    titleRightTextviewView = view;
    // Every clickable view forwards to the same target.onClick with the clicked view, so onClick
    // has to tell the views apart itself, for example by id. The debouncing listener drops quick
    // repeat clicks, so a double tap on a button triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRightImageview = Utils.findRequiredViewAsType(source, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
    target.shopping_item = Utils.findRequiredViewAsType(source, R.id.shopping_cart_item, "field 'shopping_item'", RecyclerView.class);
    // The id is bound to the list type CartGoodListView from this package, so the layout must
    // declare that class for this view or castView fails.
    target.content_abate = Utils.findRequiredViewAsType(source, R.id.content_abate, "field 'content_abate'", CartGoodListView.class);
    target.shopping_cart_all_chose = Utils.findRequiredViewAsType(source, R.id.shopping_cart_all_chose, "field 'shopping_cart_all_chose'", TextView.class);
    target.myLoginTv = Utils.findRequiredViewAsType(source, R.id.my_login_tv, "field 'myLoginTv'", TextView.class);
    target.shopping_cart_all_menoy = Utils.findRequiredViewAsType(source, R.id.shopping_cart_all_menoy, "field 'shopping_cart_all_menoy'", TextView.class);
    // The local view variable is reused for each clickable view; each value is copied into its own
    // field before reuse, which keeps the later detach possible.
    view = Utils.findRequiredView(source, R.id.shopping_login_go, "field 'shoppingLoginGo' and method 'onClick'");
    target.shoppingLoginGo = Utils.castView(view, R.id.shopping_login_go, "field 'shoppingLoginGo'", TextView.class);
    shoppingLoginGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoppingCartLoginRay = Utils.findRequiredViewAsType(source, R.id.shopping_cart_login_ray, "field 'shoppingCartLoginRay'", LinearLayout.class);
    target.shopping_cart_zero = Utils.findRequiredViewAsType(source, R.id.shopping_cart_zero, "field 'shopping_cart_zero'", LinearLayout.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.relLayout, "field 'relLayout'", LinearLayout.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", RelativeLayout.class);
    target.list_all = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'list_all'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.clear_abate, "field 'clear_abate' and method 'onClick'");
    target.clear_abate = Utils.castView(view, R.id.clear_abate, "field 'clear_abate'", Button.class);
    clearAbateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_go_pay, "field 'shopping_cart_go_pay' and method 'onClick'");
    target.shopping_cart_go_pay = Utils.castView(view, R.id.shopping_cart_go_pay, "field 'shopping_cart_go_pay'", Button.class);
    shoppingCartGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_edit_delete, "field 'shopping_cart_edit_delete' and method 'onClick'");
    target.shopping_cart_edit_delete = Utils.castView(view, R.id.shopping_cart_edit_delete, "field 'shopping_cart_edit_delete'", Button.class);
    shoppingCartEditDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_edit_collect, "field 'shopping_cart_edit_collect' and method 'onClick'");
    target.shopping_cart_edit_collect = Utils.castView(view, R.id.shopping_cart_edit_collect, "field 'shopping_cart_edit_collect'", Button.class);
    shoppingCartEditCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_go_looks, "field 'shopping_cart_go_looks' and method 'onClick'");
    target.shopping_cart_go_looks = Utils.castView(view, R.id.shopping_cart_go_looks, "field 'shopping_cart_go_looks'", Button.class);
    shoppingCartGoLooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.net_connecte_fail, "field 'netConnecteFail' and method 'onClick'");
    // Tapping the network-failure frame also reaches onClick, so the fragment can handle it like a
    // button, for example to retry.
    target.netConnecteFail = Utils.castView(view, R.id.net_connecte_fail, "field 'netConnecteFail'", FrameLayout.class);
    netConnecteFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fragment
   * fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step of the first
    // call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from holding views after unbind, so fragment code
    // that runs later sees null instead of detached views.
    target.titleLeftImageview = null;
    target.titleCenterTextview = null;
    target.title_right_textview = null;
    target.titleRightImageview = null;
    target.shopping_item = null;
    target.content_abate = null;
    target.shopping_cart_all_chose = null;
    target.myLoginTv = null;
    target.shopping_cart_all_menoy = null;
    target.shoppingLoginGo = null;
    target.shoppingCartLoginRay = null;
    target.shopping_cart_zero = null;
    target.relLayout = null;
    target.rel = null;
    target.edit = null;
    target.list_all = null;
    target.clear_abate = null;
    target.shopping_cart_go_pay = null;
    target.shopping_cart_edit_delete = null;
    target.shopping_cart_edit_collect = null;
    target.shopping_cart_go_looks = null;
    target.loadingLayout = null;
    target.netConnecteFail = null;

    // Each anonymous listener holds the final target, so a view that kept its listener would keep
    // the fragment reachable; clearing the listener removes that link before the stored reference
    // is dropped.
    titleRightTextviewView.setOnClickListener(null);
    titleRightTextviewView = null;
    shoppingLoginGoView.setOnClickListener(null);
    shoppingLoginGoView = null;
    clearAbateView.setOnClickListener(null);
    clearAbateView = null;
    shoppingCartGoPayView.setOnClickListener(null);
    shoppingCartGoPayView = null;
    shoppingCartEditDeleteView.setOnClickListener(null);
    shoppingCartEditDeleteView = null;
    shoppingCartEditCollectView.setOnClickListener(null);
    shoppingCartEditCollectView = null;
    shoppingCartGoLooksView.setOnClickListener(null);
    shoppingCartGoLooksView = null;
    netConnecteFailView.setOnClickListener(null);
    netConnecteFailView = null;

    // Done last so that the guard above holds during the clearing and a repeated call is rejected.
    this.target = null;
  }
}
