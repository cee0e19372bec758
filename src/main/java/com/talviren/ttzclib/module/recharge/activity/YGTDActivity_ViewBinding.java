/*
 * Looks up each view of the recharge screen's layout by id and stores it in the activity's fields,
 * attaches a debounced click listener that forwards to the activity's onClick, or does both. The
 * constructor runs once, on the main thread, with the activity and the root view to search; unbind
 * undoes every assignment and listener. The binding writes straight into the activity's fields, so
 * those fields cannot be private. It also keeps its own reference to each clickable view so it can
 * detach the listeners later. The expected order is bind, then a single unbind; a second unbind
 * throws.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzclib.R;

/**
 * Binds YGTDActivity's views and sends the back icon, submit, QR images, input fields and copy
 * buttons to its single onClick, which dispatches by view id.
 */
public class YGTDActivity_ViewBinding<T extends YGTDActivity> implements Unbinder {
  /**
   * The bound activity. It also serves as the bound flag: unbind checks it for null and clears it
   * at the end.
   */
  protected T target;

  /**
   * Held only so unbind can detach this view's listener, because the activity keeps no field for
   * the back icon.
   */
  private View viewIvBackTitle007;

  private View viewBtnCommit;

  /**
   * The activity's iv_weixin_hint points to the same view. Unbind clears that field before it
   * detaches listeners, so the binding needs its own reference.
   */
  private View viewIvWeixinHint;

  private View viewIvAlipayHint;

  private View viewEtYgtdTrueName;

  private View viewTvFuzhiAlipay1;

  private View viewTvFuzhiWeixin1;

  private View viewTvFuzhiAlipay12;

  private View viewTvFuzhiAlipay2;

  private View viewTvFuzhiWeixin2;

  /**
   * tv_ygtd_acount_2_2 is a clickable view with its own id, separate from the tv_ygtd_acount_2
   * field bound below, and it has no field on the activity.
   */
  private View viewTvYgtdAcount22;

  private View viewTvFuzhiAlipay3;

  private View viewTvFuzhiWeixin3;

  private View viewEtYgtdTime;

  private View viewEtMoneyNumber;

  /**
   * Must run on the main thread because it attaches listeners to views. Each required lookup
   * throws IllegalStateException, naming the field or method from its description, when the id is
   * absent from source. A layout missing any of these ids therefore fails at bind time rather than
   * at first use.
   */
  @UiThread
  public YGTDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon and submit button are only listened to, never stored, so the activity reaches
    // them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_back_title_007, "method 'onClick'");
    viewIvBackTitle007 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has run
    // again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids that are both fields and click targets are found once and then cast. castView throws if
    // the layout's view is not an ImageView, so changing the widget type in XML means changing the
    // class here too.
    view = Utils.findRequiredView(source, R.id.iv_weixin_hint, "field 'iv_weixin_hint' and method 'onClick'");
    target.iv_weixin_hint = Utils.castView(view, R.id.iv_weixin_hint, "field 'iv_weixin_hint'", ImageView.class);
    viewIvWeixinHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alipay_hint, "field 'iv_alipay_hint' and method 'onClick'");
    target.iv_alipay_hint = Utils.castView(view, R.id.iv_alipay_hint, "field 'iv_alipay_hint'", ImageView.class);
    viewIvAlipayHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is an input and also a click target that is routed to onClick.
    view = Utils.findRequiredView(source, R.id.et_ygtd_true_name, "field 'et_ygtd_true_name' and method 'onClick'");
    target.et_ygtd_true_name = Utils.castView(view, R.id.et_ygtd_true_name, "field 'et_ygtd_true_name'", EditText.class);
    viewEtYgtdTrueName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The copy views have no activity field, so onClick is their only link to the activity.
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_alipay_1, "method 'onClick'");
    viewTvFuzhiAlipay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_weixin_1, "method 'onClick'");
    viewTvFuzhiWeixin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_alipay_1_2, "method 'onClick'");
    viewTvFuzhiAlipay12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_alipay_2, "method 'onClick'");
    viewTvFuzhiAlipay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_weixin_2, "method 'onClick'");
    viewTvFuzhiWeixin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ygtd_acount_2_2, "method 'onClick'");
    viewTvYgtdAcount22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_alipay_3, "method 'onClick'");
    viewTvFuzhiAlipay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi_weixin_3, "method 'onClick'");
    viewTvFuzhiWeixin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_ygtd_time is cast to TextView, not EditText, so the activity sees it only as a TextView.
    // An EditText in the layout still passes the cast because EditText extends TextView.
    view = Utils.findRequiredView(source, R.id.et_ygtd_time, "field 'et_ygtd_time' and method 'onClick'");
    target.et_ygtd_time = Utils.castView(view, R.id.et_ygtd_time, "field 'et_ygtd_time'", TextView.class);
    viewEtYgtdTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the time field, the amount field is both stored on the activity and routed to onClick.
    view = Utils.findRequiredView(source, R.id.et_money_number, "field 'et_money_number' and method 'onClick'");
    target.et_money_number = Utils.castView(view, R.id.et_money_number, "field 'et_money_number'", EditText.class);
    viewEtMoneyNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only. findRequiredViewAsType combines lookup and cast, and
    // no listener is attached, so unbind clears their fields but has nothing to detach.
    target.tvTitle_007 = Utils.findRequiredViewAsType(source, R.id.tvTitle_007, "field 'tvTitle_007'", TextView.class);
    target.tv_ygtd_true_namee = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_true_namee, "field 'tv_ygtd_true_namee'", TextView.class);
    target.tv_ygtd_name = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_name, "field 'tv_ygtd_name'", TextView.class);
    target.tv_ygtd_acount = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_acount, "field 'tv_ygtd_acount'", TextView.class);
    target.tv_ygtd_hint = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_hint, "field 'tv_ygtd_hint'", TextView.class);
    target.tv_ygtd_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_name_1, "field 'tv_ygtd_name_1'", TextView.class);
    target.tv_ygtd_acount_1 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_acount_1, "field 'tv_ygtd_acount_1'", TextView.class);
    target.tv_ygtd_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_name_2, "field 'tv_ygtd_name_2'", TextView.class);
    target.tv_ygtd_acount_2 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_acount_2, "field 'tv_ygtd_acount_2'", TextView.class);
    target.tv_ygtd_hint_1 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_hint_1, "field 'tv_ygtd_hint_1'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_zhihang_name = Utils.findRequiredViewAsType(source, R.id.tv_zhihang_name, "field 'tv_zhihang_name'", TextView.class);
    // The three part_of_ sections are typed as plain View, so any widget or layout with these ids
    // satisfies the binding.
    target.part_of_bank = Utils.findRequiredViewAsType(source, R.id.part_of_bank, "field 'part_of_bank'", View.class);
    target.part_of_weixin = Utils.findRequiredViewAsType(source, R.id.part_of_weixin, "field 'part_of_weixin'", View.class);
    target.tv_ygtd_zhihang_1 = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_zhihang_1, "field 'tv_ygtd_zhihang_1'", TextView.class);
    // The field name and the id are spelled differently here (llZhiHang_wx and ll_zhihang_wx), so
    // renaming either one means editing this line.
    target.llZhiHang_wx = Utils.findRequiredViewAsType(source, R.id.ll_zhihang_wx, "field 'llZhiHang_wx'", LinearLayout.class);
    target.part_of_alipay = Utils.findRequiredViewAsType(source, R.id.part_of_alipay, "field 'part_of_alipay'", View.class);
    target.tv_ygtd_zhihang = Utils.findRequiredViewAsType(source, R.id.tv_ygtd_zhihang, "field 'tv_ygtd_zhihang'", TextView.class);
    target.llZhiHang_al = Utils.findRequiredViewAsType(source, R.id.ll_zhihang_al, "field 'llZhiHang_al'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so a repeat call throws instead
    // of reaching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references to the layout's views, so the views are
    // no longer reachable through the activity after unbinding.
    target.iv_alipay_hint = null;
    target.iv_weixin_hint = null;
    target.tvTitle_007 = null;
    target.tv_ygtd_true_namee = null;
    target.tv_ygtd_name = null;
    target.tv_ygtd_acount = null;
    target.tv_ygtd_hint = null;
    target.tv_ygtd_name_1 = null;
    target.tv_ygtd_acount_1 = null;
    target.tv_ygtd_name_2 = null;
    target.tv_ygtd_acount_2 = null;
    target.tv_ygtd_hint_1 = null;
    target.et_ygtd_true_name = null;
    target.et_money_number = null;
    target.et_ygtd_time = null;
    target.tv_bank_name = null;
    target.tv_zhihang_name = null;
    target.part_of_bank = null;
    target.part_of_weixin = null;
    target.tv_ygtd_zhihang_1 = null;
    target.llZhiHang_wx = null;
    target.part_of_alipay = null;
    target.tv_ygtd_zhihang = null;
    target.llZhiHang_al = null;

    // Each clickable view loses its listener before its reference is dropped. The listener holds
    // the activity through target, so leaving it set would keep the activity reachable from the
    // view.
    viewIvBackTitle007.setOnClickListener(null);
    viewIvBackTitle007 = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvWeixinHint.setOnClickListener(null);
    viewIvWeixinHint = null;
    viewIvAlipayHint.setOnClickListener(null);
    viewIvAlipayHint = null;
    viewEtYgtdTrueName.setOnClickListener(null);
    viewEtYgtdTrueName = null;
    viewTvFuzhiAlipay1.setOnClickListener(null);
    viewTvFuzhiAlipay1 = null;
    viewTvFuzhiWeixin1.setOnClickListener(null);
    viewTvFuzhiWeixin1 = null;
    viewTvFuzhiAlipay12.setOnClickListener(null);
    viewTvFuzhiAlipay12 = null;
    viewTvFuzhiAlipay2.setOnClickListener(null);
    viewTvFuzhiAlipay2 = null;
    viewTvFuzhiWeixin2.setOnClickListener(null);
    viewTvFuzhiWeixin2 = null;
    viewTvYgtdAcount22.setOnClickListener(null);
    viewTvYgtdAcount22 = null;
    viewTvFuzhiAlipay3.setOnClickListener(null);
    viewTvFuzhiAlipay3 = null;
    viewTvFuzhiWeixin3.setOnClickListener(null);
    viewTvFuzhiWeixin3 = null;
    viewEtYgtdTime.setOnClickListener(null);
    viewEtYgtdTime = null;
    viewEtMoneyNumber.setOnClickListener(null);
    viewEtMoneyNumber = null;

    // Cleared last, after every listener is gone, so the null check at the top passes only once.
    this.target = null;
  }
}
