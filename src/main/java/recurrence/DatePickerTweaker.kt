/*
 * Hides the header of the framework date picker and widens its calendar day grid past the screen
 * width. Resource ids are looked up by name in the "android" package. The widening only runs when
 * both the day pager and the "prev" view are found inside the picker. Any exception, such as a
 * failed cast, silently stops the rest of the adjustment.
 */
package recurrence

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.DatePicker
import app.screen.DensityUtils
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart

object DatePickerTweaker {
    fun adjustLayout(context: Context, datePicker: DatePicker) {
        try {
            // Remove header
            val headerId = context.resources.getIdentifier(
                "date_picker_header", "id", "android"
            )
            // Assumes the picker's first child is a ViewGroup; if it isn't, the cast throws and
            // the catch below ends the method.
            val headerView = datePicker.getChildAt(0) as ViewGroup
            val head = headerView.getChildAt(0)
            if (headerId == head.id) {
                head.visibility = View.GONE
            }

            // Widen calendar days
            val pagerId = context.resources.getIdentifier(
                "day_picker_view_pager", "id", "android"
            )
            val prevId = context.resources.getIdentifier(
                "prev", "id", "android"
            )
            val viewPager = datePicker.findViewById<ViewGroup>(pagerId)
            val prev = datePicker.findViewById<View>(prevId)
            if (viewPager != null && prev != null) {
                val margin = DensityUtils.dpToPxExt(20f, context)
                val width = DensityUtils.dpToPxExt(48f, context)
                val screenWidth = DisplayUtils.getScreenWidth(context)
                // For example, with screenWidth 1080, width 144 and margin 60: (1080 - 1008 + 360
                // + 360) / 6 = 132, so newWidth is 1212.
                val newWidth = screenWidth + (screenWidth - 7 * width + 6 * margin + 6 * margin) / 6
                datePicker.layoutParams.width = newWidth
                viewPager.layoutParams.width = newWidth
                // Padding is cleared only on the pager's direct parent. The loop then widens each
                // ancestor up to, but not including, the picker, whose width was already set
                // above.
                var parent: ViewParent = viewPager.parent
                ((parent) as ViewGroup).setPaddingStart(0)
                ((parent) as ViewGroup).setPaddingEnd(0)
                // Stretch every ancestor up to the picker itself
                while (parent != datePicker) {
                    (parent as View).layoutParams.width = newWidth
                    parent = parent.parent
                }
            }
        } catch (_: Exception) {
        }
    }
}
