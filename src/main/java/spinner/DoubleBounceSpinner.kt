package spinner

import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.SpriteContainer
import sprite.SpriteProperty
import sprite.ValueSprite

/** Two overlapping circles growing and shrinking in turn. */
class DoubleBounceSpinner : SpriteContainer() {

    inner class BounceSprite : ValueSprite() {
        init {
            alpha = 153
            setStartScale(0f)
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.5f, 1f)
            return SpriteAnimatorBuilder(this).scale(stops, 0f, 1f, 0f).duration(2000).pathInterpolator(*stops).build()
        }
    }

    override fun onCreateChildren(): Array<SpriteProperty?> = arrayOf(BounceSprite(), BounceSprite())

    override fun onChildrenCreated(vararg sprites: SpriteProperty?) {
        super.onChildrenCreated(*sprites)
        sprites[1]?.setStartDelay(-1000)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val b = insetBounds(bounds)
        for (i in 0 until getSpriteCount()) getSpriteAt(i)!!.setDrawBounds(b)
    }
}
