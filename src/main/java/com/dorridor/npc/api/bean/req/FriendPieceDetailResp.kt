/*
 * Holds id, body, localId, friendId and an optional FriendAttr, all null by default.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.api.bean.resp.FriendAttr

data class FriendPieceDetailResp (
    var id: String? = null,
    var friendAttr: FriendAttr? = null,
    var body: String? = null,
    var localId: String? = null,
    var friendId: String? = null
)
