/*
 * The betting screen of one game, tab 0 of GameActivity. A left menu lists the game's bet menus
 * and shows the picked one in a child fragment (GameItemsOneFragment for plain items; for menus
 * with numbers to pick, GameItemsThreeFragment when a group's items share titles, else
 * GameItemsTwoFragment). The right drawer lists the other games. Cached data is drawn first
 * (RefreshAllDataTask), then the server's. Plain picks live in Sconst.playItemMaps, number picks in
 * playItem6HMap with their bet counts in playNubs6h. Each entry sent to the server is one bet of
 * the stake: an item code, or for number picks "item@opt,opt,…" (one entry per combination when
 * the play bets every combination of its minimum size).
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.entity.GameNextResultResponse
import com.talviren.ssczlib.entity.GamePlayToServiceResponse
import com.talviren.ssczlib.entity.GameResultResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.game.activity.GameActivity
import com.talviren.ssczlib.module.game.adapter.LeftMenuAdapter
import com.talviren.ssczlib.module.game.adapter.RightMenuAdapter
import com.talviren.ssczlib.module.game.listener.DoneListener
import com.talviren.ssczlib.module.game.listener.ItemSelectChangeListener
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport
import kotlin.concurrent.thread

class LotteryGameFragment : BaseFragment() {

    /** The screen's state: idx is the position of the bet menu shown. */
    class Data {
        var idx = 0
    }

    var name = ""
    /** A field (no getter), so that getGame() can be declared beside it. */
    @JvmField
    var game = ""
    var category = ""
    /** Period of the draw shown as last result; "" asks the server for its latest draw. */
    var period = ""
    /** Period open for bets, which a bet is placed on. */
    var nextPeriod = ""
    val data = Data()
    val handler = Handler(Looper.getMainLooper())
    /** True while the games drawer is being dragged or settles; game taps wait for it. */
    var menuMoving = false
    var moneyText: EditText? = null
    val playItem6HMap = HashMap<String, ArrayList<GameItemsResponse.OptionBean>>()
    val playNubs6h = HashMap<String, Int>()
    lateinit var leftMenuAdapter: LeftMenuAdapter

    private val menus = ArrayList<GameItemsResponse.Menu>()
    private val categories = ArrayList<GameCategoryResponse.CategoryBean>()
    private lateinit var rightMenuAdapter: RightMenuAdapter
    private var currentItems: Fragment? = null
    private var serverResultShown = false
    private val mApi: GameApi by lazy { HttpHelper.create(GameApi::class.java) }

    fun getGame(): String = game

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_lottery_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            name = it.getString("name", "")
            game = it.getString("game", "")
            category = it.getString("category", "")
        }
        val ctx = requireContext()
        moneyText = view.findViewById(R.id.etMoney)
        moneyText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshPlayNumbs()
            }
        })

        leftMenuAdapter = LeftMenuAdapter(ctx, menus)
        leftMenuAdapter.onSelectedListener = object : LeftMenuAdapter.OnSelectedListener {
            override fun select(position: Int, bean: GameItemsResponse.Menu) {
                data.idx = position
                showMenu(position)
            }
        }
        view.findViewById<RecyclerView>(R.id.leftRecyclerView).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = leftMenuAdapter
        }

        rightMenuAdapter = RightMenuAdapter(ctx, categories)
        rightMenuAdapter.chooseListener = object : RightMenuAdapter.ChooseListener {
            override fun choose(bean: GameCategoryResponse.CategoryBean.GamesBean, category: String) {
                if (!menuMoving) switchGame(bean, category)
            }
        }
        view.findViewById<RecyclerView>(R.id.rightRecyclerView).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = rightMenuAdapter
        }
        val drawer = view.findViewById<DrawerLayout>(R.id.mDrawerLayout)
        drawer.addDrawerListener(DrawerStateListener(requireActivity(), this))
        view.findViewById<View>(R.id.tvSwitchGame).click { drawer.openDrawer(GravityCompat.END) }
        view.findViewById<View>(R.id.tvClear).click { clearPlays() }
        view.findViewById<View>(R.id.tvPlay).click { play() }

        refreshPlayNumbs()
        thread { RefreshAllDataTask(this).invoke() }
        refreshFromService()
    }

    /**
     * Asks the server for the game menu, the bet items, the open period and the last draw. Only the
     * items answer reports to doneListener.
     */
    fun refreshFromService(doneListener: DoneListener? = null) {
        val context = CommonLib.context.applicationContext
        mApi.getGameCategories()
                .doOnNext { if (it.code == 0) CacheUtils.setCache(context, Sconst.GAME_CATEGORIES, Gson().toJson(it.data)) }
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(LoadGameMenusObserver(this))
        val itemsOf = game
        mApi.getGameItems(game)
                .doOnNext { if (it.code == 0) CacheUtils.setCache(context, itemsOf + Sconst.items, Gson().toJson(it.data)) }
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(LoadGameItemsObserver(this, doneListener))
        Sconst.loadNextResult(0, category, game, period, LoadNextResultObserver(this))
        Sconst.loadLastResult(0, category, game, period, LoadLastResultObserver(this, period))
    }

    fun refreshItems(value: GameItemsResponse) {
        if (view == null) return
        menus.clear()
        menus.addAll(value.menus.orEmpty())
        if (data.idx >= menus.size) data.idx = 0
        leftMenuAdapter.selected = data.idx
        leftMenuAdapter.notifyDataSetChanged()
        // New items: the menus' fragments are built again (the picks stay in the maps).
        val trans = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { trans.remove(it) }
        trans.commitNowAllowingStateLoss()
        currentItems = null
        if (menus.isNotEmpty()) showMenu(data.idx)
    }

    /**
     * fromCache: a cached draw, shown only while no server answer has been.
     */
    fun refreshLastResult(value: GameResultResponse, fromCache: Boolean) {
        val view = view ?: return
        if (fromCache && serverResultShown) return
        if (!fromCache) serverResultShown = true
        view.findViewById<TextView>(R.id.tvLastPeriod).text = if (period.isEmpty()) "上期开奖" else "第${period}期开奖"
        view.findViewById<TextView>(R.id.tvLastResult).text = value.list.orEmpty().joinToString(" ")
    }

    /**
     * When the open period has moved on, the one bets were taken for is drawn next: its result is
     * asked for (LoadLastResultObserver retries until it is drawn).
     */
    fun refreshNextResult(value: GameNextResultResponse) {
        val next = value.next?.period ?: return
        if (nextPeriod.isNotEmpty() && nextPeriod != next) {
            period = nextPeriod
            Sconst.loadLastResult(0, category, game, period, LoadLastResultObserver(this, period))
        }
        view?.findViewById<TextView>(R.id.tvNextPeriod)?.text = "第${next}期 投注中"
    }

    fun refreshRightMenu(value: GameCategoryResponse) {
        categories.clear()
        categories.addAll(value.categories.orEmpty())
        rightMenuAdapter.notifyDataSetChanged()
    }

    /** Shows the number of bets picked and what they cost at the stake typed in. */
    fun refreshPlayNumbs() {
        val count = playCount()
        val money = moneyText?.text.toString().toIntOrNull() ?: 0
        view?.findViewById<TextView>(R.id.tvPlayNumbs)?.text = "已选${count}注 共${count * money}元"
    }

    private fun playCount() = Sconst.playItemMaps.values.sumBy { it.size } + playNubs6h.values.sum()

    private fun showMenu(position: Int) {
        val menu = menus.getOrNull(position) ?: return
        val trans = childFragmentManager.beginTransaction()
        currentItems?.let { trans.hide(it) }
        val tag = "menu$position"
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createItemsFragment(menu, position)
            trans.add(R.id.itemContainer, fragment, tag)
        }
        trans.show(fragment)
        currentItems = fragment
        trans.commitNowAllowingStateLoss()
    }

    private fun createItemsFragment(menu: GameItemsResponse.Menu, position: Int): Fragment {
        if (menu.options.isNullOrEmpty()) {
            return GameItemsOneFragment.newInstance(menu, category, position).also {
                it.itemChoiceChangeListener = ItemsListener(position)
            }
        }
        val items = menu.groups[0].items
        return if (items.map { it.title }.distinct().size < items.size) {
            GameItemsThreeFragment.newInstance(menu, playItem6HMap).also {
                it.item6hSelectListener = ThreeFragmentSelectListener(this, menu, position, it)
            }
        } else {
            GameItemsTwoFragment.newInstance(menu, playItem6HMap).also {
                it.item6hSelectListener = TwoFragmentSelectListener(this, menu, position, it)
            }
        }
    }

    /** Keeps the plain picks of the menu at position; the menu is marked while it has any. */
    private inner class ItemsListener(private val position: Int) : ItemSelectChangeListener {
        override fun selectChange(itemTitle: String, item: GameItemsResponse.ItemsBean, selected: Boolean) {
            val list = Sconst.playItemMaps.getOrPut(itemTitle) { ArrayList() }
            if (selected) list.add(item) else list.removeAll { it.item == item.item && it.title == item.title }
            if (list.isEmpty()) Sconst.playItemMaps.remove(itemTitle)
            if (Sconst.playItemMaps.keys.any { it.startsWith("$position@") })
                leftMenuAdapter.selectedPosiotions.add(position)
            else
                leftMenuAdapter.selectedPosiotions.remove(position)
            leftMenuAdapter.notifyItemChanged(position)
            refreshPlayNumbs()
        }
    }

    private fun switchGame(bean: GameCategoryResponse.CategoryBean.GamesBean, category: String) {
        view?.findViewById<DrawerLayout>(R.id.mDrawerLayout)?.closeDrawer(GravityCompat.END)
        if (bean.game == game) return
        clearPlays()
        game = bean.game
        name = bean.name
        this.category = category
        period = ""
        nextPeriod = ""
        serverResultShown = false
        data.idx = 0
        (activity as GameActivity).refreshNameAndGame(bean.name, bean.game)
        thread { RefreshAllDataTask(this).invoke() }
        refreshFromService()
    }

    private fun clearPlays() {
        Sconst.playItemMaps.clear()
        playItem6HMap.clear()
        playNubs6h.clear()
        leftMenuAdapter.clear()
        when (val f = currentItems) {
            is GameItemsOneFragment -> if (f.view != null) f.clear()
            is GameItemsTwoFragment -> if (f.view != null) f.refresh()
            is GameItemsThreeFragment -> if (f.view != null) f.refresh()
        }
        refreshPlayNumbs()
    }

    /**
     * Places the picked bets: a login, a complete number pick, a pick, a stake and enough balance
     * are needed first; too little balance offers the recharge screen.
     */
    private fun play() {
        val activity = activity ?: return
        if (!SszUserSupport.isLogin()) {
            ToastUtils.showToast(getString(R.string.s_not_login))
            LoginActivity.startActivityForResult(activity, Sconst.REQUEST_LOGIN)
            return
        }
        when (val f = currentItems) {
            is GameItemsTwoFragment -> if (!f.checkNumbersLegal()) return
            is GameItemsThreeFragment -> if (!f.checkNumbersLegal()) return
        }
        val count = playCount()
        if (count == 0) {
            ToastUtils.showToast(getString(R.string.s_game_pls_choose_item))
            return
        }
        val money = moneyText?.text.toString().toIntOrNull() ?: 0
        if (money <= 0) {
            ToastUtils.showToast(getString(R.string.s_game_input_coin))
            return
        }
        val total = count * money
        if (total > SszUserSupport.memoryBalance) {
            DialogCancelConfirm.Builder(activity)
                    .setMessage(getString(R.string.s_game_balance_short))
                    .setBtnText("取消", "充值")
                    .setDoubleBtnClickListener(PlayCancelListener(activity, this))
                    .build().show()
            return
        }
        mApi.playGameToService(game, nextPeriod, playItems(), money.toString())
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<GamePlayToServiceResponse>(activity) {
                    override fun onHandlerSuccess(value: GamePlayToServiceResponse) {
                        ToastUtils.showToast(getString(R.string.s_game_bet_done))
                        Sconst.saveLastPlay(game, Sconst.playItemMaps)
                        Sconst.saveLastPlay6H(game, playItem6HMap)
                        (activity as GameActivity).playDone(total)
                        clearPlays()
                    }
                })
    }

    private fun playItems(): ArrayList<String> {
        val items = ArrayList<String>()
        Sconst.playItemMaps.values.forEach { list -> list.forEach { items.add(it.item) } }
        playItem6HMap.forEach { (key, options) ->
            val bets = playNubs6h[key] ?: 0
            if (bets > 0) {
                // key: title@group@item@title@odds@odds2@special@position@min,max@…
                val split = key.split("@")
                val codes = options.map { it.option }
                val size = split.getOrNull(8)?.split(",")?.get(0)?.toIntOrNull()
                val picks = if (bets > 1 && size != null) combinations(codes, size) else listOf(codes)
                picks.forEach { items.add(split[2] + "@" + it.joinToString(",")) }
            }
        }
        return items
    }

    private fun combinations(codes: List<String>, size: Int): List<List<String>> {
        if (size == 0) return listOf(emptyList())
        if (codes.size < size) return emptyList()
        val first = codes[0]
        val rest = codes.subList(1, codes.size)
        return combinations(rest, size - 1).map { listOf(first) + it } + combinations(rest, size)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun newInstance(name: String, game: String, category: String): LotteryGameFragment {
            val fragment = LotteryGameFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putString("game", game)
            args.putString("category", category)
            fragment.arguments = args
            return fragment
        }
    }
}
