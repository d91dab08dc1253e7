package com.dorridor.npc.weight.view

import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows carry their index only. The item layout is shown unbound.
 */
class SearchingAdapter(itemLayout: Int) : BaseModuleAdapter<Int>(itemLayout) {
    override fun mConvert(holder: BaseViewHolder, data: Int, position: Int) {
        // Rows show the item layout as is; nothing to bind.
    }
}
