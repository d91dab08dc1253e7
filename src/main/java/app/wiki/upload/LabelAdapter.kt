/*
 * Binds each LabelItem to a tag chip, styling it by selection state, showing an icon for type 1
 * entries and a delete button on the user's own labels. The icon typeface is loaded from assets on
 * the first bind and reused for every later row. Tapping delete removes that item from the adapter
 * data and redraws the whole list.
 */
package app.wiki.upload

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.font.IconFont
import com.dorridor.npc.R
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong

class LabelAdapter(@LayoutRes layoutRes: Int,
                   data: MutableList<LabelItem>,
                   val showDelete: Boolean
) :
  BaseQuickAdapter<LabelItem, BaseViewHolder>(
    layoutRes,
    data
  ) {
  /**
   * Null until the first convert call fills it, so the font file is read once per adapter.
   */
  private var typeface: Typeface? = null
  override fun convert(holder: BaseViewHolder, item: LabelItem) {
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.assets, "fonts/tag_highlight.ttf")
    }
    holder.getView<ClickLinearLayoutLong>(R.id.ll_tag).also {
      // Long presses on the chip are turned off; taps still reach the chip.
      it.disabledLongClick = true
      if (item.isSelected) {
        it.setBackgroundResource(R.drawable.common_bg_tag_select_radius_blue_12)
        holder.getView<TextView>(R.id.tv_tag_name).setTextColor(ContextCompat.getColor(context, R.color.base_color))
      } else {
        it.setBackgroundResource(R.drawable.common_bg_tag_unselect_radius_gray_12)
        holder.getView<TextView>(R.id.tv_tag_name).setTextColor(ContextCompat.getColor(context, R.color.font_gray))
      }
    }

    val tvIcon = holder.getView<TextView>(R.id.tv_icon)
    tvIcon.typeface = typeface

    holder.getView<TextView>(R.id.tv_tag_name).also {
      val text = item.name ?: ""
      it.text = text
      it.visibility = setGone(text.isNotEmpty())
      // Clears any compound drawables the recycled view may still hold, so the name shows as plain
      // text.
      it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
    // Type 1 marks the add-label entry; its icon stays gray whatever the selection state.
    if (item.type == 1) {
      tvIcon.visibility = View.VISIBLE
      tvIcon.text = IconFont.fromUnicode("\\u" + "e931")
      tvIcon.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
    } else {
      tvIcon.visibility = View.GONE
    }
    holder.getView<ImageView>(R.id.iv_delete).also {
      // Shown only when the item is the user's own label and the adapter was built with showDelete
      // true.
      it.visibility = setGone(item.isSelf && showDelete)
      if (item.isSelected) {
        it.setImageResource(R.drawable.ico_delete_wiki_label)
      } else {
        it.setImageResource(R.drawable.ico_delete_wiki_label_gray)
      }
      it.setOnClickListener {
        // The listener captures the item rather than a position, so it removes the right row even
        // after earlier rows have shifted.
        this.remove(item)
        notifyDataSetChanged()
      }
    }
  }
}
