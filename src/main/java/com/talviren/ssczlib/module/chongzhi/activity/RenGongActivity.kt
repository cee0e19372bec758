/*
 * Runs a manual top-up flow in one screen. `init` reads a `PayTransfer` from the intent, and
 * `handleScend` sends it to get an order number. `payManual` then fetches the payment and form
 * configuration for that number, and `initView` renders both. `tiJiaoChongZhi` checks the inputs
 * and submits them. The EditText fields and the `orderSn`, `channel` and `showNum` values that
 * `initView` fills are the state that submission later reads. Every request is bound to the
 * DESTROY event, so its result is dropped once the screen is destroyed.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.entity.ChongZhiOrderSn
import com.talviren.ssczlib.entity.PayManual
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.glide.GlideUtils

/**
 * 人工充值页面
 */
class RenGongActivity : CZBaseActivity() {

    companion object {
        /**
         * Stores the transfer under the key "payTransfer". `init` reads it back with that same key
         * and casts it, so the two must match.
         */
        fun start(context: Context, payTransfer: PayTransfer) {
            val intent = Intent(context, RenGongActivity::class.java)
            intent.putExtra("payTransfer", payTransfer)
            context.startActivity(intent)
        }
    }

    /**
     * Each input stays null unless the form configuration contains an entry with the matching
     * name. A null input makes submission skip its check and send an empty string.
     */
    var etMoney: EditText? = null
    var etRealname: EditText? = null
    var etTime: EditText? = null
    var etNickname: EditText? = null
    /**
     * `orderSn`, `channel` and `showNum` are copied from the form configuration in `initView` and
     * later sent to `payFill`. Each stays "" if its entry is absent. This `orderSn` is not the
     * order number returned by `handleScend`.
     */
    var orderSn: String = ""
    var channel: String = ""
    var showNum: String = ""
    /**
     * These are copied from the inputs at submit time, just before the request.
     */
    var money: String = ""
    var realname: String = ""
    var mtime: String = ""
    var nickName: String = ""
    /**
     * The clipboard service is looked up on the first copy and reused after that.
     */
    var cm1: ClipboardManager? = null

    override fun layoutId(): Int = R.layout.s_activity_ren_gong

    override fun init() {
        val btnNext: TextView = findViewById(R.id.btnNext)
        // The submit button stays hidden until `initView` has loaded the configuration, so nothing
        // can be submitted before then.
        btnNext.visibility = View.GONE

        val payTransfer = intent.getSerializableExtra("payTransfer") as PayTransfer
        handleScend(payTransfer)
    }

    /**
     * 发起人工充值请求，获取订单号
     */
    private fun handleScend(value: PayTransfer) {
        // Sends the transfer's form fields plus the last logged-in user name and a literal 1. On
        // success the returned order number is passed straight to `payManual`.
        HttpHelper.create(ChongZhiApi::class.java)
                .payRouteOfRenGong(value.url, value.form.url, value.form.money, value.form.channel, value.form.showNum,
                        value.form.time, value.form.bank, value.form.userId, value.form.sign, value.form.type,
                        SszUserSupport.lastLoginUserName, 1)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ChongZhiOrderSn>() {
                    override fun onHandlerSuccess(value: ChongZhiOrderSn) {
                        payManual(value.orderSn)
                    }
                })
    }

    /**
     * 根据订单号获取人工充值信息
     */
    fun payManual(orderSn: String) {
        HttpHelper.create(ChongZhiApi::class.java)
                .payManual(orderSn)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<PayManual>() {
                    // This is the only path to `initView`, so the page stays unpopulated until
                    // this request succeeds.
                    override fun onHandlerSuccess(value: PayManual) {
                        initView(value)
                    }
                })
    }

    private fun initView(value: PayManual) {
        mSetTitle(value.payConfig.name)
        val btnNext: TextView = findViewById(R.id.btnNext)
        btnNext.visibility = View.VISIBLE
        btnNext.text = "提交订单"
        // The listener captures `value` so that `payConfig.type` is available when submitting.
        btnNext.setOnClickListener { tiJiaoChongZhi(value) }

        val tvBankName: TextView = findViewById(R.id.tvFZBankName)
        // Tapping copies the raw field value, without the "银行：" style prefix that is added for
        // display.
        tvBankName.setOnClickListener { showAndCooy(value.payConfig.bankName) }

        val tvBankBranch: TextView = findViewById(R.id.tvFZBankBranch)
        tvBankBranch.setOnClickListener { showAndCooy(value.payConfig.bankBranch) }

        val tvBankAccount: TextView = findViewById(R.id.tvFZBankAccount)
        tvBankAccount.setOnClickListener { showAndCooy(value.payConfig.bankAccount) }

        val tvBankCard: TextView = findViewById(R.id.tvFZBankCard)
        tvBankCard.setOnClickListener { showAndCooy(value.payConfig.bankCard) }

        // Each row's parent layout is hidden when its value is blank. The remark has no parent
        // layout, so a blank remark leaves the view unchanged.
        setText(findViewById(R.id.tvName), findViewById(R.id.llName), value.payConfig.name, "")
        setText(findViewById(R.id.tvBankName), findViewById(R.id.llBankName), value.payConfig.bankName, "银行：")
        setText(findViewById(R.id.tvBankBranch), findViewById(R.id.llBankBranch), value.payConfig.bankBranch, "支行：")
        setText(findViewById(R.id.tvBankAccount), findViewById(R.id.llBankAccount), value.payConfig.bankAccount, "收款人：")
        setText(findViewById(R.id.tvBankCard), findViewById(R.id.llBankCard), value.payConfig.bankCard, "账号：")
        setText(findViewById(R.id.tvRemark), null, value.payConfig.remark, "")

        // The QR image is loaded only when a URL is present, and tapping it opens the enlarged
        // viewer.
        if (!TextUtils.isEmpty(value.payConfig.qrCode)) {
            GlideUtils.setDengBiLi(this, value.payConfig.qrCode, findViewById(R.id.ivQrCode))
            findViewById<ImageView>(R.id.ivQrCode).setOnClickListener {
                ShowBigImgActivity.start(this, value.payConfig.qrCode)
            }
        }

        val formConfig = value.formConfig
        // With no form configuration, no inputs are created. Submission then skips every check and
        // sends the empty defaults.
        if (formConfig == null || formConfig.isEmpty()) {
            return
        }

        formConfig.forEach {
            // Values are captured even for hidden entries. If names are duplicated, the last one
            // wins.
            when (it.name) {
                "channel" -> channel = it.value
                "showNum" -> showNum = it.value
                "orderSn" -> orderSn = it.value
            }

            // The order number gets its own layout, with title and value joined, e.g. "订单号" + "A1"
            // shows "订单号A1". `return@forEach` then skips the generic row.
            if (it.name == "orderSn") {
                val orderChildView = layoutInflater.inflate(R.layout.s_cz_rengong_order, null)
                findViewById<LinearLayout>(R.id.llCunKuanXinXi).addView(orderChildView)
                val tvOrderSn = orderChildView.findViewById<TextView>(R.id.tvOrderSn)
                tvOrderSn.text = it.title + it.value
                if (it.type == "hidden") {
                    orderChildView.visibility = View.GONE
                }
                return@forEach
            }

            val childView = layoutInflater.inflate(R.layout.s_cz_rengong_item, null)
            findViewById<LinearLayout>(R.id.llCunKuanXinXi).addView(childView)

            // Only these four names are bound to fields for submission. Rows with any other name
            // are only displayed.
            when (it.name) {
                // 充值金额
                "money" -> {
                    etMoney = childView.findViewById(R.id.tvValue)
                    // Numeric input only, so the keyboard offers digits.
                    etMoney!!.inputType = InputType.TYPE_CLASS_NUMBER
                }
                // 充值时间
                "time" -> {
                    etTime = childView.findViewById(R.id.tvValue)
                }
                // 真实姓名
                "realname" -> {
                    etRealname = childView.findViewById(R.id.tvValue)
                }
                // 支付宝昵称
                "nickname" -> {
                    etNickname = childView.findViewById(R.id.tvValue)
                }
            }

            val tvItemName = childView.findViewById<TextView>(R.id.tvItemName)
            // For example, the title "充值金额" is shown as "充值金额:".
            tvItemName.text = it.title + ":"

            val tvValue = childView.findViewById<TextView>(R.id.tvValue)
            // The input is prefilled with the configured value, so a hidden row still carries that
            // value into submission.
            tvValue.text = it.value

            // A hidden row is still added and its input still bound. Because of that, the money,
            // name and time checks still run on hidden rows.
            if (it.type == "hidden") {
                childView.visibility = View.GONE
            }
        }
    }

    /**
     * 提交充值
     */
    private fun tiJiaoChongZhi(value: PayManual) {
        // Checks run in the order money, real name, time, nickname. The first empty one shows a
        // toast and stops without sending.
        if (etMoney != null) {
            money = etMoney!!.text.toString()
            if (TextUtils.isEmpty(money)) {
                toast("请输入充值金额")
                return
            }
        }
        if (etRealname != null) {
            realname = etRealname!!.text.toString()
            if (TextUtils.isEmpty(realname)) {
                toast("请输入真实姓名")
                return
            }
        }
        if (etTime != null) {
            mtime = etTime!!.text.toString()
            if (TextUtils.isEmpty(mtime)) {
                toast("请输入充值时间")
                return
            }
        }
        if (etNickname != null) {
            nickName = etNickname!!.text.toString()
            // The nickname is required only while it is visible. If the row is hidden, `isShown`
            // is false and an empty value passes.
            if (etNickname!!.isShown && TextUtils.isEmpty(nickName)) {
                toast("请输入支付宝昵称")
                return
            }
        }

        // The request sends the `orderSn` taken from the form configuration together with the
        // collected inputs and `payConfig.type`.
        HttpHelper.create(ChongZhiApi::class.java)
                .payFill(orderSn, money, channel, showNum, realname, mtime, value.payConfig.type, nickName)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>(this, false) {
                    override fun onHandlerSuccess(value: Any) {
                        // On success the screen shows a toast and closes.
                        toast("订单提交成功")
                        finish()
                    }
                })
    }

    /**
     * 隐藏控件 隐藏父布局，不隐藏自己
     */
    private fun setText(tvName: TextView?, llName: LinearLayout?, text: String?, title: String) {
        // Blank values and the literal string "null" all count as empty. When `llName` is null, an
        // empty value changes nothing. A non-empty value requires a non-null `tvName`.
        if (text == null || TextUtils.isEmpty(text) || "null" == text || text == "") {
            llName?.visibility = View.GONE
        } else {
            llName?.visibility = View.VISIBLE
            tvName!!.text = title + text
        }
    }

    /**
     * The method locks on the activity, so clipboard setup and the copy run one call at a time.
     */
    @Synchronized
    private fun showAndCooy(content: String) {
        if (cm1 == null) {
            cm1 = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val mClipData1 = ClipData.newPlainText("Label", content)
        // This replaces whatever the clipboard held before.
        cm1!!.primaryClip = mClipData1

        val toast = Toast.makeText(this, "成功复制：" + content, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        // The safe calls leave the toast with its default look when it has no view.
        toast.view?.setBackgroundResource(com.talviren.commonlib.R.drawable.toast_bg)
        val message = toast.view?.findViewById<View>(android.R.id.message) as TextView?
        message?.textSize = 14f
        message?.gravity = Gravity.CENTER
        message?.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        toast.show()
    }

}
