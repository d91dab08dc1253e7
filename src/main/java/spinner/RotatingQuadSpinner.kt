/*
 * Builds a spinner from two sprites that each fill the top-left quarter of the inset bounds. Each
 * sprite moves around a square while turning a full circle, shrinking to half size midway along
 * each edge, and the second sprite runs half a cycle apart from the first.
 */
package spinner

import sprite.SpriteContainer
import sprite.AnimatedSprite
import sprite.SpriteProperty
import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder

/**
 * 旋转动画效果的加载组件
 */
class RotatingQuadSpinner : SpriteContainer() {

    inner class RotateSprite : AnimatedSprite() {
        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.25f, 0.5f, 0.51f, 0.75f, 1f)
            return SpriteAnimatorBuilder(this).run {
                // The offsets at the stops trace the square: right, down, hold, left, then up, so
                // each sprite is back at its start at 1.
                rotation(stops, 0, -90, -179, -180, -270, -360)
                translateX(stops, 0f, .75f, .75f, .75f, 0f, 0f)
                translateY(stops, 0f, 0f, .75f, .75f, .75f, 0f)
                scale(stops, 1f, .5f, 1f, 1f, .5f, 1f)
                duration(1800)
                pathInterpolator(*stops)
                build()
            }
        }
    }

    override fun onChildrenCreated(vararg sprites: SpriteProperty?) {
        super.onChildrenCreated(*sprites)
        // -900 is half of the 1800 ms duration; index 1 exists because onCreateChildren returns
        // two sprites.
        sprites[1]?.setStartDelay(-900)
    }

    override fun onCreateChildren(): Array<SpriteProperty?> {
        return arrayOf(
            RotateSprite(),
            RotateSprite(),
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        val drawBounds = insetBounds(bounds)
        super.onBoundsChange(drawBounds)
        for (i in 0 until getSpriteCount()) {
            // Example: 200 by 200 inset bounds give each sprite a 50 by 50 box at the inset's
            // top-left corner.
            getSpriteAt(i)!!.setDrawBounds(
                drawBounds.left,
                drawBounds.top,
                drawBounds.left + drawBounds.width() / 4,
                drawBounds.top + drawBounds.height() / 4
            )
        }
    }
}
