/*
 * Holds id, summary, attrId and an optional FriendAttr, plus two selection flags that start false.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.api.bean.resp.FriendAttr

data class FriendPiecesResp (
    var id: String? = null,
    var summary: String? = null,
    var friendAttr: FriendAttr? = null,
    var isShowSelected: Boolean = false,
    var isSelected: Boolean = false,
    var attrId: String? = null
)
