/*
 * Reports the result of an organization-list request by posting a CODE_USER_DID_REGISTER event
 * with a LoginTeamsInfo payload, on both success and failure. On success it counts the "members"
 * array, reads "allowCreateOrganization" and attaches the organization JSON for orgInfo's orgId
 * before posting. On failure it posts a count of 1 with creation disallowed, or null when orgInfo
 * is null.
 */
package com.dorridor.npc.ui.register

import com.dorridor.npc.api.bean.model.login.LoginTeamsInfo
import com.dorridor.npc.api.bean.resp.LoginOrgInfo
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.organization.OrganizationManager

class OrgListCallback(
    private val orgInfo: LoginOrgInfo?,
) : ApiCallback<JSONObjectRespBean>() {
    override fun onFailed(e: Throwable) {
        ErrorCodeLogger.post(
            ActionEvent.EventCode.CODE_USER_DID_REGISTER,
            orgInfo?.let {
                LoginTeamsInfo(
                    count = 1,
                    allowCreateOrganization = false,
                    latestOrg = it
                )
            }
        )
    }

    override fun onSuccess(response: JSONObjectRespBean) {
        val data = response.data
        // Falls back to 0 when data is null or "members" is missing or not an array; three entries
        // give a count of 3.
        val orgNumber = data?.optJSONArray("members")?.length() ?: 0
        if (orgInfo != null) {
            // Mutates the passed-in orgInfo, so the object posted below carries this objJson.
            orgInfo.objJson = OrganizationManager.instance.getOrgJson(response, orgInfo.orgId)
        }
        var allowCreateOrganization = false
        if (data != null) {
            allowCreateOrganization = data.optBoolean("allowCreateOrganization")
        }
        ErrorCodeLogger.post(
            ActionEvent.EventCode.CODE_USER_DID_REGISTER,
            LoginTeamsInfo(
                count = orgNumber,
                allowCreateOrganization = allowCreateOrganization,
                latestOrg = orgInfo
            )
        )
    }
}
