/*
 * Renders text-color swatches. Each item's color tints a letter label, and the row gets a rounded
 * 3-pixel border. When the item is selected the border uses a fixed highlight color; otherwise it
 * is a faint copy of the swatch color. Clicks go to one lambda set through setOnItemClickListener,
 * which receives the item and its current adapter position.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.entity.FontColorItem

class TextColorAdapter : BaseQuickAdapter<FontColorItem, BaseViewHolder>(R.layout.item_text_color) {
    private var itemClickListener: ((FontColorItem, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: FontColorItem) {
        val textLetterA = holder.getView<TextView>(R.id.tv_letter_a)
        val viewLayout = holder.itemView as LinearLayout

        // Set color
        val colorInt = if (item.color.isNotEmpty()) {
            try {
                Color.parseColor(item.color)
            } catch (e: IllegalArgumentException) {
                Color.parseColor("#000000")
            }
        } else {
            Color.parseColor("#000000")
        }

        textLetterA.setTextColor(colorInt)

        // Set border color based on selection state
        val borderColor = if (item.isSelected) {
            Color.parseColor("#005EFF")
        } else {
            // For example, #FF0000 becomes 0x38FF0000, keeping the hue and changing only the
            // alpha.
            ColorUtils.setAlphaComponent(colorInt, 56) // 22% opacity = 56 in decimal
        }

        // Create and set the background drawable with border
        val borderDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            if (item.isSelected) {
                setStroke(3, borderColor)
            } else {
                setStroke(3, borderColor)
            }
            cornerRadius = 16f
        }

        viewLayout.background = borderDrawable
        viewLayout.isSelected = item.isSelected
        viewLayout.setOnClickListener {
            // The position is read when the row is clicked, so it follows moves made after
            // binding.
            itemClickListener?.invoke(item, holder.adapterPosition)
        }
    }

    fun setOnItemClickListener(listener: (FontColorItem, Int) -> Unit) {
        this.itemClickListener = listener
    }
}
