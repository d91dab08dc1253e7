/*
 * Offers a bottom-sheet single choice, either two role options or two contact options, and returns
 * the chosen string through a callback. showSelector refills the list, records the current
 * selection and callback, then shows the sheet; tapping a row calls the callback and dismisses it.
 * An editMode flag, toggled from the toolbar and cleared on dismiss, is read when rows are bound
 * to show delete icons and turn off swiping.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.SystemAboutEnum
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter

class ContactTypeDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    lateinit var mToolBar: CommonDialogBar
    lateinit var mRvTypes: RecyclerView
    /**
     * The row whose string equals this shows the check mark.
     */
    private var selectText: String? = null
    lateinit var mAdapter: BaseModuleAdapter<String>

    /**
     * Read only when rows are bound, so a change shows once the adapter redraws.
     */
    private var editMode = false
    /**
     * A no-op until showSelector replaces it.
     */
    private var callback: (String) -> Unit = {
    }
    /**
     * Backing list handed to the adapter; row positions index into it.
     */
    private val items = mutableListOf<String>()

    /**
     * Order matters: setAdapter needs mRvTypes from init, and setListener needs the toolbar and
     * dialog.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    //初始化页面布局
    private fun init() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_add_member_select_role, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mRvTypes = view.findViewById(R.id.rv_select_types)
        mBottomSheetDialog = BottomSheetDialog2(activity, view, fullHeight = true)
    }

    private fun setAdapter() {
        mAdapter = object : BaseModuleAdapter<String>(R.layout.item_dialog_about) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: String,
                position: Int
            ) {
                // The check mark is hidden unless data equals selectText, and the drag handle is
                // always hidden. With editMode false, the delete icon is hidden and swiping is
                // enabled; with editMode true, the reverse holds.
                holder.setText(R.id.tv_select_about, SystemAboutEnum.getContent(data))
                    .setGone(R.id.iv_selected, data != selectText)
                    .setGone(R.id.iv_drag_view, true)
                    .setGone(R.id.iv_delete, editMode.not())
                    .getView<SwipeMenuView>(R.id.swipe_menu_view)
                    .setSwipeEnable(editMode.not())
            }
        }.apply {
            // Three views are registered, but onItemChildClick acts only on ll_about.
            addChildClickViewIds(R.id.iv_delete, R.id.tv_delete, R.id.ll_about)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
        mRvTypes.layoutManager = LinearLayoutManager(activity)
        mRvTypes.setHasFixedSize(true)
        mRvTypes.adapter = mAdapter
    }

    //设置页面监听
    private fun setListener() {
        mToolBar.setOnClickBack { onBackClick(it) }
        mToolBar.setOnClickRightTxt { onRightTextClick(it) }
        getMBottomSheetDialog().setOnDismissListener { resetEditMode(it) }
    }

    private fun updateList() {
        mAdapter.setList(items)
    }

    @SensorsDataInstrumented
    private fun onRightTextClick(view: View) {
        // Flips the flag only; rows show it the next time they are bound.
        editMode = editMode.not()
    }

    /**
     * Clears edit mode on dismiss, so the next showSelector starts in normal mode.
     */
    private fun resetEditMode(di: DialogInterface?) {
        if (editMode) {
            editMode = false
        }
    }

    fun showSelector(
        selectText: String,
        isSelectRole: Boolean,
        block: (String) -> Unit
    ) {
        this.selectText = selectText
        this.callback = block
        // Cleared first so repeated calls replace the two options instead of adding to them.
        items.clear()
        if (isSelectRole) {
            items.add(activity.getString(R.string.org_team_enter_inherit_type_member))
            items.add(activity.getString(R.string.group_label_admin))
        } else {
            items.add(activity.getString(R.string.common_email))
            items.add(activity.getString(R.string.common_phone))
        }
        mAdapter.setList(items)
        getMBottomSheetDialog().show()
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        when (view.id) {
            R.id.ll_about -> {
                // The tapped string goes to the caller, then the list is refreshed and the sheet
                // closed.
                callback.invoke(items[position] ?: return)
                updateList()
                getMBottomSheetDialog().dismiss()
            }
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // In cancel mode back cancels the sheet; otherwise it toggles edit mode and the sheet
        // stays open.
        if (mToolBar.isCancelMode()) {
            getMBottomSheetDialog().cancel()
        } else {
            editMode = editMode.not()
        }
    }
}
