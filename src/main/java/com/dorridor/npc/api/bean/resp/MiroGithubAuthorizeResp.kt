/*
 * Holds one nullable URL string, null unless passed at construction.
 */
package com.dorridor.npc.api.bean.resp

data class MiroGithubAuthorizeResp(
    var authorizeUrl: String? = null
)
