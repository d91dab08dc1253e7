/*
 * One animated shape of a loading spinner: a Drawable with the animatable properties (alpha, rotations, scale,
 * translation as a share of its bounds) that SpriteAnimatorBuilder drives through the Property objects below.
 * A subclass draws the shape (drawSelf) and says how it moves (createAnimation).
 */
package sprite

import android.animation.ValueAnimator
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.Property
import kotlin.math.min

abstract class SpriteProperty : Drawable(), ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {

    companion object {
        private fun intProperty(name: String, get: (SpriteProperty) -> Int, set: (SpriteProperty, Int) -> Unit) =
            object : Property<SpriteProperty, Int>(Int::class.java, name) {
                override fun get(o: SpriteProperty): Int = get(o)
                override fun set(o: SpriteProperty, value: Int) = set(o, value)
            }

        private fun floatProperty(name: String, get: (SpriteProperty) -> Float, set: (SpriteProperty, Float) -> Unit) =
            object : Property<SpriteProperty, Float>(Float::class.java, name) {
                override fun get(o: SpriteProperty): Float = get(o)
                override fun set(o: SpriteProperty, value: Float) = set(o, value)
            }

        /** The alpha (0..255). */
        @JvmField
        val viewLineLastName: Property<SpriteProperty, Int> = intProperty("alpha", { it.alpha }, { s, v -> s.alpha = v })
        @JvmField
        val rotation: Property<SpriteProperty, Int> = intProperty("rotation", { it.rotate }, { s, v -> s.rotate = v })
        @JvmField
        val rotationX: Property<SpriteProperty, Int> = intProperty("rotationX", { it.rotateX }, { s, v -> s.rotateX = v })
        @JvmField
        val rotationY: Property<SpriteProperty, Int> = intProperty("rotationY", { it.rotateY }, { s, v -> s.rotateY = v })
        @JvmField
        val scale: Property<SpriteProperty, Float> = floatProperty("scale", { it.scaleValue }, { s, v -> s.setScale(v) })
        @JvmField
        val scaleY: Property<SpriteProperty, Float> = floatProperty("scaleY", { it.scaleYValue }, { s, v -> s.setScaleY(v) })
        @JvmField
        val translateX: Property<SpriteProperty, Float> = floatProperty("translateX", { it.translateXPercentage }, { s, v -> s.translateXPercentage = v })
        @JvmField
        val translateY: Property<SpriteProperty, Float> = floatProperty("translateY", { it.translateYPercentage }, { s, v -> s.translateYPercentage = v })
    }

    private var scaleValue = 1f
    private var scaleXValue = 1f
    private var scaleYValue = 1f
    var rotate = 0
        set(value) { field = value; invalidateSelf() }
    var rotateX = 0
        set(value) { field = value; invalidateSelf() }
    var rotateY = 0
        set(value) { field = value; invalidateSelf() }
    var translateXPercentage = 0f
        set(value) { field = value; invalidateSelf() }
    var translateYPercentage = 0f
        set(value) { field = value; invalidateSelf() }
    var color = 0xFF888888.toInt()
        set(value) { field = value; invalidateSelf() }
    private var alphaValue = 255
    private var startAlpha = 255
    private var animationDelay = 0
    private var animator: ValueAnimator? = null
    /** Where the sprite draws itself. */
    protected var spriteBounds = Rect()
    private val camera = Camera()
    private val matrix = Matrix()

    fun setScale(value: Float) {
        scaleValue = value
        scaleXValue = value
        scaleYValue = value
        invalidateSelf()
    }

    fun setScaleY(value: Float) {
        scaleYValue = value
        invalidateSelf()
    }

    fun setStartScale(value: Float) = setScale(value)

    /** A negative delay starts the animation that far into its cycle. */
    fun setStartDelay(delay: Int) {
        animationDelay = delay
    }

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = alphaValue

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** The moves of this sprite; null: none of its own. */
    abstract fun createAnimation(): ValueAnimator?

    protected abstract fun drawSelf(canvas: Canvas)

    override fun start() {
        if (animator == null) {
            startAlpha = alphaValue
            animator = createAnimation()?.also {
                it.addUpdateListener(this)
                if (animationDelay >= 0) it.startDelay = animationDelay.toLong()
            }
        }
        animator?.let {
            if (!it.isStarted) {
                it.start()
                if (animationDelay < 0 && it.duration > 0) it.currentPlayTime = -animationDelay.toLong() % it.duration
            }
        }
        invalidateSelf()
    }

    override fun stop() {
        animator?.end()
        animator = null
        setScale(1f)
        rotate = 0
        rotateX = 0
        rotateY = 0
        translateXPercentage = 0f
        translateYPercentage = 0f
        alpha = startAlpha
    }

    override fun isRunning(): Boolean = animator?.isRunning == true

    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback?.invalidateDrawable(this) ?: invalidateSelf()
    }

    fun setDrawBounds(left: Int, top: Int, right: Int, bottom: Int) {
        spriteBounds = Rect(left, top, right, bottom)
    }

    fun setDrawBounds(rect: Rect) = setDrawBounds(rect.left, rect.top, rect.right, rect.bottom)

    override fun onBoundsChange(bounds: Rect) {
        setDrawBounds(bounds)
    }

    /** The largest centred square inside bounds. */
    fun insetBounds(bounds: Rect): Rect {
        val size = min(bounds.width(), bounds.height())
        val cx = bounds.centerX()
        val cy = bounds.centerY()
        return Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
    }

    override fun draw(canvas: Canvas) {
        val tx = (spriteBounds.width() * translateXPercentage).toInt().takeIf { it != 0 } ?: (bounds.width() * translateXPercentage).toInt()
        val ty = (spriteBounds.height() * translateYPercentage).toInt().takeIf { it != 0 } ?: (bounds.height() * translateYPercentage).toInt()
        canvas.save()
        canvas.translate(tx.toFloat(), ty.toFloat())
        canvas.scale(scaleXValue, scaleYValue, spriteBounds.exactCenterX(), spriteBounds.exactCenterY())
        canvas.rotate(rotate.toFloat(), spriteBounds.exactCenterX(), spriteBounds.exactCenterY())
        if (rotateX != 0 || rotateY != 0) {
            camera.save()
            camera.rotateX(rotateX.toFloat())
            camera.rotateY(rotateY.toFloat())
            camera.getMatrix(matrix)
            matrix.preTranslate(-spriteBounds.exactCenterX(), -spriteBounds.exactCenterY())
            matrix.postTranslate(spriteBounds.exactCenterX(), spriteBounds.exactCenterY())
            camera.restore()
            canvas.concat(matrix)
        }
        drawSelf(canvas)
        canvas.restore()
    }

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
}
