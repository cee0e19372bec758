/*
 * Fills a promotion dashboard the first time the tab is shown: user details come from
 * UserAccountSupport, and two independent requests fill in the rest. The index response sets the
 * balance, earnings and member figures, the referral actions and a hint text with a worked
 * commission example. The top response sets score, VIP level, points needed for the next level and
 * member totals. Some of the returned values are also written back into UserAccountSupport. Both
 * requests are bound to the fragment's destroy event, and they may finish in either order.
 */
package com.talviren.ttzclib.module.extension.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.ViewPagerLazyFragment
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.dip
import com.talviren.commonlib.utils.SpanUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.ExtensionCenterApi
import com.talviren.ttzclib.entity.extension.Index
import com.talviren.ttzclib.entity.extension.IndexTop
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity
import com.talviren.ttzclib.utils.glide.GlideUtils
import kotlinx.android.synthetic.main.fragment_extension_message.*

class ExtensionMessageFragment : ViewPagerLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_extension_message, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onFirstUserVisible() {
        GlideUtils.setCircleImageThumb(context, UserAccountSupport.getUserThumb(), ivThumb)
        tvUserName.text = UserAccountSupport.getUserName()
        tvUid.text = UserAccountSupport.getUid()
        // The withdraw button is wired immediately because it does not depend on either response.
        drawMoney.click { DrawMoneyActivity.start(context) }
        // One API instance serves both requests, which are subscribed one after the other without
        // waiting for each other.
        val api = HttpHelper.create(ExtensionCenterApi::class.java)
        api.loadExtensionIndex()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<Index>() {
                    // With rate_1 = 5, the hint reads 1000 元 * 5% = formatMoney(50), because rate
                    // * 10 equals 1000 * rate / 100.
                    override fun onHandlerSuccess(value: Index) {
                        // The balance is stored in UserAccountSupport as well as shown here, so
                        // the stored balance follows this response.
                        UserAccountSupport.setBalance(value.user.coin)
                        tvBalance.text = "￥${StringUtils.formatMoney(value.user.coin)}"
                        tvMoney1.text = StringUtils.formatMoney(value.money1)
                        tvMoney2.text = StringUtils.formatMoney(value.money2)
                        tvMothMem1.text = "${value.mothMem1}"
                        tvMothMem2.text = "${value.mothMem2}"
                        // These click handlers are attached only after the index response arrives,
                        // because they need registerUrl and registerImage from it; until then this
                        // fragment has set no handler on these buttons.
                        copyLink.click { copyLink(value.registerUrl) }
                        showQrCode.click { showQrCodeDialog(value.registerImage) }
                        sharing.click { showSharingDialog(value.registerUrl) }

                        val span1000 = SpannableString("1000")
                        span1000.setSpan(ForegroundColorSpan(Color.RED),
                                0, span1000.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // rates are percentages, so the income on 1000 is rate * 10
                        tvExtensionHint.text = SpanUtils()
                                .append("*  您所推荐的会员在下注结算后，佣金会自动按照比例加到您的资金账户上。例如：您所推荐的会员下注")
                                .append("1000").setForegroundColor(Color.RED)
                                .append("元，您的收益 = ")
                                .append("1000").setForegroundColor(Color.RED)
                                .append("元 * ")
                                .append("${value.rate_1}").setForegroundColor(Color.RED)
                                .append("% = ")
                                .append(StringUtils.formatMoney(value.rate_1 * 10)).setForegroundColor(Color.RED)
                                .append("元；您的二级会员下注")
                                .append("1000").setForegroundColor(Color.RED)
                                .append("元，您的收益 = ")
                                .append("1000").setForegroundColor(Color.RED)
                                .append("元 * ")
                                .append("${value.rate_2}").setForegroundColor(Color.RED)
                                .append("% = ")
                                .append(StringUtils.formatMoney(value.rate_2 * 10)).setForegroundColor(Color.RED)
                                .append("元。\n\n" +
                                        "*  如果想赚取推广佣金，请分享给微信、QQ好友，也可以面对面扫二维码注册。")
                                .create()
                    }
                })
        api.loadExtensionIndexTop()
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : BaseObserver<IndexTop>() {
                    override fun onHandlerSuccess(value: IndexTop) {
                        tvScore.text = "${value.score}"
                        tvVip.text = "vip${value.level}"
                        // formatNextScore turns the level and score into the remaining-points text
                        // for the next level.
                        tvNextScore.text = formatNextScore(value.level, value.score)
                        tvMemSum.text = "${value.allLevel1}人\t(一级)\t\t\t${value.allLevel2}人\t(二级)"
                        // The level-one and level-two member totals are stored in
                        // UserAccountSupport after they are shown.
                        UserAccountSupport.setAllLevelOne(value.allLevel1)
                        UserAccountSupport.setAllLevelTwo(value.allLevel2)
                    }
                })
    }

    // Thresholds per level are 10, 30, 50, 80 and 120 points; for example, level 2 with 42 points
    // gives 50 - 42 = 8. Level 5 is the top level, and any other level gives an empty string.
    private fun formatNextScore(level: Int, score: Int) = when (level) {
        0 -> "距离下级还差${10 - score}分"
        1 -> "距离下级还差${30 - score}分"
        2 -> "距离下级还差${50 - score}分"
        3 -> "距离下级还差${80 - score}分"
        4 -> "距离下级还差${120 - score}分"
        5 -> "您已达到最高级"
        else -> ""
    }

    // The link is placed on the clipboard as plain text before the confirmation dialog is shown.
    private fun copyLink(link: String) {
        (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
            primaryClip = ClipData.newPlainText("Label", link)
        }
        DialogCancelConfirm.Builder(context)
                .setMessage("链接复制成功")
                .build().show()
    }

    // The QR image is loaded into a 200dp square view that serves as the whole dialog content.
    private fun showQrCodeDialog(imgUrl: String) {
        val iv = ImageView(context)
        val size = dip(200)
        iv.layoutParams = ViewGroup.LayoutParams(size, size)
        GlideUtils.setImage(context, imgUrl, iv)
        AlertDialog.Builder(context).setView(iv).setCancelable(true)
                .create().run {
                    show()
                    // The window attributes are changed after show() so that the 200dp size
                    // replaces the dialog's default window size.
                    window?.attributes = window?.attributes?.apply {
                        width = dip(200)
                        height = dip(200)
                    }
                }
    }

    private fun showSharingDialog(link: String) {
        // A plain-text ACTION_SEND intent carrying only the link, shown through the system chooser
        // so the user picks the target app.
        val intentShare = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        startActivity(Intent.createChooser(intentShare, "分享到..."))
    }
}
