package com.dorridor.npc.util

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.dorridor.npc.App

/**
 * A drawable as one character of text: an image span of the given size. The alignment is that of
 * DynamicDrawableSpan (0 bottom, 1 baseline, 2 center).
 */
object DrawableUtils {

    fun createImageSpan(drawable: Drawable?, size: Int, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM): SpannableString {
        val text = SpannableString(" ")
        drawable ?: return text
        val d = drawable.mutate()
        val width = if (d.intrinsicHeight > 0) size * d.intrinsicWidth / d.intrinsicHeight else size
        d.setBounds(0, 0, width, size)
        text.setSpan(ImageSpan(d, verticalAlignment), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun resizeDrawable(drawable: Drawable?, size: Int, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM) =
        createImageSpan(drawable, size, verticalAlignment)

    fun getResizeDrawable(drawable: Drawable?, size: Int, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM) =
        createImageSpan(drawable, size, verticalAlignment)

    fun scaleDrawable(resId: Int, size: Int, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM) =
        createImageSpan(ContextCompat.getDrawable(App.appContext, resId), size, verticalAlignment)

    fun scaleDrawable(drawable: Drawable?, size: Int, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM) =
        createImageSpan(drawable, size, verticalAlignment)
}
