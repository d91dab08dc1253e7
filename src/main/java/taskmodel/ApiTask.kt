package taskmodel

import taskconfig.ApiLevel
import taskconfig.ApiScene

/**
 * A queued API call: which one (apiUrl), for which room, when it was queued and started. Its key
 * (= taskId) is the apiUrl, plus the room for room calls, so one call per room waits at a time.
 */
class ApiTask(
    val apiUrl: String,
    val scene: ApiScene,
    val sessionId: String? = null,
    val taskType: Int = 0,
    val subTaskType: Int? = null,
    val channelType: Int = 0,
    val createTime: Long = System.currentTimeMillis(),
    val level: ApiLevel = ApiLevel.MEDIUM
) {
    val key: String = apiUrl + sessionId.orEmpty()
    val taskId: String get() = key
    val api: String get() = apiUrl
    var executeTime: Long = 0
    var isCompleted: Boolean = false
        private set

    /** A started call that has not finished within TIMEOUT. */
    val isTimeout: Boolean
        get() = executeTime > 0 && !isCompleted && System.currentTimeMillis() - executeTime > TIMEOUT

    fun complete() {
        isCompleted = true
    }

    companion object {
        const val TIMEOUT = 30_000L
    }
}
