package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the view's content above the navigation bar: its bottom padding grows by the bar's
 * inset, and a fixed height grows with it.
 */
fun View.applyBottomInsetAndHeight() {
    val basePadding = paddingBottom
    val baseHeight = layoutParams?.height ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bottom)
        if (baseHeight > 0) v.layoutParams = v.layoutParams.apply { height = baseHeight + bottom }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
