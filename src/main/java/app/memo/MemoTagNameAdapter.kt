/*
 * Binds a tag name into a list row with a fixed selected look: a blue rounded background, the base
 * text colour and no compound drawables. Names longer than 25 characters show their first 25
 * followed by "...".
 */
package app.memo

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong

class MemoTagNameAdapter(layoutId: Int) : BaseModuleAdapter<DBMemoTag>(layoutId) {
    override fun mConvert(holder: BaseViewHolder, data: DBMemoTag, position: Int) {
        val tvTagName = holder.getView<TextView>(R.id.tv_tag_name)
        val llTag = holder.getView<ClickLinearLayoutLong>(R.id.ll_tag)
        if ((data.name?.length ?: 0) > 25) {
            tvTagName.text = data.name?.substring(0, 25) + "..."
        } else {
            tvTagName.text = data.name
        }
        // Background, colour and drawables are set on every bind so a recycled row never keeps
        // another item's styling.
        llTag.setBackgroundResource(R.drawable.common_bg_tag_select_radius_blue_12)
        tvTagName.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.base_color
            )
        )
        tvTagName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}
