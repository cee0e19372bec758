/*
 * Collects a withdrawal bank card's bank, holder name, card number and branch, then sends them
 * through RechargeApi.commitBankCardInfo and reports the server message to an AddSuccessCallBack.
 * A caller builds the dialog with getInstance and must also put a serializable list under
 * "bankTypeBeans" in its arguments before showing it. onStart turns that list into the bank
 * choices. Tapping the bank or method label opens a DrawMoneyDrawWayDialog picker, and its
 * callback writes back into bankPosition, drawWayPosition and bankTypeBean. The confirm button
 * later reads those fields together with the label and field texts.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.R2;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DrawMoneyMessageDialog extends DialogFragment {


    @BindView(R2.id.draw_money_tv_choise_bank)
    TextView draw_money_tv_choise_bank;
    @BindView(R2.id.rl_other_bank)
    RelativeLayout rl_other_bank;
    @BindView(R2.id.kaihu_bank_name)
    TextView kaihu_bank_name;
    @BindView(R2.id.draw_money_tv_bc)
    TextView draw_money_tv_bc;
    @BindView(R2.id.et_zhihang)
    EditText et_zhihang;
    @BindView(R2.id.draw_money_tv_name_people)
    EditText draw_money_tv_name_people;
    @BindView(R2.id.draw_money_card_number)
    EditText draw_money_card_number;
    @BindView(R2.id.draw_money_btn_sure)
    Button draw_money_btn_sure;
    @BindView(R2.id.draw_money_btn_cancle)
    Button draw_money_btn_cancle;
    private int drawWayPosition = 0;//选择取款方式位点
    private int bankPosition = 0;//选择银行卡位点
    /**
     * The bank chosen in the picker; its id is sent as the bank code, so "-1" goes out when the
     * other-bank entry is picked.
     */
    private DrawMoneyOfBankList.BankTypeBean bankTypeBean = null;

    private AddSuccessCallBack callBack;
    /**
     * Rebuilt on every onStart from the arguments plus the other-bank entry, and handed to the
     * bank picker as its item list.
     */
    private List<DrawMoneyOfBankList.BankTypeBean> bankTypeBeans;

    /**
     * When non-empty, onStart puts it in the holder-name field and locks that field against
     * editing.
     */
    private String username;

    /**
     * Callback and name are set on the instance directly rather than through arguments; the
     * "bankTypeBeans" argument still has to be supplied separately by the caller.
     */
    public static DrawMoneyMessageDialog getInstance(String trueName, AddSuccessCallBack callBack) {
        DrawMoneyMessageDialog dialog = new DrawMoneyMessageDialog();
        dialog.callBack = callBack;
        dialog.username = trueName;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_draw_money, container, false);
        ButterKnife.bind(this, view);
        // The window is made transparent and stretched to the full screen width, so the layout's
        // own background and margins decide the look.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground, so the list is built from scratch each
        // time instead of gaining another other-bank entry.
        bankTypeBeans = new ArrayList<>();
        bankTypeBeans.clear();

        // A known real name is shown, and the field is made unfocusable and unclickable so the
        // holder cannot be changed.
        if (!TextUtils.isEmpty(username)) {
            draw_money_tv_name_people.setText(username);
            draw_money_tv_name_people.setFocusable(false);
            draw_money_tv_name_people.setFocusableInTouchMode(false);
            draw_money_tv_name_people.setClickable(false);
        }
        // The "bankTypeBeans" argument is a precondition: it is cast unchecked, and addAll needs a
        // non-null list.
        List<DrawMoneyOfBankList.BankTypeBean> bankTypeBeans1 = (List<DrawMoneyOfBankList.BankTypeBean>)
                getArguments().getSerializable("bankTypeBeans");
        bankTypeBeans.addAll(bankTypeBeans1);
        // The "其它银行" entry with id "-1" is always last, so the list always has an element.
        // With an empty argument list it becomes the default choice.
        bankTypeBeans.add(new DrawMoneyOfBankList.BankTypeBean("-1", "其它银行", false));
        // bankPosition survives restarts, so after a pick the label and bankTypeBean are restored
        // to the same index in the rebuilt list.
        draw_money_tv_choise_bank.setText(bankTypeBeans.get(bankPosition).getName());

        // The withdrawal-method label is reset to its one offered value on every start.
        draw_money_tv_bc.setText("银行卡");
        // The current bank is the entry at bankPosition, which starts at the first entry.
        bankTypeBean = bankTypeBeans.get(bankPosition);
        // Cursors stay hidden until the matching field is tapped; the click branches for those two
        // views turn them back on.
        draw_money_tv_name_people.setCursorVisible(false);
        draw_money_card_number.setCursorVisible(false);
    }

    @OnClick({R2.id.draw_money_tv_bc, R2.id.draw_money_tv_choise_bank, R2.id.draw_money_btn_sure, R2.id.draw_money_btn_cancle, R2.id.iv_draw_money_close, R2.id.draw_money_tv_name_people, R2.id.draw_money_card_number})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.draw_money_tv_bc) {
            // This picker offers only one "银行卡" entry, id "-2". Choosing it changes only the label
            // and drawWayPosition.
            final List<DrawMoneyOfBankList.BankTypeBean> beans = new ArrayList<>();
            beans.clear();
            DrawMoneyOfBankList.BankTypeBean bankTypeBean = new DrawMoneyOfBankList.BankTypeBean("-2", "银行卡", true);
            beans.add(bankTypeBean);
            // The current drawWayPosition is passed to the picker as the preselected index.
            DrawMoneyDrawWayDialog.getInstance(beans, new DrawMoneyDrawWayDialog.ItemClickCallBack() {
                @Override
                public void clickItem(int position, DrawMoneyOfBankList.BankTypeBean bankTypeBean) {
                    drawWayPosition = position;
                    draw_money_tv_bc.setText(bankTypeBean.getName());
                }
            }, drawWayPosition).show(getFragmentManager(), "");
        } else if (i == R.id.draw_money_tv_choise_bank) {
            // The picker gets the full list and the current bankPosition. Its callback updates the
            // label, bankTypeBean and index together, so the three stay in step.
            DrawMoneyDrawWayDialog.getInstance(bankTypeBeans, new DrawMoneyDrawWayDialog.ItemClickCallBack() {

                @Override
                public void clickItem(int position, DrawMoneyOfBankList.BankTypeBean bankTypeBean) {

                    draw_money_tv_choise_bank.setText(bankTypeBean.getName());
                    DrawMoneyMessageDialog.this.bankTypeBean = bankTypeBean;
                    // Picking the other-bank entry reveals rl_other_bank so a bank name can be
                    // typed into kaihu_bank_name; any other pick hides it again.
                    if ("其它银行".equals(bankTypeBean.getName())) {
                        rl_other_bank.setVisibility(View.VISIBLE);
                    } else {
                        rl_other_bank.setVisibility(View.GONE);
                    }
                    bankPosition = position;
                }
            }, bankPosition).show(getFragmentManager(), "");
        } else if (i == R.id.draw_money_btn_cancle) {
            dismiss();
        } else if (i == R.id.draw_money_btn_sure) {
            String bank_name;
            // The bank name is chosen by the label text: when "其它银行" is shown, the name typed into
            // kaihu_bank_name is sent instead.
            if ("其它银行".equals(draw_money_tv_choise_bank.getText().toString())) {
                bank_name = kaihu_bank_name.getText().toString();
            } else {
                bank_name = draw_money_tv_choise_bank.getText().toString();
            }
            String bank_account = draw_money_tv_name_people.getText().toString();
            String bank_cardno = draw_money_card_number.getText().toString();
            // Card numbers must be 13 to 21 characters long, so a 16-digit number passes and a
            // 12-digit one fails. This check runs first, so empty input gets this toast, and the
            // empty check below only catches 13 to 21 spaces.
            if (bank_cardno.length() > 21 || bank_cardno.length() < 13) {
                ToastUtils.INSTANCE.showToast("输入的银行卡号不正确");
                return;
            }
            // The holder name is checked after the card length, so a short card number is reported
            // first even when the name is blank.
            if (TextUtils.isEmpty(bank_account.trim())) {
                ToastUtils.INSTANCE.showToast("请输入持卡人姓名");
                return;
            }
            if (TextUtils.isEmpty(bank_cardno.trim())) {
                ToastUtils.INSTANCE.showToast("请输入银行卡号");
                return;
            }
            String zhihang = et_zhihang.getText().toString();
            // The branch text is sent as typed, possibly empty, with bankTypeBean's id as the bank
            // code.
            commitBankCardInfo(bank_account, bank_name, bankTypeBean.getId(), bank_cardno, zhihang);

        } else if (i == R.id.iv_draw_money_close) {
            dismiss();
        } else if (i == R.id.draw_money_tv_name_people) {
            draw_money_tv_name_people.setCursorVisible(true);
        } else if (i == R.id.draw_money_card_number) {
            draw_money_card_number.setCursorVisible(true);
        }
    }

    /**
     * The call is composed with RxSchedulers.io_main and observed by a BaseObserver. Only
     * onSuccessNext acts on the result; onHandlerSuccess does nothing.
     */
    private void commitBankCardInfo(String bank_account, String bank_name, String bank_code, String bank_cardno, String zhihang) {
        HttpHelper.INSTANCE.create(RechargeApi.class)
                .commitBankCardInfo(bank_account, bank_name, bank_code, bank_cardno, zhihang)
                .compose(RxSchedulers.INSTANCE.io_main())
                .subscribe(new BaseObserver<Object>(getContext(), true) {

                    @Override
                    public void onSuccessNext(@NotNull HttpRootResult<Object> value) {
                        super.onSuccessNext(value);
                        // With no callback the method returns before any dismiss, so the dialog
                        // stays open. Otherwise the message is reported for every result that
                        // reaches here, but the dialog closes only when the code is 200.
                        if (DrawMoneyMessageDialog.this.callBack == null)
                            return;
                        DrawMoneyMessageDialog.this.callBack.success(value.getMsg());
                        if (value.getCode() == 200) {
                            DrawMoneyMessageDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onHandlerSuccess(Object value) {

                    }
                });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using the name field's window token before closing. This needs
        // the fragment to be attached to an activity and its views to be bound.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(draw_money_tv_name_people.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.dismiss();
    }

    /**
     * Receives the server message after a submit, whether or not its code was 200.
     */
    public interface AddSuccessCallBack {
        void success(String msg);
    }

}
