/*
 * Withdrawal screen. A RecyclerView lists the user's bank cards between a header and a footer. The
 * header holds the amount field and the add-card link, and the footer holds the next button. Each
 * onResume fetches the bank name/code table into the shared companion list, and only a successful
 * parse then requests the card list, which refills data and redraws the adapter. The next button
 * needs a set withdrawal password, at least one card and a non-empty amount before it opens the
 * password dialog with the amount and the selected card id. Without a password it launches
 * SheZhiMiMaActivity with request code 200, and a successful result shows a congratulation dialog.
 */
package com.talviren.ssczlib.module.tikuan.activity

import android.content.Intent
import android.text.TextUtils
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.widget.EditText
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.entity.BankNameAndCode
import com.talviren.ssczlib.entity.UserCardList
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.activity.CZBaseActivity
import com.talviren.ssczlib.module.tikuan.adapter.TiKuanCardListAdapter
import com.talviren.ssczlib.module.tikuan.dialog.AddBankCardDialogFragment
import com.talviren.ssczlib.module.tikuan.dialog.InputPwdDialog
import com.talviren.ssczlib.module.tikuan.dialog.TiShiDialogFragment
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.s_activity_ti_kuan.*
import kotlinx.android.synthetic.main.s_cz_footer_btn.view.*
import kotlinx.android.synthetic.main.s_header_tikuan.view.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 我要提款
 */
class TiKuanActivity : CZBaseActivity() {

    /**
     * The amount field from the header view. It is assigned in init and read by handleNext.
     */
    lateinit var tvBalance: EditText

    var adapter: TiKuanCardListAdapter? = null

    override fun layoutId(): Int {
        return R.layout.s_activity_ti_kuan
    }


    companion object {
        /**
         * Shared by every instance and refilled by getBankItems. While it is empty, the add-card
         * link refuses to open.
         */
        val bankList = mutableListOf<BankNameAndCode>()
        /**
         * Holds the first object of the bankItems array, whose keys and values become the entries
         * of bankList.
         */
        var bankNames: JSONObject? = null
    }

    /**
     * The click position from the item listener, used directly as an index into data. It starts at
     * 0, the first card.
     */
    var selectCardIndex = 0

    override fun init() {
        mSetTitle("提款")

        // When no password is stored, setup starts at once. The result returns through
        // onActivityResult with request code 200.
        if (!SszUserSupport.isSetWithdrawalPwd()) {
            SheZhiMiMaActivity.start(this, 200)
        }

        rvBankCardList.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)

        // The adapter keeps this data list, so getCardList can clear and refill it and then call
        // notifyDataSetChanged to show the new cards.
        adapter = TiKuanCardListAdapter(data, this)

        val headerView = layoutInflater.inflate(R.layout.s_header_tikuan, null)
        // The hint shows the remembered balance as a plain string, with no formatting.
        headerView.et_draw_money.hint = "最高可提款金额" + SszUserSupport.memoryBalance

        tvBalance = headerView.et_draw_money

        headerView.tv_add_drawmoney_way.setOnClickListener {
            // Blocks the dialog until getBankItems has parsed the bank table.
            if (bankList.isEmpty()) {
                "数据加载中，请稍后...".toast()
                return@setOnClickListener
            }
            // Uses the first card's bank_account when any card exists, and otherwise passes an
            // empty string.
            var cardName = ""
            if (!data.isEmpty()) {
                cardName = data[0].bank_account
            }
            AddBankCardDialogFragment.newInstance(cardName,
                    object : AddBankCardDialogFragment.TianJiaChengGongCallBack {
                        override fun chengGong() {
                            // Reloads the cards after a successful add, so the new card appears.
                            getCardList()
                        }
                    }).show(supportFragmentManager, "")
        }
        adapter!!.addHeaderView(headerView)

        val footerView = layoutInflater.inflate(R.layout.s_cz_footer_btn, null)
        footerView.btnNext.setText("下一步")
        footerView.btnNext.setOnClickListener {
            handleNext()
        }
        adapter!!.addFooterView(footerView)

        // Highlights the tapped row and remembers its position for handleNext.
        adapter!!.setOnItemClickListener { _, _, position ->
            adapter!!.setChoIndex(position)
            selectCardIndex = position
        }

        rvBankCardList.adapter = adapter

    }

    val data: MutableList<UserCardList.CardListBean> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reloads both the bank table and,
        // through it, the cards.
        getBankItems()
    }

    private fun handleNext() {
        // Checked again because the user may have left the setup screen without saving.
        if (!SszUserSupport.isSetWithdrawalPwd()) {
            SheZhiMiMaActivity.start(this, 200)
            return
        }
        if (data.isEmpty()) {
            "请添加或选择提款方式".toast()
            return
        }
        // Skips silently when the index is out of range. For example, if a refresh shrinks the
        // list from 3 cards to 1 while selectCardIndex is 2, nothing happens.
        if (data.size > selectCardIndex) {
            val cardInfo = data[selectCardIndex]
            val balance = tvBalance.text.toString()
            if (TextUtils.isEmpty(balance)) {
                "请输入提款金额".toast()
                return
            }
            // The amount goes on as raw text, and this code checks only that it is not empty.
            InputPwdDialog.getInstance(balance, cardInfo.cardid.toString()).show(supportFragmentManager, "")
        }
    }

    fun getCardList() {
        HttpHelper.create(TiKuanApi::class.java).getCardList()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<UserCardList>() {
                    override fun onHandlerSuccess(value: UserCardList) {
                        // A null or empty result keeps the previous cards on screen instead of
                        // clearing them.
                        if (value.cardList != null && !value.cardList.isEmpty()) {
                            data.clear()
                            data.addAll(value.cardList)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * 获取银行列表
     */
    private fun getBankItems() {
        // Read as a raw ResponseBody and parsed by hand, so the status codes are handled here
        // rather than by BaseObserver.
        HttpHelper.create(TiKuanApi::class.java).getBanlItems()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<ResponseBody> {
                    override fun onError(e: Throwable) {
                        "网络请求失败".toast()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // This parameter shadows the data property inside the callback.
                    override fun onNext(data: ResponseBody) {
                        try {
                        val res = data.string()
                        val jo = JSONObject(res)
                        var msg = ""
                        try {
                            // The message is optional. A missing key throws, the error is
                            // swallowed, and msg stays "".
                            msg = jo["message"].toString()
                        } catch (e: Exception) {
                        }

                        val code = jo.get("code")
                        // code is an Any, so this holds only when the JSON value is the number 0.
                        // A string "0" would fall through to the last branch.
                        if (code == 0) {   // 成功
                            val data = jo.get("data").toString()
                            val jo2 = JSONObject(data)
                            val jarray = jo2.getJSONArray("bankItems")
                            if (jarray.length() > 0) {
                                // Only the first element is read. Each key/value pair of that
                                // object becomes one BankNameAndCode built from (value, key).
                                val bankNameCode = jarray.get(0).toString()
                                bankNames = JSONObject(bankNameCode)
                                bankList.clear()
                                for (key in bankNames!!.keys()) {
                                    bankList.add(BankNameAndCode(bankNames!!.getString(key), key))
                                }
                                // 获取用户银行卡列表
                                getCardList()
                            }
                        } else if (code == 10 || code == 501) {
                            // For codes 10 and 501, the message is shown and the login screen
                            // opens.
                            msg.toast()
                            LoginActivity.start(this@TiKuanActivity)
                        } else if (code == 401) {   //token 异常
                            "Token异常".toast()
                        } else {
                            msg.toast()
                        }
                        } catch (e: JSONException) {
                            // JSON parse errors end in the same failure toast. Other exception
                            // types are not caught here.
                            onError(e)
                        }

                    }
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only when both codes are 200, which is the pair that SheZhiMiMaActivity produces
        // after a successful save.
        if (requestCode == resultCode && resultCode == 200) {
            TiShiDialogFragment.newInstance("恭喜您，设置提款密码成功！").show(supportFragmentManager, "")
        }
    }
}
