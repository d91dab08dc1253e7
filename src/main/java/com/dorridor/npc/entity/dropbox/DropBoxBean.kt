package com.dorridor.npc.entity.dropbox

/** The Dropbox sign-in handed to the server. */
data class DropBoxBean(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var accountId: String? = null,
    var clientId: String? = null,
    var scope: String? = null,
    /** Lifetime of the access token, in seconds. */
    var expiresInSeconds: Long? = null
)
