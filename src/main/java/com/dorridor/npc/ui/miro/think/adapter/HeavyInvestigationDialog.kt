/*
 * Draws a shimmer strip: every frame first fills the whole view with a constant translucent white,
 * then paints a soft bright band over it whose horizontal position is set by the 0–1 progress
 * field. Both layers share one Paint, so the order of shader changes inside onDraw matters.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class HeavyInvestigationDialog {
    // ================= 自定义进度光波动画控件 =================
    private class BottomShimmerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        // 光带位置进度（0 ~ 1）
        private var progress = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val w = width.toFloat()
            val h = height.toFloat()
            // Skips drawing before the view has a size, so no gradient is built over an empty
            // range.
            if (w <= 0 || h <= 0) return

            // ======================
            // 1. 底部半透明常亮底色（始终存在）
            // ======================
            paint.shader = null
            // The shader is cleared just above because the shared paint still holds the previous
            // frame's gradient; without that, this base fill would be painted with the band
            // instead of the solid colour.
            paint.color = 0xCCFFFFFF.toInt() // 常亮半透明白
            canvas.drawRect(0f, 0f, w, h, paint)

            // ======================
            // 2. 进度光带
            // ======================
            val lightWidth = w * 0.4f
            // The band starts fully off the left edge and ends fully off the right. With w = 100
            // the band is 40 wide: progress 0 gives startX −40, progress 0.5 gives 30 and progress
            // 1 gives 100.
            val startX = -lightWidth + (w + lightWidth) * progress

            paint.shader = LinearGradient(
                startX, 0f, startX + lightWidth, 0f,
                intArrayOf(
                    0x00FFFFFF, // 透明
                    0x66FFFFFF, // 半透明亮光
                    0x00FFFFFF  // 透明
                ),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )

            // CLAMP extends the transparent end colours past the band, so this full-width rect
            // only brightens the band's own span.
            canvas.drawRect(0f, 0f, w, h, paint)
        }
    }

}
