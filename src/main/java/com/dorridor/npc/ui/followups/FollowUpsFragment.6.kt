package com.dorridor.npc.ui.followups

import android.os.Bundle
import android.view.View
import app.adapter.BaseModuleAdapter
import app.binding.FollowUpsFragmentBinding
import followup.FollowUpActionEnum
import filter.FollowUpFilterEnum
import app.source.FlagSourceType
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.ai.detail.TextSanitizer
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.weight.dialog.ChatHistoryPreviewDialog

class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {
    lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>
    private var category: Int? = null
    private var positionId: String? = null
    private var currentDataId: String? = null
    private var relatedId: String? = null
    private var taskType: Int? = null
    private var hasLoaded: Boolean = false
    private var hasMore: Boolean = false
    private var filterType: FollowUpFilterEnum = FollowUpFilterEnum.ASSIGNED_TO_ME

    private var firstLoad: Boolean = true

    private var flagStyleType: Int = FlagStyleTypeEnum.UN_FLAG.typeCode

    val downloadListener = object : DownloadTaskManager.DownloadListener {
    }

    companion object{
        @JvmField
        val PAGE_SIZE = 20
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // The fallback only applies when arguments is null. When arguments exist but lack the key,
        // Bundle.getInt returns 0, and that 0 is what gets passed to fromType.
        filterType = FollowUpFilterEnum.fromType(arguments?.getInt("extras_tab_type") ?: FollowUpFilterEnum.ASSIGNED_TO_ME.typeCode)
        relatedId = arguments?.getString("extras_related_id")
        // A missing key yields 0 here, not null. taskType is null only when there are no arguments
        // at all.
        taskType = arguments?.getInt("extras_task_type")
        // The style type from the arguments is honoured only on the ASSIGNED_TO_ME tab. Every
        // other tab is forced to UN_FLAG.
        flagStyleType = if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            arguments?.getInt("extras_style_type") ?: FlagStyleTypeEnum.UN_FLAG.typeCode
        } else {
            FlagStyleTypeEnum.UN_FLAG.typeCode
        }
        positionId = arguments?.getString("extras_target_id")
        category = filterType.typeCode
        if (positionId.isNullOrEmpty()) {
            hasLoaded = false
        }
        DownloadTaskManager.INSTANCE.addListener(downloadListener)

        initView()
        initAdapter()
        setupScrollListener()
        loadFlags(true, getParentCallback()?.getCount2() ?: FlagStyleTypeEnum.UN_FLAG.typeCode)
    }

    fun markItemRead(model: FollowUpsModel, index: Int?) {
        if (model.readStatus == 0) {
            model.readStatus = 1
            if (index != null) {
                mAdapter.notifyItemChanged(index)
            }
            // Once no unread item remains, the tab's unread marker is hidden. Items not yet loaded
            // are not counted.
            val hasNoRead = mAdapter.data.any { it.readStatus == 0 }
            if (!hasNoRead) {
                getParentCallback()?.setTabShown(false, filterType)
            }
        }
    }

    fun addItemToTop(model: FollowUpsModel) {
        mAdapter.addData(0, model)
        mAdapter.notifyDataSetChanged()
    }

    fun updateItemList(model: List<FollowUpsModel>) {
        // Removal matches by equality, so each model is dropped wherever it sits before any
        // re-insertion.
        mAdapter.data.removeAll(model)
        val clickMarked = getParentCallback()?.isMarked() ?: false
        // Models are re-added only when the parent reports isMarked. They go just before the first
        // completed item, so open items stay above completed ones. With no completed item they are
        // appended at the end.
        if (clickMarked) {
            val index = mAdapter.data.indexOfFirst { it.isCompleted }
            if (index == -1) {
                mAdapter.addData(model)
            } else {
                mAdapter.addData(index, model)
            }
        }
        mAdapter.notifyDataSetChanged()
        refreshItemStatus()
    }

    fun openItemDetail(model: FollowUpsModel) {
        if (model.isUserCreate) {
            // User-created items open their room with no message position. A missing room or id
            // does nothing.
            val roomInfo = model.roomInfo ?: return
            val roomId = roomInfo.id ?: return
            val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(roomInfo.type)
            val chatInfoData = ChatInfoData(
                roomId, taskTypeEnum
            )

            ChatDetailActivityForDialog.APIs.actionStart(
                activity as BaseActivity,
                chatInfoData,
                chatInfoData.taskTypeEnum.taskTypeCode,
                null,
                false,
                true,
                true
            )

            return
        }

        if (!model.newLink.isNullOrEmpty()) {
            SchemaRouter.open(model.followLink)
            return
        }

        val source = model.flagSource?.source
        if (source == FlagSourceType.Chat.type) {
            // When the parent reports isCountShown, this page posts the target message and closes
            // instead of starting another chat screen.
            val clickNav = getParentCallback()?.isCountShown()
            if (clickNav == true) {
                val data = DBMessage()
                data.msgId = model.msg?.msgId
                data.createTime = model.msg?.createTime ?: 0L
                // Tells the open chat to jump to this message before the page closes
                EventTracker.post(10157, data)
                activity?.finish()
            } else {
                val messageList = model.flagSource?.messageClickList
                // The first message of the first click group is preferred, with model.msg as the
                // fallback when that list is null or empty. A non-empty list whose first group has
                // no messages still ends in the null return below.
                val msg = if (messageList.isNullOrEmpty()) {
                    model.msg

                } else {
                    model.flagSource?.messageClickList?.firstOrNull()?.messages?.firstOrNull()
                }
                if (msg == null) {
                    return
                }
                val roomInfo = model.roomInfo ?: return
                val roomId = roomInfo.id ?: return
                val taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(roomInfo.type)
                // The chat is opened positioned at this message, so it cannot open without an id.
                val msgId = msg.msgId ?: return
                val chatInfoData = ChatInfoData(
                    roomId, taskTypeEnum, TimelineStatusEnum.TIMELINE_CHAT_INFO_C, roomInfo.name, null, null, msg.updateTime, msgId,
                    channelType = msg.channelType
                )

                ChatDetailActivityForDialog.APIs.actionStart(
                    activity as BaseActivity,
                    chatInfoData,
                    chatInfoData.taskTypeEnum.taskTypeCode,
                    null,
                    false,
                    true,
                    true
                )
            }
        } else if (source == FlagSourceType.WhatsApp.type || source == FlagSourceType.Slack.type || source == FlagSourceType.Telegram.type) {
            // Only the first third-party message is previewed. Without one, the click does
            // nothing.
            val data = model.flagSource?.thirdpartyMessageClickList?.firstOrNull() ?: return
            val previewDialog = ChatHistoryPreviewDialog(requireActivity() as BaseActivity, true)
            val style = TextSanitizer().apply {
                content = data.content
                roomType = data.roomType
                senderId = data.senderId
                messageTime = data.messageTime
                platform = data.platform
                roomName = data.roomName
                senderName = data.senderName
                messageId = data.messageId
                roomId = data.roomId
                fromFollowUps = true
            }
            previewDialog.showPreview(style) {
                // do nothing
            }
        } else if (source == FlagSourceType.Outlook.type || source == FlagSourceType.Gmail.type) {
            val data = model.flagSource?.mailClickList?.firstOrNull() ?: return
            EmailDetailActivity.actionStart(requireActivity(), data.id, data.mailType, false, true)
        } else if (source == FlagSourceType.Memos.type) {
            val data = model.flagSource?.memoClickList?.firstOrNull() ?: return
            SparkDetailActivity2.actionStart(requireActivity(), data.id)
        } else {
            SchemaRouter.open(model.followLink)
        }
    }

    /**
     * Event bus registration follows firstLoad, so whatever changes firstLoad also changes
     * registration.
     */
    override val mIsRegisterEventBus: Boolean
        get() = firstLoad

    fun addData(list: List<FollowUpsModel>) {
        if (list.isNotEmpty()) {
            // New items are prepended, and the list then scrolls to position 0 so they are
            // visible.
            mAdapter.data.addAll(0, list)
            mAdapter.notifyDataSetChanged()
            updateListState(false)

            binding!!.commonShowData.recyclerView.scrollToPosition(0)
        }
    }

    fun refreshData() {
        getParentCallback()?.clearCounts()
        // A further page is fetched only while more exist and fewer than PAGE_SIZE / 2 items
        // remain, which is 20 / 2 = 10. Otherwise the current list state is just refreshed.
        if (hasMore && mAdapter.itemCount < PAGE_SIZE / 2) {
            loadFollowUps()
        } else {
            updateListState(false)
        }
    }

    override fun initBinding() {
         setBinding(FollowUpsFragmentBinding.inflate(layoutInflater))
    }

    fun confirmDeleteItem(model: FollowUpsModel) {
        // AI-sourced items ask for confirmation before removal. All others are removed at once.
        if (model.isAiSource) {
            BaseBottomMenuDialog.Builder(requireActivity())
                .setTitle(getString(R.string.sure_to_delete_followup))
                .setMenu1(getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.token_Alert_Danger)
                .setMenu1Unit { removeFlag(model) }
                .create().show()
        } else {
            removeFlag(model)
        }
    }

    fun markAllRead() {
        mAdapter.data.filter { it.readStatus == 0 }.forEach {
            it.readStatus = 1
        }
        mAdapter.notifyDataSetChanged()
    }

    fun onItemClick(model: FollowUpsModel, view: View, position: Int) {
        // On ASSIGNED_TO_ME a click opens reassignment. Other tabs route the click to the
        // double-click handler.
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            showReassignDialog(model)
        } else {
            onItemDoubleClick(model, view, position)
        }
    }

    fun showActionMenu(model: FollowUpsModel, view: View) {
        val actions =
            if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) listOf(FollowUpActionEnum.REASSIGN) else FollowUpActionEnum.entries

        // The popup height is the action count times PX_88. For example, 3 actions at 88px gives
        // 264px.
        val height = actions.size * resources.getDimensionPixelSize(R.dimen.PX_88)

        val location = IntArray(2)
        view.getLocationOnScreen(location);
        val y = location[1]
        // If the popup would pass the screen bottom, it opens above the anchor. With y = 1800,
        // height = 264 and a 2000px screen, 2064 > 2000, so modY = 1800 - 264 - view.height.
        val modY = if (y + height > DisplayUtils.getScreenHeight(requireContext())) {
            y - height - view.height
        } else {
            y + view.height
        }
        val x = location[0]
        getSortPopup().showPopup(
                modY,
                actions.map { getString(it.nameResId) },
                false,
                showBy = view,
                iconResIds = actions.map { it.iconResId },
                onItemClick = {
                    onFollowUpSelected(model, it)
                },
                popWidth = resources.getDimensionPixelOffset(R.dimen.PX_320),
                x = x
            )
    }
}
