/*
 * Shows a bottom sheet with the branches of one round of a run, read from the JSON that a
 * caller-supplied provider returns. show() stores the run and round numbers, the provider and
 * whether printing is complete, then opens the dialog and calls render(). While printing is
 * incomplete, the sheet registers for events, and each update event re-renders it from the
 * provider. render() rebuilds the branch pills, the adopted-path block, the stats line and two
 * looping animations: a spinning icon and a shimmer overlay. Dismissing the sheet stops both
 * animations and unregisters the sheet, and tapping a pill or the path block opens a child sheet.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

import app.binding.HeavyRoundDetailBinding
import app.binding.ItemHeavyRoundSearchPillBinding
import app.base.BottomDialogBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HeavyRoundDetailSheet(private val activity: BaseActivity) :
    BaseBottomSheetDialog(), BottomDialogBinding<HeavyRoundDetailBinding> {

    /**
     * Read with !! in init, so it must already be assigned when that line runs; initBinding is the
     * only assignment shown.
     */
    override var binding: HeavyRoundDetailBinding? = null

    /**
     * Both indexes are one-based and are used in titles; roundIndex is also converted to the
     * zero-based position in the "blocks" array.
     */
    private var runIndex = 1
    private var roundIndex = 1
    /**
     * Starts as true, so that a sheet that has not been shown does not shimmer; show() overwrites
     * it, and the completion event sets it back to true.
     */
    private var printComplete = true
    /**
     * Called again on every render, so each redraw reads the caller's latest JSON rather than a
     * saved copy.
     */
    private var runDetailProvider: () -> JSONObject? = { null }

    init {
        mBottomSheetDialog = initBottomDialog(activity)
        binding!!.toolBar.setOnClickBack { onCloseClick(it) }
        // Cleanup happens on dismissal, not only through the back button, so a swipe-away also
        // stops the animators and the event subscription.
        mBottomSheetDialog.setOnDismissListener { onSheetDismiss(it) }
    }

    private fun onCloseClick(view: View) {
        dismissSheet()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun dismissSheet() {
        mBottomSheetDialog.dismiss()
    }

    private fun onSheetDismiss(dialog: DialogInterface) {
        stopSpin()
        stopShimmer()
        EventTracker.unregister(this)
    }

    override fun initBinding() {
        binding = HeavyRoundDetailBinding.inflate(activity.layoutInflater)
    }

    fun show(runIndex: Int, roundIndex: Int, isPrintComplete: Boolean, runDetailProvider: () -> JSONObject?) {
        this.runIndex = runIndex
        this.roundIndex = roundIndex
        printComplete = isPrintComplete
        this.runDetailProvider = runDetailProvider
        // Only an unfinished run needs live updates; a finished one renders once and never
        // subscribes.
        if (!isPrintComplete) {
            EventTracker.register(this)
        }
        // The dialog is shown before render() so that the views exist when render() fills them.
        mBottomSheetDialog.show()
        render()
    }

    // 99320 refreshes the round; 99321 also marks printing as complete and stops listening.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeavySSEUpdate(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_UPDATE -> render()
            ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_COMPLETE -> {
                printComplete = true
                render()
                EventTracker.unregister(this)
            }
        }
    }

    fun render() {
        val b = binding ?: return
        val detail = runDetailProvider()
        // Converts the one-based round to an array index: roundIndex 2 reads blocks[1]. A missing
        // "blocks" array or an out-of-range index yields null, which takes the empty path below.
        val block = detail?.optJSONArray("blocks")?.optJSONObject(roundIndex - 1)

        if (block == null) {
            renderEmpty()
            return
        }

        val nBranches = block.optInt("nBranches", 0)
        val result = block.optJSONObject("branches")
        val adoptedBranch = block.optInt("adoptedBranch", -1)
        val filledBranches = result?.length() ?: 0
        val completedCount = block.optInt("completedCount", 0)
        // A positive completedCount wins; otherwise the number of branch entries present is used.
        // For example, completedCount 0 with three keys in "branches" and nBranches 5 shows "3/5".
        val doneBranches = if (completedCount > 0) completedCount else filledBranches
        // adoptedBranch is zero-based, and -1 means no branch has been adopted yet, so any value
        // of 0 or more marks the round as done.
        val isRoundDone = adoptedBranch >= 0

        b.toolBar.setTitleText(activity.getString(R.string.miro_heavy_investigation, runIndex.toString()))
        b.roundTitleText.text = activity.getString(R.string.miro_heavy_round_title, roundIndex.toString())
        b.roundCountText.text = "$doneBranches/$nBranches"

        val summary = block.optString("verifyingContent", "")
        renderBranches(b.searchListLayout, result, adoptedBranch, summary)

        if (isRoundDone) {
            b.verifyingLayout.visibility = View.GONE
            stopSpin()
            b.pathLayout.visibility = View.VISIBLE
            b.pathNameText.text = activity.getString(R.string.miro_heavy_path_title, (adoptedBranch + 1).toString())
            // The adopted branch is looked up by the string key of its index, so adoptedBranch 2
            // reads the entry "2" and the title shows "3".
            b.pathDescText.text = describeBranch(result?.optJSONObject(adoptedBranch.toString()))
            b.pathLayout.setOnClickListener { onPathDetailClick(summary, it) }
            b.roundStatsLayout.setOnClickListener { onPathDetailClick(summary, it) }
        } else {
            b.pathLayout.visibility = View.GONE
            // The verifying spinner appears only when every expected branch has an entry but none
            // has been adopted yet. When nBranches is 0 or some branches are still missing, the
            // spinner stays hidden.
            if (nBranches > 0 && filledBranches >= nBranches) {
                b.verifyingLayout.visibility = View.VISIBLE
                b.verifyingText.text = activity.getString(R.string.miro_heavy_verifying_paths, nBranches.toString())
                startSpin(b.verifyingIcon)
            } else {
                b.verifyingLayout.visibility = View.GONE
                stopSpin()
            }
        }

        val statsText = statsLine(result)
        if (isRoundDone && statsText.isNotEmpty()) {
            b.roundStatsLayout.visibility = View.VISIBLE
            b.roundStatsText.text = statsText
        } else {
            b.roundStatsLayout.visibility = View.GONE
        }

        // Shimmer runs only while the stream is live and the round has no adopted branch; once
        // either changes, the overlay is removed.
        if (!printComplete && !isRoundDone) {
            startShimmer(b.contentLayout)
        } else {
            stopShimmer()
        }
    }

    /**
     * Kept so that a repeated render can tell whether the same view is already spinning.
     */
    private var rotateAnimator: ObjectAnimator? = null

    private fun startSpin(target: View) {
        // render() runs on every update event, so without this check the animation would restart
        // from 0 degrees each time and jump visibly.
        if (rotateAnimator?.isRunning == true && rotateAnimator?.target == target) return
        stopSpin()
        // One full turn every 2000 ms, repeated forever at a linear rate, until stopSpin cancels
        // it.
        rotateAnimator = ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            start()
        }
    }


    private fun stopSpin() {
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    /**
     * Clears everything that depends on a round block but keeps the titles, so a round whose data
     * has not arrived yet still shows which run and round it belongs to.
     */
    private fun renderEmpty() {
        val b = binding ?: return
        b.toolBar.setTitleText(activity.getString(R.string.miro_heavy_investigation, runIndex.toString()))
        b.roundTitleText.text = activity.getString(R.string.miro_heavy_round_title, roundIndex.toString())
        b.roundCountText.text = ""
        b.searchListLayout.removeAllViews()
        b.verifyingLayout.visibility = View.GONE
        b.pathLayout.visibility = View.GONE
        b.roundStatsLayout.visibility = View.GONE
        stopSpin()
        if (!printComplete) {
            startShimmer(b.contentLayout)
        } else {
            stopShimmer()
        }
    }

    private fun renderBranches(container: ViewGroup, result: JSONObject?, adoptedBranch: Int, summary: String) {
        // Pills are rebuilt from scratch on each render rather than updated in place, so repeated
        // updates never leave duplicate pills.
        container.removeAllViews()
        val branches = result ?: return
        // JSONObject key order is not guaranteed, so the keys are sorted numerically: "10" comes
        // after "2". A key that is not a number counts as 0, and because the sort is stable, equal
        // keys keep their iteration order.
        val keys = branches.keys().asSequence().toList().sortedWith(BranchKeyComparator())
        if (keys.isEmpty()) return

        keys.forEachIndexed { i, key ->
            val branch = branches.optJSONObject(key) ?: return@forEachIndexed
            // With no branchId, the sorted position is used, and that value is compared with
            // adoptedBranch to mark the adopted pill.
            val branchId = branch.optInt("branchId", i)
            val status = branch.optString("status", "")
            val isAdopted = branchId == adoptedBranch
            // The last branch is dimmed while the round is still streaming
            val isLastPending = !printComplete && i == keys.lastIndex && status != "done" && adoptedBranch < 0

            val itemBinding = ItemHeavyRoundSearchPillBinding.inflate(activity.layoutInflater, container, false)
            itemBinding.tvIndex.text = (i + 1).toString()

            val toolName = branch.optString("toolName", "")
            val toolInput = branch.optJSONObject("toolInput")
            itemBinding.searchIcon.setImageResource(iconForTool(toolName))

            val inputSummary = toolSummary(toolName, toolInput)
            // Falls back to the tool's generic title when the input gives nothing to show.
            // Newlines become spaces so that multi-line input such as code stays on one line in
            // the pill.
            val displayText = inputSummary.ifEmpty { toolTitle(toolName) }.replace("\n", " ")
            itemBinding.tvSearchText.text = displayText

            itemBinding.tvAdopted.visibility = if (isAdopted) View.VISIBLE else View.GONE
            itemBinding.root.alpha = if (isLastPending) 0.6f else 1f

            itemBinding.root.setOnClickListener {
                onBranchClick(isAdopted, displayText, summary, toolName, toolInput, it)
            }

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Spacing is added only between pills, not above the first one.
            if (i > 0) lp.topMargin = activity.resources.getDimensionPixelSize(R.dimen.PX_32)
            container.addView(itemBinding.root, lp)
        }
    }

    private fun iconForTool(toolName: String): Int = when (toolName) {
        "sougou_search",
        "google_search" -> R.drawable.mm_icon_think_chain_search
        "scrape_website",
        "scrape_and_extract_info",
        "search_archived_webpage" -> R.drawable.mm_icon_think_chain_default
        "create_sandbox",
        "run_python_code",
        "run_command",
        "download_file_from_internet_to_sandbox" -> R.drawable.mm_icon_think_chain_command
        "show_text" -> R.drawable.ic_heavy_step_think
        "read_document",
        "analyze_image",
        "reparse_document",
        "search_document" -> R.drawable.mm_icon_think_chain_file
        else -> R.drawable.mm_icon_think_chain_tool
    }

    /**
     * Used only to order branch keys in renderBranches.
     */
    private class BranchKeyComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            val ia = a.toIntOrNull() ?: 0
            val ib = b.toIntOrNull() ?: 0
            return ia.compareTo(ib)
        }
    }

    /**
     * The category strings are only keys for statsLine; the "other" category is counted there but
     * never shown.
     */
    private fun toolCategory(toolName: String): String = when (toolName) {
        "sougou_search",
        "google_search" -> "search"
        "scrape_website",
        "scrape_and_extract_info",
        "search_archived_webpage" -> "visit"
        "show_text" -> "thinking"
        "create_sandbox",
        "run_python_code",
        "run_command",
        "download_file_from_internet_to_sandbox" -> "code"
        "read_document",
        "analyze_image",
        "reparse_document",
        "search_document" -> "doc"
        else -> "other"
    }

    /**
     * Unknown tools are labelled with their raw name.
     */
    private fun toolTitle(toolName: String): String = when (toolName) {
        "sougou_search",
        "google_search" -> activity.getString(R.string.miro_heavy_tool_search_web)
        "scrape_website",
        "scrape_and_extract_info",
        "search_archived_webpage" -> activity.getString(R.string.miro_heavy_tool_visit_page)
        "show_text" -> activity.getString(R.string.miro_heavy_tool_thinking)
        "read_document",
        "analyze_image",
        "reparse_document",
        "search_document" -> activity.getString(R.string.miro_heavy_tool_read_doc)
        "create_sandbox",
        "run_python_code",
        "run_command",
        "download_file_from_internet_to_sandbox" -> activity.getString(R.string.miro_heavy_tool_code)
        else -> toolName
    }

    private fun toolSummary(toolName: String, toolInput: JSONObject?): String {
        // A branch without a toolInput object shows no summary, so the caller falls back to
        // toolTitle.
        if (toolInput == null) return ""
        return when (toolName) {
            "sougou_search",
            "google_search" -> toolInput.optString("q", "")
            "scrape_website",
            "scrape_and_extract_info",
            "search_archived_webpage" -> toolInput.optString("url", "")
            "show_text" -> (TextSanitizer.stripThinkTags(toolInput.optString("text", "")) ?: "").trim()
            "run_python_code" -> toolInput.optString("code_block", "").ifEmpty { toolInput.optString("code", "") }
                .take(100)
            "read_document" -> toolInput.optString("filename", "")
            "run_command" -> toolInput.optString("command", "")
            "create_sandbox" -> activity.getString(R.string.miro_heavy_create_sandbox)
            else -> ""
        }
    }

    /**
     * Counts branches by tool category, skipping entries with no toolName. The order of the output
     * is fixed by the checks below, not by key order: two search branches and one visit branch
     * give the search text, then " · ", then the visit text. With no recognised tools the result
     * is empty, and render then hides the stats row.
     */
    private fun statsLine(result: JSONObject?): String {
        val branches = result ?: return ""
        val counts = linkedMapOf<String, Int>()
        branches.keys().forEach { k ->
            val b = branches.optJSONObject(k) ?: return@forEach
            val t = b.optString("toolName", "")
            if (t.isEmpty()) return@forEach
            val cat = toolCategory(t)
            counts[cat] = (counts[cat] ?: 0) + 1
        }
        val parts = mutableListOf<String>()
        counts["search"]?.takeIf { it > 0 }?.let { parts += activity.getString(R.string.miro_heavy_search_count, it.toString()) }
        counts["visit"]?.takeIf { it > 0 }?.let { parts += activity.getString(R.string.miro_heavy_visit_count, it.toString()) }
        counts["thinking"]?.takeIf { it > 0 }?.let { parts += activity.getString(R.string.miro_heavy_think_count, it.toString()) }
        counts["code"]?.takeIf { it > 0 }?.let { parts += activity.getString(R.string.miro_heavy_stats_codes, it.toString()) }
        counts["doc"]?.takeIf { it > 0 }?.let { parts += activity.getString(R.string.miro_heavy_stats_docs, it.toString()) }
        return parts.joinToString(" · ")
    }

    private fun describeBranch(branch: JSONObject?): String {
        if (branch == null) return ""
        val toolName = branch.optString("toolName", "")
        val toolInput = branch.optJSONObject("toolInput")
        val title = toolTitle(toolName)
        val summary = toolSummary(toolName, toolInput)
        // Gives the title alone when there is no summary, otherwise the title, a space and the
        // summary.
        return if (summary.isNotEmpty()) "$title $summary" else title
    }

    /**
     * Shared between the animator, which writes it, and the drawable, which reads it on each draw;
     * it runs from 0 to 1 over one sweep.
     */
    private var shimmerProgress = 0f
    private var shimmerTarget: View? = null
    private var shimmerAnimator: ValueAnimator? = null

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createShimmerDrawable(): Drawable {
        return object : Drawable() {
            override fun draw(canvas: Canvas) {
                val b = bounds
                val w = b.width().toFloat()
                val h = b.height().toFloat()
                // Nothing is drawn until the target has been laid out with a non-zero size.
                if (w <= 0f || h <= 0f) return
                // The band is 35% of width plus height. travel lets it start fully before the
                // origin and move past it. With w 300 and h 100: diag 400, band 140, travel 540,
                // so the band spans -140..0 at progress 0 and 400..540 at progress 1. Halving both
                // values places the ends on the 45-degree line.
                val diag = w + h
                val bandWidth = diag * 0.35f
                val travel = diag + bandWidth
                val start = -bandWidth + travel * shimmerProgress
                val end = start + bandWidth
                val x0 = start / 2f
                val y0 = start / 2f
                val x1 = end / 2f
                val y1 = end / 2f

                // A new shader is built on every frame because its endpoints move with
                // shimmerProgress. The colours fade from fully transparent white to half-opaque
                // white and back, and CLAMP keeps the areas outside the band transparent.
                shimmerPaint.shader = LinearGradient(
                    x0, y0, x1, y1,
                    intArrayOf(0x00FFFFFF, 0x80FFFFFF.toInt(), 0x00FFFFFF),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
                canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), shimmerPaint)
            }

            /**
             * Alpha and colour filters are ignored; the overlay's look comes only from the
             * gradient.
             */
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }

    private fun startShimmer(target: View) {
        // Like startSpin, this skips restarting when the same view is already shimmering, so
        // repeated renders do not reset the sweep.
        if (shimmerTarget === target && shimmerAnimator?.isRunning == true) return
        stopShimmer()
        // Set as the view's foreground, so the band is drawn over the view's content without
        // changing layout.
        target.foreground = createShimmerDrawable()
        shimmerTarget = target
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            // Each frame stores the new progress and invalidates the target, which makes the
            // foreground drawable draw again at the new position.
            addUpdateListener { va ->
                shimmerProgress = va.animatedValue as Float
                shimmerTarget?.invalidate()
            }
            start()
        }
    }

    private fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        // The foreground is cleared and the progress reset, so a later startShimmer on any view
        // begins from a clean state.
        shimmerTarget?.foreground = null
        shimmerTarget = null
        shimmerProgress = 0f
    }

    private fun onPathDetailClick(summary: String, view: View) {
        // Rapid repeat taps and an empty verification summary open nothing, but every branch still
        // reports the click to the tracker.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (summary.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        VerifyingSheet(activity).showVerifying(summary)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBranchClick(
        isAdopted: Boolean,
        displayText: String,
        summary: String,
        toolName: String,
        toolInput: JSONObject?,
        view: View
    ) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The adoption reason is passed only for the adopted branch. onCloseParent lets the child
        // sheet dismiss this sheet as well.
        ToolCallSheet(activity).showToolCall(
            isAdopted = isAdopted,
            fullQuery = displayText,
            adoptionReason = if (isAdopted) summary else "",
            toolName = toolName,
            toolInputJson = toolInput?.toString() ?: "",
            onCloseParent = { dismissSheet() }
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
