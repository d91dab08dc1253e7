/*
 * Holds a call-type switch request; torgId and tuserId default from VoipModule's current call info
 * when the request is constructed.
 */
package com.dorridor.npc.voip.module

import com.dorridor.npc.organization.OrganizationManager

data class SwitchReq(
        val callRecordId: String? = null,
        val callType: Int,
        // Target org/user are only filled in when the call belongs to an org other than the current one
        var torgId: String? = VoipModule.INSTANCE.mCallInfo?.orgId?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Example: call orgId "B" with current org "A" gives "B"; equal ids, an empty
                    // orgId or no call info give null.
                    if (OrganizationManager.instance.currentOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                        VoipModule.INSTANCE.mCallInfo?.orgId
                    } else {
                        null
                    }
                },
        var tuserId: String? = VoipModule.INSTANCE.mCallInfo?.orgId?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (OrganizationManager.instance.currentOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                        // Uses the same orgId test as torgId, so a null orgUserId still yields
                        // null.
                        VoipModule.INSTANCE.mCallInfo?.orgUserId
                    } else {
                        null
                    }
                }

)
