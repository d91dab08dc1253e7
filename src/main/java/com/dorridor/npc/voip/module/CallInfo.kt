/*
 * Holds the mutable state of one voice or video call, both incoming and outgoing and both
 * one-to-one and group, in a single Kotlin data class. Its organization and user fields default to
 * the current account and organization at the moment each instance is built.
 */
package com.dorridor.npc.voip.module

import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.voip.constants.VoipStatusEnum

/**
 * Default arguments are evaluated on every construction that omits them, so callStartTime and the
 * org fields reflect creation time, not class loading. copy() keeps the same callingUserIds,
 * groupInfo and callResp objects, and equals covers every constructor field.
 */
data class CallInfo(var isInComingCall: Boolean = false,
                    var isCallVideo: Boolean = false,
                    var name: String? = null,
                    var headUrl: String? = null,
                    var userId: String? = null,
                    var isGroupCall: Boolean = false,
                    var sessionId: String? = null,
                    var callRecordId: String? = null,
                    var relatedId: String? = null,
                    var groupInfo: GroupResp? = null,
                    var callStatus: Int = VoipStatusEnum.NONE.typeCode,
                    var sdkUid: Int = 0,
                    var callResp: CallResp? = null,
                    var mIsInitComplete: Boolean = false,
                    var callingUserIds: List<String>? = null,
                    var orgId: String? = AccountManager.currentAccount().organizationName,
                    var orgName: String? = OrganizationManager.orgSession.current().organization?.orgName,
                    var orgUserId: String? = AccountManager.currentAccount().userId,
                    var orgUserName: String? = AccountManager.currentAccount().fullName,
                    var orgUserHeadUrl: String? = AccountManager.currentAccount().headPhotoUrl
, var callStartTime: Long = System.currentTimeMillis(), var reportStatus: Int = 6)
