/*
 * Carries sender details, a broadcast flag, a message type, and the selected tags and friend ids;
 * both lists start empty rather than null.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.im.broadcast.models.TagSelected

data class BroadcastRequest(
    var fullName: String? = null,
    var headImgUrl: String? = null,
    var userId: String? = null,
    var isBroadcast: Int? = null,
    var msgType: Int? = null,
    var tags: MutableList<TagSelected>? = mutableListOf(),
    var friendIds: MutableList<String>? = mutableListOf()
)
