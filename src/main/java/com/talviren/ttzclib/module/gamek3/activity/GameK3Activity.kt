/*
 * Runs the betting screen for one lottery game. It loads the game's menus, odds, last draw and
 * next draw from the server, and freshResponce applies a loaded K3GameResponce to the header, the
 * left menu, the odds fragment and the right game list. The odds fragments share playItemMaps,
 * keyed "menuIndex*itemTitle", with the activity, which counts picks in playNums, confirms them in
 * a dialog and posts them as a JSON list. One main-thread Handler runs a one-second countdown that
 * locks betting when the close time is reached, reloads everything every fifth second after the
 * draw time, and re-polls the result five seconds after a non-final draw. needRefresh and firstIn
 * decide whether onResume reloads data and the balance.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ymex.webkit.Browser

import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnDoubleBtnClickListener
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.entity.gamek3.K3NewLotteryResponce
import com.talviren.ttzclib.entity.gamek3.K3PlayGameResponce
import com.talviren.ttzclib.entity.gamek3.LastLotteryBean
import com.talviren.ttzclib.entity.gamek3.MessageRes
import com.talviren.ttzclib.entity.gamek3.NextLotteryBean
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.adapter.LeftMenuAdapter
import com.talviren.ttzclib.module.gamek3.adapter.TypeListAdapter
import com.talviren.ttzclib.module.gamek3.adapter.odds.GameOddsAdapter
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.api.K3Api
import com.talviren.ttzclib.module.gamek3.api.K3GameApi
import com.talviren.ttzclib.module.gamek3.fragment.GameOddsFragment
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.gamek3.widge.CusScrollerView
import com.talviren.ttzclib.module.gamepk.activity.NewWebKeFuActivity
import com.talviren.ttzclib.module.lotteryhistory.LotteryHistoryActivity
import com.talviren.ttzclib.module.recharge.activity.RechargeActivity
import com.talviren.ttzclib.module.usercenter.activity.BettingRecordActivity
import com.talviren.ttzclib.module.usercenter.activity.GameRulesActivity
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity

import java.util.regex.Pattern

import kotlin.concurrent.thread

/**
 * Holds all screen state in fields shared by the network callbacks, the Handler runnables and the
 * fragment listeners, so every method runs on the main thread against the same playItemMaps,
 * playNums, lastLottery and nextLottery.
 */
class GameK3Activity : BaseActivity() {
    /**
     * Compared with the response's is_open: 0 means the last result is not final yet and makes
     * freshResponce schedule refreshHeaderRunnable.
     */
    val OPEN_STATUS_WRONG = 0
    /**
     * An is_open of 1 marks the last result as final; loadNewLottery then stops header polling and
     * asks for a balance refresh.
     */
    val OPEN_STATUS_RIGHT = 1
    val ANIMATION_DURATION_RIGHT_MENU = 300L
    /**
     * Request code passed to LoginActivity; onActivityResult reacts to it only when the result is
     * RESULT_OK.
     */
    val REQUEST_LOGIN = 100

    /**
     * Sent to every game API call and used by ACONST as the key for the saved last play, so each
     * game keeps its own "play again" choice.
     */
    var lotteryId = 0//彩种
    /**
     * Chooses how refreshHeader draws the result numbers and which display type the odds fragments
     * get, unless lotteryId equals ACONST.ID_SSC_CQ_NC.
     */
    var lotteryType = 0//彩种
    var lotteryTitle = ""
    lateinit var mCusScrollerView: CusScrollerView

    /**
     * Set true and false by the listener that initRotateAnimation attaches, so it is true only
     * while the refresh icon spins.
     */
    var loadingAnimation = false
    var loading = false
    /**
     * True whenever the drawer is dragging or settling; the drawer listener sets it from the state
     * it reports.
     */
    var menuMoving = false

    lateinit var btnPlay: TextView
    lateinit var etMoney: EditText
    lateinit var tvLockThis: TextView
    lateinit var btnReset: TextView
    lateinit var btnPlayAgain: TextView
    lateinit var tvPlayNum: TextView
    lateinit var recyclerViewLeftMenu: RecyclerView
    lateinit var ivArrow: ImageView

    /**
     * Number of picked items across all menus. The fragment select listener adds or subtracts one
     * per pick, playAgain rebuilds it from the saved play, resetPlay zeroes it, and play
     * multiplies it by the stake to get the total.
     */
    var playNums: Int = 0
    /**
     * Last applied response. switchFragment, removeFragment and resetPlay read its menu list and
     * skip their work while it is null or empty.
     */
    var k3GameResponce: K3GameResponce? = null
    /**
     * Kept from the last response that carried one, so a response without info keeps the earlier
     * close_time and video URL.
     */
    var info: K3GameResponce.Info? = null

    /**
     * Assigned only when a response has both last and next draw, so refreshHeader and
     * playToService may run only after such a response has arrived.
     */
    lateinit var lastLottery: LastLotteryBean
    lateinit var nextLottery: NextLotteryBean

    /**
     * Seconds left until the next draw. It is taken from nextLottery.time and goes down by one on
     * each tick, and it keeps going below zero until a reload restarts it.
     */
    var countDown = 0
    /**
     * Seconds before the draw at which betting closes, taken from info.close_time. With countDown
     * 95 and lockGap 30 the lock timer shows 65 seconds and locks when countDown reaches 30.
     */
    var lockGap: Int = 0

    /**
     * Backing list of the right-menu adapter; refreshRightMenu replaces its contents and leaves
     * them unchanged when the response has no games.
     */
    val gameList = ArrayList<K3GameResponce.GameBean>()
    lateinit var adapterRightMenu: TypeListAdapter
    /**
     * Backing list of the left menu; freshResponce refills it when called with isCache true or
     * while it is empty.
     */
    val leftMenus = ArrayList<K3GameResponce.Menu>()
    lateinit var adapterLeftMenu: LeftMenuAdapter

    /**
     * Fragment now visible in gameFrameLayout; the next switchFragment hides it instead of
     * removing it.
     */
    var currentFragment: BaseFragment? = null

    /**
     * Result description texts in this list are drawn in game_text_red2 in the description row,
     * and all other texts in textPrimary.
     */
    val redTexts = arrayListOf("大", "双", "龙")

    val SECOND = 1000L
    /**
     * Created while the activity is built on the main thread, so every posted runnable updates
     * views on that thread; onDestroy clears all its callbacks.
     */
    internal val handler = Handler()
    /**
     * Countdown tick. It reposts itself before calling refreshLockTime so the next second is
     * queued even while the UI updates, and it stops once the activity is finishing or
     * refreshHeader or onDestroy removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (!isFinishing) {
                countDown--
                handler.postDelayed(this, SECOND)
                refreshLockTime()
            }
        }
    }

    /**
     * Wait of 5000 ms before the header is polled again after a non-final result.
     */
    internal val REFRESH_DELAY = 5 * 1000L
    /**
     * Polls only the last and next draw instead of the whole game; freshResponce posts it when
     * is_open is 0.
     */
    internal val refreshHeaderRunnable: Runnable = GameK3RefreshHeaderRunnable(this)

    /**
     * Reloads the full game data; refreshLockTime posts it every fifth second once the draw time
     * has passed.
     */
    internal val refreshAllRunnable: Runnable = GameK3RefreshAllRunnable(this)

    //选中的项
    /**
     * key - "index * title" eg:0*三连号
     * value - 选中的项
     */
    val playItemMaps = HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>()


    /**
     * 是否第一次进入页面，第一次进入时onResume里不刷新余额
     * */
    var firstIn = true

    /**
     * The only launcher shown; the extra keys must match the ones onCreate reads.
     */
    companion object {
        /**
         * id becomes lotteryId, type becomes lotteryType and title becomes the title text in front
         * of the balance.
         */
        fun start(context: Context, id: Int, type: Int, title: String) {
            val intent = Intent(context, GameK3Activity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("titleKey", title)
            context.startActivity(intent)
        }
    }

    /**
     * The order of steps matters here. The extras must be read before refreshTitle, which prints
     * lotteryTitle. The stubs must be inflated before findStubViews, because the lateinit views
     * live inside them. click must run after findStubViews, because it uses those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_k3_game5)

        this.lotteryId = intent.getIntExtra("id", 0)
        this.lotteryType = intent.getIntExtra("type", 0)
        this.lotteryTitle = intent.getStringExtra("titleKey")
        refreshTitle()
        // Registered here and removed in onDestroy; it redraws the title whenever BalanceUtils
        // reports a new balance.
        BalanceUtils.listeners.add(balanceChangeListener)

        // These three stubs hold the bottom bar, the middle area and the moving layout that
        // findStubViews looks up next.
        findViewById<ViewStub>(R.id.viewstubBottom).inflate()
        findViewById<ViewStub>(R.id.viewstubmid).inflate()
        findViewById<ViewStub>(R.id.viewstubLLmove).inflate()
        findStubViews()
        click()
        handler.post(OnCreate1Runnable())
        initPopMenu()
        // The video stub is inflated 500 ms after creation. Until then mWebView is null and
        // toggleWebView(true) changes nothing.
        handler.postDelayed(object : Runnable {
            override fun run() {
                try{
                    findViewById<ViewStub>(R.id.viewstubWeb).inflate()
                    mWebView = findViewById(R.id.mWebView)
                }catch (e: Exception){}
            }
        },500)
    }

    /**
     * Null until the delayed stub inflation finds the browser view; all uses check for null first.
     */
    var mWebView: Browser? = null

    private class OnCreate1Runnable : Runnable {
        override fun run() {
        }
    }

    /*****************************************上半部分数据页面*******************************************/
    fun findStubViews() {
        // Binds the lateinit views and sets up both menu lists. It must run after the stubs are
        // inflated, or findViewById finds nothing for these ids.
        tvPlayNum = findViewById(R.id.tvPlayNum)
        btnPlay = findViewById(R.id.btnPlay)
        btnPlayAgain = findViewById(R.id.btnPlayAgain)
        etMoney = findViewById(R.id.etMoney)
        tvLockThis = findViewById(R.id.tvLockThis)
        btnReset = findViewById(R.id.btnReset)
        recyclerViewLeftMenu = findViewById(R.id.recyclerViewLeftMenu)
        mCusScrollerView = findViewById(R.id.mCusScrollerView)
        ivArrow = findViewById(R.id.ivArrow)

        // The right menu is a vertical list of gameList entries backed by TypeListAdapter.
        this.findViewById<RecyclerView>(R.id.recyclerViewRightMenu).layoutManager = LinearLayoutManager(this)
        adapterRightMenu = TypeListAdapter(this, gameList)
        this.findViewById<RecyclerView>(R.id.recyclerViewRightMenu).adapter = adapterRightMenu
        adapterRightMenu.chooseListner = GameK3ChooseListener(this)

        recyclerViewLeftMenu.layoutManager = LinearLayoutManager(this)
        adapterLeftMenu = LeftMenuAdapter(this, leftMenus)
        recyclerViewLeftMenu.adapter = adapterLeftMenu
        (recyclerViewLeftMenu.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Choosing a left-menu row shows the odds fragment with the same index.
        adapterLeftMenu.onSelected = object : LeftMenuAdapter.OnSelected {
            override fun select(position: Int, bean: K3GameResponce.Menu) {
                switchFragment(position)
            }
        }
    }

    /**
     * Fragments are cached by the tag position.toString(). The first visit to a position creates a
     * GameOddsFragment with that menu, the display type, the index and the shared playItemMaps.
     * Later visits pass it the menu's current played list. The old fragment is hidden rather than
     * removed, so its picks stay in place.
     */
    fun switchFragment(position: Int) {
        // Nothing can be shown before a response with at least one menu has been applied.
        if (k3GameResponce == null || k3GameResponce!!.menu == null || k3GameResponce!!.menu.size == 0)
            return
        val trans = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(position.toString())
        // One game id forces the TYPE_CQ_NC layout whatever its lotteryType is.
        val showType = if (lotteryId == ACONST.ID_SSC_CQ_NC) GameOddsAdapter.TYPE_CQ_NC else lotteryType
        if (fragment == null) {
            fragment = GameOddsFragment.newInstance(k3GameResponce!!.menu[position], showType, position, playItemMaps)
            // Keeps playItemMaps, the left-menu markers and playNums in step with each pick.
            // Picking item 7 under title X in menu 2 creates key "2*X" = [7], marks row 2 and
            // raises playNums to 1. Unpicking it empties "2*X", removes the key, clears the row-2
            // marker when no other "2*" key is left, and lowers playNums to 0.
            (fragment as GameOddsFragment).selectListener = object : SingleSelectListener {
                override fun select(itemTitle: String, item: K3GameResponce.Menu.MenuItem.MenuItemPlay, selected: Boolean) {
                    if (selected) {
                        if (playItemMaps.containsKey("$position*$itemTitle")) {
                            playItemMaps["$position*$itemTitle"]!!.add(item)
                        } else {
                            playItemMaps["$position*$itemTitle"] = arrayListOf(item)
                        }
                        if (!adapterLeftMenu.selectedPosiotions.contains(position)) {
                            adapterLeftMenu.selectedPosiotions.add(position)
                        }
                        playNums += 1
                    } else {
                        if (playItemMaps.containsKey("$position*$itemTitle")) {
                            // Items are matched by id, not by instance, so an equal item from a
                            // reloaded menu still removes the stored entry.
                            val filter = playItemMaps["$position*$itemTitle"]!!.asSequence().filter { t ->
                                t.id == item.id
                            }.toList()
                            if (!filter.isEmpty()) {
                                playItemMaps["$position*$itemTitle"]!!.remove(filter[0])
                            }

                            if (playItemMaps["$position*$itemTitle"]!!.size == 0) {
                                playItemMaps.remove("$position*$itemTitle")

                                // The row marker stays while another title of the same menu still
                                // has picks. The "*" in the prefix keeps menu 1 from matching keys
                                // of menu 11.
                                val filtered = playItemMaps.keys.asSequence().filter { t ->
                                    t.startsWith("$position*")
                                }.toList()
                                if (filtered.isEmpty()) {
                                    adapterLeftMenu.selectedPosiotions.remove(position)
                                }
                            }
                        }
                        playNums -= 1
                    }
                    // Redraws only the affected row so its marker shows the new state.
                    adapterLeftMenu.notifyItemChanged(position)
                    tvPlayNum.text = playNums.toString()
                }
            }
            // The tag added here is the one findFragmentByTag looks up in switchFragment,
            // resetPlay and playAgain.
            trans.add(R.id.gameFrameLayout, fragment, position.toString())
        } else {
            fragment = fragment as GameOddsFragment
            val played = k3GameResponce!!.menu[position].played

            // Refreshes the cached fragment with the current response's played list, so reloads
            // show new odds without creating a new fragment.
            fragment.refreshNewData(played, showType, position)
        }

        if (currentFragment != null) {
            trans.hide(currentFragment!!)
        }
        trans.show(fragment)

        currentFragment = fragment
        // Commits allowing state loss because this can run from a network callback after the
        // activity state has been saved.
        trans.commitAllowingStateLoss()
    }

    /**
     * Removes every fragment tagged 0 up to menu.size - 1 in one transaction; fragments whose tag
     * is past the current menu count are not looked up.
     */
    fun removeFragment() {
        if (k3GameResponce == null || k3GameResponce!!.menu == null || k3GameResponce!!.menu.size == 0)
            return

        val trans = supportFragmentManager.beginTransaction()
        for (index in 0 until k3GameResponce!!.menu.size) {
            val fragment = supportFragmentManager.findFragmentByTag(index.toString())
            if (fragment != null) {
                trans.remove(fragment)
            }
        }
        trans.commitAllowingStateLoss()
    }


    /**
     * Full reload: spins the refresh icon, sets the live image for this game, requests the game
     * data and updates the play-again button from the saved play.
     */
    fun refresh() {
        refreshAnimation()

        findViewById<ImageView>(R.id.tvShowLive).setImageResource(ACONST.getLiveImgId(lotteryId))
        loadDetail()
        judgeCanPlayAgain()
    }

    /**
     * 点击事件
     */
    fun click() {
        findViewById<View>(R.id.btnBack).click { finish() }
        // A tap passed up by the custom scroller view opens or closes the right drawer.
        mCusScrollerView.listener = object : CusScrollerView.OnChildDownListener {
            override fun click() {
                toggleRightMenu()
            }
        }
        // When the drawer becomes idle it is unlocked again, which ends the LOCKED_CLOSED mode
        // that toggleRightMenu sets while closing.
        findViewById<DrawerLayout>(R.id.mDrawerLayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                menuMoving = newState != DrawerLayout.STATE_IDLE
                if (newState == DrawerLayout.STATE_IDLE) {
                    findViewById<DrawerLayout>(R.id.mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

        })
        findViewById<TextView>(R.id.tvCloseWeb).click { toggleWebView(false) }
        findViewById<ImageView>(R.id.tvShowLive).click { toggleWebView(true) }

        // A bet needs a login, a stake and at least one pick. needRefresh is cleared before the
        // login screen opens, so coming back does not reload and drop the picks.
        btnPlay.click {
            if (!UserAccountSupport.isLogin()) {
                needRefresh = false
                LoginActivity.startActivityForResult(this, REQUEST_LOGIN)
                return@click
            }
            if (TextUtils.isEmpty(etMoney.text.toString())) {
                ToastUtils.showToast("请输入金额")
                etMoney.requestFocus()
                return@click
            }
            if (playItemMaps.isEmpty()) {
                ToastUtils.showToast("请选择下注的选项")
                return@click
            }
            //双重保险
            val now = System.currentTimeMillis()
            // lastClick is updated on every tap, even ignored ones, so taps that come less than
            // ACONST.CLICK_GAP ms apart never open the dialog twice.
            if (now - lastClick > ACONST.CLICK_GAP) {
                play()
            }
            lastClick = now
        }
        btnReset.click {
            // Called with defaults: picks are cleared and the stake is kept.
            resetPlay()

        }
        findViewById<ImageView>(R.id.btnMenu).click { togglePopMenu() }
        findViewById<ImageView>(R.id.ivRefresh).click { GameK3RefreshAction(this)() }

        // Strips a leading zero from the stake. setText fires this watcher again, so "007" becomes
        // "07" and then "7", while "0" alone stays because its length is 1. The cursor is then
        // moved to the end.
        etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 1 && s.toString().startsWith("0")) {
                    val str = s.toString().substringAfter("0")
                    etMoney.setText(str)
                    etMoney.setSelection(etMoney.text.toString().length)
                }
            }
        })

        btnPlayAgain.click { playAgain() }
    }

    /**
     * Time in milliseconds of the last tap on the play button, for the CLICK_GAP check.
     */
    var lastClick: Long = 0
    /**
     * Spins the refresh icon with a 500 ms rotation that repeats once, so it plays twice.
     */
    fun refreshAnimation() {
        val rotateAnimation = initRotateAnimation(true, 500, true, 1)
        val view = findViewById<ImageView>(R.id.ivRefresh)
        view.animation = rotateAnimation
        rotateAnimation.start()
    }

    /**
     * Builds a half turn around the view's center: 0 to -180 degrees when isClockWise is true, 0
     * to 180 otherwise. A repeatCount of 1 with RESTART plays the turn twice. The listener keeps
     * loadingAnimation true from start to end.
     */
    fun initRotateAnimation(isClockWise: Boolean, duration: Long, isFillAfter: Boolean, repeatCount: Int): RotateAnimation {
        val mLoadingRotateAnimation = RotateAnimation(
                0f, (if(isClockWise) -180 else 180).toFloat(), RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        mLoadingRotateAnimation.setInterpolator(LinearInterpolator())
        mLoadingRotateAnimation.setDuration(duration)//设置动画持续时间
        mLoadingRotateAnimation.setFillAfter(isFillAfter)//动画执行完后是否停留在执行完的状态
        mLoadingRotateAnimation.setRepeatCount(repeatCount)//设置重复次数
        mLoadingRotateAnimation.setRepeatMode(Animation.RESTART)
        mLoadingRotateAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                loadingAnimation = false
            }

            override fun onAnimationStart(animation: Animation?) {
                loadingAnimation = true
            }

        })
        return mLoadingRotateAnimation
    }

    /**
     * Always zeroes playNums, the counter text, the left markers and playItemMaps. With
     * clearChoice it also clears every cached odds fragment and redraws the left list. With
     * clearMoney it also empties the stake.
     */
    fun resetPlay(clearChoice: Boolean = true, clearMoney: Boolean = false) {
        playNums = 0
        tvPlayNum.text = "0"
        adapterLeftMenu.selectedPosiotions.clear()
        playItemMaps.clear()
        if (clearChoice) {
            if (k3GameResponce != null && k3GameResponce!!.menu != null) {
                for (index in 0 until k3GameResponce!!.menu.size) {
                    val fragment = supportFragmentManager.findFragmentByTag(index.toString())
                    if (fragment != null) {
                        (fragment as GameOddsFragment).clear()
                    }
                }
            }
            adapterLeftMenu.notifyDataSetChanged()
        }
        if (clearMoney) {
            etMoney.setText("")
        }
    }

    /**
     * Closing also locks the drawer closed. The drawer listener unlocks it when the close
     * animation reaches idle, so the lock lasts only during the close.
     */
    fun toggleRightMenu() {
        if (findViewById<DrawerLayout>(R.id.mDrawerLayout).isDrawerOpen(Gravity.END)) {
            findViewById<DrawerLayout>(R.id.mDrawerLayout).closeDrawer(Gravity.END)
            findViewById<DrawerLayout>(R.id.mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            findViewById<DrawerLayout>(R.id.mDrawerLayout).openDrawer(Gravity.END)
        }
    }

    /**
     * Cleared before other screens open and in onActivityResult, so the next onResume skips
     * refresh; onResume then sets it back to true.
     */
    var needRefresh = true

    /**
     * Requests the full game data on the io scheduler, delivers it on the main thread and drops
     * the result if the activity is destroyed first.
     */
    fun loadDetail() {
        loading = true
        HttpHelper.create(K3GameApi::class.java).getGameData(lotteryId)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent<HttpRootResult<K3GameResponce>>(ActivityEvent.DESTROY))
                .subscribe(GameK3LoadDetailObserver(this, this,true))
    }

    /**
     * Applies a response. It stores it and redraws the title. It draws the header only when both
     * draws are present, with isCache choosing placeholder texts over a live countdown. It always
     * shows menu 0 and selects it in the left list. It schedules one header poll when is_open is 0
     * and then reloads the right game list.
     */
    fun freshResponce(value: K3GameResponce, isCache: Boolean = true) {
        k3GameResponce = value
        refreshTitle()
        if (value.info != null) {
            info = value.info
        }
        if (value.last_lottery != null && value.next_lottery != null) {
            lastLottery = value.last_lottery
            nextLottery = value.next_lottery
            refreshHeader(isCache,value.is_open == OPEN_STATUS_RIGHT)
        }
        if (value.menu != null && value.menu.size > 0) {
            // With isCache false the left list keeps its earlier rows (an empty one is filled),
            // while switchFragment reads the menus of the new response.
            if (isCache || leftMenus.isEmpty()) {
                leftMenus.clear()
                leftMenus.addAll(value.menu)
            }
            switchFragment(0)
            adapterLeftMenu.selected = 0
            adapterLeftMenu.notifyDataSetChanged()
        }
        if (value.is_open == OPEN_STATUS_WRONG) {
            // Removing the callback first keeps repeated responses from stacking several pending
            // polls.
            handler.removeCallbacks(refreshHeaderRunnable)
            handler.postDelayed(refreshHeaderRunnable, REFRESH_DELAY)
        }
        refreshRightMenu()
    }

    /**
     * Copies the response's games into gameList; a missing or empty game list leaves the current
     * entries.
     */
    fun refreshRightMenu() {
        if (k3GameResponce?.game != null && k3GameResponce!!.game.size > 0) {
            gameList.clear()
            gameList.addAll(k3GameResponce!!.game)
            adapterRightMenu.notifyDataSetChanged()
        }
    }

    /**
     * Showing hides the last-result rows and plays info.video in the browser, and does nothing
     * until mWebView exists. Hiding loads an empty URL, hides the browser and brings the result
     * rows back.
     */
    fun toggleWebView(showWeb: Boolean) {
        if (showWeb && mWebView != null) {
            findViewById<TextView>(R.id.tvCloseWeb).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLastIssue).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLastIssues).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLastDescps).visibility = View.GONE
            findViewById<ImageView>(R.id.tvShowLive).visibility = View.GONE

            if (info != null) {
                mWebView!!.loadUrl(info?.video)
                mWebView!!.visibility = View.VISIBLE
                mWebView!!.performClick()
            }
        } else {
            mWebView?.loadUrl("")
            mWebView?.visibility = View.GONE
            findViewById<TextView>(R.id.tvLastIssue).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLastIssues).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLastDescps).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tvShowLive).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCloseWeb).visibility = View.GONE
        }
    }

    /**
     * Clearing all callbacks stops the countdown and both pending reloads. Removing the listener
     * stops balance updates from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        BalanceUtils.listeners.remove(balanceChangeListener)
    }


    //初始化头部菜单选择栏
    lateinit var popMenuTop: PopupWindow
    /**
     * Builds the title drop-down. Each entry closes the popup first. Every entry except "back to
     * hall" clears needRefresh so returning does not reload. Recharge and betting records open the
     * login screen with REQUEST_LOGIN when no user is logged in.
     */
    @SuppressLint("InflateParams")
    private fun initPopMenu() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.pop_k3_menu, null)
        popMenuTop = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //设置允许在外点击消失
        popMenuTop.isOutsideTouchable = true

        // The transparent background goes with isOutsideTouchable so that a tap outside the popup
        // closes it.
        popMenuTop.setBackgroundDrawable(ColorDrawable(getColorByRes(this@GameK3Activity, R.color.transparent)))
        //充值
        rootView.findViewById<View>(R.id.pop_item_recharge).click {
            togglePopMenu()
            needRefresh = false
            if (UserAccountSupport.isLogin()) {
                startActivity(Intent(this@GameK3Activity, RechargeActivity::class.java))
            } else {
                ToastUtils.showToast(resources.getString(R.string.not_login))
                LoginActivity.startActivityForResult(this, REQUEST_LOGIN)
            }
        }
        //开奖结果
        rootView.findViewById<View>(R.id.pop_item_result).click {
            togglePopMenu()
            LotteryHistoryActivity.start(this, lotteryId.toString())
            needRefresh = false
        }
        //投注纪录
        rootView.findViewById<View>(R.id.pop_item_record).click {
            togglePopMenu()
            needRefresh = false
            if (UserAccountSupport.isLogin()) {
                BettingRecordActivity.start(this, lotteryId.toString(), lotteryTitle)
            } else {
                ToastUtils.showToast(resources.getString(R.string.not_login))
                LoginActivity.startActivityForResult(this, REQUEST_LOGIN)
            }
        }
        //回到大厅
        rootView.findViewById<View>(R.id.pop_item_hall).click {
            togglePopMenu()
            finish()
        }
        //玩法规则
        rootView.findViewById<View>(R.id.pop_item_rule).click {
            togglePopMenu()
            needRefresh = false
            GameRulesActivity.start(this, lotteryId.toString())
        }
        //在线客服
        rootView.findViewById<View>(R.id.pop_item_service).click {
            togglePopMenu()
            needRefresh = false
            NewWebKeFuActivity.start(this)
        }
    }

    /**
     * Shows the popup as a drop-down below the title bar rlTitle, or closes it when it is showing.
     */
    private fun togglePopMenu() {
        if (popMenuTop.isShowing) {
            popMenuTop.dismiss()
        } else {
            popMenuTop.showAsDropDown(findViewById<RelativeLayout>(R.id.rlTitle))
        }
    }

    override fun onStart() {
        super.onStart()
        ACONST.log("========onStart====")
    }

    /**
     * Reloads only when needRefresh is still true, that is when no other screen of this activity
     * was just opened. The balance is rescheduled on later resumes of a logged-in user.
     */
    override fun onResume() {
        super.onResume()
        ACONST.log("========onResume==onResume==")

        if (needRefresh){
            refresh()
        }
        needRefresh = true

        if (UserAccountSupport.isLogin() && !firstIn) {
            BalanceUtils.scheduleBalance()
        }
        firstIn = false
    }

    /**
     * The open confirm dialog; toggleLockState reads it to disable the confirm button when betting
     * closes while it is showing.
     */
    var dialog: DialogCancelConfirm? = null
    /**
     * Set in play before the dialog is created, so it is set whenever dialog is not null.
     */
    lateinit var dialogRightBtn: TextView

    /**
     * 弹出积分窗口
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun play() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_k3_play_confirm, null)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        val tvTotalMoney = view.findViewById<TextView>(R.id.tvTotalMoney)
        val dialogLeftBtn = view.findViewById<TextView>(R.id.dialogLeftBtn)
        dialogRightBtn = view.findViewById(R.id.dialogRightBtn)

        dialog = DialogCancelConfirm(this)
        dialog!!.setContentView(view)
        dialog!!.setTitle("下注清单")
        dialog!!.setCancelable(true)
        llContent.removeAllViews()

        // Parsed as a double but shown with toInt, so a stake of 12.5 prints as 12.
        val singPlayMoney = etMoney.text.toString().toDouble()

        for (key in playItemMaps.keys) {
            playItemMaps[key]?.forEach {
                val tv = TextView(this)
                // The text after "*" in the key is the item title; the menu index before it is not
                // shown.
                val title = key.split("*")[1]
                val name = it.name
                val odds = it.odds
                tv.text = "【${title} - ${name}】  @${ACONST.dealNum(odds)} x ${singPlayMoney.toInt()}"
                tv.setPadding(dip(5), dip(3), dip(3), dip(3))
                llContent.addView(tv)
            }
        }

        // 合计 总注数 总金额
        val strTotal = "【合计】 总注数：$playNums  总金额：${(playNums*singPlayMoney).toInt()}"
        val spTotal = SpannableString(strTotal)
        // Each run of digits in the total line is colored blue, so both the pick count and the
        // amount stand out.
        val pattern = Pattern.compile("[0-9]*")
        val matcher = pattern.matcher(strTotal)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spTotal.setSpan(ForegroundColorSpan(getColorByRes(this, R.color.blue)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvTotalMoney.text = spTotal
        tvTotalMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        dialogLeftBtn.click {
            dialog!!.dismiss()
        }

        // The play is saved before it is submitted, because the submit's onFinal calls resetPlay
        // and clears playItemMaps.
        dialogRightBtn.click {
            dialog?.dismiss()
            saveLastPlay()
            playToService()
        }
        // Uses the balance cached in UserAccountSupport, not a fresh server value.
        if (playNums*singPlayMoney > UserAccountSupport.getBalance()) {
            DialogCancelConfirm.Builder(this).setMessage(resources.getString(R.string.not_enough_money)).setDoubleBtnClickListener(object : OnDoubleBtnClickListener {
                override fun onClick(dialog: DialogCancelConfirm, isLeft: Boolean) {
                    dialog.dismiss()
                    if (!isLeft) {
                        needRefresh = false
                        startActivity(Intent(this@GameK3Activity, RechargeActivity::class.java))
                    }
                }
            }).build().show()
        } else {
            dialog?.show()
        }
    }

    /**
     * Stores the current picks under lotteryId for "play again" and enables the button now that a
     * saved play exists.
     */
    private fun saveLastPlay() {
        ACONST.saveLastPlay(lotteryId, playItemMaps)
        judgeCanPlayAgain()
    }

    /**
     * 再来一注
     */
    private fun playAgain() {
        // 清空
        playNums = 0
        // Rebuilds picks from the saved play. Saved {"0*A":[a,b], "2*B":[c]} gives playNums 3 and
        // marks rows 0 and 2, whose index is the number before "*".
        playItemMaps!!.clear()
        adapterLeftMenu.selectedPosiotions.clear()
        // 历史记录
        val temp = ACONST.getLastPlay(lotteryId)
        if (temp != null) {
            for (key in temp.keys) {
                val value = temp[key]
                if (value!=null) {
                    playItemMaps!![key] = value
                    playNums += value.size
                    adapterLeftMenu.selectedPosiotions.add(key.split("*")[0].toInt())
                }
            }
        }
        // 更新数据
        for (position in 0 until leftMenus!!.size) {
            val fragment = supportFragmentManager.findFragmentByTag(position.toString())
            if (fragment != null) {
                (fragment as GameOddsFragment).adapter.notifyDataSetChanged()
            }
        }
        adapterLeftMenu.notifyDataSetChanged()
        tvPlayNum.text = playNums.toString()

    }
    /**
     * 控制再来一注的可点状态
     */
    fun judgeCanPlayAgain() {
        // The button is enabled and uses the active background only when a saved play exists for
        // this lotteryId.
        val choice = ACONST.getLastPlay(lotteryId)
        if (choice == null) {
            btnPlayAgain!!.isEnabled = false
            btnPlayAgain!!.setBackgroundResource(R.drawable.k3_shap_bg_play_invalid)
        } else {
            btnPlayAgain!!.isEnabled = true
            btnPlayAgain!!.setBackgroundResource(R.drawable.k3_shap_bg_play)
        }
    }

    /*******************************************下半部分头部状态*******************************************/
    fun refreshHeader(isCache: Boolean = true, isRightLastResult: Boolean = true) {
        // Removes the tick first so a new countdown never runs beside an old one.
        handler.removeCallbacks(runnable)
        // Placeholder mode shows cache texts, locks betting with the waiting text and marks the
        // last issue as loading, without starting a countdown.
        if (isCache) {
            findViewById<TextView>(R.id.tvNextIssue).text = resources.getString(R.string.cache_next_lottery_status)
            findViewById<TextView>(R.id.tvOpenTime).text = resources.getString(R.string.cache_time_status)
            findViewById<TextView>(R.id.tvLockTime).text = resources.getString(R.string.cache_time_status)
            toggleLockState(true, resources.getString(R.string.cache_waiting_status))
            findViewById<TextView>(R.id.tvLastIssue).text = "${lastLottery.number}期${resources.getString(R.string.next_loading)}"
        } else {
            // When the result is not final, the loading text is appended to the last issue number.
            if (isRightLastResult) {
                findViewById<TextView>(R.id.tvLastIssue).text = "${lastLottery.number}期"
            }else{
                findViewById<TextView>(R.id.tvLastIssue).text = "${lastLottery.number}期${resources.getString(R.string.next_loading)}"
            }
            findViewById<TextView>(R.id.tvNextIssue).text = "${nextLottery.number}期"

            // The countdown starts only with a positive time and a known close time; otherwise the
            // lock and open fields keep their last text.
            if (nextLottery.time > 0 && info != null) {
                countDown = nextLottery.time
                lockGap = info!!.close_time
                handler.post(runnable)
            }
        }

        // Rebuilds the row of result numbers. One LayoutParams object is shared by every number
        // view, so the K3 branch's wider right margin applies to all of them.
        findViewById<LinearLayout>(R.id.llLastIssues).removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = dip(20)
        layoutParams.height = dip(20)
        layoutParams.setMargins(dip(1), 0, dip(3f), 0)

        lastLottery.content.forEachIndexed { index, t ->
            val textView = TextView(this)
            textView.gravity = Gravity.CENTER
            textView.typeface = Typeface.DEFAULT
            textView.text = t
            // lotteryType is compared as a string with the ACONST type constants.
            when (lotteryType.toString()) {
                ACONST.TYPE_PK -> {
                    ACONST.setPkNumBg(textView)
                    textView.setTextColor(resources.getColor(R.color.white))
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
                }
                ACONST.TYPE_28 -> {
                    ACONST.setLuck28NumBg(textView)
                }
                // For TYPE_6HE a "+" sign is inserted before the last number.
                ACONST.TYPE_6HE -> {
                    ACONST.set6HeNumBgRes(textView)

                    if (index == lastLottery.content.size - 1) {
                        val tvSign = TextView(this)
                        tvSign.layoutParams = layoutParams
                        tvSign.gravity = Gravity.CENTER
                        tvSign.text = "+"
                        findViewById<LinearLayout>(R.id.llLastIssues).addView(tvSign)
                    }
                }
                ACONST.TYPE_K3 -> {
                    layoutParams.setMargins(dip(1), 0, dip(5f), 0)
                    // A dice value is drawn as an image instead of text: "4" uses diceImgs[3].
                    if (ACONST.diceNumbers.contains(t)) {
                        textView.text = ""
                        textView.setBackgroundResource(ACONST.diceImgs[t.toInt() - 1])
                    }
                }
                else -> {
                    textView.setBackgroundResource(R.drawable.shape_game_num_ssc)
                }
            }

            textView.layoutParams = layoutParams
            findViewById<LinearLayout>(R.id.llLastIssues).addView(textView)
        }
        // For TYPE_28 the row ends with "=" and the sum of the numbers: 3, 5 and 9 show "= 17".
        if (lotteryType.toString() == ACONST.TYPE_28) {
            val tvSign = TextView(this)
            tvSign.layoutParams = layoutParams
            tvSign.gravity = Gravity.CENTER
            tvSign.text = "="
            tvSign.setBackgroundResource(R.drawable.shape_game_num_ssc)
            findViewById<LinearLayout>(R.id.llLastIssues).addView(tvSign)

            var numTotal = 0
            lastLottery.content.forEachIndexed { _, s ->
                run {
                    val num = s.toInt()
                    numTotal += num
                }
            }
            val tvTotal = TextView(this)
            tvTotal.layoutParams = layoutParams
            tvTotal.gravity = Gravity.CENTER
            tvTotal.text = numTotal.toString()
            ACONST.setLuck28NumBg(tvTotal)
            findViewById<LinearLayout>(R.id.llLastIssues).addView(tvTotal)
        }

        // Rebuilds the description row from content2. K3 texts get a fixed 21 dp width, and the
        // last TYPE_6HE text gets a 27 dp left margin to set it apart.
        findViewById<LinearLayout>(R.id.llLastDescps).removeAllViews()

        lastLottery.content2.forEachIndexed { index, t ->
            val textView = TextView(this)
            val layoutParams1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams1.height = dip(21)
            if (ACONST.TYPE_K3 == lotteryType.toString()) {
                layoutParams1.setMargins(dip(1), 0, dip(5f), 0)
                layoutParams1.width = dip(21)
            } else if (lotteryType.toString() == ACONST.TYPE_6HE) {
                if (index == lastLottery.content2.size - 1) {
                    layoutParams1.setMargins(dip(27), 0, dip(6), 0)
                } else {
                    layoutParams1.setMargins(dip(1), 0, dip(3), 0)
                }
            } else {
                layoutParams1.setMargins(dip(1), 0, dip(3), 0)
            }
            if (redTexts.contains(t)) {
                textView.setTextColor(resources.getColor(R.color.game_text_red2))
            } else {
                textView.setTextColor(resources.getColor(R.color.textPrimary))
            }
            textView.text = t
            textView.gravity = Gravity.CENTER
            textView.minWidth = dip(20)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.layoutParams = layoutParams1
            findViewById<LinearLayout>(R.id.llLastDescps).addView(textView)
        }
    }

    /**
     * 下注到服务器
     */
    fun playToService() {
        // Without a next issue number the bet cannot be addressed to a draw, so nothing is sent.
        if (nextLottery.number == null){
            ToastUtils.showToast("未查询到下期开奖数据！")
            return
        }

        // Uses the separate norRetryRetrofit instance. On success it shows the server message,
        // schedules a balance refresh with the current countDown, takes the returned coin as the
        // balance and redraws the title. On error it shows the message in a dialog unless the
        // activity is destroyed. onFinal clears the picks either way and keeps the stake.
        val api = HttpHelper.norRetryRetrofit.create(K3GameApi::class.java)
        api.playGame(lotteryId, nextLottery.number, formatJsonParams()).compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<K3PlayGameResponce>(this,false){
                    override fun onSuccessNext(value: HttpRootResult<K3PlayGameResponce>) {
                        ToastUtils.showToast(value.msg)
                        BalanceUtils.scheduleBalance(countDown)
                        value.data?.apply { UserAccountSupport.setBalance(coin) }
                        refreshTitle()
                    }

                    override fun onHandlerSuccess(value: K3PlayGameResponce) {
                    }

                    override fun onHandlerError(code: Int, msg: String) {
                        if (!isDestroyed) {
                            DialogCancelConfirm.Builder(this@GameK3Activity).setMessage(msg).build().show()
                        }
                    }

                    override fun onFinal() {
                        resetPlay()
                    }

                })
    }

    /**
     * json格式化
     */
    fun formatJsonParams(): String {
        // Builds the JSON array by joining strings, with one {"name":id,"value":stake} per pick.
        // Ids 7 and 9 at stake 10 give [{"name":7,"value":10},{"name":9,"value":10}].
        // substringBeforeLast drops the trailing comma, and an empty map gives "[]" because "["
        // has no comma.
        var string = "["
        for (key in playItemMaps.keys) {
            playItemMaps[key]?.forEach {
                string = "$string{\"name\":${it.id},\"value\":${etMoney.text}},"
            }
        }
        string = string.substringBeforeLast(",")
        string += "]"
        return string
    }

    /**
     * Called every second. The lock field counts down to countDown - lockGap and locks at zero or
     * below. The open field counts down to the draw and then shows the opening text. While
     * countDown is negative, every value divisible by 5 (-5, -10, ...) posts a full reload, which
     * restarts the countdown with the next draw's time.
     */
    fun refreshLockTime() {
        if (countDown - lockGap > 0) {
            val lockTxt = ACONST.formatSeconds(countDown - lockGap)
            findViewById<TextView>(R.id.tvLockTime).text = lockTxt
            toggleLockState(false)
        } else {
            findViewById<TextView>(R.id.tvLockTime).text = resources.getString(R.string.locked)
            toggleLockState(true)
        }

        if (countDown >= 0) {
            val openTxt = ACONST.formatSeconds(countDown)
            findViewById<TextView>(R.id.tvOpenTime).text = openTxt
        } else {
            findViewById<TextView>(R.id.tvOpenTime).text = resources.getString(R.string.opening)
            if (countDown % 5 == 0) {
                handler.removeCallbacks(refreshAllRunnable)
                handler.post(refreshAllRunnable)
            }
        }
    }

    /**
     * Locking shows the lock text, blocks the stake, reset and play, and closes the keyboard. An
     * open confirm dialog gets its confirm button greyed and disabled; the isEnabled check makes
     * the toast appear only once. Unlocking restores focus and clicks but leaves the dialog button
     * as it was.
     */
    fun toggleLockState(lock: Boolean, lockTxt: String = resources.getString(R.string.locked)) {
        if (lock) {
            tvLockThis!!.visibility = View.VISIBLE
            tvLockThis!!.text = lockTxt
            etMoney!!.isFocusable = false
            btnReset!!.isClickable = false
            btnPlay!!.isClickable = false
            if (dialog != null && dialog!!.isShowing) {
                if (dialogRightBtn.isEnabled) {
                    dialogRightBtn.setBackgroundResource(R.drawable.k3_dialog_btn_right_gray)
                    dialogRightBtn.isEnabled = false
                    ToastUtils.showToast(resources.getString(R.string.locked))
                }
            }
            closeKeyboard(this,etMoney)
        } else {
            tvLockThis!!.visibility = View.GONE
            etMoney!!.isFocusable = true
            btnReset!!.isClickable = true
            btnPlay!!.isClickable = true
            etMoney!!.setFocusableInTouchMode(true)
        }
    }

    internal fun loadNewLottery() {
        // The id is captured when the request starts; if lotteryId differs when the reply arrives,
        // the header is not redrawn and the poll is cancelled.
        val reQuestId = lotteryId
        HttpHelper.create(K3GameApi::class.java).getNewLottery(reQuestId)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent<HttpRootResult<K3NewLotteryResponce>>(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<K3NewLotteryResponce>() {
                    override fun onFinal() {
                    }
                    override fun onHandlerSuccess(value: K3NewLotteryResponce) {
                        if (value.next_lottery != null && value.last_lottery != null) {
                            if (reQuestId == lotteryId) {
                                nextLottery = value.next_lottery!!
                                lastLottery = value.last_lottery!!
                                // A final result triggers an immediate balance refresh and stops
                                // polling. A non-final one redraws the header with the loading
                                // suffix.
                                if (value.is_open == OPEN_STATUS_RIGHT) {
                                    BalanceUtils.scheduleBalance(0)
                                    handler.removeCallbacks(refreshHeaderRunnable)
                                    refreshHeader(false)
                                } else {
                                    refreshHeader(false,false)
                                }
                            } else {
                                handler.removeCallbacks(refreshHeaderRunnable)
                            }
                        }
                    }

                })
    }

    /**
     * needRefresh is cleared so the onResume that follows does not reload. A successful login
     * reloads the draws, loads messages and redraws the title with the new balance.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        needRefresh = false
        ACONST.log("========onActivityResult======")
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_LOGIN == requestCode) {
                loadNewLottery()
                loadMsg()
                refreshTitle()
            }
        }
    }

    /**
     * Loads the user's messages after login and opens the message dialog when at least one has
     * content; messages with empty content are dropped.
     */
    private fun loadMsg() {
        HttpHelper.create(K3Api::class.java).loadMyMessage()
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<ArrayList<MessageRes>>() {
                    override fun showHttpErrorMsg(): Boolean {
                        return false
                    }

                    override fun onHandlerSuccess(value: ArrayList<MessageRes>) {
                        if (value.size > 0) {
                            mDataList.clear()
                            if (value.isNotEmpty()) {
                                value.forEach {
                                    if (!TextUtils.isEmpty(it.content)) {
                                        mDataList.add(it)
                                    }
                                }
                                if (mDataList.size > 0 && !isFinishing && !isDestroyed) {
                                    showDialog()
                                }
                            }
                        }
                    }

                })
    }

    /**
     * Messages shown by showDialog; loadMsg replaces its contents before each showing.
     */
    private val mDataList = ArrayList<MessageRes>()
    /**
     * Created in showDialog; the confirm and close clicks run only after that.
     */
    lateinit var dialogMsg: Dialog

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showDialog() {
        var selposition = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_msg, null)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        val btnConfirm = view.findViewById<TextView>(R.id.btnConfirm)
        val tvPages = view.findViewById<TextView>(R.id.tvPages)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)


        viewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page view itself, so identity comparison is enough.
                return view == `object`
            }

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val textView = TextView(this@GameK3Activity)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.text = mDataList[position].content
                textView.layoutParams = layoutParams
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setPadding(dip(20), dip(10), dip(20), dip(10))
                container.addView(textView)
                return textView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // selposition follows the shown page so the confirm click knows whether a next page
            // exists.
            override fun onPageSelected(position: Int) {
                tvPages.text = "${position + 1}/${mDataList.size}"
                selposition = position
                if (position < mDataList.size - 1) {
                    btnConfirm.text = "下一条"
                } else {
                    btnConfirm.text = "确定"
                }
            }

        })
        btnConfirm.click {
            if (selposition < mDataList.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                dialogMsg.dismiss()
            }
        }

        ivClose.click {
            dialogMsg.dismiss()
        }
        //设置dialog的主题样式
        dialogMsg = Dialog(this, R.style.CustomDialog)
        dialogMsg.setContentView(view)

        // onPageSelected is not called for the first page, so the counter and the single-message
        // button text are set here.
        tvPages.text = "1/${mDataList.size}"
        if (mDataList.size == 1) {
            btnConfirm.text = "确定"
        }
        viewPager.currentItem = 0
        if (!dialogMsg.isShowing)
            dialogMsg.show()
    }

    /**
     * Redraws the title with the new balance whenever BalanceUtils reports a change.
     */
    private val balanceChangeListener = object : BalanceUtils.BalanceChangeListener {
        override fun change(balance: Double) {
            refreshTitle()
        }
    }

    /**
     * Hides the video whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        ACONST.log("==============onPause")
        toggleWebView(false)
    }

    override fun onStop() {
        super.onStop()
    }
    override fun onRestart() {
        super.onRestart()
    }
    @SuppressLint("SetTextI18n")
    fun refreshTitle() {
        if (!isDestroyed){
            if (UserAccountSupport.isLogin()) {
                this@GameK3Activity.findViewById<TextView>(R.id.tvTitle).text = this@GameK3Activity.lotteryTitle +
                        "(${StringUtils.formatMoney(UserAccountSupport.getBalance())}元)"
            } else {
                this@GameK3Activity.findViewById<TextView>(R.id.tvTitle).text = "${this@GameK3Activity.lotteryTitle}(0.00元)"
            }
        }
    }

    /**
     * Back first closes an open right drawer and leaves the screen only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.mDrawerLayout).isDrawerOpen(Gravity.END)) {
            findViewById<DrawerLayout>(R.id.mDrawerLayout).closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }
}
