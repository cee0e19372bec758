/*
 * Shows a list of server links, measures each one with a system ping and lets the user switch the
 * app's base server URL, after which the app restarts. onCreate builds the list and calls
 * getLinkList, which fetches links remotely or, on error, parses a locally stored copy. Both paths
 * go through dealLinks, which rebuilds the shared mDataList and starts pingLinks. pingLinks pings
 * on an io thread and updates the adapter and radar views on the main thread. Tapping a row opens
 * a confirm dialog, and confirming saves the URL, exits, relaunches and kills the process.
 */
package com.talviren.ttzclib.module.chessgames

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.kotlin.loge
import com.talviren.commonlib.kotlin.show
import com.talviren.commonlib.utils.ActManager
import com.talviren.commonlib.utils.ComLibSpUtils
import com.talviren.commonlib.utils.SystemBarModeUtils
import com.talviren.commonlib.weight.dialog.DialogCancelConfirm
import com.talviren.commonlib.weight.dialog.OnDoubleBtnClickListener
import com.talviren.commonlib.weight.recycleview.OnRvItemClickListener
import com.talviren.commonlib.weight.recycleview.RvItemClickSupport
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.CommonApi
import com.talviren.ttzclib.entity.http.DomainLinks
import com.talviren.ttzclib.entity.http.Link
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.chessgames.adapter.ChangeNetEnvAdapter
import com.talviren.ttzclib.weight.radarview.RadarScanView
import com.talviren.ttzclib.weight.radarview.RandomTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_change_net_env.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

class ChangeNetEnvActivity : BaseActivity() {

    /**
     * Backing list handed to the adapter; dealLinks refills it in place, so the adapter keeps
     * seeing the same instance.
     */
    private val mDataList = ArrayList<Link>()
    private lateinit var mAdapter: ChangeNetEnvAdapter
    /**
     * Holds the current ping run so a newly loaded list can cancel the previous run before the
     * list is replaced.
     */
    private var mPingDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeNetEnvActivity::class.java))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_net_env)

        SystemBarModeUtils.immersive(this)
        SystemBarModeUtils.setPaddingTop(this, llRoot)

        initUI()
        getLinkList()
    }

    /**
     * Refresh clears the radar dots and restarts the scan before fetching again, so the dots
     * reflect only the new run.
     */
    override fun titleRightBtnClick(view: View) {
        randomTextView.removeAllViews()
        radarView.start()
        getLinkList()
    }

    private fun initUI() {
        rvLines.layoutManager = LinearLayoutManager(this)
        mAdapter = ChangeNetEnvAdapter(this, mDataList)
        rvLines.adapter = mAdapter

        RvItemClickSupport.addTo(rvLines).setOnItemClickListener(object : OnRvItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, itemView: View, position: Int) {
                // position indexes mDataList directly, which holds the def links first and then
                // the line links, in the adapter's order.
                val bean = mDataList[position]

                DialogCancelConfirm.Builder(this@ChangeNetEnvActivity)
                        .setMessage("您确定切换到线路${bean.name}？切换将重启应用")
                        .setBtnText("取消", "确定重启")
                        .setDoubleBtnClickListener(object : OnDoubleBtnClickListener {
                            override fun onClick(dialog: DialogCancelConfirm, isLeft: Boolean) {
                                if (isLeft) {
                                    dialog.dismiss()
                                } else {
                                    // The URL is saved before exiting so the relaunched app reads
                                    // the new base server URL.
                                    ComLibSpUtils.setBaseServerUrl(bean.url)
                                    ActManager.getAppManager().AppExit(this@ChangeNetEnvActivity)
                                    // After the 200 ms delay, the launch intent is started and the
                                    // current process is killed, so the relaunched app runs in a
                                    // new process.
                                    Observable.just("").delay(200, TimeUnit.MILLISECONDS).subscribe {
                                        val k = packageManager.getLaunchIntentForPackage(packageName)
                                        k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        startActivity(k)
                                        Process.killProcess(Process.myPid())
                                        System.gc()
                                    }
                                }
                            }
                        })
                        .build().show()
            }
        })
    }

    private fun getLinkList() {
        tvMessage.text = "正在查询线路..."
        // Bound to the DESTROY event and registered with addToManaged, so results that arrive
        // after the activity is destroyed do not touch its views.
        val disposable: Disposable = HttpHelper.create(CommonApi::class.java)
                .loadDomainList(CommonLib.MODEL.domainUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ links ->
                    dealLinks(links)
                },
                        { t: Throwable ->
                            loge(t.message)
                            tvErrorMessage.show()
                            tvErrorMessage.text = "查询线路失败"
                            tvMessage.text = ""

                            // On failure, the JSON in CommonLib.MODEL.localLinks is parsed into
                            // DomainLinks, so a list is still shown and pinged.
                            val links = Gson().fromJson(CommonLib.MODEL.localLinks, DomainLinks::class.java)
                            dealLinks(links)
                        }
                )
        addToManaged(disposable)
    }

    private fun dealLinks(links: DomainLinks){
        // Disposing the old ping run first stops it from notifying the adapter while the list is
        // cleared and refilled.
        mPingDisposable?.dispose()
        mDataList.clear()
        // Default links get isNeedPing = false, so pingLinks skips them and they are never marked
        // as errors there.
        links.def.forEach { it.isNeedPing = false }
        mDataList.addAll(links.def)
        mDataList.addAll(links.line)
        mAdapter.notifyDataSetChanged()
        pingLinks()
    }

    @SuppressLint("SetTextI18n")
    private fun pingLinks() {
        tvMessage.text = "正在检查线路"
        // Iterates a copy so clearing mDataList does not disturb this run. The Link objects are
        // shared, so ping results written here show up in the adapter.
        val disposable = Observable.fromIterable(ArrayList(mDataList))
                .doOnNext {
                    if (it.isNeedPing) {
                        // onPing returns -3 when the output has no summary line and -2 on an
                        // IOException, so any negative result marks the link as failed.
                        it.ping = onPing(it.url)
                        // 设置错误线路
                        if (it.ping < 0) it.isOnError = true
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The whole list is redrawn after each link, and a radar dot is added
                            // only for links that are not in error.
                            mAdapter.notifyDataSetChanged()
                            if (it.isOnError.not())
                                findViewById<RandomTextView>(R.id.randomTextView).addSinglePoint()
                        },
                        { mAdapter.notifyDataSetChanged() },
                        {
                            // Runs only when every link has been processed. The error path above
                            // just redraws the list and leaves the radar running.
                            findViewById<RadarScanView>(R.id.radarView).stop()
                            tvMessage.text = "检查完毕\n您可以选择毫秒数最低的线路进行切换，切换将重启应用"
                        }
                )
        mPingDisposable = disposable
        addToManaged(disposable)
    }

    /**
     * 检测域名链接速度
     */
    private fun onPing(domain: String): Int {
        try {
            val newDomain = domain.replace("http://", "")
                    .replace("https://", "")
                    .split(":")[0]
            loge("ping $newDomain")
            // Sends one packet with a 10 second deadline, which blocks this io thread until ping
            // exits.
            val p = Runtime.getRuntime().exec("ping -c 1 -w 10 $newDomain")

            try {
                // Reads standard output for the first line containing "avg" and returns -3 if
                // there is none.
                return BufferedReader(InputStreamReader(p.inputStream)).use { reader ->
                    val it = reader.lineSequence().firstOrNull { it.contains("avg") }
                            ?: return@use -3
                    // For a summary such as "rtt min/avg/max/mdev = 12.345/15.6/20.1/1.2 ms", the
                    // first "/" at or after index 20 follows "12.345". The text up to the next "."
                    // is "15", so the integer part of the average is returned.
                    var i = it.indexOf("/", 20)
                    var j = it.indexOf(".", i)
                    val text = it.substring(i + 1, j)
                    text.toInt()
                }
            } finally {
                // Runs whether parsing returns a value or exits early, releasing the process's
                // streams and the process itself.
                p.errorStream.close()
                p.outputStream.close()
                p.destroy()
            }
        } catch (e: IOException) {
            // Any IOException from starting ping or reading its output is reported as -2.
            e.printStackTrace()
            return -2
        }
    }

}
