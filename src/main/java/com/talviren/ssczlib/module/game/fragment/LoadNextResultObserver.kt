/*
 * Loads the next draw. On code 0 the fragment shows it and stores its period as nextPeriod. A
 * non-zero code or a thrown error retries after 5000 ms with a fresh observer.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.commonlib.kotlin.log
import com.talviren.ssczlib.entity.GameNextResultResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.module.game.utils.Sconst

class LoadNextResultObserver(private val fragment: LotteryGameFragment) : BaseObserver<GameNextResultResponse>() {

    override fun onHandlerSuccess(value: GameNextResultResponse) {
    }

    override fun onNext(value: HttpRootResult<GameNextResultResponse>) {
        if (value.code != 0) {
            fragment.handler.postDelayed({
                // fragment.period is read when the retry runs, not when it was scheduled.
                Sconst.loadNextResult(Sconst.RetryGap, fragment.category, fragment.game, fragment.period, LoadNextResultObserver(fragment))
            }, 5000)
        } else {
            log("==============loadNextResult ${value.code} =====================")
            fragment.refreshNextResult(value.data)
            // Set after refreshNextResult runs, so during that call nextPeriod still holds its
            // previous value.
            fragment.nextPeriod = value.data.next.period
        }
    }

    override fun onError(e: Throwable) {
        fragment.handler.postDelayed({
            Sconst.loadNextResult(Sconst.RetryGap, fragment.category, fragment.game, fragment.period, LoadNextResultObserver(fragment))
        }, 5000)
    }

}
