package com.talviren.ssczlib.utils

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.getAppMetaData

/**
 * Addresses on the lottery server; the server address is the app's SERVER_URL setting.
 */
object SszConstantUtils {
    val SSZ_SERVER_URL: String = CommonLib.context.getAppMetaData("SERVER_URL")

    /** Rules page; the game code is appended. */
    val SSZ_GAME_RULES_URL = "$SSZ_SERVER_URL/sscz/rules/"

    /** Captcha image; the picToken is appended. */
    val SSZ_VERIFICATION_PIC_URL = "$SSZ_SERVER_URL/api/lottery/user/picCode/"
}
