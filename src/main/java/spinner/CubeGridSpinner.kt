package spinner

import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.AnimatedSprite
import sprite.SpriteContainer
import sprite.SpriteProperty

/** A 3 x 3 grid of squares shrinking and growing in a diagonal wave. */
class CubeGridSpinner : SpriteContainer() {

    inner class CubeSprite : AnimatedSprite() {
        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.35f, 0.7f, 1f)
            return SpriteAnimatorBuilder(this).scale(stops, 1f, 0f, 1f, 1f).duration(1300).pathInterpolator(*stops).build()
        }
    }

    override fun onCreateChildren(): Array<SpriteProperty?> {
        val delays = intArrayOf(200, 300, 400, 100, 200, 300, 0, 100, 200)
        return Array(9) { i -> CubeSprite().apply { setStartDelay(delays[i]) } }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val b = insetBounds(bounds)
        val w = b.width() / 3
        val h = b.height() / 3
        for (i in 0 until getSpriteCount()) {
            val left = b.left + i % 3 * w
            val top = b.top + i / 3 * h
            getSpriteAt(i)!!.setDrawBounds(left, top, left + w, top + h)
        }
    }
}
