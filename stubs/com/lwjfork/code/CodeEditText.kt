// Replaces CodeEditText (com.lwjfork.code, not served here): an EditText for a short code that draws each character
// centred in its own block, the blocks set apart by the block space and outlined in the block colour.
package com.lwjfork.code

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val density = resources.displayMetrics.density
    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = density; color = Color.GRAY }
    private val codePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var blockSpace = 8 * density
    private var codeLength = 6

    init {
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        codePaint.color = currentTextColor
    }

    fun setBlockSpace(space: Int) {
        blockSpace = space.toFloat()
        invalidate()
    }

    fun setBlockNormalColor(color: Int) {
        blockPaint.color = color
        invalidate()
    }

    fun setCodeTextColor(color: Int) {
        codePaint.color = color
        invalidate()
    }

    private var isErrorState = false
    private var normalBlockColor = blockPaint.color

    /** Outlines the blocks in red while the code entered is wrong; false puts the normal colour back. */
    fun setErrorState(isError: Boolean) {
        if (isError == isErrorState) return
        if (isError) normalBlockColor = blockPaint.color
        blockPaint.color = if (isError) Color.RED else normalBlockColor
        isErrorState = isError
        invalidate()
    }

    fun setCodeInputType(type: Int) {
        inputType = type
    }

    override fun onDraw(canvas: Canvas) {
        val blockWidth = (width - paddingLeft - paddingRight - blockSpace * (codeLength - 1)) / codeLength
        if (blockWidth <= 0) return
        codePaint.textSize = textSize
        val code = text?.toString() ?: ""
        for (i in 0 until codeLength) {
            val left = paddingLeft + i * (blockWidth + blockSpace)
            val rect = RectF(left, paddingTop.toFloat(), left + blockWidth, (height - paddingBottom).toFloat())
            canvas.drawRoundRect(rect, 4 * density, 4 * density, blockPaint)
            if (i < code.length) {
                canvas.drawText(code[i].toString(), rect.centerX(),
                    rect.centerY() - (codePaint.ascent() + codePaint.descent()) / 2, codePaint)
            }
        }
    }
}
