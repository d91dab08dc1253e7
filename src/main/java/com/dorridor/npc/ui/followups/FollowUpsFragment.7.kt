package com.dorridor.npc.ui.followups

import android.view.View
import app.adapter.BaseModuleAdapter
import app.binding.FollowUpsFragmentBinding
import app.tab.TabBadgeView
import com.dorridor.npc.BuildConfig
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.util.TimerManager
import followups.ui.FlagSortPopup
import io.reactivex.disposables.Disposable
import loading.showLoadingDialog
import filter.FollowUpFilterEnum
import auth.MemoryAuthType
import tanka.DownloadListener
import analytics.AgentTracker

/**
 * My self assigned or AT followups;
 */
class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {
    companion object {
        /**
         * Release builds request 100 items per page; debug builds request 100 * 100 = 10000.
         */
        private val PAGE_SIZE = 100 * if (BuildConfig.isDebug) 100 else 1
    }

    private var adapter: BaseModuleAdapter<FollowUpsModel>? = null
    private var disposable: Disposable? = null
    private var isRefreshing = false
    private var positionId: String? = null

    private var currentDataId: String? = null
    private var isFilterOn = false
    private var filterType = FollowUpFilterEnum.ASSIGNED_TO_ME
    private val selectedIds: MutableList<String> = ArrayList()
    private lateinit var downloadListener: DownloadListener

    /**
     * This is null when the host activity is not a TabBadgeView, so every check through it then
     * reads as false.
     */
    private val parentCallback: TabBadgeView? get() = activity as? TabBadgeView

    /**
     * Built on first use, which needs an attached fragment for requireContext(). NONE skips
     * locking, so it relies on being touched from the main thread only.
     */
    private val menuPopup by lazy(LazyThreadSafetyMode.NONE) {
        FlagSortPopup(requireContext())
    }

    fun onItemClick(view: View, item: FollowUpsModel) {
        val isShown = parentCallback?.isDotShown() == true
        // While the dot is shown, a tap toggles the item's selection instead of opening the flag
        // popup.
        if (isShown) {
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id)
            } else {
                // An item with a null id ends the whole click here, so no refresh and no hideTab
                // happen.
                selectedIds.add(item.id ?: return)
            }
            refreshItemById2(item.id)
            parentCallback?.hideTab()
        } else {
            // The popup height grows with the number of flag styles so that every style fits.
            val flagMaxCnt = FlagStyleTypeEnum.entries.size
            val popHeight = resources.getDimensionPixelSize(R.dimen.PX_88) * flagMaxCnt
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewTop = location[1]
            val screenHeight = DisplayUtils.getScreenHeight(requireContext())

            // Determine if the pop-up window should be above or below the view
            val showAbove = viewTop + popHeight > screenHeight
            // The popup flips above the row when it would run past the screen bottom. For example,
            // with viewTop 1500, popHeight 600 and screenHeight 1920, 2100 > 1920, so yOffset =
            // 1500 - 600 - view.height.
            val yOffset = if (showAbove) {
                viewTop - popHeight - view.height
            } else {
                viewTop + view.height
            }
             Logger.log("MyFollowUpsFragment", "showFlagStyleSelectPop: category:${item.category} popHeight:$popHeight viewTop:$viewTop ScreenHeight:$screenHeight")
            menuPopup.show(
                mo = item,
                yOffset = yOffset,
                xOffset = resources.getDimensionPixelOffset(R.dimen.PX_30),
                isOnlyFlag = true,
                onSubmitSuccess = { onFlagStyleSelected(item, this, it) })
        }
    }


    fun reportBadResponse(model: FollowUpsModel) {
        val msgId = model.msgId
        // Without a message id nothing is sent and no loading dialog appears.
        if (msgId.isNullOrEmpty()) {
            return
        }
        // The network check comes before the dialog, so an offline tap never leaves a dialog
        // showing.
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        val map = mutableMapOf<String, Any>()
        map["msgIds"] = arrayListOf(model.msgId)
        ApiManager.INSTANCE.followUpsBadResponse(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                // Both callbacks dismiss the dialog that was opened before the request.
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                if (activity is TabBadgeView) {
                    (activity as TabBadgeView).clearCounts()
                }
                // The local flag is cleared only after the server accepts the report.
                DBMsgManage.updateIsFlag(model.msg?.msgId, false)
                markItemRead(model)
                onUpdateById(model.id)
            }
        }, this)
    }


    fun openFollowUpItem(item: FollowUpsModel) {
        // User-created items never navigate. The checks below run in priority order, and the first
        // match wins.
        if (item.isUserCreate) return
        if (item.isZoomMeeting) {
            SupportJsBridgeWebActivity.Launcher.startWithDefaults(requireActivity(), item.link)
            return
        }

        if (item.isAiSource) {
            openItemDetail(item)
            return
        }

        if (item.isEmailFlag || !item.newLink.isNullOrEmpty()) {
            SchemaRouter.handleLink(item.followLink)
            return
        }

        // When the count is shown, the message id and createTime (0 if missing) are posted as
        // event 10157 and the host closes instead of opening a chat.
        if (parentCallback?.isCountShown() == true) {
            DBMessage().apply {
                msgId = item.msg?.msgId
                createTime = item.msg?.createTime ?: 0
            }.also {
                EventTracker.post(10157, it)
            }
            activity?.finish()
            return
        }
        val room = item.room
        if (room == null) {
            SchemaRouter.handleLink(item.followLink)
            return
        }

        val id = SchemaRouter.getIdFromLink(item.followLink)

        // An id parsed from the link replaces room.id only when it is non-empty.
        if (id != null && id.isNotEmpty()) {
            room.id = id
        }
        // The assistant gets the ASSISTANT code. Others take the session's subTaskType, then the
        // contact's, and may end up null.
        var subTaskType: Int? = if (room.id == DBContactsManage.getDBAssistantId()) {
            MomanTypeEnum.ASSISTANT.typeCode
        } else {
            DBManager.getDBSession(room.id)?.subTaskType ?: DBManager.getDBContactById(
                room.id
            )?.subTaskType
        }
        // run is inline, so each bare return inside this block leaves openFollowUpItem entirely.
        val endData = run {

            var chatInfoData: ChatInfoData? = null
            if (ChannelTypeEnum.isThirdChannel(room.channelType)) {
                val session =
                    DBThirdPartChatManager.getDBSessionByChannelType(room.channelType)
            if (session == null) {
                return
            }
            if (ChannelTypeEnum.isThirdAi(room.channelType)) {
                // A third-party AI channel that is not connected goes to the connect screen
                // instead of a chat.
                if (session.connectStatus != ConnectStatus.CONNECTED.status) {
                    MemoryConnectActivity.launchWithDefaults(requireContext(), MemoryAuthType.DEEPSEEK.authType)
                    return
                }
                chatInfoData = ChatInfoData(
                    sessionId = ChannelTypeEnum.getThirdUserId(room.channelType).orEmpty(),
                    taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                    targetMsgId =item.msg?.msgId.orEmpty(),
                    timestamps = item.createTime,
                    relatedId = room.id,
                    channelType = room.channelType
                )
            }else {


                // A channel that is not connected opens by session id only, without room fields.
                if (session.connectStatus != ConnectStatus.CONNECTED.status) {
                    val sessionId = session.sessionId ?: return
                    chatInfoData = ChatInfoData(
                        sessionId = sessionId,
                        taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                        targetMsgId = item.msg?.msgId.orEmpty(),
                        timestamps = item.createTime,
                        channelType = room.channelType

                    )
                }else{
                // A room with a local third-party session opens directly. Otherwise the auth check
                // runs asynchronously, chatInfoData stays null, and the null check below returns.
                if (DBThirdPartChatManager.getThirdSessionBtId(room.id) != null) {
                    val sessionId = session.sessionId ?: return
                    chatInfoData = ChatInfoData(
                        sessionId = sessionId,
                        taskTypeEnum = TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                        roomId = room.id,
                        roomType = room.type,
                        targetMsgId = item.msg?.msgId.orEmpty(),
                        timestamps = item.createTime,
                        channelType = room.channelType
                    )
                } else {
                    showLoadingDialog()
                    // The chat is opened from the callback once the channel check finishes
                    ChannelAuthManager.checkAuth(
                        room.channelType,
                        room.id
                    ) {
                        openChatForSession(this, chatInfoData, session, room, item, it)
                    }
                }}
            }
            } else {
                // Nothing opens for a room without an id.
                if (room.id == null) return
                val taskTypeEnum: TaskTypeEnum = TaskTypeEnum.getTaskTypeEnum(room.type)
                chatInfoData = ChatInfoData(
                    sessionId = room.id ?: return,
                    taskTypeEnum = taskTypeEnum,
                    tse = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    name = room.name,
                    targetMsgId = item.msg?.msgId.orEmpty(),
                    timestamps = item.msg?.createTime,
                    subTaskType = subTaskType,
                )

            }
            chatInfoData
        }

        if(endData == null) return
            AgentTracker.trackEnterChat(endData.relatedId,"flag")
        if (parentCallback?.isCountShown() == true) {
            DBMessage().apply {
                msgId = item.msg?.msgId
                createTime = item.msg?.createTime ?: 0
            }.also {
                EventTracker.post(10157, it)
            }
            activity?.finish()
            return
        }
        // The host must be a BaseActivity, otherwise this cast throws.
        ChatDetailActivityForDialog.APIs.actionStart(
            activity = activity as BaseActivity,
            chatInfoData = endData,
            taskTypeEnum = endData.taskTypeEnum.taskTypeCode,
            haveInput = true,
            tagAlone = true,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        TimerManager.cancel("targetMsgAnim1")
        TimerManager.cancel("targetMsgAnim2")
        TimerManager.cancel("targetMsgAnim3")
        TimerManager.cancel("targetMsgAnim4")
        releaseMapViews()
        // This throws if binding is already null at this point.
        binding!!.commonShowData.recyclerView.adapter = null
        // downloadListener is lateinit, so this throws if it was never assigned.
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        TimerManager.cancel("double_click_key")

    }
}
