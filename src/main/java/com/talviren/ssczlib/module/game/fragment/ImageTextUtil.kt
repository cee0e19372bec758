package com.talviren.ssczlib.module.game.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream

/**
 * Draws play and result texts as small PNG pictures (one text line each, empty texts left out).
 */
object ImageTextUtil {
    private const val WIDTH = 360
    private const val LINE = 36

    /** A play: stake, kind, play text and its description; bold draws the kind in bold. */
    fun loadTextImg(file: File, money: String, title: String, subTitle: String, playText: String,
                    params: String, desc: String, bold: Boolean) =
            draw(file, listOf(title, subTitle, playText, desc, money), bold)

    /** A zodiac play, drawn like loadTextImg. */
    fun loadSxImg(file: File, money: String, title: String, subTitle: String, playText: String,
                  params: String, desc: String, bold: Boolean) =
            draw(file, listOf(title, subTitle, playText, desc, money), bold)

    /** A draw result: the game's name and number, then the label and the result. */
    fun loadResultTextImg(file: File, name: String, idx: String, subTitle: String, extra: String,
                          result: String, label: String, note1: String, note2: String, note3: String) =
            draw(file, listOf("$name $idx", subTitle, extra, "$label$result", note1, note2, note3), true)

    private fun draw(file: File, texts: List<String>, bold: Boolean) {
        val lines = texts.filter { it.isNotBlank() }
        val bitmap = Bitmap.createBitmap(WIDTH, LINE * (lines.size + 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 24f }
        lines.forEachIndexed { i, s ->
            paint.isFakeBoldText = bold && i == 0
            canvas.drawText(s, 12f, LINE * (i + 1f), paint)
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }
}
