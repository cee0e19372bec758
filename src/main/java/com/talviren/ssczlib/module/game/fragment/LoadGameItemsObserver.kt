/*
 * Handles the game items response. The fragment refreshes its items at once, and then a background
 * thread pre-generates a text image for each item and odd. doneListener gets true without waiting
 * for that thread. Server errors and thrown errors both report false to doneListener.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.commonlib.kotlin.log
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.module.game.listener.DoneListener
import kotlin.concurrent.thread

class LoadGameItemsObserver(private val fragment: LotteryGameFragment, private val doneListener: DoneListener?) : BaseObserver<GameItemsResponse>() {
    override fun onHandlerSuccess(value: GameItemsResponse) {
        log("==========")
        fragment.refreshItems(value)
        thread {
            for (itemResponse in value.list) {
                //提前把生成图片下载下来
                val imgPre = FastConfig.get().getValue(X.BoolKey.IS_DEBUG, false).let {
                    if (it) X.LOCALBASEIMGPATH else X.IMGPATHPRE
                }
                for (itemOddResponse in itemResponse.odds) {
                    // Once the fragment has no context, the whole thread stops and the remaining
                    // items are skipped.
                    val context = fragment.context ?: return@thread
                    if (MoneyUtils.needUploadImage(context, fragment.category, "${itemResponse.enname},${itemOddResponse.playcode}")) {
                        // For example, code params [a, b] give the prefix followed by "a/b".
                        val params = imgPre + LotteryGame.getCodeParams(itemResponse.enname, itemOddResponse.playcode).joinToString("/")
                        ImgFileUtil.imgMd5(String.format(X.DRAW_IMG_FORMAT, fragment.getGame(), params))
                                ?.apply {
                                    ImageTextUtil.loadTextImg(this,
                                            MoneyUtils.defaultMoney(fragment.activity, fragment.moneyText?.text),
                                            itemResponse.ennameText,
                                            "",
                                            itemOddResponse.playtext,
                                            params,
                                            itemResponse.descImgByPlayType(itemOddResponse.playcode,true),
                                            false
                                    )
                                }
                    }
                }
            }
        }
        // Runs right after the thread starts, so images may still be generating when done is
        // called.
        doneListener?.done(true)
    }

    override fun onHandlerError(code: Int, msg: String) {
        doneListener?.done(false)
    }

    override fun onError(e: Throwable) {
        doneListener?.done(false)
    }
}
