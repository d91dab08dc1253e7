/*
 * Draws a copy icon at the top right of a code block's first line and copies the code when asked.
 * getSize adds no width but stretches the line's font metrics so the icon fits. The first
 * drawBackground that has room computes the icon box and stores it through setBounds, and from
 * then on drawBackground and draw reuse the stored box. isTouchOnIcon tests a touch against that
 * stored box, or before any draw against a box worked out from the layout. Callers run
 * copyToClipboard on a hit.
 */
package app.codecopy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.style.LineBackgroundSpan
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.util.ToastUtils

/**
 * Copy Icon Span，用于在代码块顶部绘制复制图标
 * - 使用 LineBackgroundSpan 让图标显示在第一行的右上角
 * - 支持点击右上角图标进行复制
 */
class CopyIconSpan(val context: Context, val codeContent: String) : ReplacementSpan(),
    LineBackgroundSpan {
    /**
     * The icon box is kept in the TextView's content coordinates. hasBounds stays false until
     * setBounds runs, and nothing in this class resets it, so a later width change does not move
     * the box.
     */
    var boundLeft = 0f
    var boundTop = 0f
    var boundRight = 0f
    var boundBottom = 0f
    var hasBounds = false

    val iconSize = context.resources.getDimensionPixelSize(R.dimen.PX_36)
    val iconPadding = context.resources.getDimensionPixelSize(R.dimen.PX_4)
    /**
     * Padding is counted on both sides, so if iconSize were 36 and iconPadding 4, totalSize would
     * be 44.
     */
    val totalSize = iconSize + iconPadding * 2

    /**
     * The drawable is loaded once, on first use. It may be null, and then drawIcon draws nothing.
     */
    val icon: Drawable? by lazy {
        createIcon()
    }

    private fun createIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.mm_icon_copy)
    }

    fun copyToClipboard() {
        // Any exception while getting the clipboard service or setting the clip ends in the
        // failure toast instead of propagating.
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Code", codeContent)
            clipboard.setPrimaryClip(clip)
            // 复制成功提示
            ToastUtils.showToast(context.getString(R.string.toast_copy_success))
        } catch (e: Exception) {
            // 复制失败提示
            ToastUtils.showToast(context.getString(R.string.toast_copy_failed))
        }
    }

    fun drawIcon(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        val iconDrawable = icon ?: return
        // Only left and top are used. The icon is centred in a totalSize square anchored there, so
        // with padding 4 it sits inset by 4 on each side.
        val iconLeft = (left + (totalSize - iconSize) / 2f).toInt()
        val iconTop = (top + (totalSize - iconSize) / 2f).toInt()
        iconDrawable.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
        iconDrawable.draw(canvas)
    }

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        // 如果已经保存过图标边界，直接按该位置绘制后返回
        if (hasBounds) {
            // 重新绘制图标，但使用保存的边界位置
            drawIcon(canvas, boundLeft, boundTop, boundRight, boundBottom)
            // This runs for every line the span covers, and each of those lines redraws the icon
            // at the same stored box.
            return
        }

        val padding = iconPadding.toFloat()
        // The box ends iconPadding before the line's right edge and is totalSize wide. For
        // example, right=500, padding 4 and totalSize 44 give x 452..496 and y top+4..top+48.
        val iconLeft: Float = (right - padding) - totalSize
        val iconTop: Float = top.toFloat() + padding
        val iconRight: Float = (right.toFloat() - padding)
        val iconBottom: Float = iconTop + totalSize

        // 检查宽度是否足够，如果宽度不足，跳过绘制（避免挤压内容）
        if (iconRight > iconLeft && iconLeft >= 0) {
            setBounds(iconLeft, iconTop, iconRight, iconBottom)
            drawIcon(canvas, iconLeft, iconTop, iconRight, iconBottom)
        }
        // 如果宽度不足，不绘制图标，避免挤压内容
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // 已有保存的边界时，按该位置绘制图标
        if (hasBounds) {
            // The x and y passed in are ignored, and the icon position comes only from the stored
            // bounds.
            drawIcon(canvas, boundLeft, boundTop, boundRight, boundBottom)
        }
    }

    /**
     * 检查触摸位置是否在图标区域内
     * @param viewX 触摸点相对于 TextView 的 X 坐标
     * @param viewY 触摸点相对于 TextView 的 Y 坐标
     * @param spanStart Span 的起始位置
     * @param spanEnd Span 的结束位置
     * @param layout 文本布局
     * @param textView 文本视图（用于坐标转换）
     * @return 如果触摸在图标区域内返回 true
     */
    fun isTouchOnIcon(viewX: Float, viewY: Float, spanStart: Int, spanEnd: Int, layout: Layout?, textView: TextView?): Boolean {
        if (layout == null) return false
        // 如果有绘制时保存的边界，直接使用该边界；否则按 Span 所在行计算默认区域（右上角）。
        val hit = if (hasBounds) {
            // 使用绘制时的实际坐标（相对于 TextView 内容坐标系）
            val boundX = viewX - (textView?.paddingLeft ?: 0) + (textView?.scrollX ?: 0)
            val boundY = viewY - (textView?.paddingTop ?: 0) + (textView?.scrollY ?: 0)
            boundX >= boundLeft && boundX <= boundRight && boundY >= boundTop && boundY <= boundBottom
        } else {
            if (textView == null) return false
            // 将 touch 坐标转换为 TextView 内容坐标系
            val contentX = viewX - textView.paddingLeft + textView.scrollX
            val contentY = viewY - textView.paddingTop + textView.scrollY
            // The fallback uses the first line of the span. spanEnd plays no part.
            val lineIndex = layout.getLineForOffset(spanStart)
            val lineTop = layout.getLineTop(lineIndex).toFloat()
            val lineRight = layout.getLineRight(lineIndex).toFloat()

            // The fallback measures from getLineRight, the right edge of the line's text, and
            // reaches 2*padding further left than the drawn box. For example, lineRight 300,
            // totalSize 44 and padding 4 give x 248..300 and y lineTop+4..lineTop+48.
            val defaultLeft = lineRight - totalSize - iconPadding * 2f
            val defaultRight = lineRight
            val defaultTop = lineTop + iconPadding.toFloat()
            val defaultBottom = lineTop + iconPadding.toFloat() + totalSize
            contentX >= defaultLeft && contentX <= defaultRight && contentY >= defaultTop && contentY <= defaultBottom
        }

        return hit
    }

    /**
     * 设置图标的绘制边界，并标记边界已保存
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // Each call overwrites the previous box, so the latest draw wins.
        boundLeft = left
        boundTop = top
        boundRight = right
        boundBottom = bottom
        hasBounds = true
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // 确保 Span 所在行的高度至少为 totalSize + iconPadding
        if (fm != null) {
            // Only bottom grows, so the extra height goes below the baseline. For example, top -30
            // and bottom 8 give a height of 38. Against a minHeight of 48 that adds 10, making
            // bottom 18, and descent is raised to 18 if it was smaller.
            val minHeight = totalSize + iconPadding
            val currentHeight = fm.bottom - fm.top
            if (currentHeight < minHeight) {
                val extra = minHeight - currentHeight
                fm.bottom += extra
                if (fm.descent < fm.bottom) {
                    fm.descent = fm.bottom
                }
            }
        }
        // 返回 0，Span 不占宽度
        return 0
    }
}
