/*
 * Serves three home tab fragments to a ViewPager and tracks each created fragment and its last
 * reported height by page position. Each fragment made in getItem gets a listener that records
 * height changes in heightMaps and forwards them, tagged with the page position, to
 * heightChangeListener. refresh pushes new home data to every fragment created so far.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.ArrayMap

import com.talviren.commonlib.kotlin.log
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.gamek3.fragment.HomeTabFragmentOne
import com.talviren.ttzclib.module.gamek3.fragment.HomeTabFragmentThree
import com.talviren.ttzclib.module.gamek3.fragment.HomeTabFragmentTwo
import com.talviren.ttzclib.module.gamek3.fragment.MBaseFragment
import com.talviren.ttzclib.module.gamek3.interfaces.HeightChangeListener

import java.util.function.BiConsumer

class HomeTabFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Fragment {
        "================getItem == ${position}".log()
        // Positions 0 and 1 have their own fragment types; any other position yields the third
        // type.
        val frament: MBaseFragment = when (position) {
            0 -> HomeTabFragmentOne()
            1 -> HomeTabFragmentTwo()
            else -> HomeTabFragmentThree()
        }
        frament.heightChangeListener = object :HeightChangeListener{
            override fun changeHeight(height: Int) {
                heightChangeListener?.changeHeight(height,position)
                heightMaps[position] = height
            }
        }
        fragments[position] = frament
        return frament
    }

    val heightMaps = ArrayMap<Int,Int>()
    private val fragments = ArrayMap<Int,MBaseFragment>()
    fun refresh(value: K3HomeResponce) {
        // Fragments that getItem has not created yet are absent from the map and receive nothing
        // here.
        fragments.forEach(BiConsumer { _, u ->
            u.refresh(value)
        })
    }

    var heightChangeListener:HeightChangeListener?= null

}
