/*
 * Handles the reply to a compensation request for a streaming AI-assistant message identified by
 * msgId. On failure it clears the flow entry's request marker and, if isFailedRetry is set,
 * requests again two seconds later with retry turned off. On success it rebuilds the reply and
 * thinking text, either from the final aggregate or by joining segments. It then appends buffered
 * later events whose sequences follow without a gap. The stored message is updated on an IO
 * thread, and a push notification may be built on the UI thread.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.util.NotifyUtil
import com.dorridor.npc.util.TimerManager
import java.util.concurrent.TimeUnit

/**
 * msgId keys the entry in chatMsgModule.mAiFlowMsgMap, the retry timer and the database lookups;
 * isFailedRetry decides whether a failure triggers another attempt.
 */
class RequestAiAssistantCompensationCallback(
    private val msgId: String,
    private val flowMessage: AiFlowMessage?,
    private val chatMsgModule: ChatMsgModule,
    private val isFailedRetry: Boolean
) : ApiCallback<BaseDataBean<MomanFlowCompensationResp>>() {
    override fun onFailed(e: Throwable) {
        Logger.log(
            "ChatMsgModule",
            "requestAiAssistantCompensation onFailed " + e.message
        )
        // Setting requestingCompensationTime to 0 clears the in-flight mark on the tracked flow,
        // whether or not a retry follows.
        chatMsgModule.mAiFlowMsgMap?.get(
            msgId
        )?.requestingCompensationTime = 0
        // The retry passes false, so each failing call leads to at most one further request.
        if (isFailedRetry) {
            val aKey =
                "requestAiAssistantCompensation__$msgId"
            // The work runs in subscribe after a 2-second delay; block does nothing.
            TimerManager.scheduleDelayed(
                aKey,
                2,
                block = {

                },
                subscribe = {
                    chatMsgModule.requestAiAssistantCompensation(
                        msgId,
                        flowMessage,
                        false
                    )

                },
                timeUnit = TimeUnit.SECONDS
            )
        }
    }

    override fun onSuccess(t: BaseDataBean<MomanFlowCompensationResp>) {
        val eventStreamContentSize =
            t.data?.eventStreamContentList?.size
        Logger.log(
            "ChatMsgModule",
            "requestAiAssistantCompensation onSuccess msgId:$msgId size:$eventStreamContentSize"
        )
        val sessionId = flowMessage?.sessionId
        // With no tracked AI flows at all, the stream is stopped for this session and the response
        // is dropped.
        if (chatMsgModule.mAiFlowMsgMap.isNullOrEmpty()) {
            chatMsgModule.stopFlowText(sessionId = sessionId)
            return
        }
        // Clearing the request mark and stamping receiveFlowTime records that data for this flow
        // arrived now.
        chatMsgModule.mAiFlowMsgMap?.get(
            msgId
        )?.let {
            it.requestingCompensationTime = 0
            it.receiveFlowTime = System.currentTimeMillis()
        }

        // Null data ends handling here, after the flow entry has already been updated.
        val compensationResp = t.data ?: return
        // A null event list queues the message found by msgId for a sync task instead of merging
        // anything.
        val eventStreamContentList =
            compensationResp.eventStreamContentList ?: run {
                DBMsgManage.getDBMessageBySessionId(
                    msgId
                )?.let {
                    SyncChatMsgTaskManager.INSTANCE.addTask(
                        it
                    )
                }
                return
            }
        // An empty list is handled the same way as a null list.
        if (eventStreamContentList.isEmpty()) {
            DBMsgManage.getDBMessageBySessionId(msgId)
                ?.let {
                    SyncChatMsgTaskManager.INSTANCE.addTask(
                        it
                    )
                }

            return
        }
        // Only the last event's reply status decides whether generation has finished.
        val lastStreamEvent = eventStreamContentList.last()
        val momanReplyStatus = lastStreamEvent.momanReplyStatus
        
        // Without a reply status on the last event, nothing is merged or stored.
        momanReplyStatus ?: return

        sessionId?.let {
            chatMsgModule.mStartFlowTextTimeMap[it] =
                System.currentTimeMillis()
        }

        // generate 为 "1" 表示回复已生成完毕
        val momanGenerateStatusIsFinish =
            "1" == lastStreamEvent.momanReplyStatus?.generate

        val contents = StringBuilder()
        val thinking = StringBuilder()

        //生成完毕且有 allSegmentContent 时直接使用，否则逐段拼接
        if (momanGenerateStatusIsFinish && lastStreamEvent.allSegmentContent != null && lastStreamEvent.allSegmentContent!!.isNotEmpty()) {
            contents.append(lastStreamEvent.allSegmentContent)
            thinking.append(lastStreamEvent.allSegmentThinking ?: "")
        } else {
            // Segments are joined in list order, and null or empty ones are skipped, so "Hel" then
            // "lo" give "Hello".
            eventStreamContentList.forEach {
                if (it.segmentContent != null && it.segmentContent!!.isNotEmpty()) {
                    contents.append(it.segmentContent)
                }
                if (it.segmentThinking != null && it.segmentThinking!!.isNotEmpty()) {
                    thinking.append(it.segmentThinking)
                }
            }
        }
        // A finished reply leaves flow tracking under the msgId from the response, not the
        // constructor's msgId.
        if (momanGenerateStatusIsFinish) {
            chatMsgModule.removeAiAssistantFlowMessage(
                compensationResp.msgId,
                sessionId
            )
        } else {
            // 丢弃已补偿的分段，再拼接紧随其后的连续分段
            chatMsgModule.mAiFlowMsgMap?.get(
                compensationResp.msgId
            )?.let {
                // Buffered events at or below the last compensated sequence are already covered by
                // the text above, so they are removed from the entry's buffer.
                it.currentSeq =
                    lastStreamEvent.sequence
                val lastList =
                    it.afterEventStreamContentList.filter { event ->

                        event.sequence <= lastStreamEvent.sequence
                    }
                val afterEventStreamContentList =
                    it.afterEventStreamContentList.filter { event ->

                        event.sequence > lastStreamEvent.sequence
                    }.toMutableList()
                if (lastList.isNotEmpty()) {
                    it.afterEventStreamContentList.removeAll(
                        lastList
                    )
                }
                if (afterEventStreamContentList.isNotEmpty()) {
                    // Only the head of the working list is checked, so merging stops at the first
                    // gap. Example: currentSeq 5 with buffered 6, 7, 9 appends 6 and 7, leaves
                    // currentSeq at 7 and stops before 9.
                    var lastEvent =
                        afterEventStreamContentList.firstOrNull()
                    while (
                        lastEvent != null && lastEvent.sequence == it.currentSeq + 1
                    ) {
                        contents.append(
                            lastEvent.segmentContent ?: ""
                        )
                        thinking.append(
                            lastEvent.segmentThinking ?: ""
                        )
                        it.currentSeq =
                            lastEvent.sequence
                        afterEventStreamContentList.remove(
                            lastEvent
                        )
                        lastEvent =
                            afterEventStreamContentList.firstOrNull()
                    }
                }
            }
        }
        // The database work runs on an IO thread and reads the builders that were filled above.
        runIOThread {
            val dbMessageByMsgId =
                DBManager.getMessageByMsgId(compensationResp.msgId)
            // If the message is not stored locally, nothing is saved or notified.
            if (dbMessageByMsgId == null) {
                return@runIOThread
            }
            // A fresh status object is created so that the safe-call assignments below actually
            // take effect.
            if (dbMessageByMsgId.uiStatusInfo == null) {
                dbMessageByMsgId.uiStatusInfo =
                    DBMsgUiStatusInfo()
            }
            if (momanGenerateStatusIsFinish) {
                dbMessageByMsgId.uiStatusInfo?.momanReplyStatusFinish()
            } else {
                // An unfinished reply copies the last event's think, search, web, generate and
                // step states into the stored status.
                dbMessageByMsgId.uiStatusInfo?.isMomanReplyStatus = true
                dbMessageByMsgId.uiStatusInfo?.momanReplyStatusThink =
                    lastStreamEvent.momanReplyStatus?.think

                dbMessageByMsgId.uiStatusInfo?.momanReplyStatusSearch =
                    lastStreamEvent.momanReplyStatus?.search

                dbMessageByMsgId.uiStatusInfo?.momanReplyStatusWeb =
                    lastStreamEvent.momanReplyStatus?.web

                dbMessageByMsgId.uiStatusInfo?.momanReplyStatusGenerate =
                    lastStreamEvent.momanReplyStatus?.generate

                dbMessageByMsgId.uiStatusInfo?.momanStep =
                    lastStreamEvent.momanReplyStatus?.step
            }
            var updateContent =
                contents.toString()
            // Content is always replaced with the rebuilt text; thinking is written only when
            // non-empty, so an existing thinking text is never cleared by an empty one.
            dbMessageByMsgId.content = updateContent
            if (thinking.toString()
                    .isNotEmpty()
            ) {
                dbMessageByMsgId.thinkingContent =
                    thinking.toString()
            }
            DBManager.addOrUpdateMessage(
                dbMessageByMsgId
            )
            // A notification is built only for a logged-in user whose stored generate status is
            // "1", and it is built on the UI thread.
            if (App.isLogin()) {
                if (dbMessageByMsgId.uiStatusInfo?.momanReplyStatusGenerate == "1") {
                    runUIThread {
                        NotifyUtil.buildPushResp(
                            context = App.getContext(),
                            msg = dbMessageByMsgId
                        )
                    }
                }
            }
        }
    }


}
