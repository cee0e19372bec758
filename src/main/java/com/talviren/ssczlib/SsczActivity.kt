/*
 * Hosts the main screen, where a bottom radio group chooses between fragments in one container;
 * the last tab needs a login and the third opens a separate customer service screen. Fragments are
 * created once, tagged by their index, and afterwards only hidden or shown. On start it selects
 * the first tab, shows a message dialog for logged-in users and, when the model's station flag is
 * set, asks the server for a newer version. A second back press within 1.5 seconds ends the
 * process.
 */
package com.talviren.ssczlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.RadioButton
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.utils.CompanyUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.entity.UpdateInfo
import com.talviren.ssczlib.module.game.fragment.HomeFragment
import com.talviren.ssczlib.module.game.fragment.MineFragment
import com.talviren.ssczlib.module.game.fragment.ServiceFragment
import com.talviren.ssczlib.module.game.utils.MsgDialog
import com.talviren.ssczlib.module.game.utils.Sconst
import com.talviren.ssczlib.module.homepage.activity.CustomerServiceActivity
import com.talviren.ssczlib.module.homepage.fragment.LotteryHistoryFragment
import com.talviren.ssczlib.module.usercenter.activity.LoginActivity
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.update.UpdateHttpHelper
import kotlinx.android.synthetic.main.s_activity_sscz.*

class SsczActivity : BaseActivity() {

    // Time of the last back press in milliseconds; starting at 0 makes the first press always show
    // the hint.
    private var lastBack = 0L

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SsczActivity::class.java))
        }
    }

    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_sscz)

        // Runs on every selection, including the ones posted below, so each pass recolors all
        // buttons and acts only on the checked one.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            (0 until radioGroup.childCount).forEach {
                val rb = (radioGroup.getChildAt(it) as RadioButton)
                if (rb.isChecked) {
                    if (it == radioGroup.childCount - 1) {
                        if (SszUserSupport.isLogin()) {
                            switchFragment(it)
                        } else {
                            LoginActivity.start(this)
                            // After 100 ms the selection falls back to the rbHome button, which
                            // runs this listener again and shows that tab instead of leaving the
                            // gated tab checked.
                            radioGroup.postDelayed(Runnable {
                                radioGroup.check(R.id.rbHome)
                            }, 100)
                        }
                    } else if (it == 2) {
                        CustomerServiceActivity.start(this)
                        radioGroup.postDelayed(Runnable {
                            radioGroup.check(R.id.rbHome)
                        }, 100)
                    } else {
                        switchFragment(it)
                    }
                    rb.setTextColor(getColorByRes(R.color.t_colorPrimary))
                } else {
                    rb.setTextColor(getColorByRes(R.color.textPrimary))
                }
            }
        }
        // Checking the first button fires the group listener, which adds and shows the first
        // fragment.
        checkRadioButton(0)
        if (SszUserSupport.isLogin()) {
            MsgDialog(this).show()

        }

        if (CommonLib.MODEL.isInTheStation) {
            checkUpdateVersion()
        }
    }

    fun checkRadioButton(index: Int) {
        (radioGroup.getChildAt(index) as RadioButton).isChecked = true
    }


    private fun switchFragment(index: Int) {
        val trans = supportFragmentManager.beginTransaction()
        // Tags are the index as text, so tab 1 is looked up as "1" and reused on later switches.
        var fragment = supportFragmentManager.findFragmentByTag(index.toString())
        if (fragment == null) {
            fragment = when (index) {
                0 -> HomeFragment()
                1 -> LotteryHistoryFragment()
                2 -> ServiceFragment()
                else -> MineFragment()
            }
            trans.add(R.id.frameLayout, fragment, index.toString())
        }
        currentFragment?.let {
            trans.hide(it)
        }
        trans.show(fragment)
        currentFragment = fragment
        // State loss is allowed so that a switch posted after the activity saves its state does
        // not throw.
        trans.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBack > 1500) {
            ToastUtils.showToast("再按一次退出！")
            lastBack = currentTime
        } else {
            super.onBackPressed()
            System.exit(0)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog appears only when the result for request code 1000 arrives while the user is
        // logged in.
        if (requestCode == Sconst.REQUEST_LOGIN && SszUserSupport.isLogin()) {
            MsgDialog(this).show()
        }
    }


    private fun checkUpdateVersion() {
        val commonApi = UpdateHttpHelper.create(CommonApi::class.java)
        val checkUpdateVersion = commonApi.checkUpdateVersion(CommonLib.MODEL.toggleRootUrl)
        val disposable = checkUpdateVersion.compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    if (it.code == 1111) { //更新接口根据code判断
                        // Responses with any other code are ignored.
                        val updateInfo = CompanyUtils.toggle2Json(it.data, UpdateInfo::class.java)
                        @Suppress("DEPRECATION")
                        val currentVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                        if (updateInfo.versionCode > currentVersionCode) { //有新版本  //最低版本code 大于当前code   强更
                            if (updateInfo.apkDownload.isNotEmpty()) {
                                logv(updateInfo.apkDownload)
                                @Suppress("DEPRECATION")
                                val updateDialog = UpdateDialog(this, currentVersionCode >= updateInfo.mustVersionCode)//是否强更
                                updateDialog.setDownloadUrl(updateInfo.apkDownload) //新版本下载地址
                                updateDialog.setUpdateVersionName(updateInfo.versionName)//新版本版本
                                updateDialog.setUpdateMessage(updateInfo.updateMsg) //更新内容
                                updateDialog.show()
                            }
                        }
                    }
                }, {

                })
        addToManaged(disposable)
    }
}
