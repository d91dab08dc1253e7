/*
 * Binds each string to the tv_tag_name text of the item layout given as resId, filling the flexbox
 * screen's tag list.
 */
package com.dorridor.npc.ui.simple

import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R

class TagAdapter(
    resId: Int,
) : BaseModuleAdapter<String>(resId) {
    override fun mConvert(
        holder: BaseViewHolder, data: String, position: Int
    ) {
        holder.setText(R.id.tv_tag_name, data)
    }
}
