/*
 * Mutable holder whose three parts all start null and may stay unset.
 */
package com.dorridor.npc.api.bean.resp

class LoginOrRegistResp {

    //登录返回
    var credential: CredentialBean? = null
    var user: LoginResp.DataBean? = null
    var latestOrg: LoginOrgInfo? = null
}
