/*
 * Shows an arena room's message history in a bottom sheet, with live updates and a multi-select
 * mode. show() stores the room, resets paging, fills the header and status bar, opens the sheet,
 * loads the first page and registers for events; dismissing unregisters and cancels the pending
 * request. Pages come from arenaRoomMsgSync, are sorted by createTime and appended, and each
 * successful page that reports hasNext requests the next one at once. Scrolling near the end and
 * live messages also request pages, and all of them pass through one throttle built from
 * requestDisposable and lastRequestTime. The adapter reads selectedMessages and inSelectMode back
 * through the ChatCallback methods to draw each row's selection state.
 */
package com.dorridor.npc.ui.ai.arena

import android.content.DialogInterface
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arena.ArenaEndReason
import arena.ArenaStatus
import app.base.BottomDialogBinding
import app.base.ChatCallback
import app.base.LoadingDialogHost
import app.velmevel.ChatMsgVelmeVelBean
import app.binding.ArenaMessageHistoryDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.MultipleTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ImClickUtil
import com.dorridor.npc.ui.output.weight.MirroredMaterialShapeDrawable
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.recyclerview.ChatMsgSelectVelmeVelLayout
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Arena 消息历史底部弹窗。
 * - 标题显示话题与成员头像，底栏根据 Arena 状态切换。
 * - 长按消息可进入多选模式，底栏切到 [ChatMsgSelectVelmeVelLayout]（Copy / Save / Delete）。
 * - 数据来源：`arenaRoomMsgSync` -> pageCursor + hasNext 翻页。
 * - 订阅 [ActionEvent] 接收实时消息与 Arena 状态变更。
 */
class ArenaChatPage(private val activity: BaseActivity) :
    BaseBottomSheetDialog(),
    BottomDialogBinding<ArenaMessageHistoryDialogBinding>,
    ChatCallback {

    /**
     * Every view access below uses !!, so the sheet setup in init must have filled this before
     * setAdapter and initListener run.
     */
    override var binding: ArenaMessageHistoryDialogBinding? = null

    /** 落地页消息列表 adapter。 */
    private lateinit var mAdapter: ChatMessageAdapter

    /** 当前 Arena 房间实体（含 status / endReason / createBy / topic / members 等）。 */
    private var arenaRoom: ArenaRoom? = null

    /** 多选模式 checked 数量（与 [selectedMessages] size 保持同步）。 */
    private var selectedCount = 0

    /**
     * Written only by setSelectMode; read by the adapter through isInSelectMode and by
     * updateDialogBackground.
     */
    private var inSelectMode = false

    /** 多选底栏扩展布局，首次进入选择模式时 inflate。 */
    private var bottomLayout: ChatMsgSelectVelmeVelLayout? = null

    /**
     * Holds selections in click order; membership uses DBMessage equality through contains and
     * remove. It is cleared on every setSelectMode call, whether entering or leaving the mode.
     */
    private var selectedMessages: MutableList<DBMessage> = ArrayList()

    /** 长按消息弹出的菜单。 */
    private val popMenu: LongPressMenuPop by lazy {
        // The list's touch and scroll listeners call getIsShowing, so the popup is created on the
        // first touch or scroll, not only on the first long press.
        LongPressMenuPop(activity).apply {
            // The handler keeps a reference to this page so menu actions can change its list and
            // selection state.
            setOnMenuClickListener(MenuClickHandler(this@ArenaChatPage))
        }
    }

    /**
     * Cursor from the last page that was accepted; null means the first page. onSuccess compares
     * it with the cursor a request was sent with and drops any response that does not match.
     */
    private var pageCursor: String? = null

    /**
     * Starts true so scrolling can trigger a load; show() sets it back to true.
     */
    private var hasNext = true

    /**
     * Sent as pageSize on every arenaRoomMsgSync request.
     */
    private val pageSize = 200

    /**
     * Non-null while a request is in flight; loadMessages uses this to decide whether to throttle.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Start time of the latest request; clearJob resets it to 0.
     */
    private var lastRequestTime: Long = 0

    /**
     * The order matters: the sheet exists before the adapter is attached, and the adapter exists
     * before initListener binds its listeners.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity, true)
        setAdapter()
        initListener()
    }

    override fun initBinding() {
        binding = ArenaMessageHistoryDialogBinding.inflate(activity.layoutInflater)
    }

    // region == view ==

    private fun initView() {
        // A null room or topic leaves the title text null.
        binding!!.tvTitleArena.text = arenaRoom?.topic
        // 无图片列表时使用成员头像，头像为空则取名字首字母
        val headUrls = arenaRoom?.imgList.takeIf { !it.isNullOrEmpty() }
            ?: arenaRoom?.members?.map { member ->
                member.headImgThumbnailUrl.orStr { member.fullName?.firstOrNull()?.toString().orEmpty() }
            }
        // headUrls is null when the room has no imgList and no members; it is passed through to
        // setMemberAvatars unchanged.
        binding!!.ivHeadArena.apply {
            avatarCircle(true)
                .showOnlineStatus(true)
                .showStatusBorder(true)
                .setMemberAvatars(headUrls)
        }
        // Runs on every show(), so a reused page picks up the new room's status.
        updateStatusViews()
    }

    /**
     * 根据 [arenaRoom] 的 status 切换底栏形态；创建者可见 [ivStopArena]。
     */
    fun updateStatusViews() {
        // Both the bar switch and the background colour come from this same status check.
        val ended = ArenaStatus.isFinished(arenaRoom?.status)
        updateDialogBackground()
        // The two views get opposite flags, so only one of flBottom and tvBottomEnded is shown at
        // a time.
        binding!!.flBottom.visibility = setGone(!ended)
        binding!!.tvBottomEnded.visibility = setGone(ended)
        if (!ended) {
            // A new drawable is made on each call while the arena is running.
            binding!!.flBottom.background = MirroredMaterialShapeDrawable(activity)
        }
        // Two conditions must both hold: the arena is not finished, and the current account is the
        // room's createBy.
        binding!!.ivStopArena.visibility = setGone(!ended && AccountManager.instance.isCurrentUser(arenaRoom?.createBy))
    }

    /** 多选模式或 [ArenaStatus.isFinished] 为真时用 [dialog_bg_color]，否则用 [BG_ChatC]。 */
    fun updateDialogBackground() {
        // Select mode takes priority: the colour is dialog_bg_color even while the arena is still
        // running.
        mBottomSheetDialog.setBgColor(
            if (inSelectMode) {
                R.color.dialog_bg_color
            } else {
                if (ArenaStatus.isFinished(arenaRoom?.status)) R.color.dialog_bg_color else R.color.BG_ChatC
            }
        )
    }

    // endregion

    // region == internal ==

    /**
     * 切换多选模式（入口：长按菜单 Select；出口：顶栏取消按钮 / 底栏动作做完后调用）。
     * 切换时同步顶栏、列表勾选状态与底栏。
     */
    fun setSelectMode(select: Boolean) {
        inSelectMode = select
        if (select) {
            // The bar is inflated before its visibility is set, so the first entry into select
            // mode has a view to show.
            ensureBottomBar()
        }
        bottomLayout?.visibility = setGone(select)
        // The selection is cleared before the counter is reset and every row is rebound, so no row
        // keeps an old checkmark.
        selectedMessages.clear()
        // updateSelectedCount returns early when the count is unchanged. Here it updates the title
        // only if selectedCount was not already 0.
        updateSelectedCount(0)
        // A full rebind is needed because every row's checkbox depends on isInSelectMode.
        mAdapter.notifyDataSetChanged()
        // llBottomHint gets the select flag while llTitle and flSelectMode get its opposite. The
        // title and the selection header swap, and the toolbar's right action is hidden while
        // selecting.
        binding!!.llBottomHint.visibility = setGone(select)
        binding!!.llTitle.visibility = setGone(!select)
        binding!!.toolBar.setShowRight(!select)
        binding!!.flSelectMode.visibility = setGone(!select)
        updateDialogBackground()
    }

    /**
     * 首次进入多选模式时 inflate 多选底栏；之后复用同一个 [ChatMsgSelectVelmeVelLayout]。
     */
    fun ensureBottomBar() {
        // After the first inflate, bottomLayout is non-null, so the stub is inflated only once.
        if (bottomLayout != null) {
            return
        }
        val view = binding!!.vsBottomLooper.inflate()
        bottomLayout = view as? ChatMsgSelectVelmeVelLayout
        setupBottomBar()
    }

    /**
     * 装载 Copy / Save / Delete 并绑定点击逻辑。
     */
    fun setupBottomBar() {
        // The items are loaded before the listener is set, so the bar has its three actions from
        // the start.
        refreshMultipleBar()
        bottomLayout?.setOnItemClickListener(object : ChatMsgSelectVelmeVelLayout.OnItemClickListener2 {
            override fun onClick(data: ChatMsgVelmeVelBean) {
                // Taps that come too fast in a row are ignored, so an action is not started twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return
                }
                // The bean's typeCode is mapped back to its enum; any other code does nothing.
                when (MultipleTypeEnum.getMultipleTypeEnumByTypeCode(data.typeCode)) {
                    MultipleTypeEnum.MULTIPLE_COPY -> {
                        // With nothing selected, only a toast is shown and select mode stays on.
                        if (selectedCount <= 0) {
                            showToast(activity.getString(R.string.toast_select_empty_copy))
                            return
                        }
                        val copyStr = MessageTextUtils.joinMessageTexts(selectedMessages, activity)
                        // Select mode ends only when the clipboard copy succeeds; on failure the
                        // selection is kept.
                        if (MessageTextUtils.copyToClipboard(copyStr, activity)) {
                            showToastSuccess(activity.getString(R.string.toast_copied))
                            setSelectMode(false)
                        }
                    }
                    MultipleTypeEnum.MULTIPLE_SAVE_TO_MEMORY -> {
                        val forwardBean = buildForwardBean()
                        // Select mode ends only in the completion lambda given to saveToMemory.
                        ImClickUtil.saveToMemory(
                            forwardBean,
                            activity,
                            false,
                        ) {
                            setSelectMode(false)
                        }
                    }
                    MultipleTypeEnum.MULTIPLE_DELETE -> {
                        if (selectedCount <= 0) {
                            showToast(activity.getString(R.string.toast_select_empty_delete))
                            return
                        }
                        // The request is built before the confirm dialog opens, so it holds the
                        // ids selected at this moment.
                        val recallReq = buildRecallRequest()
                        // Two or more selected messages get the plural confirm text; exactly one
                        // gets the singular text.
                        val contentStr = if (selectedMessages.size > 1) {
                            activity.getString(R.string.chat_medias_del_these_msg_confirm)
                        } else {
                            activity.getString(R.string.chat_delete_this_message_confirm)
                        }
                        // deleteSelected runs only if the user confirms in the dialog.
                        ChatRoomViewUtil.openDeleteMsgConfigDialog(activity, contentStr) {
                            deleteSelected(recallReq)
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    /**
     * 刷新多选底栏动作列表（Copy / Save / Delete）。
     */
    private fun refreshMultipleBar() {
        // Calls made before the bar is inflated do nothing.
        if (bottomLayout == null) {
            return
        }
        // The actions always appear in this fixed order: Copy, Save, Delete.
        val beans = listOf(
            MultipleTypeEnum.MULTIPLE_COPY,
            MultipleTypeEnum.MULTIPLE_SAVE_TO_MEMORY,
            MultipleTypeEnum.MULTIPLE_DELETE
        ).map { bottomType ->
            ChatMsgVelmeVelBean(
                bottomType.typeCode,
                activity.getString(bottomType.typeStrRes),
                bottomType.iconDrawableResId,
                bottomType.textColor
            )
        }
        // The live selectedMessages list is passed in; toggleSelect calls this again on every
        // change.
        bottomLayout?.distributeItems(beans.toList(), selectedMessages, isArenaRoom = true)
        bottomLayout?.refresh()
    }

    /**
     * 选择模式顶栏的 checked 数量更新。
     */
    private fun updateSelectedCount(count: Int) {
        // Example: if selectedCount is already 3, a call with 3 leaves the title as it is.
        if (count == selectedCount) {
            return
        }
        // A count of 0 or less shows the plain title; 5 fills the formatted title with "5".
        binding!!.tvCount.text = if (count <= 0) {
            activity.getString(R.string.chat_select_multiple_title)
        } else {
            activity.getString(R.string.chat_select_multiple_title_, count.toString())
        }
        selectedCount = count
    }

    /**
     * 将当前账号、所选消息与 arenaRoomId 组装成 [ForwardBean]，供保存到 AI Memory 使用。
     */
    private fun buildForwardBean(): ForwardBean {
        val forwardBean = ForwardBean()
        // The selection is copied in createTime order; selectedMessages itself keeps click order.
        forwardBean.selectMsgList.addAll(selectedMessages.sortedBy { it.createTime })
        forwardBean.currType = TaskTypeEnum.TASK_ARENA.taskTypeCode
        // With no room, currId is an empty string.
        forwardBean.currId = arenaRoom?.id ?: ""
        val account = AccountManager.instance
        forwardBean.headImgUrl = account.headImgThumbnailUrl
        forwardBean.fullName = account.fullName
        forwardBean.deviceId = DeviceIdProvider.getDeviceId(activity)
        return forwardBean
    }

    /**
     * 删除所选消息用的请求体。
     */
    fun buildRecallRequest(): RecallReq {
        val req = RecallReq()
        req.fullName = AccountManager.instance.fullName
        req.taskType = TaskTypeEnum.TASK_ARENA.taskTypeCode
        // A message with a null msgId adds an empty string, so the id list has one entry per
        // selected message.
        req.msgIdList.addAll(selectedMessages.map { it.msgId ?: "" })
        return req
    }

    /**
     * 多选勾选态切换；超过 100 条时仅给 Toast。
     */
    private fun toggleSelect(position: Int) {
        // position is used directly as an index into mAdapter.data.
        val msg = mAdapter.data[position]
        // Rows whose type does not support multi-select ignore the tap with no feedback.
        if (!msg.isSupportMultiSelect()) {
            return
        }
        if (selectedMessages.contains(msg)) {
            selectedMessages.remove(msg)
        } else {
            // The cap applies only when adding: with 100 selected, the 101st is refused, while
            // removing always works.
            if (selectedCount + 1 > 100) {
                showToast(R.string.toast_selected_max_msg)
                return
            }
            selectedMessages.add(msg)
        }
        // The bar is refreshed, only the tapped row is rebound, and then the counter follows the
        // list size.
        refreshMultipleBar()
        mAdapter.notifyItemChanged(position)
        updateSelectedCount(selectedMessages.size)
    }

    /**
     * 删除所选消息：请求删除后从列表移除并退出多选模式。
     */
    private fun deleteSelected(req: RecallReq) {
        ApiRequestUtil.delMsg(req, lifecycleProvider = activity)
        // Every row whose message is in the selection is removed and the list is rebound.
        // setSelectMode(false) must come after this because it clears selectedMessages.
        mAdapter.data.removeIf { it in selectedMessages }
        mAdapter.notifyDataSetChanged()
        setSelectMode(false)
    }

    // endregion

    // region == RecyclerView 绑定 ==

    /**
     * 绑定 item 点击与子 View 长按。
     */
    fun bindAdapterListeners() {
        // Both listeners pass their work on to the private handlers near the end of the class.
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        mAdapter.setOnItemChildLongClickListener { adapter, view, position -> onItemChildLongClick(adapter, view, position) }
    }

    /**
     * 消息长按处理：
     *  1. 图片/视频地址为空时直接拦截；
     *  2. 支持的类型弹出 [LongPressMenuPop]（ll_bg 除外）；
     *  3. 返回 true 表示已消费长按。
     */
    private fun <T> handleMessageLongPress(
        longBean: DBMessage,
        adapter: BaseQuickAdapter<T, out BaseViewHolder>,
        view: View,
        position: Int,
    ): Boolean {
        // The content type is worked out once and then used by both checks below.
        val mainType = ChatAdapterHelper.getMainContentType(longBean)
        when (mainType) {
            MainContentTypeEnum.TYPE_CHAT_OUT_PICTURE,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_PICTURE,
            MainContentTypeEnum.TYPE_CHAT_OUT_VIDEO,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VIDEO -> {
                // A picture or video with an empty source consumes the long press and shows no
                // menu. One that has a source falls through to the second check, where it is
                // listed.
                if (TextUtils.isEmpty(longBean.file?.source)) {
                    return true
                }
            }

            else -> {}
        }
        when (mainType) {
            MainContentTypeEnum.TYPE_CHAT_OUT_LINK,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_LINK,
            MainContentTypeEnum.TYPE_CHAT_OUT_TXT_ONLY,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT_ONLY,
            MainContentTypeEnum.TYPE_NOTE,
            MainContentTypeEnum.TYPE_CHAT_OUT_CHAT_HISTORY,
            MainContentTypeEnum.TYPE_CHAT_OUT_TRANSLATED_REPLY,
            MainContentTypeEnum.TYPE_CHAT_OUT_TXT,
            MainContentTypeEnum.TYPE_CHAT_OUT_PICTURE,
            MainContentTypeEnum.TYPE_CHAT_OUT_AUDIO,
            MainContentTypeEnum.TYPE_CHAT_OUT_VIDEO,
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_NOTE,
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_DIGEST,
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_REMINDER,
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_CONTACT,
            MainContentTypeEnum.TYPE_CHAT_OUT_CONTACT_CARD,
            MainContentTypeEnum.TYPE_CHAT_OUT_ATTACHMENT,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_CHAT_HISTORY,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TRANSLATED_REPLY,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_PICTURE,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VIDEO,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_AUDIO,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_NOTE,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_DIGEST,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_REMINDER,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_CONTACT_CARD,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ATTACHMENT,
            MainContentTypeEnum.TYPE_CHAT_OUT_VERIFICATION_TXT,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VERIFICATION_TXT,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_CONTACT,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_POLL,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VOTE,
            MainContentTypeEnum.TYPE_CHAT_OUT_VOTE,
            MainContentTypeEnum.TYPE_CHAT_OUT_POLL,
            MainContentTypeEnum.TYPE_CHAT_OUT_EMAIL,
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_EMAIL -> {
                // A long press on ll_bg is consumed, but no menu is shown for it.
                if (view.id != R.id.ll_bg) {
                    popMenu.show(longBean, mainType, view, isArena = true)
                }
                return true
            }

            else -> {
                // 未列出的类型不响应长按。
                return false
            }
        }
    }

    // endregion

    // region == 长按菜单 ==

    /**
     * 长按菜单点击：Select 进入多选并勾选该消息；Delete 从列表移除该消息。
     */
    private class MenuClickHandler(
        private val arena: ArenaChatPage,
    ) : LongPressMenuPop.LongPressMenuClickListener {

        /**
         * SELECT and DELETE are handled; every other menu action is ignored here.
         */
        override fun onClick(
            extendFunctionEnum: ExtendFunctionEnum,
            msg: DBMessage,
            isCloseResult: Boolean,
            flagStyleType: Int,
        ) {
            when (extendFunctionEnum) {
                ExtendFunctionEnum.SELECT -> arena.apply {
                    // The 200 ms post runs after the menu click returns. setSelectMode(true)
                    // clears the selection first, and if the message is no longer in the list, the
                    // mode starts with nothing selected.
                    binding!!.rvArenaMsgHistory.postDelayed({
                        setSelectMode(true)
                        mAdapter.data.indexOf(msg).takeIf { it >= 0 }?.let { toggleSelect(it) }
                    }, 200)
                }

                ExtendFunctionEnum.DELETE -> {
                    // Only the adapter row is removed here.
                    arena.mAdapter.remove(msg)
                }

                else -> Unit
            }
        }
    }

    // endregion

    // region == ActionEvent subscribe ==

    /**
     * 消息 [ActionEvent] 订阅入口（Arena 实时消息 + 状态变更）。
     * 主线程回调，不做阻塞。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_ARENA_RECEIVE_MSG -> {
                // Anything that is not a DBMessage is ignored.
                val info = event.info as? DBMessage ?: return
                // Messages for any other session are dropped, and so is every message when no room
                // is set.
                if (info.sessionId != arenaRoom?.id) {
                    return
                }
                // While more pages remain, the event's message is not inserted. Instead the next
                // page is requested with the current cursor, and that request is still subject to
                // the throttle.
                if (hasNext) {
                    loadMessages(pageCursor)
                    return
                }
                // Rows are matched by localId, searching from the end of the list.
                val index = mAdapter.data.indexOfLast { info.localId == it.localId }
                if (index < 0) {
                    // A message not yet in the list is appended, which fits the list's ascending
                    // time order.
                    mAdapter.addData(info)
                    return
                }
                // Example: a row with updateTime 200 is kept against an event with 150; equal
                // times are replaced.
                if (mAdapter.data[index].updateTime > info.updateTime) {
                    // 列表中已是更新的版本
                    return
                }
                mAdapter.setData(index, info)
            }

            ActionEvent.EventCode.CODE_ARENA_ROOM_STATUS_CHANGED -> {
                val map = event.info as? MutableMap<*, *> ?: return
                val arenaId = map["arenaId"] as? String? ?: return
                // A missing or non-Int status or endReason becomes 0.
                val status = map["status"] as? Int ?: 0
                val endReason = map["endReason"] as? Int ?: 0
                if (arenaId.isBlank() || arenaId != arenaRoom?.id) {
                    return
                }
                // Once the local status is END, later status events are ignored. Otherwise both
                // fields are overwritten and the bar is refreshed.
                if (arenaRoom?.status != ArenaStatus.END.typeCode) {
                    arenaRoom?.status = status
                    arenaRoom?.endReason = endReason
                    updateStatusViews()
                }
            }

            else -> Unit
        }
    }

    // endregion

    override val isHideNavHeight: Boolean
        get() = true

    // region == ChatCallback ==

    override fun isMessageSelected(msg: DBMessage): Boolean {
        return selectedMessages.contains(msg)
    }

    override fun isInSelectMode(): Boolean {
        return inSelectMode
    }

    /**
     * The adapter reads this as false for every message on this page.
     */
    override val isShowSendStatus: Boolean get() {
        return false
    }

    override fun isReadMore(msgId: String?): Boolean {
        // Read-more state is looked up in ImStatusHelper by msgId.
        return ImStatusHelper.INSTANCE.getThreadReadMore(msgId)
    }

    // endregion

    // region == 外部入口 ==

    /**
     * 外部入口：传入 [ArenaRoom] 并显示弹窗，随后调用 [loadMessages] 拉取首屏。
     */
    fun show(arena: ArenaRoom?) {
        // With a null room, nothing changes and the sheet stays hidden.
        if (arena == null) {
            return
        }
        arenaRoom = arena
        // The cursor goes back to null, which is the same default loadMessages uses, so the
        // first-page response passes the stale check.
        pageCursor = null
        hasNext = true
        initView()
        mBottomSheetDialog.show()
        // Registration happens only after the first load has been started; onSheetDismiss undoes
        // it.
        loadMessages()
        EventTracker.register(this)
    }

    // endregion

    // region == api ==

    /**
     * 首屏/翻页消息加载。
     * - 请求进行中 10s 内不重复发起。
     * - 返回页与当前 [pageCursor] 不一致时丢弃；还有下一页时继续加载。
     */
    private fun loadMessages(pageCursorArg: String? = null) {
        // With no room or an empty id, no request is made.
        val sessionId = arenaRoom?.id ?: return
        if (sessionId.isEmpty()) {
            return
        }
        val now = System.currentTimeMillis()
        if (requestDisposable != null) {
            // Example: a request is pending from t=0. A call at 9,000 ms returns at once; a call
            // at 11,000 ms disposes the old request and sends a new one.
            if (now - lastRequestTime <= TimeUnit.SECONDS.toMillis(10)) {
                return
            }
            requestDisposable?.dispose()
            requestDisposable = null
        }
        lastRequestTime = System.currentTimeMillis()

        val paramMap = mutableMapOf<String, Any?>()
        paramMap["dataId"] = arenaRoom?.id
        paramMap["pageSize"] = pageSize
        // A null or empty cursor is left out of the parameters, which asks for the first page.
        if (!pageCursorArg.isNullOrEmpty()) {
            paramMap["pageCursor"] = pageCursorArg
        }
        requestDisposable = ApiManager.INSTANCE.arenaRoomMsgSync(paramMap, object :
            ApiCallback<JSONListRespBean>() {
            override fun onSuccess(bean: JSONListRespBean) {
                // The throttle is cleared first so the chained loadMessages at the end is not
                // blocked by this request.
                clearJob()
                // Example: show() reset pageCursor to null, so a late response to a request sent
                // with cursor "abc" is dropped.
                if (pageCursor != pageCursorArg) {
                    return
                }
                // hasNext is updated even when the page is empty, so an empty last page stops
                // further loads.
                hasNext = bean.data?.hasNext == true
                if (bean.data?.content.isNullOrEmpty()) {
                    return
                }
                // The cursor moves forward only when the page has content.
                pageCursor = bean.data?.pageCursor
                val tempList = bean.data?.content
                    ?.map { DBMessage(it as JSONObject) }
                if (tempList.isNullOrEmpty()) {
                    return
                }
                // Arena 历史以发送时间升序展示
                val sortedList = tempList.sortedBy { it.createTime }
                // A first-page request replaces the list and a cursor request appends to it; the
                // sort is done within each page only.
                if (pageCursorArg.isNullOrEmpty()) {
                    mAdapter.setList(sortedList)
                } else {
                    mAdapter.addData(sortedList)
                }
                // This chain keeps fetching pages, without any scrolling, until hasNext is false
                // or no cursor comes back.
                if (hasNext && !pageCursor.isNullOrEmpty()) {
                    loadMessages(pageCursor)
                }
            }

            override fun onFailed(e: Throwable) {
                // After a failure, pageCursor and hasNext stay as they were, so the next trigger
                // retries the same cursor.
                clearJob()
            }
        }, activity)
    }

    /**
     * clearJob does not dispose the request; onSheetDismiss disposes it first when the request
     * must be cancelled.
     */
    fun clearJob() {
        requestDisposable = null
        lastRequestTime = 0
    }

    /**
     * 主动结束 Arena，成功后在本地更新 status / endReason 并刷新界面。
     */
    fun endArena() {
        // Both callbacks dismiss this loading dialog.
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["id"] = arenaRoom?.id
        // oprType 1 is the value sent with this call, which ends the arena.
        paramMap["oprType"] = 1
        ApiManager.INSTANCE.arenaRoomOper(paramMap, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                activity.dismissLoadingDialog()
                val localRoom = arenaRoom
                // A room already at END keeps its status. Otherwise it moves to MEMO_GENERATING
                // with USER_DISRUPT_END; with a null room the safe-call assignments do nothing.
                if (localRoom == null || localRoom.status != ArenaStatus.END.typeCode) {
                    arenaRoom?.status = ArenaStatus.MEMO_GENERATING.typeCode
                    arenaRoom?.endReason = ArenaEndReason.USER_DISRUPT_END.typeCode
                }
                // The bar is refreshed after every success, even when the status did not change.
                updateStatusViews()
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }
        }, activity)
    }

    // endregion

    // region == onClick ==

    private fun onCancelClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onEndClick(view: View) {
        // Fast repeated taps are ignored, so only one end request goes out.
        if (ClickGuard.isFastClick()) {
            return
        }
        endArena()
    }

    private fun onSelectAllClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // Every adapter row replaces the selection; an empty list leaves everything unchanged.
        if (mAdapter.data.isNotEmpty()) {
            selectedMessages.clear()
            selectedMessages.addAll(mAdapter.data)
            updateSelectedCount(selectedMessages.size)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun onExitSelectClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        setSelectMode(false)
    }

    // endregion

    // region == onDismiss / onListener ==

    /** dismiss 回调：注销事件订阅 + 取消 API 订阅 + 清节流状态。 */
    private fun onSheetDismiss(di: DialogInterface) {
        // This undoes the registration made in show().
        EventTracker.unregister(this)
        // Disposing and then clearing the throttle lets the next show load immediately instead of
        // waiting out the 10s window.
        requestDisposable?.dispose()
        clearJob()
    }

    /** 注册点击、触摸与滚动监听：滚动时关闭 popMenu，接近底部时触发 [loadMessages] 翻页。 */
    private fun initListener() {
        binding!!.toolBar.setOnClickBack { onCancelClick(it) }
        binding!!.ivStopArena.setOnClickListener { onEndClick(it) }
        binding!!.tvSelectAll.setOnClickListener { onSelectAllClick(it) }
        binding!!.tvCancel.setOnClickListener { onExitSelectClick(it) }
        binding!!.rvArenaMsgHistory.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A new touch on the list closes the popup. Returning false lets the list keep
                // handling the gesture.
                if (e.action == MotionEvent.ACTION_DOWN && popMenu.getIsShowing()) {
                    popMenu.dismiss()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding!!.rvArenaMsgHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (popMenu.getIsShowing()) {
                    popMenu.dismiss()
                }
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // The header count is subtracted so the position lines up with data indices.
                    // Example: 200 rows and no header load more once the last visible position
                    // reaches 196.
                    val itemCount = layoutManager.findLastVisibleItemPosition() -
                        mAdapter.headerLayoutCount
                    if (hasNext && itemCount >= mAdapter.data.size - 4) {
                        loadMessages(pageCursor)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Dismissing the sheet by any route runs the same cleanup.
        mBottomSheetDialog.setOnDismissListener { di -> onSheetDismiss(di) }
        bindAdapterListeners()
    }

    // endregion

    // region == adapter config ==

    /**
     * 构造 [ChatMessageAdapter] 并绑定到消息列表。
     */
    private fun setAdapter() {
        // This page is passed in as the ChatCallback, so the adapter reads the selection state and
        // the read-more state through it.
        mAdapter = ChatMessageAdapter(this, true).apply {
            animationEnable = false
            addChildClickViewIds(
                R.id.ll_location, R.id.tv_thread_quote_read_more, R.id.ll_bg,
                R.id.ll_chat_out_transcript, R.id.ll_thread_door,
                R.id.cl_chat_out_txt, R.id.cl_picture, R.id.rl_chat_out_audio,
                R.id.ll_chat_receive_transcript, R.id.fl_msg_receive_txt,
                R.id.ll_chat_receive_audio,
                R.id.tv_name,
                R.id.ll_chat_history_transcript,
                R.id.tv_hint,
                R.id.cl_msg_out_word, R.id.cl_msg_receive_word,
            )
            // Only views in this list reach onItemChildLongClick.
            addChildLongClickViewIds(
                R.id.ll_poll, R.id.ll_chat_out_transcript, R.id.ll_lock_app_delete_click,
                R.id.cl_chat_out_txt, R.id.ll_bg, R.id.cl_picture, R.id.rl_chat_out_audio,
                R.id.cl_msg_out_word, R.id.cl_chat_out_reply, R.id.cl_chat_receive_reply,
                R.id.ll_chat_receive_transcript, R.id.fl_msg_receive_txt, R.id.ll_chat_receive_audio,
                R.id.cl_msg_receive_word, R.id.tv_file_size, R.id.reply_view, R.id.ll_crop_view,
            )
            // The threshold is set, but up-fetch is turned off on the next line, so only the
            // scroll listener triggers paging.
            upFetchModule.startUpFetchPosition = 4
            upFetchModule.isUpFetchEnable = false
        }
        binding!!.rvArenaMsgHistory.apply {
            layoutManager = LinearLayoutManager(context)
            // With no animator, the notifyItemChanged calls made on each toggle redraw the row
            // without an animation.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    /** Adapter item 标准点击：多选模式切换勾选态；非多选模式无额外行为。 */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps change the selection only while the sheet is showing and select mode is on.
        if (mBottomSheetDialog.isShowing && isInSelectMode()) {
            toggleSelect(position)
        }
    }

    /**
     * Adapter item 子项长按派发：tv_file_size 以同一项的 cl_picture 作为菜单锚点。
     */
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (view.id == R.id.tv_file_size) {
            // If the picture view cannot be found for this position, the long press is not
            // consumed.
            val parent = mAdapter.getViewByPosition(position, R.id.cl_picture) ?: return false
            val msg = mAdapter.data[position]
            return handleMessageLongPress(msg, mAdapter, parent, position)
        }
        val msg = mAdapter.data[position]
        // Every other view uses itself as the menu anchor.
        return handleMessageLongPress(msg, mAdapter, view, position)
    }

    // endregion
}
