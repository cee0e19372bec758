/*
 * Binds the widgets of the personal-center layout to fields of a MeFragment and sends clicks on
 * nineteen of them back to the fragment. The constructor finds each view by ID under the given
 * root, casts it to the declared widget type and stores it on the target. For each clickable view
 * it also keeps its own reference and attaches a debounced listener that calls the fragment's
 * onClick. unbind reverses this: it nulls the target's fields, detaches every listener it attached
 * and drops the target, so a second call fails. The fragment may read its bound fields only after
 * the constructor returns and before unbind runs.
 */
package com.talviren.ttzc.shop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心-view注解
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
	/**
	 * The fragment whose fields are filled in; unbind sets it to null, and that null is what makes
	 * a later unbind call throw.
	 */
	protected T target;

	/**
	 * These nineteen references exist only so unbind can remove the click listeners attached in
	 * the constructor; myMsgaddressView is the one clickable view with no matching field on the
	 * target, so this is its only handle.
	 */
	private View titleRightImageviewView;
	private View userIconView;
	private View mycollectionlayoutView;
	private View browserecordlayoutView;
	private View myOrderLayoutView;
	private View myObligationView;
	private View myReceiveView;
	private View myEvaluateView;
	private View myReturnGoodsView;
	private View llTransactionRecordView;
	private View llDonateMoneyView;
	private View llActiveMoneyView;
	private View llWithdrawMoneyView;
	private View financePeatView;
	private View llMyCouponView;
	private View promotioncenterlayoutView;
	private View helperandranklayoutView;
	private View homeNewsView;
	private View myMsgaddressView;

	/**
	 * Must run on the main thread because it touches views and installs listeners; source must be
	 * the inflated root that contains every ID below, otherwise a lookup throws and the target
	 * ends up only partly bound.
	 */
	@UiThread
	public MeFragment_ViewBinding(final T target, View source) {
		// Stored before any lookup so unbind can find the target later; the constructor never
		// clears it, even if a lookup below throws.
		this.target = target;

		// Reused for each clickable widget: it first holds the looked-up view, then is cast into
		// the target field and saved into the matching private field.
		View view;
		// Butter Knife's findRequiredView throws IllegalStateException when the ID is absent, and
		// the description string names the field and method so that error says which binding
		// failed.
		view = Utils.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
		// castView throws if the widget is not an ImageView, so changing the widget type in the
		// layout requires changing this class too.
		target.titleRightImageview = Utils.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'", ImageView.class);
		// Kept separately from the target field so unbind can still reach the view after it has
		// nulled target.titleRightImageview.
		titleRightImageviewView = view;
		// Butter Knife's debouncer uses one enabled flag shared by all such listeners and
		// re-enables it by posting to the main thread, so a second tap on any of these views
		// before that post runs is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
		target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
		userIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Display-only widgets are bound with findRequiredViewAsType, which finds and casts in one
		// step; they get no listener and no private reference because unbind has nothing to detach
		// from them.
		target.favcount = Utils.findRequiredViewAsType(source, R.id.favcount, "field 'favcount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.mycollectionlayout, "field 'mycollectionlayout' and method 'onClick'");
		target.mycollectionlayout = Utils.castView(view, R.id.mycollectionlayout, "field 'mycollectionlayout'", LinearLayout.class);
		mycollectionlayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.viewhistoryNum = Utils.findRequiredViewAsType(source, R.id.viewhistory_num, "field 'viewhistoryNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.browserecordlayout, "field 'browserecordlayout' and method 'onClick'");
		target.browserecordlayout = Utils.castView(view, R.id.browserecordlayout, "field 'browserecordlayout'", LinearLayout.class);
		browserecordlayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The order section's image, title, hint text and arrow container are bound here; only
		// myOrderLayout further down is clickable.
		target.myorderImg = Utils.findRequiredViewAsType(source, R.id.myorder_img, "field 'myorderImg'", ImageView.class);
		target.myorderTitleText = Utils.findRequiredViewAsType(source, R.id.myorder_title_text, "field 'myorderTitleText'", TextView.class);
		target.myorderImgTitleLayout = Utils.findRequiredViewAsType(source, R.id.myorder_img_title_layout, "field 'myorderImgTitleLayout'", LinearLayout.class);
		target.myorderTipcontentText = Utils.findRequiredViewAsType(source, R.id.myorder_tipcontent_text, "field 'myorderTipcontentText'", TextView.class);
		target.myorderTipinfoJtLayout = Utils.findRequiredViewAsType(source, R.id.myorder_tipinfo_jt_layout, "field 'myorderTipinfoJtLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.myOrderLayout, "field 'myOrderLayout' and method 'onClick'");
		target.myOrderLayout = Utils.castView(view, R.id.myOrderLayout, "field 'myOrderLayout'", LinearLayout.class);
		myOrderLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Each order-status entry binds a container and a count TextView for display; only the
		// RelativeLayout around them (myObligation, myReceive and so on) receives clicks.
		target.obligationLin = Utils.findRequiredViewAsType(source, R.id.obligation_lin, "field 'obligationLin'", LinearLayout.class);
		target.obligationGoodsNum = Utils.findRequiredViewAsType(source, R.id.obligation_goods_num, "field 'obligationGoodsNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.my_obligation, "field 'myObligation' and method 'onClick'");
		// Unlike the LinearLayout rows, the order-status entries are cast to RelativeLayout, so
		// the layout must declare them with that type.
		target.myObligation = Utils.castView(view, R.id.my_obligation, "field 'myObligation'", RelativeLayout.class);
		myObligationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.receiveLin = Utils.findRequiredViewAsType(source, R.id.receive_lin, "field 'receiveLin'", LinearLayout.class);
		target.receiveGoodsNum = Utils.findRequiredViewAsType(source, R.id.receive_goods_num, "field 'receiveGoodsNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.my_receive, "field 'myReceive' and method 'onClick'");
		target.myReceive = Utils.castView(view, R.id.my_receive, "field 'myReceive'", RelativeLayout.class);
		myReceiveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.myEvaluateImg = Utils.findRequiredViewAsType(source, R.id.my_evaluate_img, "field 'myEvaluateImg'", ImageView.class);
		target.myEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.my_evaluate_layout, "field 'myEvaluateLayout'", LinearLayout.class);
		target.evaluateGoodsNum = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_num, "field 'evaluateGoodsNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.my_evaluate, "field 'myEvaluate' and method 'onClick'");
		target.myEvaluate = Utils.castView(view, R.id.my_evaluate, "field 'myEvaluate'", RelativeLayout.class);
		myEvaluateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.myReturnGoodsImg = Utils.findRequiredViewAsType(source, R.id.my_return_goods_img, "field 'myReturnGoodsImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.my_return_goods, "field 'myReturnGoods' and method 'onClick'");
		target.myReturnGoods = Utils.castView(view, R.id.my_return_goods, "field 'myReturnGoods'", RelativeLayout.class);
		myReturnGoodsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Finance-section header widgets, bound for display; the clickable rows for transactions,
		// donated, active and withdrawable money follow.
		target.financialcenterImg = Utils.findRequiredViewAsType(source, R.id.financialcenter_img, "field 'financialcenterImg'", ImageView.class);
		target.financialcenterTitleText = Utils.findRequiredViewAsType(source, R.id.financialcenter_title_text, "field 'financialcenterTitleText'", TextView.class);
		target.financialcenterImgTitleLayout = Utils.findRequiredViewAsType(source, R.id.financialcenter_img_title_layout, "field 'financialcenterImgTitleLayout'", LinearLayout.class);
		target.financialcenterTipcontentText = Utils.findRequiredViewAsType(source, R.id.financialcenter_tipcontent_text, "field 'financialcenterTipcontentText'", TextView.class);
		target.financialcenterTipinfoJtLayout = Utils.findRequiredViewAsType(source, R.id.financialcenter_tipinfo_jt_layout, "field 'financialcenterTipinfoJtLayout'", LinearLayout.class);
		// Each money row binds its amount TextView separately before the row (for example
		// donateMoney at 162), so the fragment can set the amount and still receive clicks on the
		// whole row.
		view = Utils.findRequiredView(source, R.id.ll_transaction_record, "field 'llTransactionRecord' and method 'onClick'");
		target.llTransactionRecord = Utils.castView(view, R.id.ll_transaction_record, "field 'llTransactionRecord'", LinearLayout.class);
		llTransactionRecordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.donateMoney = Utils.findRequiredViewAsType(source, R.id.donate_money, "field 'donateMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_donate_money, "field 'llDonateMoney' and method 'onClick'");
		target.llDonateMoney = Utils.castView(view, R.id.ll_donate_money, "field 'llDonateMoney'", LinearLayout.class);
		llDonateMoneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.activeMoney = Utils.findRequiredViewAsType(source, R.id.active_money, "field 'activeMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_active_money, "field 'llActiveMoney' and method 'onClick'");
		target.llActiveMoney = Utils.castView(view, R.id.ll_active_money, "field 'llActiveMoney'", LinearLayout.class);
		llActiveMoneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdrawMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_withdraw_money, "field 'llWithdrawMoney' and method 'onClick'");
		target.llWithdrawMoney = Utils.castView(view, R.id.ll_withdraw_money, "field 'llWithdrawMoney'", LinearLayout.class);
		llWithdrawMoneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// gold and financePeat follow the same pairing: a TextView for the value and a clickable
		// LinearLayout around it.
		target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
		view = Utils.findRequiredView(source, R.id.finance_peat, "field 'financePeat' and method 'onClick'");
		target.financePeat = Utils.castView(view, R.id.finance_peat, "field 'financePeat'", LinearLayout.class);
		financePeatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The order section's arrow image is bound here, after the finance section, rather than
		// beside the other order widgets above; binding order makes no difference because every
		// lookup is independent.
		target.myorderJiantouImg = Utils.findRequiredViewAsType(source, R.id.myorder_jiantou_img, "field 'myorderJiantouImg'", ImageView.class);
		// Coupon-section widgets: couponNumber is the count display, and only llMyCoupon below is
		// clickable.
		target.youhuijuanImg = Utils.findRequiredViewAsType(source, R.id.youhuijuan_img, "field 'youhuijuanImg'", ImageView.class);
		target.youhuijuanTitleTxt = Utils.findRequiredViewAsType(source, R.id.youhuijuan_title_txt, "field 'youhuijuanTitleTxt'", TextView.class);
		target.youhuijuanImgTitleLayout = Utils.findRequiredViewAsType(source, R.id.youhuijuan_img_title_layout, "field 'youhuijuanImgTitleLayout'", LinearLayout.class);
		target.couponNumber = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'couponNumber'", TextView.class);
		target.youhuijuanJiantouImg = Utils.findRequiredViewAsType(source, R.id.youhuijuan_jiantou_img, "field 'youhuijuanJiantouImg'", ImageView.class);
		target.youhuijuanTipinfoJtLayout = Utils.findRequiredViewAsType(source, R.id.youhuijuan_tipinfo_jt_layout, "field 'youhuijuanTipinfoJtLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'llMyCoupon' and method 'onClick'");
		target.llMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'llMyCoupon'", LinearLayout.class);
		llMyCouponView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.promotioncenterImg = Utils.findRequiredViewAsType(source, R.id.promotioncenter_img, "field 'promotioncenterImg'", ImageView.class);
		target.promotioncenterTitleText = Utils.findRequiredViewAsType(source, R.id.promotioncenter_title_text, "field 'promotioncenterTitleText'", TextView.class);
		target.promotioncenterImgTitleLayout = Utils.findRequiredViewAsType(source, R.id.promotioncenter_img_title_layout, "field 'promotioncenterImgTitleLayout'", LinearLayout.class);
		target.promotioncenterTipcontentText = Utils.findRequiredViewAsType(source, R.id.promotioncenter_tipcontent_text, "field 'promotioncenterTipcontentText'", TextView.class);
		target.promotioncenterJiantouImg = Utils.findRequiredViewAsType(source, R.id.promotioncenter_jiantou_img, "field 'promotioncenterJiantouImg'", ImageView.class);
		target.promotioncenterTipinfoJtLayout = Utils.findRequiredViewAsType(source, R.id.promotioncenter_tipinfo_jt_layout, "field 'promotioncenterTipinfoJtLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.promotioncenterlayout, "field 'promotioncenterlayout' and method 'onClick'");
		target.promotioncenterlayout = Utils.castView(view, R.id.promotioncenterlayout, "field 'promotioncenterlayout'", LinearLayout.class);
		promotioncenterlayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.helperandrankImg = Utils.findRequiredViewAsType(source, R.id.helperandrank_img, "field 'helperandrankImg'", ImageView.class);
		target.helperandrankTitleTxt = Utils.findRequiredViewAsType(source, R.id.helperandrank_title_txt, "field 'helperandrankTitleTxt'", TextView.class);
		// returnGoodsNum sits among the helper-and-rank widgets, but it is an ordinary display
		// TextView; its position here does not tie it to that section.
		target.returnGoodsNum = Utils.findRequiredViewAsType(source, R.id.return_goods_num, "field 'returnGoodsNum'", TextView.class);
		target.helperandrankImgTitleLayout = Utils.findRequiredViewAsType(source, R.id.helperandrank_img_title_layout, "field 'helperandrankImgTitleLayout'", LinearLayout.class);
		target.helperandrankTipcontentText = Utils.findRequiredViewAsType(source, R.id.helperandrank_tipcontent_text, "field 'helperandrankTipcontentText'", TextView.class);
		target.helperandrankJiantouImg = Utils.findRequiredViewAsType(source, R.id.helperandrank_jiantou_img, "field 'helperandrankJiantouImg'", ImageView.class);
		target.helperandrankTipinfoJtLayout = Utils.findRequiredViewAsType(source, R.id.helperandrank_tipinfo_jt_layout, "field 'helperandrankTipinfoJtLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.helperandranklayout, "field 'helperandranklayout' and method 'onClick'");
		target.helperandranklayout = Utils.castView(view, R.id.helperandranklayout, "field 'helperandranklayout'", LinearLayout.class);
		helperandranklayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Remaining containers and indicators for the header and grid; none of them gets a
		// listener, so clicks on them reach onClick only through a clickable ancestor.
		target.fraInfoLayout = Utils.findRequiredViewAsType(source, R.id.fra_info_layout, "field 'fraInfoLayout'", LinearLayout.class);
		target.myGridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'myGridview'", GridView.class);
		target.rlIconSign = Utils.findRequiredViewAsType(source, R.id.rl_icon_sign, "field 'rlIconSign'", RelativeLayout.class);
		target.ivMsgPoint = Utils.findRequiredViewAsType(source, R.id.iv_msg_point, "field 'ivMsgPoint'", ImageView.class);
		target.mhlNotice = Utils.findRequiredViewAsType(source, R.id.mhl_notice, "field 'mhlNotice'", ImageView.class);
		// homeNews is both stored on the target and given a listener, like the other clickable
		// rows.
		view = Utils.findRequiredView(source, R.id.home_news, "field 'homeNews' and method 'onClick'");
		target.homeNews = Utils.castView(view, R.id.home_news, "field 'homeNews'", RelativeLayout.class);
		homeNewsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// This listener calls the no-argument onClick overload, so the fragment is not
				// given the clicked view for this widget.
				target.onClick();
			}
		});
		// Only a listener is bound for this ID, with no target field, so the fragment cannot reach
		// this view through a field and unbind clears nothing on the target for it.
		view = Utils.findRequiredView(source, R.id.myMsgaddress, "method 'onClick'");
		myMsgaddressView = view;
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
		// Copied into a local because this.target is only cleared at the very end, after all the
		// field writes below.
		T target = this.target;
		// A second unbind, or unbind on an instance whose target was cleared, stops here before
		// any view is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Every view field set in the constructor is nulled so the fragment holds no view
		// references after unbinding; a field added to the constructor must also be added here.
		target.titleRightImageview = null;
		target.userIcon = null;
		target.favcount = null;
		target.mycollectionlayout = null;
		target.viewhistoryNum = null;
		target.browserecordlayout = null;
		target.myorderImg = null;
		target.myorderTitleText = null;
		target.myorderImgTitleLayout = null;
		target.myorderTipcontentText = null;
		target.myorderTipinfoJtLayout = null;
		target.myOrderLayout = null;
		target.obligationLin = null;
		target.obligationGoodsNum = null;
		target.myObligation = null;
		target.receiveLin = null;
		target.receiveGoodsNum = null;
		target.myReceive = null;
		target.myEvaluateImg = null;
		target.myEvaluateLayout = null;
		target.evaluateGoodsNum = null;
		target.myEvaluate = null;
		target.myReturnGoodsImg = null;
		target.myReturnGoods = null;
		target.financialcenterImg = null;
		target.financialcenterTitleText = null;
		target.financialcenterImgTitleLayout = null;
		target.financialcenterTipcontentText = null;
		target.financialcenterTipinfoJtLayout = null;
		target.llTransactionRecord = null;
		target.donateMoney = null;
		target.llDonateMoney = null;
		target.activeMoney = null;
		target.llActiveMoney = null;
		target.withdrawMoney = null;
		target.llWithdrawMoney = null;
		target.gold = null;
		target.financePeat = null;
		target.myorderJiantouImg = null;
		target.youhuijuanImg = null;
		target.youhuijuanTitleTxt = null;
		target.youhuijuanImgTitleLayout = null;
		target.couponNumber = null;
		target.youhuijuanJiantouImg = null;
		target.youhuijuanTipinfoJtLayout = null;
		target.llMyCoupon = null;
		target.promotioncenterImg = null;
		target.promotioncenterTitleText = null;
		target.promotioncenterImgTitleLayout = null;
		target.promotioncenterTipcontentText = null;
		target.promotioncenterJiantouImg = null;
		target.promotioncenterTipinfoJtLayout = null;
		target.promotioncenterlayout = null;
		target.helperandrankImg = null;
		target.helperandrankTitleTxt = null;
		target.returnGoodsNum = null;
		target.helperandrankImgTitleLayout = null;
		target.helperandrankTipcontentText = null;
		target.helperandrankJiantouImg = null;
		target.helperandrankTipinfoJtLayout = null;
		target.helperandranklayout = null;
		target.fraInfoLayout = null;
		target.myGridview = null;
		target.rlIconSign = null;
		target.ivMsgPoint = null;
		target.mhlNotice = null;
		target.homeNews = null;

		// Listeners are removed as well because each anonymous listener keeps the target, so a
		// view that outlives the fragment would otherwise keep the fragment alive and could call
		// onClick on it after unbinding.
		titleRightImageviewView.setOnClickListener(null);
		titleRightImageviewView = null;
		userIconView.setOnClickListener(null);
		userIconView = null;
		mycollectionlayoutView.setOnClickListener(null);
		mycollectionlayoutView = null;
		browserecordlayoutView.setOnClickListener(null);
		browserecordlayoutView = null;
		myOrderLayoutView.setOnClickListener(null);
		myOrderLayoutView = null;
		myObligationView.setOnClickListener(null);
		myObligationView = null;
		myReceiveView.setOnClickListener(null);
		myReceiveView = null;
		myEvaluateView.setOnClickListener(null);
		myEvaluateView = null;
		myReturnGoodsView.setOnClickListener(null);
		myReturnGoodsView = null;
		llTransactionRecordView.setOnClickListener(null);
		llTransactionRecordView = null;
		llDonateMoneyView.setOnClickListener(null);
		llDonateMoneyView = null;
		llActiveMoneyView.setOnClickListener(null);
		llActiveMoneyView = null;
		llWithdrawMoneyView.setOnClickListener(null);
		llWithdrawMoneyView = null;
		financePeatView.setOnClickListener(null);
		financePeatView = null;
		llMyCouponView.setOnClickListener(null);
		llMyCouponView = null;
		promotioncenterlayoutView.setOnClickListener(null);
		promotioncenterlayoutView = null;
		helperandranklayoutView.setOnClickListener(null);
		helperandranklayoutView = null;
		homeNewsView.setOnClickListener(null);
		homeNewsView = null;
		// myMsgaddress has no target field to null, so detaching its listener here is the only
		// cleanup it gets.
		myMsgaddressView.setOnClickListener(null);
		myMsgaddressView = null;

		// Done last, so that a failure earlier in unbind leaves target set; clearing it here makes
		// any later unbind throw at the null check.
		this.target = null;
	}
}
