/*
 * Shows the archived AI chat rooms in a paged list and lets the user open, unarchive or delete
 * them, either one at a time from a row's buttons or in batches from an edit mode.
 * loadArchivedRooms fetches pages of 50 and retries on failure. Each row is drawn from the
 * adapter's data plus isEditMode and selectedChatIds, so any change to those two is followed by
 * notifyDataSetChanged. After a successful unarchive or delete, the affected rows are dropped
 * locally and MiroRoomManager is asked to refresh its room list. freshEmptyView then switches
 * between the list and the empty or failed state.
 */
package com.dorridor.npc.ui.miro.archived

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.FullScreenBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.entity.ActionEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tamsiree.rxkit.view.RxToast
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.AiRoom
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.miro.chat.MiroChatActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.ActivityArchivedChatsBinding
import im.ChatActionType

/**
 * @des  归档对话列表页
 */
class ArchivedChatsActivity : BaseActivityBinding<ActivityArchivedChatsBinding>(), FullScreenBar {

    /**
     * Created in initAdapter, which afterCreate runs before setListener and initData, because
     * loading and freshEmptyView both read it.
     */
    private lateinit var mAdapter: BaseModuleAdapter<AiRoom>
    /**
     * Read by the row binder on every bind, so enterEditMode and exitEditMode refresh the whole
     * adapter after flipping it.
     */
    private var isEditMode = false
    /**
     * Holds chatIds rather than positions, so a selection still matches the same rows after items
     * are removed. toggleSelection and toggleSelectAll keep it at 50 entries or fewer. Rows
     * without a chatId can never be selected.
     */
    private val selectedChatIds = mutableSetOf<String>()
    /**
     * Counts consecutive failed list requests. It stops at 6, and it goes back to 0 after a
     * success or once the code gives up.
     */
    private var retryCount = 0
    /**
     * One-based number of the next page to request. It goes up by one after every successful
     * response, including the first page.
     */
    private var pageNum = 1
    /**
     * Used both as the request size and as the has-more test: a full page of 50 keeps load-more
     * enabled.
     */
    private val pageSize = 50

    override fun initBinding() {
        setBinding(ActivityArchivedChatsBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        initAdapter()
        setListener()
        initData()
    }

    /**
     * The back key leaves edit mode first, and a second press closes the screen.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Always hides the loading view. The empty view appears only when the adapter has no rows. A
     * failure shows a refresh button and the message, and an empty success shows the no-archived
     * title with no content, no button and a transparent icon. When rows exist the empty view is
     * hidden, so a failed load-more leaves the list visible.
     */
    private fun freshEmptyView(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.showDataLayout.loadingView.visibility = false.setGone()
        if (mAdapter.itemCount == 0) {
            binding!!.showDataLayout.emptyView.show()
            if (isFailed) {
                binding!!.showDataLayout.emptyView.setIsShowRefreshBtn(true)
                binding!!.showDataLayout.emptyView.showFailed(errorMsg)
            } else {
                binding!!.showDataLayout.emptyView.setTitle(R.string.miro_no_archived)
                binding!!.showDataLayout.emptyView.setContent("")
                binding!!.showDataLayout.emptyView.setIsShowRefreshBtn(false)
                binding!!.showDataLayout.emptyView.setIcon(R.color.transparent)
            }
        } else {
            binding!!.showDataLayout.emptyView.hide()
        }
    }

    private fun initAdapter() {

        mAdapter = object : BaseModuleAdapter<AiRoom>(R.layout.item_miro_project_room) {

            // The title comes straight from data. updatedAt values at or below 10000000000 are
            // multiplied by 1000 before formatting, and larger ones are used as they are. For
            // example, 1700000000 becomes 1700000000000, while 1700000000000 passes through
            // unchanged. The select mark reflects selectedChatIds only in edit mode.
            override fun mConvert(holder: BaseViewHolder, data: AiRoom, position: Int) {
                holder.setText(R.id.tv_title, data.title)
                // 格式化时间显示
                holder.setText(
                    R.id.tv_description,
                    TimeFormatUtil.formatDateTimeShort(if (data.updatedAt <= 10000000000) data.updatedAt * 1000 else data.updatedAt)
                )
                // 编辑模式下显示选择框
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                if (isEditMode) {
                    ivSelect.visibility = View.VISIBLE
                    ivSelect.isSelected = selectedChatIds.contains(data.chatId)
                } else {
                    ivSelect.visibility = View.GONE
                }
                // More and star are always hidden. Unarchive and delete appear only outside edit
                // mode, so during selection a tap on the row toggles it instead of offering swipe
                // actions.
                holder.setGone(R.id.fl_more, true)
                holder.setGone(R.id.fl_star, true)
                holder.setGone(R.id.fl_un_archive, isEditMode)
                holder.setGone(R.id.fl_delete, isEditMode)
            }
        }

        mAdapter.apply {
            // item_view does two things: in edit mode it toggles the row's selection, and
            // otherwise it opens the chat. iv_select always toggles.
            addChildClickViewIds(R.id.item_view, R.id.iv_select, R.id.fl_un_archive, R.id.fl_delete)
            setOnItemChildClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
                when (view.id) {
                    R.id.item_view -> {
                        if (isEditMode) {
                            toggleSelection(item)
                        } else {
                            MiroChatActivity.start(this@ArchivedChatsActivity, item.chatId)
                        }
                    }

                    R.id.iv_select -> {
                        toggleSelection(item)
                    }

                    R.id.fl_un_archive -> {
                        // Closes the open swipe menu, then runs the action 300 ms later. The
                        // delayed method checks isDestroy because the activity can end within that
                        // gap. A row with no chatId does nothing.
                        if (!ClickGuard.AppRouteChecker.isFastClick()) {
                            // 取消当前打开的滑动Item
                            SwipeMenuView.getViewCache().smoothClose()
                            // 延迟处理取消归档
                            item.chatId?.let { chatId ->
                                binding!!.rootLayout.postDelayed({
                                    unarchiveChatDelayed(chatId)
                                }, 300)
                            }
                        }
                    }

                    R.id.fl_delete -> {
                        // Same close-then-delay pattern as unarchive, but the whole item is passed
                        // on. A missing chatId is caught later in deleteSingleRoomCallback, after
                        // the dialog.
                        if (!ClickGuard.AppRouteChecker.isFastClick()) {
                            // 取消当前打开的滑动Item
                            SwipeMenuView.getViewCache().smoothClose()
                            // 延迟处理删除
                            view.postDelayed({
                                deleteRoomDelayed(item)
                            }, 300)
                        }
                    }
                }
            }
        }

        binding!!.showDataLayout.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * Runs from a delayed post, so it bails out if the activity was destroyed meanwhile.
     */
    private fun deleteRoomDelayed(item: AiRoom) {
        if (isDestroy()) return
        // 显示删除确认弹框
        showDeleteConfirm(item)
    }

    /**
     * Sends a single id through the batch unarchive path, so a single-row unarchive and a batch
     * one update the list the same way.
     */
    private fun unarchiveChatDelayed(chatId: String) {
        if (isDestroy()) return
        // 取消归档
        unarchiveRooms(listOf(chatId))
    }

    private fun initData() {
        loadArchivedRooms()
    }

    private fun setListener() {
        binding!!.showDataLayout.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding!!.showDataLayout.emptyView.setRefreshBtnOnClick { onRetryClick(it) }
        binding!!.cvBack.setOnClickListener { onBackClick(it) }
        binding!!.cvSelect.setOnClickListener { onEnterEditClick(it) }
        binding!!.cvSelectBack.setOnClickListener { onExitEditClick(it) }
        binding!!.selectAllText.setOnClickListener { onSelectAllClick(it) }
        binding!!.unarchiveLayout.setOnClickListener { onBatchUnarchiveClick(it) }
        binding!!.deleteLayout.setOnClickListener { onBatchDeleteClick(it) }
    }

    /**
     * 获取归档对话列表
     */
    private fun loadArchivedRooms() {
        // Without a network the request is never sent. The empty or failed state is shown and any
        // load-more in progress ends as failed.
        if (!isCheckNetworkToast(false)) {
            freshEmptyView(true)
            binding!!.showDataLayout.refreshLayout.finishLoadMore(false)
            return
        }
        // The empty view is hidden before the request, and freshEmptyView brings it back when the
        // response arrives.
        binding!!.showDataLayout.emptyView.hide()
        // The loading view shows only while the adapter is empty, so reloads and load-more keep
        // showing the current rows.
        binding!!.showDataLayout.loadingView.visibility = (mAdapter.itemCount == 0).setGone()
        // The archived filter limits the recent-list endpoint to archived rooms, and the page
        // fields follow pageNum and pageSize.
        val requestBody = mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("filter", "archived")
        }
        ApiManager.INSTANCE.micoAiRecentList(requestBody, object : ApiCallback<BaseDataBean<AiRoomResp>>() {
            override fun onSuccess(t: BaseDataBean<AiRoomResp>) {
                retryCount = 0
                // Page 1 replaces the list, while later pages append, skipping empty pages. A null
                // history leaves the rows and the load-more flag as they were, but pageNum still
                // advances. For example, 50 items keep load-more enabled and 37 items turn it off.
                t.data?.history?.let { newData ->
                    if (pageNum > 1) {
                        if (newData.isNotEmpty()) {
                            mAdapter.addData(newData)
                        }
                    } else {
                        mAdapter.setList(newData)
                    }
                    binding!!.showDataLayout.refreshLayout.setEnableLoadMore(newData.size >= pageSize)
                }
                pageNum++
                binding!!.showDataLayout.refreshLayout.finishLoadMore()
                freshEmptyView(false)
            }

            override fun onFailed(e: Throwable) {
                // Retries while the network check passes, up to 6 times. The delay for each
                // attempt comes from MiroRoomManager.getRetryDelay with the attempt number, 1 to
                // 6. The retry runs under a named timer that onDestroy cancels. Once the limit is
                // reached, or the network check fails, the failed state is shown and the counter
                // is reset.
                if (isCheckNetworkToast(false) && retryCount < 6) {
                    retryCount++
                    val delay = MiroRoomManager.getRetryDelay(retryCount)
                    TimerManager.startDelayed("ArchivedChats_requestList", delay, { }, {
                        loadArchivedRooms()
                    })
                } else {
                    retryCount = 0
                    freshEmptyView(true, getFailedMsg(e))
                    binding!!.showDataLayout.refreshLayout.finishLoadMore(false)
                }
            }
        }, this)
    }

    // ========== 编辑模式相关方法 ==========

    private fun enterEditMode() {
        // Starts with an empty selection, so updateBottomButtons disables and dims both batch
        // buttons.
        isEditMode = true
        selectedChatIds.clear()
        binding!!.layoutNormalHeader.visibility = false.setGone()
        binding!!.layoutSelectHeader.visibility = true.setGone()
        binding!!.layoutSelectBottom.visibility = true.setGone()
        updateTitle()
        updateBottomButtons()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The selection is cleared before the rows are rebound, so no select marks remain. The bottom
     * buttons are not updated because their bar is hidden, and enterEditMode resets them on the
     * next entry.
     */
    private fun exitEditMode() {
        isEditMode = false
        selectedChatIds.clear()
        binding!!.layoutNormalHeader.visibility = true.setGone()
        binding!!.layoutSelectHeader.visibility = false.setGone()
        binding!!.layoutSelectBottom.visibility = false.setGone()
        mAdapter.notifyDataSetChanged()
        updateTitle()
        updateSelectAllText()
    }

    private fun toggleSelection(item: AiRoom) {
        // Rows without a chatId cannot be selected. Deselecting always works. Selecting a 51st row
        // shows a toast and changes nothing, so no UI update is needed.
        val chatId = item.chatId ?: return
        if (selectedChatIds.contains(chatId)) {
            selectedChatIds.remove(chatId)
        } else {
            if (selectedChatIds.size >= 50) {
                // 达到最大选择数量，显示提示
                RxToast.showToast(
                    getString(
                        R.string.miro_room_batch_max_select,
                        "50"
                    )
                )
                return
            }
            selectedChatIds.add(chatId)
        }
        // The title, the select-all label, the buttons and the row marks all derive from
        // selectedChatIds, so each change refreshes all four.
        updateTitle()
        updateSelectAllText()
        updateBottomButtons()
        mAdapter.notifyDataSetChanged()
    }

    private fun toggleSelectAll() {
        // Collects the chatIds of the loaded rows in list order, skipping nulls.
        val allChatIds = mutableListOf<String>()
        for (i in 0 until mAdapter.itemCount) {
            mAdapter.getItem(i).chatId?.let { chatId ->
                allChatIds.add(chatId)
            }
        }
        // A full selection is one that equals the loaded count, capped at 50, and pressing again
        // clears it. For example, with 80 rows and 50 selected the selection is cleared. With 80
        // rows and 10 selected, a toast appears and the first 50 rows become selected.
        if (selectedChatIds.size == minOf(allChatIds.size, 50)) {
            // 全不选
            selectedChatIds.clear()
        } else {
            // 全选，但限制最多50个
            selectedChatIds.clear()
            if (allChatIds.size > 50) {
                RxToast.showToast(
                    getString(
                        R.string.miro_room_batch_max_select,
                        "50"
                    )
                )
                selectedChatIds.addAll(allChatIds.take(50))
            } else {
                selectedChatIds.addAll(allChatIds)
            }
        }
        updateTitle()
        updateSelectAllText()
        updateBottomButtons()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Without a selection it shows the plain title, and otherwise the count-formatted title, for
     * example 3.
     */
    private fun updateTitle() {
        if (selectedChatIds.isEmpty()) {
            binding!!.selectTitleText.text = getString(R.string.chat_select_multiple_title)
        } else {
            binding!!.selectTitleText.text =
                getString(R.string.chat_select_multiple_title_, selectedChatIds.size.toString())
        }
    }

    /**
     * Batch buttons are disabled and drawn at 0.3 alpha while nothing is selected.
     */
    private fun updateBottomButtons() {
        val hasSelection = selectedChatIds.isNotEmpty()
        // 无选中时禁用按钮并降低透明度
        binding!!.unarchiveLayout.isEnabled = hasSelection
        binding!!.deleteLayout.isEnabled = hasSelection
        val alpha = if (hasSelection) 1.0f else 0.3f
        binding!!.unarchiveLayout.alpha = alpha
        binding!!.deleteLayout.alpha = alpha
    }

    /**
     * Uses the same full-selection test as toggleSelectAll, so the label matches what the next tap
     * will do. The extra non-empty check keeps an empty list showing select-all.
     */
    private fun updateSelectAllText() {
        val allChatIds = mutableListOf<String>()
        for (i in 0 until mAdapter.itemCount) {
            mAdapter.getItem(i).chatId?.let { allChatIds.add(it) }
        }
        if (selectedChatIds.size == minOf(allChatIds.size, 50) && allChatIds.isNotEmpty()) {
            binding!!.selectAllText.text = getString(R.string.common_btn_deselect_all)
        } else {
            binding!!.selectAllText.text = getString(R.string.common_btn_select_all)
        }
    }

    /**
     * Removes the first row with a matching chatId and refreshes the empty state. If nothing
     * matches, nothing happens.
     */
    private fun removeAdapterItem(chatId: String?) {

        chatId ?: return
        val position = (0 until mAdapter.itemCount).find { index ->
            mAdapter.getItem(index).chatId == chatId
        }
        position?.let {
            mAdapter.removeAt(it)
            freshEmptyView(isFailed = false)
        }
    }

    // ========== 事件处理方法 ==========

    private fun onRetryClick(view: View) {
        // Reloads with the current pageNum.
        loadArchivedRooms()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Entering edit mode is guarded against rapid repeat taps. Leaving it is not.
     */
    private fun onEnterEditClick(view: View) {
        if (ClickGuard.AppRouteChecker.isFastClick()) return
        enterEditMode()
    }

    private fun onExitEditClick(view: View) {
        exitEditMode()
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    /**
     * Sends every selected id in a single batch request.
     */
    private fun onBatchUnarchiveClick(view: View) {
        if (ClickGuard.AppRouteChecker.isFastClick()) return
        if (selectedChatIds.isEmpty()) return
        unarchiveRooms(selectedChatIds.toList())
    }

    private fun onBatchDeleteClick(view: View) {
        if (ClickGuard.AppRouteChecker.isFastClick()) return
        if (selectedChatIds.isEmpty()) return
        // The message varies with the count: more than one selection uses the plural confirmation.
        // The selection is read again when the user confirms, not when the dialog opens.
        val popupDialog = PopupDialog(this@ArchivedChatsActivity, binding!!.rootLayout)
        popupDialog.showConfirmDialog(
            title = getString(R.string.miro_ai_delete_chat),
            titleGravity = Gravity.START,
            message = if (selectedChatIds.size > 1) getString(R.string.miro_delete_chat_more_confirm) else getString(
                R.string.miro_confirm_delete_conversation
            ),
            sureBtnText = getString(R.string.common_btn_delete),
            cancelBtnText = getString(R.string.common_btn_cancel),
            isDismissOnTouchOutside = false,
            sureTilColor = R.color.white,
            sureBtnBg = R.drawable.common_btn_red,
            sureInvoke = { deleteRooms(selectedChatIds.toList()) },
            cancelInvoke = { },
            dismissInvoke = { },
        )
    }

    /**
     * 删除房间（带确认弹框）
     */
    private fun showDeleteConfirm(item: AiRoom) {
        // Confirming passes the item on, and a missing chatId is dropped silently there.
        val popupDialog = PopupDialog(this@ArchivedChatsActivity, binding!!.rootLayout)
        popupDialog.showConfirmDialog(
            title = getString(R.string.miro_ai_delete_chat),
            titleGravity = Gravity.LEFT,
            message = getString(R.string.miro_confirm_delete_conversation),
            sureBtnText = getString(R.string.common_btn_delete),
            cancelBtnText = getString(R.string.common_btn_cancel),
            isDismissOnTouchOutside = false,
            sureTilColor = R.color.white,
            sureBtnBg = R.drawable.common_btn_red,
            sureInvoke = { deleteSingleRoomCallback(item) },
            cancelInvoke = { },
            dismissInvoke = { },
        )
    }

    /**
     * 删除单个房间回调
     */
    private fun deleteSingleRoomCallback(item: AiRoom) {
        val chatId = item.chatId ?: return
        deleteRoom(chatId)
    }

    /**
     * Load-more uses the same request as the first page, and pageNum decides whether rows are
     * replaced or appended.
     */
    private fun onLoadMore(it: RefreshLayout) {
        loadArchivedRooms()
    }

    /**
     * 批量删除对话列表
     */
    private fun deleteRooms(chatIds: List<String>?) {
        // Both the network check and an empty list stop the call before the loading dialog opens.
        if (!isCheckNetworkToast()) return
        if (chatIds.isNullOrEmpty()) return
        val requestBody = mutableMapOf<String, Any>().apply {
            put("action", ChatActionType.DELETE.typeCode)
            put("chatIds", chatIds)
        }
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.miroProjectBatchRooms(requestBody, object :
            ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
            override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                dismissLoadingDialog()
                // The shared room list is refreshed on any success. Local rows are removed only
                // when the response carries data. Edit mode is always left afterward, which also
                // clears the selection.
                MiroRoomManager.instance.refreshRoomList()
                t.data?.apply {
                    // 更新本地数据：从列表中移除被删除的对话
                    val deletedRooms = mutableListOf<AiRoom>()
                    mAdapter.data.forEach { room ->
                        if (chatIds.contains(room.chatId)) {
                            deletedRooms.add(room)
                        }
                    }
                    if (deletedRooms.isNotEmpty()) {
                        // Rows are removed from the backing list directly, then a full refresh is
                        // triggered, because removals by id can be scattered across positions.
                        mAdapter.data.removeAll(deletedRooms)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                if (isEditMode) {
                    exitEditMode()
                }
                freshEmptyView(isFailed = false)
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                dismissLoadingDialog()
            }
        }, this)
    }

    /**
     * 删除单个房间对话列表
     */
    private fun deleteRoom(chatId: String?) {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()
        val requestBody = mutableMapOf<String, String?>().apply {
            put("chatId", chatId)
        }
        // The id goes in the request path, with null sent as an empty string. On success the room
        // is removed from MiroRoomManager and its list is refreshed. The deletion is reported
        // along with the chatId, and then the row is dropped from this list.
        ApiManager.INSTANCE.miroRoomDelete(chatId.orEmpty(), object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                MiroRoomManager.instance.removeRoom(chatId)
                MiroRoomManager.instance.refreshRoomList()
                EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_MIRO_ROOM_DELETE, chatId)
                removeAdapterItem(chatId)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * 取消归档对话列表
     */
    private fun unarchiveRooms(chatIds: List<String>?) {
        if (!isCheckNetworkToast()) return
        if (chatIds.isNullOrEmpty()) return
        val requestBody = mutableMapOf<String, Any>().apply {
            put("action", ChatActionType.UNARCHIVE.typeCode)
            put("chatIds", chatIds)
        }
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.miroProjectBatchRooms(requestBody, object :
            ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
            override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                dismissLoadingDialog()
                // Mirrors deleteRooms: rows are removed only when the response carries data, edit
                // mode is left, and the empty state is refreshed. Here the shared room list is
                // refreshed after the local update rather than before it, and an unarchive event
                // is reported.
                t.data?.apply {
                    // 更新本地数据：从归档列表中移除被取消归档的对话
                    val deletedRooms = mutableListOf<AiRoom>()
                    mAdapter.data.forEach { room ->
                        if (chatIds.contains(room.chatId)) {
                            deletedRooms.add(room)
                        }
                    }
                    if (deletedRooms.isNotEmpty()) {
                        mAdapter.data.removeAll(deletedRooms)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                if (isEditMode) {
                    exitEditMode()
                }
                freshEmptyView(isFailed = false)
                MiroRoomManager.instance.refreshRoomList()
                EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_MIRO_CHAT_ARCHIVED_CANCEL)
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                dismissLoadingDialog()
            }
        }, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending retry so that loadArchivedRooms cannot run after the activity is
        // gone.
        TimerManager.cancel("ArchivedChats_requestList")
    }

    override fun setContentViewPadding() {
        // The content is padded by the status bar height at the top and the navigation bar height
        // at the bottom, since the screen draws full-screen.
        binding!!.rootLayout.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.rootLayout.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
    }

    companion object {
        /**
         * Opens the screen with no extras, so the list always starts from page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ArchivedChatsActivity::class.java))
        }
    }
}
