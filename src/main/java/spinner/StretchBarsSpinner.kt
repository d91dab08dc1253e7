/*
 * Draws five vertical bars that each stretch from 0.4 to full height and back within the first 40%
 * of a 1200 ms cycle and then rest. Each bar starts 100 ms after the one to its left.
 */
package spinner

import sprite.SpriteContainer
import sprite.AnimatedSprite
import sprite.SpriteProperty
import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder

class StretchBarsSpinner : SpriteContainer() {

    inner class BarSprite : AnimatedSprite() {
        init {
            // Matches the first keyframe, so the bar is drawn at rest height before its animation
            // runs.
            setScaleY(.4f)
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, .2f, .4f, 1f)
            return SpriteAnimatorBuilder(this).apply {
                scaleY(stops, 0.4f, 1f, 0.4f, 0.4f)
                duration(1200)
                pathInterpolator(*stops)
            }.build()
        }
    }

    override fun onCreateChildren(): Array<SpriteProperty?> {
        return Array(5) { index ->
            BarSprite().apply {
                setStartDelay(index * 100 - 1200)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val drawBounds = insetBounds(bounds)

        val barAreaWidth = drawBounds.width() / getSpriteCount()
        // Example: a 100 px wide inset gives areas of 20, bars of 12 and a left gap of 4 inside
        // each area; integer division truncates at each step.
        val barWidth = drawBounds.width() / 5 * 3 / 5
        for (i in 0 until getSpriteCount()) {
            val spriteLeft = drawBounds.left + barAreaWidth * i + barAreaWidth / 5
            getSpriteAt(i)!!.setDrawBounds(
                spriteLeft,
                drawBounds.top,
                spriteLeft + barWidth,
                drawBounds.bottom
            )
        }
    }
}
