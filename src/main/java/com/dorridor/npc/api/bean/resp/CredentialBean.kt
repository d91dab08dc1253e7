/*
 * The tokens a login or registration answer carries; expiry times in milliseconds, 0 when absent.
 */
package com.dorridor.npc.api.bean.resp

class CredentialBean {
    var accessToken: String? = null
    var accessTokenExpireTime: Long? = null
    var refreshToken: String? = null
    var refreshTokenExpireTime: Long? = null
}
