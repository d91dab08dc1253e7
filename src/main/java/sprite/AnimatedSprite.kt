/*
 * A square sprite: a filled rectangle over its draw bounds.
 */
package sprite

import android.graphics.Canvas
import android.graphics.Paint

abstract class AnimatedSprite : SpriteProperty() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawSelf(canvas: Canvas) {
        paint.color = color
        paint.alpha = alpha
        canvas.drawRect(spriteBounds, paint)
    }
}
