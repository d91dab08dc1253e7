package spinner

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.SpriteProperty

/** A ring growing from nothing while it fades out. */
class PulseRingSpinner : SpriteProperty() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        setStartScale(0f)
    }

    override fun onBoundsChange(bounds: Rect) {
        setDrawBounds(insetBounds(bounds))
    }

    override fun drawSelf(canvas: Canvas) {
        val b = spriteBounds
        paint.color = color
        paint.alpha = alpha
        paint.strokeWidth = b.width() / 12f
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 2f - paint.strokeWidth / 2, paint)
    }

    override fun createAnimation(): ValueAnimator {
        val stops = floatArrayOf(0f, 0.7f, 1f)
        return SpriteAnimatorBuilder(this).scale(stops, 0f, 1f, 1f).alpha(stops, 255, 178, 0).duration(1000)
            .pathInterpolator(*stops).build()
    }
}
