/*
 * Runs the recharge screen: it sends users who are not logged in to login, then loads the balance,
 * quick amounts and pay channels as three separate requests. Channel tabs fill a shared option
 * list that the option adapter shows, and each tab click or option click changes selectedOption
 * and checkTitle. The Next button checks the chosen option and amount and calls diYiBu. That call
 * either opens a bank picker, which calls diYiBu again with a bank code, or opens a payment screen
 * based on the option's src.
 */
package com.talviren.ssczlib.module.chongzhi.activity

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.ChongZhiApi
import com.talviren.ssczlib.entity.ChongZhiAmount
import com.talviren.ssczlib.entity.ChongZhiChannels
import com.talviren.ssczlib.entity.ChongZhiYuE
import com.talviren.ssczlib.entity.PayTransfer
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.adapter.CZJinEAdapter
import com.talviren.ssczlib.module.chongzhi.adapter.CZTongDaoAdapter
import com.talviren.ssczlib.module.chongzhi.dialog.XuanZeYinHangDialog
import com.talviren.ssczlib.module.chongzhi.util.Utils
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport
import kotlinx.android.synthetic.main.s_activity_chong_zhi.*

class ChongZhiActivity : CZBaseActivity() {
    override fun layoutId(): Int {
        return R.layout.s_activity_chong_zhi
    }

    /** 当前选择有效的类型 */
    var selectedOption: ChongZhiChannels.ChannelsBean.OptionsBean? = null
    // Set by qieHuanTongDao whenever a channel's options load; it is lateinit, so reading it
    // before channels arrive throws.
    lateinit var selectedChannels: ChongZhiChannels.ChannelsBean
    /** 第一步 */
    fun diYiBu(money: String, showNum: Int, channel: Int, bank: String) {
        // src and title are read before the request, so the screen that opens matches the option
        // and tab chosen at click time, even if the user switches while the request is pending.
        val src = selectedOption!!.src
        val title = checkTitle
        HttpHelper.create(ChongZhiApi::class.java)
            .payTransfer(money, showNum, channel, bank)
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<PayTransfer>() {

                /** 默认跳转处理 */
                override fun onHandlerSuccess(value: PayTransfer) {
                    // A non-empty bank list means a bank must be chosen first. The dialog calls
                    // diYiBu again with the same money, showNum and channel plus the chosen bank
                    // code, so the request repeats until a response has no banks.
                    if (value.banks != null && value.banks.isNotEmpty()) {    // 选择银行
                        XuanZeYinHangDialog.newInstance(value.banks, object : XuanZeYinHangDialog.ClickSureCallBack {
                            override fun clickCallBack(selectBank: PayTransfer.BanksBean) {
                                diYiBu(money, showNum, channel, selectBank.code)
                            }
                        }).show(supportFragmentManager, "")
                    } else {    // 默认跳转
                        // Only the "rengong" src goes to RenGongActivity; every other src goes to
                        // NormalPayActivity with the tab title.
                        if (src == "rengong") {
                            RenGongActivity.start(this@ChongZhiActivity, value)
                        } else {
                            NormalPayActivity.start(this@ChongZhiActivity, value, title)
                        }
                    }
                }
            })
    }

    // Label of the selected channel tab. It keeps this starting value until initTongDaoTitle
    // replaces it with the first tab's text, changes on each tab click, and is passed to
    // NormalPayActivity.
    var checkTitle: String = "支付宝"

    override fun init() {
        // Returns before any view or request is set up, so a logged-out user never sees this
        // screen.
        if (!SszUserSupport.isLogin()) {
            LoginActivity.start(this)
            finish()
            return
        }

        mSetTitle("充值")

        rvChongZhi.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvChongZhi.setHasFixedSize(true)
        // The adapter wraps dataOfTongDao itself, so qieHuanTongDao refills that list in place
        // instead of creating a new adapter.
        adapterTongdao = CZTongDaoAdapter(dataOfTongDao)
        adapterTongdao.setOnItemClickListener { adapter, view, position ->
            adapterTongdao.setChoIndex(position)    // 选择通道
            // The clicked row becomes the option that handleNext checks and submits.
            selectedOption = adapter.getItem(position) as ChongZhiChannels.ChannelsBean.OptionsBean
        }
        initHeader()
        // Must run after adapterTongdao is assigned above, because addFooterView adds the footer
        // to that lateinit adapter.
        addFooterView()
        rvChongZhi.adapter = adapterTongdao
        getHttpData()
    }

    /** 添加一个footerview 来显示下一步按钮 */
    private fun addFooterView() {
        val footerView = layoutInflater.inflate(R.layout.s_cz_footer_btn, null)
        val mBtn = footerView.findViewById<TextView>(R.id.btnNext)
        mBtn.text = "下一步"
        mBtn.setOnClickListener {
            handleNext()
        }
        // The footer belongs to the option adapter, so the Next button sits after the last option
        // row.
        adapterTongdao.addFooterView(footerView)
    }

    /** 处理下一步 */
    private fun handleNext() {
        // The checks run in order: an option is chosen, an amount is entered, and the amount is in
        // range; the first one that fails shows a toast and stops.
        if (selectedOption == null) {
            toast("请选择充值渠道")
            return
        }
        if (TextUtils.isEmpty(etJine.text)) {
            toast("选择或输入充值金额")
            return
        }
        val money = etJine.text.toString()
        val showNum = selectedOption!!.showNum
        val channel = selectedOption!!.channel

        // Both limits are inclusive. For example, with moneyMin 10 and moneyMax 5000, "5000"
        // passes, while "5000.5" and "9" are rejected.
        if (money.toFloat() > selectedOption!!.moneyMax || money.toFloat() < selectedOption!!.moneyMin) {
            toast("该通道充值金额为${selectedOption!!.moneyMin}-${selectedOption!!.moneyMax}\n请重新选择")
            return
        }

        // The bank argument is empty on the first call; a bank code is only passed when the bank
        // dialog calls diYiBu again.
        diYiBu(money, showNum, channel, "")
    }

    private fun initHeader() {
        tvBianHao.text = SszUserSupport.userNumber
        // Shows "0" until getYuE returns; the refresh icon runs getYuE again.
        tvYuE.text = "0"
        ivShuaXin.setOnClickListener {
            getYuE()
        }
        Utils.setPricePoint(etJine)
        // The cursor stays hidden until the amount field is tapped.
        etJine.isCursorVisible = false
        etJine.setOnClickListener { etJine.isCursorVisible = true }
    }

    /** 当前选择的通道 */
    val dataOfTongDao: MutableList<ChongZhiChannels.ChannelsBean.OptionsBean> = arrayListOf()
    lateinit var adapterTongdao: CZTongDaoAdapter

    /** 初始化通道 */
    @SuppressLint("ResourceType")
    private fun initTongDaoTitle(channelsBeans: MutableList<ChongZhiChannels.ChannelsBean>, radioGroup: RadioGroup) {
        // Clears old buttons so that loading channels again does not add duplicate tabs.
        radioGroup.removeAllViews()
        channelsBeans.forEachIndexed { i, channelsBean ->
            val stb = layoutInflater.inflate(R.layout.s_rbtn_pay_way, null) as RadioButton
            radioGroup.addView(stb)
            val layoutParams = stb.layoutParams as RadioGroup.LayoutParams
            // Weight 1 with width 0 makes every tab the same width; each tab after the first gets
            // a 2 px left margin.
            layoutParams.weight = 1F
            layoutParams.width = 0
            if (i != 0) layoutParams.leftMargin = 2
            stb.text = channelsBean.title
            // Ids count up from 1000 (three channels give 1000, 1001 and 1002), so the first tab
            // is the one checked by id 1000 below.
            stb.id = i + 1000
            stb.setOnClickListener {
                qieHuanTongDao(channelsBean)
                checkTitle = stb.text.toString()
            }
        }
        radioGroup.check(1000)  // 默认选中第一个
        checkTitle = radioGroup.findViewById<RadioButton>(1000).text.toString() //默认第一个
        // Indexing [0] relies on the caller passing a non-empty list, which getPayChannels checks.
        qieHuanTongDao(channelsBeans[0])  // 切换对应的通道
    }

    /** 切换通道对应的选项 */
    private fun qieHuanTongDao(channerlsBean: ChongZhiChannels.ChannelsBean? = null) {
        // With null or empty options, the list, the selection and selectedChannels keep their
        // previous values.
        if (channerlsBean == null || channerlsBean.options == null || channerlsBean.options.isEmpty()) {
            return
        }
        dataOfTongDao.clear()
        dataOfTongDao.addAll(channerlsBean.options)
        adapterTongdao.setChoIndex(0)
        selectedChannels = channerlsBean
        // Resets the selection to the first option, matching the highlight set by setChoIndex(0).
        selectedOption = channerlsBean.options[0]
    }

    private fun getHttpData() {
        // The three requests start one after another without waiting, so their responses can
        // arrive in any order.
        getYuE()    // 获取余额
        getPayAmount()  // 快捷金额

        getPayChannels()   // 获取充值通道
    }

    /** 获取通道 */
    private fun getPayChannels() {
        HttpHelper.create(ChongZhiApi::class.java)
            .getPayChannels()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<ChongZhiChannels>() {

                override fun onHandlerSuccess(value: ChongZhiChannels) {
                    // A null or empty channel list leaves no tabs or options, so handleNext will
                    // ask the user to choose a channel.
                    if (value.channels != null && value.channels.isNotEmpty()) {
                        initTongDaoTitle(value.channels, radioGroup)
                    }
                }
            })
    }

    /** 获取余额 */
    private fun getYuE() {
        HttpHelper.create(ChongZhiApi::class.java)
            .getYuE()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<ChongZhiYuE>(this) {

                override fun onHandlerSuccess(value: ChongZhiYuE) {
                    if (value.balanceResult != null) {
                        // The shown balance and SszUserSupport.memoryBalance are updated together
                        // from the same value.
                        tvYuE.text = value.balanceResult.balance.toString()
                        SszUserSupport.memoryBalance = value.balanceResult.balance
                    }
                }
            })
    }

    /** 获取快捷金额 */
    private fun getPayAmount() {
        HttpHelper.create(ChongZhiApi::class.java)
            .getPayAmount()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<ChongZhiAmount>() {

                override fun onHandlerSuccess(value: ChongZhiAmount) {
                    if (value.options != null && value.options.isNotEmpty()) {
                        // Quick amounts are laid out four per row.
                        rvJinE.layoutManager = GridLayoutManager(this@ChongZhiActivity, 4)
                        val adapterJinE = CZJinEAdapter(value.options, 100)
                        // Tapping an amount highlights it and writes it into etJine, which is
                        // where handleNext reads the amount.
                        adapterJinE.setOnItemClickListener { adapter, view, position ->
                            val jine = adapter.getItem(position) as Int
                            adapterJinE.setDefaultNum(jine)
                            etJine.setText(jine.toString())
                        }
                        rvJinE.adapter = adapterJinE
                        // A defaultX of 0 means no preset, so the field stays empty and no amount
                        // is highlighted; a defaultX of 100 fills in "100" and highlights it.
                        if (value.defaultX != 0) {
                            etJine.setText(value.defaultX.toString())
                            adapterJinE.setDefaultNum(value.defaultX)
                        }
                    }
                }
            })
    }
}
