/*
 * Binds poll options as rows with a bar whose maximum is the poll's maxSelectCount and whose fill
 * is that option's vote count. A null poll gives a maximum of zero.
 */
package com.dorridor.npc.ui.toolbar.tab

import app.adapter.BaseModuleAdapter
import android.widget.ProgressBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.entity.PollOption

class PollOptionAdapter(pollInfo: PollInfo?, layoutResId: Int) : BaseModuleAdapter<PollOption>(layoutResId) {

    var maxSelectCount = pollInfo?.maxSelectCount ?: 0

    override fun mConvert(holder: BaseViewHolder, item: PollOption, position: Int) {
        holder.setText(R.id.tv_poll_option, item.optionDesc)
        val seekBar = holder.getView<ProgressBar>(R.id.sb_poll_option)
        seekBar.max = maxSelectCount
        seekBar.progress = item.optionVotedCount
    }

}
