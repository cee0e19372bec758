/*
 * Builds the user-center screen: it fills labels from the cached values in SszUserSupport and
 * wires each row to open its screen. It also makes three network calls: a balance refresh, a
 * proxy-status lookup and an update check. The balance and proxy results are written back into
 * SszUserSupport, so later redraws read them from there. onViewCreated draws from that cache
 * first, and onHiddenChanged redraws from it each time the fragment is shown again. Every
 * subscription is bound to FragmentEvent.DESTROY, and the proxy and update calls are also passed
 * to addToManaged.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.hide
import com.talviren.commonlib.utils.CompanyUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.GlobalProgressDialog
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczActivity
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.entity.UpdateInfo
import com.talviren.ssczlib.entity.UserProxyInfo
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.usercenter.activity.BettingRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.GameRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.GameRulesActivity
import com.talviren.ssczlib.module.usercenter.activity.ProxyMoneyActivity
import com.talviren.ssczlib.module.usercenter.activity.ReappearanceRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.RechargeRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.SaveSsczQrCodeActivity
import com.talviren.ssczlib.module.usercenter.activity.UpdatePwdActivity
import com.talviren.ssczlib.module.usercenter.activity.UpdateWithdrawalPwdActivity
import com.talviren.ssczlib.module.usercenter.activity.UserMessageActivity
import com.talviren.ssczlib.module.usercenter.activity.WantSpreadActivity
import com.talviren.ssczlib.module.usercenter.activity.WithdrawalRecordActivity
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.update.UpdateHttpHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MineFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, so the layout root's parent-dependent layout attributes are
        // not applied.
        return inflater.inflate(R.layout.s_fragment_usercenter_main, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvUserName).text = SszUserSupport.userName
        view.findViewById<TextView>(R.id.tvUserNameNum).text = "编号: ${SszUserSupport.userNumber}"
        // Logging out clears the session through SszUserSupport, then selects radio button 0 on
        // the host; the cast requires the host to be SsczActivity.
        view.findViewById<TextView>(R.id.logoutView).click {
            SszUserSupport.doLoginOut()
            (activity as SsczActivity).checkRadioButton(0)
        }
        // Recharge and withdrawal build their Intents directly, while the other rows call each
        // target's start helper; every launch is skipped while context is null.
        view.findViewById<FrameLayout>(R.id.recharge).click {
            context?.startActivity(Intent(context, ChongZhiActivity::class.java))
        }
        view.findViewById<FrameLayout>(R.id.drawMoney).click {
            context?.startActivity(Intent(context, TiKuanActivity::class.java))
        }
        view.findViewById<TextView>(R.id.userMessage).click {
            context?.let {
                UserMessageActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.bettingRecord).click {
            context?.let {
                BettingRecordActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.rechargeRecord).click {
            context?.let {
                RechargeRecordActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.withdrawalRecord).click {
            context?.let {
                WithdrawalRecordActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.reappearanceRecord).click {
            context?.let {
                ReappearanceRecordActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.gameRecord).click {
            context?.let {
                GameRecordActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.gameRules).click {
            context?.let {
                GameRulesActivity.start(it)
            }
        }
        val isApplyProxy = SszUserSupport.isApplyProxy()
        // The promotion-earnings row shows only if the stored proxy flag is already set;
        // requestProxy can turn it on later.
        view.findViewById<TextView>(R.id.spreadMoney).visibility = if (isApplyProxy) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.wantSpread).click {
            context?.let {
                WantSpreadActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.spreadMoney).click {
            context?.let {
                ProxyMoneyActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.updatePwd).click {
            context?.let {
                UpdatePwdActivity.start(it)
            }
        }
        view.findViewById<TextView>(R.id.updateWithdrawalPwd).click {
            context?.let {
                UpdateWithdrawalPwdActivity.start(it)
            }
        }
        // The row label includes the app name from CommonLib.MODEL.
        view.findViewById<TextView>(R.id.saveQrCode).text = "收藏${CommonLib.MODEL.appName}二维码"
        view.findViewById<TextView>(R.id.saveQrCode).click {
            context?.let{
                SaveSsczQrCodeActivity.start(it)
            }
        }
        // Reads the installed versionName. The double-bang calls assume the fragment is attached,
        // which holds inside onViewCreated.
        val version = context!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
        view.findViewById<TextView>(R.id.tvVersion).text = "V$version"
        // The update-check row is clickable only when CommonLib.MODEL.isInTheStation is true;
        // otherwise hide(true) is applied to it.
        if (CommonLib.MODEL.isInTheStation) {
            view.findViewById<LinearLayout>(R.id.updateVersion).click {
                checkUpdateVersion()
            }
        } else {
            view.findViewById<LinearLayout>(R.id.updateVersion).hide(true)
        }
        // Refresh fetches the balance and then re-checks proxy status. The balance result arrives
        // asynchronously, but the proxy block below runs at once on the same click.
        view.findViewById<TextView>(R.id.btnRefresh).click {
            HttpHelper.create(GameApi::class.java)
                    .getBalance()
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object :BaseObserver<BalanceResponse>(context!!){
                        override fun onHandlerSuccess(value: BalanceResponse) {
                            // Stores the balance in the shared cache first, so onHiddenChanged and
                            // a recreated view show the refreshed value.
                            SszUserSupport.memoryBalance = value.balanceResult.balance
                            view.findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(value.balanceResult.balance) + "元"
                        }
                    })
            // Reads the flag fresh on each click, because requestProxy may have set it since the
            // view was built.
            val ifApplyProxy = SszUserSupport.isApplyProxy()
            view.findViewById<TextView>(R.id.spreadMoney).visibility = if (ifApplyProxy) View.VISIBLE else View.GONE
            if (!isApplyProxy) {
                requestProxy()
            }
        }
        // Until Refresh succeeds, the label shows the last cached balance formatted by
        // StringUtils.formatMoney.
        view.findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(SszUserSupport.memoryBalance) + "元"
        // The label depends on whether a withdrawal password is already set: it reads as "change"
        // when one is set and "set" when none is.
        view.findViewById<TextView>(R.id.updateWithdrawalPwd).text = if (SszUserSupport.isSetWithdrawalPwd()) "提款密码修改" else "设置提款密码"
        view.findViewById<TextView>(R.id.clearCache).click {
            val dialog = GlobalProgressDialog(context!!,false)
            dialog.show()
            // Shows the progress dialog, then emits once after a one-second delay; the subscriber
            // shows the toast and dismisses the dialog.
            Observable.just("").delay(1,TimeUnit.SECONDS).compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe ({
                        toast("缓存已清除")
                        dialog.dismiss()
                    })
        }
    }

    /**
     * Sets the proxy flag and shows the earnings row only when the response has data, a non-null
     * proxy and isStatus true. A null body, missing fields, false status or an error (the empty
     * handler) leaves both unchanged. Once the flag is stored, callers that check it stop calling
     * this method.
     */
    fun requestProxy() {
        val disposable = HttpHelper.create(AccountApi::class.java)
                .loadProxyMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ t: HttpRootResult<UserProxyInfo>? ->
                    val data: UserProxyInfo? = t?.data
                    if (data != null) {
                        val proxy: UserProxyInfo.ProxyBean? = data.proxy
                        if (proxy != null) {
                            if (proxy.isStatus) {
                                SszUserSupport.setApplyProxy(true)
                                view!!.findViewById<TextView>(R.id.spreadMoney).visibility = View.VISIBLE
                            }
                        }
                    }
                }, {})
        // Registering with addToManaged is in addition to the DESTROY binding above.
        addToManaged(disposable)
    }

    /**
     * Runs when a fragment transaction shows or hides this fragment. While hidden, the user data
     * may change through logout or other screens, so every cached label is redrawn on show.
     */
    @SuppressLint("SetTextI18n")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reading isHidden gives the same value as the hidden parameter at this point.
        if (!isHidden) {
            view!!.findViewById<TextView>(R.id.tvUserName).text = SszUserSupport.userName
            view!!.findViewById<TextView>(R.id.tvUserNameNum).text = "编号: ${SszUserSupport.userNumber}"
            view!!.findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(SszUserSupport.memoryBalance) + "元"
            view!!.findViewById<TextView>(R.id.updateWithdrawalPwd).text = if (SszUserSupport.isSetWithdrawalPwd()) "提款密码修改" else "设置提款密码"
            val ifApplyProxy = SszUserSupport.isApplyProxy()
            view!!.findViewById<TextView>(R.id.spreadMoney).visibility = if (ifApplyProxy) View.VISIBLE else View.GONE
            // A proxy request is made only while the stored flag is still false, so a confirmed
            // proxy is never queried again here.
            if (!ifApplyProxy) {
                requestProxy()
            }
        }
    }

    /**
     * Asks UpdateHttpHelper's CommonApi for update info at CommonLib.MODEL.toggleRootUrl and
     * decides between an update dialog and a message saying the app is current.
     */
    private fun checkUpdateVersion() {
        val api = UpdateHttpHelper.create(CommonApi::class.java)
        val disposable = api.checkUpdateVersion(CommonLib.MODEL.toggleRootUrl)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // other response codes are ignored silently
                    when (it.code) {
                        // Only code 1111 is acted on; its data is converted into UpdateInfo by
                        // CompanyUtils.toggle2Json.
                        1111 -> {
                            val content = CompanyUtils.toggle2Json(it.data, UpdateInfo::class.java)
                            val packageManager = context?.packageManager
                            // Returns from the lambda without a message if the fragment has lost
                            // its context by the time the response arrives.
                            packageManager ?: return@subscribe
                            val packageName = context?.packageName
                            packageName ?: return@subscribe
                            val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                            // Example: if the server reports 12, the installed versionCode is 10
                            // and the download URL is non-empty, the dialog opens. If the server
                            // reports 10 or the URL is empty, the user sees the up-to-date toast
                            // instead.
                            if (content.versionCode > versionCode && content.apkDownload.isNotEmpty()) {
                                logv(content.apkDownload)
                                // The second argument is true when the installed build already
                                // reaches mustVersionCode. With mustVersionCode 11 and installed
                                // 10 it is false; with mustVersionCode 9 it is true.
                                UpdateDialog(context!!, content.mustVersionCode <= versionCode).apply {
                                    setDownloadUrl(content.apkDownload)
                                    setUpdateVersionName(content.versionName)
                                    setUpdateMessage(content.updateMsg)
                                    show()
                                }
                            } else {
                                toast("当前为最新版本")
                            }
                        }
                        else -> {
                        }
                    }
                }, {
                    // Any stream error, including a failure in the conversion or the package
                    // lookup above, produces this failure toast.
                    toast("检查更新失败")
                })
        // Registering with addToManaged is in addition to the DESTROY binding.
        addToManaged(disposable)
    }
}
