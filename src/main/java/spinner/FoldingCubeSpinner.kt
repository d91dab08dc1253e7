package spinner

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.AnimatedSprite
import sprite.SpriteContainer
import sprite.SpriteProperty

/** Four quarters of a tilted square folding away and back one after another. */
class FoldingCubeSpinner : SpriteContainer() {

    inner class QuarterSprite : AnimatedSprite() {
        init {
            alpha = 0
            rotateX = -180
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.1f, 0.25f, 0.75f, 0.9f, 1f)
            return SpriteAnimatorBuilder(this).alpha(stops, 0, 0, 255, 255, 0, 0)
                .rotationX(stops, -180, -180, 0, 0, 0, 0).rotationY(stops, 0, 0, 0, 0, 180, 180)
                .duration(2400).interpolator(android.view.animation.LinearInterpolator()).build()
        }
    }

    override fun onCreateChildren(): Array<SpriteProperty?> =
        Array(4) { i -> QuarterSprite().apply { setStartDelay(300 * i - 1200) } }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val b = insetBounds(bounds)
        val size = (b.width() / 2 * 0.7f).toInt()
        for (i in 0 until getSpriteCount()) {
            getSpriteAt(i)!!.setDrawBounds(b.centerX() - size, b.centerY() - size, b.centerX(), b.centerY())
        }
    }

    override fun drawSelf(canvas: Canvas) {
        val b = spriteBounds
        for (i in 0 until getSpriteCount()) {
            val sprite = getSpriteAt(i) ?: continue
            sprite.color = color
            val c = canvas.save()
            canvas.rotate(45f + i * 90f, b.exactCenterX(), b.exactCenterY())
            sprite.draw(canvas)
            canvas.restoreToCount(c)
        }
    }
}
