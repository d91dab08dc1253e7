/*
 * Shows a bottom-sheet list of group contacts with a live search box, and on a tap either opens
 * that group's chat or returns a GroupResp to a listener. The constructor builds the views, then
 * the adapter, then the listeners. Callers fill allContacts, whose setter pushes the list straight
 * into the adapter. Typing filters that list. Dismissing the sheet restores the full list, clears
 * the search and hides the keyboard. reset clears the data, listeners and mode so the same
 * instance can be shown again.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.animVisibilityRight
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.search
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.toGroupResp
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout

class SelectGroupDialog constructor(activity: BaseActivity) : BaseBottomSheetDialog() {

    private val activity: BaseActivity
    private lateinit var rvSelectGroup: RecyclerView
    private lateinit var llBack: LinearLayout
    private lateinit var etSearchGroup: ClearEditText
    private lateinit var tvGroupSearchCancel: TextView
    private lateinit var tvNoResultsHint: TextView
    private lateinit var adapter: BaseModuleAdapter<DBContact>
    private var successListener: BaseSuccessListener? = null
    private var groupListener: OnSuccessListener<GroupResp>? = null
    /**
     * Holds the full, unfiltered list. Every write replaces the adapter contents, so it may only
     * be assigned after construction has created the adapter. Searches build new filtered lists
     * and leave this one unchanged.
     */
    @get:JvmName("allContactsValue")
    var allContacts: MutableList<DBContact>? = null
        set(value) {
            field = value
            getCommonAdapter().setNewInstance(value)
        }

    //onSuccessListener返回的是GroupResp，否则返回CHAT
    var returnGroupResult: Boolean? = false


    /**
     * The order matters. init() creates the views and the sheet dialog. setAdapter() then needs
     * rvSelectGroup. setListener() needs all of them, including adapter, for its item click.
     */
    init {
        this.activity = activity
        init()
        setAdapter()
        setListener()
    }

    /**
     * 初始化
     */
    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_group, null)
        rvSelectGroup = contentView.findViewById(R.id.rv_select_groups)
        llBack = contentView.findViewById(R.id.ll_back)
        etSearchGroup = contentView.findViewById(R.id.et_search_groups)
        tvGroupSearchCancel = contentView.findViewById(R.id.tv_group_search_cancel)
        tvNoResultsHint = contentView.findViewById(R.id.tv_no_results_hint)
        // The hint is formatted once with a count of 0. The search watcher only toggles its
        // visibility and never updates the number.
        tvNoResultsHint.text =
            activity.getString(R.string.user_detail_common_groups, 0.toString())
        // Assigns the base class's sheet dialog, which the dismiss listener and every close action
        // below use.
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView)
            .apply { setBackgroundColorRes(R.color.white) }
    }


    private fun getCommonAdapter() = adapter

    private fun getAllContacts() = allContacts

    private fun getNoResultsHint() = tvNoResultsHint


    /**
     * 设置群组适配器
     */
    private fun setAdapter() {
        adapter =
            object : BaseModuleAdapter<DBContact>(R.layout.item_select_group) {
                override fun mConvert(holder: BaseViewHolder, data: DBContact, pos: Int) {
                    holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                    holder.getView<CombineImageLayout>(R.id.iv_header).showHead(data)
                    val llItem = holder.getView<FrameLayout>(R.id.fl_space_last_line)
                    // Every row except the last gets a left inset of PX_100, so with 3 groups rows
                    // 0 and 1 are inset and row 2 (lastIndex) is flush. The check reads the
                    // adapter's current data, so it follows the filtered list.
                    llItem.setPadding(
                        if (pos == getCommonAdapter().data.lastIndex) 0
                        else
                            context.resources.getDimensionPixelOffset(
                                R.dimen.PX_100
                            ),
                        0,
                        0,
                        0
                    )
                }
            }
        rvSelectGroup.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }.adapter = adapter
    }


    /**
     * 设置监听
     */
    private fun setListener() {
        rvSelectGroup.addTouchIntercept()
        llBack.setOnClickListener {
            onCancelClick(it)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        etSearchGroup.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming means input such as "  ab " searches for "ab", and input of only spaces
                // counts as blank and shows the full list again.
                val searchText = s.toString().trim()
                if (searchText.isNotBlank()) {
                    val filter = getAllContacts()?.filter {
                        it.search(searchText)
                    }?.toMutableList()
                    getCommonAdapter().setNewInstance(filter)
                } else {
                    getCommonAdapter().setNewInstance(getAllContacts())
                }
                // Runs after both branches, so the hint follows whether the list now shown is
                // empty, including after the text is cleared.
                getNoResultsHint().visibility =
                    getCommonAdapter().data.isEmpty().setGone()
            }
        })

        etSearchGroup.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        etSearchGroup.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }
        tvGroupSearchCancel.setOnClickListener {
            onSearchCancelClick(it)
        }

        mBottomSheetDialog.setOnDismissListener {
            onDialogDismiss(it)
        }
    }

    fun setGroupListener(baseSuccessListener: OnSuccessListener<GroupResp>) {
        this.groupListener = baseSuccessListener
    }

    /**
     * Runs however the sheet closes. Clearing the text also triggers the search watcher, which
     * sets the full list again, so the next show starts unfiltered at the top.
     */
    private fun onDialogDismiss(it: DialogInterface?) {
        //还原数据
        getCommonAdapter().setNewInstance(allContacts)
        rvSelectGroup.scrollToPosition(0)
        etSearchGroup.setText(null)
        RxKeyboardTool.hideSoftInput(etSearchGroup)
    }

    @SensorsDataInstrumented
    private fun onSearchCancelClick(it: View?) {
        // Setting null text fires afterTextChanged, which restores the full list. The sheet itself
        // stays open.
        etSearchGroup.setText(null)
        RxKeyboardTool.hideSoftInput(etSearchGroup)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 返回
     */
    @SensorsDataInstrumented
    private fun onCancelClick(it: View) {
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    /**
     * 选中群组，跳转群聊天
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is read from the adapter's current data, so after a search the position indexes
        // the filtered list, not allContacts.
        val data = getCommonAdapter().data[position]
        // With the default false, a tap opens the group chat. Rows with a null contactId are
        // ignored and leave the sheet open.
        if (!returnGroupResult!!) {
            val contactId = data.contactId
            if (contactId != null) {
                activity.chatToInfo(
                    contactId,
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    title = data.getShowGroupName(context = adapter.context) ?: ""
                )

                successListener?.onSuccessListener()
                // Closes the sheet only after the chat has been started and successListener has
                // been called.
                mBottomSheetDialog.cancel()
            }
        } else {
            // In result mode the sheet closes first. The group is then loaded by contactId and
            // converted, and the listener is called only when both the listener and the converted
            // result are non-null.
            mBottomSheetDialog.dismiss()
            val res = DBManager.getDBGroupById(data.contactId)?.toGroupResp()
            groupListener?.let { res?.let { rep -> it.onSuccessListener(rep) } }
        }
    }


    /**
     * 搜索群聊
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        //搜索键
        return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }


    /**
     * The cancel text slides in while the search box has focus and out when it loses focus.
     */
    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {
        tvGroupSearchCancel.animVisibilityRight(hasFocus)
    }


    fun cancelDialog() {
        mBottomSheetDialog.cancel()
    }

    /** Back to the first state for the next show: no search text, listeners or loaded groups. */
    fun reset() {
        // allContacts is cleared before the text, so the watcher fired by setText("") has only
        // null to restore and no old groups remain in the adapter.
        allContacts = null
        etSearchGroup.setText("")
        successListener = null
        groupListener = null
        returnGroupResult = false
    }


}
