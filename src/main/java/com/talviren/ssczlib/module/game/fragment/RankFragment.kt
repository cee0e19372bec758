/*
 * Shows up to three ranking entries, each as a user id, a win amount and a lottery name.
 * newInstance stores the list in the fragment arguments, and onViewCreated reads it back and
 * writes entry N into the text views of row N. A row with no matching entry keeps whatever its
 * layout defines.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.commonlib.base.BaseFragment
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.HomeRankResponse
import java.util.ArrayList

class RankFragment : BaseFragment() {
    companion object {
        /**
         * The list is stored under the key "list", the same key onViewCreated reads back, so both
         * places must change together.
         */
        fun newInstance(list: ArrayList<HomeRankResponse.RanksBean>): BaseFragment {
            val fragment = RankFragment()
            val bundle = Bundle()
            bundle.putSerializable("list", list)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_rank, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The cast assumes the arguments came from newInstance; when there are no arguments at
            // all, the whole fill step is skipped.
            val list = it.getSerializable("list") as ArrayList<HomeRankResponse.RanksBean>
            if (list.isNotEmpty()) {
                val ranksBean = list[0]
                requireView().findViewById<TextView>(R.id.tv_1_1).text = ranksBean.userid
                requireView().findViewById<TextView>(R.id.tv_1_2).text = "中奖 " + ranksBean.money + "元"
                requireView().findViewById<TextView>(R.id.tv_1_3).text = ranksBean.lottery_name
            }
            // Each row is guarded by the list size, so a list of two entries fills rows 1 and 2
            // and leaves row 3 untouched.
            if (list.size > 1) {
                val ranksBean = list[1]
                requireView().findViewById<TextView>(R.id.tv_2_1).text = ranksBean.userid
                requireView().findViewById<TextView>(R.id.tv_2_2).text = "中奖 " + ranksBean.money + "元"
                requireView().findViewById<TextView>(R.id.tv_2_3).text = ranksBean.lottery_name
            }
            if (list.size > 2) {
                val ranksBean = list[2]
                requireView().findViewById<TextView>(R.id.tv_3_1).text = ranksBean.userid
                requireView().findViewById<TextView>(R.id.tv_3_2).text = "中奖 " + ranksBean.money + "元"
                requireView().findViewById<TextView>(R.id.tv_3_3).text = ranksBean.lottery_name
            }
        }
    }

}
