/*
 * Handles the last draw result by overriding onNext, so onHandlerSuccess is never reached here. A
 * non-zero code shows the issue status text and schedules a retry with a new observer for the same
 * period. Code 0 hides that text and refreshes the fragment. It then builds a result string and
 * its image on a background thread, and refreshes the balance for logged-in users.
 */
package com.talviren.ssczlib.module.game.fragment

import android.view.View
import android.widget.TextView
import com.talviren.ssczlib.R
import com.talviren.ssczlib.entity.GameResultResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.module.game.activity.GameActivity
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.utils.SszUserSupport
import kotlin.concurrent.thread

/**
 * 上期开奖结果监听
 */
class LoadLastResultObserver(private val fragment: LotteryGameFragment, private val period: String) : BaseObserver<GameResultResponse>() {

    override fun onHandlerSuccess(value: GameResultResponse) {
    }

    override fun onNext(value: HttpRootResult<GameResultResponse>) {
        if (value.code != 0) {
            // Category "hk" waits 30000 ms before retrying; any other category waits 5000 ms.
            val gap = if ("hk" == fragment.category) 30000L else 5000L
            fragment.handler.postDelayed({ Sconst.loadLastResult(Sconst.RetryGap, fragment.category, fragment.game, period, LoadLastResultObserver(fragment, period)) }, gap)
            // requireView throws if the fragment has no view at this point.
            fragment.requireView().findViewById<TextView>(R.id.tvIssueStatus).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvIssueStatus).visibility = View.GONE
            fragment.refreshLastResult(value.data, false)
            thread {
                val lastResult = with(value.data) {
                    if (LotteryGame.mapGameToGameType[game] != LotteryGame.LHC) {
                        // For other games, [3, 5, 8] becomes "+3+5+8", and dropping the first
                        // character gives "3+5+8".
                        list.joinToString("") { "+$it" }.run {
                            substring(1, length)
                        }
                    } else {
                        // A first number of 79 or 49 gives "N". Otherwise the count of numbers
                        // above 24 is used: [30, 12, 40] gives "+2", and the result is "0" when
                        // all of them are above 24.
                        if ("79" == list[0] || "49" == list[0]) {
                            "N"
                        } else {
                            this.list.run {
                                count {
                                    it.toInt() > 24
                                }
                            }.run {
                                if (this == this@with.list.size) "0"
                                else "+$this"
                            }
                        }
                    }
                }
                ImgFileUtil.imgMd5(String.format(X.DRAWRESULT_IMG_FORMAT, fragment.getGame(), lastResult))
                        ?.apply {
                            ImageTextUtil.loadResultTextImg(this,
                                    LotteryGame.getName(fragment.context ?: return@thread, value.data.game),
                                    (fragment.data.idx + 1).toString(),
                                    "",
                                    "",
                                    lastResult,
                                    "结果:",
                                    "",
                                    "",
                                    ""
                            )
                        }
            }
            //刷新资金
            if (SszUserSupport.isLogin()) (fragment.activity as GameActivity).refreshBalance()
        }
    }
}
