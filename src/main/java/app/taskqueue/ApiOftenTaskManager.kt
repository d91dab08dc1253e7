/*
 * Queues API tasks keyed by task.key and runs at most three at a time, except that priority tasks
 * may bypass the cap. addTask drops duplicates and parks tasks in a waiting map capped at 50
 * entries. fillRunningTasks then clears timed-out tasks and moves tasks into the running deque,
 * picking them with pollNextTask, which favours the current session and the lowest level code.
 * executeTask stamps the start time and hands the task to the handler for its scene. removeTask
 * and removeTaskBySessionId drop tasks from both stores and refill the freed slots, and the one
 * shared instance holds all of this state.
 */
package app.taskqueue

import android.util.ArrayMap
import com.dorridor.npc.App
import app.log.Logger.lD
import app.chat.tasks.ChatRoomTaskManager
import app.chat.tasks.SyncTrigger
import api.ApiEnum
import taskconfig.ApiScene
import taskconfig.ApiType
import taskconfig.ExitApiType
import taskmodel.ApiTask

/**
 * API任务管理器
 * 负责管理ApiTask，控制任务执行顺序和并发数量
 */
class ApiOftenTaskManager private constructor() {
    // 任务存储容器
    private val taskByApi = ArrayMap<String, ApiTask>() // 等待执行的任务
    /**
     * Tasks leave this deque only through timeout removal, removeTask, removeTaskBySessionId or
     * removeAllTask; completeTask by itself does not free a slot.
     */
    private val runningTasks = ArrayDeque<ApiTask>() // 正在执行的任务

    private val historyTasks = ArrayDeque<ApiTask>()

    // 核心配置
    private val maxConcurrentTasks = 3

    /** How many tasks run now, and how many wait. */
    @get:JvmName("runningCountValue")
    val runningCount: Int get() = runningTasks.size
    val waitingCount: Int get() = taskByApi.size

    companion object {
        /**
         * Created once, on first access, under a lock.
         */
        val instance: ApiOftenTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiOftenTaskManager()
        }
    }

    /**
     * 添加任务到队列
     * @param task 要添加的任务
     */
    fun addTask(task: ApiTask) {
        // 检查是否已存在（在同一API中）
        if (taskByApi.containsKey(task.key)
            || runningTasks.any { matchesApi(task.key, it) }) {
            val apiName = task.api
            val sessionId = task.sessionId
            val scene = task.scene
            val level = task.level
            lD("ApiOftenManage", "addTask 过滤重试请求:$apiName,sessionId:$sessionId,type:$scene,level:$level")
            return
        }

        // 执行队列已满时，高级别任务直接执行
        if (runningTasks.size >= maxConcurrentTasks) {
            // A priority task that arrives while three tasks are running starts at once, so the
            // running count can go above maxConcurrentTasks.
            if (isFilterable(task)) {
                lD("ApiOftenManage", "队列满了，优先添加高级别任务：${task.api}")
                runningTasks.addLast(task)
                executeTask(task)
                return
            }
        }

        // 添加到等待队列
        taskByApi[task.key] = task
        // When a 51st waiting task is added, the entry with the oldest createTime is evicted,
        // whichever entry that is.
        if (taskByApi.size > 50) {
            // 移除最早的任务
            val earliestTask = taskByApi.minByOrNull { it.value.createTime }?.key
            if (earliestTask != null) {
                taskByApi.remove(earliestTask)
            }
        }

        // 尝试填充执行队列
        fillRunningTasks()
    }

    /**
     * 删除所有超时任务
     */
    fun removeTimedOutTasks() {
        // Removing through the iterator lets timed-out tasks be dropped while walking the deque.
        val iterator = runningTasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.isTimeout) {
                iterator.remove()

                val apiName = task.api
                val sessionId = task.sessionId
                val scene = task.scene
                val level = task.level
                lD("ApiOftenManage", "isExistRunTaskTimeOut 移除超时任务 api:$apiName,sessionId:$sessionId,type:$scene,level:$level")
            }
        }
    }

    /**
     * 填充执行队列
     */
    fun fillRunningTasks() {
        // Timed-out tasks are cleared first, so their slots count as free before the loop checks
        // the cap.
        removeTimedOutTasks()
        while (runningTasks.size < maxConcurrentTasks && taskByApi.isNotEmpty()) {
            // 获取下一个要执行的任务
            val nextTask = pollNextTask() ?: break

            // 从等待队列移除并添加到执行队列
            taskByApi.remove(nextTask.key)
            // The task leaves the waiting map before it runs, so later duplicate checks in addTask
            // find it only in runningTasks.
            runningTasks.addLast(nextTask)

            // 执行任务
            executeTask(nextTask)
        }


    }

    /**
     * 执行任务
     */
    fun executeTask(task: ApiTask) {
        val apiName = task.api
        val scene = task.scene
        val level = task.level
        val sessionId = task.sessionId
        lD("ApiOftenManage", "executeTask api:$apiName,type:$scene,level:$level,sessionId:$sessionId")
        // Records when the task started, before it is handed to the scene handler.
        task.executeTime = System.currentTimeMillis()
        // The when covers every ApiScene value, so each task reaches exactly one handler.
        when (scene) {
            ApiScene.CHAT_ROOM_ENTER -> ChatRoomTaskManager.runEnterRoomTask(task)
            ApiScene.CHAT_ROOM_EXIT -> ChatRoomTaskManager.runExitRoomTask(task)
            ApiScene.APP_START -> SyncTrigger.runTask(task)
        }
    }

    /** Restamps the start time of the running tasks with this key, so they don't time out. */
    fun freshRunTime(key: String) {
        runningTasks.filter { it.key == key }.forEach { it.executeTime = System.currentTimeMillis() }
    }

    /**
     * 任务完成
     */
    fun completeTask(key: String) {
        // Only the first running task with this key is marked, and it stays in runningTasks.
        runningTasks.firstOrNull { it.key == key }
            ?.complete() // 标记完成
    }

    /** 任务结束: the running task leaves the queue, freeing its slot for the next waiting task. */
    fun finishTask(taskId: String) {
        completeTask(taskId)
        runningTasks.removeAll { it.key == taskId && it.isCompleted }
        fillRunningTasks()
    }

    /** Drops the session's queued and running tasks of one scene. */
    fun clearTasks(sessionId: String, scene: ApiScene) = removeTaskBySessionId(sessionId, scene)

    /**
     * 获取正在执行的任务数量
     */
    fun getRunningCount(): Int = runningTasks.size

    /**
     * 获取下一个要执行的任务
     */
    fun pollNextTask(): ApiTask? {
        // Waiting tasks from the session in App.getStartTime() go first. With A from that session
        // at levelCode 2 and B from another session at levelCode 0, A is returned; without such
        // tasks, the lowest levelCode among all waiting tasks wins.
        if (App.getStartTime() != null) {
            val taskList = taskByApi.values.filter { it.sessionId == App.getStartTime()?.relatedId }// 获取当前聊天的任务

            // 优先返回当前正在查看的聊天室任务
            if (taskList.isNotEmpty()) {
                // 取级别值最小的任务
                return taskList.minByOrNull { it.level.levelCode }
            }
        }


        // 获取所有任务
        return taskByApi.values.minByOrNull { it.level.levelCode }
    }

    /**
     * 检查任务是否为可优先执行的高级别任务
     */
    fun isFilterable(task: ApiTask): Boolean {
        val scene = task.scene
        return when (scene) {
            // Each scene checks the api name against its own priority list.
            ApiScene.CHAT_ROOM_ENTER -> ApiType.isPriorityApi(task.api)
            ApiScene.CHAT_ROOM_EXIT -> ExitApiType.isPriorityApi(task.api)
            ApiScene.APP_START -> ApiEnum.isPriorityApi(task.api)
        }
    }

    /**
     * 删除
     */
    fun removeAllTask() {
        // 删除所有任务
        lD("ApiOftenManage", "removeAllTask")
        runningTasks.clear()
        taskByApi.clear()
        historyTasks.clear()
    }

    /**
     * 删除指定API的任务
     */
    fun removeTask(key: String) {
        // The sizes are read before removal, so the refill runs whenever either store held
        // anything, even if no task matched the key.
        val runTaskCount = runningTasks.size
        val waitTaskCount = taskByApi.size
        if (runTaskCount > 0) {
            // 从执行队列移除
            runningTasks.removeAll { matchesApi(key, it) }
        }
        // 从等待队列移除
        if (waitTaskCount > 0) {
            taskByApi.remove(key)
        }

        if (runTaskCount > 0 || waitTaskCount > 0) {
            // 尝试填充执行队列
            fillRunningTasks()
            lD(
                "ApiOftenManage",
                "removeTask after runTaskCount:" + runningTasks.size + " waitTaskCount:" + taskByApi.size
            )
        }
    }

    /**
     * 删除指定会话和场景下的任务
     */
    fun removeTaskBySessionId(sessionId: String?, scene: ApiScene) {
        lD("ApiOftenManage", "removeTaskBySessionId:$sessionId")
        if (sessionId.isNullOrEmpty()) {
            return
        }

        // 先收集要删除的键，再批量删除
        val keysToRemove = mutableMapOf<String,ApiTask>()
        // Keys are collected first, so the map is not changed while forEach walks it.
        taskByApi.forEach {
            if (it.value.scene == scene && it.value.sessionId == sessionId) {
                keysToRemove[it.key] = it.value
            }
        }

        // 批量删除等待队列中的任务
        taskByApi.removeAll(keysToRemove.keys)

        // 清理执行队列中的任务
        runningTasks.removeAll { matchesSessionAndScene(sessionId, scene, it) }

        // 尝试填充执行队列
        fillRunningTasks()
    }

    /**
     * 检查任务是否与指定API名称匹配
     */
    private fun matchesApi(apiName: String, t: ApiTask): Boolean {
        return t.key == apiName
    }

    /**
     * 检查任务是否与指定会话ID和类型匹配
     */
    private fun matchesSessionAndScene(sessionId: String?, scene: ApiScene, task: ApiTask): Boolean {
        val sameScene = task.scene == scene
        val sameSession = task.sessionId == sessionId
        return sameScene && sameSession
    }
}
