package com.talviren.ssczlib.module.game.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

import com.talviren.ssczlib.entity.HomeRankResponse
import com.talviren.ssczlib.module.game.fragment.RankFragment

import java.util.ArrayList

/**
 * The pager reports Integer.MAX_VALUE pages and wraps every position with modulo, giving endless
 * swiping. With an empty list it reports no pages.
 */
class HomeRankAdapter(fm: FragmentManager, val list: List<ArrayList<HomeRankResponse.RanksBean>>) :
        FragmentPagerAdapter(fm) {

    /**
     * Holds one fragment per list index, reused for every wrapped position.
     */
    private val fragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = fragments.get(position % list.size)
        if (fragment == null) {
            fragment = RankFragment.newInstance(list[position % list.size])
            fragments.put(position % list.size, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return if (list.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mPosition = position % list.size
        // Passing the wrapped index means pages 0 and list.size resolve to the same fragment.
        return super.instantiateItem(container, mPosition)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // With three pages or fewer a wrapped neighbour may show the same fragment, so it stays.
        if (list.size > 3) super.destroyItem(container, position, `object`)
    }

}
