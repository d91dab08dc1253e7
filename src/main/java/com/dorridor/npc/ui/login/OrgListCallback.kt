/*
 * Logs CODE_USER_DID_REGISTER after the organisation list request ends. On success it first
 * attaches JSON built from the response to the LoginOrgInfo it was given.
 */
package com.dorridor.npc.ui.login

import com.dorridor.npc.api.bean.model.login.LoginTeamsInfo
import com.dorridor.npc.api.bean.resp.LoginOrgInfo
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.organization.OrganizationManager

class OrgListCallback(val info: LoginOrgInfo?): ApiCallback<JSONObjectRespBean>() {
    override fun onSuccess(t: JSONObjectRespBean) {
        // A missing data object or members array counts as 0 members. Example: a members array of
        // three gives LoginTeamsInfo(3, allowCreateOrganization, info).
        val length = t.data?.optJSONArray("members")?.length() ?:0
        info?.objJson = OrganizationManager.getInstance().buildObjJson(t, info?.orgId)
        EventTracker.ErrorCodeLogger.log(
            ActionEvent.EventCode.CODE_USER_DID_REGISTER,
            LoginTeamsInfo(length, t.data?.optBoolean("allowCreateOrganization") ?: false, info))
    }

    override fun onFailed(e: Throwable) {
        EventTracker.ErrorCodeLogger.log(
            ActionEvent.EventCode.CODE_USER_DID_REGISTER,
            info?.let {
                // On failure, one team with creation disallowed is logged, or null when info is
                // null.
                LoginTeamsInfo(1,false,it)
            })
    }
}
