package spinner

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.SpriteContainer
import sprite.SpriteProperty
import sprite.ValueSprite

/** Twelve dots on a circle, each growing and shrinking in turn. */
open class CircleSpinner : SpriteContainer() {

    open inner class DotSprite : ValueSprite() {
        init {
            setStartScale(0f)
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.5f, 1f)
            return SpriteAnimatorBuilder(this).scale(stops, 0f, 1f, 0f).duration(1200).pathInterpolator(*stops).build()
        }
    }

    open fun createDot(): SpriteProperty = DotSprite()

    override fun onCreateChildren(): Array<SpriteProperty?> =
        Array(12) { i -> createDot().apply { setStartDelay(1200 / 12 * i - 1200) } }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val b = insetBounds(bounds)
        val radius = (b.width() * Math.PI / 3.6f / 12).toInt()
        for (i in 0 until getSpriteCount()) {
            getSpriteAt(i)!!.setDrawBounds(b.centerX() - radius, b.top, b.centerX() + radius, b.top + radius * 2)
        }
    }

    override fun drawSelf(canvas: Canvas) {
        val b = spriteBounds
        for (i in 0 until getSpriteCount()) {
            val sprite = getSpriteAt(i) ?: continue
            sprite.color = color
            val c = canvas.save()
            canvas.rotate(i * 30f, b.exactCenterX(), b.exactCenterY())
            sprite.draw(canvas)
            canvas.restoreToCount(c)
        }
    }
}
