/*
 * Converts between dp and pixels using the display metrics of a context or resources; each
 * dp-to-px path truncates the scaled float toward zero.
 */
package app.screen

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DensityUtils {
    @JvmStatic
    fun Float.dpToPxExt(context: Context): Int {
        return dpToPx(context, this)
    }

    /** dpToPxExt called with the value as its first argument. */
    @JvmName("dpToPxOf")
    fun dpToPxExt(dpVal: Float, context: Context): Int = dpToPx(context, dpVal)

    /**
     * Int overload for callers holding Resources; 10 dp at density 2.75 gives 27.5, truncated to
     * 27.
     */
    @JvmStatic
    fun dpToPx(dpVal: Int, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(), resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun Int.pxToDpExt(context: Context): Float {
        return pxToDp(context, this)
    }

    @JvmStatic
    fun pxToDp(context: Context, pxVal: Int): Float {
        // The result is not rounded, so 27 px at density 2.75 returns about 9.82 dp.
        val scale: Float = context.resources.displayMetrics.density
        return pxVal / scale
    }
}
