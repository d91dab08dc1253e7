/*
 * Empty state for search results, with a plain "no results" mode, an AI mode and an entry for
 * asking the assistant. The constructors inflate the layout and fill the assistant avatar, label
 * and click handler once. showKeyword stores the keyword, mode and source, then switches which
 * empty group is visible. A tap hides the keyboard and drops fast repeats. With any source other
 * than 1, the search goes to AiSearchHelper. With source 1, a search message is queued and the
 * column for the current chat in App.chatInfoData is opened, or created first if it is missing.
 */
package com.dorridor.npc.weight.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import analytics.AgentTracker
import com.dorridor.npc.entity.ActionEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.ai.column.AiColumnHelper
import com.dorridor.npc.ui.ai.column.ColumnDetailActivity
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.search.AiSearchHelper
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.image.CombineImageLayout

class SearchResultEmptyView : FrameLayout {
    /**
     * showKeyword keeps exactly one of mGroupCommonEmpty and mGroupAiEmpty visible, chosen by
     * isAiSearch.
     */
    private lateinit var mGroupCommonEmpty: ViewGroup
    private lateinit var mTvCommonEmpty: TextView

    private lateinit var mGroupAiEmpty: View
    private lateinit var mTvAiEmptyHint: TextView

    /**
     * Its avatar, label and click handler are set once, in refreshAiSearchText, so a later change
     * of assistant name is picked up only if that method runs again.
     */
    private lateinit var mGroupAiSearch: View
    private lateinit var mIvAi: CombineImageLayout
    private lateinit var mTvAiSearch: TextView

    /**
     * These are set by showKeyword and read later by the click path. Before the first showKeyword
     * call, keyword and aiSearchSource are null, so a tap takes the openAiSearch branch with a
     * null keyword.
     */
    private var keyword: String? = null
    private var aiSearchSource: Int? = null
    private var isAiSearch: Boolean = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.layout_search_result_empty, this)

        mGroupCommonEmpty = findViewById(R.id.group_common_empty)
        mTvCommonEmpty = findViewById(R.id.tv_common_empty)

        mGroupAiEmpty = findViewById(R.id.group_ai_empty)
        mTvAiEmptyHint = findViewById(R.id.tv_ai_empty_hint)

        mGroupAiSearch = findViewById(R.id.group_ai_search)
        mIvAi = findViewById(R.id.iv_ai)
        mTvAiSearch = findViewById(R.id.tv_ai_search)

        // 初始化 AI 助理信息
        refreshAiSearchText()
    }

    private fun refreshAiSearchText() {
        AiMessageUiHelper.loadAssistantAvatar(mIvAi)
        // getDBAiAssistant may return null, which leaves aiName null as the format argument.
        val aiName = DBContactsManage.getDBAiAssistant()?.getAiAssistantName(context)
        mTvAiSearch.text = context.getString(R.string.ai_search_ask, aiName)
        mGroupAiSearch.setOnClickListener {
            onEmptyViewClick(it)
        }
    }

    /**
     * Both texts get the keyword whatever the mode, so isAiSearch only picks the visible group.
     * aiSearchSource alone decides what a tap does.
     */
    fun showKeyword(
        keyword: String,
        isAiSearch: Boolean = false,
        aiSearchSource: Int? = null
    ) {
        this.visibility = com.dorridor.npc.extension.setGone(true)
        this.keyword = keyword
        this.aiSearchSource = aiSearchSource
        this.isAiSearch = isAiSearch
        mGroupAiEmpty.visibility = if (isAiSearch) VISIBLE else GONE
        mGroupCommonEmpty.visibility = if (isAiSearch) GONE else VISIBLE
        mTvAiEmptyHint.text = context.getString(R.string.ai_search_no_results, keyword)
        mTvCommonEmpty.text =
            context.resources.getString(R.string.search_results_empty, keyword)

    }

    @SensorsDataInstrumented
    private fun onEmptyViewClick(view: View) {
        // The keyboard is hidden even for a tap that is then rejected as too fast. The view must
        // sit in an Activity, and in a BaseActivity for the branches below, because context is
        // cast directly.
        RxKeyboardTool.hideSoftInput(context as Activity)
        // A tap that ClickGuard reports as fast is only tracked; every return path calls
        // trackViewOnClick, so each tap is recorded once.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Any source other than 1, including null, hands the search to AiSearchHelper. For
        // example, source 2 opens the AI search, while only source 1 sends the message here and
        // opens the column.
        if (aiSearchSource != 1) {
            AiSearchHelper.openAiSearch(((context as BaseActivity)), keyword, aiSearchSource)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // The send is queued 800 ms ahead while the column is looked up or created below.
        // sendAiSearch reads keyword when it fires, not now.
        postDelayed({
            sendAiSearch()
        }, 800)
        AgentTracker.trackEvent("click", mapOf("source" to "toolbar"))

        val chatInfoData = App.chatInfoData
        // Finds the column stored for the current chat's related session. A null or empty id means
        // none exists yet, so one is created first.
        val columnId = DBColumnManager
            .getDBColumnBySessionId(chatInfoData?.relatedId)
            ?.id
        val activity = context as BaseActivity
        if (columnId.isNullOrEmpty()) {
            // The task type falls back to 0 when no chat info or task type is set, and on success
            // the new column id is opened through openColumnDetail.
            AiColumnHelper.createColumn(
                relation_id = App.chatInfoData?.relatedId,
                task_type = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0,
                activity = activity,
                onSuccess = { column_id ->
                    openColumnDetail(activity, column_id, column_id)
                }
            )
        } else {
            // Inside a ChatDetailActivity the column is opened by posting an event rather than
            // starting a new screen.
            if (activity is ChatDetailActivity) {
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_OPEN_COLUMN)
            } else {
                ColumnDetailActivity.Launcher.start(
                    context = activity,
                    contactId = columnId,
                    taskType = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A null keyword is sent as an empty string. If App.chatInfoData has no related id, the elvis
     * return leaves before anything is sent.
     */
    private fun sendAiSearch() {
        val text = keyword.orEmpty()
        WebSocketUtil.sendSearchMessage(
            text,
            App.chatInfoData?.relatedId ?: return,
            App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0,
            false,
            null,
            null,
            searchMetadata = mutableMapOf<String, Any>(
                "searchSource" to 1,
                "version" to 1
            )
        )
    }

    /**
     * This runs from the createColumn callback, so it stops if the activity was destroyed in the
     * meantime.
     */
    private fun openColumnDetail(activity: BaseActivity, columnId: String?, column_id: String?) {
        if (activity.isDestroyed) {
            return
        }
        if (activity is ChatDetailActivity) {
            EventTracker.post(ActionEvent.EventCode.CODE_CHAT_OPEN_COLUMN)
        } else if (columnId == null) {
            return
        } else {
            ColumnDetailActivity.Launcher.start(
                context = activity,
                contactId = columnId,
                taskType = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
            )
        }
    }

}
