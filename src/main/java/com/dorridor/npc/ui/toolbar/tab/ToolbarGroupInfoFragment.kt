/*
 * Shows one group's details, read from the local database record for sessionId, and turns taps
 * into server requests through ApiManager. afterCreate attaches every listener first and only then
 * calls reloadGroupInfo, which rebuilds groupResp and calls reloadGroupView to draw the name, the
 * join-request row and the two switches. The isBinding flag is shared between reloadGroupView and
 * the switch listeners, so redrawing a switch never sends a request of its own. The request
 * callbacks below write the outcome back to the database, start a group sync and redraw the
 * screen, or revert the view when a request fails.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import app.binding.ToolbarGroupInfoBinding
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.db.entity.chat.DBDraft
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.GroupSetTypeEnum
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import ui.fragment.BaseToolbarFragment
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.ui.welcomeorg.join.GroupQrCodeActivity

/**
 * The group's info tab in the chat toolbar: its name, mute and sticky switches, and leaving or
 * disbanding it, with the request callbacks below.
 */
class ToolbarGroupInfoFragment : BaseToolbarFragment<ToolbarGroupInfoBinding>() {

    /** The group shown, from the local group record. */
    private var groupResp: GroupResp? = null

    /**
     * Created on first use, with the host activity cast to BaseActivity, so the fragment must be
     * attached at that time. The getter is renamed because its default JVM name would clash with
     * the explicit getSelectMemberDialog() below.
     */
    @get:JvmName("selectMemberDialogValue")
    private val selectMemberDialog by lazy { SelectParticipantsDialog(activity as BaseActivity) }

    /** Set while a switch is bound from the record, so the change listener sends nothing. */
    private var isBinding = false

    override fun initBinding() {
        binding = ToolbarGroupInfoBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Each binding!! assumes initBinding has already set binding; otherwise these lines throw.
        binding!!.exit.leaveGroupText.setOnClickListener { leaveGroup() }
        binding!!.exit.reportGroupText.setOnClickListener { com.dorridor.npc.weight.dialog.ReportDialog(activity as BaseActivity).showDialog(sessionId) }
        binding!!.exit.disbandGroupLayout.setOnClickListener {
            // When the network check fails, nothing is sent. Otherwise the loading dialog opened
            // here is closed by DisbandGroupCallback on both success and failure.
            if (!isCheckNetworkToast()) return@setOnClickListener
            showLoadingDialog()
            // groupResp?.id is the id reloadGroupInfo copied from sessionId.
            ApiManager.INSTANCE.disbandGroup(groupResp?.id, DisbandGroupCallback(), this)
        }
        binding!!.admin.llGroupQrCode.setOnClickListener { GroupQrCodeActivity.Launcher.start(requireContext(), sessionId, false) }
        binding!!.admin.llGroupAdmin.setOnClickListener { groupResp?.let { com.dorridor.npc.weight.dialog.GroupAdminsDialog(activity as BaseActivity).show(it) } }
        binding!!.admin.llTransferOwnership.setOnClickListener { transferOwnership() }
        binding!!.admin.llJoinRequest.setOnClickListener { groupResp?.let { com.dorridor.npc.weight.dialog.JoinRequestDialog(activity as BaseActivity).show(it) } }
        // These listeners fire for user taps and for programmatic isChecked changes alike. The
        // isBinding check keeps only the user taps.
        binding!!.historyRange.switchMuteNotifications.setOnCheckedChangeListener { _, checked ->
            if (!isBinding) setGroupFlag(GroupSetTypeEnum.MUTE_GROUP, checked)
        }
        binding!!.historyRange.switchStickyOnBottom.setOnCheckedChangeListener { _, checked ->
            if (!isBinding) setGroupFlag(GroupSetTypeEnum.STICKY_GROUP, checked)
        }
        // This runs after the listeners are attached, so the switch redraw inside it relies on
        // isBinding to stay silent.
        reloadGroupInfo()
    }

    /** Reads the group from the local store again and redraws. */
    fun reloadGroupInfo() {
        val group = DBManager.getDBGroupById(sessionId)
        // groupResp is rebuilt on each call. It holds only the fields set here: id (an empty
        // string when sessionId is null), name (empty when there is no record) and tempName.
        groupResp = GroupResp(id = sessionId.orEmpty()).also {
            it.name = group?.groupName.orEmpty()
            it.tempName = group?.tempName
        }
        // With no record, only the empty view shows. With a record, only allContent shows.
        binding!!.empty.visibility = if (group == null) android.view.View.VISIBLE else android.view.View.GONE
        binding!!.allContent.visibility = if (group == null) android.view.View.GONE else android.view.View.VISIBLE
        reloadGroupView()
    }

    /** Draws the name and the switches from the group record. */
    fun reloadGroupView() {
        val group = DBManager.getDBGroupById(sessionId)
        // The alias is preferred, then groupName, then tempName. With no record the text is null.
        binding!!.name.tvName.text = group?.groupAlias ?: group?.groupName ?: group?.tempName
        // the pending join requests the owner and admins handle (the session's count)
        val requests = com.dorridor.npc.db.util.DBSessionManager.getGroupInviteCount(sessionId)
        binding!!.admin.tvRequestCount.text = requests.toString()
        // The row is hidden whenever the count is zero or less.
        binding!!.admin.llJoinRequest.visibility = if (requests > 0) android.view.View.VISIBLE else android.view.View.GONE
        isBinding = true
        binding!!.historyRange.switchMuteNotifications.isChecked = group?.isMute == true
        binding!!.historyRange.switchStickyOnBottom.isChecked = group?.isSticky == true
        isBinding = false
    }

    /**
     * Sends one switch change, flag 1 for on and 0 for off. When offline or on failure,
     * reloadGroupView puts the switch back to the stored value; for example, a failed attempt to
     * turn mute on redraws the switch as off if the record still says not muted. On success a
     * group sync is started and the switch is left as the user set it.
     */
    private fun setGroupFlag(type: GroupSetTypeEnum, on: Boolean) {
        if (!isCheckNetworkToast()) {
            reloadGroupView()
            return
        }
        val req = GroupSetReq(deptId = sessionId, operateType = type.typeCode, flag = if (on) 1 else 0)
        ApiManager.INSTANCE.setGroup(req, BooleanResultCallback { ok ->
            if (ok) SyncDataManager.INSTANCE.syncGroup(true) else reloadGroupView()
        }, this)
    }

    private fun leaveGroup() {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        // BooleanResultCallback runs the lambda for both outcomes, so the loading dialog always
        // closes. Only on success is the session marked as quit, a sync started and the activity
        // closed.
        ApiManager.INSTANCE.quitGroup(GroupReq(groupId = sessionId.orEmpty()), BooleanResultCallback { ok ->
            dismissLoadingDialog()
            if (ok) {
                DBManager.updateQuitGroupForSession(sessionId, true)
                SyncDataManager.INSTANCE.syncGroup(true)
                activity?.finish()
            }
        }, this)
    }

    /** The owner hands the group to another member, picked in the member sheet. */
    private fun transferOwnership() {
        val me = AccountManager.instance.getUserId()
        // The current user is filtered out so they cannot pick themselves. A null member list is
        // passed on as null.
        val members = DBManager.getDBGroupUserList(sessionId)?.filter { it.userId != me }
        selectMemberDialog.openSelector(members, com.dorridor.npc.enums.SelectTypeEnum.SELECT_GROUP_OWNER, isSingleSelect = true) { chosen ->
            val ids = chosen.mapNotNull { it.contactId }.toSet()
            if (ids.isEmpty() || !isCheckNetworkToast()) return@openSelector
            showLoadingDialog()
            // The chosen ids go to the callback so it can record the new owner locally on success.
            ApiManager.INSTANCE.transferGroupOwner(GroupReq(sessionId.orEmpty(), memberIdList = ids), GroupMemberRoleCallback(ids), this)
        }
    }

    /** The smart-reply drafts of this chat. */
    fun getDraftResults(): List<DBDraft>? = DBDraftManager.getDBDraft(sessionId)?.let { listOf(it) }

    fun getLogTag(): String = "ToolbarGroupInfoFragment"

    /** A smart reply that stopped answering is given up: its draft is dropped. */
    fun onSmartReplyDismissed() {
        DBDraftManager.deleteDraft(sessionId)
    }

    fun getSelectMemberDialog(): SelectParticipantsDialog = selectMemberDialog

    companion object {
        /**
         * Stores the four values under the same keys that ToolbarTabSearchActivity reads from its
         * intent.
         */
        fun create(sessionId: String?, sessionType: Int, subType: Int, channelType: Int): ToolbarGroupInfoFragment {
            val fragment = ToolbarGroupInfoFragment()
            val bundle = Bundle()
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * On success the session is marked as quit, a sync is started, open dialogs are closed, two
     * tracking events are sent and the view is reloaded. If the group record is gone by then,
     * reloadGroupInfo shows the empty view.
     */
    inner class DisbandGroupCallback : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            DBManager.updateQuitGroupForSession(groupResp?.id, true)
            SyncDataManager.INSTANCE.syncGroup(true)
            (activity as BaseActivity).cancelAllDialog()
            EventTracker.track(ActionEvent.EventCode.CODE_CHAT_C_FRESH_BOTTOM_LIST)
            EventTracker.track(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_ASK_AI_RESELECT_TOOLBAR)
            dismissLoadingDialog()
            showToastSuccess(R.string.toast_disbanded_success)
            reloadGroupInfo()
        }

        /**
         * Failure changes no local state. It only closes the loading dialog and reports the error.
         */
        override fun onFailed(e: Throwable) {
            dismissLoadingDialog()
            e.showToastFailed()
        }
    }

    /**
     * Only the first draft that is unfinished and has an updateTime above 0 is checked. For
     * example, with updateTime 100_000 and a current time of 170_000, the gap of 70_000 ms is over
     * 60_000 ms, so the draft is deleted; at a gap of exactly 60_000 it is kept.
     */
    inner class SmartReplyTimeoutTask {

        fun run() {
            val dbSmartReply = getDraftResults()
            Logger.log(getLogTag(), "checkSmartReplyTimeout...  mDBSmartReply:" + dbSmartReply?.size + " ")
            // first unfinished draft that has been updated at least once
            getDraftResults()?.firstOrNull { it.finished.not() && it.updateTime > 0 }?.let {
                val currentTime = System.currentTimeMillis()
                val timeout = currentTime - it.updateTime
                Logger.log(getLogTag(), "checkSmartReplyTimeout timeout:$timeout")
                if (timeout > 60_000) {
                    Logger.log(getLogTag(), "checkSmartReplyTimeout timeout draftFinished 11")
                    onSmartReplyDismissed()
                }
            }
        }
    }

    /**
     * On success the chosen ids are given the owner role and the current user is demoted to an
     * ordinary member, both in the local store. The view is then redrawn and any open dialogs are
     * closed.
     */
    inner class GroupMemberRoleCallback constructor(private val memberIds: Set<String>) : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            DBGroupsManage.updateDBGroupMemberByRole(groupResp?.id, memberIds.toList(), GroupRoleTypeEnum.GROUP_OWNER.typeCode)
            DBGroupsManage.updateDBGroupMemberByRole(groupResp?.id, AccountManager.instance.getUserId(), GroupRoleTypeEnum.GROUP_USER.typeCode)
            reloadGroupView()
            dismissLoadingDialog()
            showToast(R.string.common_tip_success)
            (activity as BaseActivity).cancelAllDialog()
        }

        override fun onFailed(e: Throwable) {
            dismissLoadingDialog()
            e.showToastFailed()
        }
    }

    /**
     * Goes through getSelectMemberDialog, so the lazy dialog is created here if it does not exist
     * yet.
     */
    inner class RefreshOnSuccessListener : BaseSuccessListener {
        override fun onSuccessListener() {
            getSelectMemberDialog().updateSearchStatus()
        }
    }

    class MapTypeToken : TypeToken<Map<String?, Any?>?>()

    /**
     * Turns the request outcome into true or false for the lambda. On failure the error message is
     * shown only when isCheckNetworkToast() returns true and the message is not empty; the lambda
     * gets false in every failure case.
     */
    class BooleanResultCallback(val callback: (Boolean) -> Unit) : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            callback.invoke(true)
        }

        override fun onFailed(e: Throwable) {
            if (isCheckNetworkToast() && TextUtils.isEmpty(e.message).not()) {
                showToast(e.message)
            }
            callback.invoke(false)
        }
    }

    /**
     * Every callback is empty, so a caller can pass a listener without overriding any method.
     */
    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
