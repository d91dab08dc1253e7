/*
 * Renders one assistant answer row: a list of workflow steps (think chain, heavy-mode chain,
 * reporter/content), an action bar with copy, like, dislike, new-branch and tip controls,
 * stopped/failed hints, a shimmer placeholder and a "last heartbeat" counter. bindData is the
 * entry point. It stores the message, parses the workflow JSON if needed, then calls initWorkflow
 * (which calls updateSteps) and refreshHeartbeat (which rebinds listeners and the tip button).
 * Every helper reads the shared message field and the row delegate from getRow(), so bindData must
 * run before the others. Reaction, status and streaming state live in the delegate, not in this
 * view.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.CostInfo
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import com.dorridor.npc.ui.miro.think.adapter.HeavyChainDialog
import com.dorridor.npc.ui.miro.think.adapter.MiromindHeavyThinkChainView
import com.dorridor.npc.ui.miro.think.adapter.MiromindReporterView
import com.dorridor.npc.ui.miro.think.adapter.MiromindThinkChainView
import com.dorridor.npc.ui.miro.think.adapter.MiromindThinkChainSheet
import com.dorridor.npc.ui.miro.think.entity.StepData
import com.dorridor.npc.ui.miro.think.entity.WorkflowData
import com.dorridor.npc.util.TimerManager
import app.binding.ItemOcivRTextBinding
import app.miro.tip.TipAnswerPopup
import com.dorridor.npc.core.EventTracker
import im.ChatMode
import im.MessageStatus
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.concurrent.TimeUnit

/**
 * Reusable row view for a streamed or finished answer; the same instance may be rebound to
 * different messages, so state is refreshed from message on each bind rather than cached.
 */
class MiroRespTextOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRespOCIView<ItemOcivRTextBinding>(context, attrs, defStyleAttr) {

    /**
     * Created once on the first non-empty updateSteps and reused afterwards; notifyPrintComplete
     * reads its models to locate the think step.
     */
    private var stepAdapter: BindingAdapter? = null
    /**
     * Current message, set by bindData; the adapter's bind and click lambdas read this field at
     * run time, so they always see the latest bound message.
     */
    private var message: TopicResultMessage? = null
    /**
     * Includes the identity hash so each view instance owns a distinct timer; stopping one row's
     * heartbeat does not cancel another row's.
     */
    private val heartbeatTimerKey = "TIMER_HEARTBEAT_${System.identityHashCode(this)}"

    /**
     * Cancels this view's heartbeat interval started by startHeartbeat and hides its label,
     * so the label never stays visible after the timer stops.
     */
    fun stopHeartbeat() {
        TimerManager.cancel(heartbeatTimerKey)
        binding.llWorkflowLastHeartbeat.visibility = View.GONE
    }

    /**
     * Clears the message's bottom loading time and cancels the timer under a fixed key shared by
     * every instance, which is separate from this view's heartbeatTimerKey.
     */
    fun stopLastHeartbeat() {
        Logger.info("MyMiroRespTextOCIView", "stopLastHearBeat")
        message?.showTinkBottomLoadingTime = 0L

        TimerManager.cancel("MiroRespTextOCIView_startLastHearBeat")
    }

    /**
     * 点击点赞/点踩时提交反馈，再次点击则取消（传 null）
     */
    fun sendFeedback(msgType: String?) { // like or dislike
        // Without a delegate or a lifecycle-providing context, nothing is sent and the UI is not
        // changed.
        val delegate = getRow().delegate ?: return
        val lifecycleProvider = context as? LifecycleProvider<*> ?: return
        val turnIndex = delegate.getMessageIndex(message?.msgId)
        // A LinkedHashMap keeps keys in insertion order: turnIndex, optional feedbackType, chatId.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["turnIndex"] = turnIndex
        // A null or empty msgType means the user is withdrawing feedback, so feedbackType is
        // omitted; e.g. tapping like while already "like" passes null and the request carries only
        // turnIndex and chatId.
        if (!msgType.isNullOrEmpty()) {
            params["feedbackType"] = msgType
        }
        params["chatId"] = message?.roomId
        if (msgType == "like") {
            EventTracker.trackAnswerLike(message?.roomId)
        } else if (msgType == "dislike") {
            EventTracker.trackAnswerDislike(message?.roomId)
        }

        // Captures the previous reaction before the optimistic change, so onFailed can restore
        // exactly this value.
        val currentFeedback = delegate.getMessageContent(message?.msgId)
        // 乐观更新：立即更新UI
        delegate.onTurnChanged(turnIndex, msgType)
        refreshReactionIcons()

        // On success nothing else is done, because the UI already shows the new state; the
        // lifecycle provider ties the request to the screen.
        ApiManager.INSTANCE.miroAiChatFeedback(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                // 失败回滚：恢复原状态
                delegate.onTurnChanged(turnIndex, currentFeedback)
                refreshReactionIcons()
                showToastFailed(e)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
            }
        }, lifecycleProvider)
    }

    override fun createBinding(): ItemOcivRTextBinding {
        return ItemOcivRTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each icon is filled only when the delegate's stored value matches its own type; null,
     * another type or no delegate shows both outline icons.
     */
    fun refreshReactionIcons() {
        binding.ivWorkflowLike.setImageResource(
            when (getRow().delegate?.getMessageContent(message?.msgId)) {
                "like" -> R.drawable.mm_icon_like1
                else -> R.drawable.mm_icon_like
            }
        )
        binding.ivWorkflowDislike.setImageResource(
            when (getRow().delegate?.getMessageContent(message?.msgId)) {
                "dislike" -> R.drawable.mm_icon_dislike1
                else -> R.drawable.mm_icon_dislike
            }
        )
    }

    /**
     * 更新步骤列表
     */
    fun updateSteps(steps: List<StepData>?) {
        // In heavy mode a think step is kept even with no tasks; content steps and, outside heavy
        // mode, all steps are kept only when their tasks are non-empty.
        val isHeavy = this.message?.chatMode == ChatMode.HEAVY.modeValue
        val heavyContent = this.message?.heavyContent
        // Example, heavy mode with [think(no tasks), content(2 tasks), reporter(1 task)]: think
        // kept, content kept, reporter dropped. Light mode with the same list: think dropped,
        // content and reporter kept.
        val filteredSteps = steps?.filter { step ->
            when {
                isHeavy && step.isThinkChain() -> true // 重度模式的think保留
                isHeavy && !step.isThinkChain() && !step.isContent() -> false // 重度模式下剔除非"think"且非"content"类型
                step.tasks.isNullOrEmpty() -> false // tasks为空，剔除
                else -> true
            }
        }
        // When nothing survives the filter the list is hidden and the adapter keeps its previous
        // models.
        val isHide = filteredSteps.isNullOrEmpty()
        binding.rvSteps.visibility = setGone(!isHide)
        if (isHide) {
            return
        }

        // Setup runs only when the RecyclerView has no BindingAdapter yet; later calls just
        // replace models.
        stepAdapter = binding.rvSteps.adapter as? BindingAdapter
            ?: binding.rvSteps.linear().setup {
                // 思考链类型(支持重度模式有多个think)
                addType<StepData> {
                    // Think steps choose their layout by the message's chat mode at bind time; all
                    // other steps use the reporter layout.
                    if (isThinkChain()) {
                        if (message?.chatMode == ChatMode.HEAVY.modeValue) {
                            R.layout.mm_item_miromind_assistant_step_heavy_think_chain
                        } else {
                            R.layout.mm_item_miromind_assistant_step_think_chain
                        }
                    } else {
                        R.layout.mm_item_miromind_assistant_step_reporter
                    }
                }

                onBind {
                    val data = getModelOrNull<StepData>() ?: return@onBind
                    if (data.isThinkChain()) {
                        // Scans all adapter models, not just this item, so one think item's state
                        // depends on whether any content step with tasks exists.
                        val isExistenceContent = adapter.models?.any { item ->
                            item is StepData && item.isContent() && !item.tasks.isNullOrEmpty()
                        } == true
                        if (message?.chatMode == ChatMode.HEAVY.modeValue) {
                            // 重度模式
                            findView<MiromindHeavyThinkChainView>(R.id.heavy_think_chain_view)
                                .bind(isExistenceContent, (message?.isPrintComplete == true), message?.heavyContent, message?.msgId) {
                                    openHeavyRunDialog(context, isExistenceContent)
                                }
                        } else {
                            // True when at least one task carries non-empty input text; drives the
                            // "thinking" indicator.
                            val isHaveTask = data.tasks.orEmpty().any { !it.payload?.input?.text.isNullOrEmpty() }
                            // 轻度模式
                            // 存在 content 类型，或存在有任务的思考链且消息已完成时，显示完成态
                            val shouldShowCompleted = isExistenceContent || (adapter.models?.any {
                                it is StepData && it.isThinkChain()
                                        && !it.tasks.isNullOrEmpty()
                            } == true && message?.isPrintComplete == true)

                            findView<View>(R.id.ll_think_chain_completed).apply {
                                visibility = setGone(shouldShowCompleted)
                            }

                            // ll_think_chain_thinking：尚无 content 且有任务输入时显示
                            findView<View>(R.id.ll_think_chain_thinking).apply {
                                visibility = setGone(!isExistenceContent && isHaveTask)
                            }

                            val animBottom = findView<View>(R.id.ll_anim_bottom)

                            // 绑定思考链数据（完整版）
                            if (!isExistenceContent) {
                                // Tasks whose payload reports isShowError are removed before
                                // display; the same filter is applied to reporter tasks below.
                                findView<MiromindThinkChainView>(R.id.think_chain_view)
                                    .setThinkChains(data.tasks?.filter { it.payload?.isShowError() != true }?.toMutableList())
                            } else {
                                // Once content exists, the chain is no longer refreshed; the
                                // last-heartbeat timer under the fixed key is cancelled and the
                                // bottom animation hidden.
                                stopLastHeartbeat()
                                animBottom.visibility = setGone(false)
                            }
                        }
                    } else {
                        // 非思考链（包括content）
                        findView<MiromindReporterView>(R.id.reporter_view).updateReport(
                            message,
                            message?.msgId,
                            data.tasks?.filter { it.payload?.isShowError() != true }?.toMutableList(),
                            ::retryShowMenu
                        )
                    }
                }

                // 点击事件
                onClick(R.id.ll_think_chain_completed) {
                    // The sheet receives the step's tasks unfiltered, including ones hidden in the
                    // inline chain.
                    val data = getModelOrNull<StepData>() ?: return@onClick
                    MiromindThinkChainSheet(context as? BaseActivity ?: return@onClick)
                        .showThinkChain(data.tasks.orEmpty())
                }
            }


        // Assigning models rebinds every item; the posted requestLayout runs after this pass so
        // changed item heights are measured.
        stepAdapter?.models = filteredSteps
        // 强制布局刷新
        binding.rvSteps.post { binding.rvSteps.requestLayout() }
    }

    private fun retryShowMenu() {
        notifyPrintComplete()
    }

    /**
     * 重度模式：打开 Run 详情弹窗
     */
    private fun openHeavyRunDialog(context: Context, isExistenceContent: Boolean) {
        // Repeated fast taps are ignored; a non-BaseActivity context opens nothing.
        if (ClickGuard.isFastClick()) return
        val activity = context as? BaseActivity ?: return
        val dialog = HeavyChainDialog(activity)
        val heavyRun = message?.heavyContent?.runs
        val roomId = message?.roomId.orEmpty()
        // Falls back to msgId when turnId is null, then to an empty string.
        val turnId = message?.turnId ?: message?.msgId ?: ""
        val isPrintComplete = message?.isPrintComplete ?: false
        dialog.showRuns(heavyRun, roomId, turnId, isExistenceContent, isPrintComplete, message?.heavyContent)
    }

    override fun bindData(data: TopicResultMessage) {
        // The row is bound first so getRow().delegate and its state are current before any helper
        // below reads them.
        getRow().bind(data)

        message = data

        // workflowData 为空时，从 payload.content.workflow 解析
        if (data.workflowData == null) {
            // Only "workflow" and "heavy" payload types are parsed; other types leave workflowData
            // null and initWorkflow returns at once.
            val workflowType = data.payload?.optString("type")
            if (workflowType == "workflow" || workflowType == "heavy") {
                val workflowJson = data.payload?.optJSONObject("content")?.optString("workflow")
                if (workflowJson.isNullOrEmpty()) {
                    // An empty workflow string returns from bindData entirely, so neither
                    // initWorkflow nor refreshHeartbeat runs and listeners are not rebound.
                    return
                }
                try {
                    // On a parse failure the error is only logged; workflowData stays null,
                    // initWorkflow does nothing, but refreshHeartbeat still runs.
                    data.workflowData = sGson.fromJson(workflowJson, WorkflowData::class.java)
                } catch (e: Exception) {
                    Logger.d("MyMiroRespTextOCIView", "workflow json 解析失败: ${e.message}")
                }
            }
        }

        // 步骤列表（思考链和最终答案）
        val stepCount = data.workflowData?.steps?.size
        Logger.info("MyMiroRespTextOCIView", "bind steps:$stepCount ")
        val workflowData = data.workflowData
        initWorkflow(workflowData)
        refreshHeartbeat()
    }

    fun updateTipButton() {
        // The tip row is hidden while printing, and also when isFailed is true or null, since only
        // an explicit false passes.
        if (message?.isPrintComplete != true) {
            binding.llTip.visibility = setGone(false)
            return
        }
        if (message?.isFailed != false) {
            binding.llTip.visibility = setGone(false)
            return
        }
        val isShowBtn = shouldShowActions(message?.workflowData, isLastMessage())
        val tippedAmount = message?.costInfo?.tippedAmount ?: 0
        val canTip = message?.costInfo?.canTip ?: false
        // 功能开关控制：默认关闭
        val isMiroTipEnabled = DBManager.getSetting("FUNCTION_ENABLED_MIRO_TIP").isNotEmpty()

        binding.llTip.visibility = setGone(isShowBtn && isMiroTipEnabled)
        // With canTip the row gets wide 16/8 padding to fit the label and arrow; otherwise a
        // square 8 padding around the gift icon only.
        if (canTip) {
            val paddingVertical = resources.getDimensionPixelOffset(R.dimen.PX_8)
            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.PX_16)
            binding.llTip.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        } else {
            val paddingVertical = resources.getDimensionPixelOffset(R.dimen.PX_8)
            val paddingHorizontal = paddingVertical
            binding.llTip.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }
        binding.ivTipRight.visibility = setGone(canTip)
        binding.tvTip.visibility = setGone(canTip)
        // 更新礼物图标状态：已打 Tip 时显示 Tipped 图标
        binding.ivGift.isSelected = (tippedAmount > 0)
        // A row that can't tip and has never been tipped is hidden. Example: canTip false,
        // tippedAmount 5 stays visible as a compact selected gift icon, if actions are shown and
        // the flag is on.
        if (!canTip && tippedAmount == 0) {
            binding.llTip.visibility = setGone(false)
        }
    }

    /**
     * The heartbeat label runs only when the message is not printing and its heartbeat is under 10
     * seconds old. Example: heartBeatTime 4000 ms ago starts it, 12000 ms ago or 0 stops it.
     */
    fun refreshHeartbeat() {
        var isStarted = false
        if (message?.isPrinting != true) {
            if ((message?.heartBeatTime ?: 0L) > 0) {
                if (System.currentTimeMillis() - (message?.heartBeatTime ?: 0L) < TimeUnit.SECONDS.toMillis(10)) {
                    isStarted = true
                    startHeartbeat()
                }
            }
            if (!isStarted) {
                stopHeartbeat()
            }
        } else {
            stopHeartbeat()
        }
        // Also the path by which bindData installs the click listeners and refreshes the tip
        // button, so it must run on every bind.
        bindClickListeners()
        updateTipButton()
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    /**
     * 初始化 Workflow 相关 UI
     */
    fun initWorkflow(workflowData: WorkflowData?) {

        // Null workflow leaves steps, buttons and shimmer unchanged from any previous binding.
        if (workflowData == null) return
        updateSteps(workflowData.steps)

        val isLastMsg = isLastMessage()
        val isShowCanceled = isCanceledState(workflowData, isLastMsg)
        val isShowError = isErrorState(workflowData, isLastMsg)

        val isShowBtn = shouldShowActions(workflowData, isLastMsg)
        Logger.info("MyMiroRespTextOCIView",
            "initWorkflow isLastMsg:$isLastMsg isShowCanceled:$isShowCanceled isShowError:$isShowError isShowBtn:$isShowBtn"
        )
        // 操作按钮
        binding.llWorkflowBtn.visibility = setGone(isShowBtn)
        // The new-branch action is also hidden while the delegate reports streaming.
        binding.ivWorkflowNewBranch.visibility = setGone(isShowBtn && getRow().delegate?.isStreaming() != true)

        // 提示文案
        binding.tvBottomHint.visibility = setGone(isLastMsg && (isShowBtn || isShowError || isShowCanceled))
        binding.tvStopped.visibility = setGone(isShowCanceled)
        binding.tvFailed.visibility = setGone(isShowError)


        // Heavy mode always counts as having content, so its thinking row and shimmer are never
        // shown here.
        val isHaveContent = message?.chatMode == ChatMode.HEAVY.modeValue || (message?.isPrintComplete == true) ||
                message?.workflowData?.steps?.any { it.isContent() && it.tasks.isNullOrEmpty().not() } == true

        binding.llWorkflowThinking.visibility = setGone(!isHaveContent)

        // The started checks avoid restarting or re-stopping the shimmer when this runs on every
        // bind.
        if (isHaveContent.not()) {
            // 内容未出现：开始闪烁
            if (!binding.shimmerLayout.isShimmerStarted())
                binding.shimmerLayout.startShimmer()
        } else {
            // 内容出现：停止闪烁
            if (binding.shimmerLayout.isShimmerStarted())
                binding.shimmerLayout.stopShimmer()
        }

    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // 反馈摆件（点赞/点踩）
        refreshReactionIcons()
        // Resets the copy icon in case a previous 2-second "done" state was still showing when the
        // view was rebound.
        binding.ivWorkflowCopy.setImageResource(R.drawable.mm_icon_copy)
        binding.ivWorkflowCopy.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // 复制答案
            val loaded = getRow().delegate != null && getRow().delegate?.isMessageLoaded(message?.msgId) == true
            if (loaded) {
                val copied = context.getString(R.string.toast_copied)
                showToastSuccess(copied)
                EventTracker.trackAnswerCopy(message?.roomId)
            } else {
                showToast(context.getString(R.string.toast_copy_failed))
            }
            binding.ivWorkflowCopy.setImageResource(R.drawable.ic_miro_copy_done)
            view.postDelayed({
                // Skips the icon reset if the hosting activity has been destroyed within the 2000
                // ms delay.
                if (context is BaseActivity && (context as BaseActivity).isDestroyed) return@postDelayed
                binding.ivWorkflowCopy.setImageResource(R.drawable.mm_icon_copy)
            }, 2000)
        }

        binding.ivWorkflowLike.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!isCheckNetworkToast()) return@setOnClickListener
            val msgType = getRow().delegate?.getMessageContent(message?.msgId)
            // Toggles: sends "like" unless already liked, in which case null withdraws it.
            sendFeedback("like".takeIf { msgType != "like" })
        }

        binding.ivWorkflowDislike.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!isCheckNetworkToast()) return@setOnClickListener
            val msgType = getRow().delegate?.getMessageContent(message?.msgId)
            sendFeedback("dislike".takeIf { msgType != "dislike" })
            // A newly applied dislike also reports the turn as finished to the delegate;
            // withdrawing a dislike does not.
            if (msgType != "dislike") {
                val turnId = message?.turnId
                getRow().delegate?.onTurnFinished(message?.roomId, turnId)
            }
        }

        // Tip 打赏按钮
        binding.llTip.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (message?.costInfo?.canTip != true) {
                return@setOnClickListener
            }
            EventTracker.trackPayPopTip("answer")
            // The cast here is unconditional, so a context of any other type throws
            // ClassCastException.
            val activity = context as BaseActivity
            val popup = TipAnswerPopup(activity, it)
            popup.show(
                chatId = message?.roomId,
                msgId = message?.msgId,
                turnId = message?.turnId,
                backSuccess = { _, amount ->
                    if (message?.costInfo == null) {
                        message?.costInfo = CostInfo()
                    }
                    message?.costInfo?.let { costInfo -> costInfo.tippedAmount += amount }
                    message?.costInfo?.canTip = false
                    updateTipButton()
                },
            )
        }

        binding.ivWorkflowNewBranch.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            getRow().delegate?.onMessageRemoved(message?.msgId)
        }

        // Long press re-shows the menu; returning false leaves the event unconsumed.
        binding.tvBottomHint.setOnLongClickListener {
            notifyPrintComplete()
            false
        }

        binding.llWorkflowBtn.setOnLongClickListener {
            notifyPrintComplete()
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 仅当不存在有任务的content类型时，才开始执行闪烁动画
        if (hasNoContentTasks()) {
            if (!binding.shimmerLayout.isShimmerStarted())
                binding.shimmerLayout.startShimmer()
        }
    }

    /**
     * Detaching always stops this instance's heartbeat; the shimmer is stopped only when content
     * exists or printing is complete.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止心跳定时器
        stopHeartbeat()

        // 存在有任务的content类型或已打印完成时，停止闪烁动画
        if (hasNoContentTasks().not()) {
            if (binding.shimmerLayout.isShimmerStarted())
                binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * 是否为最后一条消息
     */
    fun isLastMessage(): Boolean {
        // Delegates to the row's isMessageRead for this msgId; no delegate yields false.
        return getRow().delegate?.isMessageRead(message?.msgId) == true
    }

    /**
     * 判断是否显示操作按钮
     */
    fun shouldShowActions(workflowData: WorkflowData?, isLastMsg: Boolean): Boolean {
        if (workflowData == null) return false

        val isCanceled = isCanceledState(workflowData, isLastMsg)
        val isError = isErrorState(workflowData, isLastMsg)

        // 1. 判断是否打印完成（非正在打印）
        val isPrintComplete = message?.isPrintComplete ?: false

        // 2. 判断是否包含有效内容（content 任务中有文本）
        val steps = workflowData.steps ?: emptyList()
        val hasValidContent = steps.any { step ->
            step.isContent() && step.tasks?.any { task ->
                !task.payload?.text.isNullOrEmpty()
            } == true
        }

        // 按钮显示：只有完成 + 有内容 + 无错误 + 无取消 才显示
        return !isError && !isCanceled && isPrintComplete && hasValidContent
    }

    /**
     * 判断是否为取消状态
     */
    fun isCanceledState(workflowData: WorkflowData, isLastMsg: Boolean): Boolean {
        return when {
            message?.isPrintComplete == true && isLastMsg && getRow().delegate?.getStatus() == MessageStatus.CANCELLED.typeName -> true
            workflowData.isCanceled() -> true
            else -> false
        }
    }

    /**
     * 判断是否为错误状态
     */
    fun isErrorState(workflowData: WorkflowData, isLastMsg: Boolean): Boolean {
        // An unfinished heavy-mode message is never treated as an error.
        if (message?.chatMode == ChatMode.HEAVY.modeValue && message?.isPrintComplete != true) {
            return false
        }
        // 非打印中才按会话状态判断错误
        return when {
            // isPrinting must be exactly false; a null value skips the session-status check and
            // falls through to the workflow's own flag.
            message?.isPrinting == false && isLastMsg && getRow().delegate?.getStatus() == MessageStatus.ERROR.typeName -> true
            workflowData.isError() -> true
            else -> false
        }
    }

    /**
     * 判断是否不存在任务非空的 content 步骤（用于控制闪烁动画）
     */
    fun hasNoContentTasks(): Boolean {
        // 打印完成后不显示闪烁
        if (message?.isPrintComplete == true) return false
        // No message or no steps counts as having no content, so the shimmer may run.
        val steps = message?.workflowData?.steps ?: return true
        // 检查是否有至少一个 content 类型且任务不为空的步骤
        return steps.none { step ->
            step.isContent() && !step.tasks.isNullOrEmpty()
        }
    }

    /**
     * 打印完成后隐藏思考链完成态并显示菜单
     */
    fun notifyPrintComplete() {

        // Does nothing until printing is complete; heavy mode skips the hiding step but still
        // shows the menu.
        if (message?.isPrintComplete == true) {

            val isHeavy = message?.chatMode == ChatMode.HEAVY.modeValue
            // 定位思考链步骤（type=think）
            val thinkChainIndex = stepAdapter?.mutable?.indexOfFirst {
                it is StepData && it.isThinkChain()
            } ?: -1
            if (thinkChainIndex != -1 && !isHeavy) {
                // 找到思考链的 ViewHolder
                val thinkChainViewHolder = binding.rvSteps.findViewHolderForLayoutPosition(thinkChainIndex)
                        as? BindingAdapter.BindingViewHolder

                // 获取 UI 组件
                val thinkChainCompleted = thinkChainViewHolder?.itemView?.findViewById<View>(R.id.ll_think_chain_completed)
                // 隐藏完成态
                thinkChainCompleted?.visibility = setGone(false)
            }

            getRow().mOnShowMenuBlock.invoke(binding.rvSteps)
        }

    }

    /**
     * Ticks every 1000 ms and updates the label on the UI thread; elapsed time is truncated, e.g.
     * a heartbeat 4500 ms ago shows "4 seconds". With no heartbeat time it counts from epoch 0.
     */
    fun startHeartbeat() {
        TimerManager.startInterval(
            heartbeatTimerKey, 1000L, {
                val currentTime = System.currentTimeMillis()
                val heartBeatTime = message?.heartBeatTime
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - (message?.heartBeatTime ?: 0L))
                Logger.d("RTextOCIView定时器", "currT:${currentTime}  heartBeatTime:${heartBeatTime}  diff:$seconds")
                runUIThread {
                    binding.llWorkflowLastHeartbeat.visibility = View.VISIBLE
                    val elapsedSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - (message?.heartBeatTime ?: 0L))
                    binding.tvWorkflowLastHeartbeat.setText("Last heartbeat $elapsedSeconds seconds...")
                }
            }
        )

    }

    companion object
}
