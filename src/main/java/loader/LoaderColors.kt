/*
 * Holds the light gray that the drawer's gradient fades toward.
 */
package loader

import android.graphics.Color

internal object LoaderColors {
    @JvmField
    val GRAY_COLOR: Int = Color.rgb(245, 245, 245)
}
