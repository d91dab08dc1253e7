package spinner

import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.AnimatedSprite

/** A square flipping over its X and then its Y axis. */
class RotatingPlaneSpinner : AnimatedSprite() {

    override fun onBoundsChange(bounds: Rect) {
        setDrawBounds(insetBounds(bounds))
    }

    override fun createAnimation(): ValueAnimator {
        val stops = floatArrayOf(0f, 0.5f, 1f)
        return SpriteAnimatorBuilder(this).rotationX(stops, 0, -180, -180).rotationY(stops, 0, 0, -180)
            .duration(1200).pathInterpolator(*stops).build()
    }
}
