/*
 * Shows a fixed-width list of text options in a popup anchored to a view, and passes the tapped
 * option to a callback supplied by the caller. The constructor inflates the layout and binds the
 * RecyclerView to the adapter once. Each show call then replaces the list and callback, builds a
 * new CommonPopupWindow and places it at an absolute x worked out from the screen width. Tapping a
 * row stores the item, rebinds the rows, runs the callback and then dismisses the popup, so the
 * callback always runs before the dismiss.
 */
package com.dorridor.npc.weight.pop

import app.adapter.BaseModuleAdapter
import android.app.Activity
import app.log.Logger
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.util.NightModeUtils
import screen.ScreenUtil

class CommonOptionPopup(
    private val activity: Activity,
    private val parentView: View
) {

    /**
     * Assigned only inside showPopup, so it must not be read before the first show; each show
     * overwrites it with a newly built window.
     */
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var contentView: View

    private var selectedItem: String? = null

    private lateinit var sortByRecyclerView: RecyclerView
    private lateinit var adapter: BaseModuleAdapter<String>

    /**
     * Replaced on every show; a caller that omits the block gets a no-op, so a callback from an
     * earlier show is never reused.
     */
    private var selectionCallback: (String) -> Unit = ::ignoreSelection

    private var popupWidth = 0

    /**
     * initView must run first because it assigns the lateinit views and the adapter that later
     * code reads.
     */
    init {
        initView()
        initListeners()
    }

    fun show(
        top: Int = 0,
        itemList: List<String>? = null,
        isRight: Boolean = true,
        selectedItem: String? = null,
        isWindowDark: Boolean = true,
        isShowLastSeen: Boolean = true,
        parent: View? = null,
        block: (String) -> Unit = ::discardSelection
    ) {
        // The callback and list are set before the window is shown, so a row tapped in the new
        // popup always reports through this call's block.
        this.selectionCallback = block
        this.selectedItem = selectedItem
        adapter.setList(itemList)

        try {
            // The level passed is 0.7 only when a dark window is requested and the app is not in
            // night mode; otherwise it is 1. Any exception is logged and the show is abandoned.
            showPopup(top, isRight, parent, if (isWindowDark && !NightModeUtils.isNightMode(activity)) 0.7f else 1f)
        } catch (e: Exception) {
            Logger.e("CommonOptionPopup", "Failed to show option popup", e)
        }
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(activity).apply {
            // Inflated once with no parent and reused as the content of every popup built later.
            contentView = inflate(R.layout.pop_common_filter_option, null)
            sortByRecyclerView = contentView.findViewById(R.id.rv_sort_by)
        }

        initAdapter()
    }

    private fun initAdapter() {
        adapter = CommonOptionAdapter(R.layout.item_pop_common_option).apply {
            // Clicks are registered on the row's content container rather than the whole item
            // view, so only taps on that container select a row.
            addChildClickViewIds(R.id.ll_item_content)
            setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            })
        }

        sortByRecyclerView.layoutManager =
            LinearLayoutManager(sortByRecyclerView.context, RecyclerView.VERTICAL, false)
        sortByRecyclerView.adapter = adapter
    }

    private fun initListeners() {

    }

    private fun showPopup(
        top: Int,
        isRight: Boolean,
        parent: View?,
        backGroundLevel: Float
    ) {
        CommonPopupWindow
            .Builder(activity)
            .contentView(contentView)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .animationStyle(R.style.popwin_anim_style_top)
            .backgroundLevel(backGroundLevel)
            .outsideTouchable(true)
            .create()
            .apply {
                popupWindow = this
                // The width comes from a dimension resource instead of measuring the content, so
                // the x offset below can be computed before the window is laid out.
                popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_424)
                setWidth(popupWidth)
                val windowWidth = ScreenUtil.getScreenWidth(activity)
                val marginEnd = activity.resources.getDimensionPixelOffset(R.dimen.PX_32)

                // With screen width 1080, popup width 400 and end margin 30, right alignment gives
                // 1080 - 400 - 30 = 650 and centering gives (1080 - 400) / 2 = 340; with
                // NO_GRAVITY, both this value and top are used as absolute window coordinates.
                val marginL = if (isRight) windowWidth - popupWidth - marginEnd
                              else (windowWidth - popupWidth) / 2


                try {
                    // A parent passed to show takes precedence over the constructor's parentView
                    // as the anchor for showAtLocation.
                    if (parent != null) {
                        showAtLocation(parent, Gravity.NO_GRAVITY, marginL, top)
                    } else {
                        showAtLocation(parentView, Gravity.NO_GRAVITY, marginL, top)
                    }
                } catch (e: Exception) {
                    Logger.e("CommonOptionPopup", "Failed to show popup at location", e)
                }
            }
    }

    private fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedItem = adapter.getItem(position)
        // Rebinds every row; the adapter's binding does not read selectedItem.
        adapter.notifyDataSetChanged()
        // orEmpty turns a null selection into an empty string, because the callback takes a
        // non-null String.
        selectionCallback(selectedItem.orEmpty())
        popupWindow.dismiss()

    }

    private fun ignoreSelection(identifier: String) {
        // ignore selection
    }

    private fun discardSelection(identifier: String) {
        // discard selection
    }

    private class CommonOptionAdapter(layoutResId: Int) : BaseModuleAdapter<String>(layoutResId) {
        override fun mConvert(helper: BaseViewHolder, item: String, position: Int) {
            with(helper) {
                setText(R.id.tv_content, item)
                // In this adapter library, setVisible(false) makes the arrow invisible but keeps
                // its space, while the add icon is shown on every row.
                setVisible(R.id.iv_arrow, false)
                setVisible(R.id.iv_content_add, true)
            }
        }
    }

}
