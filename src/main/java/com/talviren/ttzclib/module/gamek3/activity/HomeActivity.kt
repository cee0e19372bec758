/*
 * Hosts the main screen as a bottom radio group whose buttons swap fragments in one frame. Each
 * check runs through the radio-group listener, which briefly disables all buttons, then either
 * switches fragments, opens another activity, or sends a logged-out user to login and returns to
 * the first tab. At startup it checks tab 0, loads the user's messages if logged in, and may check
 * for an app update. Messages with text appear in a paged dialog. A shared Handler re-enables the
 * buttons and is cleared on destroy.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import cn.ymex.webkit.Browser

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.CommonApi
import com.talviren.ttzclib.entity.UpdateInfo
import com.talviren.ttzclib.entity.gamek3.MessageRes
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.api.K3Api
import com.talviren.ttzclib.module.gamek3.fragment.Home3Fragment
import com.talviren.ttzclib.module.gamek3.fragment.Home4Fragment
import com.talviren.ttzclib.module.gamek3.fragment.HomeFragment
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import com.talviren.ttzclib.module.gamepk.activity.NewWebKeFuActivity
import com.talviren.ttzclib.module.lotteryhistory.LotteryHistoryFragment
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity

import kotlinx.android.synthetic.main.activity_k3_home.*

class HomeActivity : BaseActivity() {

    // Fragment shown now; switchFragment hides it before showing the next one.
    private var currentFragment: BaseFragment? = null
    // Time in milliseconds of the last back press that showed the exit toast; 0 until the first
    // press.
    private var lastBack: Long = 0
    // Assigned in showDialogs before it is shown; the dialog's button closures read this field to
    // dismiss it.
    lateinit var dialog: Dialog
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_k3_home)
        // Runs on every check change, including the programmatic ones from checkRadioButton. It
        // walks all children so the checked button gets the primary colour and every other button
        // gets the normal text colour.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            for (i in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(i) as RadioButton
                if (radioButton.isChecked) {
                    toggleClickAble(false)
                    // Buttons stay unclickable for switchGap (300 ms) until runnable re-enables
                    // them; after onDestroy the handler is null and this post is skipped.
                    handler?.postDelayed(runnable, switchGap)
                    // The last button needs a login. A logged-out user is sent to LoginActivity,
                    // then after 100 ms fragment "0" is re-shown and after another 100 ms tab 0 is
                    // checked, which runs this listener again for index 0.
                    if (i == radioGroup.childCount - 1) {
                        if (UserAccountSupport.isLogin()) {
                            switchFragment(i)
                        } else {
                            LoginActivity.start(this)
                            radioGroup.postDelayed({
                                supportFragmentManager.findFragmentByTag("0")?.let {
                                    val transaction = supportFragmentManager.beginTransaction()
                                    transaction.show(it)
                                    transaction.commitAllowingStateLoss()
                                }
                                radioGroup.postDelayed({
                                    checkRadioButton(0)
                                }, 100)
                            }, 100)
                        }
                    } else if (i == 2) {
                        NewWebKeFuActivity.start(this@HomeActivity)
                        radioGroup.postDelayed({
                            switchFragment(0)
                            radioGroup.postDelayed({
                                checkRadioButton(0)
                            }, 100)
                        }, 100)
                    } else {
                        switchFragment(i)
                    }
                    radioButton.setTextColor(getColorByRes(R.color.t_colorPrimary))
                } else {
                    radioButton.setTextColor(getColorByRes(R.color.textPrimary))
                }
            }

        }
        if (UserAccountSupport.isLogin()) {
            loadMsg()
        }
        // Checking tab 0 fires the listener, which creates and shows HomeFragment under tag "0".
        checkRadioButton(0)
        if (CommonLib.MODEL.isInTheStation) {
            checkUpdateVersion()
        }

        Browser.tbs(this)
    }

    private fun checkUpdateVersion() {
        // Failures are dropped by the empty error lambda, and the stream is bound to DESTROY, so
        // no result reaches a destroyed activity.
        addToManaged(HttpHelper.create(CommonApi::class.java)
                .checkUpdateVersion()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    if (it.data == null) return@subscribe
                    val info: UpdateInfo = it.data
                    val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                    // The dialog appears only for a newer server versionCode with a non-empty
                    // download link. Example: installed 5, server 7, is_must 4 gives a dialog
                    // whose second argument is true, because 4 <= 5.
                    if (info.versionCode > versionCode && info.android_download.isNotEmpty()) {
                        logv(info.android_download)
                        val dialog = UpdateDialog(this@HomeActivity, info.is_must <= versionCode)
                        dialog.setDownloadUrl(info.android_download)
                        dialog.setUpdateVersionName(info.versionName)
                        dialog.show()
                    }
                }, {})
        );
    }

    private val switchGap = 300L
    var handler: Handler? = Handler()
    // Posted by the tab listener; it makes the radio buttons clickable again after the switch gap.
    private val runnable: Runnable = Runnable {
        toggleClickAble(true)
    }

    fun toggleClickAble(clickAble: Boolean) {
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as RadioButton
            radioButton.isClickable = clickAble
        }
    }

    override fun onBackPressed() {
        val current = System.currentTimeMillis()
        // Two presses within 1500 ms exit. Example: a press at t=0 shows the toast, and a press at
        // t=1000 kills the process. A press at t=2000 instead shows the toast again and resets the
        // window.
        if (current - lastBack > 1500) {
            ToastUtils.showToast("再按一次退出！")
            lastBack = current
        } else {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
            System.gc()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to an existing instance resets the screen to the first tab.
        checkRadioButton(0)
    }

    // index must be a valid child position; getChildAt returns null otherwise and the cast throws.
    fun checkRadioButton(index: Int) {
        (radioGroup.getChildAt(index) as RadioButton).isChecked = true
    }

    fun switchFragment(index: Int) {
        val trans = supportFragmentManager.beginTransaction()
        // Fragments are tagged with their index ("0" to "3"), so each tab's fragment is created
        // once and reused on later visits.
        var fragment = supportFragmentManager.findFragmentByTag(index.toString())
        if (fragment == null) {
            // Any index above 2 maps to Home4Fragment.
            fragment = when (index) {
                0 -> {
                    HomeFragment()
                }
                1 -> {
                    LotteryHistoryFragment()
                }
                2 -> {
                    Home3Fragment()
                }
                else -> {
                    Home4Fragment()
                }
            }
            trans.add(R.id.frameLayout, fragment, index.toString())
        }
        // Hide and show happen in the same transaction, so only one tab fragment is visible after
        // the commit.
        if (currentFragment != null) {
            trans.hide(currentFragment!!)
        }
        trans.show(fragment)
        currentFragment = fragment as BaseFragment
        trans.commitAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login result, the user's messages are loaded again.
        if (ACONST.REQUEST_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            //登录成功之后
            if (UserAccountSupport.isLogin()) {
                loadMsg()
            }
        }
    }

    private fun loadMsg() {
        HttpHelper.create(K3Api::class.java)
                .loadMyMessage()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ArrayList<MessageRes>>() {
                    override fun showHttpErrorMsg(): Boolean {
                        return false
                    }

                    // Keeps only messages with non-empty content. The dialog is skipped when none
                    // remain, so it never opens with zero pages.
                    override fun onHandlerSuccess(data: ArrayList<MessageRes>) {
                        if (data.isNotEmpty()) {
                            val temp = data.filter {
                                !TextUtils.isEmpty(it.content)
                            }
                            if (temp.isNotEmpty())
                                showDialogs(temp)
                        }
                    }

                    // Overrides the observer's dispatch so that only a root result with code 200
                    // reaches onHandlerSuccess; any other code produces no dialog.
                    override fun onNext(rootResult: HttpRootResult<ArrayList<MessageRes>>) {
                        if (rootResult.code == 200) {
                            onHandlerSuccess(rootResult.data)
                        }
                    }
                })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showDialogs(msgs: List<MessageRes>) {
        val mDataList = ArrayList<MessageRes>()
        mDataList.clear()
        mDataList.addAll(msgs)
        // Page index most recently selected; the confirm button uses it to decide between
        // advancing and dismissing.
        var selposition = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_msg, null)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)
        val btnConfirm: TextView = view.findViewById(R.id.btnConfirm)
        val tvPages: TextView = view.findViewById(R.id.tvPages)
        val ivClose: ImageView = view.findViewById(R.id.ivClose)
        val msgAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun getCount(): Int {
                return mDataList.size
            }

            // Each page is a fresh scrollable TextView, 16sp with 20dp/10dp padding. It is added
            // to the container and also returned as the key object, which is why isViewFromObject
            // compares by identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val textView = TextView(this@HomeActivity)
                val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.text = mDataList[position].content
                textView.layoutParams = params
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
                textView.setPadding(dip(20), dip(10), dip(20), dip(10))
                container.addView(textView)
                textView.movementMethod = ScrollingMovementMethod.getInstance()
                return textView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        viewPager.adapter = msgAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Updates the "n/total" label and the button text. Example with 3 messages: position 1
            // shows "2/3" with the advance text, and position 2 shows "3/3" with the confirm text.
            override fun onPageSelected(position: Int) {
                tvPages.text = (position + 1).toString() + "/" + mDataList.size
                selposition = position
                if (position < mDataList.size - 1) {
                    btnConfirm.text = "下一条"
                } else {
                    btnConfirm.text = "确定"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        btnConfirm.click {
            // Before the last page the button moves one page forward; on the last page it closes
            // the dialog.
            if (selposition < mDataList.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                dialog.dismiss()
            }
        }
        ivClose.click {
            dialog.dismiss()
        }
        dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(view)
        // The first page's label is set here, because the listener only reacts to page changes.
        // With a single message the button gets the confirm text at once.
        tvPages.text = 1.toString() + "/" + mDataList.size
        if (mDataList.size == 1) {
            btnConfirm.text = "确定"
        }
        viewPager.currentItem = 0
        // The dialog is not shown while the activity is finishing, so it is never attached to a
        // closing window.
        if (!dialog.isShowing && !isFinishing) {
            dialog.show()
        }
    }

    // True only between onResume and onPause.
    private var isVisibleToUser = false

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending callbacks keeps runnable from touching the radio buttons after destroy.
        // Nulling the handler makes later postDelayed calls no-ops.
        handler?.removeCallbacksAndMessages(null) // 移除所有的 Callbacks 和 messages
        handler = null
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK starts HomeActivity as the only activity in a fresh
                // task, dropping whatever was on the stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }
}
