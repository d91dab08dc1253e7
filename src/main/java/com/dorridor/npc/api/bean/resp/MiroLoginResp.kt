/*
 * Pairs a nullable access token string with a nullable MiroUserInfo; both default to null.
 */
package com.dorridor.npc.api.bean.resp

data class MiroLoginResp(
    var access_token: String? = null,
    var user: MiroUserInfo? = null
)
