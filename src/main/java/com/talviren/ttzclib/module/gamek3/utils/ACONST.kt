/*
 * Holds shared constants and stateless helpers for the lottery screens: type and id codes, loading
 * cached JSON from assets, number formatting, and mapping drawn numbers to background drawables.
 * Saved values, namely the KF string and the last plays chosen for each lottery id, live in one
 * private SharedPreferences file named by TAG. That file is reached either through a passed
 * Context or through CommonLib.context in getSp. The background helpers read a TextView's current
 * text, so the text must be set before they are called. Fixed lookup lists, such as the number
 * colour lists and the dice images, are read by those helpers.
 */
package com.talviren.ttzclib.module.gamek3.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talviren.commonlib.base.CommonLib
import com.talviren.ttzclib.BuildConfig
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ACONST {
    //游戏类型
    val SP_LOTTERY_TYPES = "sp_lottery_types"
    val REQUEST_LOGIN = 10000
    val ACTION = "action"
    val ACTION_LOTTERY = "action_lottery"
    val ACTION_SERVICE = "action_service"
    val CLICK_GAP = 1000L
    val CODE_LOGIN_FAIL = 501
    /**
     * Type codes are strings compared by equality in getCacheByType; any code other than PK, SSC,
     * CQ_NC, 28 or 6HE gets the K3 cache.
     */
    val TYPE_PK = "1"
    val TYPE_SSC = "3"
    val TYPE_28 = "2"
    val TYPE_CQ_NC = "100"
    val TYPE_K3 = "4"
    val TYPE_6HE = "6"
    val ID_6H = 70
    val ID_K3_AH = 77
    val ID_K3_BJ = 75
    val ID_K3_GX = 76
    val ID_K3_HEBEI = 78
    val ID_K3_HUBEI = 79
    val ID_K3_JS = 10
    val ID_SSC_CQ_NC = 61
    //客服
    val SP_KF = "sp_kf"
    val TAG = "ACONST"
    val HOME_DATA = "home_data"

    /**
     * Reads CommonLib.context, so callers need no Context; it opens the same TAG-named file that
     * saveKF and getKF use.
     */
    fun getSp(): SharedPreferences {
        return CommonLib.context.applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE)
    }

    fun saveKF(context: Context, url: String) {
        val sp = context.applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        sp.edit().putString(SP_KF, url).apply()
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    fun getKF(context: Context): String? {
        val sp = context.applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        return sp.getString(SP_KF, "")
    }

    //去掉小数末尾多余的0
    fun dealNum(string: String): String {
        // Copies the text through a UTF-8 round trip before trimming; the input itself is not
        // changed.
        var res = String(string.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
        // Only strings with a decimal point are trimmed, so "100" stays "100", while "12.500"
        // becomes "12.5" and "3.000" becomes "3." and then "3".
        if (string.contains(".")) {
            // Each pass drops only the final character, because on a string ending in 0,
            // substringBeforeLast cuts at that last 0.
            while (res.endsWith("0")) {
                res = res.substringBeforeLast("0")
            }
            if (res.endsWith(".")) {
                res = res.substringBeforeLast(".")
            }
        }
        return res
    }


    fun log(string: String) {
        // Uses the build-time flag, unlike isRunInDebug, which checks the installed app's
        // debuggable flag.
        if (BuildConfig.DEBUG) {
            Log.e("===", string)
        }
    }

    fun getCacheByType(type: String, context: Context): String {
        return when {
            type == TYPE_PK -> getJsonFromAssets("cache_pk.json", context)
            type == TYPE_SSC -> getJsonFromAssets("cache_ssc.json", context)
            type == TYPE_CQ_NC -> getJsonFromAssets("cache_cqnc.json", context)
            type == TYPE_28 -> getJsonFromAssets("cache_28.json", context)
            type == TYPE_6HE -> getJsonFromAssets("cache_6he.json", context)
            else -> getJsonFromAssets("cache_k3.json", context)
        }
    }

    /**
     * Joins lines with no separator and, if opening or reading fails, returns what was read so
     * far, possibly an empty string.
     */
    fun getJsonFromAssets(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            BufferedReader(InputStreamReader(
                    assetManager.open(fileName))).use { bf ->
                var line: String?
                line = bf.readLine()
                // Stops at end of stream and also at the first blank line, so content after a
                // blank line is not returned.
                while (!TextUtils.isEmpty(line)) {
                    stringBuilder.append(line)
                    line = bf.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    fun getLiveImgId(id: Int): Int {
        // Any id with no case here gets live_default.
        return when (id) {
            1 -> R.mipmap.live_cqssc
            ID_K3_JS -> R.mipmap.live_jsk3
            ID_K3_BJ -> R.mipmap.live_bjk3
            ID_K3_GX -> R.mipmap.live_gxk3
            66 -> R.mipmap.live_pcdd
            71 -> R.mipmap.live_jnd28
            50 -> R.mipmap.live_bjsc
            72 -> R.mipmap.live_jssc
            73 -> R.mipmap.live_flssc
            ID_SSC_CQ_NC -> R.mipmap.live_cqnc
            55 -> R.mipmap.live_luck_boat
            80 -> R.mipmap.live_xjssc
            81 -> R.mipmap.live_cjsc
            ID_K3_AH -> R.mipmap.live_ahk3
            ID_K3_HEBEI -> R.mipmap.live_hebk3
            ID_K3_HUBEI -> R.mipmap.live_hubk3
            ID_6H -> R.mipmap.live_hk6h
            else -> R.mipmap.live_default
        }

    }

    //秒转时间
    fun formatSeconds(second: Int): String {
        // Example: 3725 gives ss 5 and mm 62, which becomes 01:02:05; 125 stays under an hour and
        // gives 02:05.
        val ss = second % 60
        var mm = second / 60//整数部分
        return if (mm >= 60) {
            val hh = mm / 60
            mm %= 60
            "${String.format("%02d",hh)}:${String.format("%02d",mm)}:${String.format("%02d",ss)}"
        } else{
            "${String.format("%02d",mm)}:${String.format("%02d",ss)}"
        }
    }

    //设置pk10数字背景
    val gamePkNumBgIds = arrayListOf(
            R.drawable.shape_pk_color1_jx, R
                    .drawable.shape_pk_color2_jx, R.drawable.shape_pk_color3_jx,
            R.drawable.shape_pk_color4_jx, R.drawable.shape_pk_color5_jx,
            R.drawable.shape_pk_color6_jx, R.drawable.shape_pk_color7_jx,
            R.drawable.shape_pk_color8_jx,
            R.drawable.shape_pk_color9_jx, R.drawable.shape_pk_color10_jx)

    //设置幸运28数字颜色区分
    //全色
    val specialNums = arrayListOf(0, 13, 14, 27)


    fun setPkNumBg(textView: TextView) {
        var txtNum = 1
        // Unparseable text keeps the default 1, and the value is then clamped to 1..10 so the
        // index into the ten backgrounds stays in range; for example, "7" uses index 6 and "15"
        // uses index 9.
        try {
            txtNum = textView.text.toString().toInt()
        } catch (e: Exception) {
        }
        if (txtNum > 10) {
            txtNum = 10
        }
        if (txtNum < 1) {
            txtNum = 1
        }
        val o = gamePkNumBgIds.get(txtNum - 1)
        textView.setBackgroundResource(o)
    }

    fun setLuck28NumBg(textView: TextView) {
        var txtNum = 1
        try {
            txtNum = textView.text.toString().toInt()
        } catch (e: Exception) {
        }
        // Listed special values take the SSC shape, and the rest are coloured by remainder: 9 is
        // red, 10 green and 5 blue, while unparseable text counts as 1 and turns green. A negative
        // number gives a negative remainder, matches no branch and leaves the background
        // unchanged.
        if (specialNums.contains(txtNum)) {
            textView.setBackgroundResource(R.drawable.shape_game_num_ssc)
        } else {
            when (txtNum % 3) {
                0 -> textView.setBackgroundResource(R.drawable.shape_game_num_28_red)
                1 -> textView.setBackgroundResource(R.drawable.shape_game_num_28_green)
                2 -> textView.setBackgroundResource(R.drawable.shape_game_num_28_blue)
            }
        }
    }

    fun getDiceImgResId(num: Int): Int {
        // Taking abs of the remainder keeps the index in 0..5 for either sign; for example, 8 and
        // -8 both give index 2, and 6 gives index 0.
        return diceImgs[Math.abs(num % 6)]
    }

    fun isRunInDebug(context: Context): Boolean {
        return try {
            // Any failure while reading the flags is reported as not debuggable.
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    fun set6HeNumBgRes(textView: TextView) {
        val s = textView.text.toString()
        // Matching is by exact string; each number from 1 to 49 appears in exactly one colour
        // list, and 1 to 9 are listed both with and without a leading zero. Text found in no list
        // leaves the background unchanged.
        if (bgRedNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.shape_game_num_28_red)
        } else if (bgGreenNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.shape_game_num_28_green)
        } else if (bgBlueNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.shape_game_num_28_blue)
        }
    }

    /**
     * 六合开奖设置数字背景
     */
    fun set6HeNumBgImg(textView: TextView) {
        var s = textView.text.toString()
        // Removes just the leading 0, so "07" becomes "7", while "00" becomes "0", which is in no
        // list.
        if (s.startsWith("0")) {
            s = s.substringAfter("0")
        }
        if (bgRedNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.he6_ball_red)
        } else if (bgGreenNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.he6_ball_green)
        } else if (bgBlueNums.contains(s)) {
            textView.setBackgroundResource(R.drawable.he6_ball_blue)
        }
    }

    /**
     * The red, blue and green lists share no entries, so the order of the branches in the two 6He
     * setters does not change the result.
     */
    val bgRedNums = arrayListOf(
            "01", "02", "07", "08",
            "1", "2", "7", "8",
            "12", "13", "18", "19",
            "23", "24", "29", "30",
            "34", "35", "40", "45",
            "46"
    )

    val bgBlueNums = arrayListOf(
            "03", "04", "09",
            "3", "4", "9",
            "10", "14", "15",
            "20", "25", "26",
            "31", "36", "37",
            "41", "42", "47",
            "48"
    )

    val bgGreenNums = arrayListOf(
            "05", "06",
            "5", "6",
            "11", "16", "17",
            "21", "22", "27",
            "28", "32", "33",
            "38", "39", "43",
            "44", "49"
    )
    val diceNumbers = arrayOf("1", "2", "3", "4", "5", "6")
    /**
     * Index i holds the image named ic_dice_(i+1), and getDiceImgResId indexes into it by
     * remainder.
     */
    val diceImgs = arrayOf(R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3
            , R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6)

    //保存最后一次购彩投注
    val LAST_PLAY_CHOICES = "last_play_choices"

    fun saveLastPlay(id: Int, playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>) {
        // The key appends the id, so id 10 is stored under last_play_choices10; each id keeps its
        // own last selection, and saving again overwrites it.
        getSp().edit().putString(LAST_PLAY_CHOICES + id, Gson().toJson(playItemMaps)).apply()
    }

    fun getLastPlay(id: Int): HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>? {
        val string = getSp().getString(LAST_PLAY_CHOICES + id, "")
        try {
            if (!TextUtils.isEmpty(string)) {
                // The anonymous TypeToken keeps the generic map and list types that a plain class
                // token would lose to erasure.
                return Gson().fromJson<HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>>(string, object : TypeToken<HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>>() {}.type)
            }
        } catch (e: Exception) {
        }

        // Returns null both when nothing is stored and when the stored JSON fails to parse.
        return null
    }


}
