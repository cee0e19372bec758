/*
 * Hosts one lottery game's screen, with a betting fragment and a chat-room fragment switched by a
 * title radio group, plus a drop-down menu that opens related screens. The title shows the game
 * name followed by the balance in parentheses. refreshBalance, refreshNameAndGame and playDone
 * rebuild that title with the same text layout and span, so they must agree on the "(" separator.
 * needRefresh and loadingAnimation are shared flags that decide when onResume reloads the betting
 * fragment and when the refresh button may start another reload.
 */
package com.talviren.ssczlib.module.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.kotlin.log
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity
import com.talviren.ssczlib.module.game.fragment.ChatRoomFragment
import com.talviren.ssczlib.module.game.fragment.LotteryGameFragment
import com.talviren.ssczlib.module.game.listener.DoneListener
import com.talviren.ssczlib.module.game.utils.MsgDialog
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.module.homepage.activity.CustomerServiceActivity
import com.talviren.ssczlib.module.homepage.activity.LotteryHistoryActivity
import com.talviren.ssczlib.module.usercenter.activity.BettingRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.GameRulesActivity
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport

import kotlin.concurrent.thread

/**
 * 游戏页面（投注 / 聊天室）
 */
class GameActivity : BaseActivity() {

    /**
     * Fragment shown now, which switchFragment hides before showing another; null until the first
     * switch.
     */
    private var currentFragment: Fragment? = null
    /** 弹出菜单  */
    private lateinit var popMenuTop: PopupWindow

    /** 刷新 旋转动画 是否正在执行  */
    internal var loadingAnimation = false

    /** 返回本页面时 是否需要刷新列表  */
    var needRefresh = false

    /**
     * game, name and category come from the extras that start() puts under the same keys; name
     * heads the title, game goes to the history, records and rules screens, and category reaches
     * only the betting fragment.
     */
    var game: String = ""
    var name: String = ""
    var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_game)

        game = intent.getStringExtra("game")
        name = intent.getStringExtra("name")
        category = intent.getStringExtra("category")

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = name

        val ivBack = findViewById<ImageView>(R.id.btnBack)//返回
        ivBack.click {
            finish()
        }
        val btnTableInfo = findViewById<ImageView>(R.id.btnMenu)//菜单
        btnTableInfo.click {
            togglePopMenu()
        }
        val ivRefresh = findViewById<ImageView>(R.id.ivRefresh)
        ivRefresh.click {
            // loadingAnimation blocks repeat taps; it is cleared only when the rotate animation
            // started by refreshAnimation ends.
            if (!loadingAnimation) {
                loadingAnimation = true
                // Tag "0" is always the betting fragment, because switchFragment tags fragments by
                // their index.
                val fragment = supportFragmentManager.findFragmentByTag("0") ?: return@click
                (fragment as LotteryGameFragment).refreshFromService(object : DoneListener {
                    override fun done(succeed: Boolean) {
                        refreshBalance()
                        if (succeed)
                            refreshAnimation()
                        else
                            loadingAnimation = false
                    }
                })
            }
        }


        // initPopMenu assigns the lateinit popMenuTop, so togglePopMenu can only run after it has
        // finished.
        initPopMenu()
        val rgTitle = findViewById<RadioGroup>(R.id.rgTitle)
        // The index comes from the first button's checked state rather than from checkedId:
        // checked gives 0 (betting), anything else gives 1 (chat).
        rgTitle.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = rgTitle.getChildAt(0) as RadioButton
            val check = radioButton.isChecked
            if (check) {
                switchFragment(0)
            } else {
                switchFragment(1)
            }
        }
        // Checking the first button fires the listener above, so the betting fragment is the one
        // shown at start.
        val radioButton = rgTitle.getChildAt(0) as RadioButton
        radioButton.isChecked = true
    }

    /**
     * 切换[Fragment]
     */
    private fun switchFragment(index: Int) {
        // Each fragment is created once, tagged with its index, and then hidden or shown, never
        // replaced, so the betting and chat fragments keep their state across tab switches.
        val trans = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(index.toString())
        if (fragment == null) {
            fragment = if (index == 0) LotteryGameFragment.newInstance(name, game, category) else
                ChatRoomFragment()
            trans.add(R.id.content, fragment, index.toString())
        }
        if (currentFragment != null) {
            trans.hide(currentFragment!!)
        }
        trans.show(fragment)
        currentFragment = fragment
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of losing that transaction on restore.
        trans.commitAllowingStateLoss()
    }


    @SuppressLint("InflateParams")
    private fun initPopMenu() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popMenuView = inflater.inflate(R.layout.s_game_pop_menu, null)
        popMenuTop = PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // With a background drawable set and isOutsideTouchable true, a touch outside the
        // focusable popup closes it.
        popMenuTop.setBackgroundDrawable(ColorDrawable(getColorByRes(R.color.transparent)))
        popMenuTop.isOutsideTouchable = true

        val pop_recharge = popMenuView.findViewById<View>(R.id.pop_item_recharge)
        pop_recharge.click {
            togglePopMenu()
            // Every menu item that opens another screen clears needRefresh, so coming back from
            // that screen does not reload the betting list in onResume.
            needRefresh = false
            if (SszUserSupport.isLogin()) {
                startActivity(Intent(this@GameActivity, ChongZhiActivity::class.java))
            } else {
                // Request code 1000 marks a login started from this screen; onActivityResult
                // checks for it.
                LoginActivity.startActivityForResult(this@GameActivity, Sconst.REQUEST_LOGIN)
            }
        }
        val pop_result = popMenuView.findViewById<View>(R.id.pop_item_result)
        pop_result.click {
            togglePopMenu()
            needRefresh = false
            LotteryHistoryActivity.start(this@GameActivity, game)
        }
        val pop_item_record = popMenuView.findViewById<View>(R.id.pop_item_record)
        pop_item_record.click {
            togglePopMenu()
            needRefresh = false
            if (SszUserSupport.isLogin()) {
                BettingRecordActivity.start(this@GameActivity, game, name)
            } else {
                val content = resources.getString(R.string.s_not_login)
                ToastUtils.showToast(content)
                LoginActivity.startActivityForResult(this@GameActivity, Sconst.REQUEST_LOGIN)
            }
        }
        val pop_back = popMenuView.findViewById<View>(R.id.pop_item_hall)
        pop_back.click {
            togglePopMenu()
            finish()
        }
        val pop_rules = popMenuView.findViewById<View>(R.id.pop_item_rule)
        pop_rules.click {
            togglePopMenu()
            needRefresh = false
            GameRulesActivity.start(this@GameActivity, game)
        }
        val pop_service = popMenuView.findViewById<View>(R.id.pop_item_service)
        pop_service.click {
            togglePopMenu()
            needRefresh = false
            CustomerServiceActivity.start(this@GameActivity)
        }
    }

    /**
     * Closes the menu if it is open, otherwise drops it down under the title bar rlTitle.
     */
    private fun togglePopMenu() {
        val isShowing = popMenuTop.isShowing
        if (isShowing) {
            popMenuTop.dismiss()
        } else {
            val rl_fr_header = findViewById<RelativeLayout>(R.id.rlTitle)
            popMenuTop.showAsDropDown(rl_fr_header)
        }
    }

    /**
     * Fetches the balance only for a logged-in user. The request is bound to DESTROY, so no title
     * update arrives after the activity is gone.
     */
    fun refreshBalance(doneListener: DoneListener? = null) {
        if (!SszUserSupport.isLogin()) return
        HttpHelper.create(GameApi::class.java).getBalance()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BalanceResponse>() {
                    override fun onHandlerSuccess(value: BalanceResponse) {
                        // Example: name "A" and a formatted balance "10.00" give "A(10.00元)"; the
                        // span starts at the "(" (index 1) and shrinks the balance part to 85%.
                        SszUserSupport.memoryBalance = value.balanceResult.balance
                        val title = name + "(" + StringUtils.formatMoney(value.balanceResult.balance) + "元)"
                        val ss = SpannableString(title)
                        val start = title.indexOf("(")
                        ss.setSpan(RelativeSizeSpan(0.85f), start, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        val tvTitle = findViewById<TextView>(R.id.tvTitle)
                        tvTitle.text = ss
                        // The optional listener is notified only on success; onError just redraws
                        // the title from the cached memoryBalance.
                        doneListener?.done()
                    }

                    override fun onError(e: Throwable) {
                        val title = name + "(" + SszUserSupport.memoryBalance.toString() + "元)"
                        val ss = SpannableString(title)
                        val start = title.indexOf("(")
                        ss.setSpan(RelativeSizeSpan(0.85f), start, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        val tvTitle = findViewById<TextView>(R.id.tvTitle)
                        tvTitle.text = ss
                    }
                })

    }

    /**
     * Swaps the game without losing the balance already shown. When the title holds "(", the text
     * before the first "(" is replaced by the new name and the span is reapplied, so "A(10元)"
     * becomes "B(10元)". Before any balance has arrived, the title is just the name.
     */
    fun refreshNameAndGame(name: String, game: String) {
        this.name = name
        this.game = game
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val text = tvTitle.text

        if (text.contains("(")) {
            val preGame = text.subSequence(0, text.indexOf("(")).toString()
            val newGame = text.toString().replaceFirst(preGame, name)
            val ss = SpannableString(newGame)
            val start = newGame.indexOf("(")
            ss.setSpan(RelativeSizeSpan(0.85f), start, newGame.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvTitle.text = ss
        } else {
            tvTitle.text = name
        }
    }

    /**
     * Spins the refresh icon once; the end callback releases the loadingAnimation guard set by the
     * refresh click.
     */
    internal fun refreshAnimation() {
        val animation = AnimationUtils.loadAnimation(this@GameActivity, R.anim.s_rotate)
        val ivRefresh = findViewById<ImageView>(R.id.ivRefresh)
        ivRefresh.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                loadingAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    /**
     * Deducts a placed bet from the cached balance without asking the server. For example,
     * memoryBalance 100 and money 20 leave 80 in SszUserSupport and in the title. The next
     * refreshBalance overwrites this with the server value.
     */
    fun playDone(money: Int) {
        val balance = SszUserSupport.memoryBalance - money
        SszUserSupport.memoryBalance = balance
        val title = name + "(" + StringUtils.formatMoney(balance) + "元)"
        val ss = SpannableString(title)
        val start = title.indexOf("(")
        ss.setSpan(RelativeSizeSpan(0.85f), start, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = ss
    }

    override fun onResume() {
        super.onResume()
        // needRefresh starts false, so the first resume skips the reload. Returning later from the
        // background reloads the betting fragment unless a menu item cleared the flag.
        if (needRefresh) {
            val fragment = supportFragmentManager.findFragmentByTag("0")
            if (fragment != null) {
                (fragment as LotteryGameFragment).refreshFromService()
            }
        }
        // Set back to true on every resume, so only the one return after a menu navigation skips
        // the reload.
        needRefresh = true

        refreshBalance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a login requested from the menu, the dialog is shown only if the user is now
        // logged in, whatever the result code.
        if (requestCode == Sconst.REQUEST_LOGIN && SszUserSupport.isLogin()) {
            MsgDialog(this).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sconst.playItemMaps is shared static state, so it is emptied here and not carried into
        // the next game screen.
        Sconst.playItemMaps.clear()
        log("==========game onDestroy ")

    }

    override fun onContentChanged() {
        super.onContentChanged()
        log("==========game onContentChanged ")
    }

    companion object {

        /**
         * Puts the three values under the keys that onCreate reads back with getStringExtra.
         */
        fun start(context: Context, game: String, name: String, category: String) {
            val starter = Intent(context, GameActivity::class.java)
            starter.putExtra("game", game)
            starter.putExtra("name", name)
            starter.putExtra("category", category)
            context.startActivity(starter)
        }
    }
}
