/*
 * groupInviteCount has no default, so every construction must pass it; relatedId may be left out.
 */
package com.dorridor.npc.api.bean.model.msg

data class MsgInvitationCount(
    var relatedId: String? = null,
    var groupInviteCount: Int,
)
