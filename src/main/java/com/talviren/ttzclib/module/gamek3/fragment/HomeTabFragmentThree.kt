/*
 * Shows the my_game list of the lobby data in a two-column grid and reports the grid's height to
 * the heightChangeListener from MBaseFragment. onViewCreated builds the adapter over the games
 * list. refresh() refills that same list and does nothing while my_game or the view is null.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean
import com.talviren.ttzclib.module.gamek3.adapter.HomeLotteryGameAdapter

/**
 * The chess games of the lobby, ending with the credit-transfer entry.
 */
class HomeTabFragmentThree : MBaseFragment() {
    private val games = ArrayList<LotteryGameBean>()
    lateinit var adapter: HomeLotteryGameAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_home_tab_one, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewGameQP)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = HomeLotteryGameAdapter(requireContext(), games)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun refresh(value: K3HomeResponce) {
        if (value.my_game == null || view == null) return
        games.clear()
        games.addAll(value.my_game)
        // the last row is the credit-transfer entry
        games.add(LotteryGameBean())
        adapter.notifyDataSetChanged()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewGameQP)
        // Posted so the height is read after the grid has laid out its new rows. Read at once, it
        // would still be the old height.
        recyclerView.post { heightChangeListener?.changeHeight(recyclerView.height) }
    }
}
