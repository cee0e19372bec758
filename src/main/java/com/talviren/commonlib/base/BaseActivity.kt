package com.talviren.commonlib.base

import android.os.Bundle
import android.view.View
import com.talviren.commonlib.utils.ActManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the apps' screens: RxLifecycle's bindUntilEvent, disposables kept until destroy, and a
 * place in ActManager's list while open.
 */
open class BaseActivity : RxAppCompatActivity() {

    private val managed = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActManager.getAppManager().addActivity(this)
    }

    fun addToManaged(d: Disposable) {
        managed.add(d)
    }

    @JvmName("addThisToManaged")
    fun Disposable.addToManaged() = addToManaged(this)

    /** Called by a CommonTitleBar's back button: closes the screen. */
    open fun titleLeftBtnClick(view: View) {
        finish()
    }

    /** Called by a CommonTitleBar's right button. */
    open fun titleRightBtnClick(view: View) {
    }

    fun finishWithAnim() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        managed.clear()
        ActManager.getAppManager().removeActivity(this)
        super.onDestroy()
    }
}
