/*
 * Runs each chat-room enter and exit task by issuing its network request and then reporting
 * completion to ApiOftenTaskManager.finishTask(taskId). Most handlers first get the current chat
 * fragment through currentChatFragment; if there is none, they finish the task at once, and
 * otherwise they pass the fragment as the lifecycle provider for the request. The nested callback
 * classes keep the taskId and finish the task on both failure and success before they look at the
 * response. Successful responses are either posted to EventTracker.ErrorCodeLogger or, for
 * last-seen data, saved through ContactsModule. App.chatInfoData is read to drop work for rooms
 * the user has left.
 */
package app.chat.tasks

import android.util.ArrayMap
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.GroupInviteRequestCount
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.im.channel.ChatDetailDelegate
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.ApiRequestUtil
import com.trello.rxlifecycle2.LifecycleProvider
import taskconfig.ApiScene
import taskconfig.ApiType
import app.taskqueue.ApiOftenTaskManager
import taskmodel.ApiTask

object ChatTaskExecutor {
    /**
     * Finishes the task on failure and on success. On success the response is dropped if
     * App.chatInfoData's relatedId no longer matches the task's session; otherwise its data is
     * posted as a switch-task response event.
     */
    class SwitchTaskCallback(
        private val taskId: String,
        private val task: ApiTask
    ) : ApiCallback<BaseDataBean<PostSwitchResp?>>() {
        override fun onFailed(th: Throwable) {
            ApiOftenTaskManager.instance.finishTask(taskId)
        }

        override fun onSuccess(baseResp: BaseDataBean<PostSwitchResp?>) {
            // Finishing before the room check means the queue moves on even when the response is
            // thrown away.
            ApiOftenTaskManager.instance.finishTask(taskId)
            if (App.chatInfoData?.relatedId != task.sessionId) {
                Logger.log(
                    "ApiOftenChatRoomHttpUtils",
                    "postSwitchTask  \u8fc7\u6ee4\u5df2\u7ecf\u4e0d\u5728\u623f\u95f4\u4e86"
                )
                return
            }

            baseResp.data?.let {
                EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_API_RESP_SWITCH_TASK, it)
            }
        }
    }

    /**
     * Only the first entry of the returned list is compared. The whole response is saved unless
     * the local contact has the same status and a lastOnlineTime at least as recent. For example,
     * local status 1 at time 500 against server status 1 at 400 is skipped, while server time 600
     * is saved.
     */
    class LastSeenCallback(
        private val taskId: String,
        private val task: ApiTask
    ) : ApiCallback<BaseListBean<OnlineTimeLastSeen>>() {
        override fun onFailed(th: Throwable) {
            ApiOftenTaskManager.instance.finishTask(taskId)
        }

        override fun onSuccess(baseResp: BaseListBean<OnlineTimeLastSeen>) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            baseResp.data?.let { list ->
                list.firstOrNull()?.let { last ->
                    val contact = DBContactsManage.getContactByOnlineTimeLastSeen(task.sessionId)
                    if (contact != null && contact.status == last.status && contact.lastOnlineTime >= last.lastOnlineTime) {
                        Logger.log(
                            "ApiOftenChatRoomHttpUtils",
                            "getContactOnlineTime  \u8ddf\u672c\u5730\u4e00\u6837"
                        )
                        return
                    }
                    Logger.log(
                        "ApiOftenChatRoomHttpUtils",
                        "getContactOnlineTime  \u4fdd\u5b58\u6570\u636e"
                    )
                    ContactsModule.instance.saveOnlineLastSeen(baseResp)
                }
            }
        }
    }

    /**
     * Finishes the task whatever the outcome, logs the failure message, and on success posts
     * non-null data as a VoIP group-online event.
     */
    class VideoAudioGroupCallback(
        private val taskId: String
    ) : ApiCallback<BaseDataBean<VideoAudioGroupInfo>>() {
        override fun onFailed(th: Throwable) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            Logger.log(
                "ApiOftenChatRoomHttpUtils",
                "getVideoAudioGroupInfoOnList onFailed:${th.message}"
            )
        }

        override fun onSuccess(baseResp: BaseDataBean<VideoAudioGroupInfo>) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            Logger.log("ApiOftenChatRoomHttpUtils", "getVideoAudioGroupInfoOnList onSuccess")
            baseResp.data?.let {
                EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_API_RESP_VOIP_GROUP_ONLINE, it)
            }
        }
    }

    /**
     * Finishes the task whatever the outcome and posts non-null data as a group join-request
     * event.
     */
    class GroupInviteCountCallback(
        private val taskId: String
    ) : ApiCallback<BaseDataBean<GroupInviteRequestCount>>() {
        override fun onFailed(th: Throwable) {
            ApiOftenTaskManager.instance.finishTask(taskId)
        }

        override fun onSuccess(baseResp: BaseDataBean<GroupInviteRequestCount>) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            baseResp.data?.let {
                EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_API_RESP_GROUP_JOIN_REQUEST, it)
            }
        }
    }

    fun handleSwitchTask(task: ApiTask) {
        // The assistant session marks the app initialized before any other check, so this happens
        // even when the task is then finished early.
        if (task.sessionId == DBContactsManage.getDBAssistantId()) {
            App.setInitialized(true)
        }
        // With no chat fragment, the run block finishes the task and the method returns.
        val chatFragment = currentChatFragment() ?: return run {
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }

        val taskId = task.taskId
        if (App.chatInfoData == null) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            return
        }
        // A session mismatch drops the task unless it is a TASK_COLUMN task, which is sent even
        // when it is not the current room.
        if (App.chatInfoData?.relatedId != task.sessionId &&
            task.taskType != TaskTypeEnum.TASK_COLUMN.taskTypeCode
        ) {
            ApiOftenTaskManager.instance.finishTask(taskId)
            return
        }

        // A null taskType is sent as 0. mIsShowToastMsg is set to false on this callback, and also
        // on the VoIP and last-seen callbacks.
        ApiManager.INSTANCE.switchTask(
            TaskReq(
                task.taskType ?: 0,
                task.sessionId,
                subTaskType = task.subTaskType,
                channelType = task.channelType
            ),
            SwitchTaskCallback(taskId, task).apply { mIsShowToastMsg = false },
            chatFragment,
        )
    }

    fun handleSyncChatMsg(task: ApiTask) {
        // Passes whether the task is a column task. The task is not finished here;
        // runEnterRoomTask finishes it after this call.
        SyncChatMsgTaskManager.INSTANCE.addHeightTask(
            task.sessionId,
            task.taskType == TaskTypeEnum.TASK_COLUMN.taskTypeCode,
            task.channelType,
        )
    }

    /**
     * The fragment is fetched only to check that a chat screen exists; it is not passed on to
     * getUserInfo.
     */
    fun handleUserInfoTask(task: ApiTask) {
        val chatFragment = currentChatFragment() ?: return run {
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }

        val taskId = task.taskId
        ApiRequestUtil.getUserInfo(task.sessionId, {
            onUserInfoLoaded(taskId, it)
        }, false)
    }

    /**
     * The result and the failure paths both finish the task, so a failed group fetch cannot block
     * the queue.
     */
    fun handleGroupInfo(task: ApiTask) {
        val chatFragment = currentChatFragment() ?: return run {
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }

        val taskId = task.taskId
        ApiRequestUtil.getGroupInfo(
            task.sessionId,
            block = {
                onGroupInfoLoaded(taskId, it)
            },
            failed = {
                onGroupInfoFailed(taskId, it)
            })
    }

    /**
     * Has no fragment check, so the exit request is sent even after the chat screen is gone, and
     * the task is finished when the request reports back.
     */
    fun handleExitTask(task: ApiTask) {
        val taskId = task.taskId
        ApiRequestUtil.exitTask(task.sessionId) {
            onExitTaskDone(taskId, it)
        }
    }

    /**
     * Passes the taskId rather than a session id, which fits RATE tasks being queued with a null
     * session.
     */
    fun handleNeedEvaluate(task: ApiTask) {
        ApiRequestUtil.getIsNeedEvaluate(task.taskId)
    }

    /**
     * Builds a group VoIP enter-room task without queueing it.
     */
    fun createGroupVoipTask(sessionId: String?) {
        if (sessionId == null) return
        ApiTask(
            ApiType.GROUP_VOIP.apiUrl,
            ApiScene.CHAT_ROOM_ENTER,
            sessionId,
            createTime = System.currentTimeMillis()
        )
    }

    /**
     * The taskType parameter is always the group-chat code, whatever the task's own type. The
     * parameters are built before the fragment check.
     */
    fun handleVideoAudioGroupInfo(task: ApiTask) {
        val params = ArrayMap<String, Any>()
        params["taskType"] = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        params["relatedId"] = task.sessionId
        Logger.log("ApiOftenChatRoomHttpUtils", "getVideoAudioGroupInfoOnList")

        val taskId = task.taskId
        val chatFragment = currentChatFragment() ?: return run {
            ApiOftenTaskManager.instance.finishTask(taskId)
        }

        ApiManager.INSTANCE.callGetGroupInfo(
            params,
            VideoAudioGroupCallback(taskId).apply { mIsShowToastMsg = false },
            chatFragment
        )
    }

    /**
     * Has no fragment check and binds no lifecycle. The session id is asserted non-null, which
     * runEnterRoomTask already guarantees by requiring a non-empty session before it dispatches.
     */
    fun handleOnlineLastSeen(task: ApiTask) {
        val taskId = task.taskId
        ApiManager.INSTANCE.getOnlineLastSeen(
            OnlineTimeLastSeenReq(userIds = mutableListOf(task.sessionId!!)),
            LastSeenCallback(taskId, task).apply { mIsShowToastMsg = false }
        )
    }

    /**
     * Sends the session id as groupId. The callback keeps the default toast setting.
     */
    fun handleInviteRequestsCount(task: ApiTask) {
        val chatFragment = currentChatFragment() ?: return run {
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }

        val taskId = task.taskId
        ApiManager.INSTANCE.inviteRequestsCount(
            ArrayMap<String, Any>().apply {
                put("groupId", task.sessionId)
            },
            GroupInviteCountCallback(taskId),
            chatFragment
        )
    }

    /**
     * Returns null when the current activity is not a ChatDetailDelegate or has no current
     * fragment; every caller then finishes the task itself.
     */
    fun currentChatFragment(): LifecycleProvider<*>? {
        val currentActivity = currentActivity
        val delegate = currentActivity as? ChatDetailDelegate
        return delegate?.getCurrentFragment()
    }

    /**
     * These completion helpers only finish the task, so the queue advances whatever result they
     * receive.
     */
    private fun onExitTaskDone(taskId: String, success: Boolean) {
        ApiOftenTaskManager.instance.finishTask(taskId)
    }

    private fun onUserInfoLoaded(taskId: String, contact: DBContact?) {
        ApiOftenTaskManager.instance.finishTask(taskId)
    }

    private fun onGroupInfoLoaded(taskId: String, group: GroupResp) {
        ApiOftenTaskManager.instance.finishTask(taskId)
    }

    private fun onGroupInfoFailed(taskId: String, error: Throwable?) {
        ApiOftenTaskManager.instance.finishTask(taskId)
    }
}
