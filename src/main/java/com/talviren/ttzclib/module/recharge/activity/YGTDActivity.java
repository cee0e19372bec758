/*
 * Shows the payee details of one offline recharge channel and submits the user's transfer record
 * to the server. onCreate binds the views, then initView reads the amount, payWay and a
 * BaseRechargeBean from the Intent into fields and picks the bank, Alipay or WeChat section to
 * display. onClick then routes taps to copy actions, the date picker, the full-size image screen
 * or the submit step. getHttpData checks the amount, time and name and posts them with the channel
 * fields to the channel's payUrl. On success it shows the server message and sets result code 200.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.entity.rechargebeans.BaseRechargeBean;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;
import com.talviren.ttzclib.module.recharge.mycustomview.RechargeCommitResultDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.RechargeCopyMessageDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.SelectData;
import com.talviren.ttzclib.module.recharge.util.EditTextUtil;
import com.talviren.ttzclib.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * Every payee field below is filled once in initView from the Intent's BaseRechargeBean and only
 * read afterwards by the page setup, copy and submit code.
 */
public class YGTDActivity extends BaseActivity {

    @BindView(R2.id.iv_alipay_hint)
    ImageView iv_alipay_hint;
    @BindView(R2.id.iv_weixin_hint)
    ImageView iv_weixin_hint;


    @BindView(R2.id.tvTitle_007)
    TextView tvTitle_007;
    @BindView(R2.id.tv_ygtd_true_namee)
    TextView tv_ygtd_true_namee;
    @BindView(R2.id.tv_ygtd_name)
    TextView tv_ygtd_name;
    @BindView(R2.id.tv_ygtd_acount)
    TextView tv_ygtd_acount;
    @BindView(R2.id.tv_ygtd_hint)
    TextView tv_ygtd_hint;


    @BindView(R2.id.tv_ygtd_name_1)
    TextView tv_ygtd_name_1;
    @BindView(R2.id.tv_ygtd_acount_1)
    TextView tv_ygtd_acount_1;
    @BindView(R2.id.tv_ygtd_name_2)
    TextView tv_ygtd_name_2;
    @BindView(R2.id.tv_ygtd_acount_2)
    TextView tv_ygtd_acount_2;
    @BindView(R2.id.tv_ygtd_hint_1)
    TextView tv_ygtd_hint_1;


    @BindView(R2.id.et_ygtd_true_name)
    EditText et_ygtd_true_name;

    @BindView(R2.id.et_money_number)
    EditText et_money_number;

    @BindView(R2.id.et_ygtd_time)
    TextView et_ygtd_time;
    /**
     * 银行
     */
    @BindView(R2.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R2.id.tv_zhihang_name)
    TextView tv_zhihang_name;

    @BindView(R2.id.part_of_bank)
    View part_of_bank;


    /**
     * weixin
     */
    @BindView(R2.id.part_of_weixin)
    View part_of_weixin;
    @BindView(R2.id.tv_ygtd_zhihang_1)
    TextView tv_ygtd_zhihang_1;
    @BindView(R2.id.ll_zhihang_wx)
    LinearLayout llZhiHang_wx;

    @BindView(R2.id.part_of_alipay)
    View part_of_alipay;
    @BindView(R2.id.tv_ygtd_zhihang)
    TextView tv_ygtd_zhihang;
    @BindView(R2.id.ll_zhihang_al)
    LinearLayout llZhiHang_al;

    /**
     * 传过来的值
     */

    String account = "";
    /**
     * address and zhihang both come from getAppsecret, so they always hold the same string: the
     * bank page shows it as the branch, and the Alipay and WeChat pages as an optional extra row.
     */
    String address = "";//bank 开户地址
    String payeeName = "";
    String name = "";
    String pay_limit = "";
    String zhihang = "";//alipay and weixin need zhihang
    BaseRechargeBean rechargeBean;
    /**
     * id_2 and rechType stay -100 until initView copies them from the bean, and both are sent with
     * the submit request.
     */
    int id_2 = -100;
    int rechType = -100;
    String payUrl;
    /**
     * Selects the visible section: 3 is bank, 0 is Alipay, 1 is WeChat, and any other value,
     * including the -1 default for a missing extra, closes the screen.
     */
    int payWay = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhzz);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and initView touches them right away.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitle_007.setText("银行转账");
        //设置存款时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        String time = simpleDateFormat.format(calendar.getTime());
        et_ygtd_time.setText(time);
        // Cursors on the name and amount fields stay hidden until the user taps a field, when
        // onClick turns them back on.
        et_ygtd_true_name.setCursorVisible(false);


        EditTextUtil.setPricePoint(et_money_number);
        et_money_number.setCursorVisible(false);

        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        payWay = intent.getIntExtra("payWay", -1);
        rechargeBean = (BaseRechargeBean) intent.getSerializableExtra("BaseRechargeBean");
        // Without the bean there is nothing to show or submit, so the screen toasts and finishes,
        // and the return keeps the code below from dereferencing null.
        if (rechargeBean == null) {
            ToastUtils.INSTANCE.showToast("数据异常");
            finish();
            return;
        }

        et_money_number.setText(money);
        account = rechargeBean.getMch_id();
        address = rechargeBean.getAppsecret();//bank 开户地址
        payeeName = rechargeBean.getSignkey();
        name = rechargeBean.getTitle();
        zhihang = rechargeBean.getAppsecret();//alipay and weixin need zhihang
        pay_limit = rechargeBean.getPay_limit();
        id_2 = rechargeBean.getId();
        rechType = rechargeBean.getPaytype();
        payUrl = rechargeBean.getPayurl();
        String pay_remark = rechargeBean.getPay_remark();
        // The remark goes into both hint views because only one section is visible, and it is not
        // yet known which.
        tv_ygtd_hint_1.setText(pay_remark);
        tv_ygtd_hint.setText(pay_remark);
        // 3 = bank, 0 = alipay, 1 = weixin
        switch (payWay) {
            case 3:
                initBankPage();
                break;
            case 0:
                initAlipayPage();
                break;
            case 1:
                initWeiXinPage();
                break;
            default:
                // finishWithAnim comes from the base activity and closes the screen when payWay
                // names no known section.
                finishWithAnim();
                break;

        }
    }

    /**
     * Shows only the Alipay section and labels the name row as the Alipay real name. The branch
     * row is made visible only when zhihang is non-empty.
     */
    private void initAlipayPage() {
        part_of_alipay.setVisibility(View.VISIBLE);
        part_of_weixin.setVisibility(View.GONE);
        part_of_bank.setVisibility(View.GONE);
        tv_ygtd_true_namee.setText("支付宝实名姓名：");
        tv_ygtd_name.setText(payeeName);
        tv_ygtd_acount.setText(account);
        if (!TextUtils.isEmpty(zhihang)) {
            llZhiHang_al.setVisibility(View.VISIBLE);
            tv_ygtd_zhihang.setText(zhihang);

        }
        // Loads the channel image into the Alipay hint view, and tapping it opens
        // ShowBigImgActivity with the same image.
        GlideUtils.setDengBiLi(this, rechargeBean.getImg(), iv_alipay_hint);

    }

    /**
     * Mirrors initAlipayPage but fills the WeChat views and labels the name row as a WeChat
     * nickname.
     */
    private void initWeiXinPage() {
        part_of_alipay.setVisibility(View.GONE);
        part_of_weixin.setVisibility(View.VISIBLE);
        part_of_bank.setVisibility(View.GONE);
        tv_ygtd_true_namee.setText("微信昵称：");
        tv_ygtd_name_1.setText(payeeName);
        tv_ygtd_acount_1.setText(account);
        if (!TextUtils.isEmpty(zhihang)) {
            llZhiHang_wx.setVisibility(View.VISIBLE);
            tv_ygtd_zhihang_1.setText(zhihang);

        }
        GlideUtils.setDengBiLi(this, rechargeBean.getImg(), iv_weixin_hint);

    }

    /**
     * The bank section shows the channel title as the bank name and the appsecret value as the
     * branch. It loads no image.
     */
    private void initBankPage() {
        part_of_alipay.setVisibility(View.GONE);
        part_of_weixin.setVisibility(View.GONE);
        part_of_bank.setVisibility(View.VISIBLE);
        tv_ygtd_true_namee.setText("真实姓名：");
        tv_bank_name.setText(name);
        tv_zhihang_name.setText(address);
        tv_ygtd_name_2.setText(payeeName);
        tv_ygtd_acount_2.setText(account);
    }

    /******************************************************* http ***************************************************************/

    private void getHttpData() {
        // pay_limit is read as "min-max". For example "100-5000" splits into ["100","5000"], so 50
        // is rejected with the minimum toast and 6000 with the maximum toast. A value without a
        // hyphen gives one element, and the range check is skipped.
        String[] split = pay_limit.split("-");

        String money = et_money_number.getText().toString();
        if (TextUtils.isEmpty(money.trim())) {
            ToastUtils.INSTANCE.showToast("请输入充值金额");
            return;
        }
        // The amount is parsed as a double but compared with integer bounds, so 99.5 against a
        // minimum of 100 is rejected.
        double mMoney = Double.valueOf(money);
        if (split.length > 1) {

            if (mMoney < Integer.valueOf(split[0])) {
                ToastUtils.INSTANCE.showToast("本通道充值金额不能小于：" + split[0]);
                return;
            }
            if (mMoney > Integer.valueOf(split[1])) {
                ToastUtils.INSTANCE.showToast("本通道充值金额不能大于：" + split[1]);
                return;
            }
        }
        String realName = et_ygtd_true_name.getText().toString();
        String chezhiTime = et_ygtd_time.getText().toString();

        // Checks run in this order, amount, range, time, then name, and each failure shows one
        // toast and stops before any request is made.
        if (TextUtils.isEmpty(chezhiTime.trim())) {
            ToastUtils.INSTANCE.showToast("请选择存款时间");
            return;
        }
        if (TextUtils.isEmpty(realName.trim())) {
            ToastUtils.INSTANCE.showToast("请输入姓名");
            return;
        }
        // The channel title is sent as the bank code for every pay way, not only for bank
        // transfers.
        String bankCode = name;
        Retrofit retrofit = HttpHelper.INSTANCE.getNorRetryRetrofit();
        RechargeApi rechargeServiceApi = retrofit.create(RechargeApi.class);
        // Sends the amount text as typed, together with the channel id, pay type, title, real name
        // and time, to the channel's own payUrl. io_main moves the call off the main thread and
        // delivers results on it, and bindUntilEvent drops the subscription when the activity is
        // destroyed.
        rechargeServiceApi.postRechargeData(payUrl, money, id_2, rechType, bankCode, realName, chezhiTime)
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(YGTDActivity.this, true) {
                    @Override
                    public void onSuccessNext(@NotNull HttpRootResult<Object> baseResponse) {
                        super.onSuccessNext(baseResponse);
                        // The dialog shows the server's message text. setResult(200) tells the
                        // caller that a submit succeeded, but the screen stays open.
                        RechargeCommitResultDialog messageDialog = new RechargeCommitResultDialog();
                        Bundle b = new Bundle();
                        b.putString("content", baseResponse.getMsg());
                        messageDialog.setArguments(b);
                        messageDialog.show(getSupportFragmentManager(), "msg");
                        setResult(200);//设置成功返回码
                    }

                    @Override
                    public void onHandlerSuccess(Object data) {
                    }
                });

    }


    /**
     * One handler serves every bound view. The annotation lists R2 ids as ButterKnife requires in
     * a library module, while the body compares the matching R ids that the views carry at
     * runtime.
     */
    @OnClick({R2.id.iv_back_title_007, R2.id.btn_commit, R2.id.iv_weixin_hint, R2.id.iv_alipay_hint, R2.id.et_ygtd_true_name,
            R2.id.tv_fuzhi_alipay_1, R2.id.tv_fuzhi_weixin_1, R2.id.tv_fuzhi_alipay_1_2,
            R2.id.tv_fuzhi_alipay_2, R2.id.tv_fuzhi_weixin_2, R2.id.tv_ygtd_acount_2_2, R2.id.tv_fuzhi_alipay_3,
            R2.id.tv_fuzhi_weixin_3, R2.id.et_ygtd_time, R2.id.et_money_number})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_weixin_hint) {
            startShowBigImg();
        } else if (id == R.id.iv_alipay_hint) {
            startShowBigImg();
        } else if (id == R.id.iv_back_title_007) {
            // Hides the keyboard using the amount field's window token before finishing, so it
            // does not stay up over the previous screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(et_money_number.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (id == R.id.btn_commit) {

            getHttpData();

        } else if (id == R.id.et_ygtd_true_name) {
            et_ygtd_true_name.setCursorVisible(true);

        } else if (id == R.id.et_money_number) {
            et_money_number.setCursorVisible(true);
        } else if (id == R.id.tv_fuzhi_alipay_1) {
            // Each copy button passes the prefix "成功复制：" plus a value, and showAndCooy shows the
            // whole text but copies only the part after the colon.
            showAndCooy("成功复制：" + payeeName);
        } else if (id == R.id.tv_fuzhi_weixin_1) {
            showAndCooy("成功复制：" + payeeName);
        } else if (id == R.id.tv_fuzhi_alipay_1_2) {
            showAndCooy("成功复制：" + payeeName);
        } else if (id == R.id.tv_fuzhi_alipay_2) {
            showAndCooy("成功复制：" + account);
        } else if (id == R.id.tv_fuzhi_weixin_2) {
            showAndCooy("成功复制：" + account);
        } else if (id == R.id.tv_ygtd_acount_2_2) {
            showAndCooy("成功复制：" + account);
        } else if (id == R.id.tv_fuzhi_alipay_3) {
            showAndCooy("成功复制：" + zhihang);
        } else if (id == R.id.tv_fuzhi_weixin_3) {
            showAndCooy("成功复制：" + zhihang);
        } else if (id == R.id.et_ygtd_time) {
            //时间选择
            SelectData selectData = new SelectData(this, true);
            // The date picker pops up from the bottom, and its callback writes the chosen time in
            // the same shape as the prefilled one.
            selectData.showAtLocation(et_ygtd_time,
                    Gravity.BOTTOM, 0, 0);
            selectData.setDateClickListener(new SelectData.OnDateClickListener() {
                @Override
                public void onClick(String year, String month, String day, String hour, String min) {
                    Toast.makeText(YGTDActivity.this, year + "-" + month + "-" + day + " " + hour + ":" + min,
                            Toast.LENGTH_LONG).show();
                    et_ygtd_time.setText(year + "-" + month + "-" + day + " " + hour + ":" + min);
                }
            });
        }
    }


    private void showAndCooy(String hint) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Splits on the full-width colon and copies the last piece, so "成功复制：6222" puts "6222" on
        // the clipboard. If the value itself contains that colon, only the text after its last
        // occurrence is copied.
        String[] split = hint.split("：");
        ClipData clip = ClipData.newPlainText("Label", split[split.length - 1]);
        clipboard.setPrimaryClip(clip);
        RechargeCopyMessageDialog messageDialog = new RechargeCopyMessageDialog();
        Bundle b = new Bundle();
        b.putString("content", hint);
        messageDialog.setArguments(b);
        // The full hint text also serves as the fragment tag, so each copied value gets its own
        // tag.
        messageDialog.show(getSupportFragmentManager(), hint);
    }


    private void startShowBigImg() {
        Intent intent = new Intent(this, ShowBigImgActivity.class);
        // Passes only the image URL, and rechargeBean is non-null here because initView finishes
        // the screen before any click when the bean is missing.
        intent.putExtra("img", rechargeBean.getImg());
        startActivity(intent);
    }


}
