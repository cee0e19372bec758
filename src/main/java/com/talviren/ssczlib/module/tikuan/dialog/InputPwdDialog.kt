/*
 * Asks for a six-character payment password and sends a withdraw request for the balance and card
 * id given to getInstance. Both values are written to the saved state and read back in onCreate,
 * so a recreated dialog still has them. The request runs on an IO thread, delivers on the main
 * thread and is bound to the host activity's DESTROY event. Success shows a toast and closes the
 * dialog, and failure is handled by the observer's base method and then also closes it.
 */
package com.talviren.ssczlib.module.tikuan.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.TiKuanApi
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.tikuan.customview.PasswordInputView
import com.talviren.commonlib.kotlin.requireView

class InputPwdDialog : DialogFragment() {
    /**
     * Both fields must be set through getInstance before the state is saved, because
     * onSaveInstanceState reads them and an unset lateinit throws.
     */
    lateinit var balance:String
    lateinit var cardid:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, in which case the values set by getInstance are kept.
        if (savedInstanceState != null) {
            balance = savedInstanceState.getString("balance")
            cardid = savedInstanceState.getString("cardid")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("balance", balance)
        outState.putString("cardid", cardid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.s_dialog_input_pwd,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        var btnQuXiao : Button = requireView().findViewById(R.id.btnQuXiao)
        btnQuXiao.setOnClickListener { dismiss() }

        var btnQueDing : Button = requireView().findViewById(R.id.btnQueDing)
        btnQueDing.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val pivPwd : PasswordInputView = requireView().findViewById(R.id.pivPwd)
                val pwd = pivPwd.text.toString()

                // The blank check uses the trimmed text but the length check does not: "12345" and
                // six spaces are rejected, while " 12345" has length 6 and passes.
                if (TextUtils.isEmpty(pwd.trim()) || pwd.length != 6) {
                    ToastUtils.showToast("密码格式有误")
                    return
                }

                HttpHelper.create(TiKuanApi::class.java).withdraw(balance,cardid,pwd)
                        .compose(RxSchedulers.io_main())
                        .compose((activity as TiKuanActivity).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(object : BaseObserver<Any>(activity!!,false){
                            override fun onHandlerSuccess(value: Any) {
                                "提交成功".toast()
                                dismiss()
                            }

                            // After the base handler runs the dialog closes too, so a retry needs
                            // the dialog shown again.
                            override fun onHandlerError(code: Int, msg: String) {
                                super.onHandlerError(code, msg)
                                dismiss()
                            }

                        })
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            var dm = DisplayMetrics()
            activity!!.windowManager!!.defaultDisplay.getMetrics(dm)
            // Same sizing as the other dialogs: 95% of the screen width, height wrapping the
            // content.
            dialog!!.window.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {

        fun getInstance(balance:String, cardid:String):InputPwdDialog{
            var inputPwdDialog = InputPwdDialog()
            inputPwdDialog.balance = balance
            inputPwdDialog.cardid = cardid
            return inputPwdDialog
        }

    }
}
