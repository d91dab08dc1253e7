/*
 * Shows a fixed-width list of text actions in a popup and passes the tapped one to a callback. The
 * flow matches CommonOptionPopup. The constructor inflates the view and wires the adapter once;
 * each show swaps in a new list and callback and builds a new window at an absolute position; a
 * tap stores the item, runs the callback and then dismisses the popup. It differs in the row
 * layout, in removing the add icon, in coloring two specific labels red, and in catching
 * exceptions during show without logging them.
 */
package com.dorridor.npc.weight.pop

import app.adapter.BaseModuleAdapter
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.util.NightModeUtils
import screen.ScreenUtil

class FilterOptionPopup(
    private val activity: Activity,
    private val parentView: View
) {

    /**
     * Set only in showPopup, so reading it requires at least one earlier show; each show replaces
     * it with a freshly built window.
     */
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var contentView: View

    private var selectedItem: String? = null

    private lateinit var sortByRecyclerView: RecyclerView
    private lateinit var adapter: BaseModuleAdapter<String>

    /**
     * Overwritten on each show; an omitted block installs a no-op, so an earlier callback is not
     * carried over.
     */
    private var selectionCallback: (String) -> Unit = ::ignoreSelection

    private var popupWidth = 0

    /**
     * Order matters: initView assigns the lateinit views and the adapter before anything reads
     * them.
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
        this.selectionCallback = block
        this.selectedItem = selectedItem
        // The list and callback are replaced before the window is built, so rows in the new popup
        // report to this call's block.
        adapter.setList(itemList)

        try {
            // The background level is 0.7 only when a dark window is requested outside night mode,
            // and 1 otherwise; a thrown exception ends the show with no log entry.
            showPopup(
                top, isRight,
                parent, if (isWindowDark && !NightModeUtils.isNightMode(activity)) 0.7f else 1f
            )
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(activity).apply {
            contentView = inflate(R.layout.pop_common_filter_option, null)
            sortByRecyclerView = contentView.findViewById(R.id.rv_sort_by)
        }

        initAdapter()
    }

    private fun initAdapter() {
        // Row clicks are attached to the content container inside each item, not to the whole row.
        adapter = FilterOptionAdapter(R.layout.item_pop_team_member_filter_a).apply {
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
                // The width comes from resources, so the horizontal offset can be worked out
                // before layout.
                popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_424)
                setWidth(popupWidth)
                val windowWidth = ScreenUtil.getScreenWidth(activity)
                val marginEnd = activity.resources.getDimensionPixelOffset(R.dimen.PX_32)

                // For a 1080 px screen, a 400 px popup and a 30 px end margin, right alignment
                // yields x = 650 and centering yields x = 340; NO_GRAVITY makes x and top
                // absolute.
                val marginL = if (isRight) windowWidth - popupWidth - marginEnd
                else (windowWidth - popupWidth) / 2


                try {
                    // A parent supplied to show is used as the anchor; otherwise the constructor's
                    // view is used.
                    if (parent != null) {
                        showAtLocation(parent, Gravity.NO_GRAVITY, marginL, top)
                    } else {
                        showAtLocation(parentView, Gravity.NO_GRAVITY, marginL, top)
                    }
                } catch (e: Exception) {
                }
            }
    }

    private fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getItem reads the row at the tapped position from the list passed to show; the rebind
        // that follows does not read selectedItem.
        selectedItem = adapter.getItem(position)
        adapter.notifyDataSetChanged()
        // A null field becomes an empty string because the callback requires a non-null value.
        selectionCallback(selectedItem.orEmpty())
        popupWindow.dismiss()

    }

    private fun ignoreSelection(identifier: String) {
        // ignore selection
    }

    private fun discardSelection(identifier: String) {
        // discard selection
    }

    private class FilterOptionAdapter(layoutResId: Int) : BaseModuleAdapter<String>(layoutResId) {
        override fun mConvert(helper: BaseViewHolder, item: String, position: Int) {
            with(helper) {
                setText(R.id.tv_content, item)
                // setGone removes the add icon from the layout entirely, freeing its space.
                setGone(R.id.iv_content_add, true)
                // Matching is by exact text against the localized team_remove_members and
                // common_btn_delete strings, so only rows whose label equals one of them are drawn
                // in base_red; every other row uses common_title.
                setTextColor(
                    R.id.tv_content, if (
                        item == context.getString(R.string.team_remove_members)
                        || item == context.getString(R.string.common_btn_delete)

                    ) ContextCompat.getColor(
                        this@FilterOptionAdapter.context,
                        R.color.base_red
                    )
                    else ContextCompat.getColor(
                        this@FilterOptionAdapter.context,
                        R.color.common_title
                    )
                )
            }
        }
    }

}
