/*
 * Declares the Retrofit endpoints the library calls. Each one is a POST that returns an RxJava
 * Observable of HttpRootResult, whose code, msg and data are unpacked by BaseObserver. Methods
 * marked FormUrlEncoded send their parameters as form fields, and the others declare no fields. No
 * method declares a sid field. While the user is logged in and online, LoggingInterceptor appends
 * sid to every request body. The methods are grouped by the Chinese banner comments: external card
 * games, second-level game pages, home page and message center.
 */
package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.GameCategoryResponse
import com.talviren.ssczlib.entity.GameItemsResponse
import com.talviren.ssczlib.entity.GameNextResultResponse
import com.talviren.ssczlib.entity.GamePlayToServiceResponse
import com.talviren.ssczlib.entity.GameResultResponse
import com.talviren.ssczlib.entity.HomeGameResponse
import com.talviren.ssczlib.entity.HomeMsgResponse
import com.talviren.ssczlib.entity.HomeNoticeResponse
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.entity.HomeRankResponse
import com.talviren.ssczlib.entity.HomeSlideResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.MarkMsgReadResponse
import com.talviren.ssczlib.entity.PokerGameResponse
import com.talviren.ssczlib.entity.QipaiLoginBean

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. Because every path starts with "/", it resolves
 * from the root of the base URL's host. In playGameToService, the "items[]" field is iterable, so
 * each list element becomes its own items[] pair in the form body.
 */
interface GameApi {
    /********************************外接棋牌游戏 接口*************************************/
    //获取棋牌游戏列表
    @FormUrlEncoded
    @POST("/api/lottery/poker")
    fun getPokerList(@Field("service") service: String): Observable<HttpRootResult<PokerGameResponse>>
    //棋牌游戏登录
    @FormUrlEncoded
    @POST("/api/lottery/poker/go")
    fun doQipaiLogin(@Field("service") service: String, @Field("gameId") gameId: String): Observable<HttpRootResult<QipaiLoginBean>>
    /** 账变接口 */

    @FormUrlEncoded
    @POST("/api/lottery/poker/doTransit")
    fun doGameScore(@Field("service") service: String, @Field("type") type: String, @Field("money") money: Float): Observable<HttpRootResult<Any>>

    /**
     * Sends exactly the same request as doGameScore: the same path, the same three fields and the
     * same result type. Only the method name differs.
     */
    @FormUrlEncoded
    @POST("/api/lottery/poker/doTransit")
    fun doGameScore2(@Field("service") service: String, @Field("type") type: String, @Field("money") money: Float): Observable<HttpRootResult<Any>>
    /** 余额查询 */
    @FormUrlEncoded
    @POST("/api/lottery/poker/balance")
    fun doPokerBalance(@Field("service") service: String): Observable<HttpRootResult<BalanceResponse.BalanceResultBean>>

    /********************************二级页 接口*************************************/

    //获取游戏分类
    @POST("/api/lottery/game/categories")
    fun getGameCategories(): Observable<HttpRootResult<GameCategoryResponse>>

    //获取游戏投注项
    @FormUrlEncoded
    @POST("/api/lottery/game/items/")
    fun getGameItems(@Field("game") game: String): Observable<HttpRootResult<GameItemsResponse>>

    //获取游戏下一期
    @FormUrlEncoded
    @POST("/api/lottery/game/periods/")
    fun getGameNextResult(@Field("game") game: String): Observable<HttpRootResult<GameNextResultResponse>>

    //投注
    @FormUrlEncoded
    @POST("/api/lottery/game/bet/")
    fun playGameToService(
            @Field("game") game: String,
            @Field("period") period: String,
            @Field("items[]") items: ArrayList<String>,
            @Field("money") money: String): Observable<HttpRootResult<GamePlayToServiceResponse>>

    //获取游戏结果
    @FormUrlEncoded
    @POST("/api/lottery/game/getResult/")
    fun getGameResult(@Field("game") game: String, @Field("period") period: String): Observable<HttpRootResult<GameResultResponse>>

    /********************************主页 接口*************************************/

    @POST("/api/lottery/index/slides")
    fun getHomeSlides(): Observable<HttpRootResult<HomeSlideResponse>>

    /**
     * These home methods declare no fields, so the interceptor sees an empty body. When logged in,
     * that body becomes the single form pair sid=<sid>.
     */
    @POST("/api/lottery/index/notice")
    fun getHomeNotice(): Observable<HttpRootResult<HomeNoticeResponse>>

    /**
     * Returns the game list as HomeGameResponse, which is a separate type from the poker list in
     * getHomePoker.
     */
    @POST("/api/lottery/index/games")
    fun getHomeGames(): Observable<HttpRootResult<HomeGameResponse>>

    /**
     * Uses the user balance path and returns the whole BalanceResponse. doPokerBalance instead
     * returns only the nested BalanceResultBean for one service.
     */
    @POST("/api/lottery/user/balance")
    fun getBalance(): Observable<HttpRootResult<BalanceResponse>>

    @POST("/api/lottery/index/ranks")
    fun getHomeRanks(): Observable<HttpRootResult<HomeRankResponse>>

    /**
     * The path sits under the poker routes, but the method is grouped with the home-page calls.
     */
    @POST("/api/lottery/poker/services")
    fun getHomePoker(): Observable<HttpRootResult<HomePokerResponse>>

    /**
     * Pairs with markMsgRead below, which sends every id inside one msgIds string field rather
     * than as a list.
     */
    @POST("/api/lottery/msg/indexMsg")
    fun getHomeMsg(): Observable<HttpRootResult<HomeMsgResponse>>

    /********************************消息中心 接口*************************************/

    @FormUrlEncoded
    @POST("/api/lottery/msg/markMsgRead")
    fun markMsgRead(@Field("msgIds") msgIds: String): Observable<HttpRootResult<MarkMsgReadResponse>>
}
