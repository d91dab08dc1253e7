/*
 * Holds the fields of a call report request; torgId and tuserId default from VoipModule's current
 * call info, which is read each time the constructor runs without those arguments, so the request
 * must be built while that call info is still set.
 */
package com.dorridor.npc.voip.module

import com.dorridor.npc.organization.OrganizationManager

data class ReportCallReq(
        var callRecordId: String? = null,
        var sessionId: String? = null,
        var relatedId: String? = null,
        var taskType: Int? = null,
        var status: Int? = null,
        // Target org/user are only filled in when the call belongs to an org other than the current one
        var torgId: String? = VoipModule.INSTANCE.mCallInfo?.orgId?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (OrganizationManager.instance.currentOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                        VoipModule.INSTANCE.mCallInfo?.orgId
                    } else {
                        null
                    }
                },
        var tuserId: String? = VoipModule.INSTANCE.mCallInfo?.orgId?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (OrganizationManager.instance.currentOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                        // tuserId uses the orgId test, not a test on orgUserId: orgId "B" against
                        // current org "A" copies orgUserId, which may itself be null.
                        VoipModule.INSTANCE.mCallInfo?.orgUserId
                    } else {
                        null
                    }
                }
)
