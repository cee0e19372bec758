package com.talviren

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command of each program (not a test; see README): starts the stand-in server, launches
 * the program's launcher activity, lets its requests and posted work finish, prints the texts the
 * screen shows and saves target/screens/<program>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    private val launchers = mapOf(
        "sscz" to "com.talviren.ssczlib.SsczActivity",
        "ttzc" to "com.talviren.ttzclib.module.gamek3.activity.HomeActivity",
        "shop" to "com.talviren.ttzc.shop.main.MainActivity"
    )

    @Test
    fun launch() {
        val program = System.getProperty("program").orEmpty()
        val name = launchers[program] ?: throw IllegalArgumentException("program is one of ${launchers.keys}")
        StubServer.start()
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        println("== $program: ${activity.javaClass.name}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/$program.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/screens/$program.png")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
