package com.talviren.commonlib.utils

import android.app.Activity
import android.content.Context
import android.os.Process
import java.util.Stack

/** The open activities (BaseActivity adds and removes itself), to close them all on exit. */
class ActManager private constructor() {

    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    /** Closes every activity, then ends the process. */
    @Suppress("FunctionName")
    fun AppExit(context: Context) {
        finishAllActivity()
        Process.killProcess(Process.myPid())
    }

    companion object {
        private val instance = ActManager()

        @JvmStatic
        fun getAppManager(): ActManager = instance
    }
}
