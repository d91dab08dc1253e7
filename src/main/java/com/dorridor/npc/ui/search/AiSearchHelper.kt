package com.dorridor.npc.ui.search

import analytics.AgentTracker
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * AI搜索交互层：给各界面提供 sendAiQuestion / openAiSearch / getSearchSourceCode。
 */
object AiSearchHelper {

    /**
     * @param question 用户输入的问题内容
     * @param searchSource 搜索源：0-群组/消息；1-工具栏；2-备忘录；3-日程提醒；4-联系人
     */
    fun sendAiQuestion(question: String, searchSource: Int?) {
        // The question goes to the assistant contact's id. exData always carries searchSource,
        // which may be null, plus a fixed version of 1.
        WebSocketUtil.sendQuery(
            question,
            DBContactsManage.getDBAssistantId(),
            TaskTypeEnum.TASK_BOT.taskTypeCode,
            false,
            null,
            null,
            exData = mapOf(
                "searchSource" to searchSource,
                "version" to 1,
            ),
        )
    }

    /**
     * 根据全局搜索类型获取搜索源 code
     */
    fun getSearchSourceCode(globalSearchTypeEnum: GlobalSearchTypeEnum): Int {
        // Uses the same source codes that openAiSearch tracks. Contact types map to 4, notes to 2,
        // and reminder and calendar to 3. Every other type, listed or not, maps to 0.
        return when (globalSearchTypeEnum) {
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS -> 4

            GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE -> 2

            GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CALENDAR -> 3

            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_BROADCAST_MESSAGES -> 0

            else -> 0
        }
    }

    /**
     * 打开 AI 搜索界面
     *
     * @param activity 当前 Activity
     * @param queryStr 要发送给 AI 的问题，为空时不发送
     * @param aiSearchSource 搜索源：0-群组/消息；1-工具栏；2-备忘录；3-日程提醒；4-联系人
     * @param isEnter 埋点类型，true 记为 enter，false 记为 click
     */
    fun openAiSearch(
        activity: BaseActivity,
        queryStr: String?,
        aiSearchSource: Int?,
        isEnter: Boolean = false,
    ) {
        // 有问题时延时 800ms 发送
        if (!queryStr.isNullOrEmpty() && aiSearchSource != null) {
            // The send runs on the main thread 800 ms after chatToInfo below is called. It only
            // happens when the query is non-empty and the source is non-null.
            activity.window.decorView.postDelayed({
                sendAiQuestion(queryStr, aiSearchSource)
            }, 800L)
        }

        // 埋点：进入时用 enter，点击时用 click
        val sourceTrack = when (aiSearchSource) {
            0 -> "main"
            1 -> "toolbar"
            2 -> "memos"
            3 -> "calendar"
            4 -> "contact"
            else -> ""
        }
        // A null or unknown source maps to "", so no event is tracked, but the assistant chat is
        // still opened.
        if (sourceTrack.isNotEmpty()) {
            if (isEnter) {
                AgentTracker.trackAiSearch(
                    action = "enter",
                    source = sourceTrack,
                )
            } else {
                AgentTracker.trackAiSearch(
                    action = "click",
                    source = sourceTrack,
                )
            }
        }

        // 跳转到助手聊天页
        activity.chatToInfo(
            relatedId = DBContactsManage.getDBAssistantId(),
            taskType = TaskTypeEnum.TASK_BOT.taskTypeCode,
            subTaskTypeEnum = MomanTypeEnum.ASSISTANT.typeCode,
        )
    }
}
