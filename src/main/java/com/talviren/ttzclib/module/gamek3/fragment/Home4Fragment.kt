/*
 * Builds the account screen. The layout is inflated once, and every onResume binds click handlers
 * that open the account, record, recharge and withdrawal screens. Only for a logged-in user does
 * it then fill in the name, avatar, version and balance and bind the remaining actions. Three
 * things write the balance label: the cached balance read on resume, mBalanceListener fed by
 * BalanceUtils.listeners, and RefreshBalanceObserver after a refresh request. Network and timer
 * streams are bound to FragmentEvent.DESTROY, so their callbacks stop once the fragment is
 * destroyed.
 */
package com.talviren.ttzclib.module.gamek3.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.hide
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ttzclib.BuildConfig
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.CommonApi
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.chessgames.ChangeNetEnvActivity
import com.talviren.ttzclib.module.extension.ExtensionActivity
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.module.recharge.activity.RechargeActivity
import com.talviren.ttzclib.module.usercenter.activity.BettingRecordActivity
import com.talviren.ttzclib.module.usercenter.activity.GameRecordActivity
import com.talviren.ttzclib.module.usercenter.activity.GameRulesActivity
import com.talviren.ttzclib.module.usercenter.activity.RechargeRecordActivity
import com.talviren.ttzclib.module.usercenter.activity.UpdatePwdActivity
import com.talviren.ttzclib.module.usercenter.activity.UpdateUserThumbActivity
import com.talviren.ttzclib.module.usercenter.activity.UpdateWithdrawalPwdActivity
import com.talviren.ttzclib.module.usercenter.activity.UserMessageActivity
import com.talviren.ttzclib.module.usercenter.activity.WithdrawalRecordActivity
import com.talviren.ttzclib.utils.glide.GlideUtils

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_usercenter_main.view.*

import java.util.concurrent.TimeUnit

/**
 * 我的
 */
class Home4Fragment : BaseFragment() {

    /**
     * BalanceUtils calls change with each new balance. The text is written through requireView(),
     * so the call must come while the fragment has a view, because requireView throws otherwise.
     */
    @SuppressLint("SetTextI18n")
    private val mBalanceListener = object : BalanceUtils.BalanceChangeListener {
        override fun change(balance: Double) {
            requireView().tvBalance.text = "可用余额：" + StringUtils.formatMoney(balance) + "元"
        }
    }

    /**
     * Only inflates, without attaching to the container; all view wiring happens in onResume, so
     * the handlers are set again on every return to this screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        logv("Home4Fragment onCreateView ...")

        return inflater.inflate(R.layout.fragment_usercenter_main, container, false)
    }

    /**
     * Runs in two phases. The navigation handlers above the login check are bound for everyone.
     * Everything after the early return (name, avatar, balance listener, update, version, cache,
     * refresh, network switch) is bound only when UserAccountSupport reports a login, so a
     * logged-out visit leaves those views as they were.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        logv("Home4Fragment onResume ...")

        // 点击头像
        requireView().ivThumb.click {
            // context is null once the fragment is detached, and the let then skips navigation
            // instead of crashing.
            context?.let {
                UpdateUserThumbActivity.start(it)
            }
        }

        // 站内信
        requireView().userMessage.click {
            context?.let {
                UserMessageActivity.start(it)
            }
        }

        // 投注记录
        requireView().bettingRecord.click {
            context?.let {
                BettingRecordActivity.start(it)
            }
        }

        // 游戏记录
        requireView().gameRecord.click {
            context?.let {
                GameRecordActivity.start(it)
            }
        }

        // 退出登录
        requireView().logoutView.click {
            // Clears the session first, then switches the host to tab 0; the cast assumes the host
            // activity is HomeActivity and throws ClassCastException otherwise.
            UserAccountSupport.doLoginOut()
            (activity as HomeActivity).checkRadioButton(0)
        }

        // 修改密码
        requireView().updatePwd.click {
            context?.let {
                UpdatePwdActivity.start(it)
            }
        }

        // 游戏规则
        requireView().gameRules.click {
            context?.let {
                GameRulesActivity.start(it)
            }
        }

        // 充值记录
        requireView().rechargeRecord.click {
            context?.let {
                RechargeRecordActivity.start(it)
            }
        }

        // 提现记录
        requireView().withdrawalRecord.click {
            context?.let {
                WithdrawalRecordActivity.start(it)
            }
        }

        // 推广中心
        requireView().extensionCenter.click {
            context?.let {
                ExtensionActivity.start(it)
            }
        }

        // 平台充值
        requireView().recharge.click {
            context?.let {
                RechargeActivity.start(it)
            }
        }

        // 提现
        requireView().drawMoney.click {
            context?.let {
                DrawMoneyActivity.start(it)
            }
        }

        // 修改提现密码
        requireView().updateWithdrawalPwd.click {
            context?.let {
                UpdateWithdrawalPwdActivity.start(it)
            }
        }

        // 登录才操作
        if (!UserAccountSupport.isLogin()) {
            return
        }

        requireView().tvUserName.text = UserAccountSupport.getUserName()

        // 设置头像
        context?.let {
            GlideUtils.setCircleImageThumb(it,
                    UserAccountSupport.getUserThumb(), requireView().ivThumb)
        }

        // 设置可用余额
        requireView().tvBalance.text = "可用余额：" + StringUtils.formatMoney(UserAccountSupport.getBalance()) + "元"
        // Removed again only in onDestroy, so balance changes pushed by BalanceUtils also update
        // the label while the fragment is in the background.
        BalanceUtils.listeners.add(mBalanceListener)

        // 检查更新
        if (CommonLib.MODEL.isInTheStation || BuildConfig.DEBUG) {
            requireView().updateVersion.click {
                checkUpdateVersion()
            }
        } else {
            requireView().updateVersion.hide(true)
        }

        // 修改版本号
        requireView().tvVersion.text = "V" + requireContext().packageManager
                .getPackageInfo(requireActivity().packageName, 0).versionName

        // 清除缓存
        requireView().clearCache.click {
            val dialog = GlobalProgressDialog(requireContext(), false)
            dialog.show()
            // Shows the progress dialog and emits one value after a one-second delay on the
            // io_main schedulers. It then toasts and dismisses the dialog on the main thread. The
            // DESTROY binding drops the callback if the fragment dies during the wait.
            Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe {
                        "缓存已清除".toast()
                        dialog.dismiss()
                    }
        }

        // 刷新余额
        requireView().btnRefresh.click {
            // Each tap sends a new getBalance request, and RefreshBalanceObserver receives the
            // result, caches it and displays it.
            HttpHelper.create(CommonApi::class.java)
                    .getBalance()
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(RefreshBalanceObserver(this, requireContext()))
        }

        // 切换网络环境
        requireView().changeNetEnv.click {
            ChangeNetEnvActivity.start(requireContext())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        logv("Home4Fragment onDestroy ...")
        // Undoes the registration made in onResume, so BalanceUtils no longer calls into this
        // fragment.
        BalanceUtils.listeners.remove(mBalanceListener)
    }

    /**
     * 检查更新
     */
    private fun checkUpdateVersion() {
        // Asks the server for the latest release and compares it with the installed versionCode.
        // Only a higher server code with a non-empty download URL opens UpdateDialog, and every
        // other successful reply shows the up-to-date toast. A null data field ends silently, and
        // an error shows the failure toast.
        HttpHelper.create(CommonApi::class.java)
                .checkUpdateVersion()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ httpRootResult ->

                    if (httpRootResult.data == null) {
                        return@subscribe
                    }
                    val result = httpRootResult.data ?: return@subscribe

                    val packageInfo = requireContext().packageManager
                            .getPackageInfo(requireActivity().packageName, 0)
                    val versionCode = packageInfo.versionCode

                    if (result.versionCode > versionCode) {// 需要更新
                        if (result.android_download.isNotEmpty()) {
                            logv(result.android_download)
                            // The update can be skipped when the installed code already reaches
                            // the is_must minimum. With installed 10 and server 12, is_must 9
                            // gives canSkip true, while is_must 11 gives false and forces the
                            // update.
                            val canSkip = result.is_must <= versionCode// 是否可跳过更新

                            val dialog = UpdateDialog(activity, canSkip)
                            dialog.downloadUrl = result.android_download
                            dialog.updateVersionName = result.versionName
                            dialog.show()
                            // Returning here avoids the up-to-date toast below, which is also
                            // reached when a newer version comes with an empty download URL.
                            return@subscribe
                        }
                    }

                    ("已经是最新版本").toast()

                }, { _ -> ("检查更新失败").toast() })
    }

}
