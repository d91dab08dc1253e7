/*
 * Holds the fields sent for a call request. When an instance is built without torgId or tuserId,
 * those defaults are computed once from VoipModule.INSTANCE.mCallInfo and the current org session.
 */
package com.dorridor.npc.voip.module

import com.dorridor.npc.organization.OrganizationManager

data class CallReq(
    var fullName: String? = null,
    var headImgUrl: String? = null,
    var taskType: Int? = null,
    var relatedId: String? = null,
    var callType: Int? = null,
    var callVideo: Int? = null,           //1视频 0语音(群聊为空)
    var volumeType: Int? = null,
    var speakType: Int? = null,
    var screenType: Int = 1,
    var status: Int? = null,
    var phone: String? = null,
    var email: String? = null,
    var receiverIds: List<String>? = null,
    var sessionId: String? = null,
    var callRecordId: String? = null,
    // Filled only when the current call belongs to an organization other than the user's current one
    var torgId: String? = run {
        /**
         * A null mCallInfo or an empty call orgId leaves torgId null and skips the org session
         * lookup.
         */
        if (VoipModule.INSTANCE.mCallInfo?.orgId.isNullOrEmpty()) {
            null
        } else {
            val myOrgId = OrganizationManager.OrgSessionHolder.getInstance().getCurrentOrgId()
            // For example, call orgId "B" with current org "A" yields "B", while matching ids
            // yield null.
            if (myOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                VoipModule.INSTANCE.mCallInfo?.orgId
            } else {
                null
            }
        }
    },
    var tuserId: String? = run {
        // This repeats the torgId test but yields the call's orgUserId, so tuserId is null
        // whenever torgId is.
        if (VoipModule.INSTANCE.mCallInfo?.orgId.isNullOrEmpty()) {
            null
        } else {
            val myOrgId = OrganizationManager.OrgSessionHolder.getInstance().getCurrentOrgId()
            if (myOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                VoipModule.INSTANCE.mCallInfo?.orgUserId
            } else {
                null
            }
        }
    },
    var operationType: Int? = null,
    var voipCallId: String? = null,
    var videoOp: Int? = null
)
