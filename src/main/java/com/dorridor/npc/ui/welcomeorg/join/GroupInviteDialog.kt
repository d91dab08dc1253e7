/*
 * Shows a bottom-sheet invitation to a group chat and its organization, and runs whichever join
 * path applies. Callers go through loadGroupOrInvite, which fetches a GroupOrgResp by group id or
 * by invite code. The response, groupId and inviteCode are kept in fields that updateViews, the
 * Join button and requestJoin read later. After each load, navigateIfJoined runs first; for a
 * group whose deleteFlag is not 1, it navigates away at once instead of showing the dialog.
 * Otherwise the views are filled and the dialog is shown, and the Join button branches on local
 * org data, org membership, the invite flag and the org's approval and name-editing settings.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.view.LayoutInflater

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.GroupOrgResp
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.constants.GroupInviteEnum
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.dialog.base.CommonBottomMarginDialog
import com.dorridor.npc.weight.dialog.ReasonInputDialog
import com.dorridor.npc.weight.dialog.JoinTeamNameDialog

import app.binding.JoinTeamGroupBinding

import java.util.ArrayList

import app.base.CardDialogBinding

import analytics.AgentTracker

import terms.InviteJoinManager

/**
 * Wraps a card dialog, mBottomMarginDialog, whose content comes from the JoinTeamGroupBinding
 * inflated in initBinding.
 */
class GroupInviteDialog(val activity: BaseActivity) : CommonBottomMarginDialog(activity),
    CardDialogBinding<JoinTeamGroupBinding> {
    /**
     * Every view access in this class goes through !!, so this must be set before
     * setClickListeners or updateViews runs.
     */
    override var binding: JoinTeamGroupBinding? = null
    /**
     * Set directly by loadGroupById, or from the response's group id by loadGroupByInviteCode. It
     * is used to open the chat, stored as InviteJoinManager.pendingInviteCode, and sent by
     * requestJoin.
     */
    var groupId: String? = null
    /**
     * Only loadGroupByInviteCode sets this, so it stays null after a load by group id and is
     * passed on as null to requestJoinOrg and the name dialog.
     */
    var inviteCode: String? = null
    /**
     * Replaced on each successful load; until then every ?. read through it yields null.
     */
    var groupOrgResp: GroupOrgResp? = null
    init {
        // setClickListeners dereferences binding with !!, so it is called only after
        // initCardDialog.
        mBottomMarginDialog = initCardDialog(activity, className)
        setClickListeners()
    }

    override fun initBinding() {
        binding = JoinTeamGroupBinding.inflate(LayoutInflater.from(activity))
    }

    private fun updateViews() {
        // The auth badge is on only when the group's type code equals the enterprise code.
        binding!!.ivTitleImg.setGroup(true).setAuth(groupOrgResp?.group?.groupType == GroupTypeEnum.ENTERPRISE.typeCode)
            .setUrls(groupOrgResp?.group?.groupImgList)
        // The bold part is the group name, falling back through orStr to tempName, and to an empty
        // string when tempName is null.
        val sp =
            SpanBuilder.create(activity.getString(R.string.invite_group)).append(" " + (groupOrgResp?.group?.name.orStr { groupOrgResp?.group?.tempName ?: "" } ?: "")).bold()
                .build()
        binding!!.tvContent.text = sp
        binding!!.tvInTeam.text = activity.getString(R.string.invite_in) + " " + (groupOrgResp?.org?.orgName) + " "
    }

    private fun setClickListeners() {
        // Back closes mBottomMarginDialog directly rather than through dismiss().
        binding!!.toolBar.setOnClickBack {
            mBottomMarginDialog.dismiss()
        }
        binding!!.tvJoin.setOnClickListener {
            // When ClickGuard reports a fast click, the tap is dropped before any join logic runs.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // A non-null result means the org is in the local database, which splits the
            // deleteFlag == 1 branch below.
            val org = DBOrganizationManager.getOrgInfo(groupOrgResp?.org?.orgId)
            // A missing flag counts as 0.
            val inviteFlag = groupOrgResp?.group?.inviteFlag ?: 0

            // True when the invite flag equals either of the two GroupInviteEnum codes. It selects
            // the reason dialog for members and sets joinInProgress for non-members.
            val joinOpenEnterprisePeopleEnum =
                inviteFlag == GroupInviteEnum.FRIENDS_AND_MOMANS.typeCode || inviteFlag == GroupInviteEnum.FRIENDS_ONLY.typeCode
            val joinTypeEnum = JoinOrgTypeEnum.JOIN_TYPE_ORG_AND_GROUP
            val isIn = OrganizationManager.OrgSessionHolder.getInstance().isInOrg(groupOrgResp?.org?.orgId)
            // Only a deleteFlag of exactly 1 counts. Null or any other value takes the
            // immediate-navigation path that mirrors navigateIfJoined.
            val isDeleted = groupOrgResp?.group?.deleteFlag == 1
            if (!isDeleted) {
                if (isIn) {
                    //直接跳转留聊天页面
                    activity.chatToInfo(
                        groupId?:return@setOnClickListener,
                        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        groupOrgResp?.group?.name
                    )
                } else {
                    // The invite is recorded before switchOrg is called.
                    InviteJoinManager.pendingInviteCode = groupId
                    OrganizationManager.OrgSessionHolder.getInstance().switchOrg(groupOrgResp?.org?.orgId)
                }
                // Reached from both sub-branches, except when groupId is null in the chat branch,
                // which returns before dismissing.
                dismiss()
            } else {
                if (org != null) {
                    if (isIn) {
                        if (joinOpenEnterprisePeopleEnum) {
                            // Once the reason dialog finishes, requestJoin sends the reason. It
                            // opens the chat only when that reason is null or empty; otherwise it
                            // just closes this dialog.
                            ReasonInputDialog(
                                activity, false
                            ).showForJoin { reason ->
                                requestJoin(reason)
                            }
                        } else {
                            // Joins through InviteJoinManager, and on its callback opens the group
                            // chat and dismisses.
                            InviteJoinManager.requestJoinOrg(
                                activity,
                                joinTypeEnum.typeCode,
                                inviteCode = inviteCode
                            ) {
                                openGroupChat()
                            }
                        }
                    } else {
                        if (joinOpenEnterprisePeopleEnum) {
                            // Nothing is requested here: the flags are set and the dialog is
                            // closed before the org switch.
                            InviteJoinManager.joinInProgress = true
                            InviteJoinManager.pendingInviteCode = groupId
                            this.dismiss()
                            OrganizationManager.OrgSessionHolder.getInstance().switchOrg(groupOrgResp?.org?.orgId)
                        } else {
                            InviteJoinManager.pendingInviteCode = groupId
                            // Unlike the member path above, the callback only dismisses and does
                            // not open the chat.
                            InviteJoinManager.requestJoinOrg(
                                activity,
                                joinTypeEnum.typeCode,
                                inviteCode = inviteCode
                            ) {
                                dismissSelf()
                            }
                        }
                    }
                } else {
                    // An approval-required org that is not stored locally is not joined here. The
                    // team detail screen opens instead, with a model built from the response's org
                    // fields.
                    if (groupOrgResp?.org?.requireApprovalWhenNewMembersJoinTheTeam == 1) {
                        val joinTeamModel = JoinCommunityTeamModel()
                        joinTeamModel.orgId = groupOrgResp?.org?.orgId
                        joinTeamModel.description = activity.getString(
                            R.string.join_org_title,
                            groupOrgResp?.org?.orgName
                        )
                        joinTeamModel.iconDominantColor =
                            groupOrgResp?.org?.iconDominantColor
                        joinTeamModel.iconThumbnaiUrl = groupOrgResp?.org?.iconUrl
                        joinTeamModel.title = groupOrgResp?.org?.orgName
                        // A missing member count becomes 0.
                        joinTeamModel.members = groupOrgResp?.org?.memberCount ?: 0
                        // An empty list, so no member previews are passed.
                        joinTeamModel.displayUsers = ArrayList()
                        TeamDetailActivity.start(activity, joinTeamModel)
                        dismiss()
                    } else {
                        //是否编辑姓名
                        if (groupOrgResp?.org?.membersCanEditTheirNames == 1) {
                            val joinTeamDialogPopup = JoinTeamNameDialog(activity)
                            groupOrgResp?.org?.run {
                                // joinType is written onto the response's own org object before
                                // that object is handed to the dialog.
                                this.joinType = joinTypeEnum.typeCode
                                joinTeamDialogPopup.showInvite(
                                    this@run, groupQrCode = inviteCode
                                ) {
                                    // When the name dialog completes, the steps run in the same
                                    // order as the non-member path above: close, track, set flags,
                                    // record the invite, switch org.
                                    dismiss()

                                    AgentTracker.Events.trackJoinOrgDefaults(joinTypeEnum)
                                    if (joinOpenEnterprisePeopleEnum) {
                                        InviteJoinManager.joinInProgress = true
                                    }
                                    InviteJoinManager.pendingInviteCode = groupId
                                    OrganizationManager.OrgSessionHolder.getInstance().switchOrg(groupOrgResp?.org?.orgId)
                                }
                            }
                        } else {
                            // joinInProgress is only ever set to true here and never cleared in
                            // this class.
                            if (joinOpenEnterprisePeopleEnum) {
                                InviteJoinManager.joinInProgress = true
                            }
                            InviteJoinManager.pendingInviteCode = groupId
                            InviteJoinManager.requestJoinOrg(
                                activity,
                                joinTypeEnum.typeCode,
                                inviteCode = inviteCode
                            ) {
                                dismissSelf()
                            }
                        }
                    }
                }
            }
        }

    }

    fun requestJoin(reason: String?) {
        // A null or empty groupId ends the call with no request and no loading dialog. The later
        // ?: return only narrows the type.
        if (groupId.isNullOrEmpty()) return
        val groupReq =
            GroupReq(groupId = groupId ?: return)
        groupReq.reason = reason
        activity.showLoadingDialog()
        ApiManager.INSTANCE.joinGroup(groupReq, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()
                // Only when there is no reason is updateQuitGroupForSession called with false, the
                // groups synced and the chat opened.
                if (reason.isNullOrEmpty()) {
                    DBManager.updateQuitGroupForSession(
                        groupId, false
                    )
                    SyncDataManager.INSTANCE.syncGroup(true)
                    activity.chatToInfo(
                        groupId ?: return,
                        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        groupOrgResp?.group?.name
                    )
                }
                // Runs whether or not a reason was given.
                dismissSelf()
            }

            // A failure closes the loading and invite dialogs and shows an error toast, like the
            // load calls.
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
                dismissSelf()
            }
        }, activity)
    }

    /**
     * A plain alias of dismiss(), used as the join callback.
     */
    private fun dismissSelf() {
        dismiss()
    }


    /**
     * If groupId is null, the method returns before dismiss(), leaving the dialog open.
     */
    private fun openGroupChat() {
        activity.chatToInfo(
            groupId ?: return, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, TimelineStatusEnum.TIMELINE_CHAT_INFO_C, groupOrgResp?.group?.name
        )
        dismiss()
    }


    fun loadGroupById(groupId: String) {
        // Stored before the request, so navigateIfJoined and the join paths can read it once the
        // response arrives.
        this.groupId = groupId
        activity.showLoadingDialog()
        ApiManager.INSTANCE.getGroupOrgInfo(groupId, object : ApiCallback<BaseDataBean<GroupOrgResp>>() {
            override fun onSuccess(t: BaseDataBean<GroupOrgResp>) {
                activity.dismissLoadingDialog()
                this@GroupInviteDialog.groupOrgResp = t.data
                // When navigation happens, the views are never filled and the dialog is never
                // shown.
                if (navigateIfJoined()) return

                updateViews()
                // Any open TeamInviteDialog is cancelled by its tag before this dialog is shown.
                if (activity.isExistDialog(TeamInviteDialog::class.simpleName)) {
                    activity.cancelDialogByTag(TeamInviteDialog::class.simpleName)
                }
                this@GroupInviteDialog.show()
            }
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }
        }, activity)
    }
    /**
     * Returns true after navigating and dismissing whenever the group is not deleted. It returns
     * false for a deleted group, or when the member path finds groupId null, in which case nothing
     * is dismissed. Example: deleteFlag 0 and already in the org → chat opened, dismissed, true.
     * deleteFlag 1 → false, so the caller shows the invite.
     */
    fun navigateIfJoined(): Boolean {
        val isIn = OrganizationManager.OrgSessionHolder.getInstance().isInOrg(groupOrgResp?.org?.orgId)
        val isDeleted = groupOrgResp?.group?.deleteFlag == 1
        if (!isDeleted) {
            if (isIn) {
                activity.chatToInfo(
                    groupId ?: return false,
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    groupOrgResp?.group?.name
                )
            } else {
                InviteJoinManager.pendingInviteCode = groupId
                OrganizationManager.OrgSessionHolder.getInstance().switchOrg(groupOrgResp?.org?.orgId)
            }
            dismiss()
            return true
        }
        return false
    }

    fun loadGroupByInviteCode(inviteCode: String) {
        // Kept for the Join paths, which pass it to requestJoinOrg and the name dialog.
        this.inviteCode = inviteCode
        activity.showLoadingDialog()
        ApiManager.INSTANCE.getGroupOrgInfoByInviteCode(
                inviteCode, object : ApiCallback<BaseDataBean<GroupOrgResp>>() {
                    override fun onSuccess(t: BaseDataBean<GroupOrgResp>) {
                        activity.dismissLoadingDialog()
                        this@GroupInviteDialog.groupOrgResp = t.data
                        // A response without a group id leaves groupId as an empty string, which
                        // requestJoin rejects.
                        groupId = t.data?.group?.id ?: ""

                        if (navigateIfJoined()) return

                        updateViews()
                        // The tag checked here is this class's own simple name, unlike
                        // loadGroupById, which checks TeamInviteDialog.
                        if (activity.isExistDialog(GroupInviteDialog::class.simpleName)) {
                            activity.cancelDialogByTag(GroupInviteDialog::class.simpleName)
                        }
                        this@GroupInviteDialog.show()
                    }
                    override fun onFailed(e: Throwable) {
                        activity.dismissLoadingDialog()
                        e.showToastFailed()
                    }
                }, activity)
    }

    /**
     * groupId wins when both are given. If both are null or empty, nothing is loaded and nothing
     * is shown.
     */
    fun loadGroupOrInvite(
        groupId: String? = null, inviteCode: String? = null
    ) {

        if (!groupId.isNullOrEmpty()) {
            loadGroupById(groupId)
        } else if (!inviteCode.isNullOrEmpty()) {
            loadGroupByInviteCode(inviteCode)
        }
    }
}
