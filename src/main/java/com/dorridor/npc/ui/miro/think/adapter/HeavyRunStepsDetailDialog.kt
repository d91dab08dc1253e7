/*
 * Shows the steps of one heavy run in a bottom sheet, pairing each thinking step with the tool
 * step that follows it. show() either renders caller-supplied JSON at once and then follows
 * event-bus SSE updates, or requests the run detail from the server with delayed retries. Both
 * paths pass through parseGroups, which turns the "turns" array into TurnItem rows and numbered
 * StepGroup entries. showState then picks between the list, the empty view and the error view.
 * Tapping a row opens ToolDetailDialog with a callback that closes the parent and this dialog.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import app.adapter.BaseModuleAdapter
import app.base.BottomDialogBinding
import app.binding.DialogHeavyRunStepsDetailBinding
import tool.ToolLabels
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class HeavyRunStepsDetailDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(),
    BottomDialogBinding<DialogHeavyRunStepsDetailBinding>, IBinding<DialogHeavyRunStepsDetailBinding> {

    override var binding: DialogHeavyRunStepsDetailBinding? = null
    /**
     * Does nothing until show() stores the caller's callback. closeAndDismiss runs it.
     */
    private var onCloseParent: () -> Unit = {}
    private lateinit var mAdapter: BaseModuleAdapter<StepGroup>
    private var chatId = ""
    private var turnId = ""
    private var runId = ""
    private var title = ""
    /**
     * Counts automatic retries after failed requests. It is capped at 6, and show() and a final
     * failure set it back to 0.
     */
    private var retryCount = 0
    /**
     * True while the dialog is fed by local data and SSE events. The complete event clears it so
     * later update events are ignored.
     */
    private var hasLocalData = false

    /**
     * One entry of the "turns" array. toolInputJson is empty when the turn has no toolInput
     * object.
     */
    data class TurnItem(
        val toolName: String,
        val label: String,
        val icon: Int,
        val desc: String,
        val isThinking: Boolean,
        val toolInputJson: String,
        val resultStr: String
    )

    /**
     * index is the 1-based number shown on the row. turns holds either one item or a thinking item
     * followed by a tool item.
     */
    data class StepGroup(
        val index: Int,
        val headerLabel: String,
        val turns: List<TurnItem>
    )

    init {
        /**
         * initAdapter and initListener dereference binding with !!, so the bottom sheet must be
         * built first.
         */
        mBottomSheetDialog = initBottomDialog(activity)
        initAdapter()
        initListener()
    }

    override fun initBinding() {
        binding = DialogHeavyRunStepsDetailBinding.inflate(activity.layoutInflater)
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<StepGroup>(R.layout.item_heavy_run_setup_step) {
            override fun mConvert(holder: BaseViewHolder, data: StepGroup, position: Int) { bindStepRow(holder, data) }
        }
        binding!!.showData.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding!!.showData.recyclerView.adapter = mAdapter
        fixRecyclerViewDragConflict(binding!!.showData.recyclerView)
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack { onCloseClick() }
        binding!!.showData.emptyView.setRefreshBtnOnClick { onRetryClick() }
        mBottomSheetDialog.setOnDismissListener { onDialogDismiss() }
    }

    /**
     * Fills one group row: the number, the header with its bullets tinted, and one inflated
     * sub-row per turn.
     */
    fun bindStepRow(holder: BaseViewHolder, group: StepGroup) {
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        val tvHeaderLabels = holder.getView<TextView>(R.id.tv_tool_labels)
        val llSubItems = holder.getView<LinearLayout>(R.id.ll_sub_items)

        tvIndex.text = "${group.index}"
        val raw = group.headerLabel
        // Each '•' gets its own gray span. For example, "Think • Search" gets a span covering
        // index 6 only.
        if (raw.contains('•')) {
            val spannable = android.text.SpannableStringBuilder(raw)
            val color = androidx.core.content.ContextCompat.getColor(activity, R.color.token_Gray1)
            var search = 0
            while (true) {
                val bulletIdx = raw.indexOf('•', search)
                if (bulletIdx < 0) break
                spannable.setSpan(android.text.style.ForegroundColorSpan(color), bulletIdx, bulletIdx + 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                search = bulletIdx + 1
            }
            tvHeaderLabels.text = spannable
        } else {
            tvHeaderLabels.text = raw
        }

        // Holders are reused, so the previous group's sub-rows must be removed or they would pile
        // up.
        llSubItems.removeAllViews()
        group.turns.forEachIndexed { childIdx, turn ->
            val rowView = LayoutInflater.from(activity).inflate(R.layout.item_heavy_run_step_row, llSubItems, false)

            // Only the second and later sub-rows get a top margin, which keeps the first aligned
            // under the header.
            val topMarginPx = if (childIdx > 0) activity.resources.getDimensionPixelSize(R.dimen.PX_24) else 0
            val llItemRow = rowView.findViewById<LinearLayout>(R.id.ll_item_row)
            (llItemRow.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = topMarginPx
                llItemRow.layoutParams = this
            }

            rowView.findViewById<ImageView>(R.id.iv_icon).setImageResource(turn.icon)
            // Newlines are stripped so the summary renders as one run of text.
            rowView.findViewById<TextView>(R.id.tv_text).text = turn.desc.replace("\n", "")

            rowView.setOnClickListener { onStepClick(turn) }

            llSubItems.addView(rowView)
        }
    }

    private fun onStepClick(turn: TurnItem) {
        // Returns early when ClickGuard reports a rapid repeat tap.
        if (ClickGuard.isFastClick()) return
        ToolDetailDialog(activity).show(turn.toolName, turn.toolInputJson, turn.resultStr) {
            closeAndDismiss()
        }
    }

    /**
     * The parent's callback runs before this sheet is dismissed.
     */
    private fun closeAndDismiss() {
        onCloseParent()
        mBottomSheetDialog.dismiss()
    }

    /**
     * The loading view is always hidden here. The empty view appears only when the list has no
     * rows, so a failed refresh over existing rows keeps them and shows no error. On error the
     * empty view shows the retry button and message; otherwise it shows a plain empty state.
     */
    private fun showState(isError: Boolean, failedMsg: String? = null) {
        binding!!.showData.loadingView.visibility = false.setGone()
        if (mAdapter.itemCount == 0) {
            binding!!.showData.emptyView.show()
            if (isError) {
                binding!!.showData.emptyView.setIsShowRefreshBtn(true)
                binding!!.showData.emptyView.showError(failedMsg)
            } else {
                binding!!.showData.emptyView.reset()
                binding!!.showData.emptyView.setIsShowRefreshBtn(false)
                binding!!.showData.emptyView.show()
            }
        } else {
            binding!!.showData.emptyView.hide()
        }
    }

    private fun onCloseClick() { mBottomSheetDialog.dismiss() }

    private fun onRetryClick() { requestRunDetail() }

    /**
     * Cancels any pending retry and leaves the event bus, so no retry or SSE update runs after
     * closing.
     */
    private fun onDialogDismiss() {
        TimerManager.cancel("HeavyRunStepsDetailDialog_retry")
        EventTracker.unregister(this)
    }

    /**
     * Resets per-run state and opens the sheet. Only the local-data path registers for SSE events;
     * without local data the server is queried directly.
     */
    fun show(
        chatId: String,
        turnId: String,
        runId: String,
        title: String,
        onCloseParent: () -> Unit,
        localData: JSONObject?
    ) {
        this.chatId = chatId
        this.turnId = turnId
        this.runId = runId
        this.retryCount = 0
        this.title = title
        this.onCloseParent = onCloseParent
        this.hasLocalData = localData != null
        binding!!.toolBar.setTitleText(title)
        mBottomSheetDialog.show()
        if (localData != null) {
            showLocalData(localData)
            EventTracker.register(this)
        } else {
            requestRunDetail()
        }
    }

    private fun reloadDetail() { requestRunDetail() }

    /**
     * Replaces the whole list on each call, so every SSE update re-renders from a full snapshot.
     */
    fun showLocalData(localData: JSONObject) {
        val groups = parseGroups(localData)
        mAdapter.setList(groups)
        showState(false)
    }

    fun requestRunDetail() {
        // When offline it goes straight to the error state, with no message and no retry.
        if (!isCheckNetworkToast()) {
            showState(true)
            return
        }
        // The spinner shows only while the list is empty, so a refresh does not cover rows already
        // listed.
        binding!!.showData.loadingView.visibility = (mAdapter.itemCount == 0).setGone()
        binding!!.showData.emptyView.hide()
        val params = mapOf("chatId" to chatId, "turnId" to turnId, "runId" to runId)
        ApiManager.INSTANCE.miroHeavyRunDetail(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                Logger.d("HeavyRunStepsDetailDialog", "requestRunDetail failed: ${e.message}, retryCount=$retryCount")
                // Retries only while the sheet is open, the network is reachable and fewer than 6
                // retries have run. The count is raised before the delay is looked up, so the
                // first retry uses getRetryDelay(1). The failure after the sixth retry shows the
                // error.
                if (mBottomSheetDialog.isShowing && isCheckNetworkToast(false) && retryCount < 6) {
                    retryCount += 1
                    TimerManager.scheduleDelayed("HeavyRunStepsDetailDialog_retry", MiroRoomManager.getRetryDelay(retryCount), {}, { requestRunDetail() })
                    return
                }
                retryCount = 0
                showState(true, e.getFailedMsg())
            }

            override fun onSuccess(bean: JSONObjectRespBean) {
                // A null data field leaves the current list as is. showState then shows the empty
                // state if nothing is listed.
                bean.data?.let { data ->
                    val groups = parseGroups(data)
                    mAdapter.setList(groups)
                }
                showState(false)
            }
        }, activity)
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onHeavySSEUpdate(event: ActionEvent) {
        when (event.eventType) {
            // new run detail delivered with the event
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_UPDATE -> {
                // Ignored unless the dialog was opened with local data.
                if (!hasLocalData) return
                val content = event.info as? HeavyContent ?: return
                // The event content may carry other runs; only this runId is shown.
                val latestRun = content.getRunDetailJson(runId) ?: return
                showLocalData(latestRun)
            }
            // live updates ended: load the final detail from the server
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_COMPLETE -> {
                if (!hasLocalData) return
                // Cleared before the delayed reload so that any further update events do nothing.
                hasLocalData = false
                // After 2000 ms the final detail is fetched from the server, but only if the sheet
                // is still open.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    if (mBottomSheetDialog.isShowing) reloadDetail()
                }, 2000)
                EventTracker.unregister(this)
            }
        }
    }

    /**
     * Maps tool names to icon families. Any name not listed gets the generic tool icon.
     */
    fun getToolIcon(toolName: String): Int = when (toolName) {
        "show_text" -> R.drawable.ic_heavy_step_think
        "google_search" -> R.drawable.mm_icon_think_chain_search
        "scrape_website", "scrape_and_extract_info", "search_archived_webpage" -> R.drawable.mm_icon_think_chain_default
        "read_document", "search_document", "reparse_document", "analyze_image" -> R.drawable.mm_icon_think_chain_file
        "create_sandbox", "run_python_code", "run_command" -> R.drawable.mm_icon_think_chain_command
        else -> R.drawable.mm_icon_think_chain_tool
    }

    fun getToolLabel(toolName: String) = ToolLabels.getLabel(activity, toolName)

    /**
     * Builds the one-line text for a row from the tool's input. A null input gives "", and an
     * unknown tool shows its own name.
     */
    fun getToolSummary(toolName: String, toolInput: JSONObject?): String {
        if (toolInput == null) return ""
        return when (toolName) {
            "show_text" -> {
                // The stripper's result may be null, which becomes "".
                val text = ThinkTagStripper.stripThinkTags(toolInput.optString("text", "")) ?: ""
                text.trim()
            }
            "google_search" -> toolInput.optString("q", "")
            "scrape_website", "scrape_and_extract_info", "search_archived_webpage" -> toolInput.optString("url", "")
            "create_sandbox" -> activity.getString(R.string.miro_heavy_create_sandbox)
            "run_python_code" -> {
                // Prefers code_block and falls back to code when it is empty. Only the first 100
                // characters are kept.
                val code = toolInput.optString("code_block", "")
                (if (code.length == 0) toolInput.optString("code", "") else code).take(100)
            }
            "read_document" -> toolInput.optString("filename", "")
            "run_command" -> toolInput.optString("command", "")
            else -> toolName
        }
    }

    /**
     * A missing "turns" array gives an empty list, and entries that are not objects are skipped.
     * Labels, icons and summaries are resolved here, once per parse.
     */
    fun parseGroups(data: JSONObject): List<StepGroup> {
        val groups = mutableListOf<StepGroup>()
        val turnsArr = data.optJSONArray("turns") ?: return groups
        val allTurns = mutableListOf<TurnItem>()
        for (i in 0 until turnsArr.length()) {
            val turnObj = turnsArr.optJSONObject(i) ?: continue
            val toolName = turnObj.optString("toolName", "")
            val toolInput = turnObj.optJSONObject("toolInput")
            val resultStr = turnObj.optString("result", "")
            allTurns.add(TurnItem(
                toolName = toolName,
                label = getToolLabel(toolName),
                icon = getToolIcon(toolName),
                desc = getToolSummary(toolName, toolInput),
                isThinking = toolName == "show_text",
                toolInputJson = toolInput?.toString() ?: "",
                resultStr = resultStr
            ))
        }
        // A thinking step is grouped with the tool step that directly follows it
        var groupCounter = 1
        var cursor = 0
        while (cursor < allTurns.size) {
            val current = allTurns[cursor]
            // Example: [show_text, google_search, show_text, show_text, run_command] gives group 1
            // (thinking + search), group 2 (thinking alone, because the next item is also
            // thinking) and group 3 (thinking + run_command). A tool step with no thinking before
            // it, or a trailing thinking step, stands alone.
            if (current.isThinking && cursor + 1 < allTurns.size && !allTurns[cursor + 1].isThinking) {
                val next = allTurns[cursor + 1]
                // The bullet added here is what bindStepRow later tints.
                val combinedLabel = "${current.label} • ${next.label}"
                groups.add(StepGroup(groupCounter++, combinedLabel, listOf(current, next)))
                cursor += 2
            } else {
                groups.add(StepGroup(groupCounter++, current.label, listOf(current)))
                cursor += 1
            }
        }
        return groups
    }

    companion object {
    }
}
