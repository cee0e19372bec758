/*
 * Runs a home screen with a slide banner, a two-column game grid, a two-column card-game grid, a
 * notice line and a vertically paging rank list. Content comes first from cached responses and
 * then from network calls. onViewCreated builds the adapters, then loadCacheData draws the cache
 * and starts the requests. Each successful response is redrawn through its refresh method and
 * handed to a background thread task. One Handler drives rank auto-scrolling: it is started in
 * onResume and onHiddenChanged and stopped in onStop, while refreshLoginStatus redraws the login
 * views from SszUserSupport.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.HomeGameResponse
import com.talviren.ssczlib.entity.HomeNoticeResponse
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.entity.HomeRankResponse
import com.talviren.ssczlib.entity.HomeSlideResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.listener.OnAlreadyLoginoutListener
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity
import com.talviren.ssczlib.module.game.adapter.HomeLotteryAdapter
import com.talviren.ssczlib.module.game.adapter.HomePokerAdapter
import com.talviren.ssczlib.module.game.adapter.HomeRankAdapter
import com.talviren.ssczlib.module.game.utils.GlideImageLoader
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.module.game.widget.FixedSpeedScroller
import com.talviren.ssczlib.module.homepage.activity.AppDownloadActivity
import com.talviren.ssczlib.module.homepage.activity.DiscountActivity
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.module.usercenter.activity.SignUpActivity
import com.talviren.ssczlib.utils.SszUserSupport
import com.youth.banner.listener.OnBannerListener

import java.util.ArrayList

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.s_fragment_home.*

class HomeFragment : BaseFragment() {
    // Backing list handed to gameAdapter; refreshGames replaces its contents in place, so the
    // adapter keeps the same reference.
    private val gameList: ArrayList<HomeGameResponse.GamesBean> = ArrayList()
    private lateinit var gameAdapter: HomeLotteryAdapter
    // Each inner list holds three rank entries and makes one page of the vertical pager;
    // refreshRank only appends pages, never clears them.
    private val ranklist: ArrayList<ArrayList<HomeRankResponse.RanksBean>> = ArrayList()
    private lateinit var rankAdapter: HomeRankAdapter
    private val pokerList: ArrayList<HomePokerResponse.ServicesBean> = ArrayList()
    // Services whose status is not "1"; while this is non-empty, showing the fragment again
    // re-requests the card-game list.
    private val hiddenPokerList: ArrayList<HomePokerResponse.ServicesBean> = ArrayList()
    private lateinit var pokerAdapter: HomePokerAdapter
    // Delay in milliseconds between automatic rank page turns.
    private val showRankTime = 3000L
    // Bound to the looper of the thread that constructs the fragment; only autoScrollRunnable is
    // posted to it.
    private val handler = Handler()

    // Shared by every click handler below, so a tap on any one of them within Sconst.CLICK_GAP of
    // the previous tap on any of them is ignored.
    private var lastClick: Long = 0//记录点击的时间

    // Advanced by autoScrollRunnable and wrapped to 0 once it reaches ranklist.size.
    var positionRank = 0//viewPager选中第几个position

    // Stays false until the first card-game request succeeds; while false, showing the fragment
    // again repeats that request.
    private var pokerSuccess = false

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // lint warning for this is suppressed above.
        return inflater.inflate(R.layout.s_fragment_home, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With nested scrolling off, the outer NestedScrollView does all the scrolling for this
        // grid.
        requireView().findViewById<RecyclerView>(R.id.gameRecyclerView).isNestedScrollingEnabled =
            false
        //游戏
        activity?.apply {
            // The adapters must exist before loadCacheData runs, because the refresh methods call
            // notifyDataSetChanged on these lateinit fields. If activity is null, they stay
            // uninitialised.
            gameRecyclerView.layoutManager = GridLayoutManager(this, 2)
            gameAdapter = HomeLotteryAdapter(this, gameList)
            gameRecyclerView.adapter = gameAdapter

            //棋牌
            pokerRecyclerView.layoutManager = GridLayoutManager(this, 2)
            pokerAdapter = HomePokerAdapter(this, pokerList)
            pokerRecyclerView.adapter = pokerAdapter

            rankAdapter = HomeRankAdapter(childFragmentManager, ranklist)
            rankVerticalViewPager.adapter = rankAdapter
            // 设置一个动画方式，让切换自然
            try {
                // Swaps ViewPager's private scroller by reflection so page changes run over 800 ms
                // with an accelerating curve; any exception leaves the default scroller in place.
                val field = ViewPager::class.java.getDeclaredField("mScroller")
                field.isAccessible = true
                val scroller = FixedSpeedScroller(this, AccelerateInterpolator())
                field.set(rankVerticalViewPager, scroller)//设置mScroller变量的值，通过这个方法就可以控制
                scroller.setmDuration(800)//时间越长，速度就越慢
            } catch (e: Exception) {
            }
        }

        // Cached data is drawn first so the screen has content before the network responses
        // arrive; loadCacheData then starts loadData.
        loadCacheData()
        click()
    }

    private fun click() {
        requireView().findViewById<TextView>(R.id.tvtitle).text = CommonLib.MODEL.appName
        requireView().findViewById<TextView>(R.id.tvtitle).click {
            // fling(0) halts any ongoing fling so it cannot override the smooth scroll back to the
            // top that follows.
            requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)
                .fling(0)// 防止惯性滑动
            requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)
                .smoothScrollTo(0, 0)
        }
        requireView().findViewById<TextView>(R.id.tvCharge).click {
            //充值
            val time = System.currentTimeMillis()
            // lastClick is updated even when a tap is dropped. For example, with taps at 0, 200
            // and 400 ms and a gap larger than 200 ms, the second and third are both ignored.
            if (time - lastClick > Sconst.CLICK_GAP) {
                if (SszUserSupport.isLogin()) {
                    // Recharge opens only when logged in; otherwise the login screen opens
                    // instead.
                    startActivity(Intent(activity!!, ChongZhiActivity::class.java))
                } else {
                    LoginActivity.start(activity!!)
                }
            }
            lastClick = time
        }

        requireView().findViewById<TextView>(R.id.tvDrawMoney).click {//提款
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                if (SszUserSupport.isLogin()) {
                    startActivity(Intent(activity!!, TiKuanActivity::class.java))
                } else {
                    LoginActivity.start(activity!!)
                }
            }
            lastClick = time
        }

        requireView().findViewById<TextView>(R.id.tvYouhui).click {//优惠活动
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                DiscountActivity.start(activity!!)
            }
            lastClick = time
        }
        requireView().findViewById<TextView>(R.id.tvAPP).click {//app下载
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                AppDownloadActivity.start(activity!!)
            }
            lastClick = time
        }
        //登录
        tvLoginStatus.click {
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                // Login is started for a result with Sconst.REQUEST_LOGIN as the request code.
                LoginActivity.startActivityForResult(activity!!, Sconst.REQUEST_LOGIN)
            }
            lastClick = time
        }

        //注册或者退出
        tvRegisterOrOut.click {
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                if (SszUserSupport.isLogin()) {
                    // After logout completes, the listener redraws the login views.
                    SszUserSupport.doLoginOut(OnAlreadyLoginoutListener {
                        refreshLoginStatus()
                    })
                } else {
                    // Sign-up is started for a result with request code 1000.
                    SignUpActivity.startActivityForResult(
                        activity!!,
                        1000
                    )
                }
            }
            lastClick = time
        }
        //点击余额
        tvBalance.click {
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                startActivity(Intent(activity!!, ChongZhiActivity::class.java))
            }
            lastClick = time
        }
        //公告
        requireView().findViewById<TextView>(R.id.tvNotice).click {
            val time = System.currentTimeMillis()
            if (time - lastClick > Sconst.CLICK_GAP) {
                // The dialog appears only when the notice text is non-empty, so tapping an empty
                // notice does nothing.
                if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tvNotice).text.toString())) {
                    DialogCancelConfirm.Builder(context!!)
                        .setMessage(requireView().findViewById<TextView>(R.id.tvNotice).text.toString())
                        .build().show()
                }
            }
            lastClick = time
        }
    }

    private fun loadCacheData() {
        activity?.apply {
            // Each cached response goes straight into the same refresh method used for network
            // results; refreshGames takes the cached game list directly.
            refreshSlide(Sconst.getHomeSlideCache(this))
            refreshGames(Sconst.getHomeGameCache(this))
            refreshNotice(Sconst.getHomeNoticeCache(this))
            refreshRank(Sconst.getHomeRankCache(this))
            refreshPoker(Sconst.getHomePokerCache(this))
        }
        loadData()
    }

    private fun loadData() {
        // Every request here runs through RxSchedulers.io_main and bindUntilEvent(DESTROY), so its
        // subscription is disposed when the fragment is destroyed.
        mApi
            .getHomeSlides()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<HomeSlideResponse>() {
                override fun onHandlerSuccess(value: HomeSlideResponse) {
                    refreshSlide(value)
                    // The cache-writing task runs on a new thread and receives activity as it is
                    // at that moment, which may be null.
                    thread {
                        slideThreadTask(activity, value)
                    }
                }
            })
        mApi
            .getHomeGames()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<HomeGameResponse>() {
                override fun onHandlerSuccess(value: HomeGameResponse) {
                    // Games with show == 0 are dropped before both caching and display, so the
                    // cache holds only the filtered list.
                    val filter = value.games.filter { it.show != 0 }
                    thread { gameThreadTask(activity, filter) }
                    refreshGames(filter)
                }
            })

        mApi
            .getHomeNotice()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<HomeNoticeResponse>() {
                override fun onHandlerSuccess(value: HomeNoticeResponse) {
                    refreshNotice(value)
                    thread {
                        noticeThreadTask(activity, value)
                    }
                }
            })

        // Ranks are not requested here; the first rank request comes from autoShow once the pager
        // nears its last pages.
        loadHomePoker()
    }

    private fun loadHomePoker() {
        mApi
            .getHomePoker()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<HomePokerResponse>() {
                override fun onHandlerSuccess(value: HomePokerResponse) {
                    refreshPoker(value)
                    // Set after the redraw succeeds; onHiddenChanged reads this flag to decide
                    // whether to reload.
                    pokerSuccess = true
                    thread {
                        pokerThreadTask(activity, value)
                    }
                }
            })
    }

    private fun loadRanks() {
        mApi
            .getHomeRanks()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<HomeRankResponse>() {
                override fun onHandlerSuccess(value: HomeRankResponse) {
                    refreshRank(value)
                    thread {
                        rankThreadTask(activity, value)
                    }
                }

                override fun showHttpErrorMsg(): Boolean {
                    return false
                }

            })
    }

    fun refreshSlide(value: HomeSlideResponse) {
        // One image URL per slide, in response order; slides change every 5000 ms and taps are
        // handled by an empty listener.
        val urls = value.slides.map { it.src }
        banner.setImages(urls)//设置图片的Url
            .setImageLoader(GlideImageLoader())//图片 加载
            .setDelayTime(5000)
            .setOnBannerListener(OnBannerListener { })
            .start()
    }

    fun refreshGames(list: List<HomeGameResponse.GamesBean>) {
        // An empty list leaves the previous content, so an empty response never wipes games drawn
        // from the cache.
        if (list.isNotEmpty()) {
            gameList.clear()
            gameList.addAll(list)
            gameAdapter.notifyDataSetChanged()
        }
    }

    fun refreshNotice(value: HomeNoticeResponse) {
        requireView().findViewById<TextView>(R.id.tvDomain).text = value.domain
        requireView().findViewById<TextView>(R.id.tvNotice).text = value.notice
        dealNotice()
    }

    fun refreshRank(value: HomeRankResponse) {
        val ranks = value.ranks
        if (ranks != null) {
            if (ranks.isNotEmpty()) {
                // Integer division keeps only whole groups of three. For example, 8 entries give 2
                // pages (entries 0–2 and 3–5), and entries 6–7 are dropped.
                val size = ranks.size / 3
                for (i in 0 until size) {
                    val list = ArrayList<HomeRankResponse.RanksBean>()
                    list.add(ranks[i * 3])
                    list.add(ranks[i * 3 + 1])
                    list.add(ranks[i * 3 + 2])
                    ranklist.add(list)
                    rankAdapter.notifyDataSetChanged()
                }
                // Restarts the timer so the next automatic page turn comes showRankTime after the
                // new pages arrive.
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, showRankTime)
            }
        }
    }

    fun refreshPoker(value: HomePokerResponse) {
        // The card-game section is shown only when services is non-empty; otherwise it is hidden
        // and the lists keep their old contents.
        if (value.services != null && value.services!!.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_Poker).visibility = View.VISIBLE
            pokerList.clear()
            hiddenPokerList.clear()
            //status为1的开放，其余隐藏
            pokerList.addAll(value.services!!.filter { it.status == "1" })
            hiddenPokerList.addAll(value.services!!.filter { it.status != "1" })
            //假添加
            val servicesBean = HomePokerResponse.ServicesBean()
            servicesBean.name = "额度转换"
            servicesBean.desc = "棋牌上分/下分"
            pokerList.add(servicesBean)
            pokerAdapter.notifyDataSetChanged()
        } else requireView().findViewById<LinearLayout>(R.id.ll_Poker).visibility = View.GONE
    }


    private fun autoShow() {
        //当前位置到了最后一个 需要请求
        if (rankVerticalViewPager.currentItem >= ranklist.size - 3) {
            loadRanks()
        }
        // The pager moves one page per tick from its own current item; positionRank is not used to
        // choose the page.
        rankVerticalViewPager.currentItem = rankVerticalViewPager.currentItem + 1
        rankVerticalViewPager.currentItem = rankVerticalViewPager.currentItem
    }


    private fun dealNotice() {
        // Makes the notice view focusable and gives it focus; this runs after every notice change
        // and on each resume.
        val tvNotice: TextView = requireView().findViewById<TextView>(R.id.tvNotice)
        tvNotice.isFocusable = true
        tvNotice.isFocusableInTouchMode = true
        tvNotice.requestFocus()
    }


    // Created on first use; getBalance builds its own separate instance instead.
    private val mApi: GameApi by lazy { HttpHelper.create(GameApi::class.java) }

    override fun onResume() {
        super.onResume()
        dealNotice()
        refreshLoginStatus()
        // Removing before posting keeps at most one pending auto-scroll callback on the handler.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, showRankTime)
    }

    override fun onStop() {
        super.onStop()
        // Stops the auto-scroll chain while the fragment is not visible.
        handler.removeCallbacks(autoScrollRunnable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding only stops the timer. Showing restarts it, refreshes the balance when logged in,
        // redraws the login views and may reload card games.
        handler.removeCallbacks(autoScrollRunnable)
        if (!hidden) {
            handler.postDelayed(autoScrollRunnable, showRankTime)
            if (SszUserSupport.isLogin()) {
                getBalance()
            }
            refreshLoginStatus()
            if (!pokerSuccess || hiddenPokerList.isNotEmpty()) //没成功 或者 有维护中的棋牌，回到首页再请求下
                loadHomePoker()
        }
    }

    private fun getBalance() {
        HttpHelper.create(GameApi::class.java)
            .getBalance()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<BalanceResponse>() {
                // Code 0 passes the data to onHandlerSuccess. Code 10 logs out locally and redraws
                // the login views. Any other code is ignored.
                override fun onNext(value: HttpRootResult<BalanceResponse>) {
                    if (value.code == 0) {
                        onHandlerSuccess(value.data!!)
                    } else if (value.code == 10) { // 令牌过期
                        SszUserSupport.doLoginOut()
                        refreshLoginStatus()
                    }
                }

                override fun onHandlerSuccess(value: BalanceResponse) {
                    tvBalance.text = StringUtils.formatMoney(value.balanceResult.balance)
                    // Kept in SszUserSupport so refreshLoginStatus can show this amount at once
                    // before the next balance request returns.
                    SszUserSupport.memoryBalance = value.balanceResult.balance
                }

                override fun showHttpErrorMsg(): Boolean {
                    return false
                }
            })
    }

    fun refreshLoginStatus() {
        val isLogin = SszUserSupport.isLogin()
        if (isLogin) {
            // When logged in, the stored balance is shown first and then refreshed by getBalance.
            // A code-10 reply there calls this method again after logout.
            tvRegisterOrOut.text = context?.getString(R.string.s_log_out)
            llPersonal.visibility = View.VISIBLE
            tvLoginStatus.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvUserName).text =
                "编号 " + SszUserSupport.userNumber
            requireView().findViewById<TextView>(R.id.tvBalance).text =
                StringUtils.formatMoney(SszUserSupport.memoryBalance)
            getBalance()

        } else {
            tvRegisterOrOut.text = context?.getString(R.string.s_register)
            llPersonal.visibility = View.GONE
            tvLoginStatus.visibility = View.VISIBLE
        }
    }


    // Each run advances positionRank, wrapping it to 0 (for example, with 4 pages it goes 3 → 4 →
    // 0). It then turns the page and reposts itself, so the chain continues until removeCallbacks
    // is called.
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            positionRank += 1
            if (positionRank >= ranklist.size) {
                positionRank = 0
            }
            autoShow()
            handler.postDelayed(this, showRankTime)
        }
    }
}
