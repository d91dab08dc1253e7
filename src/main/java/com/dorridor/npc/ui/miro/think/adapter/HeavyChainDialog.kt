/*
 * Shows the runs of one heavy-research answer in a bottom sheet, in a deep-verification section
 * (runs of type "stt") and an investigation section, and keeps the list live while the answer
 * streams. showRuns stores the chat, turn, completion flags and content, registers for event-bus
 * updates only while printing is unfinished, shows the sheet, creates the adapter and builds the
 * list; SSE events then replace the content and rebuild the list. Per-run detail JSON comes either
 * from the streamed content or from getRunDetail requests cached in runDetails, which retry on
 * failure through TimerManager. ChainAdapter renders the rows and records every spin and pulse
 * animator so that dismissing the sheet can cancel them.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BottomDialogBinding
import app.binding.HeavyRunDeepVerificationBinding
import app.binding.HeavyRunLoadingSkeletonBinding
import app.binding.HeavyRunsDialogBinding
import app.binding.HeavyStatChipBinding
import app.binding.ItemHeavyRunBinding
import app.binding.ItemHeavyRunSectionHeaderBinding
import app.binding.RoundDoneBinding
import app.binding.RoundProgressBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.api.bean.model.miro.HeavyRun
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * activity supplies the inflater, strings, dimensions and request lifecycle for everything the
 * sheet builds.
 */
class HeavyChainDialog(val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<HeavyRunsDialogBinding> {

    /**
     * Stays null until initBinding assigns it; later code reads it with !! and so requires that
     * assignment to have happened.
     */
    override var binding: HeavyRunsDialogBinding? = null
    /**
     * Latest streamed or passed-in content; each SSE update replaces it as a whole, without
     * merging.
     */
    private var content: HeavyContent? = null
    /**
     * chatId and turnId are set by showRuns and sent with every getRunDetail request and to the
     * detail sheets; before showRuns they are empty.
     */
    private var chatId = ""
    private var turnId = ""
    private var thinkComplete = true
    /**
     * printComplete sets the mode of most rows: while false, streamed content wins over cached
     * details, rows can spin and show the live search line, and deep runs auto-expand; once true,
     * every row shows as done and missing details may be fetched.
     */
    private var printComplete = true

    // 通过接口拉取的 runDetail 缓存
    private val runDetails = mutableMapOf<String, JSONObject>()

    /**
     * Run IDs with a request in flight or a retry waiting on its timer; each fetch path checks it
     * so one run never has two requests, and the dismiss listener uses it to cancel each pending
     * "${timerTag}_<runId>" timer.
     */
    private val loadingRunIds = mutableSetOf<String>()
    /**
     * Consecutive failure count per run, removed on success or when retrying stops.
     */
    private val retryCounts = mutableMapOf<String, Int>()

    /**
     * Expansion state lives in the dialog rather than in the holders, so it survives recycling and
     * list rebuilds. Toggling moves a run from one set to the other, so a run is in at most one;
     * collapsedRunIds records a collapse by the user that auto-expansion must respect.
     */
    private val expandedRunIds = mutableSetOf<String>()
    private val collapsedRunIds = mutableSetOf<String>()

    init {
        // binding must be non-null by the next line; initBinding holds the only assignment, so it
        // has to run while the bottom dialog is created.
        mBottomSheetDialog = initBottomDialog(activity)
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }
        // Dismissal tears down only transient state: animators, the foreground animation, pending
        // retry timers, in-flight bookkeeping and the bus registration; runDetails and the
        // expand/collapse sets keep their contents.
        mBottomSheetDialog.setOnDismissListener {
            // 关闭时销毁所有动画，释放内存
            (binding?.runsList?.adapter as? ChainAdapter)?.cancelAllAnimators()
            resetAnimation()
            // Timers are cancelled before loadingRunIds is cleared, because that set is the only
            // record of which timer tags are pending.
            loadingRunIds.forEach { TimerManager.cancel("${timerTag}_$it") }
            loadingRunIds.clear()
            retryCounts.clear()
            EventTracker.unregister(this@HeavyChainDialog)
        }
    }

    override fun initBinding() {
        binding = HeavyRunsDialogBinding.inflate(activity.layoutInflater)
    }

    /** 统计 turns 数组中的步骤组数 */
    private fun countStepGroups(turnsArray: JSONArray): Int {
        // Used only when a run's detail holds a non-empty turns array.
        return HeavyRun.countStepGroups(turnsArray)
    }

    private fun initRunList() {
        val recyclerView = binding!!.runsList
        // The adapter is created once per dialog; later calls keep it, its items and its animator
        // registry.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Item animations are switched off right after, so the frequent notifyItemRangeChanged
            // calls during streaming rebind rows in place instead of running change animations.
            recyclerView.adapter = ChainAdapter()
            // 禁用默认 item 动画
            recyclerView.itemAnimator = null
        }
    }

    /**
     * 查找 runDetail JSON：未完成时优先取 content 中的数据，
     * 否则先查 runDetails 缓存，再回退到 content
     */
    private fun findRunDetail(runId: String): JSONObject? {
        // Returns null when neither source has the run; callers treat that as "not loaded yet".
        if (!printComplete) {
            content?.getRunDetailJson(runId)?.let { return it }
        }
        return runDetails[runId] ?: content?.getRunDetailJson(runId)
    }

    /** 判断某个 run 是否还有未确定的路径 */
    private fun hasUnadoptedBranch(runId: String): Boolean {
        // A missing detail or a missing blocks array counts as pending, so a streaming deep run
        // stays in progress until its blocks arrive.
        val detail = findRunDetail(runId) ?: return true
        val blocks = detail.optJSONArray("blocks") ?: return true
        for (i in 0 until blocks.length()) {
            val block = blocks.optJSONObject(i) ?: continue
            // A missing adoptedBranch reads as -1; e.g. blocks with adoptedBranch 0, 2 and absent
            // return true at the third block.
            if (block.optInt("adoptedBranch", -1) < 0) return true
        }
        return false
    }

    /** 刷新某个 run 的列表项 */
    private fun refreshRunItem(runId: String) {
        val adapter = binding?.runsList?.adapter as? ChainAdapter ?: return
        // indexOfRun gives -1 once the run is no longer listed, and then nothing is notified.
        val position = adapter.indexOfRun(runId)
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /** 构建列表：stt 类型归入深度验证，其余归入研究区段 */
    private fun buildItems() {
        // 按 run 序号排序
        val allRuns = content?.runs?.values?.sortedBy { it.runId?.removePrefix("heavy_run_")?.toIntOrNull() } ?: emptyList()
        // allRuns is ordered by the number after "heavy_run_", so heavy_run_2 comes before
        // heavy_run_10; IDs that are null or of another form give a null key, which sortedBy
        // places first. The two filters then split that order by type without changing it.
        val stt = allRuns.filter { it.type == "stt" }
        val others = allRuns.filter { it.type != "stt" }

        // A header is added only for a non-empty section, and the deep-verification section always
        // comes first.
        val items = mutableListOf<ListItem>()
        if (stt.isNotEmpty()) {
            items.add(ListItem.Header(activity.getString(R.string.miro_heavy_deep_verification)))
            stt.forEach { items.add(ListItem.DeepVerification(it)) }
        }
        if (others.isNotEmpty()) {
            items.add(ListItem.Header(activity.getString(R.string.miro_heavy_section_investigations)))
            others.forEach { items.add(ListItem.Investigation(it)) }
        }
        // Before initRunList has run the cast yields null and the items are dropped, which is why
        // showRuns sets up the adapter before building.
        val adapter = binding!!.runsList.adapter as? ChainAdapter
        adapter?.submitItems(items)
    }

    /**
     * Runs on the main thread and only while registered, which showRuns does just for unfinished
     * output and the completion branch undoes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onHeavySSEUpdate(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_UPDATE -> {
                // An update whose info is not HeavyContent is ignored entirely; printComplete is
                // not changed by updates.
                val heavy = event.info as? HeavyContent ?: return
                content = heavy
                thinkComplete = false  // 收到更新，标记研究中
                buildItems()
            }
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_COMPLETE -> {
                // A completion event without content keeps the last streamed content.
                val c = event.info as? HeavyContent
                if (c != null) content = c
                thinkComplete = true
                printComplete = true
                // 兜底：全部标记为完成
                content?.runs?.values?.forEach { it.status = "done" }
                buildItems()
                // 延迟1秒预加载全部 runDetail
                Handler(Looper.getMainLooper()).postDelayed({
                    fetchMissingRuns()
                }, 1000)
                // From here on the dialog receives no further SSE events, even if the content
                // changes elsewhere.
                EventTracker.unregister(this@HeavyChainDialog)
            }
        }
    }

    /**
     * 兜底：遍历所有 run，data 为空的都加载，为每个 run 单独发起请求。
     */
    private fun fetchMissingRuns() {
        // 仅在完成后预加载缺失的详情
        if (printComplete) {
            // Skipped here: runs without an ID, runs already cached, and runs with a request or
            // retry pending.
            content?.runs?.values?.forEach { run ->
                val runId = run.runId ?: return@forEach
                if (runDetails.containsKey(runId) || loadingRunIds.contains(runId)) return@forEach
                val detail = if (run.type == "stt") {
                    content?.getRunDetailJson(runId)
                } else {
                    content?.getRunDetailJson(runId)
                }
                // For a deep run any detail object counts as present; for an investigation it must
                // also hold at least one turn. Elvis binds tighter than <=, so a missing turns
                // array reads as 0 <= 0, i.e. empty.
                val isEmpty = if (run.type == "stt") {
                    detail == null
                } else {
                    detail == null || detail.optJSONArray("turns")?.length() ?: 0 <= 0
                }
                // Each missing run gets its own request; three empty runs start three separate
                // calls in this loop.
                if (isEmpty) fetchRunDetail(runId)
            }
        }
    }

    /**
     * Prefix of the per-run retry timer tag: the full tag is timerTag, "_" and the run ID, e.g.
     * HeavyChainDialog_retry_heavy_run_3, and the dismiss listener builds the same string to
     * cancel it.
     */
    private val timerTag = "HeavyChainDialog_retry"

    /** getRunDetail API 获取指定 run 的完整数据（每个 run 独立调用） */
    private fun fetchRunDetail(runId: String) {
        // When the network check fails nothing is marked as loading, so a later bind, toggle or
        // preload can try again.
        if (!isCheckNetworkToast(false)) return
        // Marked before the request so binds and preloads during the call don't start a second one
        // for the same run.
        loadingRunIds.add(runId)

        val params = mapOf(
            "chatId" to chatId,
            "turnId" to turnId,
            "runId" to runId
        )

        ApiManager.INSTANCE.miroHeavyRunDetail(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                Logger.d("HeavyChainDialog", "preload runDetail failed runId=$runId msg=${e.message}")
                // Gives up after the seventh failure (six retries), or at once when offline or closed. The
                // row is then re-bound with no request marked in flight.
                val count = (retryCounts[runId] ?: 0) + 1
                if (!mBottomSheetDialog.isShowing || !isCheckNetworkToast(false) || count > 6) {
                    loadingRunIds.remove(runId)
                    retryCounts.remove(runId)
                    refreshRunItem(runId)
                    return
                }
                // Stored before scheduling so the next failure continues from it; e.g. after three
                // failures retryCounts holds 3 and the wait is MiroRoomManager.retryDelay(3).
                retryCounts[runId] = count
                val delay = MiroRoomManager.retryDelay(count)
                // Until the timer fires the run stays in loadingRunIds and blocks duplicate
                // fetches; the callback removes it just before calling fetchRunDetail, since that
                // call may return early when offline and the run would otherwise stay marked as
                // loading.
                TimerManager.scheduleDelayed("${timerTag}_$runId", delay, { }, subscribe = {
                    loadingRunIds.remove(runId)
                    fetchRunDetail(runId)
                })
            }

            override fun onSuccess(data: JSONObjectRespBean) {
                // Both bookkeeping entries are cleared before the body is read, so even an empty
                // response ends the loading state.
                loadingRunIds.remove(runId)
                retryCounts.remove(runId)
                // 返回的 data 即 runDetail
                val runDetail = data.data ?: return
                runDetails[runId] = runDetail
                // Rebinding the row is what swaps a skeleton for rounds or updates the step count.
                refreshRunItem(runId)
            }
        }, activity)
    }

    /** 列表项统一模型 */
    sealed class ListItem {
        /**
         * Header carries only its display text; the other two wrap the run, so binds read its
         * status and counts directly.
         */
        data class Header(val title: String) : ListItem()
        data class DeepVerification(val run: HeavyRun) : ListItem()
        data class Investigation(val run: HeavyRun) : ListItem()
    }

    /** 带图标的数字 chip，供 renderDeepStats / renderRunStats 使用 */
    data class StatChip(val iconRes: Int, val value: Int)

    /**
     * Inner class, so its holders read and change the dialog's content, flags, caches and
     * expansion sets directly.
     */
    inner class ChainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by submitItems.
         */
        private val items = mutableListOf<ListItem>()

        /**
         * Adapter-wide record of every animator started by any holder; each holder also keeps its
         * own set, and stopAnimators and clearAnimators remove entries from both.
         */
        private val animators: MutableSet<AnimatorSet> = mutableSetOf()

        /**
         * When every position keeps the same key, rows are only rebound, so views and their
         * running spinners persist across SSE updates; a change in count, order or kind triggers a
         * full refresh. E.g. keys [h:title, s:heavy_run_1] against the same pair rebind, while
         * adding heavy_run_2 changes the size and calls notifyDataSetChanged.
         */
        fun submitItems(newItems: List<ListItem>) {
            // 判断是否只需要更新内容（runId 和类型不变），不需要销毁重建
            val sameStructure = items.size == newItems.size &&
                items.indices.all { itemKey(items[it]) == itemKey(newItems[it]) }
            items.clear()
            items.addAll(newItems)
            if (sameStructure) {
                notifyItemRangeChanged(0, items.size)
            } else {
                notifyDataSetChanged()
            }
        }

        /**
         * The prefixes keep kinds apart, so a run moving between sections changes its key and
         * forces a full refresh, which its new view type needs.
         */
        private fun itemKey(item: ListItem): String = when (item) {
            is ListItem.Header -> "h:${item.title}"
            is ListItem.DeepVerification -> "s:${item.run.runId}"
            is ListItem.Investigation -> "p:${item.run.runId}"
        }

        /**
         * These numbers must match the viewType cases in onCreateViewHolder, where any type other
         * than 0 or 1 becomes a card.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is ListItem.Header -> 0
            is ListItem.DeepVerification -> 1
            is ListItem.Investigation -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = activity.layoutInflater
            return when (viewType) {
                0 -> HeaderViewHolder(ItemHeavyRunSectionHeaderBinding.inflate(inflater, parent, false))
                1 -> RunViewHolder(HeavyRunDeepVerificationBinding.inflate(inflater, parent, false))
                else -> CardViewHolder(ItemHeavyRunBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts rely on getItemViewType and onCreateViewHolder agreeing for every
            // position.
            when (val item = items[position]) {
                is ListItem.Header -> (holder as HeaderViewHolder).bind(item)
                is ListItem.DeepVerification -> (holder as RunViewHolder).bindDeepVerification(item)
                is ListItem.Investigation -> (holder as CardViewHolder).bind(item)
            }
        }

        override fun getItemCount(): Int = items.size

        // ==================== Header（模块标题）====================

        inner class HeaderViewHolder(private val binding: ItemHeavyRunSectionHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ListItem.Header) {
                binding.text.text = item.title
                // 深度验证标题使用较小的上边距
                val lp = binding.text.layoutParams as? ViewGroup.MarginLayoutParams
                val density = activity.resources
                // The section is recognised by comparing its title with the deep-verification
                // string, so the two section titles must differ; deep verification gets PX_32 of
                // top space, investigations PX_64.
                if (lp != null) {
                    lp.topMargin = density.getDimensionPixelSize(
                        if (item.title == activity.getString(R.string.miro_heavy_deep_verification)) com.dorridor.npc.R.dimen.PX_32
                        else com.dorridor.npc.R.dimen.PX_64
                    )
                    // Reassigning layoutParams makes the view lay out again so the new margin
                    // applies.
                    binding.text.layoutParams = lp
                }
            }
        }

        // ==================== 研究区段（扁平卡片，独立无折叠）====================

        inner class CardViewHolder(val binding: ItemHeavyRunBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val animators: MutableSet<AnimatorSet> = mutableSetOf()

            fun bind(item: ListItem.Investigation) {
                val run = item.run
                // The number shown comes from the run ID; only an ID that does not parse falls
                // back to the row position plus one, e.g. "heavy_run_4" shows 4 wherever it sits.
                val investigationIndex = run.runId?.removePrefix("heavy_run_")?.toIntOrNull()
                    ?: (adapterPosition + 1)

                binding.tvTitle.text = activity.getString(R.string.miro_heavy_investigation, investigationIndex.toString())

                // 从 runDetail turns 统计步骤组数
                val detail = findRunDetail(run.runId ?: "")
                val turns = detail?.optJSONArray("turns")
                // Counting the detail's turns wins when available; e.g. a run with stepCount 0 and
                // toolCallCount 5 shows 5 until its turns arrive.
                val stepCount = if (turns != null && turns.length() > 0) {
                    countStepGroups(turns)
                } else {
                    // 详情未加载：优先用 stepCount，否则用 toolCallCount
                    if (run.stepCount > 0) run.stepCount else run.toolCallCount
                }
                // 副标题药丸：有内容时显示
                binding.tvCountPill.visibility = setGone(stepCount > 0)
                binding.tvCountPill.text = activity.getString(R.string.miro_heavy_step_count, stepCount.toString())

                // Once output is complete every card shows as done, whatever the run's own status
                // says.
                val isDone = (run.status == "done") || printComplete
                binding.ivStatusDone.visibility = setGone(isDone)
                binding.ivStatusProgress.visibility = setGone(!isDone)
                if (isDone) {
                    // Stopping the spin and resetting rotation and alpha undoes state a recycled
                    // view may keep from an earlier in-progress bind.
                    stopAnimators(binding.ivStatusProgress, animators)
                    binding.ivStatusProgress.rotation = 0f
                    binding.ivStatusProgress.alpha = 1f
                } else {
                    binding.ivStatusProgress.setImageResource(R.drawable.mm_icon_heavy_loading)
                    // startSpin returns at once if this view already spins, so repeated rebinds
                    // during streaming keep a single animation.
                    startSpin(binding.ivStatusProgress, animators)
                }

                renderRunStats(run, binding.llStats)

                // 研究中：从最后一条非思考的工具调用中提取搜索内容
                var hasSearch = false
                // The search line appears only while streaming, for a run not yet done that
                // already has turns; every other path hides it.
                if (!printComplete) {
                    if (run.status != "done") {
                        if (turns != null && turns.length() > 0) {
                            var searchText = ""
                            // Walks the turns from newest to oldest, skipping thinking steps; the
                            // first other step sets the text and ends the loop. E.g. last turns
                            // [google_search with q "x", show_text] give the search title plus "
                            // x"; a step with no toolName gives an empty text, so the line is
                            // hidden.
                            for (i in turns.length() - 1 downTo 0) {
                                val block = turns.optJSONObject(i) ?: continue
                                val tn = block.optString("toolName", "")
                                if (tn == "show_text") continue
                                val ti = block.optJSONObject("toolInput")
                                searchText = toolTitle(tn)
                                val detailStr = toolSubtitle(tn, ti)
                                if (detailStr.isNotEmpty()) searchText += " $detailStr"
                                break
                            }
                            if (searchText.isNotEmpty()) {
                                hasSearch = true
                                binding.llSearchLine.visibility = View.VISIBLE
                                binding.tvSearchText.text = searchText.replace("\n", " ")
                            } else {
                                binding.llSearchLine.visibility = View.GONE
                            }
                        } else {
                            binding.llSearchLine.visibility = View.GONE
                        }
                    } else {
                        binding.llSearchLine.visibility = View.GONE
                    }
                } else {
                    binding.llSearchLine.visibility = View.GONE
                }

                // The divider appears only when the search line is visible.
                binding.viewStatsDivider.visibility = setGone(hasSearch)

                // Clearing on each bind drops any foreground left on a recycled view.
                clearForeground(binding.contentLayout)
                binding.contentLayout.setOnClickListener { onCardClick(run, investigationIndex, it) }
            }

            @SensorsDataInstrumented
            private fun onCardClick(run: HeavyRun, investigationIndex: Int, target: View) {
                // Every exit of this instrumented handler reports to trackViewOnClick, including
                // the early returns for fast clicks and missing IDs.
                if (ClickGuard.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(target)
                    return
                }
                val runId = run.runId
                if (runId == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(target)
                    return
                }
                val title = activity.getString(R.string.miro_heavy_investigation, investigationIndex.toString())
                // 未完成时若 content 中已有 turns，直接传入避免重新请求
                val preDetail = if (!printComplete) {
                    // Passed only while streaming and only with at least one turn; otherwise null,
                    // leaving the detail dialog with chatId, turnId and runId to work from.
                    content?.getRunDetailJson(runId)?.takeIf { (it.optJSONArray("turns")?.length() ?: 0) > 0 }
                } else null
                // 详情页通过回调关闭当前 HeavyChainDialog
                val closeThenShow = { mBottomSheetDialog.dismiss() }
                HeavyRunStepsDetailDialog(activity).show(
                    chatId, turnId, runId, title, closeThenShow, preDetail,
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(target)
            }

            fun clearAnimators() {
                // Each cancelled set is also removed from the adapter registry so that registry
                // does not keep animators of recycled holders.
                animators.forEach { it.cancel(); this@ChainAdapter.animators.remove(it) }
                animators.clear()
            }
        }

        // ==================== 深度验证（可独立折叠）====================

        inner class RunViewHolder(val binding: HeavyRunDeepVerificationBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val animators: MutableSet<AnimatorSet> = mutableSetOf()

            fun bindDeepVerification(item: ListItem.DeepVerification) {
                val run = item.run
                // A null ID becomes "", which then keys this row's expansion state and detail
                // lookups.
                val runId: String = run.runId ?: ""
                val investigationIndex = run.runId?.removePrefix("heavy_run_")?.toIntOrNull()
                    ?: (adapterPosition + 1)

                binding.titleText.text = activity.getString(R.string.miro_heavy_investigation, investigationIndex.toString())
                binding.countPillText.text = activity.getString(R.string.miro_heavy_pill_rounds, run.blockCount.toString())

                // Unadopted branches matter only while streaming; e.g. a run with status "done"
                // and one block at adoptedBranch -1 keeps spinning until printComplete turns true.
                val hasPendingBranch = if (printComplete) false else hasUnadoptedBranch(runId)
                val isDone = (run.status == "done" || printComplete) && !hasPendingBranch
                binding.statusDoneIcon.visibility = setGone(isDone)
                binding.statusProgressIcon.visibility = setGone(!isDone)
                if (isDone) {
                    stopAnimators(binding.statusProgressIcon, animators)
                    binding.statusProgressIcon.rotation = 0f
                    binding.statusProgressIcon.alpha = 1f
                } else {
                    binding.statusProgressIcon.setImageResource(R.drawable.mm_icon_heavy_loading)
                    startSpin(binding.statusProgressIcon, animators)
                }

                renderDeepStats(run, binding.statsContainer)

                // 进行中的 run 默认展开（用户手动折叠过的除外）
                val shouldExpand = (run.status != "done" && !printComplete) // 进行中
                // The run is added once and then stays expanded after it finishes, until the user
                // collapses it; a run the user collapsed is never auto-expanded again.
                if (!expandedRunIds.contains(runId) && !collapsedRunIds.contains(runId) && shouldExpand) {
                    expandedRunIds.add(runId)
                }
                val expanded = expandedRunIds.contains(runId)
                binding.arrowIcon.setImageResource(if (expanded) R.drawable.ic_common_up else R.drawable.ic_common_down)
                binding.expandDivider.visibility = setGone(expanded)
                binding.expandContainer.visibility = setGone(expanded)
                if (expanded) {
                    // Blocks are rendered only while expanded; a collapsed row keeps its earlier
                    // views, just hidden.
                    renderRunBlocks(runId, investigationIndex, binding.expandContainer)
                }

                binding.expandContainer.setOnClickListener { onSwallowClick(it) }
                clearForeground(binding.expandContainer)

                // Only the header toggles; taps inside the expanded container go to its own
                // listener.
                binding.headerLayout.setOnClickListener { onToggleExpand(runId, it) }
            }

            @SensorsDataInstrumented
            private fun onToggleExpand(runId: String, target: View) {
                if (ClickGuard.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(target)
                    return
                }
                val expanded = expandedRunIds.contains(runId)
                if (!expanded) {
                    expandedRunIds.add(runId)
                    collapsedRunIds.remove(runId)
                } else {
                    expandedRunIds.remove(runId)
                    collapsedRunIds.add(runId)
                }
                // Fetching on expand happens only after completion and only when no detail exists
                // or is loading; while streaming, content updates supply the detail.
                if (!expanded && findRunDetail(runId) == null &&
                    !loadingRunIds.contains(runId) && printComplete) {
                    fetchRunDetail(runId)
                }
                // Rebinding this position runs bindDeepVerification again, which renders or hides
                // the blocks for the new state.
                notifyItemChanged(adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(target)
            }

            /** 吞掉事件，不穿透到外层卡片 */
            @SensorsDataInstrumented
            private fun onSwallowClick(target: View) {
                SensorsDataAutoTrackHelper.trackViewOnClick(target)
            }

            private fun renderRunBlocks(runId: String, investigationIndex: Int, container: ViewGroup) {
                val detail = findRunDetail(runId)
                if (detail == null) {
                    // 详情未就绪：完成后自动触发加载
                    if (printComplete && !loadingRunIds.contains(runId)) {
                        fetchRunDetail(runId)
                    }
                    // 骨架屏占位
                    if (container.tag != "loading") {
                        // The "loading" tag makes the skeleton inflate only once, so repeated
                        // binds while waiting keep the same placeholder.
                        container.removeAllViews()
                        val skeletonBinding = HeavyRunLoadingSkeletonBinding.inflate(activity.layoutInflater, container, false)
                        container.addView(skeletonBinding.root)
                        container.tag = "loading"
                    }
                    return
                }
                // A detail with a missing or empty blocks array returns here, leaving whatever the
                // container already shows, skeleton included.
                val blocks = detail.optJSONArray("blocks") ?: return
                val blockCount = blocks.length()
                if (blockCount == 0) return

                // 用 blocks 摘要做指纹，比较摘要字段（adoptedBranch + completedCount + 分支数）
                // 摘要变化时需要重建 UI
                val fingerprint = buildString {
                    // E.g. block 0 adopted 1 with 3 completed of 3 branches and block 1 unadopted
                    // with 1 completed of 2 give "1:3:3,-1:1:2,". Text inside a branch that
                    // changes without altering these numbers does not redraw the rounds.
                    for (i in 0 until blockCount) {
                        val b = blocks.optJSONObject(i) ?: continue
                        append(b.optInt("adoptedBranch", -1))
                        append(':')
                        append(b.optInt("completedCount", 0))
                        append(':')
                        val br = b.optJSONObject("branches")
                        append(br?.length() ?: 0)
                        append(',')
                    }
                }

                // container 还有已渲染块且指纹相同，跳过重建
                if (container.tag == fingerprint && container.childCount > 0) {
                    return
                }
                // Storing the fingerprint replaces the "loading" tag, so a later missing detail
                // shows the skeleton again.
                container.tag = fingerprint
                container.removeAllViews()

                for (i in 0 until blockCount) {
                    val block = blocks.optJSONObject(i) ?: continue
                    // Rounds are numbered from 1 for display.
                    val roundIndex = i + 1

                    // 轮次之间添加分割线
                    addDivider(container)

                    // isLastBlock lets only the newest unfinished round pulse.
                    renderBlock(container, block, roundIndex, investigationIndex, runId, i == blockCount - 1)
                }
            }

            private fun renderBlock(
                container: ViewGroup,
                block: JSONObject,
                roundIndex: Int,
                investigationIndex: Int,
                runId: String,
                isLastBlock: Boolean,
            ) {
                // nBranches is the announced branch total, while branches holds the branches
                // reported so far, keyed by index.
                val nBranches = block.optInt("nBranches", 0)
                val branches = block.optJSONObject("branches")
                val adopted = block.optInt("adoptedBranch", -1)
                val isAdopted = adopted >= 0
                // 分支按序号排序
                val keys = branches?.keys()?.asSequence()?.toList()?.sortedBy { it.toIntOrNull() } ?: emptyList()
                // Falls back to the number of branch keys when the field is 0 or missing; e.g.
                // keys "0" and "1" with no completedCount give 2, shown as "2/3" when nBranches is
                // 3. Keys were sorted numerically above, so "10" follows "2" and non-numeric keys
                // come first.
                val completedCount = block.optInt("completedCount", 0).let { c ->
                    if (c > 0) c else keys.size
                }

                // One listener instance serves the whole round row, whichever layout is used.
                val clickListener = View.OnClickListener { target -> onRoundClick(investigationIndex, roundIndex, runId, target) }

                summarizeBranches(branches)

                // A round counts as finished once adoptedBranch is 0 or more.
                if (isAdopted) {
                    // ========== 已完成轮次 ==========
                    val x = RoundDoneBinding.inflate(activity.layoutInflater, container, false)

                    // 第一行：轮次标题与完成数
                    x.tvRoundTitle.text = activity.getString(R.string.miro_heavy_round_title, roundIndex.toString())
                    x.tvRoundCount.text = "$completedCount/$nBranches"

                // 第二行：研究路径 Path N + 已选路径描述
                x.tvPathName.text = activity.getString(R.string.miro_heavy_path_title, (adopted + 1).toString())
                // adoptedBranch is zero-based, so adopted 0 shows as Path 1; the branch is looked
                // up under the key adopted.toString().
                val adoptedBranch = branches?.optJSONObject(adopted.toString())
                val toolName = adoptedBranch?.optString("toolName", "") ?: ""
                // The description prefers the tool's input, such as a query, URL or command, and
                // falls back to the tool title.
                val desc = summarizeBranch(adoptedBranch)
                val iconSize = activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_28)
                val iconDrawable = ContextCompat.getDrawable(activity, toolIconRes(toolName))
                iconDrawable?.setBounds(0, 0, iconSize, iconSize)
                val spannable = SpannableStringBuilder()
                // The first space is the character the image span below covers; the second
                // separates the icon from the text.
                spannable.append(" ")
                if (iconDrawable != null) {
                    // 图标在行内垂直居中绘制
                    spannable.setSpan(object : ImageSpan(iconDrawable) {
                        override fun draw(
                            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                            x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
                        ) {
                            val d = drawable
                            canvas.save()
                            // Centres the icon in the line box instead of using ImageSpan's
                            // default alignment; e.g. top 0, bottom 40 and a 28-pixel icon draw it
                            // at y 6.
                            canvas.translate(x, (top + (bottom - top - d.bounds.height()) / 2).toFloat())
                            d.draw(canvas)
                            canvas.restore()
                        }
                    }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannable.append(" ")
                spannable.append(desc)
                x.tvRoundDesc.text = spannable

                    x.rootAlias.setOnClickListener(clickListener)
                    container.addView(x.root)
                } else {
                    // ========== 进行中轮次 ==========
                    val x = RoundProgressBinding.inflate(activity.layoutInflater, container, false)
                    x.roundTitleText.text = activity.getString(R.string.miro_heavy_round_title, roundIndex.toString())
                    x.roundCountText.text = "$completedCount/$nBranches"

                    // Integer percentage, e.g. 2 of 3 gives 66; the clamp matters because the
                    // key-count fallback can exceed nBranches, and nBranches 0 gives 0.
                    val pct = if (nBranches > 0) (completedCount * 100 / nBranches).coerceIn(0, 100) else 0
                    x.progressBar.progress = pct

                    // 从最后一个分支往前找第一条有描述的
                    var liveDesc = ""
                    // Walks from the highest branch index and keeps the first non-empty summary as
                    // the live text.
                    for (key in keys.reversed()) {
                        val branch = branches?.optJSONObject(key)
                        val desc = summarizeBranch(branch)
                        if (desc.isNotEmpty()) {
                            liveDesc = desc
                            break
                        }
                    }
                    if (liveDesc.isNotEmpty()) {
                        x.searchLayout.visibility = View.VISIBLE
                        x.searchText.text = liveDesc.replace("\n", " ")
                    } else {
                        x.searchLayout.visibility = View.GONE
                    }

                    x.roundStatsText.visibility = View.GONE

                    if (isLastBlock && !printComplete) {
                        // startPulse ignores repeated calls for a view that already pulses, so
                        // rebinds keep one animation.
                        startPulse(x.statusIcon, animators)
                    }

                    x.root.setOnClickListener(clickListener)
                    container.addView(x.root)
                }
            }

            @SensorsDataInstrumented
            private fun onRoundClick(investigationIndex: Int, roundIndex: Int, runId: String, target: View) {
                if (ClickGuard.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(target)
                    return
                }
                // The sheet gets a lambda, so it reads findRunDetail whenever it calls it instead
                // of a snapshot taken at click time.
                HeavyRoundDetailSheet(activity).show(
                    investigationIndex, roundIndex, printComplete
                ) { findRunDetail(runId) }
                SensorsDataAutoTrackHelper.trackViewOnClick(target)
            }

            /** 加顶部分割线 */
            private fun addDivider(container: ViewGroup) {
                // An empty container gets no divider, so the first round has none; later ones get
                // a PX_2 line with PX_32 above and below.
                if (container.childCount == 0) return
                val margin = activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_32)
                val divider = View(activity)
                divider.setBackgroundResource(R.drawable.sp_heavy_section_divider)
                divider.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_2)
                ).apply { topMargin = margin; bottomMargin = margin }
                container.addView(divider)
            }

            fun clearAnimators() {
                animators.forEach { it.cancel(); this@ChainAdapter.animators.remove(it) }
                animators.clear()
            }
        }

        /** 扫描所有分支统计检索类型，格式化为 "N次搜索 · N次访问 · ..." */
        private fun summarizeBranches(branches: JSONObject?): String {
            // Counts categories across all branches, ignoring those without toolName; "other" is
            // counted but never output. E.g. two google_search and one scrape_website give the
            // search string with 2 and the visit string with 1, joined by " · " in the fixed order
            // search, visit, thinking, code, doc.
            if (branches == null) return ""
            val counts = mutableMapOf<String, Int>()
            val keys = branches.keys()
            while (keys.hasNext()) {
                val branch = branches.optJSONObject(keys.next()) ?: continue
                val name = branch.optString("toolName", "")
                if (name.isEmpty()) continue
                val cat = toolCategory(name)
                counts[cat] = (counts[cat] ?: 0) + 1
            }
            return buildList {
                counts["search"]?.takeIf { it > 0 }?.let { add(activity.getString(R.string.miro_heavy_search_count, it.toString())) }
                counts["visit"]?.takeIf { it > 0 }?.let { add(activity.getString(R.string.miro_heavy_visit_count, it.toString())) }
                counts["thinking"]?.takeIf { it > 0 }?.let { add(activity.getString(R.string.miro_heavy_think_count, it.toString())) }
                counts["code"]?.takeIf { it > 0 }?.let { add(activity.getString(R.string.miro_heavy_stats_codes, it.toString())) }
                counts["doc"]?.takeIf { it > 0 }?.let { add(activity.getString(R.string.miro_heavy_stats_docs, it.toString())) }
            }.joinToString(" · ")
        }

        /** 工具名映射为类别 */
        fun toolCategory(toolName: String): String = when (toolName) {
            "sougou_search", "google_search" -> "search"
            "scrape_website", "search_archived_webpage", "scrape_and_extract_info" -> "visit"
            "download_file_from_internet_to_sandbox", "create_sandbox",
            "run_python_code", "run_command" -> "code"
            "reparse_document", "analyze_image", "read_document", "search_document" -> "doc"
            "show_text" -> "thinking"
            else -> "other"
        }

        /** 工具名映射为图标 resource id */
        private fun toolIconRes(toolName: String): Int {
            // Several visit tools share the default icon; any unlisted name gets the generic tool
            // icon.
            return when (toolName) {
                "run_python_code", "create_sandbox", "run_command",
                "download_file_from_internet_to_sandbox" -> R.drawable.mm_icon_think_chain_command
                "sougou_search", "google_search" -> R.drawable.mm_icon_think_chain_search
                "scrape_website", "scrape_and_extract_info" -> R.drawable.mm_icon_think_chain_default
                "search_archived_webpage" -> R.drawable.mm_icon_think_chain_default
                "reparse_document", "read_document", "search_document", "analyze_image" -> R.drawable.mm_icon_think_chain_file
                "show_text" -> R.drawable.ic_heavy_step_think
                else -> R.drawable.mm_icon_think_chain_tool
            }
        }

        /**
         * Unknown tools show their raw name, so an empty name gives "".
         */
        private fun toolTitle(toolName: String): String = when (toolName) {
            "sougou_search", "google_search" -> activity.getString(R.string.miro_heavy_tool_search_web)
            "scrape_website", "scrape_and_extract_info", "search_archived_webpage" -> activity.getString(R.string.miro_heavy_tool_visit_page)
            "download_file_from_internet_to_sandbox", "create_sandbox",
            "run_python_code", "run_command" -> activity.getString(R.string.miro_heavy_tool_code)
            "reparse_document", "analyze_image", "read_document", "search_document" -> activity.getString(R.string.miro_heavy_tool_read_doc)
            "show_text" -> activity.getString(R.string.miro_heavy_tool_thinking)
            else -> toolName
        }

        /**
         * Returns "" without toolInput. run_python_code uses code_block, else code, cut to 100
         * characters; create_sandbox ignores its input and shows a fixed string; show_text passes
         * through ThinkTagStripper.stripThinkTags and is trimmed, giving "" when that returns
         * null.
         */
        private fun toolSubtitle(toolName: String, toolInput: JSONObject?): String {
            if (toolInput == null) return ""
            return when (toolName) {
                "sougou_search", "google_search" -> toolInput.optString("q", "")
                "scrape_website", "scrape_and_extract_info", "search_archived_webpage" ->
                    toolInput.optString("url", "")
                "run_python_code" ->
                    toolInput.optString("code_block", "").ifEmpty { toolInput.optString("code", "") }
                        .take(100)
                "create_sandbox" ->
                    activity.getString(R.string.miro_heavy_create_sandbox)
                "run_command" -> toolInput.optString("command", "")
                "read_document" -> toolInput.optString("filename", "")
                "show_text" ->
                    ThinkTagStripper.stripThinkTags(toolInput.optString("text", ""))?.trim() ?: ""
                else -> ""
            }
        }

        /** 从 block 的 branches 中提取工具名和描述，供深度验证卡片展示 */
        private fun summarizeBranch(branchObj: JSONObject?): String {
            // Unlike the card's search line, this returns only the subtitle when present, with no
            // title in front.
            if (branchObj == null) return ""
            val toolName = branchObj.optString("toolName", "")
            val toolInput = branchObj.optJSONObject("toolInput")
            val title = toolTitle(toolName)
            val detail = toolSubtitle(toolName, toolInput)
            return if (detail.isNotEmpty()) detail else title
        }

        // ==================== 扁平 stats 渲染（精简模式）====================

        /**
         * 渲染 chips 列表到目标容器，chip 之间插入分隔点
         */
        fun renderChips(chips: List<StatChip>, container: ViewGroup) {
            // The container is not cleared here, so callers remove old views first; e.g. three
            // chips add chip, dot, chip, dot, chip.
            if (chips.isEmpty()) {
                container.visibility = View.GONE
                return
            }
            container.visibility = View.VISIBLE
            val inflater = activity.layoutInflater
            chips.forEachIndexed { i, (iconRes, value) ->
                if (i > 0) {
                    container.addView(
                        inflater.inflate(R.layout.view_heavy_stat_dot, container, false)
                    )
                }
                val statBinding = HeavyStatChipBinding.inflate(inflater, container, false)
                statBinding.ivStatIcon.setImageResource(iconRes)
                statBinding.tvStatValue.text = value.toString()
                container.addView(statBinding.root)
            }
        }

        /** 深度验证：有实际动作显示验证/探索，否则 fallback 到调研类别（搜索+思考） */
        private fun renderDeepStats(run: HeavyRun, container: ViewGroup) {
            container.removeAllViews()
            val chips = mutableListOf<StatChip>()
            // Verification and exploration chips are used whenever either is above zero; search
            // and think serve only when both are zero, and a null categoryCounts then gives no
            // chips.
            if (run.verificationCount > 0 || run.explorationCount > 0) {
                if (run.verificationCount > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_verification, run.verificationCount))
                if (run.explorationCount > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_exploration, run.explorationCount))
            } else {
                val counts = run.categoryCounts
                if (counts != null) {
                    if (counts.search > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_search, counts.search))
                    if (counts.think > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_think, counts.think))
                }
            }
            renderChips(chips, container)
        }

        /** 普通研究卡片：展示调研类别（搜索/访问/思考/代码/文档） */
        private fun renderRunStats(run: HeavyRun, container: ViewGroup) {
            container.removeAllViews()
            val chips = mutableListOf<StatChip>()
            // Only non-zero categories become chips, always in the order search, visit, think,
            // code, doc.
            val c = run.categoryCounts
            if (c != null) {
                if (c.search > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_search, c.search))
                if (c.visit > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_visit, c.visit))
                if (c.think > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_think, c.think))
                if (c.code > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_code, c.code))
                if (c.doc > 0) chips.add(StatChip(R.drawable.icon_heavy_stats_doc, c.doc))
            }
            renderChips(chips, container)
        }

        // ==================== 脉冲动画（进行中轮次）====================

        private fun startPulse(target: View, ownerAnimators: MutableSet<AnimatorSet>) {
            // Returns if a running set already targets this view, so rebinds don't stack
            // animations; otherwise stale sets for the view are cleared first.
            if (ownerAnimators.any { a -> a.isRunning && a.targetView() === target }) return
            stopAnimators(target, ownerAnimators)
            // Fades alpha from 1 to 0.3 over two seconds and back, without end.
            val pulse = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.3f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val anim = AnimatorSet()
            anim.play(pulse); anim.start()
            // Kept in both the holder's and the adapter's set, so recycling and dismissal can each
            // cancel it.
            ownerAnimators.add(anim)
            animators.add(anim)
        }

        private fun startSpin(target: View, ownerAnimators: MutableSet<AnimatorSet>) {
            if (ownerAnimators.any { a -> a.isRunning && a.targetView() === target }) return
            stopAnimators(target, ownerAnimators)
            // One full turn per second; the linear interpolator keeps the speed constant.
            val spin = ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            val anim = AnimatorSet()
            anim.play(spin); anim.start()
            ownerAnimators.add(anim)
            animators.add(anim)
        }

        // ==================== 工具方法 ====================

        fun indexOfRun(runId: String): Int {
            // Header items never match; returns -1 when the run is not listed.
            return items.indexOfFirst { item ->
                when (item) {
                    is ListItem.DeepVerification -> item.run.runId == runId
                    is ListItem.Investigation -> item.run.runId == runId
                    else -> false
                }
            }
        }

        /** 动画作用的目标 View（取第一个子动画的 target） */
        fun AnimatorSet.targetView(): View? {
            // Each set here plays exactly one ObjectAnimator, so its target stands for the set;
            // any other set gives null.
            return (childAnimations.firstOrNull() as? ObjectAnimator)?.target as? View
        }

        private fun stopAnimators(target: View, ownerAnimators: MutableSet<AnimatorSet>) {
            // filter builds a copy first, so removing from the set inside forEach is safe; alpha
            // is reset afterwards to undo a pulse's fade.
            ownerAnimators.filter { it.targetView() === target }
                .forEach { it.cancel(); ownerAnimators.remove(it); animators.remove(it) }
            target.alpha = 1f
        }

        /** 取消所有仍在运行的动画，防止 dialog 关闭后动画继续运行占用内存 */
        fun cancelAllAnimators() {
            // Only the adapter registry is cleared here; it is called from the dismiss listener.
            animators.forEach { it.cancel() }
            animators.clear()
        }

        /**
         * Recycled holders stop their animations and drop any foreground before they are reused.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            when (holder) {
                is RunViewHolder -> {
                    holder.clearAnimators()
                    clearForeground(holder.binding.expandContainer)
                }
                is CardViewHolder -> {
                    holder.clearAnimators()
                    clearForeground(holder.binding.contentLayout)
                }
            }
        }
    }

    /**
     * Cancels the dialog-level foreground animation, removes the foreground from every tracked
     * view and zeroes progress; runs on dismiss.
     */
    private fun resetAnimation() {
        animator?.cancel()
        animator = null
        foregroundViews.forEach { it.foreground = null }
        foregroundViews.clear()
        progress = 0f
    }

    /**
     * The shared animator is cancelled once no tracked view remains.
     */
    private fun clearForeground(target: View) {
        target.foreground = null
        foregroundViews.remove(target)
        if (foregroundViews.isEmpty()) {
            animator?.cancel()
            animator = null
        }
    }

    fun showRuns(
        runs: Map<String, HeavyRun>?,
        chatId: String,
        turnId: String,
        isThinkComplete: Boolean,
        isPrintComplete: Boolean,
        heavyContent: HeavyContent?,
    ) {
        // With no runs nothing is stored and the sheet is not shown.
        if (runs.isNullOrEmpty()) return

        this.chatId = chatId
        this.turnId = turnId
        this.thinkComplete = isThinkComplete
        this.printComplete = isPrintComplete
        this.content = heavyContent

        // Only unfinished output registers; the completion event or dismissal unregisters again.
        if (!isPrintComplete) {
            EventTracker.register(this)
        }

        mBottomSheetDialog.show()

        // The adapter must exist before buildItems, which drops its items without one.
        initRunList()

        buildItems()

        // 预加载：fetchMissingRuns 会检查 data 是否为空，空才执行 fetchRunDetail
        fetchMissingRuns()
    }

    /**
     * progress and animator drive the foreground animation, and resetAnimation zeroes and cancels
     * them.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Views that may hold a foreground; clearForeground removes each one and stops the animator
     * when none are left.
     */
    private val foregroundViews = mutableSetOf<View>()

    companion object
}
