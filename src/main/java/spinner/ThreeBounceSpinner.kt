/*
 * Lays out three dots in a row that each grow from nothing to full size and shrink back over a
 * 1400 ms cycle. The second and third dots start 160 and 320 ms after the first.
 */
package spinner

import sprite.SpriteContainer
import sprite.SpriteProperty
import sprite.ValueSprite
import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder

/**
 * 缩放动画效果的三连加载组件
 */
class ThreeBounceSpinner : SpriteContainer() {

    inner class ScaleBounceSprite : ValueSprite() {
        init {
            // Matches the first keyframe, scale 0, so a dot is not visible until it starts to
            // grow.
            setStartScale(0f)
        }

        override fun createAnimation(): ValueAnimator {
            val pathStops = floatArrayOf(0f, 0.4f, 0.8f, 1f)
            return SpriteAnimatorBuilder(this).apply {
                scale(pathStops, 0f, 1f, 0f, 0f)
                duration(1400)
                pathInterpolator(*pathStops)
            }.build()
        }
    }

    override fun onChildrenCreated(vararg sprites: SpriteProperty?) {
        super.onChildrenCreated(*sprites)
        sprites[1]?.setStartDelay(160)
        sprites[2]?.setStartDelay(320)
    }

    override fun onCreateChildren(): Array<SpriteProperty?> {
        return arrayOf(
            ScaleBounceSprite(),
            ScaleBounceSprite(),
            ScaleBounceSprite()
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val drawBounds = insetBounds(bounds)
        // Each dot is twice this value in width and height, a quarter of the inset width; with a
        // 240 px inset, the dots are 60 px wide and sit at lefts 0, 80 and 160.
        val circleWidth = drawBounds.width() / 8
        val top = drawBounds.centerY() - circleWidth
        val bottom = drawBounds.centerY() + circleWidth
        for (i in 0 until getSpriteCount()) {
            // 按三等分宽度排列
            val left = drawBounds.left + drawBounds.width() * i / 3
            val right = left + circleWidth * 2
            getSpriteAt(i)!!.setDrawBounds(left, top, right, bottom)
        }
    }
}
