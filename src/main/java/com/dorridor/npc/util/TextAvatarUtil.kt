package com.dorridor.npc.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView

/** An avatar made of a name's first character on a colour picked from the name. */
object TextAvatarUtil {

    fun loadTextAvatar(name: String?, imageView: ImageView, textSize: Float) {
        val size = maxOf(imageView.width, imageView.layoutParams?.width ?: 0, (textSize * 2.5f).toInt(), 1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val text = name?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
        val palette = intArrayOf(0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF5350.toInt(), 0xFFFFA726.toInt(), 0xFF7E57C2.toInt())
        canvas.drawColor(palette[Math.floorMod(name?.hashCode() ?: 0, palette.size)])
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
        }
        val y = size / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, size / 2f, y, paint)
        imageView.setImageBitmap(bitmap)
    }
}
