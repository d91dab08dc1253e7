/*
 * Renders background-color swatches. Each item's color string becomes a rounded fill, and the row
 * gets a rounded stroke border whose color comes from getBorderColor. The first position also
 * shows a no-color icon. Selection comes only from item.isSelected at bind time, so the highlight
 * moves only when items are rebound. Clicks go to one lambda, which receives the item and its
 * current adapter position.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.entity.FontColorItem

class TextBgColorAdapter : BaseQuickAdapter<FontColorItem, BaseViewHolder>(R.layout.item_text_bg_color) {
    /**
     * Stays null until setOnItemClickListener is called; clicks before that do nothing.
     */
    private var itemClickListener: ((FontColorItem, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: FontColorItem) {
        val colorIndicator = holder.getView<View>(R.id.v_color_indicator)
        val itemNoColor = holder.getView<ImageView>(R.id.item_no_color)
        val viewNoColorLayout = holder.itemView as RelativeLayout
        // Position 0 shows the no-color icon. The else branch hides it again on recycled holders.
        if(holder.position==0){
            itemNoColor.visibility = View.VISIBLE
        }else{
            itemNoColor.visibility = View.GONE
        }
        // Set color
        val colorInt = if (item.color.isNotEmpty()) {
            try {
                Color.parseColor(item.color)
            } catch (e: IllegalArgumentException) {
                Color.parseColor("#000000")
            }
        } else {
            Color.TRANSPARENT
        }

        // Set color indicator with solid color and rounded corners
        val colorDrawable = GradientDrawable().apply {
            setColor(colorInt)
            cornerRadius = 16f
        }
        colorIndicator.background = colorDrawable
        // Set border color based on fill color
        val borderColor = getBorderColor(colorInt, item.isSelected)
        // Create border drawable
        val borderDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            // The border's radius is 2 larger than the indicator's 16, with a 3-pixel stroke.
            cornerRadius = 18f
            if (item.isSelected) {
                setStroke(3, Color.parseColor("#005EFF"))
            } else {
                setStroke(3, borderColor)
            }
        }
        viewNoColorLayout.background = borderDrawable

        viewNoColorLayout.isSelected = item.isSelected
        viewNoColorLayout.setOnClickListener {
            // The position is read when the row is clicked, not captured at bind, so it follows
            // moves made since binding. It can be NO_POSITION (-1) if the holder is detached.
            itemClickListener?.invoke(item, holder.adapterPosition)
        }
    }

    /**
     * Selection wins first. Otherwise an exact match against a fixed palette picks a paired
     * border, and transparent gets the same border as #F6F6F7. Matches compare full ARGB ints, so
     * a color with partial alpha never matches and falls through. Any unmatched color is darkened
     * in HSV.
     */
    private fun getBorderColor(backgroundColor: Int, isSelected: Boolean): Int {
        return when {
            isSelected -> Color.parseColor("#005EFF")
            backgroundColor == Color.TRANSPARENT -> Color.parseColor("#EAEAEC")
            backgroundColor == Color.parseColor("#F6F6F7") -> Color.parseColor("#EAEAEC")
            backgroundColor == Color.parseColor("#FDEFEF") -> Color.parseColor("#FCD3D3")
            backgroundColor == Color.parseColor("#FAF3E8") -> Color.parseColor("#F9DCB2")
            backgroundColor == Color.parseColor("#FFFCCA") -> Color.parseColor("#E9EAAE")
            backgroundColor == Color.parseColor("#EBF8E7") -> Color.parseColor("#BEEBB0")
            backgroundColor == Color.parseColor("#E3EAFD") -> Color.parseColor("#C9D4F1")
            backgroundColor == Color.parseColor("#F3EFFF") -> Color.parseColor("#E8D6FF")
            backgroundColor == Color.parseColor("#BCBFC4") -> Color.parseColor("#B6BBC3")
            backgroundColor == Color.parseColor("#F1C1BE") -> Color.parseColor("#FCA5A0")
            backgroundColor == Color.parseColor("#F8DEBB") -> Color.parseColor("#F4C183")
            backgroundColor == Color.parseColor("#FCF6A6") -> Color.parseColor("#FBE958")
            backgroundColor == Color.parseColor("#CFEFC5") -> Color.parseColor("#9CDB85")
            backgroundColor == Color.parseColor("#D2DDFB") -> Color.parseColor("#A6BBFA")
            backgroundColor == Color.parseColor("#D9CAF8") -> Color.parseColor("#BFA7F5")
            else -> {
                val hsv = FloatArray(3)
                Color.colorToHSV(backgroundColor, hsv)
                // Example: #808080 has a value of about 0.502, which becomes about 0.402, giving
                // roughly #666666.
                hsv[2] *= 0.8f // Darken value by 20%
                Color.HSVToColor(hsv)
            }
        }
    }

    fun setOnItemClickListener(listener: (FontColorItem, Int) -> Unit) {
        this.itemClickListener = listener
    }
}
