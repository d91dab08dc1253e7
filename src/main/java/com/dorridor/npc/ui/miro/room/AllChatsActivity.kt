/*
 * Shows a paged list of AI chat rooms from every project, with a per-row menu, a star toggle and a
 * batch-selection mode for acting on many rooms at once. Rooms come from micoAiRecentList 50 at a
 * time into mAdapter, and the page counter moves forward after each successful load. Batch mode
 * lives in batchMode and selectedChatIds, which mConvert reads on every notifyDataSetChanged to
 * draw the check icons and hide the per-row controls. Each action calls the server, then refreshes
 * MiroRoomManager and patches the adapter's list locally, leaving batch mode after success.
 * afterCreate must build the adapter before listeners and the first load, since both touch
 * mAdapter.
 */
package com.dorridor.npc.ui.miro.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.view.RxToast
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.AiRoom
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.miro.archived.ArchivedChatsActivity
import com.dorridor.npc.ui.miro.chat.MiroChatActivity
import com.dorridor.npc.ui.miro.project.ProjectSelectDialog
import com.dorridor.npc.ui.miro.search.MiroChatSearchActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.AllChatsBinding
import app.adapter.BaseModuleAdapter
import app.base.FullScreenBar
import app.menu.BatchMenuAction
import im.ChatActionType
import app.menu.MenuAction
import ui.chatroom.RoomMenuPopup
import ui.chatroom.SortByPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap

class AllChatsActivity : BaseActivityBinding<AllChatsBinding>(), FullScreenBar {
    companion object {
        /**
         * Launches the screen with no extras; nothing here reads the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, AllChatsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * One-based page number sent as pageNum. Page 1 replaces the list and later pages append to
     * it. loadRooms increments it only on success, and copyChat and the archived-cancel event
     * reset it to 1 before reloading.
     */
    private var page = 1
    /**
     * Also the load-more threshold: a page with fewer than 50 rooms turns load-more off.
     */
    private val pageSize = 50
    /**
     * Assigned in initAdapter. Touching it before afterCreate runs would throw for an
     * uninitialized lateinit property.
     */
    private lateinit var mAdapter: BaseModuleAdapter<AiRoom>

    /**
     * Read by mConvert to switch the row layout, and by the action success handlers to decide
     * whether to leave batch mode.
     */
    private var batchMode = false
    /**
     * A set, so repeated taps cannot add an id twice. toggleRoomSelection and toggleSelectAll keep
     * it at 50 ids or fewer.
     */
    private val selectedChatIds = mutableSetOf<String>()

    /**
     * Built on first use, when binding already exists, and then reused for every row menu.
     */
    private val menuPopup by lazy { createMenuPopup() }

    /**
     * Replaced by a new popup on every showBatchMenu call.
     */
    private var moreMenu: SortByPopup? = null

    /**
     * Gathers the chatIds of the loaded rows, skipping null ones. If the selection count equals
     * that count it clears the selection; otherwise it selects the first 50. For example, with 30
     * loaded and 4 selected, all 30 become selected; pressing again with 30 of 30 selected clears
     * them.
     */
    private fun toggleSelectAll() {
        val allIds = ArrayList<String>()
        for (i in 0 until mAdapter.itemCount) {
            mAdapter.getItem(i).chatId?.let { allIds.add(it) }
        }
        if (selectedChatIds.size == allIds.size) {
            selectedChatIds.clear()
        } else {
            selectedChatIds.clear()
            if (allIds.size > 50) {
                RxToast.showToast(getString(R.string.miro_room_batch_max_select, "50"))
                selectedChatIds.addAll(allIds.take(50))
            } else {
                selectedChatIds.addAll(allIds)
            }
        }
        updateSelectedTitle()
        updateSelectAllText()
        updateBottomButtons()
        // A full refresh is needed because every row's check icon may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * With nothing selected, the four batch actions are disabled and dimmed to 30% opacity, so
     * their handlers only see a non-empty selection.
     */
    private fun updateBottomButtons() {
        val enabled = selectedChatIds.isNotEmpty()
        val alpha = if (enabled) 1f else 0.3f

        binding!!.llStar.isEnabled = enabled
        binding!!.llMove.isEnabled = enabled
        binding!!.llArchive.isEnabled = enabled
        binding!!.llDelete.isEnabled = enabled

        binding!!.llStar.alpha = alpha
        binding!!.llMove.alpha = alpha
        binding!!.llArchive.alpha = alpha
        binding!!.llDelete.alpha = alpha
    }

    /**
     * Shows the deselect label only when every loaded row with a chatId is selected and at least
     * one such row exists. For example, with 3 of 3 selected it shows deselect, and with 2 of 3 it
     * shows select.
     */
    private fun updateSelectAllText() {
        if (selectedChatIds.isEmpty()) {
            binding!!.tvSelectAll.text = getString(R.string.common_btn_select_all)
        } else {
            val allIds = ArrayList<String>()
            for (i in 0 until mAdapter.itemCount) {
                mAdapter.getItem(i).chatId?.let { allIds.add(it) }
            }
            if (selectedChatIds.size == allIds.size && allIds.isNotEmpty()) {
                binding!!.tvSelectAll.text = getString(R.string.common_btn_deselect_all)
            } else {
                binding!!.tvSelectAll.text = getString(R.string.common_btn_select_all)
            }
        }
    }

    private fun updateSelectedTitle() {
        if (selectedChatIds.isEmpty()) {
            binding!!.tvSelectTitle.text = getString(R.string.chat_select_multiple_title)
        } else {
            // The count is passed as text into the format string, for example "7" when seven chats
            // are selected.
            binding!!.tvSelectTitle.text = getString(R.string.chat_select_multiple_title_, selectedChatIds.size.toString())
        }
    }

    /**
     * Starts with an empty selection, swaps the normal header for the select header and bottom
     * bar, hides the new-chat button, and redraws rows so they show the select icon and hide the
     * more and star buttons.
     */
    private fun enterBatchMode() {
        batchMode = true
        selectedChatIds.clear()
        binding!!.layoutNormalHeader.visibility = false.setGone()
        binding!!.layoutSelectHeader.visibility = true.setGone()
        binding!!.layoutSelectBottom.visibility = true.setGone()
        binding!!.fabNewChat.visibility = false.setGone()
        updateSelectedTitle()
        updateBottomButtons()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Mirrors enterBatchMode. The bottom buttons are not updated here because they become hidden,
     * and enterBatchMode refreshes them on the next entry.
     */
    private fun exitBatchMode() {
        batchMode = false
        selectedChatIds.clear()
        binding!!.layoutNormalHeader.visibility = true.setGone()
        binding!!.layoutSelectHeader.visibility = false.setGone()
        binding!!.layoutSelectBottom.visibility = false.setGone()
        binding!!.fabNewChat.visibility = true.setGone()
        mAdapter.notifyDataSetChanged()
        updateSelectedTitle()
        updateSelectAllText()
    }

    private fun createMenuPopup(): RoomMenuPopup {
        return RoomMenuPopup(this, binding!!.root)
    }

    /**
     * Places the popup just below the anchor. y is the anchor's bottom edge on screen, and x is
     * its right edge minus the PX_400 dimension. For example, an anchor at (900, 600) with size
     * 100×80 gives y = 680 and x = 1000 minus that dimension in pixels.
     */
    private fun showRoomMenu(anchorView: android.view.View, item: AiRoom) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val y = location[1] + anchorView.height
        val x = location[0] + anchorView.width - resources.getDimensionPixelOffset(R.dimen.PX_400)

        // The same four actions are offered for every room; the pinned state goes to the popup
        // separately through isStar, derived from pinnedAt.
        val menuItems = mutableListOf(
            MenuAction.MOVE_TO_PROJECT,
            MenuAction.FORK,
            MenuAction.ARCHIVE,
            MenuAction.DELETE
        )
        menuPopup.show(
            top = y,
            right = x,
            isLocalCache = item.isLocalCache,
            isStar = !item.pinnedAt.isNullOrEmpty(),
            menuList = menuItems,
            back = { action -> handleRoomMenuAction(item, action) },
            dismiss = { resetMoveToProjectLabel() }
        )
    }

    private fun handleRoomMenuAction(room: AiRoom, action: MenuAction) {
        // Closes any swipe menu left open before acting. MOVE_TO_PROJECT and FORK do nothing for a
        // room without a chatId.
        SwipeMenuView.getViewCache().closeMenu()
        when (action) {
            MenuAction.MOVE_TO_PROJECT -> {
                room.chatId?.let { moveToProject(listOf(it), room.projectId) }
            }

            MenuAction.FORK -> {
                room.chatId?.let { copyChat(it) }
            }

            // Archiving goes through a confirm dialog. Only the positive button acts; the negative
            // and neutral callbacks are empty.
            MenuAction.ARCHIVE -> {
                PopupDialog(this, binding!!.llRoot).showConfirm(
                    title = getString(R.string.project_archive_chat),
                    gravity = Gravity.START,
                    message = getString(R.string.project_archive_confirm),
                    positiveText = getString(R.string.project_archive),
                    negativeText = getString(R.string.common_btn_cancel),
                    showBtnPair = false,
                    positiveTextColorResId = R.color.token_Black1,
                    positiveBgResId = R.drawable.btn_dialog_gray,
                    onPositiveClick = {
                        archiveRoomConfirmed(room)
                    },
                    onNegativeClick = {
                        ignoreArchiveCancel()
                    },
                    onNeutralClick = {
                        ignoreArchiveExtra()
                    }
                )
            }

            // Deleting is confirmed with a red positive button; only that button acts.
            MenuAction.DELETE -> {
                PopupDialog(this, binding!!.root).showConfirm(
                    title = getString(R.string.miro_ai_delete_chat),
                    gravity = Gravity.LEFT,
                    message = getString(R.string.miro_confirm_delete_conversation),
                    positiveText = getString(R.string.common_btn_delete),
                    negativeText = getString(R.string.common_btn_cancel),
                    showBtnPair = false,
                    positiveTextColorResId = R.color.white,
                    positiveBgResId = R.drawable.common_btn_red,
                    onPositiveClick = {
                        deleteRoomFromMenu(room)
                    },
                    onNegativeClick = {
                        ignoreDeleteCancel()
                    },
                    onNeutralClick = {
                        ignoreDeleteExtra()
                    }
                )
            }

            else -> {}
        }
    }

    /**
     * Archives only if a row with the same chatId is still in the adapter when the user confirms.
     * If the row was removed while the dialog was open, no request is sent.
     */
    private fun archiveRoomConfirmed(room: AiRoom) {
        mAdapter.data.firstOrNull { it.chatId == room.chatId }?.let { serverRoom ->
            archiveChats(listOf(serverRoom.chatId!!))
        }
    }

    private fun ignoreArchiveCancel() {}

    private fun ignoreArchiveExtra() {}

    /**
     * Rooms that exist only in the local cache are dropped from MiroRoomManager and from the list
     * right away, with no network call. Server rooms go through deleteRoom, which removes the row
     * only after the server succeeds. A null chatId returns early in both paths.
     */
    private fun deleteRoomFromMenu(room: AiRoom) {
        if (room.isLocalCache) {
            MiroRoomManager.getInstance().removeLocalRoom(room.chatId ?: return, true)
            removeChat(room.chatId)
        } else {
            deleteRoom(room.chatId ?: return)
        }
    }

    private fun ignoreDeleteCancel() {}

    private fun ignoreDeleteExtra() {}

    private fun resetMoveToProjectLabel() {
        MenuAction.MOVE_TO_PROJECT.nameResId = R.string.project_add_to
    }

    /**
     * Finds the first row whose chatId matches and removes only that row, so the rest of the list
     * is not rebound. If no row matches, nothing changes. After a removal, the empty view appears
     * if that was the last row.
     */
    private fun removeChat(chatId: String?) {
        chatId ?: return
        val idx = (0 until mAdapter.itemCount).firstOrNull { mAdapter.getItem(it).chatId == chatId }
        if (idx != null) {
            mAdapter.removeAt(idx)
            freshEmptyView(false)
        }
    }

    /**
     * The network check shows its own toast and returns. An empty id list returns before the
     * loading dialog appears, so the dialog is never left open without a request. The
     * LinkedHashMap keeps the entries in the order action, then chatIds.
     */
    private fun archiveChats(chatIds: List<String>) {
        if (!isCheckNetworkToast()) return
        if (chatIds.isEmpty()) return
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["action"] = ChatActionType.ARCHIVE.typeCode
        body["chatIds"] = chatIds
        showLoadingDialog()

        ApiManager.INSTANCE.miroProjectBatchRooms(
            body,
            object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                    dismissLoadingDialog()
                }

                // Refreshes the shared room list first. When data is present, it drops every
                // loaded row whose chatId was in the request; for example, a request for [a, b]
                // against rows a, b, c leaves only c. Batch mode is exited even when data is null.
                override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                    dismissLoadingDialog()
                    MiroRoomManager.getInstance().refreshRoomList()
                    t.data?.let {
                        val toRemove = mAdapter.data.filter { room -> chatIds.contains(room.chatId) }
                        if (toRemove.isNotEmpty()) {
                            mAdapter.data.removeAll(toRemove)
                            mAdapter.notifyDataSetChanged()
                            freshEmptyView(false)
                        }
                    }
                    if (batchMode) exitBatchMode()
                }
            }, this
        )
    }

    /**
     * Same flow as archiveChats but with the DELETE action code. Rows are removed locally only
     * when the response carries data.
     */
    private fun deleteChats(chatIds: List<String>) {
        if (!isCheckNetworkToast()) return
        if (chatIds.isEmpty()) return
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["action"] = ChatActionType.DELETE.typeCode
        body["chatIds"] = chatIds
        showLoadingDialog()

        ApiManager.INSTANCE.miroProjectBatchRooms(
            body,
            object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                    dismissLoadingDialog()
                }

                override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                    dismissLoadingDialog()
                    MiroRoomManager.getInstance().refreshRoomList()
                    t.data?.let {
                        val toRemove = mAdapter.data.filter { room -> chatIds.contains(room.chatId) }
                        if (toRemove.isNotEmpty()) {
                            mAdapter.data.removeAll(toRemove)
                            mAdapter.notifyDataSetChanged()
                            freshEmptyView(false)
                        }
                    }
                    if (batchMode) exitBatchMode()
                }
            }, this
        )
    }

    /**
     * Asks the server to copy the chat; chatId goes both in the call and in the body. On success
     * it reloads from page 1 and replaces the list, because the copy's position in the list is
     * only known from the server.
     */
    private fun copyChat(chatId: String) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()

        val body = mutableMapOf<String, Any>()
        body["chatId"] = chatId
        ApiManager.INSTANCE.miroAiChatCopy(chatId, body, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                page = 1
                loadRooms()
                MiroRoomManager.getInstance().refreshRoomList()
            }
        }, this)
    }

    /**
     * Deletes a single room. On success it drops the room from MiroRoomManager, refreshes the
     * manager's list, posts a delete tracking event with the chatId, and only then removes the
     * row.
     */
    private fun deleteRoom(chatId: String) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val body = mutableMapOf<String, Any>()
        body["chatId"] = chatId
        ApiManager.INSTANCE.miroRoomDelete(chatId, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                MiroRoomManager.getInstance().removeRoom(chatId)
                MiroRoomManager.getInstance().refreshRoomList()
                EventTracker.postEventWithData(ActionEvent.EventCode.CODE_MIRO_ROOM_DELETE, chatId)
                removeChat(chatId)
            }

        }, this)
    }

    /**
     * The full-screen loading view shows only while the list is empty, so a load-more on a filled
     * list shows just the refresh layout's footer.
     */
    private fun loadRooms() {
        if (!isCheckNetworkToast(false)) {
            freshEmptyView(true)
        }
        binding!!.layoutShowData.emptyView.hide()
        binding!!.layoutShowData.loadingView.visibility = (mAdapter.itemCount == 0).setGone()

        val body = mutableMapOf<String, Any>()
        body["pageNum"] = page
        body["pageSize"] = pageSize
        body["includeAllProjects"] = true

        ApiManager.INSTANCE.micoAiRecentList(body, object : ApiCallback<BaseDataBean<AiRoomResp>>() {
            // page is not advanced on failure, so the next load-more or refresh asks for the same
            // page again. The error state appears only if the list is empty.
            override fun onFailed(e: Throwable) {
                binding!!.layoutShowData.refreshLayout.finishLoadMore()
                freshEmptyView(true, e.getFailedMsg())
            }

            // Page 1 always replaces the list, even with an empty result, while later pages append
            // only non-empty results. With exactly 50 rooms load-more stays on and the next page
            // may return 0; with 12 it turns off.
            override fun onSuccess(t: BaseDataBean<AiRoomResp>) {
                t.data?.history?.let { list ->
                    if (page > 1) {
                        if (list.isNotEmpty()) mAdapter.addData(list)
                    } else {
                        mAdapter.setList(list)
                    }
                    val hasMore = list.size >= pageSize
                    binding!!.layoutShowData.refreshLayout.setEnableLoadMore(hasMore)
                }
                page++
                binding!!.layoutShowData.refreshLayout.finishLoadMore()
                freshEmptyView(false)
            }
        }, this)
    }

    /**
     * pin selects the action code, PIN or UNPIN. The same batch endpoint as archive and delete is
     * used.
     */
    private fun pinChats(chatIds: List<String>, pin: ChatActionType) {
        if (!isCheckNetworkToast()) return
        if (chatIds.isEmpty()) return
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["action"] = pin.typeCode
        body["chatIds"] = chatIds
        showLoadingDialog()

        ApiManager.INSTANCE.miroProjectBatchRooms(
            body,
            object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                    dismissLoadingDialog()
                }

                override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                    dismissLoadingDialog()
                    MiroRoomManager.getInstance().refreshRoomList()
                    t.data?.let {
                        // Update chat pinnedAt locally
                        mAdapter.data.forEach { room ->
                            if (chatIds.contains(room.chatId)) {
                                // Setting pinnedAt locally flips the star icon without a reload;
                                // rows keep their current order.
                                room.pinnedAt = if (pin == ChatActionType.PIN) System.currentTimeMillis().toString() else null
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    // The success toast shows even when the response has no data and no row was
                    // updated.
                    showToastSuccess()
                    if (batchMode) exitBatchMode()
                }
            }, this
        )
    }

    /**
     * Always hides the loading view. If the list is empty, it shows either the error state, with a
     * refresh button and an optional message, or the no-chat state without one; otherwise it hides
     * the empty view.
     */
    private fun freshEmptyView(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.layoutShowData.loadingView.visibility = false.setGone()
        if (mAdapter.itemCount == 0) {
            binding!!.layoutShowData.emptyView.show()
            if (isFailed) {
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(true)
                binding!!.layoutShowData.emptyView.showError(errorMsg)
            } else {
                binding!!.layoutShowData.emptyView.setTitle(R.string.project_no_chat)
                binding!!.layoutShowData.emptyView.setContent("")
                binding!!.layoutShowData.emptyView.setIsShowRefreshBtn(false)
                binding!!.layoutShowData.emptyView.show()
                binding!!.layoutShowData.emptyView.setIcon(R.color.transparent)
            }
        } else {
            binding!!.layoutShowData.emptyView.hide()
        }
    }

    /**
     * Each of these overrides uses the FullScreenBar interface's default body through
     * super<FullScreenBar>.
     */
    override fun getStatusBarColor(): Int = super<FullScreenBar>.getStatusBarColor()

    override fun setStatusBarColor(color: Int) = super<FullScreenBar>.setStatusBarColor(color)

    override fun getNavBarColorRes(): Int = super<FullScreenBar>.getNavBarColorRes()

    override fun setNavBarColorRes(colorRes: Int) = super<FullScreenBar>.setNavBarColorRes(colorRes)

    override fun getFullScreenTopBarView(): View? = super<FullScreenBar>.getFullScreenTopBarView()

    override fun hideNavigationBar(activity: Activity) = super<FullScreenBar>.hideNavigationBar(activity)

    /**
     * Pads the root by the status and navigation bar heights so content stays clear of the bars in
     * full-screen layout.
     */
    override fun setContentViewPadding() {
        binding!!.llRoot.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.llRoot.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
    }

    /**
     * In batch mode, back only leaves batch mode; a second back closes the screen.
     */
    override fun onBackPressed() {
        if (batchMode) {
            exitBatchMode()
            return
        }
        super.onBackPressed()
    }

    override fun initBinding() {
        binding = AllChatsBinding.inflate(layoutInflater)
    }

    /**
     * The adapter must exist before setListener and initData, because loadRooms reads
     * mAdapter.itemCount.
     */
    override fun afterCreate() {
        initAdapter()
        setListener()
        initData()
    }

    private fun initData() {
        loadRooms()
    }

    /**
     * The plural confirm text is used when more than one chat is selected.
     */
    private fun onArchiveSelectedClick(view: View) {
        PopupDialog(this, binding!!.llRoot).showConfirm(
            title = getString(R.string.project_archive_chat),
            gravity = Gravity.START,
            message = getString(
                if (selectedChatIds.size > 1) R.string.project_archive_more_confirm else R.string.project_archive_confirm
            ),
            positiveText = getString(R.string.project_archive),
            negativeText = getString(R.string.common_btn_cancel),
            showBtnPair = false,
            positiveTextColorResId = R.color.token_Black1,
            positiveBgResId = R.drawable.btn_dialog_gray,
            onPositiveClick = {
                archiveSelectedConfirmed()
            },
            onNegativeClick = {
                ignoreArchiveSelectedCancel()
            },
            onNeutralClick = {
                ignoreArchiveSelectedExtra()
            }
        )
    }

    /**
     * Copies the set to a list at confirm time, so later selection changes do not alter the
     * request.
     */
    private fun archiveSelectedConfirmed() {
        archiveChats(selectedChatIds.toList())
    }

    private fun ignoreArchiveSelectedCancel() {}

    private fun ignoreArchiveSelectedExtra() {}

    private fun onDeleteSelectedClick(view: View) {
        PopupDialog(this, binding!!.llRoot).showConfirm(
            title = getString(R.string.miro_ai_delete_chat),
            gravity = Gravity.START,
            message = getString(
                if (selectedChatIds.size > 1) R.string.miro_delete_chat_more_confirm else R.string.miro_confirm_delete_conversation
            ),
            positiveText = getString(R.string.common_btn_delete),
            negativeText = getString(R.string.common_btn_cancel),
            showBtnPair = false,
            positiveTextColorResId = R.color.white,
            positiveBgResId = R.drawable.common_btn_red,
            onPositiveClick = {
                deleteSelectedConfirmed()
            },
            onNegativeClick = {
                ignoreDeleteSelectedCancel()
            },
            onNeutralClick = {
                ignoreDeleteSelectedExtra()
            }
        )
    }

    private fun deleteSelectedConfirmed() {
        deleteChats(selectedChatIds.toList())
    }

    private fun ignoreDeleteSelectedCancel() {}

    private fun ignoreDeleteSelectedExtra() {}

    private fun onMoveSelectedClick(view: View) {
        // Repeated taps are blocked by ClickGuard.
        if (ClickGuard.shouldBlock()) return
        if (selectedChatIds.isEmpty()) return
        // Preselect the project of the first selected room that already belongs to one
        val currentProjectId =
            mAdapter.data.firstOrNull { it.chatId in selectedChatIds && !it.projectId.isNullOrEmpty() }
                ?.projectId
        // Passes the project of the first selected row, in list order, that already has one, or
        // null if none does.
        moveToProject(selectedChatIds.toList(), currentProjectId)
    }

    /**
     * Wired to the new-chat button: it posts CODE_MIRO_SWITCH_ROOM and closes this screen.
     */
    private fun onCloseClick(view: View) {
        EventTracker.postEvent(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM)
        finish()
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onCancelBatchClick(view: View) {
        exitBatchMode()
    }

    private fun onMoreClick(view: View) {
        if (ClickGuard.shouldBlock()) return
        showBatchMenu(view)
    }

    private fun onSearchClick(view: View) {
        MiroChatSearchActivity.start(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Reloads the current page without resetting it. Because failures do not advance page, this
     * retries the page that failed.
     */
    private fun onRefreshClick(view: View) {
        loadRooms()
    }

    private fun onPinSelectedClick(view: View) {
        if (ClickGuard.shouldBlock()) return
        // The batch star always pins, whatever each selected room's current state is.
        pinChats(selectedChatIds.toList(), ChatActionType.PIN)
    }

    /**
     * Uses the same placement as showRoomMenu and builds a fresh SortByPopup each time.
     */
    fun showBatchMenu(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val y = location[1] + anchorView.height
        val x = location[0] + anchorView.width - resources.getDimensionPixelOffset(R.dimen.PX_400)
        moreMenu = SortByPopup(this, binding!!.root)
        moreMenu!!.show(y, x, back = { action: BatchMenuAction ->
            onBatchMenuItemSelected(action)
        })
    }

    private fun onBatchMenuItemSelected(action: BatchMenuAction) {
        when (action) {
            // Choosing select enters batch mode; the other entry opens the archived chats screen.
            BatchMenuAction.SELECT -> enterBatchMode()
            BatchMenuAction.ARCHIVED_CHATS -> ArchivedChatsActivity.start(this)
        }
    }

    /**
     * A room without a chatId cannot be selected. Deselecting is always allowed, but adding past
     * 50 shows a toast and returns before any UI update; for example, tapping a 51st room leaves
     * the selection unchanged.
     */
    private fun toggleRoomSelection(item: AiRoom) {
        val chatId = item.chatId ?: return
        if (selectedChatIds.contains(chatId)) {
            selectedChatIds.remove(chatId)
        } else {
            if (selectedChatIds.size >= 50) {
                RxToast.showToast(getString(R.string.miro_room_batch_max_select, "50"))
                return
            }
            selectedChatIds.add(chatId)
        }
        updateSelectedTitle()
        updateSelectAllText()
        updateBottomButtons()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Fetches the project list on every call, then opens the picker with the chats and the current
     * project. The picker's callback supplies the moved ids and the chosen project.
     */
    fun moveToProject(chatIds: List<String>?, currentProjectId: String?) {
        if (!isCheckNetworkToast()) return
        if (chatIds.isNullOrEmpty()) return
        showLoadingDialog()
        ApiManager.INSTANCE.miroProjectList(object : ApiCallback<BaseDataBean<List<MiroProject>>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<List<MiroProject>>) {
                dismissLoadingDialog()
                t.data?.let { projects ->
                    ProjectSelectDialog(this@AllChatsActivity).show(
                        chatIds,
                        projects,
                        currentProjectId
                    ) { movedChatIds, selectedProjectId ->
                        applyProject(
                            chatIds = movedChatIds,
                            selectedProjectId = selectedProjectId
                        )
                    }
                }
            }
        }, this)
    }

    /**
     * Only patches projectId on the loaded rows that match, with no reload. A null id list changes
     * nothing, and batch mode is exited either way.
     */
    private fun applyProject(chatIds: List<String>?, selectedProjectId: String?) {
        mAdapter.data.forEach { room ->
            if (chatIds != null && chatIds.contains(room.chatId)) {
                room.projectId = selectedProjectId
            }
        }
        if (batchMode) {
            exitBatchMode()
        }
    }

    private fun initAdapter() {
        // Rows are bound from batchMode and selectedChatIds at bind time, which is why every
        // selection change calls notifyDataSetChanged.
        mAdapter = object : BaseModuleAdapter<AiRoom>(R.layout.item_miro_project_room) {
            override fun mConvert(holder: BaseViewHolder, data: AiRoom, position: Int) {
                holder.setText(R.id.tv_title, data.title)
                // Timestamps up to 10^10 are in seconds, larger ones already in milliseconds
                val ts = data.updatedAt.toLong().let { if (it <= 10_000_000_000L) it * 1000 else it }
                holder.setText(R.id.tv_description, TimeFormatUtil.formatTime(ts))
                val selectView = holder.getView<android.widget.ImageView>(R.id.iv_select)
                if (batchMode) {
                    selectView.visibility = android.view.View.VISIBLE
                    selectView.isSelected = selectedChatIds.contains(data.chatId)
                } else {
                    selectView.visibility = android.view.View.GONE
                }
                // Unpinned rooms get ic_miro_star and pinned rooms get ic_miro_unstar.
                holder.setImageResource(R.id.iv_star, if (data.pinnedAt.isNullOrEmpty()) R.drawable.ic_miro_star else R.drawable.ic_miro_unstar)
                // In batch mode the more and star buttons are hidden, so only the row and the
                // select icon respond.
                holder.setGone(R.id.fl_more, batchMode)
                holder.setGone(R.id.fl_star, batchMode)
            }
        }.apply {
            // Every tap goes through the child-click listener. The row opens the chat normally but
            // toggles selection in batch mode.
            addChildClickViewIds(R.id.item_view, R.id.iv_select, R.id.fl_more, R.id.fl_star)
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.item_view -> {
                        if (batchMode) {
                            toggleRoomSelection(item)
                        } else {
                            MiroChatActivity.start(this@AllChatsActivity, item.chatId)
                        }
                    }
                    R.id.iv_select -> toggleRoomSelection(item)
                    R.id.fl_more -> {
                        // The popup opens 300 ms later, and only if the activity is not destroyed
                        // by then.
                        view.postDelayed({
                            if (!isDestroy) {
                                showRoomMenu(view, item)
                            }
                        }, 300L)
                    }
                    R.id.fl_star -> {
                        item.chatId?.let { chatId ->
                            SwipeMenuView.getViewCache().closeMenu()
                            // The swipe menu closes at once. After 300 ms, pin or unpin is chosen
                            // from pinnedAt as it is then, and the request is skipped if the
                            // activity is gone.
                            view.postDelayed({
                                if (!isDestroy) {
                                    val pin = if (item.pinnedAt.isNullOrEmpty()) ChatActionType.PIN else ChatActionType.UNPIN
                                    pinChats(listOf(chatId), pin)
                                }
                            }, 300L)
                        }
                    }
                }
            }
        }
        val cr: MyCustomRecycleViewDrawer = binding!!.layoutShowData.recyclerView
        // Vertical, non-reversed list.
        cr.layoutManager = LinearLayoutManager(cr.context, RecyclerView.VERTICAL, false)
        cr.adapter = mAdapter
    }

    private fun setListener() {
        // Load-more calls loadRooms with the already advanced page, so it fetches the next page.
        binding!!.layoutShowData.refreshLayout.setOnLoadMoreListener {
            loadRooms()
        }
        binding!!.layoutShowData.emptyView.setRefreshBtnOnClick { view ->
            onRefreshClick(view)
        }
        binding!!.cvMenu.setOnClickListener { view -> onBackClick(view) }
        binding!!.flSearch.setOnClickListener { view -> onSearchClick(view) }
        binding!!.flMore.setOnClickListener { view -> onMoreClick(view) }
        binding!!.cvSelectBack.setOnClickListener { view -> onCancelBatchClick(view) }
        binding!!.tvSelectAll.setOnClickListener { view -> onSelectAllClick(view) }
        binding!!.fabNewChat.setOnClickListener { view -> onCloseClick(view) }
        binding!!.llStar.setOnClickListener { view -> onPinSelectedClick(view) }
        binding!!.llMove.setOnClickListener { view -> onMoveSelectedClick(view) }
        binding!!.llArchive.setOnClickListener { view -> onArchiveSelectedClick(view) }
        binding!!.llDelete.setOnClickListener { view -> onDeleteSelectedClick(view) }
    }

    /**
     * Runs on the main thread. Only CODE_MIRO_CHAT_ARCHIVED_CANCEL matters: it resets to page 1
     * and reloads, replacing the list; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_MIRO_CHAT_ARCHIVED_CANCEL) {
            page = 1
            loadRooms()
        }
    }
}
