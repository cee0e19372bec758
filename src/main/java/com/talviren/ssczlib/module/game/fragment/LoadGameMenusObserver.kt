/*
 * Refreshes the fragment's right-hand menu from the category response. Then, when lhcData is
 * present, a background thread pre-generates an image for every odd of three of its items. Unlike
 * the items observer, it always uses the remote image prefix and makes no needUploadImage check.
 */
package com.talviren.ssczlib.module.game.fragment

import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.http.BaseObserver
import kotlin.concurrent.thread

/**
 * 加载右侧次级菜单监听
 */
class LoadGameMenusObserver(private val fragment: LotteryGameFragment) : BaseObserver<GameCategoryResponse>() {

    override fun onHandlerSuccess(value: GameCategoryResponse) {
        fragment.refreshRightMenu(value)
        thread {
            value.lhcData?.let { item ->
                val list = mutableListOf<ItemResponse>().run {
                    add(0, item.sxChuan)
                    add(0, item.snguo)
                    add(0, item.sxZan)
                    this
                }
                // Picks the info list by play code: CHUAN uses sxChuanInfo, ZAN uses sxZanInfo,
                // and any other code falls back to sxGuoInfo.
                fun imgName(type: String): String {
                    return when (type) {
                        ShengXiaoHelper.CHUAN -> ShengXiaoHelper.imgNameList(item.sxChuanInfo, type)
                        ShengXiaoHelper.ZAN -> ShengXiaoHelper.imgNameList(item.sxZanInfo, type)
                        else -> ShengXiaoHelper.imgNameList(item.sxGuoInfo, type)
                    }
                }
                for (itemResponse in list) {
                    for (itemOddResponse in itemResponse.odds) {
                        val params = X.IMGPATHPRE + LotteryGame.getCodeParams(itemResponse.enname, itemOddResponse.playcode).joinToString("/")
                        ImgFileUtil.imgMd5(String.format(X.DRAW_IMG_FORMAT, fragment.getGame(), params))
                                ?.apply {
                                    // Money is passed as an empty string and the final flag is
                                    // true, unlike the loadTextImg call in the items observer.
                                    ImageTextUtil.loadSxImg(this,
                                            "",
                                            itemResponse.ennameText,
                                            "",
                                            itemOddResponse.playtext,
                                            params,
                                            itemResponse.descImgByPlayType(itemOddResponse.playcode,imgName(itemOddResponse.playcode),false),
                                            true
                                    )
                                }
                    }
                }
            }
        }
    }
}
