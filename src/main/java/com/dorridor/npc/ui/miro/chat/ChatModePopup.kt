/*
 * Bottom sheet for picking a chat mode and, for modes with several versions, a version. show()
 * stores the callbacks and label maps, rebuilds the rows, opens a full-screen transparent blocking
 * window, then opens the sheet. The sheet is placed either bottom-aligned to a given view or at
 * the bottom-start, and after layout the card slides up from the anchor's height. Picking a row
 * calls the selection callback, then dismisses. Dismissing the sheet also closes the blocking
 * window and runs the dismiss callback. Dragging the header down past a threshold also dismisses
 * the sheet; a shorter drag animates the card back.
 */
package com.dorridor.npc.ui.miro.chat

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.weight.pop.CommonPopupWindow

import im.ChatMode

class ChatModePopup(context: Activity) {

    private val activity: Activity = context
    private val contentView: View = LayoutInflater.from(context)
        .inflate(R.layout.pop_miro_chat_mode, null)
    private val modeListLayout: LinearLayout = contentView.findViewById(R.id.ll_mode_list)
    private val cardRoot: FrameLayout = contentView.findViewById(R.id.fl_card_root)
    /**
     * Read only as the downward drag distance, in pixels, that dismisses the sheet in the header
     * drag listener.
     */
    private val cardWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.PX_160)
    /**
     * The blocking window from showBlockingWindow, or null once dismissTipWindow has run.
     */
    private var modePopupWindow: PopupWindow? = null
    /**
     * Read by the blocking window's touch listener to tell taps on the anchor from taps elsewhere.
     */
    private var anchorView: View? = null
    private var onModeSelected: (ChatMode, String?) -> Unit = { _, _ -> }
    private var onDismissed: () -> Unit = { }
    /**
     * Per mode, first is the name and second is the description. An empty string falls back to the
     * mode's string resource.
     */
    private var modeLabels: Map<ChatMode, Pair<String, String>> = emptyMap()
    private var modelNames: Map<ChatMode, String> = emptyMap()

    private var popupWindow: CommonPopupWindow = CommonPopupWindow.Builder(context)
        .setView(contentView)
        .setWidthAndHeight(context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        .setAnimationStyle(R.style.popwin_anim_style_exit_bottom)
        .setFocusable(true)
        .setOutsideTouchable(false)
        .create()

    init {
        // Every dismissal path goes through here, so the blocking window is closed before the
        // caller's dismiss callback runs.
        popupWindow.setOnDismissListener {
            dismissTipWindow()
            onDismissed()
        }

        contentView.findViewById<View>(R.id.fl_close).setOnClickListener {
            popupWindow.dismiss()
        }

        contentView.findViewById<View>(R.id.ll_header).setOnTouchListener(createDragListener())
    }

    fun show(
        anchorView: View,
        currentMode: ChatMode,
        isProVisible: Boolean,
        isHeavyVisible: Boolean = true,
        modeVersions: Map<ChatMode, List<String>> = emptyMap(),
        selectedVersions: Map<ChatMode, String> = emptyMap(),
        modelNames: Map<ChatMode, String> = emptyMap(),
        modeLabels: Map<ChatMode, Pair<String, String>> = emptyMap(),
        bottomAlignView: View? = null,
        block: (ChatMode, String?) -> Unit,
        dismiss: () -> Unit = {}
    ) {
        onModeSelected = block
        onDismissed = dismiss
        this.anchorView = anchorView
        // These fields are read inside populateModes rather than passed to it, so they must be
        // assigned before the call below.
        this.modeLabels = modeLabels
        this.modelNames = modelNames

        populateModes(currentMode, isProVisible, isHeavyVisible, modeVersions, selectedVersions)

        // Kept invisible until slideInAfterLayout has set its starting offset, so it never shows
        // at its final spot first.
        cardRoot.visibility = View.INVISIBLE
        // The blocking window is opened before the sheet, so the sheet is opened on top of it.
        showBlockingWindow(anchorView)

        if (bottomAlignView != null) {
            val screenWidth = anchorView.resources.displayMetrics.widthPixels
            // Measured ahead of showing, at most screen width and unbounded height, to learn the
            // sheet's height for the offset below.
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val contentH = contentView.measuredHeight
            val loc = IntArray(2)
            bottomAlignView.getLocationInWindow(loc)
            val anchorBottom = loc[1] + bottomAlignView.height
            val padBottom = bottomAlignView.paddingBottom
            // Puts the sheet's bottom at the inner padding edge of bottomAlignView. For example, a
            // top of 1500, height 300, bottom padding 40 and content height 600 give y = 1800 - 40
            // - 600 = 1160.
            val y = anchorBottom - padBottom - contentH
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y)
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.START, 0, 0)
        }

        // Posted so that the card and anchor have on-screen positions before the offset is read.
        contentView.post { slideInAfterLayout(anchorView) }
    }

    private fun showBlockingWindow(anchor: View) {
        val tipWindow = PopupWindow(activity)
        val rootView = View(activity)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Any ACTION_DOWN dismisses the sheet. A touch on the anchor is left unconsumed by
        // returning false, while a touch elsewhere is consumed.
        rootView.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                val currentAnchor = anchorView
                if (currentAnchor != null && isTouchInside(e, currentAnchor)) {
                    dismissPopup()
                    return@setOnTouchListener false
                }
                dismissPopup()
                return@setOnTouchListener true
            }
            false
        }
        tipWindow.contentView = rootView
        tipWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        tipWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        tipWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tipWindow.isFocusable = false
        tipWindow.isOutsideTouchable = false
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        modePopupWindow = tipWindow
    }

    private fun dismissTipWindow() {
        modePopupWindow?.dismiss()
        modePopupWindow = null
    }

    /**
     * Compares screen coordinates on both sides, pairing getLocationOnScreen with rawX and rawY.
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rect = Rect(
            location[0], location[1],
            location[0] + view.width, location[1] + view.height
        )
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun slideInAfterLayout(anchor: View) {
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        val cardLoc = IntArray(2)
        cardRoot.getLocationOnScreen(cardLoc)
        // Distance from the card's top down to the anchor's top, never negative. For example,
        // anchor y 1200 and card y 900 start the card 300 px lower and slide it to 0 over 250 ms.
        // A card already at or below the anchor is not animated.
        val offset = (anchorLoc[1] - cardLoc[1]).toFloat().coerceAtLeast(0f)
        cardRoot.translationY = offset
        cardRoot.visibility = View.VISIBLE
        if (offset > 0f) {
            cardRoot.animate()
                .translationY(0f)
                .setDuration(250)
                .start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createDragListener(): View.OnTouchListener {
        return object : View.OnTouchListener {
            /**
             * State of one gesture, reset on each ACTION_DOWN.
             */
            private var startRawY = 0f
            private var startTranslationY = 0f
            private var isDragging = false
            private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startRawY = event.rawY
                        startTranslationY = cardRoot.translationY
                        isDragging = false
                        // Returning true on down keeps the following MOVE and UP events coming to
                        // this listener.
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dy = event.rawY - startRawY
                        // A drag starts only after a downward move beyond the touch slop, so
                        // upward moves and small jitters never start one.
                        if (!isDragging && dy > touchSlop) {
                            isDragging = true
                        }
                        // Only downward offsets are applied. Moving back above the start point
                        // leaves the last translation in place.
                        if (isDragging && dy > 0f) {
                            cardRoot.translationY = startTranslationY + dy
                        }
                        return true
                    }

                    // A cancel is handled like a release, using that event's rawY.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isDragging) {
                            val dy = event.rawY - startRawY
                            // A drag longer than cardWidth pixels closes the sheet. Any shorter
                            // drag snaps the card back to its resting position.
                            if (dy > cardWidth) {
                                popupWindow.dismiss()
                            } else {
                                animateCardBack()
                            }
                            isDragging = false
                        }
                        return true
                    }
                }
                return false
            }
        }
    }

    private fun animateCardBack() {
        val startY = cardRoot.translationY
        // Skips the animator when the card already rests at 0.
        if (startY == 0f) return
        val anim = ValueAnimator.ofFloat(startY, 0f)
        anim.duration = 200
        anim.addUpdateListener { cardRoot.translationY = it.animatedValue as Float }
        anim.start()
    }

    private fun populateModes(
        currentMode: ChatMode,
        isProVisible: Boolean,
        isHeavyVisible: Boolean,
        modeVersions: Map<ChatMode, List<String>>,
        selectedModeVersions: Map<ChatMode, String>
    ) {
        // Rows from an earlier show() on this instance are cleared before rebuilding.
        modeListLayout.removeAllViews()
        // Rows follow ChatMode declaration order. PRO and HEAVY are left out when their visibility
        // flags are false.
        for (mode in ChatMode.entries) {
            if (mode == ChatMode.PRO && !isProVisible) continue
            if (mode == ChatMode.HEAVY && !isHeavyVisible) continue

            val modeView = LayoutInflater.from(activity)
                .inflate(R.layout.item_miro_chat_mode, modeListLayout, false)

            val icon = modeView.findViewById<ImageView>(R.id.iv_mode_icon)
            val nameTv = modeView.findViewById<TextView>(R.id.tv_mode_name)
            val descTv = modeView.findViewById<TextView>(R.id.tv_mode_desc)
            val check = modeView.findViewById<ImageView>(R.id.iv_mode_check)

            icon.setImageResource(mode.iconResId)

            val customLabel = modeLabels[mode] ?: Pair("", "")
            val remoteName = customLabel.first
            val remoteDesc = customLabel.second
            if (remoteName.isNotEmpty()) {
                nameTv.text = remoteName
            } else {
                nameTv.setText(mode.nameResId)
            }
            if (remoteDesc.isNotEmpty()) {
                descTv.text = remoteDesc
            } else {
                descTv.setText(mode.descResId)
            }

            val versions = modeVersions[mode] ?: emptyList()
            val selectedVersion: String = selectedModeVersions[mode] ?: ""
            // Only more than one version gives sub-rows. A single version behaves like a plain row
            // and passes that version on click.
            val hasMultiVersions = versions.size > 1
            val isCurrentMode = currentMode == mode

            // In multi-version modes the check mark moves to the matching sub-row instead of the
            // mode row.
            check.visibility = if (isCurrentMode && !hasMultiVersions) View.VISIBLE else View.GONE

            if (hasMultiVersions) {
                // The header row of a multi-version mode is not selectable. Only its sub-rows
                // react to clicks.
                modeView.isClickable = false

                val subContainer = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                // Shown on every sub-row of this mode. When empty, the miro_mirothinker string
                // resource is used instead.
                val modelDisplayName = modelNames[mode] ?: ""

                for (version in versions) {
                    val subItem = LayoutInflater.from(activity)
                        .inflate(R.layout.item_miro_chat_mode_sub, subContainer, false)

                    val appNameTv = subItem.findViewById<TextView>(R.id.tv_sub_app_name)
                    if (modelDisplayName.isNotEmpty()) {
                        appNameTv.text = modelDisplayName
                    } else {
                        appNameTv.setText(R.string.miro_mirothinker)
                    }
                    val versionTv = subItem.findViewById<TextView>(R.id.tv_version_badge)
                    versionTv.text = version

                    val subCheck = subItem.findViewById<ImageView>(R.id.iv_check)
                    subCheck.visibility =
                        if (isCurrentMode && version == selectedVersion) View.VISIBLE else View.GONE
                    subItem.setOnClickListener {
                        onModeVersionClick(mode, version)
                    }
                    subContainer.addView(subItem)
                }
                // The sub-row container goes directly after its mode row, so the versions are
                // listed under it.
                modeListLayout.addView(modeView)
                modeListLayout.addView(subContainer)
            } else {
                // A mode with no versions passes null as the version.
                val version = versions.firstOrNull()
                modeView.setOnClickListener {
                    onModeClick(mode, version)
                }
                modeListLayout.addView(modeView)
            }
        }
    }

    /**
     * The selection callback runs before the sheet is dismissed.
     */
    private fun onModeClick(mode: ChatMode, version: String?) {
        onModeSelected(mode, version)
        popupWindow.dismiss()
    }

    private fun onModeVersionClick(mode: ChatMode, version: String) {
        onModeSelected(mode, version)
        popupWindow.dismiss()
    }

}
