package spinner

import android.animation.ValueAnimator
import android.graphics.Rect
import animation.SpriteAnimatorBuilder
import sprite.SpriteContainer
import sprite.SpriteProperty
import sprite.ValueSprite

/** Two dots growing and shrinking at the ends of a turning bar. */
class ChasingDotsSpinner : SpriteContainer() {

    inner class DotSprite : ValueSprite() {
        init {
            setStartScale(0f)
        }

        override fun createAnimation(): ValueAnimator {
            val stops = floatArrayOf(0f, 0.5f, 1f)
            return SpriteAnimatorBuilder(this).scale(stops, 0f, 1f, 0f).duration(2000).pathInterpolator(*stops).build()
        }
    }

    override fun onCreateChildren(): Array<SpriteProperty?> = arrayOf(DotSprite(), DotSprite())

    override fun onChildrenCreated(vararg sprites: SpriteProperty?) {
        super.onChildrenCreated(*sprites)
        sprites[1]?.setStartDelay(-1000)
    }

    override fun createAnimation(): ValueAnimator {
        val stops = floatArrayOf(0f, 1f)
        return SpriteAnimatorBuilder(this).rotation(stops, 0, 360).duration(2000).interpolator(null).build()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val b = insetBounds(bounds)
        val size = (b.width() * 0.6f).toInt()
        getSpriteAt(0)!!.setDrawBounds(b.right - size, b.top, b.right, b.top + size)
        getSpriteAt(1)!!.setDrawBounds(b.right - size, b.bottom - size, b.right, b.bottom)
    }
}
