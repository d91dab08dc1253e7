package com.dorridor.npc.ui.toolbar.tab

import android.animation.Animator
import android.text.TextUtils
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

class ToolbarGroupInfoFragment {

    /**
     * On success the session is marked as quit and groups are resynced before the group info
     * reloads. On failure only the loading dialog and a toast are handled.
     */
    inner class DisbandGroupCallback : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            DBManager.updateQuitGroupForSession(groupResp?.id, true)
            SyncDataManager.INSTANCE.syncGroup(true)
            (activity as BaseActivity).cancelAllDialog()
            EventTracker.track(95005)
            EventTracker.track(50024)
            dismissLoadingDialog()
            showToastSuccess(R.string.toast_disbanded_success)
            reloadGroupInfo()
        }

        override fun onFailed(e: Throwable) {
            dismissLoadingDialog()
            e.showToastFailed()
        }
    }

    inner class SmartReplyTimeoutTask {

        fun run() {
            val dbSmartReply = getDraftResults()
            Logger.log(getLogTag(), "checkSmartReplyTimeout...  mDBSmartReply:" + dbSmartReply?.size + " ")
            // first unfinished draft that has been updated at least once
            getDraftResults()?.firstOrNull { it.finished.not() && it.updateTime > 0 }?.let {
                val currentTime = System.currentTimeMillis()
                val timeout = currentTime - it.updateTime
                Logger.log(getLogTag(), "checkSmartReplyTimeout timeout:$timeout")
                // A draft that is still unfinished 60 000 ms after its last update is dismissed.
                // For example, updateTime 10 000 and now 75 000 gives 65 000, which is over the
                // limit.
                if (timeout > 60_000) {
                    Logger.log(getLogTag(), "checkSmartReplyTimeout timeout draftFinished 11")
                    onSmartReplyDismissed()
                }
            }
        }
    }

    /**
     * Both role updates run before reloadGroupView, so the view shows memberIds as owners and the
     * current user as a regular member.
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

    inner class RefreshOnSuccessListener : BaseSuccessListener {
        override fun onSuccessListener() {
            getSelectMemberDialog().updateSearchStatus()
        }
    }

    /**
     * The subclass keeps the generic map type at runtime, which Gson needs despite type erasure.
     */
    class MapTypeToken : TypeToken<Map<String?, Any?>?>()

    /**
     * Success always passes true and failure always passes false. The failure message is shown
     * only when isCheckNetworkToast() holds and the message is non-empty.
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
     * All four callbacks do nothing.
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
