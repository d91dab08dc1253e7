package com.dorridor.npc.im.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.memo.DBMemoTag

/**
 * The tags of a note shown in a chat message (note preview): one label each.
 */
class ChatMemoLabelAdapter(private val isChatC: Boolean = false) :
    BaseQuickAdapter<DBMemoTag, BaseViewHolder>(R.layout.item_memo_label) {

    override fun convert(holder: BaseViewHolder, item: DBMemoTag) {
        holder.setText(R.id.tv_label, item.name ?: "")
    }
}
