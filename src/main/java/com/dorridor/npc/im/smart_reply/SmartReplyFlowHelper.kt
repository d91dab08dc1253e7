/*
 * Reassembles streamed AI smart-reply segments for each draft and saves the running text,
 * thinking, step, mentions and memory sources back into that draft's JSON content through
 * DBDraftManager. Live pushes arrive through addSmartReplyFlow(JSONObject) and bulk syncs through
 * syncSmartReply; both go to addFlowForDataObj. That method appends the next expected sequence,
 * parks out-of-order segments on the flow's AiFlowMessage, or finishes the flow. A parked segment
 * schedules a compensation request, and its response rebuilds the text and drains any parked
 * segments that now follow on. checkSmartReplyByBackstage requests compensation for flows that
 * have gone quiet and force-finishes old ones. All of this shares mSmartReplyFlowMap, keyed by
 * local id, and a key being present there is what the isSmartReplying checks report.
 */
package com.dorridor.npc.im.smart_reply

import com.dorridor.npc.entity.ActionEvent
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.msg.EventStreamContent
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.db.entity.chat.DBDraftIntent
import com.dorridor.npc.db.entity.chat.DBIntent
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.MentionTypeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.extension.SGson
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getResourceText
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.constants.FlowEventTypeEnum
import com.dorridor.npc.util.TimerManager
import io.realm.RealmList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Holds the in-progress flow map as instance state, so callers go through INSTANCE to share one
 * map.
 */
class SmartReplyFlowHelper{

    companion object {
        private const val TAG="SmartReplyFlowHelper"
        /**
         * Created on first access under a lock, giving every caller the same instance and so the
         * same flow map.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SmartReplyFlowHelper() }
        /**
         * Here this is the window during which an earlier compensation request counts as still in
         * flight. A second call within 30 s of the stamp is skipped.
         */
        const val SMART_VOTE_TIME_OUT = 30 * 1000L
        /**
         * Timer key for the single delayed retry after a failed compensation. It is cancelled when
         * a new compensation starts and when any flow is removed, so one pending retry exists at
         * most.
         */
        const val RETRY_TASK_COMPENSATION_SMART_REPLY = "retry_task_compensation_smart_reply"
        const val SMART_VOTE_CHECK_TIME_OUT_KEY = "smart_vote_check_time_out_key"
        /**
         * In this scenario addFlowForDataObj accepts every live segment whatever its sequence, and
         * compensationSmartReply never sends a request.
         */
        const val SCENARIO_VOTE = 16 // 向别人征求意见 场景
    }

    /**
     * Key is the draft's local id; value tracks sequence progress, parked segments and timing for
     * that reply. It stays null until the first flow is registered, and an entry is removed when
     * the reply finishes.
     */
    private var mSmartReplyFlowMap: MutableMap<String, AiFlowMessage>? = null

    /**
     * A flow with no segment for longer than this (20 s) gets a compensation request from
     * checkSmartReplyByBackstage.
     */
    private val SMART_REPLY_FLOW_TIME_OUT = 20*1000L

    /**
     * Measured from the flow's startTime, which is the draft's create time. Past 70 s,
     * checkSmartReplyByBackstage stops the reply and marks the draft finished.
     */
    private val SMART_REPLY_TIME_OUT = 70*1000L

    /**
     * Merges one pushed event into the draft. With isSync false, only the next expected sequence
     * is appended. With isSync true, any sequence newer than the current one is accepted and the
     * text is rebuilt from it. An event whose status is finished takes the first branch in both
     * modes. The merged map is written back only when isRefresh stays true.
     */
    private fun addFlowForDataObj(
        dataObj: JSONObject?,
        isSync: Boolean = false
    ){
        if (dataObj == null) return
        // orStr is given localId with uniqueId as the alternative, so events that carry only
        // uniqueId can still be matched to a draft.
        val localId = orStr(dataObj.optString("localId"), dataObj.optString("uniqueId"))
        if (localId.isNullOrEmpty())return
        // Without a stored draft there is nothing to merge into, so the event is dropped and no
        // flow is created.
        val draft = DBDraftManager.getDBDraftByLocalId(localId)
        draft?:return
        // Saved content is parsed back into a map so that keys not touched by this event survive
        // the rewrite. An empty string starts from an empty map.
        val contentMap: MutableMap<String, Any> = if (draft.content.isNullOrEmpty()) {
            mutableMapOf()
        } else {
            SGson.fromJson(draft.content, object : TypeToken<MutableMap<String, Any>>() {}.type)
        }
        val contentString = dataObj.optJSONObject("eventStreamContent")?.toString()
        val eventStreamContent = if (!contentString.isNullOrEmpty()) {
            SGson.fromJson(contentString, EventStreamContent::class.java)
        } else {
            null
        }
        // An event without eventStreamContent is ignored entirely, even one that carries a
        // finished status.
        eventStreamContent?:return
        // The step text and the finished and failed checks below all come from this object.
        val uiStatusInfo = DBMsgUiStatusInfo(dataObj.optJSONObject("uiStatusInfo"))
        // Vote-scenario events skip the sequence checks in the live path and, on finish, trigger
        // the vote-result reporting.
        val needAddCurrentSequence = SCENARIO_VOTE == dataObj.optInt("scenario")
        val jsonObjectSmartReply = dataObj.optJSONObject("smartReply")
        var dbEmojiInfo: ArrayList<DBDraftEmojiInfo>? = null
        var dbIntent: DBDraftIntent? = null
        // Emoji and intent data are only passed through to updateSmartReply below; they do not
        // change how the text is merged.
        if (jsonObjectSmartReply != null){
            val aiEmojiInfoListArray = jsonObjectSmartReply.optJSONArray("aiEmojiInfoList")
            if (aiEmojiInfoListArray != null) {
                dbEmojiInfo = arrayListOf()
                for (i in 0 until aiEmojiInfoListArray.length()) {
                    dbEmojiInfo.add(DBDraftEmojiInfo(aiEmojiInfoListArray.optJSONObject(i)))
                }
            }
            val jsonObjectMetaInfo = jsonObjectSmartReply.optJSONObject("metaInfo")
            val jsonObjectMetaSmartReply =
                jsonObjectMetaInfo?.optJSONObject("smartReply")
            if (jsonObjectMetaSmartReply != null) {
                dbIntent = DBDraftIntent(jsonObjectMetaSmartReply)
            }
        }
        // The map is created lazily here as well as in addSmartReplyFlow, since either may run
        // first.
        if (mSmartReplyFlowMap == null){
            mSmartReplyFlowMap = linkedMapOf()
        }
        var isRefresh = true //判断缓存是否有更新
        // Read before the finish branch removes the entry, so data still shows whether a flow was
        // being tracked.
        var data = mSmartReplyFlowMap!![localId]
        // On finish the flow is dropped from the map first. Its text becomes allSegmentContent
        // when present. Otherwise it becomes an empty string when a column goal, emoji, intent
        // list or vote scenario can stand in for text, and the load-failed string in every other
        // case.
        if (uiStatusInfo.isMomanReplyStatusFinish()){
            removeSmartReplyFlowMessage(localId)
            draft.finished = true
            if (eventStreamContent.allSegmentContent?.isNotEmpty() == true) {
                contentMap[FlowEventTypeEnum.TEXT.typeName] = eventStreamContent.allSegmentContent ?: ""
                if (uiStatusInfo.momanStep?.isNotEmpty() == true) {
                    contentMap[FlowEventTypeEnum.STEP.typeName] = uiStatusInfo.momanStep ?: ""
                }
            } else {
                // Example: a finished reply with no text but two AI emojis saves TEXT as an empty
                // string rather than the failure message.
                if (draft.columnGoalId?.isNotEmpty() == true || dbEmojiInfo?.isNotEmpty() == true) {
                    contentMap[FlowEventTypeEnum.TEXT.typeName] = ""
                } else if (dbIntent?.intentList?.isNotEmpty() == true || needAddCurrentSequence) {
                    contentMap[FlowEventTypeEnum.TEXT.typeName] = ""
                } else {
                    contentMap[FlowEventTypeEnum.TEXT.typeName] =
                        getResourceText(R.string.toast_load_failed, getCurrentActivity())
                }
            }
            // Replaces MEMORY_SOURCES only when the event carries the array; otherwise the earlier
            // saved value is kept.
            val jsonArrayMemorySources = dataObj.optJSONArray("memorySources")
            if (jsonArrayMemorySources != null) {
                val memorySources = arrayListOf<Int>()
                for (i in 0 until jsonArrayMemorySources.length()) {
                    memorySources.add(jsonArrayMemorySources.optInt(i))
                }
                checkMemorySource(contentMap,memorySources)
            }
            // Vote reporting runs only for a finished vote reply whose flow was still tracked.
            // Both cases then cancel the vote timeout.
            if (needAddCurrentSequence && data != null) {
                SmartReplyHttpUtil.cancelSmartVoteTimeOut()
                //判断错误码：只有当前界面才能走
                if (dataObj.optString("relatedId") == App.currentChatInfo()?.relatedId) {
                    // A failed vote is reported with no info. Otherwise a report is sent only when
                    // a smartVote object exists, carrying its launch message id and its raw JSON.
                    if (uiStatusInfo.isReplyFailed()) {
                        EventTracker.ErrorCodeLogger.report(
                            code = ActionEvent.EventCode.CODE_CHAT_SMART_VOTE_FINISH,
                            info = null
                        )
                    } else {
                        val jsonObjectSmartVoat = dataObj.optJSONObject("smartVote")
                        jsonObjectSmartVoat?.apply {
                            val errorParams = mutableMapOf<String, Any>()
                            errorParams["smartVoteMsgId"] = optString("smartVoteLaunchMsgId")
                            errorParams["smartVote"] = toString()
                            EventTracker.ErrorCodeLogger.report(
                                code = ActionEvent.EventCode.CODE_CHAT_SMART_VOTE_FINISH,
                                info = errorParams
                            )
                        }
                    }
                }
            }
        }else if (!isSync){
            // Live path for a flow not yet in the map. Sequence 1, or any vote-scenario segment,
            // starts the text and thinking from this segment and overwrites what was saved. Any
            // other sequence is parked and nothing is written. Either way the flow is registered
            // with timing taken from the draft.
            if (data == null){
                data = AiFlowMessage()
                if (eventStreamContent.sequence == 1 || needAddCurrentSequence) {
                    data.currentSeq = 1
                    contentMap[FlowEventTypeEnum.TEXT.typeName] = eventStreamContent.segmentContent ?: ""
                    contentMap[FlowEventTypeEnum.THINKING.typeName] =
                        eventStreamContent.segmentThinking ?: ""
                    checkMentions(contentMap, eventStreamContent)
                    if (uiStatusInfo.momanStep?.isNotEmpty() == true) {
                        contentMap[FlowEventTypeEnum.STEP.typeName] = uiStatusInfo.momanStep ?: ""
                    }
                } else {
                    // The out-of-order segment waits in afterEventStreamContentList until the
                    // missing sequences arrive or compensation fills them.
                    addAfterSmartReplyFlowText(localId, data, eventStreamContent)
                    isRefresh = false
                }
                data.receiveFlowTime = System.currentTimeMillis()
                data.startTime = draft.createTime
                data.sessionId = draft.sessionId
                mSmartReplyFlowMap!![localId] = data
            }else{
                // Any segment, even one that gets parked, counts as activity and so delays the 20
                // s stall check.
                data.receiveFlowTime = System.currentTimeMillis()
                // Example: with currentSeq 3, segment 4 is appended and currentSeq becomes 4.
                // Segment 6 is parked and isRefresh turns false, so nothing is saved.
                if (data.currentSeq + 1 == eventStreamContent.sequence || needAddCurrentSequence){
                    data.currentSeq = eventStreamContent.sequence
                    contentMap[FlowEventTypeEnum.TEXT.typeName] = (contentMap[FlowEventTypeEnum.TEXT.typeName] as? String
                        ?: "") + (eventStreamContent.segmentContent ?: "")
                    contentMap[FlowEventTypeEnum.THINKING.typeName] =
                        (contentMap[FlowEventTypeEnum.THINKING.typeName] as? String
                            ?: "") + (eventStreamContent.segmentThinking ?: "")
                    checkMentions(contentMap, eventStreamContent)
                    if (uiStatusInfo.momanStep?.isNotEmpty() == true) {
                        contentMap[FlowEventTypeEnum.STEP.typeName] = uiStatusInfo.momanStep ?: ""
                    }
                }else{
                    addAfterSmartReplyFlowText(localId, data, eventStreamContent)
                    isRefresh = false
                }
                // After an append, any parked segments that now follow on are drained into the
                // same map before it is saved.
                checkAfterEventStreamContent(contentMap, data)
            }
        }else{
            // Sync path for an untracked flow. Whatever sequence arrives becomes currentSeq, and
            // the text, thinking and step come from this segment alone.
            if (data == null){
                data = AiFlowMessage()
                data.currentSeq = eventStreamContent.sequence
                contentMap[FlowEventTypeEnum.TEXT.typeName] = eventStreamContent.segmentContent ?: ""
                contentMap[FlowEventTypeEnum.THINKING.typeName] =
                    eventStreamContent.segmentThinking ?: ""
                checkMentions(contentMap, eventStreamContent)
                if (uiStatusInfo.momanStep?.isNotEmpty() == true) {
                    contentMap[FlowEventTypeEnum.STEP.typeName] = uiStatusInfo.momanStep ?: ""
                }
                data.receiveFlowTime = System.currentTimeMillis()
                data.startTime = draft.createTime
                data.sessionId = draft.sessionId
                mSmartReplyFlowMap!![localId] = data
            }else{
                // Only a newer sequence is used, and the text is rebuilt from this segment rather
                // than appended. Example: currentSeq 2, sync segment 5, parked [4, 6, 7, 9].
                // Segment 4 is discarded, 6 and 7 are appended, currentSeq ends at 7, and 9 stays
                // parked.
                if (eventStreamContent.sequence > data.currentSeq) {
                    data.receiveFlowTime = System.currentTimeMillis()
                    data.currentSeq = eventStreamContent.sequence
                    var text = StringBuilder(eventStreamContent.segmentContent ?: "")
                    var thinking = StringBuilder(eventStreamContent.segmentThinking ?: "")
                    // Parked segments at or below the synced sequence are already covered and are
                    // removed. Those above are drained while they stay consecutive.
                    val currentEventStreamContents = data.afterEventStreamContentList.filter { it.sequence<=eventStreamContent.sequence }
                    val nextEventStreamContents = data.afterEventStreamContentList.filter { it.sequence>eventStreamContent.sequence }.toMutableList()
                    if(currentEventStreamContents.isNotEmpty()){
                        data.afterEventStreamContentList.removeAll(currentEventStreamContents)
                    }
                    var lastEventStreamContent: EventStreamContent? = null
                    if(nextEventStreamContents.isNotEmpty()){
                        var nextEventStreamContent:EventStreamContent? = nextEventStreamContents.firstOrNull()
                        // Taken before draining, so it is the highest parked segment above the
                        // synced one, even if that segment stays parked.
                        lastEventStreamContent = nextEventStreamContents.lastOrNull()
                        while (nextEventStreamContent!= null && nextEventStreamContent.sequence == data.currentSeq + 1){
                            text.append(nextEventStreamContent.segmentContent?: "")
                            thinking.append(nextEventStreamContent.segmentThinking?: "")
                            data.currentSeq = nextEventStreamContent!!.sequence
                            nextEventStreamContents.remove(nextEventStreamContent)
                            data.afterEventStreamContentList.remove(nextEventStreamContent)
                            nextEventStreamContent = nextEventStreamContents.firstOrNull()
                        }
                    }
                    contentMap[FlowEventTypeEnum.TEXT.typeName] = "$text"
                    contentMap[FlowEventTypeEnum.THINKING.typeName] = "$thinking"
                    // Mentions from the synced segment are applied only when that highest parked
                    // segment has none or no segment was parked. Example: if parked segment 9
                    // carries mentions, segment 5's mentions are not applied.
                    if(lastEventStreamContent?.mentions.isNullOrEmpty()){
                        checkMentions(contentMap, eventStreamContent)
                    }
                    // A step is written only when non-empty, so an event without one keeps the
                    // previously saved step.
                    if (uiStatusInfo.momanStep?.isNotEmpty() == true) {
                        contentMap[FlowEventTypeEnum.STEP.typeName] = uiStatusInfo.momanStep ?: ""
                    }
                }else{
                    isRefresh = false
                }
            }
        }
        // Nothing is logged or saved when a segment was only parked or a sync carried an old
        // sequence.
        if (isRefresh)Logger.log(TAG,"updateSmartReply sessionId:${draft.sessionId} seq:${eventStreamContent.sequence} map:${contentMap}")
        // The finished flag comes straight from the event, so a finish event saves the draft as
        // finished. The emoji and intent lists are null unless this event carried them.
        if (isRefresh) DBDraftManager.updateSmartReply(
            sessionId = draft.sessionId,
            content  = contentMap.toJson(),
            localId = localId,
            finished = uiStatusInfo.isMomanReplyStatusFinish(),
            emailId = draft.emailId,
            threadId = draft.threadId,
            emojiInfoList = dbEmojiInfo,
            draftIntent = dbIntent
        )
    }

    /**
     * Parks a segment in sequence order and, after 1.5 s, asks for compensation if the flow still
     * has parked segments. Segments already merged or removed in the meantime cancel nothing; the
     * callback simply finds an empty list or no flow and returns.
     */
    private fun addAfterSmartReplyFlowText(
        localId: String?,
        messageData: AiFlowMessage,
        eventStreamContent:EventStreamContent
    ) {
        // A null or empty local id would never match a map entry in the timer callback, so nothing
        // is parked.
        localId?:return
        if(localId.isEmpty())return
        messageData.afterEventStreamContentList.add(eventStreamContent)
        val afterEventStreamContentList = messageData.afterEventStreamContentList
        // Sorting keeps the lowest sequence first, which the drain loops depend on when they only
        // look at the head of the list.
        if(afterEventStreamContentList.size>1){
            afterEventStreamContentList.sortBy {
                it.sequence
            }
        }
        // The callback looks the flow up again by local id rather than holding messageData, so a
        // flow finished in the meantime is skipped.
        TimerManager.schedule("addAfterSmartReplyFlowText", 1500, {}, {
            val map = mSmartReplyFlowMap ?: return@schedule
            val needCompensationData = map[localId] ?: return@schedule
            if (needCompensationData.afterEventStreamContentList.isNotEmpty()){
                compensationSmartReply(localId, needCompensationData)
            }
        }, TimeUnit.MILLISECONDS)
    }

    /**
     * Drains parked segments from the head of the list while each one is exactly currentSeq + 1,
     * appending their text and thinking. Example: currentSeq 4 with parked [5, 6, 8] appends 5 and
     * 6, leaves [8], and sets currentSeq to 6.
     */
    private fun checkAfterEventStreamContent(
        contentMap: MutableMap<String, Any>,
        messageData: AiFlowMessage
    ) {
        val afterEventStreamContentList = messageData.afterEventStreamContentList
        if( afterEventStreamContentList.isEmpty()){
            return
        }
        var currentEventStreamContent:EventStreamContent? = afterEventStreamContentList.firstOrNull()
        // Captured before draining, so the mentions check below uses the highest segment parked at
        // entry, even if it has just been merged.
        var lastEventStreamContent:EventStreamContent? = afterEventStreamContentList.lastOrNull()
        while (currentEventStreamContent!= null && currentEventStreamContent.sequence == messageData.currentSeq + 1){
            contentMap[FlowEventTypeEnum.TEXT.typeName] = (contentMap[FlowEventTypeEnum.TEXT.typeName] as? String ?: "") + (currentEventStreamContent!!.segmentContent ?: "")
            contentMap[FlowEventTypeEnum.THINKING.typeName] = (contentMap[FlowEventTypeEnum.THINKING.typeName] as? String ?: "") +
                    (currentEventStreamContent!!.segmentThinking ?: "")
            messageData.currentSeq = currentEventStreamContent!!.sequence
            afterEventStreamContentList.remove(currentEventStreamContent)
            currentEventStreamContent = afterEventStreamContentList.firstOrNull()
        }
        //存在没连续的内容，判断最后一段是否有@
        if(!lastEventStreamContent?.mentions.isNullOrEmpty()){
            checkMentions(contentMap, lastEventStreamContent!!)
        }
    }

    /**
     * Stores the source ids as strings under MEMORY_SOURCES and replaces any earlier value. A null
     * list leaves the map unchanged, while an empty list stores an empty list.
     */
    private fun checkMemorySource(
        contentMap: MutableMap<String, Any>,
        memorySources: List<Int>?
    ) {
        memorySources ?: return
        val memorySourceList = ArrayList<String>()
        for (source in memorySources) {
            memorySourceList.add("$source")
        }
        contentMap[FlowEventTypeEnum.MEMORY_SOURCES.typeName] = memorySourceList
    }

    private fun checkMentions(
        map: MutableMap<String, Any>,
        eventStreamContent: EventStreamContent
    ) {
        val text = (map[FlowEventTypeEnum.TEXT.typeName] as? String)
        if (text != null) {
            val mentionList = mutableListOf<EditRangeBean>()
            eventStreamContent.mentions?.forEach {
                val name = "@${it.name ?: ""}"
                val start = text.indexOf(name)
                val end = start + name.length
                val editRangeBean = EditRangeBean(
                    uid = it.id ?: "",
                    content = name,
                    start = start,
                    end = end,
                    mentionType = MentionTypeEnum.MENTION_GROUP_AT,
                    mentionUserType = MentionUserTypeEnum.getUserType(it.id)
                )
                mentionList.add(editRangeBean)
            }
            if (mentionList.isNotEmpty()) {
                map[FlowEventTypeEnum.MENTION_LIST_JSON.typeName] = mentionList.toJson().orEmpty()
            }
        }
    }

    /**
     * Asks the server for the reply's segments so far. It returns early when there is no local id
     * or no network, clearing the in-flight stamp so a later call can try again, and also returns
     * while an earlier request is under 30 s old. Failures retry once after 2 s, because the retry
     * passes isFailedRetry false.
     */
    private fun compensationSmartReply(
        localId: String?,
        flowMessage: AiFlowMessage? = null,
        isFailedRetry:Boolean = true
    ){
        if (localId.isNullOrEmpty() || !isCheckNetworkToast(false)) {
            flowMessage?.requestingCompensationTime = 0
            return
        }
        if (flowMessage != null &&
            (System.currentTimeMillis() - flowMessage.requestingCompensationTime) < SMART_VOTE_TIME_OUT
        ) {
            Logger.log(TAG,"compensationSmartReply $localId 正在请求中...")
            return
        }
        // Any pending retry is dropped, since this request replaces it.
        TimerManager.cancel(RETRY_TASK_COMPENSATION_SMART_REPLY)
        // The stamp is set before the draft check, so a draft that is then skipped also blocks new
        // attempts for the 30 s window.
        flowMessage?.requestingCompensationTime = System.currentTimeMillis()
        val params: MutableMap<String, Any> = mutableMapOf()
        val draftData = DBDraftManager.getDBDraftByLocalId(localId,false)
        val isEmail = draftData?.isEmailChannel == true
        // Requests are sent only for email drafts or drafts with a non-zero scenarioCode, and
        // never for the vote scenario.
        if (draftData != null && (isEmail || draftData.scenarioCode != 0) && draftData.scenario != SCENARIO_VOTE) {
            Logger.log(TAG,"compensationSmartReply $localId start draftData scenarioCode：${draftData.scenarioCode}")
            params["localId"] = localId
            draftData.sessionId?.let { params["relatedId"] = it }
            params["scenarioCode"] = draftData.scenarioCode
            draftData.emailId?.apply {
                params["mailId"] = this
            }
            ApiManager.INSTANCE.compensationSmartReply(
                isEmail,params, object : ApiCallback<BaseDataBean<MomanFlowCompensationResp>>() {
                override fun onFailed(e: Throwable) {
                    compensationSmartReplyFailed(localId, isFailedRetry, flowMessage, e)
                }

                override fun onSuccess(t: BaseDataBean<MomanFlowCompensationResp>) {
                    compensationSmartReplySuccess(localId, t)
                }
            })
        } else {
            Logger.log(TAG,"compensationSmartReply $localId scenarioCode isNullOrEmpty")
        }
    }

    /**
     * Clears the in-flight stamp on the entry currently in the map, which may not be the passed
     * flowMessage if the flow was re-registered. It then schedules the single retry under the
     * shared key.
     */
    private fun compensationSmartReplyFailed(
        localId: String,
        isFailedRetry: Boolean,
        flowMessage: AiFlowMessage?,
        e: Throwable
    ) {
        Logger.log(TAG,"compensationSmartReply onFailed ${e.message}")
        mSmartReplyFlowMap?.apply {
            this[localId]?.requestingCompensationTime = 0
        }
        if (isFailedRetry) {
            TimerManager.schedule(
                RETRY_TASK_COMPENSATION_SMART_REPLY,
                2,
                {},
                {
                    compensationSmartReply(localId, flowMessage, isFailedRetry = false)
                },
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Rebuilds the draft's text from the compensation response. The last listed segment decides
     * whether the reply is finished (generate "1"). A finished reply with full text uses
     * allSegmentContent. Otherwise the text is every non-empty segmentContent joined in list
     * order.
     */
    private fun compensationSmartReplySuccess(
        localId: String,
        t: BaseDataBean<MomanFlowCompensationResp>
    ) {
        Logger.log(TAG,"compensationSmartReply onSuccess localId:$localId size:${t.data?.eventStreamContentList?.size}")
        // Resets the stall clock, so checkSmartReplyByBackstage waits another 20 s before asking
        // again.
        mSmartReplyFlowMap?.apply {
            this[localId]?.requestingCompensationTime = 0
            this[localId]?.receiveFlowTime = System.currentTimeMillis()
        }
        t.data?.apply {
            if (eventStreamContentList.isNullOrEmpty()) {
                return@apply
            }
            val content =
                this.eventStreamContentList?.lastOrNull()
            // With no status on the last segment the response is ignored and the draft is not
            // touched.
            if (content == null || content.momanReplyStatus == null) {
                return@apply
            }
            val sb = java.lang.StringBuilder()
            val isFinish = content.momanReplyStatus?.generate == "1"
            if (isFinish && !content.allSegmentContent.isNullOrEmpty()) {
                sb.append(content.allSegmentContent)
            } else {
                this.eventStreamContentList?.forEach {
                    if (!it.segmentContent.isNullOrEmpty()) {
                        sb.append(it.segmentContent)
                    }
                }
            }
            if (isFinish) {
                removeSmartReplyFlowMessage(localId)
            } else {
                // The unfinished case resumes from the last returned sequence. Parked segments at
                // or below it are dropped, and following consecutive ones are appended to the text
                // only, not to thinking. Example: last sequence 5 with parked [5, 6, 8] drops 5,
                // appends 6, leaves [8], and sets currentSeq to 6.
                mSmartReplyFlowMap?.apply {
                    this[localId]?.apply {
                        currentSeq = content.sequence
                        val versionGraterThanList = afterEventStreamContentList.filter { it.sequence<=content.sequence }
                        val versionMoreThanList =  afterEventStreamContentList.filter { it.sequence>content.sequence }.toMutableList()
                        if(versionGraterThanList.isNotEmpty()){
                            afterEventStreamContentList.removeAll(versionGraterThanList)
                        }
                        if(versionMoreThanList.isNotEmpty()){
                            var nextEventStreamContent:EventStreamContent? = versionMoreThanList.firstOrNull()
                            while (nextEventStreamContent!= null && nextEventStreamContent.sequence == currentSeq + 1){
                                sb.append(nextEventStreamContent.segmentContent?: "")
                                currentSeq = nextEventStreamContent.sequence
                                versionMoreThanList.remove(nextEventStreamContent)
                                afterEventStreamContentList.remove(nextEventStreamContent)
                                nextEventStreamContent = versionMoreThanList.firstOrNull()
                            }
                        }
                    }
                }
            }

            val draftData = DBDraftManager.getDBDraftByLocalId(localId)
            if (draftData != null) {
                val contentMap: MutableMap<String, Any> =
                    if (draftData.content.isNullOrEmpty()) {
                        mutableMapOf()
                    } else {
                        SGson.fromJson(
                            draftData.content,
                            object : TypeToken<MutableMap<String, Any>>() {}.type
                        )
                    }
                // A finished reply keeps whatever step was saved earlier; only an unfinished reply
                // refreshes it.
                if (!isFinish && content.momanReplyStatus?.step?.isNotEmpty() == true) {
                    contentMap[FlowEventTypeEnum.STEP.typeName] =
                        content.momanReplyStatus?.step ?: ""
                }
                // TEXT is replaced wholesale by the rebuilt string; THINKING is left as previously
                // saved.
                contentMap[FlowEventTypeEnum.TEXT.typeName] = sb.toString()
                checkMentions(contentMap, content)
                // Memory sources come from the response; when it has none, checkMemorySource
                // leaves the saved value alone.
                checkMemorySource(contentMap,memorySources)
                var emojiList: List<DBDraftEmojiInfo>? = null
                // Each AI emoji from the response is copied into a new DB object, with missing
                // dimensions, size and duration defaulting to 0. The sticker id fills both
                // stickerId and realStickerId.
                if(smartReply?.aiEmojiInfoList != null){
                    emojiList = smartReply?.aiEmojiInfoList?.map {
                        val  tempDbEmoji = DBDraftEmojiInfo()
                        tempDbEmoji.originalUrl = it.originalUrl
                        tempDbEmoji.s3Url = it.s3Url
                        tempDbEmoji.queryKey = it.queryKey
                        tempDbEmoji.emojiId = it.emojiMeta?.id
                        tempDbEmoji.emojiName = it.emojiMeta?.name
                        tempDbEmoji.type = it.emojiMeta?.type
                        tempDbEmoji.width = it.emojiMeta?.width ?: 0
                        tempDbEmoji.height = it.emojiMeta?.height ?: 0
                        tempDbEmoji.size = it.emojiMeta?.size ?: 0L
                        tempDbEmoji.duration = it.emojiMeta?.duration ?: 0L
                        val payload = it.stickerPayload
                        if (payload != null) {
                            val stickerPayload = DBEmojiPack()
                            stickerPayload.stickerId = payload.stickerId.orEmpty()
                            stickerPayload.realStickerId = payload.stickerId.orEmpty()
                            stickerPayload.size = payload.size
                            stickerPayload.width = payload.width
                            stickerPayload.height = payload.height
                            stickerPayload.type = payload.type.orEmpty()
                            stickerPayload.name = payload.name.orEmpty()
                            stickerPayload.source = payload.source.orEmpty()
                            stickerPayload.thumbnail = payload.thumbnail.orEmpty()
                            tempDbEmoji.stickerPayload = stickerPayload
                        }
                        tempDbEmoji
                    }?.toMutableList()
                }
                var dbIntent :DBDraftIntent? = null
                val metaSmartReply = smartReply?.metaInfo?.smartReply
                // The intent list is set only when non-empty; guide texts and cache key are copied
                // either way.
                if(metaSmartReply != null){
                    val draftIntent = DBDraftIntent()
                    if (metaSmartReply.intentList?.isNotEmpty() == true) {
                        draftIntent.intentList = RealmList()
                        metaSmartReply.intentList?.forEach { intentData ->
                            draftIntent.intentList?.add(DBIntent().apply {
                                this.intent = intentData.intent
                                this.intentName = intentData.intentName
                                this.intentUrl = intentData.intentUrl
                            })
                        }
                    }
                    draftIntent.preGuideText = metaSmartReply.intentGuideText?.pre
                    draftIntent.postGuideText = metaSmartReply.intentGuideText?.post
                    draftIntent.cacheKey = metaSmartReply.cacheKey
                    dbIntent = draftIntent
                }
                // Unlike the push path, the finished flag here comes from the response's generate
                // status.
                DBDraftManager.updateSmartReply(
                    sessionId = draftData.sessionId,
                    content = contentMap.toJson(),
                    localId = localId,
                    finished = isFinish,
                    emailId = draftData.emailId,
                    threadId = draftData.threadId,
                    emojiInfoList = emojiList,
                    draftIntent = dbIntent
                )
            }
        }
    }

    /**
     * Registers an empty flow for a local id before any segment arrives, so isSmartReplying turns
     * true and the timeout checks can cover it. An id already tracked keeps its state, and a draft
     * without a create time is not registered.
     */
    fun addSmartReplyFlow(localId: String?) {
        if (localId.isNullOrEmpty()) return

        if (mSmartReplyFlowMap?.containsKey(localId) == true) return

        val createTime = DBDraftManager.getDBDraftbyCreateTime(localId) ?: return

        if (mSmartReplyFlowMap == null) {
            mSmartReplyFlowMap = linkedMapOf()
        }
        val messageData = AiFlowMessage()
        messageData.receiveFlowTime = System.currentTimeMillis()
        // The 70 s reply timeout is counted from the draft's creation, not from this call.
        messageData.startTime = createTime
        messageData.sessionId = DBDraftManager.getDBDraftByLocalId(localId)?.sessionId
        mSmartReplyFlowMap!![localId] = messageData
    }

    /**
     * Runs two checks on each tracked flow. One requests compensation when no segment has arrived
     * for over 20 s; compensationSmartReply's 30 s in-flight window limits repeats. The other, for
     * flows past 70 s, stops the reply, fills in the load-failed text when there is neither text
     * nor emoji, and saves the draft as finished.
     */
    fun checkSmartReplyByBackstage() {
        Logger.log(TAG,"checkSmartReplyByBackstage  count:${mSmartReplyFlowMap?.size}")
        mSmartReplyFlowMap?.entries?.apply {
            forEach {
                val localId = it.key
                val messageData = it.value
                if ((System.currentTimeMillis() - messageData.receiveFlowTime) > SMART_REPLY_FLOW_TIME_OUT) {
                    if (isCheckNetworkToast(false)) {
                        compensationSmartReply(localId,messageData)
                    }
                }
                if ((System.currentTimeMillis() - messageData.startTime) > SMART_REPLY_TIME_OUT) {
                    // A flow whose draft is gone skips only the timeout handling; the compensation
                    // check above has already run.
                    val draft = DBDraftManager.getDBDraftByLocalId(localId) ?: return@forEach
                    SmartReplyHttpUtil.stopSmartReply(
                        draft.sessionId,
                        draft.localId,
                        draft.emailId,
                        draft.scenarioCode,
                        draft.threadId
                    )
                    val content: MutableMap<String, Any> = if (draft.content.isNullOrEmpty()) {
                        mutableMapOf()
                    } else {
                        SGson.fromJson(
                            draft.content,
                            object : TypeToken<MutableMap<String, Any>>() {}.type
                        )
                    }
                    if ((content[FlowEventTypeEnum.TEXT.typeName] as? String).isNullOrEmpty() && draft.aiEmojiInfoList.isEmpty()) {
                        content[FlowEventTypeEnum.TEXT.typeName] =
                            getResourceText(R.string.toast_load_failed, getCurrentActivity())
                    }
                    DBDraftManager.updateSmartReply(
                        sessionId = draft.sessionId,
                        content = content.toJson(),
                        localId = localId,
                        finished = true,
                        emailId = draft.emailId,
                        threadId = draft.threadId
                    )
                }
            }
        }
    }

    /**
     * True only while the local id has an entry in the flow map, from registration until the entry
     * is removed.
     */
    fun isSmartReplying(localId: String?): Boolean {
        if (localId.isNullOrEmpty()) return false
        return mSmartReplyFlowMap?.containsKey(localId) == true
    }

    /**
     * Scans every tracked flow and matches on the session id recorded from the draft when the flow
     * was created.
     */
    fun isSmartReplyingBySessionId(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return mSmartReplyFlowMap?.values?.firstOrNull {
            it.sessionId == sessionId
        } != null
    }

    /**
     * The retry timer key is shared, so removing any flow also cancels a pending retry meant for
     * another local id.
     */
    fun removeSmartReplyFlowMessage(localId: String?) {
        if (localId.isNullOrEmpty()) return
        TimerManager.cancel(RETRY_TASK_COMPENSATION_SMART_REPLY)
        mSmartReplyFlowMap?.remove(localId)
    }

    /**
     * 同步最新回复
     */
    fun syncSmartReply(list: List<JSONObject>) {
        // Each item goes through the sync path, which accepts jumps ahead in sequence and rebuilds
        // the text from that item. An older sequence is ignored.
        if (list.isNotEmpty()) {
            list.forEach {
                addFlowForDataObj(it,true)
            }
        }
    }

    /**
     * 刷新自动分段结果
     */
    fun updateAutoSegmentedSmartReply(infoData: JSONObject?) {
        // Without a data object nothing is updated. Without segmentContentList no DB call is made,
        // and each array entry becomes one DBSegmentContent passed with the relatedId.
        infoData ?: return
        val relatedId = infoData.optString("relatedId")
        val rspData = infoData.optJSONObject("data") ?: return
        val segmentContentData = rspData.optJSONArray("segmentContentList")
        if (segmentContentData != null) {
            val contentList = ArrayList<DBSegmentContent>()
            for (i in 0 until segmentContentData.length()) {
                val segmentContent =
                    DBSegmentContent(segmentContentData.optJSONObject(i))
                contentList.add(segmentContent)
            }
            DBDraftManager.updateDBDraftBySegmentIndexes(relatedId, contentList)
        }
    }

    /**
     * Live entry point. Only the nested "data" object is merged, using the strict-sequence path.
     */
    fun addSmartReplyFlow(infoObj: JSONObject?) {
        infoObj?.apply {
            val dataObj = this.optJSONObject("data") ?: return
            addFlowForDataObj(dataObj)
        }
    }
}
