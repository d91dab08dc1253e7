package spinner

import android.animation.ValueAnimator
import animation.SpriteAnimatorBuilder
import sprite.SpriteProperty

/** Twelve dots on a circle, each fading in and out in turn. */
class FadingCircleSpinner : CircleSpinner() {

    inner class FadeDotSprite : DotSprite() {
        init {
            setStartScale(1f)
            alpha = 0
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.39f, 0.4f, 1f)
            return SpriteAnimatorBuilder(this).alpha(stops, 0, 0, 255, 0).duration(1200).pathInterpolator(*stops).build()
        }
    }

    override fun createDot(): SpriteProperty = FadeDotSprite()
}
