/*
 * Holds five nullable user strings, each null when omitted at construction.
 */
package com.dorridor.npc.api.bean.resp

data class MiroUserInfo(
    var id: String? = null,
    var name: String? = null,
    var nickName: String? = null,
    var email: String? = null,
    var avatar: String? = null
)
