/*
 * Links a piece of text to an entry id and a friend id.
 */
package com.dorridor.npc.api.bean.model.contact

data class ContactPiecePhone(
    var id: String? = null, var friendId: String? = null, var text: String? = null
)
