/*
 * Binds each DBMemoTag to a tag chip in a BaseQuickAdapter list, setting long-click behaviour, an
 * optional fixed height, selected or unselected colours, a possibly shortened name and an icon
 * glyph shown only for type 4. The icon typeface is loaded from assets on the first bind and
 * reused through the typeface field. The constructor flags are read on every bind, so changing
 * mIsShowAllName or mTagHeight affects only rows bound after the change.
 */
package app.memo.tag

import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong

import app.font.IconFont

class MemoTagAdapter(
    @LayoutRes layoutRes: Int,
    data: MutableList<DBMemoTag>,
    val mIsDisabledLongClickStyle: Boolean = false,
    var mIsShowAllName: Boolean = true,
	var mTagHeight: Int = 0
) : BaseQuickAdapter<DBMemoTag, BaseViewHolder>(layoutRes, data) {
    /**
     * Filled on the first convert call and then shared by all rows; it stays null until a row is
     * bound.
     */
    var typeface: Typeface? = null

    override fun convert(holder: BaseViewHolder, item: DBMemoTag) {
        val name = item.name
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.assets, "fonts/tag_highlight.ttf")
        }
        val layout = holder.getView<ClickLinearLayoutLong>(R.id.ll_tag)
        val iconFont = holder.getView<TextView>(R.id.tv_icon)
        val tagName = holder.getView<TextView>(R.id.tv_tag_name)

        layout.disabledLongClick = mIsDisabledLongClickStyle
        // Zero or a negative value keeps the height given by the layout XML.
        if (mTagHeight > 0) {
            layout.layoutParams = layout.layoutParams.apply {
                height = mTagHeight
            }

            val cv = holder.getView<CardView>(R.id.cv_tag)
        }

        //设置背景和字体颜色
        if (item.isSelected) {
            layout.setBackgroundResource(R.drawable.common_bg_tag_select_radius_blue_12)
            tagName.setTextColor(ContextCompat.getColor(context, R.color.base_color))
        } else {
            layout.setBackgroundResource(R.drawable.common_bg_tag_unselect_radius_gray_12)
            tagName.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
        }

        iconFont.typeface = typeface
        // A null name becomes empty, so the length check below needs no null handling.
        var finalName = item.name ?: ""

        // Names longer than 14 characters are cut to their first 12 plus an ellipsis, so a
        // 20-character name shows as 15 characters; names of 13 or 14 stay whole.
        if (!mIsShowAllName && finalName.length > 14) {
            finalName = "${finalName.substring(0, 12)}..."
        }
        tagName.text = finalName
        tagName.visibility = finalName.isNotEmpty().setGone()
        tagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        // tags of type 4 show an icon glyph
        if (item.type == 4) {
            iconFont.isVisible = true
            iconFont.text = IconFont.decodeUnicode("\\u" + "e931")
            iconFont.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
        } else {
            // Row views are recycled, so the icon must be hidden again here for tags that are not
            // type 4.
            iconFont.isGone = true
        }
    }
}
