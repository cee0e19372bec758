/*
 * Shows a two-column grid of game entries and opens a tapped entry in QipaiWebActivity, waiting
 * for its result. onViewCreated connects the grid to lotterysQP. It then loads home data from the
 * cache, or from a bundled asset when the cache is empty, and parses it with Gson. refresh and
 * onActivityResult only write to the log.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talviren.commonlib.kotlin.log
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.gamek3.adapter.HomeLotteryAdapter
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamepk.activity.QipaiWebActivity

class HomeTabFragmentOne : MBaseFragment() {

    /**
     * Backing list handed to adapter3 in onViewCreated; its contents are what the grid shows.
     */
    private val lotterysQP = ArrayList<K3HomeResponce.LotteryBean>()
    lateinit var adapter3: HomeLotteryAdapter



    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =  inflater.inflate(R.layout.fragment_home_tab_one, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is switched off so the grid does not scroll on its own inside its
        // scrolling parent.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewGameQP).isNestedScrollingEnabled = false
        context?.apply {

            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameQP).layoutManager= GridLayoutManager(this, 2)
            adapter3= HomeLotteryAdapter(this, lotterysQP)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGameQP).adapter = adapter3
            adapter3.listener = object : HomeLotteryAdapter.ClickListener{
                override fun click(t: K3HomeResponce.LotteryBean, position: Int) {
                    // The clicked item's id goes along as the game id. The request code is what
                    // lets onActivityResult recognise this launch.
                    startActivityForResult(Intent(this@apply, QipaiWebActivity::class.java).putExtra("id", t.id.toString()), CODE_QIPAI)
                }
            }
            // Cached home JSON is tried first. When it is null or empty, home_cache.json is read
            // from assets instead, so a first launch still has a string to parse.
            var mData = CacheUtils.getCache(activity, ACONST.HOME_DATA)
            if (TextUtils.isEmpty(mData)) {
                context?.let {
                    mData = ACONST.getJsonFromAssets("home_cache.json", it)
                }
            }
            if (!TextUtils.isEmpty(mData)) {
                // A malformed string makes Gson throw. The exception is caught and ignored, so the
                // view stays as it was.
                try {
                    val dataBean= Gson().fromJson(mData, K3HomeResponce::class.java)

                } catch (e: Exception) {

                }
            }
        }
    }


    override fun refresh(value: K3HomeResponce) {
        "======HomeTabFragmentOne=refresh==".log()

    }

    fun refresh() {

    }

    companion object {
        /**
         * Request code shared by the click handler, which launches with it, and onActivityResult,
         * which compares against it. Because it is a var, changing it changes both.
         */
        var CODE_QIPAI = 10000
        fun newInstance(): MBaseFragment {
            val fragment = HomeTabFragmentOne()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result carrying CODE_QIPAI is handled, and it is just logged. resultCode and data
        // are not read.
        if (CODE_QIPAI== requestCode ){
            "===2222222 执行登出====onActivityResult == $requestCode".log()


        }
    }
}
