/*
 * Builds the home screen: a banner, a notice line, shortcut buttons, login and balance info, and a
 * tab strip of radio buttons driving a ViewPager whose height follows the current page.
 * onViewCreated wires the views and starts load(), whose response goes to refresh() and fills the
 * banner, notice and tab adapter. The visible, hidden, dropped and loadSuccess flags, set by the
 * lifecycle callbacks, decide whether a response is shown or discarded and whether onResume or
 * onHiddenChanged loads again. Balance updates come from BalanceUtils listeners that are
 * registered in onStart and removed in onStop.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager.OnPageChangeListener
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RadioButton

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.extension.ExtensionActivity
import com.talviren.ttzclib.module.gamek3.adapter.HomeTabFragmentAdapter
import com.talviren.ttzclib.module.gamek3.api.K3Api
import com.talviren.ttzclib.module.gamek3.interfaces.HeightChangeListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.gamek3.utils.GlideImageLoader
import com.talviren.ttzclib.module.gamepk.activity.AppDownloadActivity
import com.talviren.ttzclib.module.gamepk.activity.DiscountActivity
import com.talviren.ttzclib.module.gamepk.activity.DiscountDetailActivity
import com.talviren.ttzclib.module.gamepk.api.QipaiApi
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.module.recharge.activity.RechargeActivity
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity
import com.talviren.ttzclib.module.usercenter.activity.UpdateUserThumbActivity
import com.talviren.ttzclib.utils.glide.GlideUtils
import kotlinx.android.synthetic.main.frag_home.*

import kotlin.concurrent.thread

class HomeFragmentV2 : BaseFragment() {

    lateinit var rootActy: Activity

    private var downloadUrl = ""
    /**
     * Request code checked in onActivityResult to log out of the qipai service.
     */
    private val requestQipai = 10000
    /**
     * Time of the last tap. It is shared by every button and the banner, so a tap on any of them
     * within ACONST.CLICK_GAP of a tap on another is ignored.
     */
    private var lastClick: Long = 0
    /**
     * Index of the shown tab and page. It starts at 1 to match the radio button checked at the end
     * of onViewCreated.
     */
    private var currentPosition = 1

    lateinit var tabAdapter: HomeTabFragmentAdapter
    private val delay = 5 * 1000 // 自动滚动

    /**
     * True once a response with a non-empty lottery list has been shown, which stops later reloads
     * when the fragment is shown again.
     */
    var loadSuccess = false
    /**
     * True between onResume and onPause.
     */
    var visible = false
    /**
     * Set in onViewCreated so that onHiddenChanged does not touch views before they exist.
     */
    var created = false

    var hidden = false

    /**
     * True when a response came back while the fragment was not shown and was discarded; onResume
     * reloads only in that case.
     */
    private var dropped = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The activity is captured here because click handlers, the banner and the request
        // observer all use it later.
        rootActy = activity!!
        return inflater.inflate(R.layout.frag_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        created = true
        click()
        // The radio button's child index is used as the page index, so the order of the buttons in
        // rgHomeTab must match the order of the adapter's pages.
        rgHomeTab.setOnCheckedChangeListener { _, _ ->
            for (childCount in 0 until rgHomeTab.childCount) {
                val item = rgHomeTab.getChildAt(childCount) as RadioButton
                if (item.isChecked) {
                    homeViewPager.currentItem = childCount
                    currentPosition = childCount
                    break
                }
            }
        }
        // A single LayoutParams instance is shared by both listeners below, and each height change
        // is applied by setting it on the ViewPager again.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        tabAdapter = HomeTabFragmentAdapter(childFragmentManager)
        tabAdapter.heightChangeListener = object : HeightChangeListener {
            override fun changeHeight(height: Int) {
            }

            // Page fragments report their measured height here. A report from a page other than
            // the current one is ignored, for example page 2 reporting 800 while page 1 is shown.
            override fun changeHeight(height: Int, position: Int) {
                if (position == currentPosition) {
                    layoutParams.height = height
                    homeViewPager.layoutParams = layoutParams
                }
            }

        }
        homeViewPager.adapter = tabAdapter
        homeViewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the radio group in step with swipes and applies the new page's height from
            // heightMaps, if one is stored there, since heights from pages that were not current
            // were ignored above.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                val item = rgHomeTab.getChildAt(currentPosition) as RadioButton
                item.isChecked = true
                if (tabAdapter.heightMaps[position] != null) {
                    layoutParams.height = tabAdapter.heightMaps[position]!!
                    homeViewPager.layoutParams = layoutParams
                }
            }

        })
        // Checking button 1 fires the radio listener, which moves the pager to page 1 and sets
        // currentPosition.
        val rb = rgHomeTab.getChildAt(1) as RadioButton
        rb.isChecked = true
        load()

        // The view with id mBlinkWebView is removed from rootView once, after setup.
        rootView.removeView(rootView.findViewById(R.id.mBlinkWebView))
    }


    private fun load() {
        // Clears the discard flag so only the result of this request can set it again.
        dropped = false
        HttpHelper.create(K3Api::class.java)
                .getHomeData()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<K3HomeResponce>(rootActy, true) {
                    override fun onHandlerSuccess(value: K3HomeResponce) {
                        // Results that arrive while paused or hidden are dropped. loadSuccess then
                        // stays false, so onHiddenChanged or onResume loads again when the fragment is shown.
                        if (isDetached || !visible || hidden) {
                            dropped = true
                            return
                        }
                        refresh(value)
                        // A response with a null or empty lottery list is shown but leaves
                        // loadSuccess false, so the next onHiddenChanged to visible requests it
                        // again.
                        if (value.lottery != null && !value.lottery.isEmpty()) {
                            loadSuccess = true
                        }
                        thread {
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    fun refresh(value: K3HomeResponce) {
        // Stored for the tvAPP button, which passes it to AppDownloadActivity.
        downloadUrl = value.android
        context?.let { ACONST.saveKF(it, value.kf) }
        // With no slides the banner keeps its earlier images.
        if (value.slide.size > 0) initBanner(value.slide)
        if (value.content != null) tvNotice.text = value.content.content
        tabAdapter.refresh(value)
    }

    fun click() {
        tvCharge.click {
            val now = System.currentTimeMillis()
            // Opens recharge only when logged in; otherwise it shows the not-logged-in message and
            // starts login with ACONST.REQUEST_LOGIN.
            if (now - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin()) {
                    startActivity(Intent(rootActy, RechargeActivity::class.java))
                } else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            // Updated even when the tap was ignored, so the gap is always counted from the most
            // recent tap.
            lastClick = now
        }
        tvTikuan.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin()) {
                    startActivity(Intent(rootActy, DrawMoneyActivity::class.java))
                } else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = now
        }
        tvYouhui.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP)
                startActivity(Intent(rootActy, DiscountActivity::class.java))
            lastClick = now
        }
        tvTuiguang.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin()) {
                    startActivity(Intent(rootActy, ExtensionActivity::class.java))
                } else {
                    ToastUtils.showToast(resources.getString(R.string.not_login))
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = now
        }
        tvAPP.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP)
                // Uses the URL from the last refresh, which is still empty if no response has been
                // shown yet.
                AppDownloadActivity.start(context!!, downloadUrl)
            lastClick = now
        }
        tvNotice.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP)
                // Shows the full notice text in a dialog.
                DialogCancelConfirm.Builder(rootActy)
                        .setMessage(tvNotice.text.toString())
                        .build().show()
            lastClick = now
        }
        tvLogin.click {
            val now = System.currentTimeMillis()
            // The same button logs out when logged in and opens login otherwise; after a logout
            // the UI switches to the logged-out state at once.
            if (now - lastClick > ACONST.CLICK_GAP) {
                if (UserAccountSupport.isLogin()) {
                    UserAccountSupport.doLoginOut()
                    refreshLoginStatus()
                    ToastUtils.showToast("退出登录成功！")
                } else {
                    LoginActivity.startActivityForResult(rootActy, ACONST.REQUEST_LOGIN)
                }
            }
            lastClick = now
        }
        ivAvatar.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP) {
                context?.run {
                    UpdateUserThumbActivity.start(this)
                }
            }
            lastClick = now
        }
        tvtitle.click {
            val now = System.currentTimeMillis()
            if (now - lastClick > ACONST.CLICK_GAP) {
                // fling(0) is called before smoothScrollTo(0, 0) to scroll back to the top.
                mNestedScrollView.fling(0)
                mNestedScrollView.smoothScrollTo(0, 0)
            }
            lastClick = now
        }
    }

    /**
     * Builds the banner from the slides' thumbnails in slide order, so a banner position is also
     * an index into slides for the click handler.
     */
    private fun initBanner(slides: List<K3HomeResponce.SlideBean>) {
        val imgs = ArrayList<String>()
        for (url in slides) {
            imgs.add(url.thumb)
        }
        // Guards against the banner view being absent when the response arrives.
        if (imgs.size > 0 && banner != null) {
            //设置图片加载器
            banner.setImages(imgs)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(delay)
                    .setOnBannerListener { position ->
                        val now = System.currentTimeMillis()
                        // A tap on slide i opens DiscountDetailActivity with slides[i].content in
                        // the "url" extra.
                        if (now - lastClick > ACONST.CLICK_GAP) {
                            context?.run {
                                startActivity(Intent(this, DiscountDetailActivity::class.java).apply {
                                    putExtra("url", slides[position].content)
                                })
                            }
                        }
                        lastClick = now
                    }
                    .start()
        }
    }

    /**
     * Called on resume, when the fragment is shown again, and after a logout. When logged in it
     * shows name, formatted balance and avatar and asks BalanceUtils to schedule balance updates;
     * otherwise it hides the personal panel.
     */
    fun refreshLoginStatus() {
        if (UserAccountSupport.isLogin()) {
            tvLogin.text = "退出"
            llPersonal.visibility = VISIBLE
            tvUserName.text = UserAccountSupport.getUserName()
            tvBalance.text = StringUtils.formatMoney(UserAccountSupport.getBalance())
            BalanceUtils.scheduleBalance()
            context?.run {
                GlideUtils.setCircleImageThumb(this, UserAccountSupport.getUserThumb(), ivAvatar)
            }
        } else {
            tvLogin.text = "登录注册"
            llPersonal.visibility = GONE
        }
    }

    /**
     * Receives balances from BalanceUtils while registered between onStart and onStop; it does
     * nothing when logged out or detached.
     */
    private val balanceChangeListener = object : BalanceUtils.BalanceChangeListener {
        override fun change(balance: Double) {
            if (!UserAccountSupport.isLogin() || isDetached) return
            tvBalance.text = StringUtils.formatMoney(balance)
            ACONST.log("=====balanceChangeListener=======")
        }
    }

    /**
     * When BalanceUtils reports a login failure, the user is logged out and the header switches to
     * the logged-out state.
     */
    private val failListener = object : BalanceUtils.LoginFailListener {
        override fun fail() {
            UserAccountSupport.doLoginOut()
            refreshLoginStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so balance and failure callbacks arrive only
        // while the fragment is started.
        BalanceUtils.listeners.add(balanceChangeListener)
        BalanceUtils.failListeners.add(failListener)
    }

    override fun onResume() {
        super.onResume()
        visible = true
        dealNotice()
        ACONST.log("=====HomeFragment===onResume======= visible $visible")
        refreshLoginStatus()
        // Reloads only when an earlier response was discarded, the fragment is not hidden and no
        // successful response has been shown yet.
        if (dropped && !hidden && !loadSuccess) {
            load()
        }
    }

    override fun onPause() {
        super.onPause()
        visible = false
        ACONST.log("=====HomeFragment==onPause====== visible $visible")
    }

    override fun onStop() {
        super.onStop()
        BalanceUtils.listeners.remove(balanceChangeListener)
        BalanceUtils.failListeners.remove(failListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored so that load() discards a response that arrives while the fragment is hidden.
        this.hidden = hidden
        // Views exist only after onViewCreated, so this refresh runs only when the fragment
        // becomes visible after that.
        if (!hidden && created) {
            dealNotice()
            refreshLoginStatus()
            // Also covers a response that was dropped while the fragment was hidden, since
            // loadSuccess stayed false.
            if (!loadSuccess) {
                load()
            }
        }
    }

    /**
     * 处理首页公告滚动问题
     */
    private fun dealNotice() {
        // Gives tvNotice input focus; it runs each time the fragment is resumed or shown again,
        // which is how the scrolling described above is handled.
        tvNotice.isFocusable = true
        tvNotice.isFocusableInTouchMode = true
        tvNotice.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On this request code a logout request is sent, and both its result and any error are
        // ignored.
        if (requestQipai == requestCode) {
            //登出棋牌
            HttpHelper.create(QipaiApi::class.java)
                    .doqipaiLogout()
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe({}, {})
        }
    }
}
