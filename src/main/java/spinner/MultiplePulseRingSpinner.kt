package spinner

import android.graphics.Rect
import sprite.SpriteContainer
import sprite.SpriteProperty

/** Three rings pulsing one after another. */
class MultiplePulseRingSpinner : SpriteContainer() {

    override fun onCreateChildren(): Array<SpriteProperty?> =
        Array(3) { i -> PulseRingSpinner().apply { setStartDelay(i * 200) } }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        for (i in 0 until getSpriteCount()) getSpriteAt(i)!!.setDrawBounds(insetBounds(bounds))
    }
}
