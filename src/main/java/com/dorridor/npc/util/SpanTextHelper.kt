package com.dorridor.npc.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/** Appends a label in bold to a text being built. */
object SpanTextHelper {
    fun appendLabel(builder: SpannableStringBuilder, label: String, context: Context?) {
        val start = builder.length
        builder.append(label)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
