/*
 * Renders a progress card for a multi-run "heavy" reasoning job: a title, a status line, an
 * elapsed-time label, one coloured block per run, and a diagonal shimmer over the content area.
 * bind() is the single entry point. It stores the completion flags and HeavyContent, resets the
 * timer and shimmer when the data key changes, and then calls the timer, status, summary and block
 * renderers. While the job is running, a main-looper handler re-renders the time and status text
 * every second, and a ValueAnimator drives the shimmer. Both are stopped on detach and restarted
 * or resumed on re-attach.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.api.bean.model.miro.HeavyRun
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.ui.miro.MiroRoomManager

import app.binding.HeavyThinkChainBinding

class MiromindHeavyThinkChainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<HeavyThinkChainBinding> {

    companion object {
        /**
         * Orders runs by the numeric suffix after "heavy_run_", so "heavy_run_10" sorts after
         * "heavy_run_2" instead of before it as plain string order would put it. A null or
         * non-numeric id counts as 0. Because sortedWith is stable, such runs keep their map order
         * among themselves.
         */
        private class RunIdComparator : Comparator<HeavyRun> {
            override fun compare(o1: HeavyRun, o2: HeavyRun): Int {
                val idx1 = o1.runId?.removePrefix("heavy_run_")?.toIntOrNull() ?: 0
                val idx2 = o2.runId?.removePrefix("heavy_run_")?.toIntOrNull() ?: 0
                return idx1 compareTo idx2
            }
        }

    }

    /**
     * Must be declared above the init block. Property initializers and init blocks run in
     * declaration order, so placing this null initializer after init would wipe the inflated
     * binding.
     */
    override var binding: HeavyThinkChainBinding? = null

    // 状态变量
    var thinkCompleted: Boolean = false
    /**
     * Starts true so that an attach before the first bind() does not start the ticker in
     * onAttachedToWindow.
     */
    private var contentComplete: Boolean = true
    var heavyContent: HeavyContent? = null
    private var onClickExpand: (() -> Unit)? = null
    private var dataKey: String? = null

    // 计时器状态
    private var timerStarted = false
    /**
     * The elapsed seconds already reported by the runs when the timer started. Live time is added
     * on top of this base.
     */
    private var baseElapsedSeconds: Long = 0
    private var startRealtimeMs: Long = 0
    private var tickerRunning = false
    private val handler = Handler(Looper.getMainLooper())
    private var shimmerAnimator: ValueAnimator? = null
    private var shimmerProgress: Float = 0f
    private var shimmerRunning: Boolean = false
    /**
     * -1 means the timer is not frozen. Any value of 0 or more is the final time shown once the
     * job completes.
     */
    private var frozenSeconds: Long = -1L

    /**
     * Re-posts itself every second only while tickerRunning is true. Clearing that flag (on stop
     * or detach) ends the loop even if one post is already queued.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!tickerRunning) return
            binding?.timeText?.text = formatDuration(getElapsedSeconds())
            // 每秒重渲染状态文本
            renderStatusText(heavyContent)
            handler.postDelayed(this, 1000L)
        }
    }

    override fun initBinding() {
        binding = HeavyThinkChainBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the ticker after re-attach only for a running job whose timer was started and
        // not frozen. The text is set immediately so it does not show a stale value until the
        // first tick.
        if (!thinkCompleted && !contentComplete && timerStarted && frozenSeconds < 0) {
            binding?.timeText?.text = formatDuration(getElapsedSeconds())
            startTicker()
        }
        // shimmer 恢复
        shimmerAnimator?.let { if (it.isPaused) it.resume() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the ticker so the handler does not keep updating a view that is off
        // screen. The shimmer is paused rather than cancelled so it can resume where it left off.
        handler.removeCallbacks(tickRunnable)
        tickerRunning = false
        // shimmer 暂停
        shimmerAnimator?.pause()
    }

    private fun startTicker() {
        // The early return plus removeCallbacks ensure at most one pending tick. The first tick
        // fires a second after starting because the caller has already set the current text.
        if (tickerRunning) return
        tickerRunning = true
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 1000L)
    }

    private fun stopTicker() {
        tickerRunning = false
        handler.removeCallbacks(tickRunnable)
    }

    /**
     * Returns the frozen value if one is set, else 0 before start, else base plus whole wall-clock
     * seconds since start. Example: base 5 s and 12.7 s since start gives 17.
     */
    private fun getElapsedSeconds(): Long {
        if (frozenSeconds >= 0) return frozenSeconds
        if (!timerStarted) return 0
        val deltaMs = SystemClock.elapsedRealtime() - startRealtimeMs
        return baseElapsedSeconds + deltaMs / 1000L
    }

    // 圆角半径缓存
    private val cornerRadiusLazy = lazy { readRadiusPx() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun readRadiusPx(): Float =
        resources.getDimensionPixelSize(R.dimen.radius_Normal).toFloat()

    // 按 currentRunId 取当前 run
    private fun findCurrentRun(heavyContent: HeavyContent?): HeavyRun? {
        // runs is a map keyed by run id, so the current run is a direct lookup. The result is null
        // if either the map or currentRunId is absent.
        val runs = heavyContent?.runs ?: return null
        val currentRunId = heavyContent.currentRunId ?: return null
        return runs[currentRunId]
    }

    /**
     * Returns the timer and shimmer to their initial state so a newly bound data key starts its
     * timer from the new content. dataKey itself is replaced by the caller.
     */
    private fun resetState() {
        stopTicker()
        stopShimmer()
        timerStarted = false
        baseElapsedSeconds = 0
        startRealtimeMs = 0
        frozenSeconds = -1
    }

    private fun updateTimer(heavyContent: HeavyContent?) {
        // Find max durationMs across all runs for timing
        val runs = heavyContent?.runs?.values
        // Uses the longest run duration, because the runs execute in parallel. Example: durations
        // 42500 ms and 30000 ms give newTime 42 (integer division).
        val totalRunningTime: Long = runs?.maxOfOrNull { it.durationMs } ?: 0L
        val newTime = totalRunningTime / 1000L

        // In business mode, the time label stays hidden until some run reports a duration or the
        // timer has started.
        if (MiroRoomManager.getInstance().isBusiness &&
            totalRunningTime <= 0 &&
            !timerStarted
        ) {
            binding!!.timeText.visibility = View.GONE
            return
        }

        if (thinkCompleted || contentComplete) {
            // Freezes only once, so later binds of a completed job keep the same number. A started
            // timer freezes at its live value; one that never started uses the reported duration.
            if (frozenSeconds < 0) {
                frozenSeconds = if (timerStarted) getElapsedSeconds() else newTime
            }
            stopTicker()
        } else {
            // The first running bind seeds the base from the runs and records the start time.
            // Later binds do not re-seed, so the clock keeps counting smoothly between server
            // updates.
            if (!timerStarted) {
                timerStarted = true
                baseElapsedSeconds = newTime
                startRealtimeMs = SystemClock.elapsedRealtime()
                startTicker()
            } else if (!tickerRunning) {
                startTicker()
            }
        }
        binding!!.timeText.visibility = View.VISIBLE
        binding!!.timeText.text = formatDuration(getElapsedSeconds())
    }

    private fun renderSummaryLine(heavyContent: HeavyContent) {
        val parts = mutableListOf<String>()
        val runs = heavyContent.runs
        // Builds up to two parts: the count of "stt" runs and the total run count. Example: 3 runs
        // with 1 stt gives two parts joined as "… • …"; a zero count is left out.
        val stt = runs?.values?.count { it.type == "stt" }
        stt?.takeIf { it > 0 }?.let {
            parts += context.getString(R.string.miro_heavy_complete_deep_verify, it.toString())
        }
        runs?.size?.takeIf { it > 0 }?.let {
            parts += context.getString(R.string.miro_heavy_complete_chains, it.toString())
        }
        if (parts.isEmpty()) binding!!.statusText.text = ""
        else binding!!.statusText.text = joinParts(parts)
    }

    /**
     * Also called every second by tickRunnable, because the first phase depends only on elapsed
     * time and changes without a new bind.
     */
    private fun renderStatusText(heavyContent: HeavyContent?) {
        val binding = binding ?: return
        val currentRun = findCurrentRun(heavyContent)
        val elapsedSec = getElapsedSeconds()
        val chainCount = heavyContent?.runs?.size ?: 0
        // The label is the run id suffix, or "1" when there is no current run.
        val label = runLabel(currentRun)

        val text = when {
            // Phase 1: T<2s
            elapsedSec < 2 -> context.getString(R.string.miro_heavy_mode_running)

            // Phase 2: T>=2s 但 runs 为空
            chainCount == 0 -> context.getString(R.string.miro_heavy_preparing_chains)

            // Phase 2: 有 STT run — 按活动状态细分
            currentRun?.type == "stt" -> {
                // For an stt run, the first match wins: verification, then exploration, then
                // search, then think. Each variant shows the label and blockCount. The elvis binds
                // tighter than the comparison, so a null count reads as 0.
                val block = currentRun.blockCount.toString()
                when {
                    currentRun.verificationCount > 0 ->
                        context.getString(R.string.miro_heavy_chain_stt_verifying, label, block)
                    currentRun.explorationCount > 0 ->
                        context.getString(R.string.miro_heavy_chain_stt_exploring, label, block)
                    currentRun.categoryCounts?.search ?: 0 > 0 ->
                        context.getString(R.string.miro_heavy_chain_stt_searching, label, block)
                    currentRun.categoryCounts?.think ?: 0 > 0 ->
                        context.getString(R.string.miro_heavy_chain_stt_thinking, label, block)
                    else -> context.getString(R.string.miro_heavy_chain_running, label)
                }
            }

            // Phase 2: 有 Pro run — 按活动细分
            currentRun?.type == "pro" -> {
                // For a pro run, the order is search, then visit, then think, each showing its own
                // count, then done, then running. The !! is safe because a positive count implies
                // cc is not null.
                val cc = currentRun.categoryCounts
                when {
                    cc?.search ?: 0 > 0 -> context.getString(R.string.miro_heavy_chain_pro_search, label, cc!!.search.toString())
                    cc?.visit ?: 0 > 0 -> context.getString(R.string.miro_heavy_chain_pro_visits, label, cc!!.visit.toString())
                    cc?.think ?: 0 > 0 -> context.getString(R.string.miro_heavy_chain_pro_thinking, label, cc!!.think.toString())
                    currentRun.status == "done" -> context.getString(R.string.miro_heavy_chain_done, label)
                    else -> context.getString(R.string.miro_heavy_chain_running, label)
                }
            }

            else -> context.getString(R.string.miro_heavy_chain_running, label)
        }
        binding.statusText.text = text
    }

    private fun joinParts(parts: List<String>): String =
        parts.joinToString(" • ")



    /** 进度块区：blocksLayout用runs数量生成进度块（每块=一条链路） */
    private fun renderRunBlocks(heavyContent: HeavyContent?) {
        val binding = binding ?: return
        val runs = heavyContent?.runs
        // A null or empty map hides the whole block area.
        if (runs.isNullOrEmpty()) {
            binding.progressLayout.visibility = View.GONE
            return
        }
        binding.progressLayout.visibility = View.VISIBLE
        // Blocks are laid out in run-number order, so block i always stands for the same run
        // across updates.
        val sortedKeys = runs.values.sortedWith(RunIdComparator())
        val total = sortedKeys.size
        val doneCount = sortedKeys.count { it.status == "done" }

        // 确保块数量 = run数量（复用现有view，只变色）
        val blocksLayout = binding.blocksLayout
        // Views are rebuilt only when the run count changes; otherwise the existing blocks are
        // just recoloured. Each block has weight 1 for equal width, and every block except the
        // first gets a start margin as the gap.
        if (blocksLayout.childCount != total) {
            blocksLayout.removeAllViews()
            val gap = resources.getDimensionPixelSize(R.dimen.PX_8)
            val h = resources.getDimensionPixelSize(R.dimen.PX_8)
            val radius = resources.getDimensionPixelSize(R.dimen.PX_20).toFloat()
            for (i in 0 until total) {
                val v = View(context)
                val lp = LinearLayout.LayoutParams(0, h, 1f)
                if (i > 0) lp.marginStart = gap
                v.layoutParams = lp
                v.background = GradientDrawable().apply { cornerRadius = radius }
                blocksLayout.addView(v)
            }
        }

        // 逐块变色
        val activeColor = ContextCompat.getColor(context, R.color.miro_heavy_round_press)
        val inactiveColor = ContextCompat.getColor(context, R.color.token_Gray3)
        sortedKeys.forEachIndexed { i, run ->
            (blocksLayout.getChildAt(i)?.background as? GradientDrawable)?.setColor(
                if (run.status == "done") activeColor else inactiveColor
            )
        }

        // 文案：逐轮验证进度
        binding.progressLabelText.text = context.getString(
            if (doneCount >= total) R.string.miro_heavy_comprehensive_analysis
            else R.string.miro_heavy_validation_progress
        )
        // Example: 2 of 5 runs done shows the progress label with "2" and "5". When doneCount
        // reaches total, the label switches to the comprehensive-analysis string.
        binding.progressCountText.text = context.getString(R.string.miro_heavy_rounds_progress, doneCount.toString(), total.toString())
    }

    // 从 runId "heavy_run_N" 提取序号 N
    private fun runLabel(run: HeavyRun?): String {
        return run?.runId?.removePrefix("heavy_run_") ?: "1"
    }

    /** 格式化 duration */
    private fun formatDuration(totalSeconds: Long): String {
        // Splits the total into hours, minutes and seconds and omits zero units. Example: 3725
        // becomes " • 1h2m5s" and 3600 becomes " • 1h". The leading separator lets the text follow
        // other text on the same line.
        if (totalSeconds <= 0) return "0s"
        val sec = totalSeconds % 60
        val min = (totalSeconds / 60) % 60
        val hr = totalSeconds / 3600
        val sb = StringBuilder()
        if (hr > 0) sb.append("${hr}h")
        if (min > 0) sb.append("${min}m")
        if (sec > 0) sb.append("${sec}s")
        return if (sb.isEmpty()) " • 0s" else " • $sb"
    }

    /** 正文区 shimmer foreground：沿对角线扫光 */
    private fun installShimmerForeground() {
        // The drawable reads shimmerRunning and shimmerProgress on each draw, so the animator only
        // needs to update the progress and invalidate.
        binding?.contentLayout?.foreground = object : Drawable() {
            override fun draw(canvas: Canvas) {
                if (!shimmerRunning) return
                val bounds = bounds
                val width = bounds.width().toFloat()
                val height = bounds.height().toFloat()
                if (width <= 0f || height <= 0f) return

                // The band moves along the x = y diagonal. cx runs from -bandWidth at progress 0
                // to span at progress 1, so the band enters and leaves fully outside the bounds.
                // Example: 300×100 gives span 400, band 140, and cx from -140 to 400.
                val span = width + height
                val bandWidth = span * 0.35f
                val cx = -bandWidth + (span + bandWidth) * shimmerProgress
                // The gradient is transparent at both ends with a half-alpha white centre. CLAMP
                // keeps everything outside the band transparent, so only the band is visible.
                paint.shader = LinearGradient(
                    cx / 2f,
                    cx / 2f,
                    (cx + bandWidth) / 2f,
                    (cx + bandWidth) / 2f,
                    intArrayOf(0x00ffffff, 0x80ffffff.toInt(), 0x00ffffff),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
                val radius = cornerRadiusLazy.value
                canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), radius, radius, paint)
            }
            override fun setAlpha(alpha: Int) = Unit
            override fun setColorFilter(colorFilter: ColorFilter?) = Unit
            @Deprecated("Deprecated in Drawable")
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }

    init {
        initBinding()
        installShimmerForeground()
    }

    /**
     * The animator is created once and reused. It sweeps 0 to 1 every 2 seconds, linearly and
     * without end, and each frame redraws the content foreground.
     */
    private fun startShimmer() {
        if (shimmerRunning) return
        shimmerRunning = true
        if (shimmerAnimator == null) {
            shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2000L; repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { shimmerProgress = it.animatedValue as Float
                    binding?.contentLayout?.invalidate()
                }
            }
        }
        shimmerAnimator?.start()
    }

    /**
     * Invalidating after cancel makes the foreground redraw with shimmerRunning false, which
     * clears the band still left on screen.
     */
    private fun stopShimmer() {
        if (!shimmerRunning) return
        shimmerRunning = false
        shimmerAnimator?.cancel()
        binding?.contentLayout?.invalidate()
    }

    /**
     * 绑定数据
     */
    fun bind(
        isThinkCompleted: Boolean,
        isContentComplete: Boolean,
        heavyContent: HeavyContent?,
        dataKey: String?,
        onClickExpand: (() -> Unit)?
    ) {
        this.onClickExpand = onClickExpand
        thinkCompleted = isThinkCompleted
        this.heavyContent = heavyContent
        contentComplete = isContentComplete

        // 数据源切换时重置状态
        if (dataKey != null && dataKey != this.dataKey) {
            resetState()
            this.dataKey = dataKey
        }

        visibility = View.VISIBLE

        // "Running" means neither flag is set. Either flag alone counts as complete for the icon,
        // title, timer and text below.
        val chainRunning = !isThinkCompleted && !isContentComplete

        // shimmer
        if (chainRunning) {
            startShimmer()
        } else {
            stopShimmer()
        }

        // 完成状态
        val isAllComplete = isThinkCompleted || isContentComplete
        binding!!.completedIcon.visibility = if (isAllComplete) View.VISIBLE else View.GONE

        // Icon 状态
        if (isAllComplete) {
            // Clearing the Glide request first stops a pending GIF load from later replacing the
            // static completion icon.
            Glide.with(context).clear(binding!!.stateIcon)
            binding!!.stateIcon.setImageResource(R.drawable.ic_miro_heavy_mode_small_complete)
        } else {
            Glide.with(context)
                .asGif()
                .load(R.drawable.heavy_mode)
                .into(binding!!.stateIcon)
        }

        // heavyContent 尚未就绪：显示通用 fallback 内容
        if (heavyContent == null) {
            // With no content yet, updateTimer(null) sees a duration of 0. In business mode that
            // hides the time label; otherwise it starts or freezes the clock from 0.
            binding!!.titleText.setText(R.string.miro_multi_chain_cross_validation)
            binding!!.statusText.setText(R.string.miro_heavy_mode_running)
            updateTimer(null)
            binding!!.progressLayout.visibility = View.GONE
            return
        }

        // 标题
        binding!!.titleText.text = when {
            // contentComplete takes priority over thinkCompleted when both are set.
            contentComplete -> context.getString(R.string.miro_heavy_all_chains_verified)
            thinkCompleted -> context.getString(R.string.miro_cross_validation_complete)
            else -> context.getString(R.string.miro_multi_chain_cross_validation)
        }

        // 计时：从 HeavyContent.runs 的 max duration 获取
        updateTimer(heavyContent)

        // 状态文本：运行中用实时引擎描述，完成后用 summary 统计
        if (thinkCompleted || contentComplete) {
            renderSummaryLine(heavyContent)
        } else {
            renderStatusText(heavyContent)
        }

        // 进度条
        if (chainRunning) {
            // Progress blocks appear only while the job is running. A finished job shows the
            // summary line instead.
            renderRunBlocks(heavyContent)
        } else {
            binding!!.progressLayout.visibility = View.GONE
        }

        // 点击回调
        binding!!.contentLayout.setOnClickListener { this.onClickExpand?.invoke() }
    }

    override fun hideBinding() { super.hideBinding() }
}
