/*
 * Builds an ObjectAnimator for a SpriteProperty from keyframes. Each property method pairs a
 * fractions array with the same number of values, turns each pair into a Keyframe, and stores one
 * PropertyValuesHolder per call. duration, interpolator and pathInterpolator set the timing. Every
 * method returns the builder so calls chain, and build combines all holders collected so far into
 * one animator.
 */
package animation

import sprite.SpriteProperty
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Property
import android.view.animation.Interpolator
import easing.InterpolatorUtils
import java.util.Locale

class SpriteAnimatorBuilder(val sprite: SpriteProperty) {

    /**
     * Filled in call order and never cleared, so calling the same property method twice adds a
     * second holder, and a later build still includes earlier holders.
     */
    private val holders = mutableListOf<PropertyValuesHolder>()
    private var interpolator: Interpolator? = null
    /**
     * -1 equals ValueAnimator.INFINITE, so built animators repeat without end; nothing in this
     * builder changes the value.
     */
    private var repeatCount = -1
    /**
     * The length of one run in milliseconds, which stays at 2000 unless duration is called.
     */
    private var duration: Long = 2000

    fun alpha(fractions: FloatArray, vararg alpha: Int) = apply {
        addIntKeyframes(fractions, SpriteProperty.viewLineLastName, alpha)
    }

    /**
     * Throws before any holder is added when the counts differ, for example three fractions with
     * only two values.
     */
    private fun checkLengths(fractionsLen: Int, valuesLen: Int) {
        if (fractionsLen != valuesLen) throw IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", fractionsLen, valuesLen))
    }

    fun build(): ObjectAnimator {
        val built = ObjectAnimator.ofPropertyValuesHolder(sprite, *holders.toTypedArray()).apply {
            setDuration(this@SpriteAnimatorBuilder.duration)
            repeatCount = this@SpriteAnimatorBuilder.repeatCount
            interpolator = this@SpriteAnimatorBuilder.interpolator
        }
        return built
    }

    fun duration(duration: Long) = apply { this.duration = duration }

    private fun addFloatKeyframes(
        fractions: FloatArray,
        property: Property<*, *>,
        values: FloatArray,
    ): PropertyValuesHolder {
        checkLengths(fractions.size, values.size)
        // Keyframe i uses fractions[i] as its time fraction and values[i] as its value.
        val keyframe = Array(fractions.size) { Keyframe.ofFloat(fractions[it], values[it]) }
        val holder = PropertyValuesHolder.ofKeyframe(property, *keyframe)
        holders.add(holder)
        return holder
    }

    private fun addIntKeyframes(
        fractions: FloatArray,
        property: Property<*, *>,
        values: IntArray,
    ): PropertyValuesHolder {

        checkLengths(fractions.size, values.size)
        val keyframe = Array(fractions.size) { Keyframe.ofInt(fractions[it], values[it]) }
        val holder = PropertyValuesHolder.ofKeyframe(property, *keyframe)
        holders.add(holder)
        return holder
    }

    fun interpolator(interpolator: Interpolator?) = apply { this.interpolator = interpolator }

    /**
     * The fractions go straight to InterpolatorUtils.create, and the result replaces any
     * interpolator set earlier.
     */
    fun pathInterpolator(vararg fractions: Float) =
        apply { interpolator(InterpolatorUtils.create(*fractions)) }

    fun rotation(fractions: FloatArray, vararg rotate: Int) = apply {
        addIntKeyframes(fractions, SpriteProperty.rotation, rotate)
    }

    fun rotationX(fractions: FloatArray, vararg rotateX: Int) = apply {
        addIntKeyframes(fractions, SpriteProperty.rotationX, rotateX)
    }

    fun rotationY(fractions: FloatArray, vararg rotateY: Int) = apply {
        addIntKeyframes(fractions, SpriteProperty.rotationY, rotateY)
    }

    fun scale(fractions: FloatArray, vararg scale: Float) = apply {
        addFloatKeyframes(fractions, SpriteProperty.scale, scale)
    }

    fun scaleY(fractions: FloatArray, vararg scaleY: Float) = apply {
        addFloatKeyframes(fractions, SpriteProperty.scaleY, scaleY)
    }

    fun translateX(fractions: FloatArray, vararg translateXPercentage: Float) = apply {
        addFloatKeyframes(fractions, SpriteProperty.translateX, translateXPercentage)
    }

    fun translateY(fractions: FloatArray, vararg translateYPercentage: Float) = apply {
        addFloatKeyframes(fractions, SpriteProperty.translateY, translateYPercentage)
    }

}
