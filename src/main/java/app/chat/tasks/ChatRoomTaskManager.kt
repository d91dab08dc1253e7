/*
 * Turns the current chat room's data into queued API tasks when a room is entered or left, and
 * runs queued tasks by handing them to the matching ChatTaskExecutor handler. enterChatRoom builds
 * one task per API type chosen for the room's task type, channel and foreground state, and adjusts
 * or drops some of them using local database state. exitChatRoom does the same for the exit API
 * types. runEnterRoomTask and runExitRoomTask take a task from ApiOftenTaskManager and either
 * dispatch it or finish it at once. Enter tasks run only while App.chatInfoData still points at
 * the task's session.
 */
package app.chat.tasks

import com.dorridor.npc.App
import app.log.Logger
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.db.util.DBSessionManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.util.AccountManager
import taskconfig.ApiLevel
import taskconfig.ApiScene
import taskconfig.ApiType
import taskconfig.ExitApiType
import app.taskqueue.ApiOftenTaskManager
import taskmodel.ApiTask

object ChatRoomTaskManager {
    /**
     * Tag used on every log line written by this object.
     */
    const val tag = "ApiOftenChatRoomInitUtils"

    /**
     * Queues a single SWITCH task in the CHAT_ROOM_ENTER scene at SWITCH's own level; a null
     * chatInfoData queues nothing.
     */
    fun addSwitchTask(chatInfoData: ChatInfoData?) {
        if (chatInfoData == null) return
        val task = ApiTask(
            ApiType.SWITCH.apiUrl,
            ApiScene.CHAT_ROOM_ENTER,
            chatInfoData.relatedId,
            chatInfoData.taskTypeEnum.taskTypeCode,
            chatInfoData.subTaskTypeEnum,
            chatInfoData.channelType,
            level = ApiType.SWITCH.level
        )
        ApiOftenTaskManager.instance.addTask(task)
    }

    fun enterChatRoom(isForeground: Boolean, chatInfoData: ChatInfoData?) {
        if (chatInfoData != null) {
            val taskTypeCode = chatInfoData.taskTypeEnum.taskTypeCode
            val relatedId = chatInfoData.relatedId
            val subTaskTypeEnum = chatInfoData.subTaskTypeEnum
            val channelType = chatInfoData.channelType
            // Which API types are fetched depends on all three inputs, so the same room can yield
            // a different list in the foreground and in the background.
            val apiList = ApiType.listFor(taskTypeCode, channelType, isForeground)
            Logger.log(tag, "enterChatRoom apiList:${apiList.size}")

            val taskList = arrayListOf<ApiTask>()
            for (apiType in apiList) {
                // A contact-type API for a contact already stored locally has its level moved one
                // step from the type's default through ApiLevel.offset; every other type keeps its
                // default level.
                val level =
                    if (ApiType.isContactApi(apiType) && DBContactsManage.isExistDBContact(relatedId)) {
                        ApiLevel.offset(apiType.level, 1)
                    } else {
                        apiType.level
                    }

                // The invite-request fetch is skipped when the locally stored invite count is 0,
                // or when the current user's role in the group is GROUP_USER. The member key is
                // relatedId joined directly to userId, e.g. "g1" + "u9" gives "g1u9".
                if (apiType == ApiType.GROUP_INVITE_REQUESTS) {
                    val inviteCount = DBSessionManager.getGroupInviteCount(relatedId)
                    if (inviteCount == 0) {
                        continue
                    }

                    val memberRole = DBGroupsManage.getDBGroupMemberByRole(
                        relatedId + AccountManager.instance.userId
                    )
                    if (memberRole == GroupRoleTypeEnum.GROUP_USER.typeCode) {
                        continue
                    }
                }

                val apiTask = ApiTask(
                    apiType.apiUrl,
                    apiType.scene,
                    relatedId,
                    taskTypeCode,
                    subTaskTypeEnum,
                    channelType,
                    level = level
                )
                Logger.log(
                    tag,
                    "enterChatRoom add Task apiUrl:${apiTask.apiUrl} level:${level.desc} sessionType:${apiTask.taskType} subTaskType:${apiTask.subTaskType} sessionId:${apiTask.sessionId}"
                )
                taskList.add(apiTask)
            }

            // Tasks are handed to the queue only after the loop ends, so every database lookup
            // above is done before the first task is added.
            for (task in taskList) {
                ApiOftenTaskManager.instance.addTask(task)
            }
        }
    }

    fun exitChatRoom(sessionId: String?, taskType: Int, subTaskType: Int, channelType: Int) {
        // A null session id returns without clearing or queuing anything.
        val nonNullSessionId: String = sessionId ?: return
        // clearTasks is called for this session in the CHAT_ROOM_EXIT scene before the new exit
        // tasks are added.
        ApiOftenTaskManager.instance.clearTasks(nonNullSessionId, ApiScene.CHAT_ROOM_EXIT)
        val exitApiList = ExitApiType.listFor(taskType)
        for (exitApiType in exitApiList) {
            ApiOftenTaskManager.instance.addTask(
                ApiTask(
                    exitApiType.apiUrl,
                    exitApiType.scene,
                    if (exitApiType == ExitApiType.RATE) {
                        null
                    } else {
                        nonNullSessionId
                    },
                    taskType,
                    subTaskType,
                    channelType,
                    level = exitApiType.level
                )
            )
        }
    }

    fun runEnterRoomTask(task: ApiTask) {
        // A task runs only if its session is non-empty and still equals the current room's
        // relatedId. Otherwise it is finished without running, so fetches for a room the user has
        // left never reach the network.
        if (!task.sessionId.isNullOrEmpty() && App.chatInfoData?.relatedId == task.sessionId) {
            // The task type is found by matching apiUrl. An unknown url gives null, which falls to
            // the else branch and is finished.
            val enterRoomEnum = ApiType.entries.find { it.apiUrl == task.apiUrl }
            Logger.log(tag, "runEnterRoomTask enterRoomEnum:${enterRoomEnum?.apiUrl}")
            when (enterRoomEnum) {
                ApiType.SWITCH -> {
                    ChatTaskExecutor.handleSwitchTask(task)
                }

                // Handing off to SyncChatMsgTaskManager does not finish the task, so it is
                // finished here. The other branches rely on their handler or its callback to call
                // finishTask.
                ApiType.MSG_SYNC -> {
                    ChatTaskExecutor.handleSyncChatMsg(task)
                    ApiOftenTaskManager.instance.finishTask(task.taskId)
                }

                ApiType.CONTACT_GET -> {
                    ChatTaskExecutor.handleUserInfoTask(task)
                }

                ApiType.GROUP_GET -> {
                    ChatTaskExecutor.handleGroupInfo(task)
                }

                ApiType.CONTACT_LAST_SEEN -> {
                    ChatTaskExecutor.handleOnlineLastSeen(task)
                }

                ApiType.GROUP_VOIP -> {
                    ChatTaskExecutor.handleVideoAudioGroupInfo(task)
                }

                ApiType.GROUP_INVITE_REQUESTS -> {
                    ChatTaskExecutor.handleInviteRequestsCount(task)
                }

                else -> {
                    ApiOftenTaskManager.instance.finishTask(task.taskId)
                }
            }
        } else {
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }
    }

    fun runExitRoomTask(task: ApiTask) {
        // the rating task is queued without a room (exitChatRoom)
        if (!task.sessionId.isNullOrEmpty() || task.apiUrl == ExitApiType.RATE.apiUrl) {
            // Exit types are also matched by apiUrl; a url matching neither EXIT nor RATE takes
            // the empty else branch.
            val exitRoomEnum = ExitApiType.entries.find { it.apiUrl == task.apiUrl }
            Logger.log(tag, "runExitRoomTask enterRoomEnum:${exitRoomEnum?.apiUrl}")
            when (exitRoomEnum) {
                ExitApiType.EXIT -> {
                    ChatTaskExecutor.handleExitTask(task)
                }

                ExitApiType.RATE -> {
                    ChatTaskExecutor.handleNeedEvaluate(task)
                }

                else -> {}
            }
        } else {
            // Tasks with no session that are not RATE are finished without running.
            ApiOftenTaskManager.instance.finishTask(task.taskId)
        }
    }

    /**
     * 清除该会话排队中的进房任务
     */
    fun clearEnterRoomTask(sessionId: String?) {
        // A null or empty session id is ignored.
        if (!sessionId.isNullOrEmpty()) {
            Logger.log(tag, "clearEnterRoomTask sessionId:$sessionId")
            ApiOftenTaskManager.instance.clearTasks(sessionId, ApiScene.CHAT_ROOM_ENTER)
        }
    }
}
