package com.dorridor.npc.im.helper

import app.base.OnSuccessListener
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.util.TimeFormatUtil
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ChatTodoAcceptStatusHelper {

    /**
     * addOnChangedListener rejects duplicates, so each listener is called once per change.
     */
    private val mListeners: MutableList<OnSuccessListener<String>> = ArrayList()

    /**
     * 600,000 ms; a key fetched successfully within this window is not fetched again.
     */
    private val ACCEPT_STATUS_CACHE_TIME = TimeUnit.MINUTES.toMillis(10)
    /**
     * Stored in a sync map in place of a timestamp while a request is running.
     */
    private val ACCEPT_STATUS_REQUESTING = "requesting"
    private val ACCEPT_STATUS_REQUEST_FAILED = "request failed"

    fun addOnChangedListener(changedListener: OnSuccessListener<String>) {
        if (!mListeners.contains(changedListener)) {
            mListeners.add(changedListener)
        }
    }

    fun removeChangedListener(changedListener: OnSuccessListener<String>) {
        if (mListeners.contains(changedListener)) {
            mListeners.remove(changedListener)
        }
    }

    fun clear() {
        mListeners.clear()
        todoAcceptStatusSyncMap.clear()
        todoAcceptStatusMap.clear()
        thatDayTodosSyncMap.clear()
        thatDayTodosMap.clear()
    }

    companion object {
        /**
         * Created on first access and shared, so every caller sees the same caches and listeners.
         */
        val INSTANCE: ChatTodoAcceptStatusHelper by lazy { ChatTodoAcceptStatusHelper() }
    }

    /**
     * Asks the server for the todo's accept status and for the todos of its day (the conflict mark),
     * each at most once in the cache window; the listeners hear of a change.
     */
    fun syncTodoStatus(todoId: String?, timestamp: Long? = null) {
        syncTodoAcceptStatus(todoId)
        syncThatDayTodos(timestamp)
    }

    /**
     * Values are either a Long success time or one of the two marker strings.
     */
    private val todoAcceptStatusSyncMap = mutableMapOf<String, Any>()

    private fun syncTodoAcceptStatus(todoId: String?) {
        if (todoId.isNullOrEmpty()) {
            return
        }

        val now = RxTimeTool.curTimeMills
        // A marker is not a Long, so last becomes 0; after a failure, now - 0 exceeds the window
        // and the call retries, while the first test blocks a request already in flight. Example:
        // a success at 1,000,000 and a call at 1,300,000 give 300,000 < 600,000, so the call is
        // skipped.
        val last = todoAcceptStatusSyncMap[todoId] as? Long ?: 0L
        if (todoAcceptStatusSyncMap[todoId] == ACCEPT_STATUS_REQUESTING ||
            (now - last) < ACCEPT_STATUS_CACHE_TIME
        ) {
            return
        }

        // Set before the request starts, so repeated calls skip this id until the request returns.
        todoAcceptStatusSyncMap[todoId] = ACCEPT_STATUS_REQUESTING
        val ids = arrayOf(todoId).asList()
        ApiManager.INSTANCE.getAcceptStatus(ids.toMutableList(), object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                todoAcceptStatusSyncMap[todoId] = ACCEPT_STATUS_REQUEST_FAILED
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                // The success time is recorded even when the response has no reminders array.
                todoAcceptStatusSyncMap[todoId] = RxTimeTool.curTimeMills
                t.data?.optJSONArray("reminders")?.let { reminders ->
                    for (i in 0 until reminders.length()) {
                        val reminder = reminders.optJSONObject(i)
                        // Missing fields become an empty id and 0; setTodoAcceptStatus ignores the
                        // empty id, and a removed reminder is stored as NO_PERMISSION (3) whatever
                        // its acceptStatus.
                        val id = reminder.checkValue("id", String::class.java) ?: ""
                        val beRemovedFlag = reminder.checkValue("beRemovedFlag", Int::class.java) ?: 0
                        val acceptStatus = reminder.checkValue("acceptStatus", Int::class.java) ?: 0
                        setTodoAcceptStatus(
                            id, if (beRemovedFlag == 1) AcceptStatusEnum.NO_PERMISSION.statusCode else acceptStatus
                        )
                    }
                }
            }
        })
    }

    private val todoAcceptStatusMap = mutableMapOf<String, Int>()//todo id / acceptStatus
    /**
     * An unknown or empty id gives 0, the code of NONE.
     */
    fun getTodoAcceptStatus(todoId: String?): Int {
        if (todoId.isNullOrEmpty()) {
            return 0
        }

        return todoAcceptStatusMap[todoId] ?: 0
    }

    fun setTodoAcceptStatus(todoId: String?, acceptStatus: Int) {
        if (todoId.isNullOrEmpty()) {
            return
        }

        val old = todoAcceptStatusMap[todoId]
        if (old != acceptStatus) {
            todoAcceptStatusMap[todoId] = acceptStatus
            todoAcceptStatusSyncMap[todoId] = RxTimeTool.curTimeMills
            mListeners.forEach {
                it.onSuccessListener(todoId)
            }
        }
    }

    private val thatDayTodosSyncMap = mutableMapOf<String, Any>()
    private val thatDayTodosMap = mutableMapOf<String, String>()
    /**
     * Any timestamps that format to the same date string share one entry.
     */
    fun getThatDayTodos(timestamp: Long?): String? {
        if (timestamp == null || timestamp <= 0) {
            return null
        }

        val key = TimeFormatUtil.formatDate(timestamp)
        return thatDayTodosMap[key]
    }

    fun syncThatDayTodos(timestamp: Long? = null, isForceSync: Boolean = false) {
        // Returns unless the timestamp is positive, whether or not isForceSync is set.
        if (!(isForceSync || (timestamp ?: 0L) > 0) || timestamp == null || timestamp <= 0) {
            return
        }

        val now = RxTimeTool.curTimeMills
        val key = TimeFormatUtil.formatDate(timestamp)
        // A forced sync bypasses the window and sets no in-flight marker.
        if (!isForceSync) {
            val last = thatDayTodosSyncMap[key] as? Long ?: 0L
            if (thatDayTodosSyncMap[key] == ACCEPT_STATUS_REQUESTING ||
                (now - last) < ACCEPT_STATUS_CACHE_TIME
            ) {
                return
            }
            thatDayTodosSyncMap[key] = ACCEPT_STATUS_REQUESTING
        }

        // The request uses the truncated start time, while the cache key stays the formatted date.
        val startTime = TimeFormatUtil.truncateToDay(timestamp)
        ApiManager.INSTANCE.getCalendarDays(
            startTime, object : ApiCallback<BaseListBean<Any>>() {
                override fun onSuccess(t: BaseListBean<Any>) {
                    val json = t.data.toJson()
                    // Records the time the request started, so the ten-minute window counts from
                    // then.
                    thatDayTodosSyncMap[key] = now
                    // Listeners are notified with the date key only when the JSON differs; a null
                    // JSON is stored as an empty string.
                    if (thatDayTodosMap[key] != json) {
                        thatDayTodosMap[key] = json ?: ""
                        mListeners.forEach {
                            it.onSuccessListener(key)
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    // Marking the date as failed lets the next non-forced call retry at once.
                    if ((timestamp ?: 0L) > 0) {
                        thatDayTodosSyncMap[TimeFormatUtil.formatDate(timestamp)] =
                            ACCEPT_STATUS_REQUEST_FAILED
                    }
                }
            }
        )
    }

}
