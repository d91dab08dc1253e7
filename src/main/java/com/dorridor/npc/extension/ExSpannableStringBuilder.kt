/*
 * Colors a range of a SpannableStringBuilder. It does nothing for null or blank text, or for
 * ranges that are empty or out of bounds.
 */
package com.dorridor.npc.extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/*
1、设置SpannableStringBuilder字段前景色

 */
fun SpannableStringBuilder?.setForegroundColor(start: Int, end: Int, @ColorInt color: Int) {
    if (this == null || this.isBlank() || start < 0 || end > this.length || start + 1 > end) {
        return
    }
    // With INCLUSIVE_EXCLUSIVE, text inserted at start takes the color and text inserted at end
    // does not.
    this.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
