/*
 * Serializable, all-nullable social sign-in data: client id, ID token, names and binding email
 * target.
 */
package com.dorridor.npc.api.bean.req

import java.io.Serializable

data class SocialLoginContext(
    var clientId: String? = null,
    var idToken: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var bindingEmail: VerifyCodeTarget? = null
):Serializable
