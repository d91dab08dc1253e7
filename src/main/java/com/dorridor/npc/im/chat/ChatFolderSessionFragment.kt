/*
 * Shows the chat-folder list of sessions from the local Realm database in a RecyclerView and keeps
 * it in step with database changes, EventBus events and the fragment lifecycle. afterCreate builds
 * the adapter, wires the row clicks and then runs a live Realm query. Each change set from that
 * query becomes an adapter notification, with every position shifted by the adapter's header
 * count. Row actions open confirmation dialogs that call ApiManager and, on success, write to the
 * local database, and the live query then shows the result in the list. A touch listener on the
 * list never consumes events; it only locks or unlocks the host activity's drawer and tells the
 * parent whether it may intercept, based on open swipe menus, gesture direction and whether the
 * finger is in the left part of the list.
 */
package com.dorridor.npc.im.chat

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxkit.RxNetTool
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatListAdapter
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.dialog.BaseBottomDialogListener
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.GroupSetTypeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getChatInfoData
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isNotInMyContact
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.setFriend
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastVoiceNetError
import com.dorridor.npc.extension.smoothMoveToPosition
import com.dorridor.npc.extension.smoothScrollToTop
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.im.view.ArchivedHintView
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.util.ClickThrottle
import com.dorridor.npc.voip.constants.CallActionEnum
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.DeleteChatDialog
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.recyclerview.SpeedLinearLayoutManager
import app.binding.ChatFolderSessionBinding
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import io.realm.Sort
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults

// The binding names the list sessionList; the code reads it by its id's name.
private val ChatFolderSessionBinding.rvChatFolderSession get() = sessionList

/**
 * 聊天文件夹会话列表
 */

class ChatFolderSessionFragment : BaseFragmentBinding<ChatFolderSessionBinding>() {
    /**
     * Log tag for every Logger call in this class; it differs from the class name, so search the
     * logs for this exact string.
     */
    private val TAG = "MyChatFolderSessionFragment"

    override var mIsRegisterEventBus: Boolean = true

    /**
     * 消息数据适配器
     */
    private lateinit var mAdapterChatList: ChatListAdapter

    /**
     * 归档提示
     */
    private var mArchivedHintView: ArchivedHintView? = null

    /**
     * Live, sorted result of the query in initDBSessions, passed to the adapter with
     * setNewInstance. It stays null until initDBSessions runs, and also when no Realm instance is
     * available; onTabSelected relies on that null. Its change listeners are removed in
     * onDestroyView.
     */
    private var sessions: RealmResults<DBSession>? = null

    /**
     * 是否onPause
     */
    private var mIsOnPause = false

    /**
     * 跳转上次未读
     */
    private var mOldSkipTime = 0L

    /**
     * Holds the list index that skipToUnReadItem last jumped to. When a new jump comes within 5
     * seconds of mOldSkipTime, it continues after this index instead of starting again from the
     * first unread row.
     */
    private var mOldUnreadIndex = 0


    /**
     * 处理聚合删除聊天
     */
    private val mHandleDeleteDialog: HandleEnterDialog by lazy {
        // One confirm dialog shared by clear history, hide channel and non-owner group leave. Each
        // use sets its own text, confirm callback and dismiss listener before it shows the dialog,
        // so only the most recent caller's callback runs.
        HandleEnterDialog(requireActivity())
    }
    /**
     * Offers two actions for a group session. Delete calls delete(). Exit calls getGroupLeave,
     * which first loads the user's role before any leave request is sent. Both close the dialog
     * before starting their request.
     */
    private val mDeleteGroupDialog: DeleteChatDialog by lazy {
        DeleteChatDialog(requireContext()).apply {
            setOnDeleteClickListener(object : OnSuccessListener<DBSession> {
                override fun onSuccessListener(t: DBSession) {
                    mDeleteGroupDialog.cancel()
                    delete(t)
                }
            })
            setOnExitGroupClickListener(object : OnSuccessListener<DBSession> {
                override fun onSuccessListener(t: DBSession) {
                    mDeleteGroupDialog.cancel()
                    getGroupLeave(sessionId = t.sessionId)
                }
            })
        }
    }

    /**
     * Casts the host to BaseActivity on first use, so this throws if the fragment is hosted by any
     * other activity type.
     */
    private val mSelectParticipantsDialog: SelectParticipantsDialog by lazy {
        SelectParticipantsDialog(activity as BaseActivity)
    }

    /**
     * 没有消息EmptyView
     */
    private val mEmptyView: View by lazy {
        // Inflated against the RecyclerView so it gets that parent's layout params, with
        // attachToRoot false so the adapter decides when to attach it.
        LayoutInflater.from(requireActivity()).inflate(
            R.layout.layout_im_a_no_chats, binding!!.rvChatFolderSession, false
        )
    }

    /**
     * 删除聊天
     */

    internal fun delete(session: DBSession) {

        // When offline, the check shows its own toast and nothing else happens. The request sends
        // an empty chat id if sessionId is null. Local data changes only in onSuccess; a failure
        // leaves the database as it was and shows the error.
        if (!isCheckNetworkToast()) return
        (activity as BaseActivity).showLoadingDialogDefaults()

        ApiManager.INSTANCE.delete(
            DtoReq(dataId = session.sessionId ?: "", type = session.sessionType), false,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    (activity as BaseActivity).dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(t: BaseBean) {
                    (activity as BaseActivity).dismissLoadingDialog()
                    // A session whose group has already been left also has its saved sync messages
                    // and its all-update time removed through SyncMsgKeyManager, before the
                    // session itself is deleted below.
                    if (session.quitGroup) {
                        SyncMsgKeyManager.deleteSyncSavedMessage(session.sessionId)
                        SyncMsgKeyManager.deleteSyncMsgAllUpdateTime(
                            sessionId = session.sessionId
                        )
                    }

                    /**
                     * 存在聊天草稿且未退群时仅移除消息，否则删除会话及消息
                     */
                    if (!DBDraftManager.getDBDraft(sessionId = session.sessionId)?.content.isNullOrEmpty() && !session.quitGroup) DBManager.deleteAllMessagesForSession(
                        sessionId = session.sessionId
                    ) else {
                        // Deleting the session row makes the live query report a deletion range,
                        // so the row leaves the list through the change listener rather than
                        // through a direct adapter call.
                        DBManager.deleteSessionAndMessageBySessionId(session.sessionId)
                    }
                }
            },
            this
        )
    }

    /**
     * Only the group owner gets the two-option dialog: assign a new owner first, or leave without
     * assigning. Any other role gets a plain leave confirmation. Either path ends in quitGroup.
     */
    private fun exitGroup(groupResp: GroupMembersResp?, role: Int) {
        if (role == GroupRoleTypeEnum.GROUP_OWNER.typeCode) {
            val dialog = ExtensionDialog(requireContext())
            dialog.showItems(
                *arrayOf(ExtensionDialogBean(R.string.common_btn_assign, block = {
                    dialog.cancel()

                    groupResp?.groupMemberList?.let {
                        // The picker returns a list, and only its first entry is used as the new
                        // owner. If that list is empty, ownerId is null and quitGroup takes the
                        // no-assign path. If groupMemberList is null, choosing assign only closes
                        // the dialog.
                        mSelectParticipantsDialog.openSelectorDefault(
                            it,
                            SelectTypeEnum.SELECT_GROUP_OWNER,
                            onSelectContactListener = {
                                val mDBContact = it.firstOrNull() as DBContact?
                                quitGroup(groupResp, ownerId = mDBContact?.contactId)

                            }
                        )
                    }
                }), ExtensionDialogBean(R.string.common_btn_not_asign, block = {
                    dialog.cancel()
                    quitGroup(groupResp)
                })), titleId = R.string.group_hint_exit_assign
            )
        } else {
            // Non-owners confirm once, and the group is left with no ownerId, so quitGroup sends
            // no userIds.
            mHandleDeleteDialog.show(getString(R.string.group_hint_exit_leave),
                getString(R.string.common_btn_leave),
                R.color.next_count_bg_color,
                primaryClickListener = {
                mHandleDeleteDialog.cancel()
                quitGroup(groupResp)
            })
        }
    }

    /**
     * 查找已展开的 SwipeMenuView
     */
    fun findExpandedSwipeMenuView(recyclerView: RecyclerView): SwipeMenuView? {
        // Scans only the row views currently attached to the RecyclerView, so a swipe menu on a
        // row scrolled off screen is never found here. That is why the touch listener also checks
        // SwipeMenuView.getViewCache().
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val itemView = recyclerView.getChildAt(i)
            val found = findSwipeMenuViewInView(itemView)
            if (found != null && found.isMenuOpen()) {
                return found
            }
        }
        return null
    }

    /**
     * Depth-first search that returns the first SwipeMenuView inside the view, whether it is open
     * or closed. If a row holds more than one, only the first is checked by the caller.
     */
    private fun findSwipeMenuViewInView(view: View?): SwipeMenuView? {
        if (view == null) return null

        if (view is SwipeMenuView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findSwipeMenuViewInView(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * 获取 DrawerLayout
     */
    internal fun getDrawerLayout(): DrawerLayout? {
        // Null when the host is not a ChatListActivity or its binding is missing; every drawer
        // helper then skips the lock change.
        return (activity as? ChatListActivity)?.binding?.drawerLayout
    }

    /**
     * 获取 fragment_rooms 的 View
     */
    internal fun getFragmentRooms(): View? {
        // Same null rule as getDrawerLayout; drawer lock calls need both values, and one is
        // skipped if either is null.
        return (activity as? ChatListActivity)?.binding?.roomsFragment
    }

    /**
     * 初始化数据库会话列表
     */
    private fun initDBSessions() {
        // Keeps sessions that are not client-hidden, not archived, not verification reminders, and
        // not NPC or task-title sessions. The not() group then drops organization-chat sessions
        // whose subTaskType is FLAGS or VOTE; an organization session with any other subTaskType
        // stays. Sticky sessions sort first, then the newest msgSortTime.
        sessions =
            getRealmInstance()?.use {
                it.query(DBSession::class.java).notEqualTo("clientHideFlag", true)
                    .notEqualTo("isArchived", true)
                    .notEqualTo("subTaskType", SystemTypeEnum.VERIFICATION_REMINDER.typeCode)
                    /**
                     * 排除 NPC 及任务标题会话
                     */
                    .notEqualTo("sessionType", TaskTypeEnum.TASK_NPC.taskTypeCode)
                    .notEqualTo("sessionType", TaskTypeEnum.TASK_TASK_TITLE.taskTypeCode)
                    .not()
                    .beginGroup()
                    .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                    .beginGroup()
                    .equalTo("subTaskType", SystemTypeEnum.FLAGS.typeCode)
                    .or()
                    .equalTo("subTaskType", SystemTypeEnum.VOTE.typeCode)
                    .endGroup()
                    .endGroup()
                    .sort("sticky", Sort.DESCENDING, "msgSortTime", Sort.DESCENDING)
                    .findAll()
            }
        Logger.log(TAG, "initDBSessions ${sessions?.size}")

        // The adapter gets the live results themselves, so later Realm changes only need notify
        // calls, not a new list.
        mAdapterChatList.setNewInstance(sessions)

        // Adds the empty view right away when the query found nothing or returned null.
        if (sessions.isNullOrEmpty()) setEmptyLayout()

        // Posted so the listener is attached after the list has been laid out. The isDestroyed
        // check stops a listener from being attached to a fragment torn down before the post ran.
        binding!!.rvChatFolderSession.post {
            if (!isDestroyed) {
                Logger.log(TAG, "addChangeListener")
                sessions?.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<DBSession>?> { _, changeSet ->
                    //realm数据刷新
                    Logger.log(
                        TAG, "fresh RealmCollectionChange sessions:${sessions?.size} mIsOnPause:${mIsOnPause}"
                    )
                    // Realm indices count sessions only, so each is offset by headerLayoutCount;
                    // with one header, a deletion at startIndex 3 with length 2 removes adapter
                    // positions 4 and 5.
                    for (range in changeSet.deletionRanges.reversed()) {
                        mAdapterChatList.notifyItemRangeRemoved(
                            mAdapterChatList.headerLayoutCount + range.startIndex, range.length
                        )
                    }

                    // 判断RecyclerView是否已在顶部，避免在阅读历史消息时自动滚动
                    val isAtTop =
                        !binding!!.rvChatFolderSession.canScrollVertically(-1) // -1表示向上滚动，false表示已在顶部
                    // Becomes true at most once per change set, and only when the list was already
                    // at the top and a range starts at index 0. For example, a new message moves a
                    // non-sticky session to index 0 and the list follows it. A session inserted
                    // below the sticky rows has a start index above 0, so the scroll position is
                    // kept.
                    var isInsertingAtTop = false

                    changeSet.insertionRanges.forEach { range ->
                        mAdapterChatList.notifyItemRangeInserted(
                            mAdapterChatList.headerLayoutCount + range.startIndex, range.length
                        )
                        // 只有在用户已经在顶部且有顶部插入时才自动滚动
                        if (isAtTop && !isInsertingAtTop && range.startIndex == 0) {
                            isInsertingAtTop = true // 标记需要滚动
                        }
                    }

                    // 只有在用户已经在顶部浏览时才自动滚动到顶部，否则保持当前滚动位置
                    if (isInsertingAtTop) {
                        binding!!.rvChatFolderSession.scrollToPosition(0)
                    }

                    // Change ranges are skipped while paused. onResume redraws every row, which
                    // covers the skipped updates; deletions and insertions are still applied while
                    // paused so the adapter's item count stays right.
                    if (!mIsOnPause) {
                        //当前页面
                        for (range in changeSet.changeRanges) {
                            mAdapterChatList.notifyItemRangeChanged(
                                mAdapterChatList.headerLayoutCount + range.startIndex, range.length
                            )
                        }
                    }
                    // Checked after every change set; setEmptyLayout also removes the empty view
                    // again when rows come back.
                    if (sessions.isNullOrEmpty()) setEmptyLayout()
                })
            }

        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Must run before setListener and initDBSessions, since both use the lateinit
        // mAdapterChatList and would throw if it were not yet set.
        mAdapterChatList = ChatListAdapter()

        mAdapterChatList.headerWithEmptyEnable = true
        mAdapterChatList.animationEnable = false
        // setListener acts only on ll_content, iv_delete and iv_hide among these ids.
        mAdapterChatList.addChildClickViewIds(
            R.id.ll_content, R.id.iv_mark_more, R.id.iv_delete,R.id.iv_hide
        )
        //滑动结束解锁滑动
        mAdapterChatList.setOnSwipeEndListener {
            unlockDrawer()
        }
        binding!!.rvChatFolderSession.run {
            // Lets up to 10 holders of the TYPE_ZOOM_A view type wait for reuse.
            recycledViewPool.setMaxRecycledViews(
                MainContentTypeEnum.TYPE_ZOOM_A.itemTypeCode, 10
            )
            layoutManager = SpeedLinearLayoutManager(context)
            // With no item animator, the range notifications from the Realm listener update rows
            // at once, with no move or fade animation.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = mAdapterChatList

            // 设置触摸监听，智能处理手势分配
            setupRecyclerViewTouchForDrawer()
        }

    }

    /**
     * 退群
     */
    internal fun getGroupLeave(sessionId: String?) {
        // Loads the group's member list and the user's role; exitGroup then picks the dialog from
        // that role. The dialog's loading indicator is closed in both callbacks.
        if (!isCheckNetworkToast()) return
        (activity as BaseActivity).showLoadingDialogDefaults()

        ApiManager.INSTANCE.getGroupLeave(sessionId.orEmpty(), object : ApiCallback<BaseDataBean<GroupMembersResp>>() {
            override fun onFailed(e: Throwable) {
                (activity as BaseActivity).dismissLoadingDialog()
                // When the network reports as available, a fixed network-error toast is shown;
                // otherwise the exception's message is shown if it is not blank.
                if (RxNetTool.isNetworkAvailable(App.getAppContext())) showToastVoiceNetError() else {
                    if (!e.message.isNullOrBlank()) showToast(e.message)
                }
            }

            override fun onSuccess(t: BaseDataBean<GroupMembersResp>) {
                (activity as BaseActivity).dismissLoadingDialog()
                t.data?.let {
                    // The session id is copied onto the response because quitGroup reads it from
                    // groupResp, not from the session.
                    it.sessionId = sessionId
                    // A missing role becomes 0, which goes to the non-owner branch unless
                    // GROUP_OWNER uses code 0.
                    exitGroup(it, t.data?.role ?: 0)
                }
            }
        }, this)
    }

    /**
     * 退群
     */
    private fun quitGroup(groupResp: GroupMembersResp?, ownerId: String? = null) {
        // ownerId becomes a one-element userIds set naming the new owner; a null ownerId sends
        // userIds as null.
        if (!isCheckNetworkToast()) return
        (activity as BaseActivity).showLoadingDialogDefaults()
        // Closes whichever dialog led here: the picker when an owner was chosen, otherwise the
        // shared confirm dialog.
        if (ownerId == null) mHandleDeleteDialog.cancel() else mSelectParticipantsDialog.dismissSelector()

        ApiManager.INSTANCE.quitGroup(
            GroupReq(
                groupId = groupResp?.sessionId.orEmpty(),
                memberIdList = ownerId?.let { setOf(it) }
            ), object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    (activity as BaseActivity).dismissLoadingDialog()
                    if (RxNetTool.isNetworkAvailable(App.getAppContext())) showToastVoiceNetError() else {
                        if (!e.message.isNullOrBlank()) showToast(e.message)
                    }
                }

                override fun onSuccess(t: BaseBean) {
                    (activity as BaseActivity).dismissLoadingDialog()
                    // Only marks the session as having left the group; the row stays in the list.
                    // A later delete() on it then takes the full path and removes the session, its
                    // messages and its sync keys.
                    DBManager.updateQuitGroupForSession(groupResp?.sessionId, true)
                }

            }, this
        )
    }

    /**
     * 设置空布局
     */
    private fun setEmptyLayout() {
        // The guards avoid touching the adapter once the host is gone or finishing, since the
        // empty view is inflated from requireActivity().
        if (activity == null) return
        if (activity?.isFinishing == true) return

        // Adds or removes the empty view to match the current result size, so it can be called
        // after any change.
        if (!sessions.isNullOrEmpty()) {
            mAdapterChatList.removeEmptyView()
        } else {
            mAdapterChatList.setEmptyView(mEmptyView)
        }
    }

    /**
     * 锁定抽屉
     */
    private fun lockDrawer() {
        // Locks only the rooms drawer, closed, and does nothing when either view cannot be found.
        val drawerLayout = getDrawerLayout()
        val fragmentRooms = getFragmentRooms()
        if (drawerLayout != null && fragmentRooms != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
        }
    }

    /**
     * 设置监听
     */
    private fun setListener() {
        // Clicks are ignored while the list has no data, so an empty list cannot be indexed.
        mAdapterChatList.setOnItemChildClickListener { _, view, position ->
            if (mAdapterChatList.data.isEmpty()) return@setOnItemChildClickListener
            val session: DBSession = mAdapterChatList.data[position]

            when (view.id) {
                // ClickThrottle.shouldAllow() decides whether this tap opens the chat, so repeated
                // quick taps open it at most once.
                R.id.ll_content -> {
                    /**
                     * 防止快速点击
                     */
                    if (ClickThrottle.shouldAllow()) {
                        Logger.log(
                            TAG, "chatToInfo sessionType:${session.sessionType} " +
                                    "sessionType:${session.sessionType} subTaskType:${session.subTaskType}" +
                                    " channelType:${session.channelType} sessionId:${session.sessionId}"
                        )
                        activity?.let {
                            // Opens the chat with the data built from the session by
                            // getChatInfoData().
                            it.chatToInfo(session.getChatInfoData())
                        }
                    }
                }
                // Group sessions whose peer counts as in the user's contacts get the
                // delete-or-exit dialog; every other session gets a clear-history confirmation
                // that calls delete().
                R.id.iv_delete -> {
                    /**
                     * 群聊且不是外部联系人时显示退群弹窗
                     */
                    if (session.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && !session.isNotInMyContact
                    ) {
                        // The dismiss listener closes the cached swipe menu whether the dialog was
                        // confirmed or cancelled, so the row does not stay slid open.
                        mDeleteGroupDialog.setBaseBottomDialogListener(object : BaseBottomDialogListener {
                            override fun onDismiss() {
                                SwipeMenuView.getViewCache()?.closeMenu()
                            }
                        })
                        mDeleteGroupDialog.showSession(session)
                    } else {
                        mHandleDeleteDialog.setOnDismissListener {
                                SwipeMenuView.getViewCache()?.closeMenu()
                        }
                        mHandleDeleteDialog.show(getString(R.string.chat_hint_title_clear_history), getString(R.string.chat_btn_clear_history), primaryClickListener = {
                            mHandleDeleteDialog.cancel()
                            delete(session)
                        })
                    }
                }
                // The hide request sets clientHideFlag to 1, and the query in initDBSessions
                // excludes sessions whose clientHideFlag is true. Once that flag is stored
                // locally, the row drops out through the change listener.
                R.id.iv_hide -> {
                    mHandleDeleteDialog.setOnDismissListener {
                            SwipeMenuView.getViewCache()?.closeMenu()
                    }
                    mHandleDeleteDialog.show(
                        getString(R.string.mindthread_hide_channel_confirmation),
                        getString(R.string.common_btn_hide),
                        primaryClickListener = {
                            mHandleDeleteDialog.cancel()
                            (activity as ChatListActivity).setFriend(
                                GroupSetReq(sessionId = session.sessionId, type = GroupSetTypeEnum.HIDE_THIRD_PARTY.typeCode, clientHideFlag = 1)
                            )
                        })
                }
            }



        }
    }
    /**
     * Runs on the main thread and does nothing once the view or activity is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionCallTimingEvent(callActionEnum: CallActionEnum) {
        if (view == null || activity == null) {
            return
        }
        when (callActionEnum) {
            CallActionEnum.ACTION_CALLING_DIALING -> {
                // The dialing call is matched to a row by comparing each sessionId with the call's
                // relatedId; only that row is redrawn, offset by the header count.
                val position = mAdapterChatList.data.indexOfFirst { it.sessionId == VoipModule.INSTANCE.mCallInfo?.relatedId }
                if (position >= 0) {
                    if (position <= mAdapterChatList.data.lastIndex) {
                        mAdapterChatList.notifyItemChanged(position + mAdapterChatList.headerLayoutCount)
                    }
                }
            }
            // When a call ends, every row is redrawn because this event does not say which session
            // the call belonged to.
            CallActionEnum.ACTION_CALLING_END -> {
                mAdapterChatList.notifyAllNoAnim()
            }
            else -> {

            }
        }
    }
    /**
     * 事件通知单独消息推送处理
     * 用于展示 最新消息在单一会话上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // Skips events that arrive before the view exists or after it is destroyed, so no adapter
        // call is made without a view.
        if (view == null) return

        // Only event type 10104 is handled; all other event types are ignored.
        when (event.eventType) {
            // CODE_CHAT_A_NOTIFY_FRESH
            ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH -> {
                Logger.log(TAG, " actionEvent CODE_CHAT_A_NOTIFY_FRESH ${event.info}")
                /**
                 * info sessionId
                 */
                if (event.info is String) {
                    // With a String info, that single session row is redrawn; if the id is not in
                    // the list, or info is not a String, every row is redrawn.
                    val position = mAdapterChatList.data.indexOfFirst { it.sessionId == event.info }
                    if (position != -1) {
                        mAdapterChatList.notifyItemChanged(position + mAdapterChatList.headerLayoutCount)
                    } else {
                        /**
                         * 未在聊天列表中找到该会话，则进行更新所有
                         */
                        mAdapterChatList.notifyAllNoAnim()
                    }
                } else {
                    mAdapterChatList.notifyAllNoAnim()
                }
            }
        }

    }


    /**
     * 设置点击抽屉监听
     */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerViewTouchForDrawer() {
        // These locals are captured by the listener and persist across the events of one gesture.
        // They are reset on ACTION_DOWN and again on ACTION_UP or ACTION_CANCEL.
        var touchStartRawX = 0f
        var touchStartRawY = 0f

        // 触摸状态标记
        var isHorizontalSwipe = false
        var isLeftSwipe = false

        // 触摸区域判定参数
        val screenWidth = Point().apply {
            // The width read here feeds the thresholds below. On a screen 1080 px wide,
            // leftEdgeWidth is 540 px, the left half. With no activity the width stays 0 and the
            // edge falls back to 50dp, which is 150 px at density 3. At that density
            // swipeThreshold is 3 px and rightSwipeDistanceThreshold is 24 px.
            activity?.windowManager?.defaultDisplay?.getSize(this)
        }.x
        // 1/2屏幕宽度的左边缘区域，取不到屏幕宽度时为50dp
        val leftEdgeWidth = if (screenWidth > 0) {
            (screenWidth * 0.5f).toInt()
        } else {
            (50 * resources.displayMetrics.density).toInt()
        }
        // 滑动阈值（1dp）
        val swipeThreshold = 1 * resources.displayMetrics.density
        // 右滑一定距离阈值（8dp）
        val rightSwipeDistanceThreshold = 8 * resources.displayMetrics.density

        // onInterceptTouchEvent always returns false, so the list never takes events from its
        // rows; the listener only changes the drawer lock and the parent's disallow-intercept
        // flag.
        binding!!.rvChatFolderSession.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val parent: ViewGroup? = rv.parent as? ViewGroup

                when (e.action) {
                    // On press, an open swipe menu locks the drawer. Otherwise, a press in the
                    // left part of the list unlocks it and lets the parent intercept, and a press
                    // anywhere else locks it.
                    MotionEvent.ACTION_DOWN -> {
                        // 记录按下位置
                        touchStartRawX = e.rawX
                        touchStartRawY = e.rawY
                        isHorizontalSwipe = false
                        isLeftSwipe = false

                        val viewCache = SwipeMenuView.getViewCache()
                        // Checks both the cached open menu and the visible rows, so a menu left
                        // open on an off-screen row is also counted.
                        val hasExpanded = viewCache?.isMenuOpen() == true ||
                                findExpandedSwipeMenuView(rv)?.isMenuOpen() == true

                        val drawerLayout = getDrawerLayout()
                        val fragmentRooms = getFragmentRooms()

                        if (hasExpanded) {
                            // 有 swipemenuview 处于打开状态：锁定抽屉，禁止滑动抽屉
                            if (drawerLayout != null && fragmentRooms != null) {
                                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                            }
                            parent?.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 左边缘区域：不拦截，让抽屉滑动（需要手指在左边缘区域）
                            val location = IntArray(2)
                            rv.getLocationOnScreen(location)
                            // Measured from the list's left edge on screen, not from the screen
                            // edge; if the list starts at x=100 and the finger is at rawX 600,
                            // relativeX is 500, which is inside a 540 px edge.
                            val relativeX = e.rawX - location[0]
                            val fingerInLeftEdge = relativeX < leftEdgeWidth

                            if (fingerInLeftEdge) {
                                // 手指在左边缘区域，让抽屉可以滑动
                                if (drawerLayout != null && fragmentRooms != null) {
                                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, fragmentRooms)
                                }
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 手指不在左边缘区域：拦截事件
                                if (drawerLayout != null && fragmentRooms != null) {
                                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                                }
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                    // Deltas are taken from the press point, so each move compares the whole
                    // gesture so far with the thresholds.
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = e.rawX - touchStartRawX
                        val deltaY = e.rawY - touchStartRawY
                        val absDeltaX = kotlin.math.abs(deltaX)
                        val absDeltaY = kotlin.math.abs(deltaY)

                        // 检查是否有SwipeMenuView处于展开状态
                        val viewCache = SwipeMenuView.getViewCache()
                        val hasExpandedSwipeMenuView = (viewCache?.isMenuOpen() == true) ||
                                (findExpandedSwipeMenuView(rv)?.isMenuOpen() == true)

                        val drawerLayout = getDrawerLayout()
                        val fragmentRooms = getFragmentRooms()

                        if (hasExpandedSwipeMenuView) {
                            // 有展开的SwipeMenuView时：完全拦截触摸事件
                            if (drawerLayout != null && fragmentRooms != null) {
                                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                            }
                            parent?.requestDisallowInterceptTouchEvent(true)
                            isHorizontalSwipe = false
                            isLeftSwipe = false
                        } else {
                            // 没有展开的SwipeMenuView时，根据手势方向处理
                            if (absDeltaX > swipeThreshold || absDeltaY > swipeThreshold) {
                                // A left swipe needs the horizontal distance to exceed 0.8 times
                                // the vertical; deltaX -30 and deltaY 20 give 30 > 16, so it
                                // counts. An open drawer is closed and the drawer locked so the
                                // swipe can reveal the row menu.
                                if (deltaX < 0 && absDeltaX > absDeltaY * 0.8f) {
                                    // 向左滑动（无论从哪里开始都允许显示SwipeMenuView）
                                    isHorizontalSwipe = true
                                    isLeftSwipe = true

                                    if (drawerLayout != null && fragmentRooms != null) {
                                        // 确保抽屉已关闭
                                        if (drawerLayout.isDrawerOpen(fragmentRooms)) {
                                            drawerLayout.closeDrawer(fragmentRooms, true)
                                        }
                                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                                    }
                                    parent?.requestDisallowInterceptTouchEvent(true)
                                } else if (absDeltaX > absDeltaY * 1.2f && deltaX > rightSwipeDistanceThreshold) {
                                    // 向右滑动且滑动距离超过阈值
                                    isHorizontalSwipe = true
                                    // A right swipe needs 1.2 times the vertical and more than
                                    // 8dp; deltaX 40 and deltaY 20 at density 3 give 40 > 24 and
                                    // 40 > 24. It may open the drawer only while the finger is in
                                    // the left part of the list.
                                    isLeftSwipe = false

                                    // 检查手指位置，只有在左边缘区域才允许拉出抽屉
                                    val location = IntArray(2)
                                    rv.getLocationOnScreen(location)
                                    val relativeX = e.rawX - location[0]
                                    val fingerInLeftHalf = relativeX < leftEdgeWidth

                                    if (fingerInLeftHalf) {
                                        // 手指在左边缘区域，不拦截事件，让抽屉可以拉出
                                        if (drawerLayout != null && fragmentRooms != null) {
                                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, fragmentRooms)
                                        }
                                        parent?.requestDisallowInterceptTouchEvent(false)
                                    } else {
                                        // 手指不在左边缘区域，拦截事件防止拉出抽屉
                                        if (drawerLayout != null && fragmentRooms != null) {
                                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                                        }
                                        parent?.requestDisallowInterceptTouchEvent(true)
                                    }
                                } else {
                                    // 其他情况：检查手指位置来决定
                                    val location = IntArray(2)
                                    rv.getLocationOnScreen(location)
                                    val relativeX = e.rawX - location[0]
                                    val fingerInLeftEdge = relativeX < leftEdgeWidth

                                    // Mostly vertical moves in the left part clear both flags and
                                    // keep the parent from intercepting, so the list scrolls. The
                                    // drawer lock set on press is left as it was.
                                    if (fingerInLeftEdge) {
                                        // 手指在左边缘区域：重置滑动状态
                                        isHorizontalSwipe = false
                                        isLeftSwipe = false
                                        parent?.requestDisallowInterceptTouchEvent(true)
                                    } else {
                                        // 手指不在左边缘区域：拦截事件
                                        if (drawerLayout != null && fragmentRooms != null) {
                                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                                        }
                                        parent?.requestDisallowInterceptTouchEvent(true)
                                    }
                                }
                            } else {
                                // 触摸状态下，不拦截事件，让RecyclerView正常滚动
                                // 但如果手指不在左边缘区域，仍然锁定抽屉防止拉出
                                val location = IntArray(2)
                                // Below the 1dp threshold, the lock changes only outside the left
                                // part; inside it, both the lock and the parent flag stay as they
                                // were.
                                rv.getLocationOnScreen(location)
                                val relativeX = e.rawX - location[0]
                                val fingerInLeftEdge = relativeX < leftEdgeWidth

                                if (!fingerInLeftEdge) {
                                    // 手指不在左边缘区域：锁定抽屉
                                    if (drawerLayout != null && fragmentRooms != null) {
                                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentRooms)
                                    }
                                    parent?.requestDisallowInterceptTouchEvent(true)
                                }
                                // 如果手指在左边缘区域，不主动禁用拦截，让系统决定
                            }
                        }
                    }
                    // Clears the gesture flags and lets the parent intercept again, so the next
                    // gesture starts with nothing left over from this one.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isHorizontalSwipe = false
                        isLeftSwipe = false
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

            // Empty because onInterceptTouchEvent never returns true, so this is never called with
            // events.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            // When a child, such as a swipe menu, asks the parent not to intercept, the saved
            // flags override the request. A left swipe keeps the parent out. A right swipe lets
            // the drawer's parent intercept. Any other gesture keeps the parent out.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                val parent: ViewGroup? = binding!!.rvChatFolderSession.parent as? ViewGroup

                // 当子View请求禁止拦截时，保持我们的控制
                if (disallowIntercept) {
                    // 根据当前手势方向决定如何响应
                    if (isLeftSwipe) {
                        // 向左滑动：保持禁止拦截
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (isHorizontalSwipe) {
                        // 向右滑动：允许拦截
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 其他情况：默认禁止拦截
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    // 子View请求允许拦截：我们也允许
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        })
    }

    /**
     * 解锁抽屉
     */
    private fun unlockDrawer() {
        // Called when a row swipe ends, undoing the lock set during the swipe.
        val drawerLayout = getDrawerLayout()
        val fragmentRooms = getFragmentRooms()
        if (drawerLayout != null && fragmentRooms != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, fragmentRooms)
        }
    }

    override fun initBinding() {
        binding = ChatFolderSessionBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initDBSessions hands results to the adapter that initAdapter created, and
     * setListener reads that adapter's data.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        initAdapter()
        setListener()
        initDBSessions()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The listener's callbacks use binding!!, so it must be removed when the view goes away,
        // or a later database change would run against a cleared binding.
        sessions?.removeAllChangeListeners()
    }

    companion object {
        fun newInstance(): ChatFolderSessionFragment {
            val args = Bundle()
            val fragment = ChatFolderSessionFragment()
            // Sets an empty arguments bundle; nothing in this class reads arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
        // Makes the Realm listener skip change ranges until onResume.
        mIsOnPause = true
        Logger.log(TAG, "onPause:" + toString())
    }

    override fun onResume() {
        super.onResume()
        mIsOnPause = false

        // Redraws every row, including any whose changes were skipped while paused.
        mAdapterChatList.notifyAllNoAnim()
        Logger.log(TAG, " onResume:" + toString())
    }

    /**
     * 当tab选中时调用，刷新空布局判断
     */
    fun onTabSelected() {
        // Does nothing before the view exists or when initDBSessions has not produced results.
        if (view == null || sessions == null) return
        setEmptyLayout()
    }

    fun scrollToTop() {
        if (view != null) {
            // Does nothing when the view is gone.
            binding!!.rvChatFolderSession?.let { it.smoothScrollToTop() }
        }
    }

    /**
     * 显示归档提示
     */
    fun showArchivedHintView(sessionId: String?, sessionType: Int) {
        // The hint view is inflated from its stub on first use only.
        initViewStubArchivedHintView()
        mArchivedHintView?.showView(sessionId, sessionType)
    }

    /**
     * 初始化归档提示stub
     */
    private fun initViewStubArchivedHintView() {
        // A ViewStub is removed from its parent once inflated, so it can be inflated only once;
        // the null check makes later calls reuse the first view.
        if (mArchivedHintView != null) return
        mArchivedHintView = binding!!.archivedHintStub.inflate() as? ArchivedHintView
    }

    /**
     * 跳转首条未读消息
     */
    fun skipToUnReadItem(): Boolean {
        // Collects unmuted rows with unread messages or an unread mark, and then picks a target
        // row. Example: unread rows at [2, 5, 9] and a last jump to 5. A call within 5 seconds
        // goes to 9, and one after more than 5 seconds goes back to 2.
        val nowMill = RxTimeTool.getCurTimeMills()
        val indexList = ArrayList<Int>()
        mAdapterChatList.data.forEachIndexed { index, dbSession ->
            if (!dbSession.mute && (dbSession.unReadCount > 0 || dbSession.isMarkUnread)) indexList.add(index)
        }

        val unReadSumIndex = if (indexList.isNotEmpty()) {
            var sumIndex = -1
            for (index in indexList) { //需要增加间隔时间判断如果大于5秒每次只能从头开始 如果小于不必按常规流程走
                if (nowMill - mOldSkipTime <= 5 * 1000) {
                    if (index <= mOldUnreadIndex) continue
                    sumIndex = index
                    break
                } else sumIndex = index
                break
            }

            // No unread row lies past the last one within the window, so the last unread row is
            // chosen; with [2, 5, 9] and a last index of 9, it jumps to 9 again.
            if (sumIndex == -1) {
                sumIndex = indexList.last()
            }
            mOldUnreadIndex = sumIndex
            sumIndex
        } else -1

        // The target is offset by the header count before scrolling, and mOldSkipTime starts a new
        // 5-second window. It returns false and leaves all state unchanged when there is no
        // unread, unmuted row.
        if (unReadSumIndex >= 0) {
            binding!!.rvChatFolderSession.smoothMoveToPosition(unReadSumIndex + mAdapterChatList.headerLayoutCount)
            mOldSkipTime = RxTimeTool.getCurTimeMills()
            return true
        }
        return false
    }

}
