/*
 * Mutable record that groups domain and address string lists under one oauthId and scene number,
 * with a changed flag.
 */
package com.dorridor.npc.api.bean.model.emails

data class AddresseBlockSet(
    var isChanged: Boolean,
    var oauthId: String,
    var scene: Int,
    var domainList: List<String>,
    var addressList: List<String>,
)
