package com.dorridor.npc.ui.chatverify.create

import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * The people a new vote invites: voters, the verifier and the executor, one row each on the create
 * screen. selectUserIds holds each row's chosen ids while the vote is being made.
 */
enum class InviteType(@StringRes val inviteTitleResId: Int) {
    INVITE_VOTE(R.string.vote_invite_to_vote),
    INVITE_VERIFY(R.string.vote_invite_to_verify),
    INVITE_EXECUTE(R.string.vote_create_invite_execute),
    ;

    var selectUserIds: List<String>? = null

    companion object {
        /** Drops every entry's picks. */
        fun clearSelection() = entries.forEach { it.selectUserIds = null }
    }
}
