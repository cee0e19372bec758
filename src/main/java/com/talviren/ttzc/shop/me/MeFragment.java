/*
 * Personal-centre tab of the shop: it inflates the account page, binds its many views and turns
 * clicks on its rows into navigation to the matching screens. onCreateView and onDestroyView
 * bracket the binding, so the view fields are usable only between those two calls. There are two
 * onClick overloads: one takes the clicked view and switches on its id, and the other takes no
 * argument and always opens the message screen. None of the counters or labels bound here get text
 * in this class.
 */
package com.talviren.ttzc.shop.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.hdodenhof.circleimageview.CircleImageView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.finance.GiftBalanseActivity;
import com.talviren.ttzc.shop.finance.HldActivity;
import com.talviren.ttzc.shop.finance.MyAllActivationActivity;
import com.talviren.ttzc.shop.finance.TransactionRecordActivity;
import com.talviren.ttzc.shop.homepage.MessageActivity;

/**
 * Shop fragment showing shop_fragment_me, bound by MeFragment_ViewBinding.
 */
public class MeFragment extends Fragment {
    /**
     * Bound views of the page. The class reads none of them itself; the clickable rows among them
     * are told apart only by view id in onClick(View).
     */
    ImageView titleRightImageview;
    CircleImageView userIcon;
    TextView favcount;
    LinearLayout mycollectionlayout;
    TextView viewhistoryNum;
    LinearLayout browserecordlayout;
    ImageView myorderImg;
    TextView myorderTitleText;
    LinearLayout myorderImgTitleLayout;
    TextView myorderTipcontentText;
    LinearLayout myorderTipinfoJtLayout;
    LinearLayout myOrderLayout;
    LinearLayout obligationLin;
    TextView obligationGoodsNum;
    RelativeLayout myObligation;
    LinearLayout receiveLin;
    TextView receiveGoodsNum;
    RelativeLayout myReceive;
    ImageView myEvaluateImg;
    LinearLayout myEvaluateLayout;
    TextView evaluateGoodsNum;
    RelativeLayout myEvaluate;
    ImageView myReturnGoodsImg;
    RelativeLayout myReturnGoods;
    ImageView financialcenterImg;
    TextView financialcenterTitleText;
    LinearLayout financialcenterImgTitleLayout;
    TextView financialcenterTipcontentText;
    LinearLayout financialcenterTipinfoJtLayout;
    LinearLayout llTransactionRecord;
    TextView donateMoney;
    LinearLayout llDonateMoney;
    TextView activeMoney;
    LinearLayout llActiveMoney;
    TextView withdrawMoney;
    LinearLayout llWithdrawMoney;
    TextView gold;
    LinearLayout financePeat;
    ImageView myorderJiantouImg;
    ImageView youhuijuanImg;
    TextView youhuijuanTitleTxt;
    LinearLayout youhuijuanImgTitleLayout;
    TextView couponNumber;
    ImageView youhuijuanJiantouImg;
    LinearLayout youhuijuanTipinfoJtLayout;
    LinearLayout llMyCoupon;
    ImageView promotioncenterImg;
    TextView promotioncenterTitleText;
    LinearLayout promotioncenterImgTitleLayout;
    TextView promotioncenterTipcontentText;
    ImageView promotioncenterJiantouImg;
    LinearLayout promotioncenterTipinfoJtLayout;
    LinearLayout promotioncenterlayout;
    ImageView helperandrankImg;
    TextView helperandrankTitleTxt;
    TextView returnGoodsNum;
    LinearLayout helperandrankImgTitleLayout;
    TextView helperandrankTipcontentText;
    ImageView helperandrankJiantouImg;
    LinearLayout helperandrankTipinfoJtLayout;
    LinearLayout helperandranklayout;
    LinearLayout fraInfoLayout;
    GridView myGridview;
    RelativeLayout rlIconSign;
    ImageView ivMsgPoint;
    ImageView mhlNotice;
    RelativeLayout homeNews;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bindings of the
     * view created in onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. A view that already has a parent cannot be added again.
        View view = inflater.inflate(R.layout.shop_fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds once the view is gone so the fields no longer reference it. A later onCreateView
        // binds a fresh view and replaces unbinder.
        unbinder.unbind();
    }

    /**
     * Maps each clickable row's id to the activity it opens, using the host activity as the
     * Intent's context; for example, a click on ll_my_coupon starts CouponActivity. Ids not
     * listed, such as the counters and images, do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_imageview:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mycollectionlayout:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.browserecordlayout:
                startActivity(new Intent(getActivity(), MyHistoryActivity.class));
                break;
            case R.id.my_return_goods:
                startActivity(new Intent(getActivity(), ReturnRefundActivity.class));
                break;
            // The four ll_ finance rows and finance_peat each start their own screen, and no
            // extras are put in any of these Intents.
            case R.id.ll_transaction_record:
                startActivity(new Intent(getActivity(), TransactionRecordActivity.class));
                break;
            case R.id.ll_donate_money:
                startActivity(new Intent(getActivity(), GiftBalanseActivity.class));
                break;
            case R.id.ll_active_money:
                startActivity(new Intent(getActivity(), MyAllActivationActivity.class));
                break;
            case R.id.ll_withdraw_money:
                startActivity(new Intent(getActivity(), CashWithdrawalActivity.class));
                break;
            case R.id.finance_peat:
                startActivity(new Intent(getActivity(), HldActivity.class));
                break;
            case R.id.ll_my_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.promotioncenterlayout:
                startActivity(new Intent(getActivity(), MyExtensionCenterActivity.class));
                break;
            // myMsgaddress leads to ManageAdressActivity in this package.
            case R.id.myMsgaddress:
                startActivity(new Intent(getActivity(), ManageAdressActivity.class));
                break;
        }
    }

    /**
     * No-argument overload: it ignores which view fired and always starts MessageActivity, so it
     * fits a single click target.
     */
    public void onClick() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }
}
