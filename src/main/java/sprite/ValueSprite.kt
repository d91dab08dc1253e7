/*
 * A round sprite: a filled circle in its draw bounds.
 */
package sprite

import android.graphics.Canvas
import android.graphics.Paint

abstract class ValueSprite : SpriteProperty() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawSelf(canvas: Canvas) {
        paint.color = color
        paint.alpha = alpha
        val b = spriteBounds
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
    }
}
