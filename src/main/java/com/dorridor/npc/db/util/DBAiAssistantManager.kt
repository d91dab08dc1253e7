/*
 * Realm-backed helpers for the AI assistant chat: they query its messages, topic dividers, ask-me
 * prompt messages and focus caches, and keep a few assistant timestamps and counters in DBManager
 * settings. Most message queries pass through filterEmpty and often filterPrompt, which add
 * conditions to the same RealmQuery in place, so the caller's query object already carries them.
 * Results are copied out with copyFromRealm before the Realm instance closes at the end of use.
 * The time settings work together: updateExitAssistantRoomTime records the exit time and then
 * calls checkAiAssistantInteractiveTime, which fills in the last-interaction time from the newest
 * message when none is stored. updateAskMePrompt chains two ApiManager calls, email-auth status
 * and then prompt questions, and reports back only through its callbacks.
 */
package com.dorridor.npc.db.util

import android.content.Context
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgPromptQuestion
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.chat.DBAiFocusCache
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.constants.MomanReplyStatusEnum
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimerManager
import io.realm.RealmQuery
import io.realm.Sort
import focus.AccountSourceEnum
import focus.MemorySourceTypeEnum
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.random.Random

object DBAiAssistantManager {
    /**
     * Serves as the default number of prompts to return, the default topic show count and the step
     * that updateTopicShowCount adds each time.
     */
    private const val DEFAULT_SHOW_COUNT = 3

    private var sAppRestartTime = 0L

    /**
     * Deletes the focus cache rows whose id is in idList. A null or empty list, or no matching
     * rows, returns before anything is deleted or reported. When rows are deleted,
     * CODE_AI_FRESH_MSG is reported right away.
     */
    fun deleteAiFocusByIds(idList: List<String>?, isSaveDeleteData: Boolean = false): Unit {
        if(idList.isNullOrEmpty()){
            return
        }
        val localMsgIdList = arrayListOf<String>()
        getRealmInstance()?.use {
            val list = it.query(DBAiFocusCache::class.java).`in`("id",
                idList.toTypedArray()
            ).findAll()
            // This return leaves the whole function from inside use, so the report at the end is
            // skipped when nothing matched.
            if(list.isNullOrEmpty()){
                return
            }
            if(isSaveDeleteData){
                list.filter { info ->
                    !info.msgId.isNullOrEmpty() || info.msgIdList.isNotEmpty()
                }.forEach { ai ->
                    if(!ai.msgId.isNullOrEmpty() && !localMsgIdList.contains(ai.msgId)){
                        localMsgIdList.add(ai.msgId!!)
                    }
                    ai.msgIdList.forEach { id ->
                        if(!localMsgIdList.contains(id)){
                            localMsgIdList.add(id)
                        }
                    }
                }
            }
            // Deleting needs a write transaction. The RealmResults stay live until use closes the
            // instance.
            it.performExecuteTransaction {
                list.deleteAllFromRealm()
            }
        }
        ErrorCodeLogger.report(ActionEvent.EventCode.CODE_AI_FRESH_MSG)
    }

    /**
     * Deletes every focus cache row. Unlike deleteAiFocusByIds, the CODE_AI_FRESH_MSG report is
     * always scheduled, even when there were no rows or no Realm instance.
     */
    fun deleteAiFocusCachesByAll(isSaveDeleteData: Boolean = false): Unit {
        val localMsgIdList = arrayListOf<String>()
        getRealmInstance()?.use {
            val list = it.query(DBAiFocusCache::class.java).findAll()
            if(!list.isNullOrEmpty()){
                it.performExecuteTransaction {
                    if(isSaveDeleteData){
                        list.filter {
                            !it.msgId.isNullOrEmpty() || it.msgIdList.isNotEmpty()
                        }.forEach { ai ->
                            if(!ai.msgId.isNullOrEmpty() && !localMsgIdList.contains(ai.msgId)){
                                localMsgIdList.add(ai.msgId!!)
                            }
                            ai.msgIdList.forEach { id ->
                                if(!localMsgIdList.contains(id)){
                                    localMsgIdList.add(id)
                                }
                            }
                        }
                    }
                    list.deleteAllFromRealm()
                }
            }
        }
        // The report goes through TimerManager under the tag "deleteAiFocusCachesByAll" with delay
        // 1L, not inline as in deleteAiFocusByIds.
        TimerManager.schedule("deleteAiFocusCachesByAll", 1L, {
            ErrorCodeLogger.report(ActionEvent.EventCode.CODE_AI_FRESH_MSG)
        })
    }

    /**
     * Adds two negated groups, joined by AND, to the query. The first excludes TXT messages whose
     * npcReplyStatus is FORCE_STOP and whose content is empty or null. The second excludes TOPIC
     * messages with an empty topicList. For example, a force-stopped TXT with content "hi" stays,
     * and the same message with null content is dropped. RealmQuery methods return the same query,
     * so callers may ignore the return value.
     */
    fun <T> filterEmpty(query: RealmQuery<T>): RealmQuery<T> {
        return query.not()
            .beginGroup() // 开始一个逻辑组
            .equalTo("type", MessageTypeEnum.TXT.typeCode)
            .equalTo("uiStatusInfo.npcReplyStatus", MomanReplyStatusEnum.FORCE_STOP.typeCode)
            .beginGroup()
            .isEmpty("content").or().isNull("content")
            .endGroup()
            .endGroup() // 结束第一个逻辑组
            .not() // 对整个条件组取反
            .beginGroup() // 开始另一个逻辑组
            .equalTo("type", MessageTypeEnum.TOPIC.typeCode)
            .isEmpty("topicList")
            .endGroup() // 结束第二个逻辑组
    }

    /**
     * Keeps every message with isAskMeMsg false. Of the ask-me messages, it keeps only those with
     * an empty promptSourceList when isToolBar is true, and only those with a non-empty list when
     * it is false. The conditions are appended to the caller's query object itself.
     */
    fun <T> filterPrompt(query: RealmQuery<T>, isToolBar: Boolean): RealmQuery<T> {
        query.beginGroup().equalTo("isAskMeMsg",false).or()
        .beginGroup().equalTo("isAskMeMsg",true)
        if(isToolBar){
            query.isEmpty("promptSourceList")
        }else{
            query.isNotEmpty("promptSourceList")
        }
        query.endGroup()
        return query.endGroup()
    }

    /**
     * Returns null for a null or empty sessionId, and also when no Realm instance is available.
     * Otherwise it returns all non-deleted, non-divider messages of the session that pass both
     * filters, oldest first, as detached copies.
     */
    fun getAiAssistantAllMsg(sessionId: String?, isToolBar: Boolean = false): List<DBMessage>? {
        if(sessionId.isNullOrEmpty()){
            return null
        }
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false)
                .notEqualTo("type",MessageTypeEnum.SESSION_DIVIDER.typeCode)
            filterEmpty(query)
            filterPrompt(query, isToolBar)
            it.copyFromRealm(query.sort("createTime").findAll())
        }
    }
    /**
     * 获取上一次AI助理互动的时间
     * @return Long?
     */
    fun getAiAssistantInteractiveTime(): Long? {
        // getSetting's result is parsed directly, so a missing or non-numeric value yields null
        // rather than an exception.
        var time = DBManager.getSetting("ai_assistant_last_interactive_time")
        return time.toLongOrNull()
    }

    /**
     * Finds the newest non-deleted, non-ask-me message that passes filterEmpty and was created
     * within timeRange before the adjusted current time. With the 30-minute default and a current
     * time of 10:30, only messages from 10:00 onward qualify. Returns null for an empty sessionId
     * or when nothing matches.
     */
    fun getAiAssistantLastMsgByTime(sessionId: String?,timeRange:Long = TimeUnit.MINUTES.toMillis(30L)): DBMessage? {
        if(sessionId.isNullOrEmpty()){
            return null
        }
        val currentTime = currentTimeAfterAdjust()
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java)
                .equalTo("sessionId",sessionId)
                .equalTo("deleted",false).equalTo("isAskMeMsg",false)
                .greaterThanOrEqualTo("createTime",currentTime-timeRange)
            filterEmpty(query)
            val message = query.sort("createTime",Sort.DESCENDING).findFirst()
            message?.let { result ->
                it.copyFromRealm(result)
            }
        }
    }

    /**
     * 大于或等于指定时间的数据
     * @param sessionId String?
     * @param timestamp Long?
     * @return List<DBMessage>?
     */
    fun getAiAssistantMsgListByAiFocus(sessionId: String?,timestamp:Long? = null, isToolBar: Boolean = false): List<DBMessage>? {
        // Only notes, chat histories, attachments and pictures are kept. The query also requires
        // SUCCESS send status and a createTime at or after timestamp.
        val array = ArrayList<Int>()
        array.add(MessageTypeEnum.NOTE.typeCode)
        array.add(MessageTypeEnum.CHAT_HISTORY.typeCode)
        array.add(MessageTypeEnum.ATTACHMENT.typeCode)
        array.add(MessageTypeEnum.PICTURE.typeCode)
        return getRealmInstance()?.use {
            // sessionId is not null-checked here, unlike the methods around it. When timestamp is
            // null, the adjusted current time is used as the lower bound, so only messages created
            // from now on would match.
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false) // 消息未删除
                .equalTo("status", MessageSendStatusEnum.SUCCESS.statusCode)// 消息发送成功
                .greaterThanOrEqualTo("createTime",timestamp?:currentTimeAfterAdjust())
            query.`in`("type",array.toTypedArray())
            filterEmpty(query)
            filterPrompt(query, isToolBar)
            // The list is sorted oldest first, then copied out so it survives the Realm instance
            // closing.
            var list = query.sort("createTime").findAll()
            list?.let { results ->
                it.copyFromRealm(results)
            }
        }
    }

    /**
     * 大于或等于指定时间的数据
     * @param sessionId String?
     * @param timestamp Long?
     * @return List<DBMessage>?
     */
    fun getAiAssistantMsgListByTime(sessionId: String?,timestamp:Long? = null, isToolBar: Boolean = false): List<DBMessage>? {
        // Same as getAiAssistantMsgListByAiFocus but with no type or send-status restriction.
        // Results are ordered oldest first.
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false) // 消息未删除
                .greaterThanOrEqualTo("createTime",timestamp?:currentTimeAfterAdjust())
            filterEmpty(query)
            filterPrompt(query, isToolBar)
            it.copyFromRealm(query.sort("createTime").findAll())
        }
    }

    /**
     * Counts messages in the assistant session as given by DBContactsManage.getDBAssistantId(),
     * after both filters. Returns 0 when no Realm instance is available.
     */
    fun getAiAssistantMsgTotalCount(isToolBar: Boolean = false): Long {
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId", DBContactsManage.getDBAssistantId())
                .equalTo("deleted", false)
            filterEmpty(query)
            filterPrompt(query, isToolBar)
            query.count()
        }?: 0L
    }

    /**
     * Returns the first SESSION_DIVIDER strictly after timestamp, which is the divider that closes
     * the segment holding timestamp. Returns null when sessionId is empty, timestamp is null or
     * not positive, or no later divider exists.
     */
    fun getAiAssistantNextSessionByTime(sessionId: String?,timestamp:Long?): DBMessage? {
        if(sessionId.isNullOrEmpty() || timestamp == null || timestamp <=0){
            return null
        }
        return getRealmInstance()?.use {
             val query = it.query(DBMessage::class.java)
                .equalTo("sessionId",sessionId).equalTo("type",MessageTypeEnum.SESSION_DIVIDER.typeCode)
                 .equalTo("deleted",false).greaterThan("createTime",timestamp)
                 .sort("createTime").findFirst()
             query?.let { result ->
                 it.copyFromRealm(result)
             }
        }
    }

    /**
     * 根据时间获取前一个话题标签
     * @param sessionId String?
     * @param timestamp Long?
     * @return DBMessage?
     */
    fun getAiAssistantPreSessionByTime(sessionId: String?,timestamp:Long?): DBMessage? {
        // Mirrors getAiAssistantNextSessionByTime. It takes the latest divider strictly before
        // timestamp by sorting descending and taking the first.
        if(sessionId.isNullOrEmpty() || timestamp == null || timestamp <=0){
            return null
        }
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java)
                .equalTo("sessionId",sessionId)
                .equalTo("type",MessageTypeEnum.SESSION_DIVIDER.typeCode)
                .equalTo("deleted",false)
                .lessThan("createTime",timestamp)
                .sort("createTime",Sort.DESCENDING)
                .findFirst()
            query?.let { result ->
                it.copyFromRealm(result)
            }
        }
    }

    /**
     * Counts sessions of the single-chat or group-chat type. The Long count is narrowed to Int,
     * and the result is 0 without a Realm instance.
     */
    fun getContactCounts(): Int {
        return getRealmInstance()?.use {
            it.query(DBSession::class.java)
                .beginGroup()
                .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
                .or()
                .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                .endGroup()
                .count()
        }?.toInt() ?:0
    }
    /**
     * 获取退出AI助理聊天室时间
     * @return Long?
     */
    fun getExitAssistantRoomTime(): Long? {
        // Setting is written by updateExitAssistantRoomTime. Returns null when it is absent or not
        // numeric.
        var time = DBManager.getSetting("ai_assistant_exit_room_time")
        return time.toLongOrNull()
    }

    /**
     * Returns non-deleted, non-ask-me messages that pass filterEmpty, with createTime strictly
     * between startT and endT, newest first. Any null bound, or startT >= endT, gives null, so a
     * segment with no preceding divider is never listed.
     */
    fun getMsgListByTimeRange(sessionId: String?,startT:Long?,endT:Long?): List<DBMessage>? {
        if(sessionId.isNullOrEmpty() || startT == null || endT ==null || startT >=endT){
            return null
        }
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false)//消息未删除
                .equalTo("isAskMeMsg",false)//是否为猜你想问消息
                .greaterThan("createTime",startT)
                .lessThan("createTime",endT)
            filterEmpty(query)
            query.sort("createTime",Sort.DESCENDING).findAll()?.let { results ->
                it.copyFromRealm(results)
            }
        }
    }

    /**
     * Collects the msgIds of the topic dividers whose whole segment was selected for deletion. For
     * each selected message it finds the enclosing dividers and lists the segment between them.
     * The preceding divider is marked only if every message in the segment is among selectMsgs.
     * Example: with dividers at 100 and 200 and messages at 120 and 150, selecting both marks the
     * divider at 100, while selecting only 120 marks nothing.
     */
    fun getNeedDelSessionIdBySelectedDelMsg(selectMsgs: List<DBMessage>?): List<String> {
        val needDelSessionId = arrayListOf<String>()
        val selectMsgIdList = arrayListOf<String>()
        selectMsgs?.forEach { msg ->
            if(!selectMsgIdList.contains(msg.msgId)){
                val preMsg = DBAiAssistantManager.getAiAssistantPreSessionByTime(msg.sessionId,msg.createTime)
                // A message after the last divider has no closing divider. It is skipped, and so
                // is one before the first divider, because a null start bound makes
                // getMsgListByTimeRange return null.
                val nextMsg = DBAiAssistantManager.getAiAssistantNextSessionByTime(msg.sessionId,msg.createTime)?: return@forEach
                val msgList = DBAiAssistantManager.getMsgListByTimeRange(msg.sessionId,preMsg?.createTime,nextMsg.createTime)?: return@forEach
                var isDel = true
                msgList.forEach { childMsg ->
                    var isContains = false
                    if(selectMsgs.isNotEmpty()){
                        for (delMsg in selectMsgs) {
                            if(childMsg.msgId == delMsg.msgId){
                                isContains = true
                                selectMsgIdList.add(childMsg.msgId?:"")
                                break
                            }
                        }
                    }
                    if(!isContains){
                        isDel = false
                    }
                }
                // A segment with a null preceding divider cannot reach this point, since the range
                // query has already returned null for it; the extra checks only guard the msgId.
                if(isDel && preMsg != null && preMsg.msgId !=null){
                    needDelSessionId.add(preMsg.msgId!!)
                }
            }
        }
        return needDelSessionId
    }

    /**
     * Single-message variant for the assistant session. It returns the preceding divider's msgId
     * when exactly one message lies strictly between the surrounding dividers, and null otherwise.
     * delMsgId is only checked for being non-empty and is not compared with that message.
     */
    fun getNeedDelSessionMsgId(delMsgId: String?, createTime: Long?): String? {
        if(delMsgId.isNullOrEmpty() || createTime==null){
            return null
        }
        val sessionId = DBContactsManage.getDBAssistantId()
        val preMsg = DBAiAssistantManager.getAiAssistantPreSessionByTime(sessionId,createTime)
        val nextMsg = DBAiAssistantManager.getAiAssistantNextSessionByTime(sessionId,createTime)?: return null
        val msgList = DBAiAssistantManager.getMsgListByTimeRange(sessionId,preMsg?.createTime,nextMsg.createTime)?: return null
        if(msgList.size==1 && preMsg !=null){
            return preMsg.msgId
        }else{
            return null
        }
    }

    /**
     * Picks one of up to 10 most recently used, non-deleted single-chat contacts, excluding the
     * current user. It returns the contact's getShowGroupName(), or null when there are none or no
     * Realm instance is available.
     */
    fun getRandomName(): String? {
        var resultName: String? = null
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                .equalTo("taskType",TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
                .notEqualTo("contactId", AccountManager.getInstance().getUserId())
                .equalTo("deleteFlag", false).sort("recentUseTime", Sort.DESCENDING)
                .limit(10).findAll()
            if(result==null || result.isEmpty()){
                // Returns from getRandomName itself, not just from the use block.
                return null
            }
            val index = Random.nextInt(result.size)
            val dbContact = result[index]
            resultName = dbContact.getShowGroupName()
        }
        return resultName
    }

    /**
     * Builds up to count prompt questions from the JSON setting. It returns null when the setting
     * is empty, holds no questions, or fails to parse or build a question.
     */
    fun getRandomPromptList(context: Context?, count:Int = DEFAULT_SHOW_COUNT): List<DBMsgPromptQuestion>? {
        val randomList = ArrayList<DBMsgPromptQuestion>()
        val randomQuestionStr = DBManager.getSetting("ai_assistant_ask_me_source_prompt_240709001")
        if(randomQuestionStr.isEmpty()){
            return null
        }
        try {
            val json = JSONObject(randomQuestionStr)
            // 会话数量不少于5时添加第一组首次建立会话的问题
            if(hasSession()){
                (json.checkValue("firstCollectionQuestions") as JSONArray?)?.let {
                    val length = it.length()
                    for (i in 0 until length){
                        val jsonBean = it.getJSONObject(i)
                        val question = DBMsgPromptQuestion(jsonBean)
                        randomList.add(question)
                    }
                }
            }
            (json.checkValue("secondCollectionQuestions") as JSONArray?)?.let {
                val length = it.length()
                for (i in 0 until length){
                    val jsonBean = it.getJSONObject(i)
                    val question = DBMsgPromptQuestion(jsonBean)
                    randomList.add(question)
                }
            }
            if(randomList.isEmpty()){
                return null
            }
            val contactList = DBContactsManage.getContacts(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, isIncludeHide = true, isIncludeAssistant = false)
            // 联系人为空
            val isContactNull = contactList.isNullOrEmpty()
            // Example: with count 3 and only 2 parsed questions, the target is 2 distinct indexes.
            val addCount =if(randomList.size > count) count else randomList.size
            val randomIndexList = arrayListOf<Int>() // 随机序列集合
            var addIndex = 0
            // Random draws are capped at count * 10, which is 30 for the default of 3. If too few
            // usable questions exist, for example when most contain {name} and there are no
            // contacts, fewer indexes are picked.
            while (randomIndexList.size < addCount && addIndex < count * 10){
                val index = Random.nextInt(randomList.size)
                val content = randomList[index].content ?: ""
                // An index already chosen is simply drawn again. The attempt still counts toward
                // the cap.
                if(randomIndexList.contains(index)){

                }else{
                    if(isContactNull){ // 联系人列表为空
                        if(content.contains("{name}")){

                        }else{
                            randomIndexList.add(index)
                        }
                    }else{// 联系人列表不为空
                        randomIndexList.add(index)
                    }
                }
                addIndex ++
                Logger.debug("getRandomPromptList","index:$index addIndex:$addIndex")
            }
            // 使用随机序列填充
            val contactRandomList = ArrayList<DBMsgPromptQuestion>()
            randomIndexList.forEach {
                val question = randomList[it]
                val content = question.content ?: ""
                // {name} is replaced with one random contact name per question. If no name is
                // found, the question is dropped, so the result can be shorter than the picked
                // index count. The replacement also changes the content of the element in
                // randomList.
                if(content.contains("{name}")){
                    val name = getRandomName()
                    if(!name.isNullOrEmpty()){
                        randomList[it].content = content.replace("{name}",name ?: "")
                        contactRandomList.add(randomList[it])
                    }
                }else{
                    contactRandomList.add(randomList[it])
                }
            }
            return contactRandomList
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Reads the per-message count under "topic_show_count_<msgId>". It falls back to 3 when msgId
     * is empty or the stored value is missing or not numeric.
     */
    fun getTopicShowCount(msgId: String?): Int {
        if(msgId.isNullOrEmpty()){
            return DEFAULT_SHOW_COUNT
        }
        val key = getTopicShowCountKey(msgId)
        return DBManager.getSetting(key).toIntOrNull() ?: DEFAULT_SHOW_COUNT
    }

    /**
     * Formats the message's topicBatchFromDate to topicBatchToDate range with TimeFormatUtil. The
     * range and the account display name fill the ai_assistant_topic_summary_ string; a null msg
     * passes null bounds to the formatter.
     */
    fun getTopicSummary(context: Context, msg: DBMessage?):String{
        val startTime = msg?.topicBatchFromDate
        val endTime = msg?.topicBatchToDate
        val dateString = TimeFormatUtil.formatTimeRange(startTime,endTime,context)
        return context.getString(R.string.ai_assistant_topic_summary_,AccountManager.getInstance().getDisplayName(),dateString)
    }

    /**
     * Runs the same session query as getContactCounts, but reports only whether the count reaches
     * 5. This threshold gates the first question collection in getRandomPromptList.
     */
    fun hasSession(): Boolean {
        // 至少有5个人或群聊的会话
        return getRealmInstance()?.use {
            val count = it.query(DBSession::class.java)
                .beginGroup()
                .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
                .or()
                .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                .endGroup()
                .count()
            count >=5
        }?: false
    }

    /**
     * True when the assistant session holds at least one non-deleted, non-divider, non-ask-me
     * message that passes filterEmpty. It is false without a Realm instance.
     */
    fun isCanDelAskMeMsg(): Boolean {
        val sessionId = DBContactsManage.getDBAssistantId()
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false)
                .notEqualTo("type",MessageTypeEnum.SESSION_DIVIDER.typeCode)
                .equalTo("isAskMeMsg",false)
            filterEmpty(query)
            query.findAll().isNotEmpty()
        }?: false
    }

    /**
     * Without a recorded exit time, the adjusted current time is used, so only messages from now
     * on count toward the message check below.
     */
    fun isHasUnread(): Boolean {
        val time = DBAiAssistantManager.getExitAssistantRoomTime()?:currentTimeAfterAdjust()
        val sessionId = DBContactsManage.getDBAssistantId()
        val session = DBManager.getDBSession(sessionId, false)
        // The session alone decides the result when it has unread messages or was updated after
        // the exit time. This skips the message query.
        if(session != null && (session.unReadCount > 0 || session.updateTime > time)){
            return true
        }
        // Otherwise it counts messages created at or after the exit time that pass both filters,
        // using the non-toolbar prompt rule.
        return getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java).equalTo("sessionId",sessionId)
                .equalTo("deleted",false) // 消息未删除
                .greaterThanOrEqualTo("createTime",time)
            filterEmpty(query)
            filterPrompt(query, false)
            query.count() > 0
        } ?: false
    }

    /**
     * True when the assistant session has no non-deleted, non-ask-me, non-divider message in the
     * last 30 minutes. It does not apply filterEmpty, so a force-stopped empty reply still counts
     * as recent. Returns false when no Realm instance is available.
     */
    fun isNeedCreateAskMeMsg(): Boolean {
        getRealmInstance()?.use {
            val currTime = currentTimeAfterAdjust()
            val query = it.query(DBMessage::class.java).equalTo("sessionId",DBContactsManage.getDBAssistantId())
                .equalTo("deleted",false).equalTo("isAskMeMsg",false)
                .notEqualTo("type",MessageTypeEnum.SESSION_DIVIDER.typeCode)
                .greaterThanOrEqualTo("createTime",currTime - TimeUnit.MINUTES.toMillis(30L))
                .count()
            return query <=0L
        }?: return false
    }

    /**
     * 是否显示猜你想问消息
     * @param timestamp Long 上一次使用AI助理时间
     */
    fun isShowAskMeQuestion(timestamp:Long):Boolean{
        // The stored value defaults to "0", so before any updateQuestionTime call, preTimestamp is
        // 0.
        val preTimestamp = DBManager.getSetting("ai_assistant_prompt_question_time","0").toLongOrNull() ?: 0L
        // Shows the prompt at most once per day: timestamp must be later than the stored time and
        // not on the same day per TimeFormatUtil.isSameDay. Example: stored today 09:00 and
        // timestamp today 18:00 gives false, while stored yesterday 09:00 gives true.
        return if(timestamp > preTimestamp){
            !TimeFormatUtil.isSameDay(preTimestamp,timestamp)
        }else{
            false
        }
    }

    /**
     * Replaces all focus caches of cacheType with one row per data source. The old rows are
     * deleted first, so a null or empty list just clears that type. The delete and the insert use
     * separate Realm instances and separate transactions.
     */
    fun saveFocusDataSource(cacheType: Int, focusDataSourceList: List<Int>?): Unit {
        getRealmInstance()?.use {
            val query = it.query(DBAiFocusCache::class.java).equalTo("focusType",cacheType).findAll()
            it.performExecuteTransaction {
                query.deleteAllFromRealm()
            }
        }
        if(focusDataSourceList.isNullOrEmpty()){
            return
        }
        val focusCacheList = ArrayList<DBAiFocusCache>()
        focusDataSourceList.forEach {
            val da = DBAiFocusCache(focusType = cacheType, fromDataType = it)
            // Adding the source code to the current millis gives each row a different addTime.
            // With now = 1000 and sources [2, 5], the addTimes are 1002 and 1005.
            da.addTime = System.currentTimeMillis() + it
            da.setOrgId()
            focusCacheList.add(da)
        }
        getRealmInstance()?.use {
            it.performExecuteTransaction {
                it.insertOrUpdate(focusCacheList)
            }
        }
    }

    fun updateAiAssistantInteractiveTime(): Unit {
        val currTime = currentTimeAfterAdjust()
        // Stored as a string under the key that getAiAssistantInteractiveTime and
        // checkAiAssistantInteractiveTime read.
        DBManager.addOrUpdateSetting("ai_assistant_last_interactive_time",currTime.toString())
    }

    /**
     * Only records the adjusted current time in sAppRestartTime.
     */
    fun updateAppRestartTime() {
        sAppRestartTime = currentTimeAfterAdjust()
    }

    /**
     * Fetches ask-me prompts in two steps. First it requests email authorization status, then it
     * requests prompts built from the accepted memory sources, and finally it randomly picks up to
     * returnCount of them. Results and errors come only through onResult and onError. With no
     * organization id, onResult gets an empty list and no request is made.
     */
    fun updateAskMePrompt(
        context: Context?,
        returnCount: Int = DEFAULT_SHOW_COUNT,
        onResult: (List<DBMsgPromptQuestion>) -> Unit,
        onError: (Throwable) -> Unit = {}
    ): Unit {
        val orgId = OrganizationManager.getInstance().getOrgId()
        if (orgId.isNullOrEmpty()) {
            onResult(emptyList())
            return
        }
        // Starts with the codes of every MemorySourceTypeEnum value. The connected third-party
        // account sources are appended below.
        val acceptMemorySources = MemorySourceTypeEnum.values().map { it.typeCode.toString() }.toMutableList()
        ApiManager.INSTANCE.getEmailAuthStatus(object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                onError(e)
            }
            override fun onSuccess(resp: JSONObjectRespBean) {
                try {
                    val data = resp.data
                    if (data != null) {
                        var isGmailAuth = false
                        var isOutlookAuth = false
                        data.optJSONObject("gmail")?.let { json ->
                            isGmailAuth = json.optBoolean("connected")
                        }

                        data.optJSONObject("outlook")?.let { json ->
                            isOutlookAuth = json.optBoolean("connected")
                        }
                        // A source is added only when its object exists and "connected" is true. A
                        // missing object counts as not connected.
                        data.optJSONObject("dropbox")?.let { json ->
                            if(json.optBoolean("connected")){
                                acceptMemorySources.add(AccountSourceEnum.DROPBOX.typeCode.toString())
                            }
                        }
                        if(isGmailAuth){
                            acceptMemorySources.add(AccountSourceEnum.GMAIL.typeCode.toString())
                        }
                        if(isOutlookAuth){
                            acceptMemorySources.add(AccountSourceEnum.OUTLOOK.typeCode.toString())
                        }
                        // The server receives the sources as one comma-separated string, together
                        // with returnCount and the local count of single and group chat sessions.
                        val params = mutableMapOf<String, Any>(
                            "acceptMemorySources" to acceptMemorySources.joinToString(","),
                            "returnCount" to returnCount,
                            "contactCount" to getContactCounts()
                        )
                        ApiManager.INSTANCE.getAskMePrompt(params, object : ApiCallback<JSONObjectRespBean> (){
                            override fun onFailed(e: Throwable) {
                                onError(e)
                            }
                            override fun onSuccess(response: JSONObjectRespBean) {
                                (context as? BaseActivity)?.dismissLoadingDialog()
                                val randomQuestionStr = response.data?.toString() ?: ""
                                if(randomQuestionStr.isEmpty()){
                                    onResult(emptyList())
                                    return
                                }
                                try {
                                    val promptList = ArrayList<DBMsgPromptQuestion>() // 所有提示问题
                                    val jsonData = JSONObject(randomQuestionStr)
                                    (jsonData.checkValue("questions") as JSONArray?)?.let {
                                        val length = it.length()
                                        for (i in 0 until length){
                                            val jsonBean = it.getJSONObject(i)
                                            val question = DBMsgPromptQuestion(jsonBean)
                                            promptList.add(question)
                                        }
                                    }
                                    if(promptList.isEmpty()){
                                        onResult(emptyList())
                                        return
                                    }
                                    val contactList = DBContactsManage.getContacts(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, isIncludeHide = true, isIncludeAssistant = false)
                                    // 联系人为空
                                    val isContactNull = contactList.isNullOrEmpty()
                                    // Example: with returnCount 3 and 2 questions, at most 2 are
                                    // picked.
                                    val finalReturnCount =  Math.min(returnCount,promptList.size)
                                    // LinkedHashSet drops repeated indexes and keeps the order in
                                    // which they were drawn, so results come out in draw order.
                                    val uniqueIndexes = LinkedHashSet<Int>() // 随机序列集合
                                    var tries = 0
                                    // The cap is returnCount * 10 draws even when finalReturnCount
                                    // is smaller. With no contacts and only one question free of
                                    // {name}, at most one index is picked after up to 30 draws.
                                    while (uniqueIndexes.size < finalReturnCount && tries < (returnCount * 10)){
                                        val index = Random.nextInt(promptList.size)
                                        val content = promptList[index].content ?: ""
                                        // 联系人为空时跳过含 {name} 的问题
                                        if (!uniqueIndexes.contains(index) && (!isContactNull || !content.contains("{name}"))) {
                                            uniqueIndexes.add(index)
                                        }
                                        tries++
                                        Logger.debug("getRandomPromptList","idx:$index tries:$tries")
                                    }
                                    // 使用随机序列填充
                                    val contactRandomList = ArrayList<DBMsgPromptQuestion>()
                                    uniqueIndexes.forEach {
                                        val question = promptList[it]
                                        val content = question.content ?: ""
                                        // As in getRandomPromptList, a {name} question is dropped
                                        // when no random contact name is available. This can make
                                        // the list shorter than finalReturnCount.
                                        if(content.contains("{name}")){
                                            val name = DBAiAssistantManager.getRandomName()
                                            if(!name.isNullOrEmpty()){
                                                question.content = content.replace("{name}", name)
                                                contactRandomList.add(question)
                                            }
                                        }else{
                                            contactRandomList.add(question)
                                        }
                                    }
                                    onResult(contactRandomList)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onError(e)
                                }
                            }
                        })
                    } else {
                        // A success response with null data ends with an empty list rather than an
                        // error.
                        onResult(emptyList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(e)
                }
            }
        })
    }

    /**
     * Sets clientHideFlag on every bot session whose subTaskType is ASSISTANT. The change is
     * written inside one transaction, and nothing happens when no such session exists.
     */
    fun updateDBSessionHideFlagForAi(hideFlag: Boolean) {
        getRealmInstance()?.use {
            val query = it.query(DBSession::class.java,false)
                .equalTo("sessionType", TaskTypeEnum.TASK_BOT.taskTypeCode)
                .equalTo("subTaskType", MomanTypeEnum.ASSISTANT.getTypeCode())
                .findAll()
            if (!query.isNullOrEmpty()) {
                it.performExecuteTransaction {
                    query.forEach { dbSession ->
                        dbSession.clientHideFlag = hideFlag
                    }
                }
            }
        }
    }

    /**
     * Records the exit time, by default the adjusted current time. It then backfills the
     * last-interaction time if it was never set.
     */
    fun updateExitAssistantRoomTime(currTime: Long = currentTimeAfterAdjust()): Unit {
        DBManager.addOrUpdateSetting("ai_assistant_exit_room_time",currTime.toString())
        Logger.log("记录时间：",currTime.toString())
        DBAiAssistantManager.checkAiAssistantInteractiveTime()
    }

    /**
     * 更新备忘录告警提示显示状态
     * @param flag Int?
     * @param msgids Array<out String>
     */
    fun updateMemosAlertFlag(flag: Int?, vararg msgids: String){
        // Nothing happens when no ids are given or none resolve to stored messages. A null flag is
        // written as 0.
        if(msgids.isEmpty()){
            return
        }
        val memosAlertFlag = flag?:0
        val dbMsgList = DBManager.getDbMessagesByIdList(msgids.toList())
        if(dbMsgList.isNullOrEmpty()){
            return
        }
        getRealmInstance()?.use {
            it.performExecuteTransaction {
                // Only messages whose flag differs are assigned, so unchanged rows are not
                // written.
                dbMsgList.forEach { msg ->
                    if(msg.memosAlertFlag != memosAlertFlag){
                        msg.memosAlertFlag = memosAlertFlag
                    }
                }
            }
        }
    }

    /**
     * Sets the day reference that isShowAskMeQuestion compares against.
     */
    fun updateQuestionTime(timestamp:Long = currentTimeAfterAdjust()) {
        DBManager.addOrUpdateSetting("ai_assistant_prompt_question_time",timestamp.toString())
    }

    /**
     * Raises the stored count by 3 each call. The first call on a new msgId stores 6, the default
     * 3 plus 3, and the next stores 9. An empty msgId is ignored.
     */
    fun updateTopicShowCount(msgId: String?) {
        if(msgId.isNullOrEmpty()){
            return
        }
        val newCount = getTopicShowCount(msgId) + DEFAULT_SHOW_COUNT
        val key = getTopicShowCountKey(msgId)
        DBManager.addOrUpdateSetting(key,newCount.toString())
    }

    /**
     * One settings key per message id, shared by getTopicShowCount and updateTopicShowCount.
     */
    private fun getTopicShowCountKey(msgId: String):String{
        return "topic_show_count_$msgId"
    }

    /**
     * Does nothing when a positive last-interaction time is already stored. Otherwise it takes the
     * newest non-deleted, non-TOPIC message in the assistant session and stores its createTime +
     * 1. A message at 5000 stores "5001". Nothing is stored when the session has no such message.
     */
    fun checkAiAssistantInteractiveTime(): Unit {
        val time = getAiAssistantInteractiveTime()
        if(time !=null && time > 0){
            return
        }
        val msg = getRealmInstance()?.use {
            val message = it.query(DBMessage::class.java)
                .equalTo("sessionId",DBContactsManage.getDBAssistantId())
                .equalTo("deleted",false)
                .notEqualTo("type",MessageTypeEnum.TOPIC.typeCode)
                .sort("createTime",Sort.DESCENDING).findFirst()
            message?.let { result ->
                it.copyFromRealm(result)
            }
        }
        if(msg !=null){
            DBManager.addOrUpdateSetting("ai_assistant_last_interactive_time",(msg.createTime + 1L).toString())
        }
    }

    /**
     * Deletes every ask-me message in the assistant session, deleted flag or not. It runs the
     * transaction even when the result is empty.
     */
    fun delAppAllLocalAskMeMsg(): Unit {
        val sessionId = DBContactsManage.getDBAssistantId()
        getRealmInstance()?.use {
            val query = it.query(DBMessage::class.java,false)
                .equalTo("sessionId",sessionId)
                .equalTo("isAskMeMsg",true)
                .findAll()
            it.performExecuteTransaction {
                query.deleteAllFromRealm()
            }
        }
    }

    /**
     * Same deletion as delAppAllLocalAskMeMsg but with the plain query overload. It skips the
     * transaction when no ask-me message exists.
     */
    fun delLocalAskMeMsg(): Unit {
        val sessionId = DBContactsManage.getDBAssistantId()
        getRealmInstance()?.use { realm ->
            val query = realm.query(DBMessage::class.java)
                .equalTo("sessionId",sessionId)
                .equalTo("isAskMeMsg",true)
                .findAll()
            if (query == null || query.isEmpty()) {
                return@use
            }
            realm.performExecuteTransaction {
                query.deleteAllFromRealm()
            }
        }
    }
}
