/*
 * Holds id, region, friendId, friendAttrId, body and text, all null by default.
 */
package com.dorridor.npc.api.bean.req

data class FriendPieceSaveReq (
    var id: String? = null,
    var region: String? = null,
    var friendId: String? = null,
    var friendAttrId: String? = null,
    var body: String? = null,
    var text: String? = null
)
