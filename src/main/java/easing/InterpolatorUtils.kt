package easing

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** Interpolators for key-frame animations. */
object InterpolatorUtils {

    /**
     * Eases in and out within each key-frame span: between consecutive [fractions] the progress
     * follows an ease-in-out curve, so the motion slows at every key frame.
     */
    @JvmStatic
    fun create(vararg fractions: Float): Interpolator {
        val ease = PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f)
        return Interpolator { input ->
            if (fractions.size < 2) return@Interpolator ease.getInterpolation(input)
            for (i in 0 until fractions.size - 1) {
                val start = fractions[i]
                val end = fractions[i + 1]
                if (input in start..end && end > start) {
                    return@Interpolator start + ease.getInterpolation((input - start) / (end - start)) * (end - start)
                }
            }
            input
        }
    }
}
