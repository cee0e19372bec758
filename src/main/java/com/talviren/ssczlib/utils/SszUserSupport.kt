/*
 * Keeps the logged-in user and the balance in memory and in a private SharedPreferences file, with
 * the user stored as AES-encrypted Gson JSON. Reads fall back from the in-memory fields to the
 * preferences. resetLoginUser updates memory at once and writes to preferences on a background
 * thread. The phone, withdrawal-password and proxy setters change the loaded user and pass it back
 * to resetLoginUser. Logout clears the whole user file, while the last login name lives in a
 * second file that logout does not touch.
 */
package com.talviren.ssczlib.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.utils.AESUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.ssczlib.entity.SszUser
import com.talviren.ssczlib.listener.OnAlreadyLoginoutListener

import kotlin.concurrent.thread

object SszUserSupport {

    private const val mFileName = "sac"

    private const val mNormalSpName = "sac_n"
    private const val KEY_USER = "er"
    private const val KEY_BALANCE = "ba"
    private const val KEY_LAST_LOGIN_NAME = "phone"

    /**
     * Null until resetLoginUser sets it, and null again after logout; while null, loginUser reads
     * the user from preferences.
     */
    private var mLoginUser: SszUser? = null

    private val mSp: SharedPreferences = CommonLib.context.getSharedPreferences(mFileName, Context.MODE_PRIVATE)

    private val mSpNormal: SharedPreferences = CommonLib.context.getSharedPreferences(mNormalSpName, Context.MODE_PRIVATE)

    /**
     * -1 means no balance is cached; only a positive value is ever returned from memory.
     */
    private var mBalance: Double = -1.0

    /**
     * 获取用户余额
     */
    var memoryBalance: Double
        get() {
            // A cached value of 0 or less falls through to preferences, so after logout (-1 and a
            // cleared file) the result is 0.0.
            if (mBalance > 0) {
                return mBalance
            }
            return mSp.getFloat(KEY_BALANCE, 0f).toDouble()
        }
        set(balance) {
            // Negative input is ignored, so setting -5.0 leaves memory and preferences unchanged;
            // the stored copy is a Float, so a read from preferences can differ slightly from the
            // Double set.
            if (balance < 0) {
                return
            }
            mBalance = balance
            mSp.edit().putFloat(KEY_BALANCE, balance.toFloat()).apply()
        }


    /**
     * 获取当前登录用户
     */
    val loginUser: SszUser?
        get() {
            //内存中用户不为空,则直接返回
            if (mLoginUser != null) {
                return mLoginUser
            }

            //内存为空,则从本地SP中取
            val keyUser = mSp.getString(KEY_USER, "")
            // No stored user entry means nobody is logged in.
            if (StringUtils.isEmpty(keyUser) ) {
                return null
            }

            val userStr = AESUtils.decrypt("AES_KEY_PLACEHOLDER", keyUser)
            if (StringUtils.isEmpty(userStr)) {
                return null
            }

            // The parsed user is not kept in mLoginUser, so each read after a memory miss decrypts
            // and parses again.
            return Gson().fromJson(userStr, SszUser::class.java)
        }

    /**
     * 重新存储用户信息
     */
    fun resetLoginUser(user: SszUser) {
        mLoginUser = user
        thread {
            val jsonStr = Gson().toJson(user)
            // The identity check under the lock skips this write if a newer resetLoginUser or a
            // logout replaced mLoginUser before this thread ran, so an older user cannot overwrite
            // newer data or a cleared file.
            synchronized(SszUserSupport) {
                if (mLoginUser === user) {
                    val editor = mSp.edit()
                    editor.putString(KEY_USER, AESUtils.encrypt("AES_KEY_PLACEHOLDER", jsonStr))
                    editor.putFloat(KEY_BALANCE, user.balance.toFloat())
                    editor.apply()
                }
            }
            // Stored in the second file, so it survives clearUserInfo.
            lastLoginUserName = user.username
        }
    }

    /**
     * 退出登录
     */
    fun doLoginOut(listener: OnAlreadyLoginoutListener? = null) {
        clearUserInfo()
        listener?.onAlreadyOut()
    }

    private fun clearUserInfo() {
        synchronized(SszUserSupport) {
            mLoginUser = null
            mBalance = -1.0
            // clear() removes every key in this file, including the user and the balance.
            mSp.edit().clear().apply()
        }
    }


    /**
     * 判断用户是否已登录,以用户的信息是否有效作为判断
     */
    fun isLogin(): Boolean {
        return loginUser != null
    }

    /**
     * 获取用户SID
     */
    val sid: String
        get() = loginUser?.sid ?: ""

    /**
     * 最后一次登录的用户是谁
     */
    var lastLoginUserName: String
        get() = mSpNormal.getString(KEY_LAST_LOGIN_NAME, "")!!
        private set(username) {
            mSpNormal.edit().putString(KEY_LAST_LOGIN_NAME, username).apply()
        }

    /**
     * 用户标识
     */
    val userNumber: String
        get() = loginUser?.id?.toString() ?: ""

    /**
     * 登录用户名
     */
    val userName: String
        get() = loginUser?.username?.toString() ?: ""


    /**
     * 获取当前用户是否已绑定手机号
     */
    fun isBindingPhone(): Boolean {
        return !StringUtils.isEmpty(loginUser?.phone)
    }

    fun setBindingPhone(phone: String) {
        // Does nothing when no user is loaded; otherwise it changes that user object and persists
        // it, and the two setters below follow the same pattern.
        loginUser?.run {
            setPhone(phone)
            resetLoginUser(this)
        }
    }

    /**
     * 获取用户是否已经设置过提现密码
     */
    fun isSetWithdrawalPwd(): Boolean {
        return loginUser?.isSetPinCode ?: false
    }

    /**
     * 设置是否已经设置过提现密码
     */
    fun hasSetWithdrawalPwd(isHasSet: Boolean) {
        loginUser?.run {
            // Stored as 1 or 0; isSetWithdrawalPwd reads it back through the user's isSetPinCode.
            setIsSetPinCode(if (isHasSet) 1 else 0)
            resetLoginUser(this)
        }
    }


    /**
     * 是否已申请代理
     */
    fun isApplyProxy(): Boolean {
        return loginUser?.isApplyProxy ?: false
    }

    fun setApplyProxy(isApplyProxy: Boolean) {
        loginUser?.run {
            setIsApplyProxy(if (isApplyProxy) 1 else 0)
            resetLoginUser(this)
        }
    }


    private fun putBoolean(key: String, value: Boolean) {
        mSp.edit().putBoolean(key, value).apply()
    }

    private fun putString(key: String, value: String) {
        mSp.edit().putString(key, value).apply()
    }

}
