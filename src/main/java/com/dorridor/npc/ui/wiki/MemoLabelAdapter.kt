// Rows of the knowledge base's label filter: the label's name, checked when chosen, under an
// index letter where the letter changes.
package com.dorridor.npc.ui.wiki

import android.view.View
import app.adapter.BaseModuleAdapter
import app.wiki.upload.LabelItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R

class MemoLabelAdapter(layoutResId: Int) : BaseModuleAdapter<LabelItem>(layoutResId) {
    override fun mConvert(holder: BaseViewHolder, data: LabelItem, position: Int) {
        holder.setText(R.id.tv_name, data.name)
        holder.getView<View>(R.id.iv_select).visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE
        val index = data.pinYinSort?.firstOrNull()?.uppercaseChar()?.toString()
        val previous = this.data.getOrNull(position - 1)?.pinYinSort?.firstOrNull()?.uppercaseChar()?.toString()
        holder.getView<View>(R.id.ll_index).visibility = if (index != null && index != previous) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_index, index)
    }
}
