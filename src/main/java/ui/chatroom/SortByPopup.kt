/*
 * Shows every BatchMenuAction in a floating popup window and reports the tapped action through a
 * callback. The view and adapter are built once in the constructor, while each show replaces both
 * callbacks and wraps the same view in a new window. Tapping a row runs the selection callback,
 * then closes the window.
 */
package ui.chatroom

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.pop.CommonPopupWindow
import app.menu.BatchMenuAction

class SortByPopup constructor(val activity: BaseActivity, val mParent: View) {
    /**
     * Assigned only in showPopup, so the click handler's dismiss expects a show to have run first.
     */
    private lateinit var mCommonPopupWindow: CommonPopupWindow

    private lateinit var sortByRv: RecyclerView

    lateinit var mView: View

    private var popupWidth = 0

    private lateinit var mAdapter: BaseModuleAdapter<BatchMenuAction>

    private var onItemSelected: (BatchMenuAction) -> Unit = {}

    private var onDismiss: () -> Unit = {}

    init {
        initView()
    }

    fun show(
        top: Int = 0,
        right: Int = 0,
        parent: View? = null,
        back: (BatchMenuAction) -> Unit = {},
        dismiss: () -> Unit = {},
    ) {
        this.onItemSelected = back
        this.onDismiss = dismiss
        // Every BatchMenuAction entry is listed, in declaration order, each time; exceptions from
        // showing are swallowed.
        this.mAdapter.setList(BatchMenuAction.entries.toList())
        try {
            showPopup(top, right, parent, 1f)
        } catch (e: Exception) {
        }
    }


    private fun showPopup(top: Int, right: Int, parent: View?, backGroundLevel: Float) {
        this.mCommonPopupWindow = CommonPopupWindow.Builder(activity)
            .setView(mView)
            .setWidthAndHeight(-2, -2)
            .setAnimationStyle(R.style.popwin_anim_style_top)
            .setOutsideTouchable(true)
            .create()

        // Each show builds a fresh window whose dismiss listener calls the onDismiss stored by the
        // latest show.
        this.mCommonPopupWindow.setOnDismissListener() { this.onDismiss() }

        // Width comes from the PX_444 dimension; right is passed as the x offset and top as the y
        // offset with gravity 0, anchored to parent or else mParent.
        popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_444)

        this.mCommonPopupWindow.setWidth(popupWidth)
        try {
            if (parent != null) {
                this.mCommonPopupWindow.showAtLocation(parent, 0, right, top)
            } else {
                this.mCommonPopupWindow.showAtLocation(mParent, 0, right, top)
            }
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        this.mView = LayoutInflater.from(activity).inflate(R.layout.pop_miro_room_menu, null)

        sortByRv = mView.findViewById(R.id.rv_sort_by)

        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = SortByAdapter(R.layout.item_miro_room_menu).apply {
            addChildClickViewIds(R.id.ll_item_content)
            setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val item = mAdapter.getItem(position)
                // Callback first, then the window closes, which triggers onDismiss through the
                // listener.
                onItemSelected(item)
                mCommonPopupWindow.dismiss()
            }
        }

        this.sortByRv.layoutManager = LinearLayoutManager(
            this.sortByRv.context,
            RecyclerView.VERTICAL, false
        )
        this.sortByRv.adapter = mAdapter
    }

    private class SortByAdapter(
        layoutResId: Int
    ) : BaseModuleAdapter<BatchMenuAction>(layoutResId) {

        /**
         * Rows carry no state: every entry gets its own name and icon in black text.
         */
        override fun mConvert(holder: BaseViewHolder, data: BatchMenuAction, position: Int) {

            holder.setText(R.id.tv_name, data.nameResId)
                ?.setTextColorRes(R.id.tv_name, R.color.token_Black1)
                ?.setImageResource(R.id.iv_icon, data.iconResId)

        }
    }
}
