/*
 * Holds a team count, a create-organization flag and an optional latest organization, all
 * defaulting to empty values.
 */
package com.dorridor.npc.api.bean.model.login

import com.dorridor.npc.api.bean.resp.LoginOrgInfo

data class LoginTeamsInfo(
    var count:Int=0,
    var allowCreateOrganization:Boolean=false,
    var latestOrg: LoginOrgInfo?=null
)
