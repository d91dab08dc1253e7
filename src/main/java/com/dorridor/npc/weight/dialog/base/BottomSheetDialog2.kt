/*
 * The bottom sheet that the app's dialogs show their content view in. Its callers name the same few choices in
 * several ways, each accepted here: opened expanded, at full height, at a share of the screen's height, or in
 * the small (min height) mode where it opens collapsed at half the screen; cancelable or not; dimmed or not.
 */
package com.dorridor.npc.weight.dialog.base

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDialog2(
    context: Context,
    private val contentView: View,
    private val dialogName: String? = null,
    isShowMinHeight: Boolean = false,
    isExpanded: Boolean = false,
    needExpand: Boolean = false,
    autoSlide: Boolean = false,
    handleSlide: Boolean = false,
    isFullScreen: Boolean = false,
    isFullHeight: Boolean = false,
    fullHeight: Boolean = false,
    isMatchHeight: Boolean = false,
    heightRatio: Float = 0f,
    showMinHeight: Boolean = false,
    showMin: Boolean = false,
    isShowMiniMode: Boolean = false,
    cancelable: Boolean = true,
    isCancelable: Boolean = true,
    cancelAble2: Boolean = true,
    canBack: Boolean = true,
    canTouchOutside: Boolean = true,
    isCanceledOnTouchOutside: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    isForbiddenDismiss: Boolean = false,
    keepVisible: Boolean = false,
    @Suppress("UNUSED_PARAMETER") isShowPadNavBar: Boolean = false,
    isAdjustResize: Boolean = false,
    dimmed: Boolean = true,
    dimAmount: Float = -1f
) : BottomSheetBase(context) {

    constructor(activity: Context, view: View) : this(context = activity, contentView = view)

    constructor(mContext: Context, contentView: View, dialogName: String?) :
            this(context = mContext, contentView = contentView, dialogName = dialogName, isShowMinHeight = false)

    /** baseHeight: the sheet's height as a share of the screen's. */
    constructor(activity: Context, rootView: View, baseHeight: Float) :
            this(context = activity, contentView = rootView, heightRatio = baseHeight)

    constructor(activity: Context, customView: View, isFullScreen: Boolean) :
            this(context = activity, contentView = customView, isFullScreen = isFullScreen, isExpanded = false)

    private val minMode = isShowMinHeight || showMinHeight || showMin || isShowMiniMode
    private val expandOnShow = isExpanded || needExpand || autoSlide || handleSlide
    private val matchHeight = isFullScreen || isFullHeight || fullHeight || isMatchHeight
    private val ratio = heightRatio
    private val hideable = !keepVisible && !isForbiddenDismiss

    init {
        setContentView(contentView)
        setCancelable(!isForbiddenDismiss && cancelable && isCancelable && cancelAble2 && canBack)
        setCanceledOnTouchOutside(!isForbiddenDismiss && canTouchOutside && isCanceledOnTouchOutside && canceledOnTouchOutside)
        window?.let { w ->
            if (!dimmed) w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            else if (dimAmount >= 0f) w.setDimAmount(dimAmount)
            if (isAdjustResize) w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // the content draws its own (rounded) background
        sheet()?.setBackgroundColor(0)
    }

    /** Set by the owner once the soft keyboard has been shown over this sheet. */
    var isKeyboardShown = false

    private fun sheet(): FrameLayout? = findViewById(com.google.android.material.R.id.design_bottom_sheet)

    override fun onStart() {
        super.onStart()
        val screenHeight = context.resources.displayMetrics.heightPixels
        val target = when {
            matchHeight -> ViewGroup.LayoutParams.MATCH_PARENT
            ratio > 0f -> (screenHeight * ratio).toInt()
            else -> 0
        }
        if (target != 0) sheet()?.let { it.layoutParams = it.layoutParams.apply { height = target } }
        behavior.isHideable = hideable
        if (minMode) {
            behavior.skipCollapsed = false
            behavior.peekHeight = screenHeight / 2
            behavior.state = if (expandOnShow) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        } else {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun show() {
        if (dialogName != null) Log.d("BottomSheetDialog2", "show $dialogName")
        super.show()
    }

    fun showDialog() = show()

    fun showSheet() = show()

    fun showBottomSheet() = show()

    /** Shown from the bottom edge, opened fully. */
    fun showFaceBottom() {
        show()
        setExpanded(true)
    }

    /** Shown as a panel; on a phone the sheet opens fully. */
    fun showAtRight() = showFaceBottom()

    fun dismissDialog() = dismiss()

    fun setExpanded(expanded: Boolean) {
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isExpanded(): Boolean = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    /** hide: no dimming mask behind the sheet. */
    fun setMaskingHide(hide: Boolean) {
        if (hide) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setBackgroundColorRes(colorRes: Int) {
        sheet()?.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBgColor(colorRes: Int) = setBackgroundColorRes(colorRes)

    fun setContentBackground(colorRes: Int) {
        contentView.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /** The navigation bar's colour while the sheet shows. */
    fun setBarColor(colorRes: Int) {
        window?.navigationBarColor = ContextCompat.getColor(context, colorRes)
    }

    /** Files the sheet under flowId, so cancelFlow (BaseActivity.cancelDialogByFlowId) closes the whole flow. */
    fun setFlowId(flowId: String) {
        flows.getOrPut(flowId) { mutableListOf() }.add(this)
    }

    /** The status bar's colour above the sheet while it shows. */
    fun setHeaderColor(colorRes: Int) {
        window?.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    fun setTitleColor(colorRes: Int) = setHeaderColor(colorRes)

    companion object {
        /** Loads a sheet's icon (a url, file or resource) into its image view. */
        fun loadImage(context: Context?, icon: Any?, view: android.widget.ImageView) =
            com.dorridor.npc.core.ImageLoader.load(context, icon, view)

        private val flows = HashMap<String, MutableList<BottomSheetDialog2>>()

        /** Dismisses the sheets filed under flowId. */
        fun cancelFlow(flowId: String) {
            flows.remove(flowId)?.forEach { if (it.isShowing) it.dismiss() }
        }
    }
}
