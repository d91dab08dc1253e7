package spinner

import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.ValueSprite

/** One circle growing from nothing while it fades out. */
class PulseSpinner : ValueSprite() {

    init {
        setStartScale(0f)
    }

    override fun onBoundsChange(bounds: Rect) {
        setDrawBounds(insetBounds(bounds))
    }

    override fun createAnimation(): ValueAnimator {
        val stops = floatArrayOf(0f, 1f)
        return SpriteAnimatorBuilder(this).scale(stops, 0f, 1f).alpha(stops, 255, 0).duration(1000)
            .pathInterpolator(*stops).build()
    }
}
