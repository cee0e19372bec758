/*
 * A dialog that collects a new withdrawal card and submits it with TiKuanApi.addCard. It takes the
 * bank, the holder name, the card number and, for the other-bank entry, a typed branch name. The
 * bank is looked up in TiKuanActivity.bankList by BankListDialogFragment.getSelectorIndex(), both
 * when the view is set up and again at submit. Tapping the bank label opens that picker as a child
 * dialog. On success it toasts, notifies the caller or refreshes the activity's cards, then
 * dismisses. The host must be a TiKuanActivity.
 */
package com.talviren.ssczlib.module.tikuan.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity

class AddBankCardDialogFragment : DialogFragment() {

    /**
     * Both fields are set only in newInstance; the system's recreated instance restores the card
     * name and has no callback.
     */
    private lateinit var chengGongCallBack: TianJiaChengGongCallBack
    private lateinit var cardName: String


    interface TianJiaChengGongCallBack {
        fun chengGong()
    }

    companion object {
        /**
         * Building the dialog with its plain constructor leaves cardName unset, and onViewCreated
         * or onSaveInstanceState would then throw UninitializedPropertyAccessException.
         */
        fun newInstance(cardName: String, chengGongCallBack: TianJiaChengGongCallBack): AddBankCardDialogFragment {
            val dialogFragment = AddBankCardDialogFragment()
            dialogFragment.chengGongCallBack = chengGongCallBack
            dialogFragment.cardName = cardName
            return dialogFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated dialog has saved state, so a fresh one keeps the name passed to
        // newInstance.
        if (savedInstanceState != null) {
            cardName = savedInstanceState.getString("cardName")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cardName", cardName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // width is set instead in onStart.
        return inflater.inflate(R.layout.s_dialog_add_bank_card, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<TextView>(R.id.tvBank).setText(TiKuanActivity.bankList[BankListDialogFragment.getSelectorIndex()].bankName)
        this.view!!.findViewById<TextView>(R.id.tvBank).setOnClickListener {
            BankListDialogFragment.getInstance(this.view!!.findViewById<TextView>(R.id.tvBank), this.view!!.findViewById<RelativeLayout>(R.id.rlOtherBank)).show(childFragmentManager, "")
        }
        this.view!!.findViewById<Button>(R.id.btnQueDing).setOnClickListener { handleClickSure() }
        this.view!!.findViewById<Button>(R.id.btnQuXiao).setOnClickListener { dismiss() }
        this.view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        // A non-empty name is shown and made unfocusable so the holder name cannot be changed,
        // while an empty name leaves the field open for typing.
        if (!TextUtils.isEmpty(cardName)) {
            this.view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).setText(cardName)
            this.view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).isFocusable = false
            this.view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).isFocusableInTouchMode = false
        }
    }

    private fun handleClickSure() {
        // The index is read again at submit time, so the bank sent is the one picked last in
        // BankListDialogFragment, not the one shown when the dialog opened.
        val selectBankNameAndCode = TiKuanActivity.bankList[BankListDialogFragment.getSelectorIndex()]
        //银行编号
        val bankCode = selectBankNameAndCode.bankCode
        //开户行名称
        val bankName = if ("其它银行" == selectBankNameAndCode.bankName || "-1" == selectBankNameAndCode.bankCode) {
            // Entries named 其它银行 or coded "-1" send the branch name typed by the user; other
            // entries send their own list name.
            view!!.findViewById<EditText>(R.id.tvKaiHuBank).text.toString()
        } else {
            selectBankNameAndCode.bankName
        }
        //银行用户名
        val bankAccount = view!!.findViewById<EditText>(R.id.draw_money_tv_name_people).text.toString()
        //银行卡号
        val bankCardno = view!!.findViewById<EditText>(R.id.draw_money_card_number).text.toString()

        if (TextUtils.isEmpty(bankCardno.trim())) {
            ToastUtils.showToast("请输入银行卡号")
        }
        // Checks run in the order holder name, card number, branch name, and the first blank one
        // stops the request with its own toast. Values are trimmed only for the check and are sent
        // as typed.
        if (TextUtils.isEmpty(bankAccount.trim())) {
            ToastUtils.showToast("请输入持卡人姓名")
            return
        }
        if (TextUtils.isEmpty(bankCardno.trim())) {
            ToastUtils.showToast("请输入银行卡号")
            return
        }
        if (TextUtils.isEmpty(bankName.trim())) {
            ToastUtils.showToast("请输入开户行名称")
            return
        }
        HttpHelper.create(TiKuanApi::class.java).addCard(bankCode, bankAccount, bankCardno, bankName)
                .compose(RxSchedulers.io_main())
                .compose((activity as TiKuanActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>(context!!, false) {
                    override fun onHandlerSuccess(value: Any) {
                        toast("添加成功!")
                        // The caller is notified before the dialog closes.
                        // A dialog the system recreated has no callback and refreshes the screen's cards itself.
                        if (::chengGongCallBack.isInitialized) chengGongCallBack.chengGong() else (activity as TiKuanActivity).getCardList()
                        dismiss()
                    }
                })

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)

            // E.g. a display 1080 px wide gives a dialog 1026 px wide, while the height follows
            // its content.
            dialog.window!!.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
