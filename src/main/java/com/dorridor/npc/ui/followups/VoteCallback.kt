package com.dorridor.npc.ui.followups

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity

/**
 * The vote card inside a follow-up row: a tap opens the follow-up as a tap on the row does, verify
 * opens the vote to verify it.
 */
class VoteCallback(
    private val fragment: FollowUpsFragment,
    private val item: FollowUpsModel,
    private val holder: BaseViewHolder,
) : VoteView.VoteClickListener {

    override fun onClick() = fragment.openFollowUpItem(item)

    override fun onLongClick() {
        holder.itemView.performLongClick()
    }

    override fun onVerify() {
        LannoRixActivity.LannoRixLauncher.launch(fragment.requireContext(), item.msg?.voteVrf?.dataId, isGoVerify = true, sourceMsgId = item.msgId)
    }
}
