/*
 * Shows MenuAction rows either in a floating popup window or as a view added into a given
 * ViewGroup, and reports the tapped action through a callback. The view and adapter are built once
 * in the constructor. Each show call replaces the callbacks, the starred flag and the list. The
 * attached flag tells dismiss whether to remove the view or close the window.
 */
package ui.chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.pop.CommonPopupWindow
import app.menu.MenuAction

class RoomMenuPopup(val activity: BaseActivity, val mParent: View) {
    private var popupWindow: CommonPopupWindow? = null

    private lateinit var sortByRv: RecyclerView

    lateinit var mView: View

    private var popupWidth = 0

    private lateinit var mAdapter: BaseModuleAdapter<MenuAction>

    private var onItemSelected: (MenuAction) -> Unit = {}

    private var onDismiss: () -> Unit = {}

    /**
     * Set by each show call; when true, the STAR row is drawn with the unstar label and icon
     * instead of its own, while DELETE is the only row coloured red.
     */
    private var starred: Boolean = false

    // true while the menu view is added into a parent ViewGroup instead of a popup
    var attached: Boolean = false

    /**
     * Builds the view and adapter first, because both show methods call mAdapter.setList and would
     * fail on an uninitialized lateinit otherwise.
     */
    init {
        initView()
        init()
    }

    fun init() {

    }

    fun show(
        top: Int = 0,
        right: Int = 0,
        parent: View? = null,
        isLocalCache: Boolean = false,
        isStar: Boolean = true,
        menuList: List<MenuAction>? = null,
        back: (MenuAction) -> Unit = {},
        dismiss: () -> Unit = {},
    ) {
        this.onItemSelected = back
        this.onDismiss = dismiss
        this.starred = isStar

        // A local cache gets only DELETE whatever menuList holds; otherwise a null or empty
        // menuList falls back to every MenuAction entry, e.g. menuList = [STAR] shows just STAR.
        var list: List<MenuAction>
        if (isLocalCache) {
            list = listOf(MenuAction.DELETE)
        } else {
            if (menuList.isNullOrEmpty()) {
                list = MenuAction.entries.toList()
            } else {
                list = menuList
            }
        }

        this.mAdapter.setList(list)
        // Exceptions here are swallowed, so a failed show leaves the callbacks and list updated
        // but nothing on screen.
        try {
            showPopup(top, right, parent, 1f)
        } catch (e: Exception) {
        }
    }

    fun showInGroup(
        parent: ViewGroup,
        top: Int,
        left: Int,
        isLocalCache: Boolean = false,
        isStar: Boolean = true,
        menuList: List<MenuAction>? = null,
        back: (MenuAction) -> Unit = {},
        dismiss: () -> Unit = {},
    ) {
        this.onItemSelected = back
        this.onDismiss = dismiss
        this.starred = isStar

        var list: List<MenuAction>
        if (isLocalCache) {
            // only has delete
            list = listOf(MenuAction.DELETE)
        } else {
            if (menuList.isNullOrEmpty()) {
                list = MenuAction.entries.toList()
            } else {
                list = menuList
            }
        }

        this.mAdapter.setList(list)
        (mView.parent as? ViewGroup)?.removeView(mView)
        // The view was first removed from any previous parent because a View can have only one
        // parent; width is the PX_560 dimension and height wraps content.
        popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_560)
        val layoutParams =
            FrameLayout.LayoutParams(popupWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = top
        layoutParams.leftMargin = left
        parent.addView(mView, layoutParams)
        // Marks group mode so dismiss removes the view and calls onDismiss itself, as no popup
        // listener exists in this mode.
        attached = true
    }

    private fun showPopup(top: Int, right: Int, parent: View?, backGroundLevel: Float) {
        // A new window is built on every call, and its dismiss listener forwards to whichever
        // onDismiss the latest show stored.
        this.popupWindow = CommonPopupWindow.Builder(activity)
            .setView(mView)
            .setWidthAndHeight(-2, -2)
            .setAnimationStyle(R.style.popwin_anim_style_top)
            .setOutsideTouchable(true)
            .create()

        popupWindow?.setOnDismissListener() { this.onDismiss() }

        popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_560)

        popupWindow?.setWidth(popupWidth)
        try {
            if (parent != null) {
                // With gravity 0, right is used as the x offset and top as the y offset; without a
                // parent, mParent anchors the window.
                popupWindow?.showAtLocation(parent, 0, right, top)
            } else {
                popupWindow?.showAtLocation(mParent, 0, right, top)
            }
        } catch (e: Exception) {
        }
    }

    fun dismiss() {
        // In popup mode onDismiss is not called here; it runs from the window's dismiss listener,
        // and only if the window is still showing.
        if (attached) {
            (mView.parent as? ViewGroup)?.removeView(mView)
            attached = false
            onDismiss()
        } else {
            popupWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    fun getView(): View {
        return mView
    }

    private fun initView() {
        this.mView = LayoutInflater.from(activity).inflate(R.layout.pop_miro_room_menu, null)

        sortByRv = mView.findViewById(R.id.rv_sort_by)

        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = object :
            BaseModuleAdapter<MenuAction>(R.layout.item_miro_room_menu) {

            override fun mConvert(holder: BaseViewHolder, data: MenuAction, position: Int) {

                holder.setText(
                    R.id.tv_name,
                    if (data == MenuAction.STAR && starred) {
                        R.string.project_star_un
                    } else {
                        data.nameResId
                    }
                )?.setTextColorRes(
                    R.id.tv_name,
                    if (data == MenuAction.DELETE) {
                        R.color.token_Red
                    } else {
                        R.color.token_Black1
                    }
                )?.setImageResource(
                    R.id.iv_icon,
                    if (data == MenuAction.STAR && starred) {
                        R.drawable.ic_room_menu_star_un
                    } else {
                        data.iconResId
                    }
                )

            }
        }.apply {
            addChildClickViewIds(R.id.ll_item_content)
            setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val item = mAdapter.getItem(position)
                // The selection callback runs before dismiss, so callers see the chosen action
                // before their dismiss callback fires.
                onItemSelected(item)
                dismiss()
            }
        }

        this.sortByRv.layoutManager = LinearLayoutManager(
            this.sortByRv.context,
            RecyclerView.VERTICAL, false
        )
        this.sortByRv.adapter = mAdapter
    }
}
