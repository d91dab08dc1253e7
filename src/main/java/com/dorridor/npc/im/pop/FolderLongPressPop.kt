/*
 * Shows a list of strings in a popup anchored to a pressed view and reports the tapped entry to
 * the caller. The popup's view, list adapter and window are built once in the constructor, and
 * each show call then swaps in new data and callbacks. The red-text and divider lists are state
 * shared between show and the adapter's row binding, so show refills them before the rows are set.
 * A row tap hands its string to the stored block and closes the window, and every dismissal runs
 * the stored dismiss callback.
 */
package com.dorridor.npc.im.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.weight.pop.CommonPopupWindow
import app.log.Logger

class FolderLongPressPop(private val context: Activity) {

    /**
     * Hidden when built and made visible by show.
     */
    private lateinit var mView: View
    private lateinit var rvData: RecyclerView
    private lateinit var mAdapter: BaseModuleAdapter<String>
    private lateinit var mCommonPopupWindow: CommonPopupWindow

    /**
     * Replaced on each show call, so only the latest caller's callbacks fire.
     */
    private var mBlock: (String) -> Unit = {}
    private var mDismiss: () -> Unit = {}

    private var popWidth: Int = 0

    /**
     * Rows whose text equals an entry here are drawn red, so duplicate strings are all colored
     * alike.
     */
    private val mRedTextList: MutableList<String> = mutableListOf()
    /**
     * Holds row indexes that get the part-width bottom divider; filled from show's
     * showTopPartLinePositionList.
     */
    private val mShowBottomPartLinePositionList: MutableList<Int> = mutableListOf()

    init {
        init()
        setListener()
    }

    private fun init() {
        mView = LayoutInflater.from(context).inflate(
            R.layout.pop_common_data, null
        )
        rvData = mView.findViewById(R.id.rv_data)
        mView.visibility = View.GONE

        mAdapter = object : BaseModuleAdapter<String>(
            R.layout.item_common_pop
        ) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                val viewBottomDivider: View = holder.getView(R.id.view_line_bottom)
                val viewPartBottomDivider: View = holder.getView(R.id.view_part_bottom)
                viewBottomDivider.visibility = View.GONE
                // Checks the holder's absolute adapter position against the stored indexes, so
                // index 0 marks the first row.
                viewPartBottomDivider.visibility = if (mShowBottomPartLinePositionList.any { it == holder.absoluteAdapterPosition }
                    ) View.VISIBLE else View.GONE
                holder.setText(R.id.tv_show, data)
                holder.setTextColor(
                    R.id.tv_show,
                    ContextCompat.getColor(context, if (mRedTextList.contains(data)) R.color.base_red else R.color.black)
                )
            }
        }.apply {
            addChildClickViewIds(R.id.rl_item_content)
            setOnItemChildClickListener { adapter, view, position ->
                mBlock.invoke(mAdapter.getItem(position))
                mCommonPopupWindow.dismiss()
            }
        }

        rvData.layoutManager = LinearLayoutManager(rvData.context, LinearLayoutManager.VERTICAL, false)
        rvData.adapter = mAdapter

        mCommonPopupWindow = CommonPopupWindow.Builder(context)
            .setContentView(mView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_alpha)
            .setOutsideTouchable(true)
            .build()

        // Default width for the window; it stays in effect until a show call passes a positive
        // popWidth.
        popWidth = context.resources.getDimensionPixelOffset(R.dimen.PX_400)

        mCommonPopupWindow.width = popWidth
    }

    private fun setListener() {
        // Runs on every dismissal, whether from a row tap, close, or an outside touch.
        mCommonPopupWindow.setOnDismissListener {
            mDismiss.invoke()
        }
    }
    fun close() {
        mCommonPopupWindow.dismiss()
    }

    fun show(
        contentList: List<String>,
        redTextList: List<String>? = null,
        view: View,
        viewBottom: Int = 0,
        popWidth: Int = 0,
        showTopPartLinePositionList: List<Int>? = null,
        block: (String) -> Unit = {},
        dismiss: () -> Unit = {}
    ) {
        mView.visibility = View.VISIBLE
        mBlock = block
        mDismiss = dismiss

        // Both lists are cleared and refilled before setList so rows never bind with the previous
        // call's colors or dividers; null arguments leave them empty.
        mRedTextList.clear()
        mShowBottomPartLinePositionList.clear()
        if (showTopPartLinePositionList != null) {
            mShowBottomPartLinePositionList.addAll(showTopPartLinePositionList)
        }
        if (redTextList != null) {
            mRedTextList.addAll(redTextList)
        }
        mAdapter.setList(contentList)

        // A positive width replaces the window width and stays for later calls; zero or less keeps
        // the current width.
        if (popWidth > 0) {
            mCommonPopupWindow.width = popWidth
        }

        // Space to compare against is the screen height minus the status bar height.
        val height = DisplayUtils.getScreenHeight(context) - GlobalStatusHelper.INSTANCE.getStatusBarH(context)
        val gap = context.resources.getDimensionPixelOffset(R.dimen.PX_10)
        val buffer = context.resources.getDimensionPixelOffset(R.dimen.PX_220)
        // Estimated popup height is one PX_88 per entry plus the gap and PX_220, so three entries
        // give 3 × PX_88 + PX_10 + PX_220.
        val viewHeight = context.resources.getDimensionPixelOffset(R.dimen.PX_88) * contentList.size + gap + buffer

        Logger.log("ZAQ", "$height pressedItemView-bottom:$viewBottom viewHeight:${viewHeight}")
        // Show below the anchor when there is enough room, otherwise above it
        if (height - viewBottom > viewHeight) {
            mCommonPopupWindow.showAsDropDown(view, 0, gap)
            Logger.log("ZAQ", "showAsDropDown")
        } else {
            mCommonPopupWindow.showAbove(view, gap)
            Logger.log("ZAQ", "showAsAbove")
        }
    }
}
