/*
 * Shows the home screen: it first draws saved or bundled home data, then fetches fresh data and
 * fills a banner, notice texts, three game grids and an account header. onViewCreated builds the
 * adapters over the shared lists, renders the cache through refresh, and then calls load. load
 * applies a response only while the fragment is resumed and not hidden. The dropped and
 * loadSuccess flags make onResume and onHiddenChanged request the data again. The balance
 * listeners are registered in onStart and removed in onStop, and every tap handler shares one
 * lastClick throttle.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.extension.ExtensionActivity
import com.talviren.ttzclib.module.gamek3.activity.GameK3Activity
import com.talviren.ttzclib.module.gamek3.adapter.HomeLotteryAdapter
import com.talviren.ttzclib.module.gamek3.adapter.HomeLotteryGameAdapter
import com.talviren.ttzclib.module.gamek3.api.K3Api
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.gamek3.utils.GlideImageLoader
import com.talviren.ttzclib.module.gamepk.activity.AppDownloadActivity
import com.talviren.ttzclib.module.gamepk.activity.DiscountActivity
import com.talviren.ttzclib.module.gamepk.activity.DiscountDetailActivity
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.module.recharge.activity.RechargeActivity
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity
import com.talviren.ttzclib.module.usercenter.activity.SignUpActivity
import com.talviren.ttzclib.module.usercenter.activity.UpdateUserThumbActivity
import com.talviren.ttzclib.utils.glide.GlideUtils
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.frag_k3_home.*
import kotlin.concurrent.thread

class HomeFragment : BaseFragment() {


    /**
     * Set in onCreateView, before onViewCreated uses it. The adapters, the network observer, the
     * login launches and the background cache write all depend on it.
     */
    lateinit var rootActy: Activity
    /**
     * The adapters wrap the lists declared below. refresh changes those lists in place and then
     * notifies the adapters, so the list objects must never be replaced.
     */
    lateinit var adapter1: HomeLotteryAdapter
    lateinit var adapter2: HomeLotteryAdapter
    lateinit var adapter3: HomeLotteryGameAdapter
    /**
     * Turns true at the end of onViewCreated. Until then onHiddenChanged does nothing, because the
     * views and adapters are not ready.
     */
    var created = false
    var hidden = false
    /**
     * True only between onResume and onPause; load checks it before applying a response.
     */
    var visible = false

    val delay = 5000L
    /**
     * Index 0 is always the publicity entry built by addFirstLottery, followed by every lottery
     * whose type is not K3. adapter1's listener relies on that first slot.
     */
    val lotterys = ArrayList<K3HomeResponce.LotteryBean>()
    /**
     * Holds only the lotteries whose type, as a string, equals ACONST.TYPE_K3.
     */
    val lotterysK3 = ArrayList<K3HomeResponce.LotteryBean>()
    /**
     * Holds the my_game entries plus one empty bean appended at the end.
     */
    val lotterysQP = ArrayList<LotteryGameBean>()

    /**
     * Shared by every tap handler and by the banner, and written even when a tap is ignored. With
     * a 500 ms gap, taps at 0, 400 and 800 ms open only the first one, because the 800 ms tap is
     * measured against 400 ms, not 0.
     */
    var lastClick = 0L
    val imgviews = ArrayList<ImageView>()
    /**
     * Empty until refresh copies the android field; tvAPP passes it to AppDownloadActivity.
     */
    var downloadUrl = ""

    /**
     * Becomes true only after a network response with a non-empty lottery list has been applied.
     * While it is false, un-hiding the fragment calls load again.
     */
    var loadSuccess = false

    /**
     * Set when a response arrives while the fragment is paused or hidden, and cleared at the start
     * of each load.
     */
    private var dropped = false


    val REQUEST_LOGIN = "request_login"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the fragment is not attached to an activity.
        rootActy = activity as Activity
        return inflater.inflate(R.layout.frag_k3_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvtitle.text = CommonLib.MODEL.appName
        click()

        // First grid, two columns. A tap on position 0 opens promotion, which needs a login; any
        // other tap opens that game.
        recyclerViewGame1.layoutManager = GridLayoutManager(rootActy, 2)
        adapter1 = HomeLotteryAdapter(rootActy, lotterys, true)
        recyclerViewGame1.adapter = adapter1
        adapter1.listener = object : HomeLotteryAdapter.ClickListener {
            override fun click(t: K3HomeResponce.LotteryBean, position: Int) {
                // Taps are ignored once the fragment has no context.
                context?.let {
                    //推广跳入
                    if (position == 0) {
                        if (UserAccountSupport.isLogin())
                            it.startActivity(Intent(it, ExtensionActivity::class.java))
                        else
                            LoginActivity.start(it)
                    } else
                        GameK3Activity.start(it, t.id, t.type, t.title)
                }
            }
        }
        // Nested scrolling is off so these grids scroll with the outer mNestedScrollView instead
        // of on their own.
        recyclerViewGame1.isNestedScrollingEnabled = false


        recyclerViewGameK3.layoutManager = GridLayoutManager(rootActy, 2)
        adapter2 = HomeLotteryAdapter(rootActy, lotterysK3)
        recyclerViewGameK3.adapter = adapter2
        adapter2.listener = object : HomeLotteryAdapter.ClickListener {
            override fun click(t: K3HomeResponce.LotteryBean, position: Int) {
                context?.let {
                    GameK3Activity.start(it, t.id, t.type, t.title)
                }
            }
        }
        recyclerViewGameK3.isNestedScrollingEnabled = false

        recyclerViewGameQP.isNestedScrollingEnabled = false


        recyclerViewGameQP.layoutManager = GridLayoutManager(rootActy, 2)
        // No click listener is set on this adapter here.
        adapter3 = HomeLotteryGameAdapter(rootActy, lotterysQP)
        recyclerViewGameQP.adapter = adapter3


        // The source is the JSON saved after the last applied load, or the bundled home_cache.json
        // if that is empty. A parse failure is ignored, and the lists stay as they are until the
        // network answers.
        var cache = CacheUtils.getCache(activity, ACONST.HOME_DATA)
        if (TextUtils.isEmpty(cache)) {
            context?.let { cache = ACONST.getJsonFromAssets("home_cache.json", it) }
        }
        if (!TextUtils.isEmpty(cache)) {
            try {
                val value: K3HomeResponce? = Gson().fromJson(cache, K3HomeResponce::class.java)
                value?.let { refresh(it) }
            } catch (e: Exception) {
            }
        }


        // Set before load, so a hide change during the first request is already handled by
        // onHiddenChanged.
        created = true
        load()

        // the web view from the layout is not used on this screen
        rootView.removeView(rootView.findViewById(R.id.mBlinkWebView))
    }

    private fun load() {
        dropped = false
        // The request runs on the io scheduler and is observed on the main thread. It is disposed
        // at DESTROY, so no callback reaches a destroyed view.
        HttpHelper.create<K3Api>(K3Api::class.java).homeData
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<K3HomeResponce>(rootActy, true) {
                    override fun onHandlerSuccess(value: K3HomeResponce) {
                        // The response is applied and cached only while the fragment is resumed
                        // and not hidden; otherwise it is dropped and loadSuccess stays false, so
                        // the next un-hide in onHiddenChanged or resume calls load() again.
                        if (!isDetached && visible && !hidden) {
                            refresh(value)
                            if (value.lottery != null && !value.lottery.isEmpty())
                                loadSuccess = true
                            // Serialization and storage run off the main thread. rootActy is
                            // captured because the write may finish after the view is gone.
                            thread {
                                // keep the latest home data for the next start
                                CacheUtils.setCache(rootActy, ACONST.HOME_DATA, Gson().toJson(value))
                            }
                        } else {
                            dropped = true
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    fun refresh(value: K3HomeResponce) {
        // Also stores the kf value through ACONST on every refresh, whether it comes from the
        // cache or the network.
        downloadUrl = value.android
        context?.let { ACONST.saveKF(it, value.kf) }

        // An empty slide list leaves the current banner unchanged.
        if (value.slide.size > 0) {
            initBanner(value.slide)
        }

        value.content?.let {
            tvNotice.setText(it.content)
        }

        // Both lists are rebuilt only for a non-empty response; an empty one keeps the previous
        // games. Example: lotteries A (type K3) and B (another type) give lotterys = [publicity,
        // B] and lotterysK3 = [A].
        if (value.lottery.size > 0) {
            lotterys.clear()
            lotterys.add(addFirstLottery(value.publicity))
            lotterysK3.clear()

            for (b in value.lottery) {
                if (b.type.toString() == ACONST.TYPE_K3)
                    lotterysK3.add(b)
                else
                    lotterys.add(b)
            }
            adapter1.notifyDataSetChanged()
            adapter2.notifyDataSetChanged()
        }



        // An empty or missing my_game hides the whole section. Three games become four items,
        // counting the trailing placeholder.
        if (value.my_game != null && !value.my_game.isEmpty()) {
            recyclerViewGameQP.setVisibility(View.VISIBLE)
            ll_qipai.setVisibility(View.VISIBLE)
            lotterysQP.clear()
            lotterysQP.addAll(value.my_game)
            // trailing placeholder item
            lotterysQP.add(LotteryGameBean())

            adapter3.notifyDataSetChanged()
        } else {
            recyclerViewGameQP.setVisibility(View.GONE)
            ll_qipai.setVisibility(View.GONE)
        }

        if (value.msg != null) {
            // The title is followed by a full-width colon, and the content goes to tvWebSite.
            tvgonggao.setText(value.msg!!.title + "：")
            tvWebSite.setText(value.msg!!.content)

        }
    }

    /**
     * Copies only thumb, info and title. id and type are not set, which is why adapter1's listener
     * handles position 0 itself instead of starting GameK3Activity.
     */
    private fun addFirstLottery(value: K3HomeResponce.PublicityBean): K3HomeResponce.LotteryBean {
        val bean = K3HomeResponce.LotteryBean()
        bean.thumb = value.thumb
        bean.info = value.info
        bean.title = value.title
        return bean
    }

    /**
     * Every handler compares the current time with lastClick against ACONST.CLICK_GAP and then
     * stores the current time, whether or not the action ran.
     */
    fun click() {
        tvCharge.click {
            //充值
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin())
                    startActivity(Intent(rootActy, RechargeActivity::class.java))
                else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    // The login screen is started against the host activity. This fragment picks
                    // up the new login state in onResume through refreshLoginStatus.
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = n
        }

        tvTikuan.click {
            //提款
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin())
                    startActivity(Intent(rootActy, DrawMoneyActivity::class.java))
                else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = n
        }

        tvYouhui.click {
            //优惠
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                startActivity(Intent(rootActy, DiscountActivity::class.java))
            }
            lastClick = n
        }

        tvTuiguang.click {
            //推广
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin())
                    startActivity(Intent(rootActy, ExtensionActivity::class.java))
                else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = n
        }

        tvAPP.click {
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP)
                // Throws if the fragment has lost its context.
                AppDownloadActivity.Companion.start(context!!, downloadUrl)
            lastClick = n
        }
        tvNotice.click {
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP)
                // Opens a confirm dialog that shows the notice's full text.
                DialogCancelConfirm.Builder(rootActy).setMessage(tvNotice.text.toString()).build().show()
            lastClick = n
        }
        tvLogin.click {
            //登录
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                // refreshLoginStatus hides tvLogin once a user is logged in, so this logout branch
                // only runs if the view is still reachable.
                if (UserAccountSupport.isLogin()) {
                    UserAccountSupport.doLoginOut()
                    refreshLoginStatus()
                    ToastUtils.showToast("退出登录成功！")
                } else
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
            }
            lastClick = n
        }

        tvRegisterOrOut.click {
            //注册
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                // The label reads "退出" while a user is logged in, so the same button logs out.
                // Otherwise it opens sign-up with LoginActivity.REQUEST_SIGN_UP.
                if (UserAccountSupport.isLogin()) {
                    UserAccountSupport.doLoginOut()
                    refreshLoginStatus()
                    ToastUtils.showToast("退出登录成功！")
                } else
                    SignUpActivity.startActivityForResult(activity!!, LoginActivity.REQUEST_SIGN_UP)
            }
            lastClick = n
        }

        ivAvatar.click {
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP)
                context?.let { UpdateUserThumbActivity.start(it) }
            lastClick = n
        }

        tvtitle.click {
            val n = System.currentTimeMillis()
            if (n - lastClick > ACONST.CLICK_GAP) {
                // fling(0) stops any fling still running, so smoothScrollTo is not overridden.
                mNestedScrollView.fling(0)
                mNestedScrollView.smoothScrollTo(0, 0)
            }
            lastClick = n
        }

    }

    /**
     * Builds one image URL per slide, in order, so a banner position indexes the matching slide.
     * Its content is passed as the url extra to DiscountDetailActivity, and the images rotate
     * every 5000 ms.
     */
    private fun initBanner(slide: List<K3HomeResponce.SlideBean>) {
        val imgs = ArrayList<String>()
        for (slideBean in slide) {
            imgs.add(slideBean.thumb)
        }

        // The banner null check covers a layout without that view.
        if (imgs.size > 0 && banner != null) {
            banner.setImages(imgs)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(5000)
                    .setOnBannerListener(object : OnBannerListener {
                        override fun OnBannerClick(position: Int) {
                            val n = System.currentTimeMillis()
                            if (n - lastClick > ACONST.CLICK_GAP)
                                context?.let {
                                    val intent = Intent(it, DiscountDetailActivity::class.java)
                                    intent.putExtra("url", slide[position].content)
                                    it.startActivity(intent)
                                }
                            lastClick = n
                        }
                    })
                    //必须最后调用的方法，启动轮播图。
                    .start()
        }
    }


    /**
     * When a user is logged in, this shows the personal panel with name, formatted balance and
     * round avatar. It also schedules a balance refresh, and the result arrives through
     * balanceChangeListener or failListener. When logged out, it shows the login and register
     * buttons.
     */
    fun refreshLoginStatus() {
        if (UserAccountSupport.isLogin()) {

            tvLogin.setVisibility(View.GONE)
            tvRegisterOrOut.setText("退出")
            llPersonal.setVisibility(View.VISIBLE)
            tvUserName.setText(UserAccountSupport.getUserName())
            tvBalance.setText(StringUtils.formatMoney(UserAccountSupport.getBalance()))

            BalanceUtils.scheduleBalance()
            context?.let {
                GlideUtils.setCircleImageThumb(it, UserAccountSupport.getUserThumb(), ivAvatar)
            }
        } else {
            tvRegisterOrOut.setText("注册")
            tvLogin.setVisibility(View.VISIBLE)
            llPersonal.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Balance updates reach this fragment only between onStart and onStop.
        BalanceUtils.listeners.add(balanceChangeListener)
        BalanceUtils.failListeners.add(failListener)
    }

    override fun onResume() {
        super.onResume()
        visible = true
        dealNotice()
        ACONST.log("=====HomeFragment===onResume======= visible $visible")

        refreshLoginStatus()
        // A retry happens only when the last response was dropped, the fragment is shown, and no
        // load has succeeded.
        if (dropped && !hidden && !loadSuccess) {
            load()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any response that arrives from now on is dropped and retried later.
        visible = false
        ACONST.log("=====HomeFragment==onPause====== visible $visible")
    }

    override fun onStop() {
        super.onStop()
        BalanceUtils.listeners.remove(balanceChangeListener)
        BalanceUtils.failListeners.remove(failListener)
    }

    private val balanceChangeListener = object : BalanceUtils.BalanceChangeListener {
        override fun change(balance: Double) {
            // Updates are ignored when the user is logged out or the fragment is detached.
            if (UserAccountSupport.isLogin() && !isDetached) {
                tvBalance.setText(StringUtils.formatMoney(balance))
                ACONST.log("=====balanceChangeListener=======")
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored first, so a response that arrives later sees the new state.
        this.hidden = hidden
        ACONST.log("==========HomeFragment $hidden  visible $visible")
        if (!hidden && created) {
            dealNotice()
            refreshLoginStatus()
            // A new request is started on every un-hide until one load succeeds.
            if (!loadSuccess) load()
        }
    }

    private fun dealNotice() {
        // Gives the notice view focus each time the screen is resumed or shown again.
        tvNotice.isFocusable = true
        tvNotice.isFocusableInTouchMode = true
        tvNotice.requestFocus()
    }

    private val failListener = object : BalanceUtils.LoginFailListener {
        // When BalanceUtils reports a failure, the user is logged out locally and the header
        // switches to the logged-out state.
        override fun fail() {
            UserAccountSupport.doLoginOut()
            refreshLoginStatus()
        }
    }
}
