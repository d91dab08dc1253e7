/*
 * Queues sync work at startup and later runs each queued task. startTasks turns
 * ApiEnum.tasksForStart into ApiTask objects and adds them to ApiOftenTaskManager. runTask maps a
 * task back to its ApiEnum by apiUrl and calls the matching sync, config, pay or room handler.
 * lastStartTime throttles repeated starts.
 */
package app.chat.tasks

import com.dorridor.npc.App
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.ApiRequestUtil
import app.log.Logger
import app.taskqueue.ApiOftenTaskManager
import api.ApiEnum
import taskmodel.ApiTask

object SyncTrigger {

    var lastStartTime: Long = 0
    fun runTask(task: ApiTask) {
        // The first ApiEnum entry with the same apiUrl decides the branch. An unknown URL gives
        // null, falls to else and does nothing.
        val get = ApiEnum.entries.firstOrNull { it.apiUrl == task.apiUrl }

        Logger.d(
            "ApiOftenAppStartInitUtils",
            "runTask task:${task.apiUrl} level:${task.level.desc} runCount:${ApiOftenTaskManager.instance.runningCount} waitCount:${ApiOftenTaskManager.instance.waitingCount}"
        )

        when (get) {
            ApiEnum.ROOM_MSG_SYNC -> {
                val taskExecutor = ChatTaskExecutor
                taskExecutor.handleSyncChatMsg(task)
                // Only the message-sync branch removes its task from the manager here; the other
                // branches leave their task in place.
                ApiOftenTaskManager.instance.removeTask(task.taskId)
            }
            ApiEnum.ROOM_SWITCH -> {
                val taskExecutor = ChatTaskExecutor
                taskExecutor.handleSwitchTask(task)
            }
            ApiEnum.SYNC_CONFIG -> {
                ToastHelper.requestMiroConfig()
            }
            ApiEnum.PAY_VIP_INFO -> {
                ToastHelper.fetchPayVipInfo()
            }
            // A stored session update time above zero passes true, which selects the incremental
            // sync; otherwise false is passed.
            ApiEnum.SYNC_SESSION -> {
                /**
                 * 同步聊天会话接口 已有同步时间则走增量的逻辑
                 */
                SyncDataManager.INSTANCE.syncChatSession(SyncMsgKeyManager.getSyncSessionUpdateTime() > 0L)
            }
            ApiEnum.SYNC_CONTACTS -> {
                SyncDataManager.INSTANCE.syncContact()
            }
            ApiEnum.SYNC_GROUPS -> {
                SyncDataManager.INSTANCE.syncGroup()
            }
            ApiEnum.SYNC_GROUPS_MEMBERS -> {
                SyncDataManager.INSTANCE.syncAllGroupMember()
            }
            ApiEnum.MIRO_ROOM -> {
                MiroRoomManager.instance
                    .refreshMiroRoom()
            }
            ApiEnum.SYNC_MY_INFO -> {
                /**
                 * 获取个人信息
                 */
                ApiRequestUtil.getMyUserInfo()
            }
            else -> Unit
        }
    }

    fun startTasks(isColdStart: Boolean, source: String, isForceStart: Boolean = false) {
        if (!isForceStart) {
            // 1. 连续启动过滤：如果两次调用间隔过短，则直接过滤（例如 3 秒内）
            val minInterval = 3000L
            // Unless forced, a call within 3000 ms of the last accepted start returns early. For
            // example, after a start at 10000, a call at 12000 is dropped and one at 13000 passes.
            // A lastStartTime of 0 means no start yet. Dropped calls do not move lastStartTime, so
            // the window is measured from the last accepted start.
            if (lastStartTime > 0 && System.currentTimeMillis() - lastStartTime < minInterval) {
                Logger.d("ApiOftenAppStartInitUtils", "startTask source:$source" + "连续调用，过滤掉")
                return
            }
        }

        if(isColdStart) {
            // Pay info is refreshed only on cold starts that get past the throttle.
            GlobalPayManager.instance.refreshVipInfo()
        }

        // This is set before any task is queued, so even a start with an empty task list counts
        // for the throttle.
        lastStartTime = System.currentTimeMillis()
        val taskListData = ApiEnum.tasksForStart(isColdStart)
        Logger.d(
            "ApiOftenAppStartInitUtils",
            "startTask isColdStart:$isColdStart source:$source" + " addCount:${taskListData.size}"
        )
        taskListData.forEach {
            when (it) {
                 ApiEnum.ROOM_MSG_SYNC,
                 ApiEnum.ROOM_SWITCH -> {
                    // Room tasks need the related id, task type, sub-type and channel from
                    // App.startTime. If it is null, these two entries are skipped without a log,
                    // while the other entries are still queued.
                    val data = App.startTime
                    if (data != null) {
                        ApiOftenTaskManager.instance.addTask(
                            ApiTask(
                                it.apiUrl,
                                it.scene,
                                data.relatedId,
                                data.taskTypeEnum.taskTypeCode,
                                data.subTaskTypeEnum,
                                data.channelType,
                                level = it.level
                            )
                        )
                        Logger.d(
                            "ApiOftenAppStartInitUtils",
                            "startTask addTask api:${it.apiUrl} level:${it.level.desc}"
                        )
                    }
                }

                else -> {
                    // Other tasks carry only the url, scene and level, and the remaining ApiTask
                    // fields keep their defaults.
                    val task = ApiTask(it.apiUrl, it.scene, level = it.level)
                    Logger.d(
                        "ApiOftenAppStartInitUtils",
                        "startTask addTask api:${task.apiUrl} level:${task.level.desc}"
                    )
                    ApiOftenTaskManager.instance.addTask(task)
                }
            }
        }
    }
}
