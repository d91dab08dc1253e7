package com.dorridor.npc.im.smart_reply

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast

/**
 * Starting and stopping a smart reply draft on the server; the draft then streams in over the
 * websocket (SmartReplyFlowHelper).
 */
object SmartReplyHttpUtil {

    /** Starts drafting a reply: for an e-mail when emailId is set, else for the chat. */
    fun startSmartReply(
        activity: BaseActivity,
        sessionId: String?,
        replyId: String?,
        localId: String?,
        isRe: Int = 0,
        part: Map<String, Any?>? = null,
        emailId: String? = null,
        threadId: String? = null,
    ) {
        val map = mutableMapOf<String, Any>("sessionId" to (sessionId ?: ""), "localId" to (localId ?: ""), "isRe" to isRe)
        replyId?.let { map["replyId"] = it }
        part?.let { map["part"] = it.filterValues { v -> v != null } }
        emailId?.let { map["emailId"] = it }
        threadId?.let { map["threadId"] = it }
        ApiManager.INSTANCE.startSmartReply(!emailId.isNullOrEmpty(), false, map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }

            override fun onSuccess(t: BaseBean) {}
        }, activity)
    }

    /** Stops the draft localId (an e-mail's when emailId is set). */
    fun stopSmartReply(
        sessionId: String?,
        localId: String?,
        emailId: String?,
        scenarioCode: Int,
        threadId: String? = null
    ) {
        val map = mutableMapOf<String, Any>("sessionId" to (sessionId ?: ""), "localId" to (localId ?: ""), "scenarioCode" to scenarioCode)
        emailId?.let { map["emailId"] = it }
        threadId?.let { map["threadId"] = it }
        ApiManager.INSTANCE.stopSmartReply(!emailId.isNullOrEmpty(), false, map, object : ApiCallback<BaseBean?>() {
            override fun onFailed(e: Throwable) {}

            override fun onSuccess(t: BaseBean?) {}
        })
    }

    /**
     * The smart vote draft answered, so its time-out no longer applies. No time-out is scheduled
     * by this app's callers, so there is nothing to cancel.
     */
    fun cancelSmartVoteTimeOut() {}
}
