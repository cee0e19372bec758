/*
 * Shows a member list split into two tabs, first-level and second-level members, inside a pager
 * fragment that builds its content only when first shown to the user. onFirstUserVisible fills the
 * header from cached account data and wires the tab and withdraw clicks, then initData gives each
 * list its own adapter and connects each refresh view's refresh and load-more callbacks to
 * loadLeftData or loadRightData. Those methods request pages of 20 from the API for level type 1
 * or 2, switch to the main thread, and stop when the fragment is destroyed. Each success replaces
 * or extends the list's backing data and shows the balance, and onFinal closes the loading state.
 * changeStatus picks which list is visible and recolors the tab labels and underlines, and the
 * right list's first load waits until its tab is first chosen.
 */
package com.talviren.ttzclib.module.extension.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.ViewPagerLazyFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.hide
import com.talviren.commonlib.kotlin.show
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.recycleview.LinearItemDecoration
import com.talviren.commonlib.weight.refreshview.CustomRefreshView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.ExtensionCenterApi
import com.talviren.ttzclib.entity.extension.MemberResp
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.extension.adapters.MembersListAdapter
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.utils.glide.GlideUtils

class MembershipListFragment : ViewPagerLazyFragment() {

    /**
     * Both adapters are assigned only in initData; the load callbacks that use them are registered
     * in that same method, after the assignment.
     */
    private lateinit var mLeftListAdapter: MembersListAdapter
    private lateinit var mRightListAdapter: MembersListAdapter
    /**
     * Set once, the first time the right tab is selected, and never reset, so later selections
     * keep the already loaded right list.
     */
    private var mRightListInitEd = false
    /**
     * Backing lists are passed to the adapters by reference; the load methods change them in place
     * and then call notifyDataSetChanged.
     */
    private val mDataListLeft = ArrayList<MemberResp.Member>()
    private val mDataListRight = ArrayList<MemberResp.Member>()
    private val mApi = HttpHelper.create(ExtensionCenterApi::class.java)
    /**
     * Next 1-based page to request. It is reset to 1 on refresh and advanced only in the success
     * handler, so a failed load-more asks for the same page again; after two successful pages it
     * is 3.
     */
    private var mLeftPage = 1
    private var mRightPage = 1

    /**
     * Lazy colors are resolved through context!! on first read, which happens in changeStatus, so
     * they must first be read while the fragment is attached.
     */
    private val noSelectedColor: Int by lazy { ContextCompat.getColor(context!!, R.color.textPrimary) }
    private val selectedColor: Int by lazy { ContextCompat.getColor(context!!, R.color.t_colorPrimary) }
    /**
     * An unselected underline is painted white rather than hidden, so the tab row keeps its
     * layout.
     */
    private val noSelectedColorLine: Int by lazy { ContextCompat.getColor(context!!, R.color.white) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_members_list, container, false)
    }

    override fun onFirstUserVisible() {
        // The header comes from locally stored account values, not from a network response; only
        // the balance is later refreshed from the API.
        GlideUtils.setCircleImageThumb(context!!, UserAccountSupport.getUserThumb(), requireView().findViewById(R.id.ivThumb))
        requireView().findViewById<TextView>(R.id.tvUserName).text = UserAccountSupport.getUserName()
        requireView().findViewById<TextView>(R.id.tvMem1).text = UserAccountSupport.getAllLevelOne()
        requireView().findViewById<TextView>(R.id.tvMem2).text = UserAccountSupport.getAllLevelTwo()
        // Both tabs go through changeStatus with their own id, which decides which list to show.
        requireView().findViewById<RelativeLayout>(R.id.tabListLeft).click { changeStatus(R.id.tabListLeft) }
        requireView().findViewById<RelativeLayout>(R.id.tabListRight).click { changeStatus(R.id.tabListRight) }
        requireView().findViewById<TextView>(R.id.drawMoney).click { DrawMoneyActivity.start(context) }
        // initData runs after the click handlers are set; a tab tap can only arrive after this
        // synchronous method has finished, so the adapters exist by then.
        initData()
    }

    private fun initData() {
        // The third argument matches the level type, 1 or 2, that the matching load method sends
        // to loadExtensionMember.
        mLeftListAdapter = MembersListAdapter(context!!, mDataListLeft, 1)
        mRightListAdapter = MembersListAdapter(context!!, mDataListRight, 2)
        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).setAdapter(mLeftListAdapter)
        requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).setAdapter(mRightListAdapter)
        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).setEmptyView("暂无一级会员")
        requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).setEmptyView("暂无二级会员")
        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).recyclerView.run {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            this.isVerticalScrollBarEnabled = false
            this.addItemDecoration(LinearItemDecoration(this.context))
        }
        requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).recyclerView.run {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            this.isVerticalScrollBarEnabled = false
            this.addItemDecoration(LinearItemDecoration(this.context))
        }
        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadLeftData(true)
            }

            override fun onLoadMore() {
                loadLeftData(false)
            }
        })

        requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                loadRightData(true)
            }

            override fun onLoadMore() {
                loadRightData(false)
            }
        })

        // Nothing in this class calls loadLeftData directly; setting refreshing on the left view
        // is what is meant to fire its onRefresh and load the first page.
        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).refreshing = true
    }

    private fun loadLeftData(isRefresh: Boolean) {
        if (isRefresh)
            mLeftPage = 1
        // Arguments are level type 1, the current page and a page size of 20; the 20 must match
        // the end-of-list check below.
        mApi.loadExtensionMember(1, mLeftPage, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<MemberResp>() {
                    @SuppressLint("SetTextI18n")
                    override fun onHandlerSuccess(value: MemberResp) {
                        // Only the left list's response writes the balance back into the account
                        // store; the right list only displays it.
                        UserAccountSupport.setBalance(value.user.coin)
                        requireView().findViewById<TextView>(R.id.tvBalance).text = "￥${StringUtils.formatMoney(value.user.coin)}"
                        // Pagination: the page counter advances before the data is copied, so the
                        // next load-more requests the following page.
                        mLeftPage++
                        if (isRefresh)
                            mDataListLeft.clear()
                        mDataListLeft.addAll(value.list)
                        // A page shorter than 20 marks the end. With 45 members, pages of 20, 20
                        // and 5 arrive and the third calls onNoMore; with exactly 40, a third
                        // request returns an empty page before onNoMore is called.
                        if (value.list.size < 20)
                            requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).onNoMore()
                        mLeftListAdapter.notifyDataSetChanged()
                    }

                    // Closing the loading state sits in onFinal rather than in onHandlerSuccess,
                    // so it does not depend on a successful result.
                    override fun onFinal() {
                        requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).complete()
                    }
                })
    }

    /**
     * Same flow as loadLeftData, but for level type 2, with its own page counter, backing list and
     * refresh view.
     */
    private fun loadRightData(isRefresh: Boolean) {
        if (isRefresh)
            mRightPage = 1
        mApi.loadExtensionMember(2, mRightPage, 20)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<MemberResp>() {
                    @SuppressLint("SetTextI18n")
                    override fun onHandlerSuccess(value: MemberResp) {
                        // The balance text is updated from this response but, unlike the left
                        // list, not saved to the account store.
                        requireView().findViewById<TextView>(R.id.tvBalance).text = "￥${StringUtils.formatMoney(value.user.coin)}"
                        mRightPage++
                        if (isRefresh)
                            mDataListRight.clear()
                        mDataListRight.addAll(value.list)
                        if (value.list.size < 20)
                            // Same rule as the left list: fewer than 20 items means there are no
                            // further pages.
                            requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).onNoMore()
                        mRightListAdapter.notifyDataSetChanged()
                    }

                    override fun onFinal() {
                        requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).complete()
                    }
                })
    }

    /**
     * Ids other than the two tab ids change nothing.
     */
    private fun changeStatus(id: Int) {
        if (id == R.id.tabListLeft) {
            requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).show()
            requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).hide(true)
            requireView().findViewById<TextView>(R.id.tvMem1Top).setTextColor(selectedColor)
            requireView().findViewById<TextView>(R.id.tvMem1).setTextColor(selectedColor)
            requireView().findViewById<View>(R.id.mem1Line).setBackgroundColor(selectedColor)
            requireView().findViewById<TextView>(R.id.tvMem2Top).setTextColor(noSelectedColor)
            requireView().findViewById<TextView>(R.id.tvMem2).setTextColor(noSelectedColor)
            requireView().findViewById<View>(R.id.mem2Line).setBackgroundColor(noSelectedColorLine)
        } else if (id == R.id.tabListRight) {
            requireView().findViewById<CustomRefreshView>(R.id.crvContentLeft).hide(true)
            requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).show()
            requireView().findViewById<TextView>(R.id.tvMem1Top).setTextColor(noSelectedColor)
            requireView().findViewById<TextView>(R.id.tvMem1).setTextColor(noSelectedColor)
            requireView().findViewById<View>(R.id.mem1Line).setBackgroundColor(noSelectedColorLine)
            requireView().findViewById<TextView>(R.id.tvMem2Top).setTextColor(selectedColor)
            requireView().findViewById<TextView>(R.id.tvMem2).setTextColor(selectedColor)
            requireView().findViewById<View>(R.id.mem2Line).setBackgroundColor(selectedColor)
            // The second-level list is loaded lazily on first selection
            if (!mRightListInitEd) {
                // Setting refreshing starts the right list's first load, and the flag set right
                // after stops later tab switches from reloading it.
                requireView().findViewById<CustomRefreshView>(R.id.crvContentRight).refreshing = true
                mRightListInitEd = true
            }
        }
    }

}
