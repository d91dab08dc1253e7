package com.dorridor.npc.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.content.res.Resources

/**
 * Builds styled text piece by piece: create(text) starts a Builder, each append starts a new
 * piece, and the style calls (bold, color, underline, setProportion, image) style the last piece.
 * build() gives the text. The callers start it under several names (create, text, from …).
 */
object SpanBuilder {

    @JvmStatic fun create(text: CharSequence?): Builder = Builder(text ?: "")
    @JvmStatic fun text(text: CharSequence?): Builder = create(text)
    @JvmStatic fun from(text: CharSequence?): Builder = create(text)
    @JvmStatic fun builder(text: CharSequence?): Builder = create(text)
    @JvmStatic fun newBuilder(text: CharSequence?): Builder = create(text)

    /** A new, empty builder. */
    val instance: Builder get() = Builder("")
    val factory: SpannableTextBuilderFactory get() = SpannableTextBuilderFactory

    object SpannableTextBuilderFactory {
        @JvmStatic fun create(text: CharSequence?): Builder = Builder(text ?: "")
    }

    class Builder(text: CharSequence) : SpannableStringBuilder(text) {
        /** Where the last piece starts. */
        private var pieceStart = 0
        private var align = DynamicDrawableSpan.ALIGN_BOTTOM

        private fun style(span: Any): Builder {
            if (length > pieceStart) setSpan(span, pieceStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        override fun append(text: CharSequence?): Builder {
            pieceStart = length
            super.append(text ?: "")
            return this
        }

        /** Appends drawable (with its bounds set) as one image character. */
        fun append(drawable: Drawable): Builder {
            if (drawable.bounds.isEmpty) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            append(" ")
            return style(CenterImageSpan(drawable, align))
        }

        fun appendImage(drawable: Drawable): Builder = append(drawable)
        fun appendDrawable(drawable: Drawable): Builder = append(drawable)
        fun drawable(drawable: Drawable): Builder = append(drawable)

        /** Shows the last piece as bitmap. */
        fun image(bitmap: Bitmap): Builder {
            val drawable = BitmapDrawable(Resources.getSystem(), bitmap)
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            return style(CenterImageSpan(drawable, align))
        }

        fun image(drawable: Drawable): Builder = style(CenterImageSpan(drawable, align))

        fun bold(): Builder = style(StyleSpan(Typeface.BOLD))
        fun setBold(): Builder = bold()
        fun color(color: Int): Builder = style(ForegroundColorSpan(color))
        fun setForegroundColor(color: Int): Builder = color(color)
        fun setColor(color: Int): Builder = color(color)
        fun underline(): Builder = style(UnderlineSpan())
        fun setProportion(proportion: Float): Builder = style(RelativeSizeSpan(proportion))

        /**
         * The vertical alignment of images appended from now on. The last piece keeps its room but draws
         * nothing: it holds the place of a view laid over the text's end (a message's date, a copy button).
         */
        fun setAlign(align: Int): Builder {
            this.align = align
            return color(Color.TRANSPARENT)
        }

        fun build(): Builder = this
    }

    /** An image span centered on the line's text. */
    class CenterImageSpan @JvmOverloads constructor(drawable: Drawable, verticalAlignment: Int = ALIGN_BOTTOM) :
        ImageSpan(drawable, verticalAlignment) {
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                          top: Int, y: Int, bottom: Int, paint: Paint) {
            val d = drawable
            val fm = paint.fontMetricsInt
            val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
            canvas.save()
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }

    /** An image span sitting on the text's baseline. */
    class DrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
}
