/*
 * Keeps the signed-in user's account state in two private SharedPreferences files. The "account"
 * file holds per-login data, and the "normal" file holds values that survive logout. addLoginData
 * caches the session key and uid in memory and writes them AES-encrypted, along with display
 * fields and a login timestamp. The uid and session key getters return the in-memory copy first
 * and otherwise decrypt the stored value. isLogin accepts a session only within 12 hours of that
 * timestamp. doLoginOut wipes memory and the "account" file but leaves the last user name and the
 * "kefu" list.
 */
package com.talviren.ttzclib.module.account

import android.app.Activity

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.AESUtils
import com.talviren.commonlib.utils.DateUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ttzclib.api.AccountApi
import com.talviren.ttzclib.entity.account.UserInfo
import com.talviren.ttzclib.http.HttpHelper

object UserAccountSupport {
    /**
     * 存储用户信息的文件表
     */
    private const val mFileName = "account"
    /**
     * 普通的sp
     */
    private const val mNormalSpName = "normal"
    /**
     * Per-login store, emptied by doLoginOut.
     */
    private val mSp = CommonLib.context.getSharedPreferences(mFileName, Activity.MODE_PRIVATE)
    /**
     * Store that doLoginOut does not clear.
     */
    private val mSpNormal = CommonLib.context.getSharedPreferences(mNormalSpName, Activity.MODE_PRIVATE)

    private var sessionKey = ""
    private var uid = ""
    /**
     * A negative value means no balance is cached, so getBalance falls back to the stored "ba"
     * string.
     */
    private var balance = -1.00

    /**
     * 添加登录
     */
    fun addLoginData(user: UserInfo) {
        sessionKey = user.session_key
        uid = user.uid
        // Reset so the next getBalance reads the coin value stored below.
        balance = -1.00
        val editor = mSp.edit()
        editor.putString("key", AESUtils.encrypt("AES_KEY_PLACEHOLDER", user.session_key))
        editor.putString("ui", AESUtils.encrypt("AES_KEY_PLACEHOLDER", user.uid))
        editor.putString("un", user.username)//用户名
        editor.putString("thumb", user.thumb)//头像
        editor.putBoolean("wd", user.isCoinPassword == 1)//是否设置过提款密码
        editor.putBoolean("ca", user.isBank == 1)//是否绑定了银行卡
        editor.putString("ba", user.coin.toString())//余额
        editor.putBoolean("ph", StringUtils.isNotEmpty(user.phone))//是否有手机号
        // Login time that isLogin compares against a 12*60*60 window.
        editor.putInt("lot", DateUtils.getCurrentTimeMillis10())
        editor.apply()
        //记录最后登录的用户名
        setLastLoginUserName(user.username)
    }

    fun doLoginOut() {
        if (isLogin()) {//如果是登录状态，才调用登出接口
            // The result and any error are ignored, and local state is cleared below without
            // waiting for this call.
            HttpHelper.create(AccountApi::class.java).ttLogout()
                .compose(RxSchedulers.io_main()).subscribe({
                },{})
        }
        sessionKey = ""
        uid = ""
        balance = -1.00
        // Clears only the "account" file, not the "normal" one.
        mSp.edit().clear().apply()
    }

    /**
     * 是否处于登录状态
     */
    fun isLogin(): Boolean {
        val last = mSp.getInt("lot", -1)
        //超过12小时则不是登录状态
        return when (last >= 0 && (DateUtils.getCurrentTimeMillis10() - last) <= (12 * 60 * 60)) {
            // Either a uid or a session key is enough.
            true -> !StringUtils.isEmpty(getUid()) || !StringUtils.isEmpty(getSessionKey())
            false -> false
        }
    }

    fun getUserName(): String {
        return mSp.getString("un", "")!!
    }

    /**
     * 获取用户Id
     */
    fun getUid(): String {
        if (StringUtils.isNotEmpty(uid)) {
            return uid
        }
        // When the memory copy is empty, for example after a process restart, the stored encrypted
        // value is decrypted instead.
        val string = mSp.getString("ui", "")
        return AESUtils.decrypt("AES_KEY_PLACEHOLDER", string)
    }

    fun getSessionKey(): String {
        if (StringUtils.isNotEmpty(sessionKey)) {
            return sessionKey
        }
        val string = mSp.getString("key", "")
        return AESUtils.decrypt("AES_KEY_PLACEHOLDER", string)
    }

    fun setBalance(balance: Double) {
        // Negative input is ignored, so -1 stays reserved as the "not cached" marker.
        if (balance < 0) {
            return
        }
        this.balance = balance
        this.putString("ba", balance.toString())
    }

    fun getBalance(): Double {
        if (balance >= 0) {
            return balance
        }
        // When nothing is stored, this returns 0.0.
        return mSp.getString("ba", "0.00")!!.toDouble()
    }

    //是否绑定了银行卡
    fun isBindingBandCard(): Boolean {
        return mSp.getBoolean("ca", false)
    }
    //设置绑定银行卡
    fun setBindingBandCard(isBinding: Boolean) {
        this.putBoolean("ca", isBinding)
    }
    //是否绑定了手机号码
    fun isBindingPhone(): Boolean {
        return mSp.getBoolean("ph", false)
    }
    //设置是否绑定了手机号码
    fun setBindingPhone(isBinding: Boolean) {
        this.putBoolean("ph", isBinding)
    }

    /**
     * 是否设置了提款密码
     */
    fun isSetWithdrawalPwd(): Boolean {
        return mSp.getBoolean("wd", false)
    }

    /**
     * 设置是否设置了提款密码
     */
    fun setWithdrawaledPwd(isHasSet: Boolean) {
        this.putBoolean("wd", isHasSet)
    }


    /**
     * Returns "-" until setAllLevelOne stores a value.
     */
    fun getAllLevelOne(): String? {
        return mSp.getString("al1", "-")
    }
    fun getAllLevelTwo(): String? {
        return mSp.getString("al2", "-")
    }
    fun setAllLevelOne(value: String) {
        this.putString("al1", value)
    }
    fun setAllLevelTwo(value: String) {
        this.putString("al2", value)
    }
    // 更改用户头像
    fun setUserThumb(url: String) {
        this.putString("thumb", url)
    }
    // 获取用户头像
    fun getUserThumb(): String? {
        return mSp.getString("thumb", "")
    }


    /**
     * 获取最后登录的用户名
     */
    fun getLastLoginUserName(): String? {
        return mSpNormal.getString("phone", "")
    }
    /**
     * 设置最后登录的用户名
     */
    fun setLastLoginUserName(user: String) {

        // Stored under the "phone" key in the "normal" file, so it outlives logout.
        mSpNormal.edit().putString("phone", user).apply()
    }

    fun getKeFuUserId() : String? {
        return mSpNormal.getString("kefu", "")//记录客服的id
    }
    fun setKeFuUserId(userId:String) {
        // Appends to the existing text with an "@!,!@" separator after each id. For example,
        // adding "a" and then "b" gives "a@!,!@b@!,!@".
        mSpNormal.edit().putString("kefu", getKeFuUserId() + userId+"@!,!@").apply()
    }

    /**
     * Each call opens its own editor and applies it asynchronously.
     */
    private fun putBoolean(key: String, value: Boolean) {
        mSp.edit().putBoolean(key, value).apply()
    }

    private fun putString(key: String, value: String) {
        mSp.edit().putString(key, value).apply()
    }
}
