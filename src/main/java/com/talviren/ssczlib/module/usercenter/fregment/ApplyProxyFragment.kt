/*
 * Shows a form where the user enters QQ, WeChat and phone numbers and submits an application to
 * become an agent. A tip passed in through newInstance's arguments replaces the tips label's text.
 * Clicks on the action button are throttled, and the three fields are checked in order. Only when
 * all three are filled does doUpdate call the account API's applyProxy off the main thread and
 * deliver the result back on the main thread. On success, the server's message appears in a
 * single-button dialog whose button leaves the screen.
 */
package com.talviren.ssczlib.module.usercenter.fregment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnSingleBtnClickListener
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.AccountApi
import com.talviren.ssczlib.entity.HttpRootResult
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import java.util.concurrent.TimeUnit

/**
 * desc：申请开代理
 */
class ApplyProxyFragment: BaseFragment() {

    companion object {

        /**
         * Bundle key that newInstance writes the tip under and onViewCreated reads it back from.
         */
        private const val EXTRA_TIP = "extra_tip"

        /**
         * The tip travels in the arguments Bundle rather than a constructor, because the system
         * restores arguments when it recreates the fragment.
         */
        fun newInstance(tip: String): ApplyProxyFragment {
            val args = Bundle()
            args.putString(EXTRA_TIP, tip)

            val fragment = ApplyProxyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_fragment_apply_proxy, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment was built without newInstance, and the label then keeps
        // its text from the layout.
        val tip = arguments?.getString(EXTRA_TIP)
        if (StringUtils.isNotEmpty(tip)) {
            requireView().findViewById<TextView>(R.id.tvTips).text = tip
        }

        // throttleFirst lets the first click through and drops any further click within the next 2
        // seconds, so a quick double tap cannot submit twice.
        val disposable = RxView.clicks(requireView().findViewById<Button>(R.id.btnAction)).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //检测输入
                val qq = requireView().findViewById<EditText>(R.id.etQQNumber).text.toString()
                // Checking stops at the first field the check rejects, so the user sees one prompt
                // at a time: QQ first, then WeChat, then phone.
                if (StringUtils.isEmpty(qq)) {
                    toast("请输入QQ号码")
                    return@subscribe
                }
                val wechat = requireView().findViewById<EditText>(R.id.etWechatNumber).text.toString()
                if (StringUtils.isEmpty(wechat)) {
                    toast("请输入微信号码")
                    return@subscribe
                }
                val phone = requireView().findViewById<EditText>(R.id.etPhoneNumber).text.toString()
                if (StringUtils.isEmpty(phone)) {
                    toast("请输入手机号码")
                    return@subscribe
                }

                doUpdate(qq, wechat, phone)
            }
        addToManaged(disposable)
    }

    private fun doUpdate(qq: String, wechat: String, phone: String) {
        // The request is bound to the DESTROY event, so a response that arrives after the fragment
        // is destroyed is not handled.
        HttpHelper.create(AccountApi::class.java)
            .applyProxy(qq, wechat, phone)
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : BaseObserver<Any>(context!!) {
                // This is left empty because the visible reaction lives in onSuccessNext, which
                // gets the whole HttpRootResult and can show its msg.
                override fun onHandlerSuccess(value: Any) {
                }

                override fun onSuccessNext(value: HttpRootResult<Any>) {
                    DialogCancelConfirm.Builder(context)
                        .setSingleBtnText("确定")
                        .setMessage(value.msg)
                        .setSingClick(object : OnSingleBtnClickListener{
                            override fun onClick(dialog: DialogCancelConfirm) {
                                // This closes the screen through the activity's back handling once
                                // the user confirms. If the fragment is detached, activity is null
                                // and nothing happens.
                                activity?.onBackPressed()
                            }
                        })
                        .build()
                        .show()

                }
            })
    }
}
