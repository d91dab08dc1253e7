/*
 * Shows a popup list of CommonListItem rows, pinned a given distance from the right edge of the
 * screen, and reports the row the user taps. The constructor inflates the layout and wires the
 * RecyclerView and its adapter once. Each show call then swaps in new data and callbacks and
 * builds a fresh popup window. Tapping a row runs the current selection callback and closes the
 * window, whose dismiss listener then runs the current dismiss callback.
 */
package app.popup2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import app.adapter.BaseModuleAdapter
import app.dialog.CommonListItem
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.weight.pop.CommonPopupWindow

/**
 * Popup menu listing [CommonListItem]s in a RecyclerView, shown near the right edge of the screen.
 */
internal class SortPopupMenu(
        private val activity: BaseActivity,
        private val parentView: View
) {
    /**
     * Assigned only in showPopup, so it exists only after the first show call.
     */
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var contentView: View
    private lateinit var recyclerView: RecyclerView

    /**
     * Created once in initRecyclerView and reused by every show call; only its item list changes.
     */
    private lateinit var adapter: SortAdapter

    init {
        initContentView()
        onInit()
    }

    private fun initContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_common_menu, null)
        recyclerView = contentView.findViewById(R.id.rv_sort_by)
        initRecyclerView()
    }

    /**
     * Reads the row from this class's own adapter field, not the adapter parameter. The selection
     * callback runs before dismiss, and dismissing fires the window's listener, so onDismiss runs
     * after the selection is handled.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        onItemSelected(item)
        popupWindow.dismiss()
    }

    private fun initRecyclerView() {
        adapter = SortAdapter(R.layout.item_common_pop_menu).apply {
            // Only taps on the ll_item_content child view of a row reach onItemChildClick.
            addChildClickViewIds(R.id.ll_item_content)
            setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Holds the selection callback from the latest show call. Until the first show it is a no-op.
     */
    private var onItemSelected: (CommonListItem) -> Unit = ::ignoreItemDefault

    private fun ignoreItemDefault(item: CommonListItem) {}

    private var onDismiss: () -> Unit = ::ignoreDismiss

    private fun ignoreDismiss() {}

    fun onInit() {}

    fun show(
            data: List<CommonListItem>?,
            top: Int = 0,
            right: Int = 0,
            isWindowDark: Boolean = true,
            parent: View? = null,
            block: (CommonListItem) -> Unit = ::ignoreItem,
            onDismiss: () -> Unit = ::ignoreDismissDefault) {

        // Both callbacks are overwritten on every call, so a window from an earlier show that is
        // still open reports to the newest callbacks.
        onItemSelected = block
        this.onDismiss = onDismiss
        adapter.setList(data)
        try {
            // The background is dimmed to 0.7 only when dimming is requested and night mode is
            // off. For example, isWindowDark = true in night mode gives 1f, so nothing is dimmed.
            showPopup(top, right, parent, if (isWindowDark && (!NightModeUtils.isNightMode(activity))) 0.7f else 1f)
        } catch (e: Exception) {
        }
    }



    private class SortAdapter(layoutResId: Int) : BaseModuleAdapter<CommonListItem>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: CommonListItem, position: Int) {
            holder.setText(R.id.tv_name,data.content)
            // Items with a null iconResId get the transparent color resource, which leaves the
            // icon slot blank.
            holder.setImageResource(R.id.iv_icon,data.iconResId?:R.color.transparent)

        }
    }
    private fun ignoreItem(item: CommonListItem) {}

    private fun ignoreDismissDefault() {}

    private var popupWidth = 0



    /**
     * Builds a new CommonPopupWindow on each call instead of reusing the previous one.
     */
    private fun showPopup(top: Int, right: Int, parent: View?, backGroundLevel: Float) {
        popupWindow = CommonPopupWindow.Builder(activity)
                .view(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .animationStyle(R.style.popwin_anim_style_top)
                .backgroundAlpha(backGroundLevel)
                .focusable(true)
                .build()

        popupWindow.let {
            it.setOnDismissListener { onDismiss() }
            // The window has a fixed width taken from the PX_360 dimension, and that width is also
            // used to place it.
            popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_360)
            it.width = popupWidth
            try {
                if (parent == null) {
                    // The x offset puts the popup's right edge right pixels from the screen's
                    // right edge. For example, with a 1080 px screen, a 360 px popup and right =
                    // 20, x = 1080 − 360 − 20 = 700. An explicit parent only changes which view
                    // anchors the window, not this position.
                    it.showAtLocation(parentView, Gravity.NO_GRAVITY, DisplayUtils.getScreenWidth(activity) - popupWidth - right, top)
                } else {
                    it.showAtLocation(parent, Gravity.NO_GRAVITY, DisplayUtils.getScreenWidth(activity) - popupWidth - right, top)
                }
            } catch (e: Exception) {
            }

        }
    }
}
