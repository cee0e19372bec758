package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.BettingRecordReq
import com.talviren.ssczlib.entity.BettingRecordResp
import com.talviren.ssczlib.entity.GameRecordReq
import com.talviren.ssczlib.entity.GameRecordResp
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.ProxyMoneyReq
import com.talviren.ssczlib.entity.ProxyMoneyResp
import com.talviren.ssczlib.entity.ReappearanceRecordReq
import com.talviren.ssczlib.entity.ReappearanceRecordResp
import com.talviren.ssczlib.entity.RechargeRecordReq
import com.talviren.ssczlib.entity.RechargeRecordResp
import com.talviren.ssczlib.entity.SszcQrCodeResp
import com.talviren.ssczlib.entity.UserCenterMegResp
import com.talviren.ssczlib.entity.UserCenterMsgReq
import com.talviren.ssczlib.entity.WithdrawalRecordReq
import com.talviren.ssczlib.entity.WithdrawalRecordResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's records and messages; each query goes as a JSON body, to which LoggingInterceptor
 * adds the sid.
 */
interface UserCenterApi {
    //投注记录
    @POST("/api/lottery/record/bet")
    fun loadBettingRecord(@Body req: BettingRecordReq): Observable<HttpRootResult<BettingRecordResp>>

    //棋牌记录
    @POST("/api/lottery/record/poker")
    fun loadGameRecord(@Body req: GameRecordReq): Observable<HttpRootResult<GameRecordResp>>

    //代理报表
    @POST("/api/lottery/record/proxy")
    fun loadProxyMoneyRecord(@Body req: ProxyMoneyReq): Observable<HttpRootResult<ProxyMoneyResp>>

    //返水记录
    @POST("/api/lottery/record/rebate")
    fun loadReappearanceRecord(@Body req: ReappearanceRecordReq): Observable<HttpRootResult<ReappearanceRecordResp>>

    //充值记录
    @POST("/api/lottery/record/recharge")
    fun loadRechargeRecord(@Body req: RechargeRecordReq): Observable<HttpRootResult<RechargeRecordResp>>

    //提款记录
    @POST("/api/lottery/record/withdraw")
    fun loadWithdrawalRecord(@Body req: WithdrawalRecordReq): Observable<HttpRootResult<WithdrawalRecordResp>>

    //站内信
    @POST("/api/lottery/msg/list")
    fun loadMyMessage(@Body req: UserCenterMsgReq): Observable<HttpRootResult<UserCenterMegResp>>

    //二维码
    @POST("/api/lottery/index/qrcode")
    fun loadSSZCQrCode(): Observable<HttpRootResult<SszcQrCodeResp>>
}
