package com.dorridor.npc.organization

import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.team.TeamAddMembersReq
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager

/**
 * The team requests the organisation screens share: invitations, the user's member info in the
 * current team and the team's settings. Each reports success (or the answer's code) to its callback;
 * a failure is shown as a toast.
 */
object InviteInfoRepository {

    /** Gson leaves null values out of a body anyway; the services take non-null maps. */
    @Suppress("UNCHECKED_CAST")
    private fun body(map: Map<String, Any?>): Map<String, Any> = map.filterValues { it != null } as Map<String, Any>

    private fun result(callback: (Boolean) -> Unit) = object : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) = callback(true)
        override fun onFailed(e: Throwable) {
            showToast(e.message)
            callback(false)
        }
    }

    /** The invitation behind an invite id or code; null when it can't be had. */
    fun getInviteInfo(inviteId: String?, inviteCode: String?, callback: (TeamInviteInfo?) -> Unit) {
        val map = body(mapOf("inviteId" to inviteId, "inviteCode" to inviteCode))
        ApiManager.INSTANCE.getInviteInfo(map, object : ApiCallback<BaseDataBean<TeamInviteInfo>>() {
            override fun onSuccess(t: BaseDataBean<TeamInviteInfo>) = callback(t.data)
            override fun onFailed(e: Throwable) = callback(null)
        })
    }

    // ---- my member info in the current team (names, head, line manager) ----
    fun submit(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.setMemberInfo(body(map), result(callback), activity)
    }

    fun updateUserInfo(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) = submit(map, activity, callback)
    fun editUserInfo(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) = submit(map, activity, callback)

    /** The same request without a screen to bind it to. */
    fun updateOrgUserInfo(map: Map<String, Any?>, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.setMemberInfo<Any>(body(map), result(callback), null)
    }

    /** The user's flags in a team (hadPopupGuide …). */
    fun updateOrgInfo(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.setOrgMemberInfo(body(map), result(callback), activity)
    }

    // ---- team settings ----
    fun updateOrgSettings(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.setOrgSettings(body(map), result(callback), activity)
    }

    /** The advisors' role name is a team setting (orgId, roleName). */
    fun saveAdvisorRole(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) =
        updateOrgSettings(map, activity, callback)

    /** Whether the user may create a team comes with the org list. */
    fun fetchOrgConfig(callback: () -> Unit) {
        ApiManager.INSTANCE.getOrgList(object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                t.data?.let { AccountManager.getInstance().allowCreateOrganization = it.optBoolean("allowCreateOrganization") }
                callback()
            }

            override fun onFailed(e: Throwable) = callback()
        })
    }

    // ---- invitations ----
    /** Joins the team of an invitation; the callback gets the answer's code (0 is success). */
    fun joinTeam(map: Map<String, Any?>, activity: BaseActivity, callback: (Int) -> Unit) {
        ApiManager.INSTANCE.joinOrgCard(body(map), object : ApiCallback<BaseDataBean<EnterPriseBean>>() {
            override fun onSuccess(t: BaseDataBean<EnterPriseBean>) = callback(0)
            override fun onFailed(e: Throwable) {
                showToast(e.message)
                callback((e as? ApiException)?.code ?: -1)
            }
        }, activity)
    }

    /** Declines an invitation card; the callback runs either way. */
    fun declineInvite(map: Map<String, Any?>, activity: BaseActivity, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.rejectJoinOrgCard(body(map), result(callback), activity)
    }

    /** Withdraws a pending invitation, by the invitee's employee id (and its team). */
    fun cancelInvitation(activity: BaseActivity, inviteeEmployeeId: String?, orgId: String? = OrganizationManager.getInstance().getCurrentOrgId(), callback: (Boolean) -> Unit) {
        val map = body(mapOf("inviteeEmployeeId" to inviteeEmployeeId, "orgId" to orgId))
        ApiManager.INSTANCE.cancelPendingInvitation(map, result(callback), activity)
    }

    /** Changes a pending invitee's details before they join. */
    fun updatePendingMember(activity: BaseActivity, req: TeamAddMembersReq, callback: (Boolean) -> Unit) {
        ApiManager.INSTANCE.updateTeamMember(req, result(callback), activity)
    }
}
