/*
 * A spinner made of several sprites: creates them (onCreateChildren), gives them its colour, draws and
 * animates them together; a subclass lays them out in onBoundsChange.
 */
package sprite

import android.animation.ValueAnimator
import android.graphics.Canvas

abstract class SpriteContainer : SpriteProperty() {

    private val sprites: Array<SpriteProperty?> by lazy {
        onCreateChildren().also { children ->
            children.forEach { it?.callback = this }
            onChildrenCreated(*children)
        }
    }

    abstract fun onCreateChildren(): Array<SpriteProperty?>

    open fun onChildrenCreated(vararg sprites: SpriteProperty?) = Unit

    fun getSpriteCount(): Int = sprites.size

    fun getSpriteAt(index: Int): SpriteProperty? = sprites.getOrNull(index)

    override fun createAnimation(): ValueAnimator? = null

    override fun drawSelf(canvas: Canvas) {
        sprites.forEach { sprite ->
            sprite ?: return@forEach
            sprite.color = color
            val c = canvas.save()
            sprite.draw(canvas)
            canvas.restoreToCount(c)
        }
    }

    override fun start() {
        super.start()
        sprites.forEach { it?.start() }
    }

    override fun stop() {
        super.stop()
        sprites.forEach { it?.stop() }
    }

    override fun isRunning(): Boolean = sprites.any { it?.isRunning == true } || super.isRunning()
}
