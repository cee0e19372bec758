/*
 * Runs a withdrawal to a chosen bank card. onCreate shows the cached balance from
 * UserAccountSupport at once, then loads the fresh balance and the bank list; loadBankList fills
 * cards and bankTypes and picks the first card. commit() checks, in order: a chosen card, a
 * positive amount, the amount against the cached balance, a set withdrawal password and a bound
 * phone. Only then does it ask for the password. drawMoney sends the card id, amount and password
 * and writes the returned balance back to the cache and the screen.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.StringUtils;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.api.CommonApi;
import com.talviren.ttzclib.entity.account.Balance;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.recharge.adapters.LvBankCardInfoAdapter1;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;
import com.talviren.ttzclib.module.recharge.mycustomview.DrawMoneyMessageDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.HintBindingPhoneDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.InputDrawMoneyPwdDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal: the user's bank cards (one is chosen), adding a card, and the amount. Before the
 * money goes out the withdrawal password must be set and a phone bound; the password is then asked
 * for in InputDrawMoneyPwdDialog.
 */
public class DrawMoneyActivity extends BaseActivity {

    /**
     * cardAdapter is built over this same list object, so loadBankList refills it in place instead
     * of replacing it.
     */
    private final List<DrawMoneyOfBankList.BankListBean> cards = new ArrayList<>();
    /**
     * Bank types from the same reply; a copy goes into the add-card dialog's arguments.
     */
    private final ArrayList<DrawMoneyOfBankList.BankTypeBean> bankTypes = new ArrayList<>();
    private LvBankCardInfoAdapter1 cardAdapter;
    /** Position of the chosen card, -1 while there is none. */
    private int selectedCard = -1;
    private TextView tvBalance;
    private EditText etMoney;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrawMoneyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money);
        ((TextView) findViewById(R.id.tvTitle_007)).setText("提现");
        findViewById(R.id.iv_back_title_007).setOnClickListener(v -> finish());
        tvBalance = (TextView) findViewById(R.id.tv_draw_balance);
        etMoney = (EditText) findViewById(R.id.et_draw_money);
        ListView lvCards = (ListView) findViewById(R.id.lv_bank_card);
        cardAdapter = new LvBankCardInfoAdapter1(cards);
        lvCards.setAdapter(cardAdapter);
        // selectedCard and the adapter's index are set together, so the row the adapter is given
        // matches the card drawMoney will send.
        lvCards.setOnItemClickListener((parent, view, position, id) -> {
            selectedCard = position;
            cardAdapter.setIndex(position);
        });
        findViewById(R.id.tv_add_bank_card).setOnClickListener(v -> showAddCard());
        findViewById(R.id.btn_draw_commit).setOnClickListener(v -> commit());
        // The cached balance shows at once, and loadBalance replaces it when the server answers.
        showBalance(UserAccountSupport.INSTANCE.getBalance());
        loadBalance();
        loadBankList();
    }

    private void showBalance(double balance) {
        tvBalance.setText("可提现余额：" + StringUtils.INSTANCE.formatMoney(balance) + "元");
    }

    private void loadBalance() {
        HttpHelper.INSTANCE.create(CommonApi.class)
                .loadBalance()
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Balance>() {
                    @Override
                    public void onHandlerSuccess(Balance value) {
                        // Storing the coin keeps the cached balance that commit() checks against
                        // in step with the screen.
                        UserAccountSupport.INSTANCE.setBalance(value.getCoin());
                        showBalance(value.getCoin());
                    }
                });
    }

    /** The banks to choose from when adding a card, and the user's cards; the first card is chosen. */
    private void loadBankList() {
        HttpHelper.INSTANCE.create(RechargeApi.class)
                .getBankList()
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DrawMoneyOfBankList>(this, false) {
                    @Override
                    public void onHandlerSuccess(DrawMoneyOfBankList value) {
                        bankTypes.clear();
                        bankTypes.addAll(value.getBankType());
                        cards.clear();
                        cards.addAll(value.getBankList());
                        // Records whether any card exists. An empty list also sets selectedCard to
                        // -1, which makes commit() stop at its first check.
                        UserAccountSupport.INSTANCE.setBindingBandCard(!cards.isEmpty());
                        selectedCard = cards.isEmpty() ? -1 : 0;
                        cardAdapter.setIndex(selectedCard);
                    }
                });
    }

    private void showAddCard() {
        // A second card must be in the name of the first one's holder.
        String holder = cards.isEmpty() ? null : cards.get(0).getUsername();
        // When the dialog calls back with a message, the message is shown and the bank list is
        // reloaded. The new card then appears, and the selection resets to the first card.
        DrawMoneyMessageDialog dialog = DrawMoneyMessageDialog.getInstance(holder, msg -> {
            ToastUtils.INSTANCE.showToast(msg);
            loadBankList();
        });
        Bundle args = new Bundle();
        // A new ArrayList copy goes into the arguments, so a later clear and refill of bankTypes
        // does not change the list the dialog was given.
        args.putSerializable("bankTypeBeans", new ArrayList<>(bankTypes));
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "addCard");
    }

    private void commit() {
        String money = etMoney.getText().toString().trim();
        if (selectedCard < 0) {
            ToastUtils.INSTANCE.showToast("请先添加银行卡");
            return;
        }
        // parseMoney turns non-numeric text into 0, so "abc" and "0" both stop here with the same
        // toast.
        if (TextUtils.isEmpty(money) || parseMoney(money) <= 0) {
            ToastUtils.INSTANCE.showToast("请输入提现金额");
            return;
        }
        // Double.valueOf cannot throw here, because the check above already rejected unparsable
        // text. An amount of 150.5 against a cached balance of 100 stops here.
        if (Double.valueOf(money) > UserAccountSupport.INSTANCE.getBalance()) {
            ToastUtils.INSTANCE.showToast("可提现余额不足");
            return;
        }
        // The password screen opens and commit stops. The user presses the button again after
        // setting the password.
        if (!UserAccountSupport.INSTANCE.isSetWithdrawalPwd()) {
            ToastUtils.INSTANCE.showToast("请先设置提款密码");
            startActivity(new Intent(this, DrawMoneyPassWordActivity.class));
            return;
        }
        if (!UserAccountSupport.INSTANCE.isBindingPhone()) {
            // On success the flag is set locally, so the next commit() passes this check without
            // reloading the account. Cancelling changes nothing.
            HintBindingPhoneDialog.getInstance(new HintBindingPhoneDialog.BindingPhoneSuccessCallBack() {
                @Override
                public void successCallBack(String msg) {
                    UserAccountSupport.INSTANCE.setBindingPhone(true);
                    ToastUtils.INSTANCE.showToast(msg);
                }

                @Override
                public void cancleCallBack() {
                }
            }).show(getSupportFragmentManager(), "bindPhone");
            return;
        }
        // The password dialog opens only after every check passes. Its callback passes the entered
        // password to drawMoney together with the amount captured here.
        InputDrawMoneyPwdDialog dialog = InputDrawMoneyPwdDialog.getInstance(pwd -> drawMoney(money, pwd));
        Bundle args = new Bundle();
        // The dialog receives the typed amount with the currency suffix under the key "balance".
        args.putString("balance", money + "元");
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "pwd");
    }

    /**
     * Returns 0 for text that is not a decimal number, such as "1.2.3", so callers treat it as no
     * amount.
     */
    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void drawMoney(String money, String pwd) {
        HttpHelper.INSTANCE.create(RechargeApi.class)
                .drawMoney(cards.get(selectedCard).getId(), money, pwd)
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Balance>(this, true) {
                    @Override
                    public void onHandlerSuccess(Balance value) {
                        // The reply's coin replaces both the cached and the shown balance, and the
                        // amount field is emptied.
                        UserAccountSupport.INSTANCE.setBalance(value.getCoin());
                        showBalance(value.getCoin());
                        etMoney.setText("");
                        ToastUtils.INSTANCE.showToast("提现申请已提交");
                    }
                });
    }
}
