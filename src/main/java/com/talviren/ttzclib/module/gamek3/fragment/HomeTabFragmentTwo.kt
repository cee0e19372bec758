/*
 * Builds two game grids from a K3HomeResponce and sends taps to the login, extension or game
 * screens. onViewCreated attaches a two-column adapter to each RecyclerView. refresh later fills
 * their lists: it puts a publicity entry first in the general grid and splits the lotteries by
 * type. After the update, the grid heights plus two header layouts are reported to
 * heightChangeListener. refresh needs onViewCreated to have run first, since both adapters are
 * lateinit and the view is required.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.extension.ExtensionActivity
import com.talviren.ttzclib.module.gamek3.activity.GameK3Activity
import com.talviren.ttzclib.module.gamek3.adapter.HomeLotteryAdapter
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity

class HomeTabFragmentTwo : MBaseFragment() {
    lateinit var adapter1: HomeLotteryAdapter
    lateinit var adapter2: HomeLotteryAdapter
    /**
     * Rows of recyclerViewGame1: after refresh, the publicity entry sits at index 0, followed by
     * every lottery whose type is not K3.
     */
    private val lotteryGames = ArrayList<K3HomeResponce.LotteryBean>()
    /**
     * Rows of recyclerViewGameK3, which holds only lotteries whose type matches ACONST.TYPE_K3.
     */
    private val lotterysK3 = ArrayList<K3HomeResponce.LotteryBean>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =  inflater.inflate(R.layout.fragment_home_tab_two, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {

        }
        context?.run {

            requireView().findViewById<RecyclerView>(R.id.recyclerViewGame1).layoutManager= GridLayoutManager(this, 2)
            adapter1= HomeLotteryAdapter(this, lotteryGames, true)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGame1).adapter = adapter1

            adapter1.listener = object : HomeLotteryAdapter.ClickListener {
                override fun click(value: K3HomeResponce.LotteryBean, position: Int) {
                    context?.run {

                        // Index 0 holds the entry built from publicity by refresh. Tapping it
                        // opens the extension screen for a logged-in user, or the login screen
                        // otherwise, never a game.
                        if (position == 0) {
                            if (UserAccountSupport.isLogin()) {
                                this.startActivity(Intent(this, ExtensionActivity::class.java))
                            } else {
                                LoginActivity.start(this)
                            }
                            return
                        }
                        // Any other row opens the game screen with that lottery's id, type and
                        // title.
                        GameK3Activity.start(this, value.id, value.type, value.title)
                    }
                }

            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewGame1).isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameK3).layoutManager= GridLayoutManager(this, 2)
            adapter2= HomeLotteryAdapter(this, lotterysK3)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameK3).adapter = adapter2
            adapter2.listener = object : HomeLotteryAdapter.ClickListener {
                override fun click(value: K3HomeResponce.LotteryBean, position: Int) {
                    context?.run {
                        GameK3Activity.start(this, value.id, value.type, value.title)
                    }
                }

            }
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameK3).isNestedScrollingEnabled = false
        }



    }

    override fun refresh(value: K3HomeResponce) {


        // An empty lottery list skips the whole update, so both grids keep their previous rows.
        if (value.lottery.size > 0) {
            lotteryGames.clear()
            lotteryGames.add(addFirstLottery(value.publicity))

            lotterysK3.clear()
            // The type is compared as a string against ACONST.TYPE_K3. Example: types K3, other,
            // K3 give lotterysK3 = [first, third] and lotteryGames = [publicity, second].
            value.lottery.forEach {
                if (it.type.toString() == ACONST.TYPE_K3) {
                    lotterysK3.add(it)
                } else {
                    lotteryGames.add(it)
                }
            }

            adapter1.notifyDataSetChanged()
            adapter2.notifyDataSetChanged()

            // The read is posted so the heights are taken after the updated rows have been laid
            // out, not the old sizes. The heights of ll01, ll02 and both grids are summed and
            // passed to changeHeight, but only if a listener is set.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameK3).post{
                heightChangeListener?.run {
                    var lHeight=requireView().findViewById<LinearLayout>(R.id.ll01).height
                    lHeight+=requireView().findViewById<LinearLayout>(R.id.ll02).height
                    lHeight+=requireView().findViewById<RecyclerView>(R.id.recyclerViewGameK3).height
                    lHeight+=requireView().findViewById<RecyclerView>(R.id.recyclerViewGame1).height
                    changeHeight(lHeight)
                }
            }
        }
    }

    //把公告变成游戏，放进游戏列表里
    private fun addFirstLottery(value: K3HomeResponce.PublicityBean): K3HomeResponce.LotteryBean {
        // Only thumb, info and title are copied from the publicity. Every other field keeps what a
        // fresh LotteryBean holds.
        val newLotteryBean = K3HomeResponce.LotteryBean()
        newLotteryBean.thumb = value.thumb
        newLotteryBean.info = value.info
        newLotteryBean.title = value.title
        return newLotteryBean
    }

    companion object {

        fun newInstance(): MBaseFragment {
            val fragment = HomeTabFragmentTwo()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
