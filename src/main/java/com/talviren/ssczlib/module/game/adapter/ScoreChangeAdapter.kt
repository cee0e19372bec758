/*
 * Shows one row per service with its logo, name, balance, a horizontal strip of preset amounts
 * that fill an input field, and buttons to move coins in or out. Two lists indexed by row
 * position, pokerBalances and selectionPositions, keep their values when rows are recycled. The
 * constructor fills both lists and requests a balance for each row; each response writes its slot
 * and rebinds that row. The buttons check the typed amount and pass it to the listener with "in"
 * or "out", and this adapter sends no transfer request itself.
 */
package com.talviren.ssczlib.module.game.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.kotlin.getColorByRes
import com.talviren.commonlib.kotlin.toast
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ssczlib.R
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.HomePokerResponse
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.utils.SszConstantUtils
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.glide.GlideUtils

class ScoreChangeAdapter(context: Context, list: List<HomePokerResponse.ServicesBean>) :
        CommonAdapter<HomePokerResponse.ServicesBean>(context, list) {

    /**
     * Receives checked transfer requests; when it is null, a valid click still closes the keyboard
     * but nothing is passed on.
     */
    var listener: ButtonListener? = null


    /**
     * Last fetched balance of each row, in the same order as mDatas; 0.0 until the first response
     * for that row arrives.
     */
    private val pokerBalances = ArrayList<Double>()
    /**
     * For each row, the index in options of the chosen preset amount; convert reads it on every
     * bind, so a choice survives the row being rebound.
     */
    val selectionPositions = ArrayList<Int>()

    interface ButtonListener {
        // type is "in" or "out", depending on the button; coin is the raw input text, already
        // checked to parse as a Double.
        fun upOrDownClick(service: String, type: String, coin: String, position: Int)
    }


    init {
        // The 0.0 slot is added before refreshBalance runs for the same index, so the response
        // always finds its position; these first fetches pass false, so failures stay silent.
        mDatas.forEachIndexed { index, servicesBean ->
            pokerBalances.add(0.0)
            selectionPositions.add(servicesBean.options.indexOf(servicesBean.defaultX))
            refreshBalance(servicesBean.service, index, false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.s_item_score_change
    }

    override fun convert(holder: ViewHolder, t: HomePokerResponse.ServicesBean, position: Int) {
        setImg(SszConstantUtils.SSZ_SERVER_URL + t.logo, holder.getView(R.id.item_iv))
        holder.setText(R.id.item_name, t.name)
        holder.setText(R.id.item_balance, StringUtils.formatMoney(pokerBalances[position]))
        val et = holder.getView<EditText>(R.id.item_et)


        val choiceRecyclerView = holder.getView<RecyclerView>(R.id.choiceRecyclerView)
        choiceRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Local copy captured by the chip adapter's click handlers below; taps change it within
        // this binding and write it back to selectionPositions.
        var selectionOption: Int? = selectionPositions[position]

        // The input is reset to the selected preset on every bind, so typed text is replaced
        // whenever the row rebinds, including after a balance response.
        setTxt(et, t.options[selectionOption!!])



        // A new inner adapter is built on each bind; notifyItemChanged inside it refers to this
        // inner adapter, so a tap redraws only the affected chips and not the outer row.
        choiceRecyclerView.adapter = object : CommonAdapter<String>(mContext, t.options) {
            override fun layoutId(): Int {
                return R.layout.s_item_score_change_options
            }

            override fun convert(holder: ViewHolder, option: String, optionPosition: Int) {
                holder.setText(R.id.item_tv_option, option)
                val tvOption = holder.getView<TextView>(R.id.item_tv_option)
                if (selectionOption == null || optionPosition != selectionOption) {
                    tvOption.setBackgroundResource(R.drawable.s_bg_sc_option)
                    tvOption.setTextColor(mContext.getColorByRes(R.color.s_sc_option_bg))
                } else {
                    tvOption.setBackgroundResource(R.drawable.s_bg_sc_option_check)
                    tvOption.setTextColor(mContext.getColorByRes(R.color.white))

                }
                tvOption.click {
                    // Skip only when the option is already selected and the input still shows its value
                    if (selectionOption == null || selectionOption != optionPosition || t.options[selectionOption!!] != et.text.toString()) {
                        // Example: with chip 0 selected, tapping chip 2 redraws chips 0 and 2,
                        // puts options[2] in the input and sets selectionPositions[position] to 2.
                        val lastPosition = selectionOption
                        selectionOption = optionPosition
                        notifyItemChanged(lastPosition!!)
                        notifyItemChanged(selectionOption!!)
                        setTxt(et, t.options[selectionOption!!])
                        selectionPositions[position] = selectionOption!!
                    }
                }
            }
        }


        val view1 = holder.getView<Button>(R.id.item_btn_up)
        // Each button is enabled only when its status string is exactly "1"; the click handlers
        // repeat the check and show a closed message that names the service.
        view1.isEnabled = t.inStatus == "1"
        val view2 = holder.getView<Button>(R.id.item_btn_down)
        view2.isEnabled = t.outStatus == "1"



        holder.setOnClickListener(R.id.item_btn_up, View.OnClickListener {
            if (t.inStatus != "1") {
                ToastUtils.showToast(mContext.getString(R.string.s_game_closed, t.name, "上"))
                return@OnClickListener
            }
            // Empty or non-numeric text shows the enter-amount prompt; otherwise the amount may
            // not exceed SszUserSupport.memoryBalance, so with a balance of 50.0 an input of 60 is
            // refused with a toast.
            if (TextUtils.isEmpty(et.text.toString()) || et.text.toString().toDoubleOrNull() == null) {
                ToastUtils.showToast(mContext.getString(R.string.s_game_input_coin))
            } else if (et.text.toString().toDouble() > SszUserSupport.memoryBalance) {
                "上分金额不能超过账户余额".toast()
            } else {
                listener?.upOrDownClick(t.service, "in", et.text.toString(), position)
                mContext.closeKeyboard(et)

            }
        })
        holder.setOnClickListener(R.id.item_btn_down, View.OnClickListener {
            if (t.outStatus != "1") {
                ToastUtils.showToast(mContext.getString(R.string.s_game_closed, t.name, "下"))
                return@OnClickListener
            }
            // Same checks as the up button, but the limit is this row's fetched balance, so while
            // it is still 0.0 every positive amount is refused.
            if (TextUtils.isEmpty(et.text.toString()) || et.text.toString().toDoubleOrNull() == null) {
                ToastUtils.showToast(mContext.getString(R.string.s_game_input_coin))
            } else if (et.text.toString().toDouble() > pokerBalances[position]) {
                "退分金额不能超过当前余额".toast()
            } else {
                listener?.upOrDownClick(t.service, "out", et.text.toString(), position)
                mContext.closeKeyboard(et)
            }
        })


        holder.setOnClickListener(R.id.item_refresh, View.OnClickListener {
            // Uses the default showToast = true, so a failed manual refresh shows its error
            // message.
            refreshBalance(t.service, position)

        })


    }

    fun setTxt(editText: EditText, txt: String) {
        editText.setText(txt)
        // Moves the cursor to the end of the new text.
        editText.setSelection(txt.length)
    }

    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(mContext, url, imageView, R.drawable.ic_home_icon_default,
                R.drawable.ic_home_icon_default)
    }

    /**
     * Requests the service's balance on the IO scheduler and handles the result on the main
     * thread; on success it stores value.balance at position and rebinds that row.
     */
    fun refreshBalance(service: String, position: Int, showToast: Boolean = true) {
        HttpHelper.create(GameApi::class.java).doPokerBalance(service)
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseObserver<BalanceResponse.BalanceResultBean>() {
                    override fun onHandlerSuccess(value: BalanceResponse.BalanceResultBean) {
                        pokerBalances[position] = value.balance
                        notifyItemChanged(position)
                    }

                    // On failure the row keeps its last known balance (0.0 if none has arrived);
                    // the message is shown only when showToast is set.
                    override fun onHandlerError(code: Int, msg: String) {
                        if (showToast) {
                            msg.toast()
                        }
                    }
                })
    }

}
