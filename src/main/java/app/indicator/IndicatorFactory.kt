/*
 * Turns an IndicatorStyle into a freshly built spinner, returned as a SpriteProperty. Each call
 * makes a new instance, so callers never share one spinner, and a null style or any style not
 * listed in the when yields null.
 */
package app.indicator

import sprite.SpriteProperty
import spinner.ChasingDotsSpinner
import spinner.CircleSpinner
import spinner.CubeGridSpinner
import spinner.DoubleBounceSpinner
import spinner.FadingCircleSpinner
import spinner.FoldingCubeSpinner
import spinner.MultiplePulseRingSpinner
import spinner.MultiplePulseSpinner
import spinner.PulseRingSpinner
import spinner.PulseSpinner
import spinner.RotatingCircleSpinner
import spinner.RotatingPlaneSpinner
import spinner.RotatingQuadSpinner
import spinner.StretchBarsSpinner
import spinner.ThreeBounceSpinner

object IndicatorFactory {

    @JvmStatic
    fun createIndicator(style: IndicatorStyle?): SpriteProperty? {
        return when (style) {
            IndicatorStyle.ROTATING_PLANE -> RotatingPlaneSpinner()
            IndicatorStyle.DOUBLE_BOUNCE -> DoubleBounceSpinner()
            // Some style names differ from their spinner class names: WAVE builds
            // StretchBarsSpinner here, and WANDERING_CUBES builds RotatingQuadSpinner.
            IndicatorStyle.WAVE -> StretchBarsSpinner()
            IndicatorStyle.WANDERING_CUBES -> RotatingQuadSpinner()
            IndicatorStyle.PULSE -> PulseSpinner()
            IndicatorStyle.CHASING_DOTS -> ChasingDotsSpinner()
            IndicatorStyle.THREE_BOUNCE -> ThreeBounceSpinner()
            IndicatorStyle.CIRCLE -> CircleSpinner()
            IndicatorStyle.CUBE_GRID -> CubeGridSpinner()
            IndicatorStyle.FADING_CIRCLE -> FadingCircleSpinner()
            IndicatorStyle.FOLDING_CUBE -> FoldingCubeSpinner()
            IndicatorStyle.ROTATING_CIRCLE -> RotatingCircleSpinner()
            IndicatorStyle.MULTIPLE_PULSE -> MultiplePulseSpinner()
            IndicatorStyle.PULSE_RING -> PulseRingSpinner()
            IndicatorStyle.MULTIPLE_PULSE_RING -> MultiplePulseRingSpinner()
            else -> null
        }
    }
}
