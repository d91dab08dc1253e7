/*
 * Shows a dropdown of FlagStyleTypeEnum values, marks the selected type with an arrow and passes
 * the tapped type's code to a callback. The constructor inflates the layout and wires the
 * RecyclerView and adapter once. Each showPopup call stores the callback and selection, loads the
 * option list, and then builds and shows a new CommonPopupWindow. Tapping a row updates
 * selectedTypeCode, redraws the rows, calls the callback and dismisses the window, so showPopup
 * must have run before any row can be tapped.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.util.NightModeUtils

class FlagFilterPopup(val activity: Activity, val parentView: View) {

    private lateinit var popupView: View
    private lateinit var popupWindow: CommonPopupWindow
    /**
     * Type code of the row that shows the arrow, where null means no row does. Both showPopup and
     * row taps set it, and Adapter.mConvert reads it.
     */
    private var selectedTypeCode: Int? = null

    private var popWidth: Int = 0

    /**
     * Does nothing until showPopup replaces it with that call's block.
     */
    private var onSelected: (Int) -> Unit = { ignoreTypeSelected(it) }

    private lateinit var sortRecyclerView: RecyclerView
    private lateinit var adapter: Adapter

    init {
        initPopupView()
        afterInit()
    }

    private fun initPopupView() {
        popupView = LayoutInflater.from(activity)
            .inflate(R.layout.pop_flag_common_select, null)
        sortRecyclerView = popupView.findViewById(R.id.rv_sort_by)

        adapter = Adapter(R.layout.item_follow_ups_filter_option)
        adapter.apply {
            addChildClickViewIds(
                R.id.ll_item_content
            )
            // popupWindow is lateinit and only assigned in showWindow, so this listener depends on
            // the list being shown through a window that showPopup created.
            setOnItemChildClickListener { adapter, view, position ->
                selectedTypeCode = this.getItem(position).typeCode
                notifyDataSetChanged()
                onSelected(selectedTypeCode ?: 0)
                popupWindow.dismiss()
            }
        }
        sortRecyclerView.layoutManager =
            LinearLayoutManager(sortRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        sortRecyclerView.adapter = adapter
    }

    private fun afterInit() {
    }


    fun showPopup(
        top: Int = 0,
        right: Int = 0,
        isWindowDark: Boolean = true,
        parent: View? = null,
        selectedItem: Int? = null,
        isShowUnFlag: Boolean = false,
        block: (Int) -> Unit = {
            // ignore
        }
    ) {
        this.onSelected = block
        this.selectedTypeCode = selectedItem

        // Without isShowUnFlag, UN_FLAG is filtered out. Otherwise every enum value is listed in
        // declaration order.
        run lit@{
            if (!isShowUnFlag) {
                val optionList = FlagStyleTypeEnum.values().filter { item ->
                    item != FlagStyleTypeEnum.UN_FLAG
                }.toList()
                adapter.setList(optionList)
                return@lit
            }
            val optionList = FlagStyleTypeEnum.values().toList()
            adapter.setList(optionList)
        }

        try {
            showWindow(
                top,
                right,
                parent,
                if (isWindowDark) {
                    // The level is 0.7 only when isWindowDark is true and the device is not in
                    // night mode. Every other case passes 1.
                    if (!NightModeUtils.isNightMode(activity)) {
                        0.7F
                    } else {
                        1f
                    }
                } else {
                    1F
                }
            )
        } catch (_: Exception) {
        }
    }

    private fun showWindow(
        top: Int,
        right : Int,
        parent: View?,
        backGroundLevel: Float
    ) {
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(popupView)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_top)
            .setBackGroundLevel(backGroundLevel)
            .setOutsideTouchable(true)
            .create()

        // The width from the PX_380 dimension replaces the WRAP_CONTENT width given to the
        // builder.
        popWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_380)
        popupWindow.width = popWidth

        // The x offset is measured from the left so that the window's right edge sits right pixels
        // in from the screen edge. For example, a screen of 1080, a width of 380 and right = 20
        // give 680.
        val startLen = DisplayUtils.getScreenWidth(activity) - popWidth - right
        try {
            // An explicit parent anchors the window. Otherwise the constructor's parentView does.
            if (parent != null) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, startLen, top)
            } else {
                popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, startLen, top)
            }
        } catch (_: Exception) {
        }
    }

    private fun ignoreTypeSelected(selected: Int) {
    }


    inner class Adapter(
        layoutID: Int
    ) : BaseModuleAdapter<FlagStyleTypeEnum>(layoutID) {
        override fun mConvert(holder: BaseViewHolder, item: FlagStyleTypeEnum, position: Int) {
            // The divider is hidden only on the last row.
            holder.setGone(R.id.view_line, position == this.data.lastIndex)
            holder.setImageResource(
                R.id.iv_flag,
                FlagStyleTypeEnum.getIconResId(item.typeCode)
            )
            holder.setText(R.id.tv_name, item.nameResId)
            // The arrow shows only on the row whose typeCode equals selectedTypeCode. A null
            // selection hides it on every row.
            holder.setGone(
                R.id.iv_arrow,
                selectedTypeCode == null || item.typeCode !=selectedTypeCode
            )
        }
    }

}
