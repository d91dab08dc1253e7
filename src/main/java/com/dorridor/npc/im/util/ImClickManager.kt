/*
 * Routes taps on chat message rows in a BindingAdapter list to the right action: a name card
 * dialog, a scheme link, opening a document, an image or video preview, audio playback, or a
 * detail screen for card-like messages. It also keeps audio rows in step with the shared audio
 * player. setImChildClick stores the adapter and registers the click handler. When a tapped file
 * is not on the device, checkMsgAfterClick downloads it, and if it is audio, plays it when the
 * download finishes. The constructor registers a player listener that maps a message localId back
 * to a row and redraws that row, and releaseManager drops that listener and the delegate when the
 * screen goes away.
 */
package com.dorridor.npc.im.util

import android.text.TextUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.openArenaDetail
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.delegate.IMClickDelegate
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.PieceChatHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import chat.media.MsgMediaHelper
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import org.json.JSONObject

/**
 * Built with the delegate that supplies the screen context and the visible row range; construction
 * registers the audio listener right away, so every instance must later be released.
 */
class ImClickManager(clickDelegate: IMClickDelegate) {
    /**
     * 当前点击详情的消息
     */
    private var mCurrentClickMsgLocalId: String? = null
    /**
     * Set only in init and cleared by releaseManager; once it is null, the visible-range search
     * checks row 0 only and no new dialog can be built.
     */
    private var mClickDelegate: IMClickDelegate? = null

    /**
     * 名片 dialog
     */
    var mFriendCardDialog: FriendCardDialog? = null
    private val TAG = ImClickManager::class.java.simpleName
    /**
     * Assigned by setImChildClick; until then both position lookups return -1 and no row is
     * redrawn.
     */
    internal var mAdapter: BindingAdapter? = null

    /**
     * Only the latest tap is tracked: tapping message A and then B stores B's id, so A's download
     * callback is ignored even if it succeeds. When handleFileError reports a problem, the row is
     * only redrawn and no download starts.
     */
    private fun checkMsgAfterClick(msg: DBMessage, position: Int) {
        if (ToastUtils.handleFileError(msg)) {
            mAdapter?.notifyItemChanged(position)
        } else {
            if (!isCheckNetworkToast()) {
                return
            }
            // The download key is treated as a localId, both in the comparison below and in the
            // database lookup, so this stored id decides whether a callback still belongs to the
            // most recent tap.
            mCurrentClickMsgLocalId = msg.localId
            MsgMediaHelper.downloadMsgOnClick(msg) { isSuccess: Boolean, cause: EndCause, key: String, _: File? ->
                if (mClickDelegate?.context?.isFinishing != true && mCurrentClickMsgLocalId == key) {
                    if (isSuccess) {
                        // The message is read again from the database so the type and played flag
                        // are current, not the copy captured at tap time. Only audio acts here, so
                        // a downloaded picture or document opens only on the next tap.
                        val messageByLocalId = DBManager.getMessageByLocalId(key)
                        if (messageByLocalId != null && messageByLocalId.type == MessageTypeEnum.AUDIO.typeCode) {
                            ChatAudioPlayer.getInstance().playMessageById(msg.sessionId, msg.localId, channelType = msg.channelType)
                            // The played flag is written once; later replays skip the database
                            // update.
                            if (!messageByLocalId.played) {
                                DBManager.playMessage(messageByLocalId)
                            }
                        }
                    } else if (cause != EndCause.CANCELED) {
                        ToastUtils.handleFileError(msg)
                    }
                }
            }
        }
    }

    private fun initDialog() {
        mClickDelegate?.context?.let {
            mFriendCardDialog = FriendCardDialog(it)
        }
    }

    /**
     * Must run before any player callback can find a row, because it is the only place mAdapter is
     * set. Only the listed child view ids reach the handler.
     */
    fun setImChildClick(adapter: BindingAdapter) {
        mAdapter = adapter
        adapter
            .onFastClick(
                *intArrayOf(R.id.ll_thread_door, R.id.tv_thread_quote_read_more,
                    R.id.tv_name, R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt,
                    R.id.cl_msg_receive_word, R.id.cl_msg_out_word, R.id.cl_picture,
                    R.id.rl_chat_out_audio, R.id.ll_chat_receive_audio,
                    R.id.ll_chat_out_transcript, R.id.ll_chat_receive_transcript)) { itemViewId ->
                val holder = this
                // Rows whose model is not a DBMessage are ignored.
                val message = holder.getModelOrNull<Any>() as? DBMessage ?: return@onFastClick
                when (itemViewId) {
                    R.id.tv_name -> {
                        // Sender names in NPC task sessions open no card.
                        if (message.sessionType ==
                            TaskTypeEnum.TASK_NPC.taskTypeCode) {
                            return@onFastClick
                        }
                        mFriendCardDialog?.showCard(userId = message.senderId, isGroupChat = false)
                    }
                    R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt -> {
                        // Only messages with URL preview JSON react; a previewUrl that
                        // SchemaRouter does not support is ignored.
                        message.urlPreviewJSON?.let {
                            val url =
                                JSONObject(it).optString("previewUrl")

                            // SchemeUrl 跳转
                            if (SchemaRouter.isSupportedScheme(url)) {
                                SchemaRouter.route(url)
                            }
                        }
                    }
                    R.id.cl_msg_receive_word, R.id.cl_msg_out_word -> {
                        // 文档已存在 直接打开文档
                        if (holder.isFileExistForMessage(message)) {
                            val filePath =
                                holder.getLocalFilePathForMessage(message)
                            holder.context.openFile(File(filePath))
                        } else {
                            // 文档不存在时需要先下载
                            checkMsgAfterClick(message, holder.modelPosition)
                        }
                    }
                    R.id.cl_picture -> {
                        // 如果是图片或视频类型的消息 需要点击后展示预览界面
                        if (!(message.type == MessageTypeEnum.PICTURE.typeCode
                                    || message.type == MessageTypeEnum.VIDEO.typeCode
                                    || message.type == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode)) {
                            return@onFastClick
                        }
                        // 通话中不打开视频
                        if ((message.type == MessageTypeEnum.VIDEO.typeCode || message.type == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode)
                            && VoipModule.INSTANCE.isCalling(true)) {
                            return@onFastClick
                        }
                        // With no remote source there is nothing to show or download.
                        if (message.file?.source == null) return@onFastClick
                        // picture type
                        if (holder.isFileExistForMessage(message)) {
                            App.markForceLogout(true)
                            if (TextUtils.isEmpty(message.file?.source)) return@onFastClick
                            // Opens the image browser by session and localId, so the browser loads
                            // the message itself and not this row's object.
                            ChatBrowserImagesActivity.openSessionMediaDebounced(
                                holder.context,
                                message.sessionId, message.localId, 6, 0
                            )
                        } else {
                            checkMsgAfterClick(message, holder.modelPosition)
                        }
                    }
                    R.id.rl_chat_out_audio, R.id.ll_chat_receive_audio -> {
                        // 点击语音消息
                        // 1.当前item是语音，否则不要触发
                        // 2.判断file是否存在
                        // 3.file存在，直接播放
                        // 4.file不存在，从source下载，然后播放
                        if (message.type == MessageTypeEnum.AUDIO.typeCode) {
                            if (message.file?.source == null) return@onFastClick
                            if (holder.isFileExistForMessage(message)) {
                                ChatAudioPlayer.getInstance().playMessageById(message.sessionId, message.localId, channelType = message.channelType)
                            } else {
                                checkMsgAfterClick(message, holder.modelPosition)
                            }
                        }
                    }
                    R.id.ll_chat_out_transcript, R.id.ll_chat_receive_transcript -> {
                        // For contact, reminder, digest and note messages, PieceChatHelper gets
                        // these flags. The first flag is true when the message is not a note
                        // created by someone else, or when reminderType is above 0. For example, a
                        // note with reminderType 2 gives true, and a contact created by the
                        // current user with reminderType 0 gives false. The second flag is true
                        // only for received messages whose extend exists with reminderType 0. The
                        // last flag is true for received messages.
                        if (message.type == MessageTypeEnum.CONTACT.typeCode || message.type == MessageTypeEnum.REMINDER.typeCode
                            || message.type == MessageTypeEnum.DIGEST.typeCode
                            || message.type == MessageTypeEnum.NOTE.typeCode
                        ) {
                            // 当消息是联系人、关联笔记、转发笔记或者转发摘要的时候
                            PieceChatHelper.showError(
                                holder.context,
                                message.type,
                                message.extend?.id,
                                (MessageTypeEnum.NOTE.typeCode != message.type && message.extend?.createBy != AccountManager.getInstance().userId)
                                        || (message.extend?.reminderType ?: 0) > 0,
                                if (!message.sendByMe) (message.extend != null && message.extend?.reminderType == 0) else false,
                                message.senderName,
                                PieceStatusEnum.isVisiblePiece(message.msgHeadType),
                                !message.sendByMe
                            )
                        } else if (message.type == MessageTypeEnum.BUSINESS_CARD.typeCode) {
                            // The card needs a non-empty userId. The comparison with true makes a
                            // null card count as registered.
                            val userId = message.card?.userId
                            if (userId.isNullOrEmpty()) return@onFastClick
                            mFriendCardDialog?.showCard(
                                userId = userId, msgId = message.msgId,
                                isGroupChat = false, isUnRegistered = message.card?.isUnRegistered == true,
                            )
                        } else if (message.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                            // 进入合并转发历史记录的详情
                            ChatHistoryDetailActivity.Launcher.start(
                                holder.context, message,
                                level = 1
                            )
                        } else if (message.type == MessageTypeEnum.EMAIL.typeCode) {
                            // 进入邮件详情
                            EmailDetailActivity.start(holder.context, message)
                        } else if (message.type == MessageTypeEnum.ARENA.typeCode) {	// 进入擂台详情
                            message.openArenaDetail(holder.context)
                        }
                    }
                }
            }
    }

    /**
     * Removes the player listener and clears the delegate, dialog and stored id, so pending
     * download callbacks are dropped. mAdapter stays set.
     */
    fun releaseManager() {
        AudioPlayerManager.getInstance().removeListener(mAudioPlayerListener)
        mFriendCardDialog = null
        mClickDelegate = null

        // 释放
        mCurrentClickMsgLocalId = null
    }

    /**
     * 将 localId 转换为 position
     */
    fun positionForItem(localId: String?): Int {
        localId ?: return -1
        val adapter = mAdapter
        adapter?.models?.forEachIndexed { index, any ->
            val msg = any as? DBMessage
            if (msg?.localId == localId) {
                return index
            }
            // 如果是子区消息，检查 msgList 中的子消息
            if (msg != null && msg.type == MessageTypeEnum.THREAD.typeCode) {
                val msgList = msg.msgList
                if (msgList != null && msgList.isNotEmpty()) {
                    for (inner in msgList) {
                        if (inner.localId == localId) {
                            return index
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * 只在可见item中寻找 相对耗时很小
     */
    fun positionForVisiableItem(localId: String?): Int {
        localId ?: return -1
        var firstPos = mClickDelegate?.firstPos ?: 0
        val lastPos = mClickDelegate?.lastPos ?: 0
        while (firstPos <= lastPos) {
            val adapter = mAdapter ?: return -1
            // The scan ends with -1 as soon as the position reaches modelCount.
            if (firstPos >= adapter.modelCount) {
                return -1
            }
            val messageBean = when {
                adapter.isHeader(firstPos) -> {
                    adapter.headers[firstPos] as? DBMessage
                }

                adapter.isFooter(firstPos) -> {
                    adapter.footers[firstPos - adapter.headerCount - adapter.modelCount] as? DBMessage
                }

                else -> {
                    // Model rows are offset by the header count; getOrNull turns an index out of
                    // range into no match.
                    adapter.models?.getOrNull(firstPos - adapter.headerCount) as? DBMessage
                }
            }
            if (messageBean?.localId == localId) {
                return firstPos
            }
            // 如果是子区消息，检查 msgList 中的子消息
            if (messageBean != null && messageBean.type == MessageTypeEnum.THREAD.typeCode) {
                val msgList = messageBean.msgList
                if (msgList != null && msgList.isNotEmpty()) {
                    for (inner in msgList) {
                        if (inner.localId == localId) {
                            return firstPos
                        }
                    }
                }
            }
            firstPos++
        }
        return -1
    }

    /**
     * 播放监听
     */
    private val mAudioPlayerListener = object : AppSettingsHolder.PlayerListener {
        override fun onPlayStart(key: String?) {
            notifyItemChange(key)
        }

        override fun onPlayResume(key: String?) {
            notifyItemChange(key)
        }

        override fun onPlayPause(key: String?) {
            notifyItemChange(key)
        }

        override fun onPlayCompletion(key: String?) {
            notifyItemChange(key)
        }

        override fun onPlaySpeedChanged(key: String?) {
            notifyItemChange(key)
        }

        override fun onPlayFail(key: String?) {
            notifyItemChange(key)
        }

        // Progress ticks use the full-list lookup. An audio row is redrawn in place through its
        // AudioView, with no notifyItemChanged on every tick. A thread row is refreshed through
        // notifyItemChange.
        override fun onProgress(progress: Int, currentPos: Int, duration: Int, key: String?) {
            key ?: return
            // The lookup and view access run inside runUIThread because they touch the adapter and
            // the RecyclerView.
            runUIThread {
                var msg: DBMessage?
                val position = positionForItem(key)
                // The position is checked against modelCount before the header, footer or model
                // split below.
                if (position >= 0 && position < (mAdapter?.modelCount ?: 0)) {
                    val adapter = mAdapter
                    msg = when {
                        adapter?.isHeader(position) == true -> {
                            adapter.headers[position] as? DBMessage
                        }

                        adapter?.isFooter(position) == true -> {
                            adapter.footers[position - adapter.headerCount - adapter.modelCount] as? DBMessage
                        }

                        else -> {
                            adapter?.models?.getOrNull(position - (adapter.headerCount)) as? DBMessage
                        }
                    }
                    when (msg?.type) {
                        MessageTypeEnum.AUDIO.typeCode -> {
                            // If the row has no view holder laid out right now, this tick draws
                            // nothing.
                            val vHolder = mAdapter?.rv?.findViewHolderForAdapterPosition(position) as? BindingViewHolder
                                ?: return@runUIThread
                            val viewById = vHolder.findView<AudioView>(R.id.audio_view)
                            // The elapsed time comes from currentPos, while progress drives the
                            // AudioView's progress display.
                            viewById?.showAudioView(progress = progress, timeText = TimeFormatUtil.formatPlaybackTime(currentPos))
                        }
                        MessageTypeEnum.THREAD.typeCode -> {
                            notifyItemChange(key)
                        }
                    }
                }
            }
        }

        // Only visible rows are searched, so off-screen rows get no refresh here. A key inside a
        // thread resolves to the thread row, and that whole row is redrawn.
        fun notifyItemChange(key: String?) {
            key ?: return
            runUIThread {
                val position = positionForVisiableItem(key)
                if (position >= 0 && position < (mAdapter?.modelCount ?: 0)) {
                    val adapter = mAdapter
                    val msg = when {
                        adapter?.isHeader(position) == true -> {
                            adapter.headers[position] as? DBMessage
                        }

                        adapter?.isFooter(position) == true -> {
                            adapter.footers[position - adapter.headerCount - adapter.modelCount] as? DBMessage
                        }

                        else -> {
                            adapter?.models?.getOrNull(position - (adapter.headerCount)) as? DBMessage
                        }
                    }
                    // Rows of other types at the found position are not redrawn.
                    if (msg?.type == MessageTypeEnum.AUDIO.typeCode
                        || msg?.type == MessageTypeEnum.THREAD.typeCode) {
                        mAdapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * The listener property is declared above this block, so it is already set when it is
     * registered. The delegate must be assigned before initDialog, which reads its context.
     */
    init {
        AudioPlayerManager.getInstance().addListener(mAudioPlayerListener)
        this.mClickDelegate = clickDelegate
        initDialog()
    }
}
