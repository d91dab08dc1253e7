package density

import android.content.res.Resources

/** [dp] in pixels for the given resources' density. */
fun dp2px(dp: Float, resources: Resources): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
