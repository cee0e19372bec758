/*
 * Runs the account top-up screen: it shows the customer number, balance and level, takes an amount
 * from presets or typing, a payment tab and one channel row, then starts the payment. onCreate
 * binds views and fires two requests; the pay-way reply builds the tab grid, each tab reloads the
 * channel list, and a row tap stores its bean and position in fields. handleNext checks those
 * fields and the channel's amount limits, locks Next for five seconds, then opens YGTDActivity for
 * a manual channel or calls thirdPay and opens a dialog or WebViewActivity from the reply.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzc.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.api.CommonApi;
import com.talviren.ttzclib.entity.account.Balance;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.entity.rechargebeans.BaseRechargeBean;
import com.talviren.ttzclib.entity.rechargebeans.PayUrlBean;
import com.talviren.ttzclib.entity.rechargebeans.RechargeWayBean;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.recharge.adapters.PayWayGvAdapter;
import com.talviren.ttzclib.module.recharge.adapters.PayWayLvAdapter;
import com.talviren.ttzclib.module.recharge.adapters.SelectGvAdapter;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;
import com.talviren.ttzclib.module.recharge.mycustomview.LoadingPayPageDialog;
import com.talviren.ttzclib.module.recharge.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RechargeActivity extends BaseActivity {
    @BindView(R2.id.et_money)
    EditText et_money;
    @BindView(R2.id.iv_back_title_007)
    ImageView iv_back;
    @BindView(R2.id.lv_pay_way)
    ListView lv_pay_way;
    @BindView(R2.id.tvTitle_007)
    TextView tvTitle;
    @BindView(R2.id.gv_select_btn)
    GridView gv_select_btn;
    @BindView(R2.id.gv_pay_way)
    GridView gv_pay_way;
    @BindView(R2.id.btn_recharge_next)
    TextView btn_recharge_next;
    @BindView(R2.id.tv_bianhao)
    TextView tv_bianhao;
    @BindView(R2.id.tv_yue)  //账号余额
    TextView tv_yue;
    @BindView(R2.id.tv_lev)  //用户等级
    TextView tv_lev;
    @BindView(R2.id.tv_next)   //充值升级提示
    TextView tv_next;

    /**
     * Set to true once the pay-way list has loaded; nothing in this class reads it.
     */
    private boolean isPayWayCanClick=false;  //是否能请求充值接口

    /**
     * Index of the selected payment tab, 0 to 4, in the same order as the tab labels in
     * setGrideView1 and the cases in getPayLvBeanList and getPayWay.
     */
    private int payWay=0;   //用户选择的充值方式

    /**
     * Channel row the user tapped; null means no row is chosen, and handleNext then stops with a
     * toast.
     */
    BaseRechargeBean payWayLvBean=null;     //用户选择的充值方式列表对应的bean
    /**
     * Position of that row, -1 when none; it is reset together with payWayLvBean whenever the tab
     * changes.
     */
    int postion=-1;   //用户选择的充值方式列表对应的条目在列表中的位置
    /**
     * Created on the first setPayWayLv call and reused for every later tab.
     */
    PayWayLvAdapter payWayLvAdapter;

    /**
     * Lower and upper amount bounds, parsed again from the selected channel's pay_limit each time
     * Next is pressed.
     */
    double payLimit1,payLimit2;//储存充值的限制金额

    /**
     * Five-second cooldown for the Next button, ticking once per second; handleNext disables the
     * button and starts it, and onFinish restores the label, text size and enabled state.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division truncates the remaining milliseconds, so 4999 ms shows as 4.
            btn_recharge_next.setText(l/1000+"秒后重新下单");
            // dip2px turns 5 into pixels, e.g. 5 at density 3.0 gives 15.5, cast to 15.
            btn_recharge_next.setTextSize(dip2px(RechargeActivity.this,5));
        }

        @Override
        public void onFinish() {
            btn_recharge_next.setEnabled(true);
            btn_recharge_next.setTextSize(dip2px(RechargeActivity.this,8));
            btn_recharge_next.setText("下一步");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talviren.ttzclib.R.layout.activity_recharge);
        // Views must be bound before initView and the request callbacks touch them.
        ButterKnife.bind(this);
        initView();
        getHttpData();
    }

    /**
     * Starts the balance and pay-way requests side by side; each result is delivered on the main
     * thread for the UI updates and the subscription ends when the activity is destroyed.
     */
    private void getHttpData() {
        //请求余额
        getYuE();

        HttpHelper.INSTANCE.create(RechargeApi.class)
                  .getPayWay()
                .compose(RxSchedulers.INSTANCE.io_main())
                 .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RechargeWayBean>(this,false) {
                    @Override
                    public void onHandlerSuccess(RechargeWayBean value) {

                    }

                    @Override
                    public void onSuccessNext(@NotNull HttpRootResult<RechargeWayBean> value) {
                        super.onSuccessNext(value);
                        RechargeWayBean bean = value.getData();   //充值方式列表
                        if(bean!=null){
                            btn_recharge_next.setVisibility(View.VISIBLE);     //获取到数据才显示下一步
                            tv_lev.setText("充值等级 : VIP"+bean.getLev().getUserLev());   //设置用户等级
                            tv_next.setText("距下一级 : "+bean.getLev().getNext()); //提示升级的信息
                            // Builds the tabs, which also loads tab 0's channels by default.
                            setGrideView1( bean);   //设置充值方式选择Tab

                            isPayWayCanClick=true;
                        }
                    }
                });

    }

    /**
     * Fetches the coin balance, stores it in UserAccountSupport and shows it; onClick runs it
     * again when the balance text is tapped.
     */
    private void getYuE() {
        HttpHelper.INSTANCE.create(CommonApi.class)
                .loadBalance()
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Balance>() {
                    @Override
                    public void onHandlerSuccess(Balance value) {
                        double coin = value.getCoin();
                        UserAccountSupport.INSTANCE.setBalance(coin);
                        tv_yue.setText("余额："+coin+"元");
                    }
                });
    }

    /**
     * Sets up the parts that need no server data; Next stays hidden until the pay-way list
     * arrives, so it cannot be pressed before any channel is loaded.
     */
    private void initView() {
        //默认隐藏下一步
        btn_recharge_next.setVisibility(View.GONE);

        tvTitle.setText("账户充值");

        EditTextUtil.setPricePoint(et_money);

        // The cursor stays hidden until the field is tapped, when onClick shows it.
        et_money.setCursorVisible(false);
        tv_bianhao.setText("客户编号："+UserAccountSupport.INSTANCE.getUid());





        setGrideView();
    }

    //设置充值方式选择具体的Lv
    private  void  setPayWayLv( final RechargeWayBean bean,  int postion){
        // The adapter and its row callback are made once, and later tab changes only swap the data
        // through update; the callback writes the tapped row straight into the activity's
        // selection fields.
        if(payWayLvAdapter==null){
            payWayLvAdapter=new PayWayLvAdapter(new PayWayLvAdapter.ItemClickCallBack() {
                @Override
                public void callBack(BaseRechargeBean payWayLvBean, int postion) {
                    RechargeActivity.this.payWayLvBean=payWayLvBean;
                    RechargeActivity.this.postion=postion;
                }
            });
        }
        lv_pay_way.setAdapter(payWayLvAdapter);
        //根据postion加载不同的数据源
        ArrayList<BaseRechargeBean> AlipayH5Beans = getPayLvBeanList(postion, bean);
        // Here postion is the tab index, not the selected row.
        payWayLvAdapter.update(AlipayH5Beans);

    }

    /**
     * 根据不同的选择显示对应的充值数据列表,这里使用实体类BaseRechargeBean兼容所有充值的实体
     * @param payWay
     * @param bean
     * @return
     */
    private ArrayList<BaseRechargeBean> getPayLvBeanList(int payWay,RechargeWayBean bean){
        // Builds a fresh list on each call, widening the typed bean list for the tab to
        // BaseRechargeBean; e.g. payWay 3 copies getYinhang(), and an index outside 0 to 4 matches
        // no case and returns an empty list.
        ArrayList<BaseRechargeBean> list=new ArrayList<>();
        switch (payWay) {
            case 0:
                list.clear();
                List<RechargeWayBean.AlipayH5Bean> payWayLvBeans = bean.getAlipay_h5();
                list.addAll(payWayLvBeans);

                break;
            case 1:
                list.clear();
                List<RechargeWayBean.WeixinH5Bean> weixinH5Beans = bean.getWeixin_h5();
                list.addAll(weixinH5Beans);

                break;
            case 2:
                list.clear();
                List<RechargeWayBean.QqH5Bean> qqH5Beans = bean.getQq_h5();
                list.addAll(qqH5Beans);

                break;
            case 3:
                list.clear();
                List<RechargeWayBean.YinhangBean> yinhangBeans = bean.getYinhang();
                list.addAll(yinhangBeans);

                break;
            case 4:
                list.clear();
                List<RechargeWayBean.UnionH5Bean> unionH5Beans = bean.getUnion_h5();
                list.addAll(unionH5Beans);

                break;
        }
        return list;
    }

    private void setGrideView() {
        ArrayList<String> list = new ArrayList<>();
        // Index 1, the amount 100, is written into et_money below as the default before any tap.
        String[] strs = {"10", "100", "500", "1000","3000","5000","10000","20000"};  //充值金额
        for (int i = 0; i < strs.length; i++) {
            list.add(strs[i]);
        }

        //默认选第二个
        et_money.setText(strs[1]);

        // The callback gets the grid position and writes the matching amount, e.g. position 3 puts
        // 1000 into the field that handleNext later parses.
        SelectGvAdapter selectGvAdapter = new SelectGvAdapter(list, new SelectGvAdapter.ClickCallBack() {
            @Override
            public void clickCallBack(int postion) {
                et_money.setText(list.get(postion));
            }
        });
        gv_select_btn.setAdapter(selectGvAdapter);
    }


    /**
     * Builds the payment-method tabs; the label order 0 to 4 must match the switch cases in
     * getPayLvBeanList and getPayWay.
     */
    private  void setGrideView1(final RechargeWayBean bean){
        ArrayList<String> list=new ArrayList<>();
        String[] strs={"支付宝","微信","QQ","银行转账","在线网银"};  //充值方式
        for (int i=0;i<strs.length;i++){
            list.add(strs[i]);
        }

        // On a tab tap the channel list is reloaded for that index, payWay records it, and the
        // previous row is cleared so handleNext refuses until a row in the new tab is tapped.
        PayWayGvAdapter payWayGvAdapter=new PayWayGvAdapter(list, new PayWayGvAdapter.ClickCallBack() {
            @Override
            public void clickCallBack(int postion) {
                setPayWayLv(bean, postion);
                RechargeActivity.this.payWay=postion;

                //选择不同的支付方式的时候，清空之前选择的条目
                payWayLvBean=null;
                RechargeActivity.this.postion=-1;
            }
        });
        gv_pay_way.setAdapter(payWayGvAdapter);
        //默认选中第一个支付宝
        setPayWayLv(bean,0);
        // Tab 0 is loaded and recorded by default, but no row is selected until the user taps one.
        payWay=0;
    }


    /**
     * One handler serves five views; the annotation uses the R2 constants, while the branches
     * below compare against the runtime R.id values.
     */
    @OnClick({R2.id.iv_back_title_007, R2.id.tv_bianhao,R2.id.et_money,R2.id.btn_recharge_next,R2.id.tv_yue})
    public void onClick(View view) {
        if (view.getId() == com.talviren.ttzclib.R.id.iv_back_title_007) {
            //强行隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard tied to et_money's window before the screen closes.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(et_money.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();

        }else if(view.getId() == com.talviren.ttzclib.R.id.tv_bianhao){
        }else if(view.getId() == com.talviren.ttzclib.R.id.et_money){    //点击输入文字部分
            // Shows the cursor that initView hid once the user taps into the amount field.
            et_money.setCursorVisible(true);
        }else if(view.getId() == com.talviren.ttzclib.R.id.btn_recharge_next){    //点击下一步
            // Passes the current tab index; handleNext keeps it for choosing the web page title.
            handleNext(payWay);
        }else if(view.getId() == com.talviren.ttzclib.R.id.tv_yue){
            getYuE();
        }
    }

    /**
     * 处理点击下一步
     * @param payWay
     */
    private void handleNext(int payWay) {
        // The amount is read as typed and may be empty; emptiness is checked only in the branches
        // below that need it.
        final String money = et_money.getText().toString();

        //处理通道和充值金额范围
        if(payWayLvBean==null||postion==-1){
            ToastUtils.INSTANCE.showToast("什么也没选中");
            return;
        }else{

            // pay_limit is split as min-max, e.g. "10-5000" gives payLimit1 10 and payLimit2 5000;
            // an amount of 5 then stops with the minimum toast and 6000 with the maximum toast.
            String[] mlimts=payWayLvBean.getPay_limit().split("-");
            // With fewer than two parts, no range check and no empty-amount check is done here.
            if(mlimts.length>1){   //判断获取的字符串按"-"切割后包含两个字段

                payLimit1=Double.valueOf(mlimts[0]);
                payLimit2=Double.valueOf(mlimts[1]);
                if(TextUtils.isEmpty(money)){
                    ToastUtils.INSTANCE.showToast("请输入充值金额");
                    return;
                }
                double selected=Double.valueOf(money);
                if(selected<payLimit1){
                    ToastUtils.INSTANCE.showToast("该通道最少充值"+payLimit1+"元");
                    return;
                }
                if(selected>payLimit2){
                    ToastUtils.INSTANCE.showToast("该通道最多充值"+payLimit2+"元");
                    return;
                }
            }

        }




        //长冷却回调
        if(payWayLvBean==null){
            return;
        }

        // The button is locked before the branch below, and only the timer's onFinish turns it
        // back on.
        timer.start();
        btn_recharge_next.setEnabled(false);

        // A channel code of rengong goes to the manual screen with the bean, amount and tab; any
        // other code is paid through the channel's server-side pay URL.
        if("rengong".equals(payWayLvBean.getCode())){   //判断该通道是人工还是第三方
            //人工通道

            Intent intent = new Intent(this, YGTDActivity.class);
            intent.putExtra("BaseRechargeBean",payWayLvBean);
            intent.putExtra("money",money);
            intent.putExtra("payWay",payWay);
            // Request code 200 is matched in onActivityResult, which closes this screen when the
            // manual screen returns result 200.
            startActivityForResult(intent,200);
        }else{          //第三方通道

            if(TextUtils.isEmpty(money)){
                ToastUtils.INSTANCE.showToast("请输入充值金额");
                return;
            }

            // The selected bean is captured now, so the reply is handled for the channel that was
            // ordered even if the user picks another row meanwhile.
            final BaseRechargeBean orderBean = payWayLvBean;
            int id = payWayLvBean.getId();
            String amount = money;


            // thirdPay gets the channel's own payurl, its id and the amount string as typed.
            HttpHelper.INSTANCE.create(RechargeApi.class)
                    .thirdPay(payWayLvBean.getPayurl(),id,amount)
                    .compose(RxSchedulers.INSTANCE.io_main())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<PayUrlBean>(this,false){

                        @Override
                        public void onHandlerSuccess(PayUrlBean value) {
                            //处理第三方充值回调的状况
                            if(orderBean==null)return;
                            // Type 0 hands the reply to a dialog that launches an external app,
                            // type 1 opens the pay page in WebViewActivity, and any other type
                            // does nothing.
                            if(orderBean.getType()==0){//跳转第三方APP
                                showLoadThridAppPage(value);

                            }else if(orderBean.getType()==1){//打开web页面
                                // The title follows the same index-to-label order as getPayWay,
                                // using the tab index passed to handleNext.
                                String title="";
                                if(payWay==3){
                                    title="银行转账";
                                }else if(payWay==4){
                                    title="在线网银";
                                }else if(payWay==0){
                                    title="支付宝";
                                }else if(payWay==1){
                                    title="微信";
                                }else if(payWay==2){
                                    title="QQ";
                                }
                                // The error text is shown only when the reply has neither a URL
                                // nor a string body; otherwise both extras are passed on as they
                                // are.
                                if(TextUtils.isEmpty(value.getPayurl())&&TextUtils.isEmpty(value.getString())){
                                    ToastUtils.INSTANCE.showToast(value.getError());
                                }else{
                                    Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
                                    intent.putExtra("url",value.getPayurl());
                                    intent.putExtra("string",value.getString());
                                    intent.putExtra("title",title);
                                    startActivity(intent);
                                }
                            }



                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cooldown so its callbacks do not run after the activity is destroyed.
        timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200: the request code set in handleNext and the result code the
        // manual screen returns on success.
        if(requestCode==200&&resultCode==200){    //回调充值成功
            finish();
        }
    }

    /**
     * 根据不同的支付方式序号选择不同的字符串
     * @param payWay
     * @return
     */
    private String getPayWay(int payWay){
        // Maps a tab index to its label in the same order as setGrideView1; an unknown index gives
        // an empty string.
        String strPayWay="";
        switch (payWay) {
            case 0:
                strPayWay="支付宝";
                break;
            case 1:
                strPayWay="微信";
                break;
            case 2:
                strPayWay="QQ";

                break;
            case 3:
                strPayWay="银行转账";
                break;
            case 4:
                strPayWay="在线网银";
                break;
        }

        return strPayWay;
    }

    /**
     * 显示加载三方APP的页面
     * @param value
     */
    private void showLoadThridAppPage(PayUrlBean value) {
        // A null reply shows nothing.
        if(value!=null){
            // The dialog gets the current tab, the reply's URL and string body, and reports back
            // through the callback; notFoundActivity names the index it is given, while
            // uriExcenption reads the activity's payWay field.
            LoadingPayPageDialog loadingPayPageDialog=new LoadingPayPageDialog(payWay,RechargeActivity.this,false,value.getPayurl(),value.getString(),new LoadingPayPageDialog.OpenThridAppCallBack() {
                @Override
                public void openSucess() {
                    Log.e("recharge","成功调起三方");
                }

                @Override
                public void notFoundActivity(int payWay) {  //未找到页面
                    ToastUtils.INSTANCE.showToast("请先安装"+ getPayWay(payWay));
                }

                @Override
                public void uriExcenption() {  //启动URI异常
                    ToastUtils.INSTANCE.showToast("调起"+getPayWay(RechargeActivity.this.payWay)+"应用失败");
                    Log.e("recharge","启动URI异常");
                }
            });
            loadingPayPageDialog.show();
        }
    }


    /**
     * Static launcher; it passes no extras, so all screen state comes from the two requests.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: 8 at density 2.75 gives 22.0 + 0.5 =
     * 22.5, cast to 22.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


}
