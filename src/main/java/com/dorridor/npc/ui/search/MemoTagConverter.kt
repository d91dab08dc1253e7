/*
 * Binds one memo tag into a card row. The label is cut to length, its text color is derived from
 * the tag's palette color, and the card style depends on the tag type. Type 4 tags get a fixed
 * translucent card, narrow padding and a hidden label. Every other type uses the palette color as
 * the card background, with wider padding and a visible label. Indices 0 to 4 pick from the colors
 * array given at construction, and any other index falls back to a fixed hex string.
 */
package com.dorridor.npc.ui.search

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.memo.DBMemoTag
import app.adapter.BaseModuleAdapter
import recurrence.SparkShareHelper

/**
 * 备忘录标签适配器Converter，类型覆盖对标签区样式的影响逻辑内聚于此
 */
class MemoTagConverter(
    private val colors: Array<String>?,
    private val activity: GlobalSearchActivity,
    layoutId: Int
): BaseModuleAdapter<DBMemoTag>(layoutId) {
    override fun mConvert(holder: BaseViewHolder, data: DBMemoTag, position: Int) {
        val cvItemView = holder.getView<CardView>(R.id.cv_item_view)
        val tvLabel = holder.getView<TextView>(R.id.tv_label)
        val llItemLabel = holder.getView<LinearLayout>(R.id.ll_item_label)

        // Names over 25 characters keep their first 25 plus "...", e.g. a 30-character name shows
        // 25 characters and the ellipsis; a null name counts as length 0 and is set unchanged.
        if ((data.name?.length ?: 0) > 25) {
            tvLabel.text = data.name?.substring(
                0,
                25
            ) + "..."
        } else tvLabel.text = data.name

        // Only colorIndex 0..4 reads the palette, e.g. 5 or -1 uses the fallback string.
        val themeColor = if (data.colorIndex <= 4 && data.colorIndex >= 0) colors?.get(data.colorIndex) else "#E6F8E6"
        val bgColor = if (data.colorIndex <= 4 && data.colorIndex >= 0) colors?.get(data.colorIndex) else "#E6F8E6"
        // The label's text color is chosen by SparkShareHelper from the background color.
        tvLabel.setTextColor(Color.parseColor(SparkShareHelper.getTextColor(activity, bgColor)))

        // Type 4 ignores the palette: the card gets a fixed color and the label is hidden, leaving
        // only the PX_8 padding.
        if (data.type == 4) {
            cvItemView.setCardBackgroundColor(Color.parseColor("#1A005EFF"))
            llItemLabel.setPadding(
                activity.resources.getDimensionPixelSize(R.dimen.PX_8),
                0,
                activity.resources.getDimensionPixelSize(R.dimen.PX_8),
                0
            )
            tvLabel.visibility = View.GONE
        } else {
            cvItemView.setCardBackgroundColor(Color.parseColor(themeColor))
            llItemLabel.setPadding(
                activity.resources.getDimensionPixelSize(R.dimen.PX_16),
                0,
                activity.resources.getDimensionPixelSize(R.dimen.PX_16),
                0
            )
            tvLabel.visibility = View.VISIBLE
        }
    }
}
