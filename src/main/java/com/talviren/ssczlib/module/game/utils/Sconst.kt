/*
 * Gathers the game screens' shared helpers: cache keys and category codes, delayed result
 * requests, cache readers with bundled-asset fallbacks, number-ball and dice styling, time and
 * number formatting, combination counting, and saved last-play choices. Result data flows one way:
 * loadLastResult writes a successful draw into CacheUtils under the game id plus the result
 * suffix, and getGameLastResultCache later reads that key. When the key is empty, it falls back to
 * a per-category JSON asset. The home and menu readers follow the same read-cache-then-asset order
 * before Gson parsing. Last-play choices live in a private SharedPreferences file named by TAG,
 * keyed by a prefix joined with the game id.
 */
package com.talviren.ssczlib.module.game.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.CacheUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.entity.GameNextResultResponse
import com.talviren.ssczlib.entity.GameResultResponse
import com.talviren.ssczlib.entity.HomeGameResponse
import com.talviren.ssczlib.entity.HomeNoticeResponse
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.entity.HomeRankResponse
import com.talviren.ssczlib.entity.HomeSlideResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.HttpHelper
import io.reactivex.Observer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object Sconst {

    /**
     * Category codes picked up by getGameItemsStringByCategory and getGameResultStringByCategory
     * to choose an asset file. Any other string matches no branch and yields an empty string, so
     * the item and result readers return null. Note that category_6h holds "hk".
     */
    const val category_ssc = "ssc"
    const val category_28 = "28"
    const val category_pk = "pk"
    const val category_6h = "hk"
    const val category_k3 = "k3"

    //点击间隔
    const val CLICK_GAP = 1000L

    /**
     * Suffixes appended to a game id to build CacheUtils keys. For example, game "abc" stores its
     * last result under "abcresult" and its items under "abcitems".
     */
    const val result = "result"
    const val items = "items"

    /**
     * 首页缓存
     */
    const val HOME_SLIDE = "home_slide"
    const val HOME_GAME = "home_game"
    const val HOME_NOTICE = "home_notice"
    const val HOME_RANK = "home_rank"
    const val HOME_POKER = "home_poker"

    /**
     * CacheUtils key read by getGameMenuCache, with s_game_categories.json as the fallback.
     */
    const val GAME_CATEGORIES = "game_categories"
    /**
     * Doubles as the SharedPreferences file name opened by getSp.
     */
    private const val TAG = "SSZ_TAG"

    /**
     * Joined with the game id to key the saved ItemsBean choices written by saveLastPlay and read
     * by getLastPlayDefault.
     */
    private const val LAST_PLAY_CHOICES = "last_play_choices"

    /**
     * Same scheme for the OptionBean choices handled by saveLast Play6H and getLastPlay6H.
     */
    private const val LAST_PLAY_CHOICES_6H = "last_play_choices_6h"

    private const val LAST_PLAY_NUMBERS_6H = "last_play_numbers_6h"

    const val view_round = "round"

    const val view_square = "square"

    const val REQUEST_LOGIN = 1000

    /** Wait in ms before a retried result request is sent. */
    const val RetryGap = 1000L

    /**
     * Asks for the drawn numbers of period after gap ms; a successful answer is also kept as the
     * game's last-result cache that getGameLastResultCache reads.
     */
    fun loadLastResult(gap: Long, category: String, game: String, period: String,
                       observer: Observer<HttpRootResult<GameResultResponse>>) {
        // delaySubscription postpones the request itself by gap ms rather than delaying its
        // answer. doOnNext sits upstream of the scheduler transform, so the cache is written
        // before the observer receives the same item. Only code 0 with non-null data is cached, so
        // a failed answer leaves the earlier cached result in place while still reaching the
        // observer.
        HttpHelper.create(GameApi::class.java).getGameResult(game, period)
                .delaySubscription(gap, TimeUnit.MILLISECONDS)
                .doOnNext {
                    if (it.code == 0 && it.data != null)
                        CacheUtils.setCache(CommonLib.context.applicationContext, game + result, Gson().toJson(it.data))
                }
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
    }

    /**
     * Asks after gap ms for the period now open for bets of game.
     */
    fun loadNextResult(gap: Long, category: String, game: String, period: String,
                       observer: Observer<HttpRootResult<GameNextResultResponse>>) {
        // Unlike loadLastResult, the answer here is passed straight to the observer and never
        // written to the cache.
        HttpHelper.create(GameApi::class.java).getGameNextResult(game)
                .delaySubscription(gap, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or blank cache entry loads the
     * bundled asset instead. The result is parsed into HomeSlideResponse.
     */
    fun getHomeSlideCache(context: Context): HomeSlideResponse {
        var cache = CacheUtils.getCache(context, HOME_SLIDE)
        if (TextUtils.isEmpty(cache)) {
            cache = getJsonFromAssets("s_home_slide.json", CommonLib.context.applicationContext)
        }
        return Gson().fromJson<HomeSlideResponse>(cache, HomeSlideResponse::class.java)
    }

    /**
     * Needs a TypeToken subclass because ArrayList's element type is erased at runtime, and Gson
     * would otherwise not know to build GamesBean elements.
     */
    fun getHomeGameCache(context: Context): ArrayList<HomeGameResponse.GamesBean> {
        var cache =
            CacheUtils.getCache(
                context,
                HOME_GAME
            )
        if (TextUtils.isEmpty(cache)) {
            cache =
                    getJsonFromAssets("s_home_game.json", CommonLib.context.applicationContext)
        }
        return Gson().fromJson(
            cache,
            object :
                TypeToken<ArrayList<HomeGameResponse.GamesBean>>() {

            }.type
        )
    }

    fun getHomeNoticeCache(context: Context): HomeNoticeResponse {
        var cache =
            CacheUtils.getCache(
                context,
                HOME_NOTICE
            )
        if (TextUtils.isEmpty(cache)) {
            cache = getJsonFromAssets("s_home_notice.json", CommonLib.context.applicationContext)
        }
        return Gson().fromJson<HomeNoticeResponse>(cache, HomeNoticeResponse::class.java)
    }

    fun getHomeRankCache(context: Context): HomeRankResponse {
        var cache =
            CacheUtils.getCache(
                context,
                HOME_RANK
            )
        if (TextUtils.isEmpty(cache)) {
            cache =
                    getJsonFromAssets("s_home_rank.json", CommonLib.context.applicationContext)
        }
        return Gson().fromJson<HomeRankResponse>(cache, HomeRankResponse::class.java)
    }

    fun getHomePokerCache(context: Context): HomePokerResponse {
        var cache =
            CacheUtils.getCache(
                context,
                HOME_POKER
            )
        if (TextUtils.isEmpty(cache)) {
            cache = getJsonFromAssets("s_home_poker.json", CommonLib.context.applicationContext)
        }
        return Gson().fromJson<HomePokerResponse>(cache, HomePokerResponse::class.java)
    }

    /**
     * Same cache-then-asset order as the home readers, applied to the game category menu.
     */
    fun getGameMenuCache(context: Context): GameCategoryResponse {
        var cache =
                CacheUtils.getCache(context, GAME_CATEGORIES)
        if (TextUtils.isEmpty(cache))
            cache =
                    getJsonFromAssets("s_game_categories.json",
                        CommonLib.context.applicationContext
                    )
        return Gson().fromJson(cache, GameCategoryResponse::class.java)
    }


    /**
     * Returns null only when both the cache and the category asset give empty text, for example
     * with an unrecognised category and no cached items.
     */
    fun getGameItemsCache(category: String, game: String): GameItemsResponse? {
        var cache =
                CacheUtils.getCache(CommonLib.context.applicationContext, game + items)
        if (TextUtils.isEmpty(cache)) {
            cache = getGameItemsStringByCategory(category)
        }
        if (TextUtils.isEmpty(cache))
            return null
        return Gson().fromJson(cache, GameItemsResponse::class.java)
    }

    /**
     * Maps each known category to its bundled items file. An unmatched category falls through to
     * "".
     */
    private fun getGameItemsStringByCategory(category: String): String {
        when (category) {
            category_ssc -> return getJsonFromAssets("s_game_items_ssc.json", CommonLib.context.applicationContext)
            category_28 -> return getJsonFromAssets("s_game_items_28.json", CommonLib.context.applicationContext)
            category_pk -> return getJsonFromAssets("s_game_items_pk.json", CommonLib.context.applicationContext)
            category_6h -> return getJsonFromAssets("s_game_items_6h.json", CommonLib.context.applicationContext)
            category_k3 -> return getJsonFromAssets("s_game_items_k3.json", CommonLib.context.applicationContext)
        }
        return ""
    }

    /**
     * Reads the entry that loadLastResult stores for this game, falling back to the category's
     * bundled last-result file.
     */
    fun getGameLastResultCache(category: String, game: String): GameResultResponse? {
        var cache =
                CacheUtils.getCache(CommonLib.context.applicationContext, game + result)
        if (TextUtils.isEmpty(cache)) {
            cache = getGameResultStringByCategory(category)
        }
        if (TextUtils.isEmpty(cache))
            return null
        return Gson().fromJson(cache, GameResultResponse::class.java)
    }

    private fun getGameResultStringByCategory(category: String): String {
        when (category) {
            category_ssc -> return getJsonFromAssets("s_game_last_result_ssc.json", CommonLib.context.applicationContext)
            category_28 -> return getJsonFromAssets("s_game_last_result_28.json", CommonLib.context.applicationContext)
            category_pk -> return getJsonFromAssets("s_game_last_result_pk.json", CommonLib.context.applicationContext)
            category_6h -> return getJsonFromAssets("s_game_last_result_6h.json", CommonLib.context.applicationContext)
            category_k3 -> return getJsonFromAssets("s_game_last_result_k3.json", CommonLib.context.applicationContext)
        }
        return ""
    }


    /**
     * Concatenates the asset's lines with no separators, which keeps JSON parseable. An
     * IOException, such as a missing file, is printed, and whatever text was read so far is
     * returned. If the open itself fails, that text is "".
     */
    private fun getJsonFromAssets(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(
                        fileName
                    )
                )
            )
            // use closes the reader, and with it the asset stream, even if readLine throws.
            bf.use {
                var line: String? = ""
                line = bf.readLine()
                // isEmpty is true for null at end of stream and also for a blank line, so reading
                // stops at whichever comes first.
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

    /**
     * Splits seconds into parts and zero-pads each. For example, 3725 gives s=5 and min=62, then
     * h=1 and min=2, producing "01:02:05". 125 stays under an hour and gives "02:05". Hours are
     * not wrapped, so 90000 gives "25:00:00".
     */
    fun formatSeconds(second: Int): String {
        val s = second % 60
        var min = second / 60
        if (min >= 60) {
            val h = min / 60
            min %= 60
            val h0 = String.format("%02d", h)
            val m0 = String.format("%02d", min)
            val s0 = String.format("%02d", s)
            return "$h0:$m0:$s0"
        } else {
            val m0 = String.format("%02d", min)
            val s0 = String.format("%02d", s)
            return "$m0:$s0"
        }
    }

    /**
     * Ten backgrounds indexed by number minus one, so number 1 uses color1 and number 10 uses
     * color10.
     */
    private val gamePkNumBgIds = arrayListOf<Int>(
        R.drawable.s_shape_pk_color1_jx,
        R.drawable.s_shape_pk_color2_jx,
        R.drawable.s_shape_pk_color3_jx,
        R.drawable.s_shape_pk_color4_jx,
        R.drawable.s_shape_pk_color5_jx,
        R.drawable.s_shape_pk_color6_jx,
        R.drawable.s_shape_pk_color7_jx,
        R.drawable.s_shape_pk_color8_jx,
        R.drawable.s_shape_pk_color9_jx,
        R.drawable.s_shape_pk_color10_jx
    )

    /**
     * Non-numeric text falls back to 1, and values are clamped to 1..10 before indexing. For
     * example, "7" selects index 6 (color7), "15" is clamped to color10, and "abc" becomes color1.
     */
    fun setPkNumBg(textView: TextView) {
        var txtNum: Int
        try {
            txtNum = textView.text.toString().toInt()
        } catch (e: Exception) {
            txtNum = 1
        }
        if (txtNum > 10) txtNum = 10
        if (txtNum < 1) txtNum = 1
        val o = gamePkNumBgIds[txtNum - 1]
        textView.setBackgroundResource(o)
    }

    /**
     * Colour groups for the 6h number balls. Matching is by exact string, so single digits appear
     * both padded and unpadded ("01" and "1"), while a value such as " 1" matches nothing.
     */
    private val bgRedNubs =
        arrayListOf<String>(
            "01",
            "02",
            "07",
            "08",
            "1",
            "2",
            "7",
            "8",
            "12",
            "13",
            "18",
            "19",
            "23",
            "24",
            "29",
            "30",
            "34",
            "35",
            "40",
            "45",
            "46"
        )
    private val bgBlueNubs =
        arrayListOf<String>(
            "03",
            "04",
            "09",
            "3",
            "4",
            "9",
            "10",
            "14",
            "15",
            "20",
            "25",
            "26",
            "31",
            "36",
            "37",
            "41",
            "42",
            "47",
            "48"
        )
    private val bgGreenNubs =
        arrayListOf<String>(
            "05",
            "06",
            "5",
            "6",
            "11",
            "16",
            "17",
            "21",
            "22",
            "27",
            "28",
            "32",
            "33",
            "38",
            "39",
            "43",
            "44",
            "49"
        )

    /**
     * Wraps any integer onto the six dice images. For example, 7 gives (6 % 6) = 0, selecting
     * dice_1, and 0 gives abs(-1 % 6) = 1, selecting dice_2.
     */
    fun getDiceImgResId(num: Int): Int {
        return diceImps[abs((num - 1) % 6)]
    }

    val diceNumbers = arrayOf("1", "2", "3", "4", "5", "6")
    val diceImps = arrayOf(
        R.drawable.ic_dice_1,
        R.drawable.ic_dice_2,
        R.drawable.ic_dice_3,
        R.drawable.ic_dice_4,
        R.drawable.ic_dice_5,
        R.drawable.ic_dice_6
    )

    val redTexts = arrayListOf<String>("大", "双", "龙")

    /**
     * Tests red, then green, then blue. It returns false and leaves the background untouched when
     * the text is in no group, so the caller can style such text another way.
     */
    fun set6HeNumBgRes(textView: TextView): Boolean {
        val s = textView.text.toString()
        if (bgRedNubs.contains(s)) {
            textView.setBackgroundResource(R.drawable.s_shape_game_num_6h_red)
        } else if (bgGreenNubs.contains(s)) {
            textView.setBackgroundResource(R.drawable.s_shape_game_num_6h_green)
        } else if (bgBlueNubs.contains(s)) {
            textView.setBackgroundResource(R.drawable.s_shape_game_num_6h_blue)
        } else {
            return false
        }
        return true
    }

    /**
     * True for any string in the three colour lists, or for exactly "0".
     */
    fun isNumber(txt: String): Boolean {
        return bgRedNubs.contains(txt)
                || bgGreenNubs.contains(txt)
                || bgBlueNubs.contains(txt)
                || txt == "0"
    }

    /**
     * @Description: 用乘法算
     */
    fun calPermutationAndCombination(n: Int, m: Int): Int {
        // Computes C(n, m) = n! / (m! (n-m)!) using Long factorials. For example, n=5, m=2 gives
        // 120 / (2 × 6) = 10. When n < m the result is 0, and m = 0 or m = n gives 1. The result
        // is exact only while n stays within 20, since 20! is the largest factorial a Long holds.
        return if (n < m) {
            0
        } else (calculateJieCheng(n) / (calculateJieCheng(m) * calculateJieCheng(n - m))).toInt()
    }

    /**
     * @Description: 阶乘, 递归方法
     */
    private fun calculateJieCheng(num: Int): Long {
        // Returns 1 for 0, 1 and any negative number, which makes C(n, 0) and C(n, n) come out as
        // 1.
        if (num <= 1) {
            return 1
        }
        return calculateJieCheng(num - 1) * num
    }

    /**
     * Strips trailing zeros after a decimal point, then drops the point if nothing follows it. For
     * example, "12.500" becomes "12.5" and "3.00" becomes "3". Strings without a dot, such as
     * "100", are returned unchanged. The UTF-8 round trip produces an equal string.
     */
    fun dealNum(string: String): String {
        var string =
            String(string.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
        //判断是否有小数点
        if (string.contains(".")) {//反向遍历
            var flag = true
            while (flag) {
                //判断最后一位是否是0
                if (!string.endsWith("0")) {
                    flag = false
                } else {
                    // Removes exactly the final character, since the string is known to end with
                    // "0".
                    string = string.substringBeforeLast("0")
                }
            }
            if (string.endsWith(".")) {
                string = string.substringBeforeLast(".")
            }
        }
        return string

    }

    /**
     * Private app-wide preferences file, so every game's saved plays share one file and are
     * separated only by their keys.
     */
    private fun getSp(): SharedPreferences {
        return CommonLib.context.applicationContext.getSharedPreferences(
            TAG,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Serialises the whole map to JSON under the prefix plus the game id, replacing any earlier
     * save for that game. apply commits the change asynchronously.
     */
    fun saveLastPlay(game: String, playItemMaps: HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>) {
        getSp().edit().putString(LAST_PLAY_CHOICES + game, Gson().toJson(playItemMaps)).apply()
    }

    fun saveLastPlay6H(game: String, playItem6HMap: HashMap<String, ArrayList<GameItemsResponse.OptionBean>>) {
        getSp().edit().putString(LAST_PLAY_CHOICES_6H + game, Gson().toJson(playItem6HMap)).apply()
    }

    val playItemMaps: HashMap<String, ArrayList<GameItemsResponse.ItemsBean>> = HashMap()
    /**
     * Returns null when nothing is saved for the game. Any parse exception is swallowed, so a
     * corrupt entry also reads as null.
     */
    fun getLastPlayDefault(game: String): HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>? {
        val string = getSp().getString(LAST_PLAY_CHOICES + game, "")
        try {
            if (!TextUtils.isEmpty(string)) {
                return Gson().fromJson(string, object : TypeToken<HashMap<String, ArrayList<GameItemsResponse.ItemsBean>>>() {}.type)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun getLastPlay6H(game: String): HashMap<String, ArrayList<GameItemsResponse.OptionBean>>? {
        val string = getSp().getString(LAST_PLAY_CHOICES_6H + game, "")
        try {
            if (!TextUtils.isEmpty(string)) {
                return Gson().fromJson(string, object : TypeToken<HashMap<String, ArrayList<GameItemsResponse.OptionBean>>>() {}.type)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Always shows two decimals, for example 3.14159 becomes "3.14" and 2.0 becomes "2.00".
     * DecimalFormat rounds half-even by default and uses the default locale's decimal separator.
     */
    fun formatNum(num: Double): String {
        val df = DecimalFormat("0.00")
        return df.format(num)
    }
}
