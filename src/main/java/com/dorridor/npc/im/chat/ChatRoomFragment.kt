package com.dorridor.npc.im.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ChatCallback
import app.binding.FragmentChatRoomBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.delegate.LongPressDelegate
import com.dorridor.npc.im.pop.EmojiSupportPop
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.enums.ChatBottomMoreEnum
import com.dorridor.npc.im.util.ImFileCopyInTurnQueueUtil
import com.dorridor.npc.map.location.MapActivity
import com.dorridor.npc.ui.activity.ContactsActivity
import com.dorridor.npc.util.AvatarPickerHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.dorridor.npc.im.timeline.TimelineActivity
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.view.SwipeBackLayout
import io.realm.Sort
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import com.dorridor.npc.im.helper.AcceptStatusEnum
import com.dorridor.npc.im.helper.ChatTodoAcceptStatusHelper
import com.dorridor.npc.im.view.AppCardClickTypeEnum
import com.dorridor.npc.im.view.VoiceRecordListener
import com.dorridor.npc.im.view.VoiceRecordModeEnum
import com.dorridor.npc.im.view.VoiceRecordView
import document.DocumentSelector
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.api.bean.req.ThreadReq
import com.dorridor.npc.api.bean.resp.ThreadResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.ui.activity.ToolBarAskAiChatHistoryReSelectActivity
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.dialog.ReplyEmojiDialog
import flag.FlagChannelTypeEnum
import memory.MemorySourceType
import android.Manifest
import android.widget.EditText
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.util.DBPollManager
import com.dorridor.npc.im.sticker.EmojiPackView
import com.dorridor.npc.ui.photo.WhiteboardActivity
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.voip.module.VoipModule
import app.velmevel.ChatMsgVelmeVelBean
import com.dorridor.npc.api.manager.TranslationAudioTaskManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.enums.MultipleTypeEnum
import com.dorridor.npc.extension.getRecallReq
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.chatverify.create.VoteCreateActivity
import com.dorridor.npc.weight.recyclerview.ChatMsgSelectVelmeVelLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.module.saveChatDraftTask
import com.dorridor.npc.ui.thirdparty.EditRangeListTypeTokenA

/**
 * The chat page of a 1:1, group or secret chat: the message list (stored messages of the session,
 * older pages on pull), the input bar and send over the IM websocket. Frames of this session that
 * arrive on the websocket are stored and shown.
 */
class ChatRoomFragment : BaseChatFragment<FragmentChatRoomBinding>(), ChatCallback, LongPressDelegate, SyncChatMsgTaskManager.SyncListener {
    val TAG = "ChatRoomFragment"

    val mAdapterChatRoom: ChatMessageAdapter by lazy { ChatMessageAdapter(this) }
    var mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
    var mLongPressMenuPop: LongPressMenuPop? = null
    /** The reactions row shown over a long-pressed message, beside its menu. */
    val mEmojiSupportPop: EmojiSupportPop by lazy { EmojiSupportPop(requireActivity() as BaseActivity) }
    /** The message being edited: the next send changes it instead of sending a new one. */
    private var mEditMsg: DBMessage? = null
    /** The message being replied to (menu REPLY): the next send quotes it. */
    private var mReplyMsg: DBMessage? = null
    /** The messages chosen to ask the AI about (menu ASK_AI, then its choice of messages): the next send asks it. */
    private var mAskAiMsgIds: List<String>? = null
    /** The messages ticked in select mode (menu SELECT). */
    private val mSelectedMessages = mutableListOf<DBMessage>()
    /** The voice messages whose words show under their player (menu CONVERT_TO_TEXT). */
    private val mAudioTextShown = mutableSetOf<String>()

    /** How many of the newest messages are shown; a pull on the list shows PAGE_SIZE more. */
    private var mShowCount = PAGE_SIZE
    private var mIsScrollEnabled = true

    private val sessionId: String get() = mChatInfoData?.relatedId ?: ""
    private val sessionType: Int get() = mChatInfoData?.taskTypeEnum?.taskTypeCode ?: 0

    /** A todo card's accept status or its day's todos came from the server: the cards are drawn again. */
    private val todoStatusListener = object : app.base.OnSuccessListener<String> {
        override fun onSuccessListener(t: String) {
            if (!isDestroy()) mAdapterChatRoom.notifyDataSetChanged()
        }
    }

    /** A voice message's words came (menu CONVERT_TO_TEXT): its row shows them. */
    private val audioTextListener = object : TranslationAudioTaskManager.OnTranslationTaskListener {
        override fun onTransStart(key: String) {}
        override fun onTransComplete(key: String, isSuccess: Boolean, translation: DBAudioTranslation?, taskStartTime: Long, isAllComplete: Boolean) {
            if (!isDestroy()) loadMessages(false)
        }
    }

    override fun initBinding() {
        binding = FragmentChatRoomBinding.inflate(layoutInflater)
    }

    override val rootView: ViewGroup
        get() = binding!!.root

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.actBar.setTitleText(mChatInfoData?.title)
        binding.actBar.setOnClickBack { activity?.onBackPressed() }
        binding.actBar.setOnClickRight { openChatInfo() }
        binding.rvChatInfo.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = mIsScrollEnabled && super.canScrollVertically()
        }.apply { stackFromEnd = true }
        binding.rvChatInfo.adapter = mAdapterChatRoom
        ChatRoomViewUtil.setChatRoomBackground(requireContext(), binding.ivChatInfoBg)
        mAdapterChatRoom.addChildLongClickViewIds(
            R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.cl_picture, R.id.rl_chat_out_audio,
            R.id.ll_chat_receive_audio, R.id.cl_msg_out_word, R.id.cl_msg_receive_word, R.id.ll_bg,
        )
        mAdapterChatRoom.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClick(adapter, view, position)
        }
        // a tap on a picture opens the image browser, on a bubble with a link preview its link (as ImClickManager does)
        mAdapterChatRoom.addChildClickViewIds(R.id.cl_picture, R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt)
        mAdapterChatRoom.setOnItemChildClickListener { _, view, position ->
            val msg = mAdapterChatRoom.data.getOrNull(position) ?: return@setOnItemChildClickListener
            if (isInSelectMode()) toggleSelect(msg)
            else if (view.id == R.id.cl_picture) ChatBrowserImagesActivity.openSessionMediaDebounced(requireContext(), msg.sessionId, msg.localId, 6, 0)
            else msg.urlPreviewJSON?.let { SchemaRouter.route(JSONObject(it).optString("previewUrl"), activity = activity) }
        }
        // in select mode a tap on a row ticks it
        mAdapterChatRoom.setOnItemClickListener { _, _, position ->
            if (isInSelectMode()) mAdapterChatRoom.data.getOrNull(position)?.let { toggleSelect(it) }
        }
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            mShowCount += PAGE_SIZE
            loadMessages(false)
            it.finishRefresh()
        }
        binding.chatInfoBottomEdit.send.setOnClickListener { sendText() }
        binding.chatInfoBottomEdit.bottomMore.setOnClickListener { showBottomMore() }
        binding.chatInfoBottomEdit.sticker.setOnClickListener { showStickerPanel() }
        binding.chatInfoBottomEdit.audioRecord.setOnClickListener { mVoiceRecordView.startVoiceRecord(sessionId, sessionType = sessionType) }
        initSwipeBackLayout()
        SyncChatMsgTaskManager.INSTANCE.addSyncListener(this)
        ChatTodoAcceptStatusHelper.INSTANCE.addOnChangedListener(todoStatusListener)
        TranslationAudioTaskManager.INSTANCE.addListener(audioTextListener)
        if (mChatInfoData != null) enterRoomByExt()
        if (arguments?.getBoolean(EXTRAS_IS_INIT_BACKGROUND_FRAGMENT) == true) {
            (activity as? ChatDetailActivity)?.initBackGroundFragment()
        }
    }

    /** The voice recorder (the input bar's mic) over the bottom of the message list; what it records is sent. */
    private val mVoiceRecordView: VoiceRecordView by lazy {
        ChatRoomViewUtil.initVoiceRecordView(requireContext(), binding!!.cvContent, binding!!.cvContent.childCount).apply {
            setOnVoiceRecordListener(object : VoiceRecordListener {
                override fun onResult(resultFile: File?, duration: Long, replyId: String?, recordModeEnum: VoiceRecordModeEnum) {
                    sendAudio(resultFile ?: return, duration)
                }
                override fun onStartRecord() {}
                override fun onStopRecord() {}
                override fun onViewHid() {}
            })
        }
    }

    /** Sends a recording as an AUDIO message, as ImFileCopyInTurnQueueUtil sends a file: its file (uploaded first) and its length. */
    private fun sendAudio(file: File, seconds: Long) {
        WebSocketUtil.sendMessage(mapOf("localId" to WebSocketUtil.generateLocalId(), "msgType" to MessageTypeEnum.AUDIO.typeCode,
            "file" to file.path, "size" to file.length(), "name" to file.name, "type" to getSuffix(file.name), "duration" to seconds),
            sessionId, sessionType, mReplyMsg, null)
        mReplyMsg = null
    }

    /** Shows the newest mShowCount messages of the session, oldest first. */
    private fun loadMessages(scrollToEnd: Boolean = true) {
        if (isDestroy() || sessionId.isEmpty()) return
        val list = getRealmInstance()?.use { realm ->
            val results = realm.query(DBMessage::class.java, false).equalTo("sessionId", sessionId)
                .equalTo("deleted", false).sort("createTime", Sort.DESCENDING).findAll()
            realm.copyFromRealm(results.take(mShowCount)).reversed()
        } ?: emptyList()
        mAdapterChatRoom.setList(list)
        if (scrollToEnd && list.isNotEmpty()) binding!!.rvChatInfo.scrollToPosition(list.size - 1)
    }

    /** The input bar's "+" panel (ChatBottomMoreEnum): album and camera hand their picks to ImFileCopyInTurnQueueUtil; location opens the map; contact card the contacts to pick one for this chat; files the system's document picker; whiteboard a page to draw on, sent as a picture; call calls the chat (as its info page's call does); note the notes to send one of; vote a verification request; poll asks for the poll. */
    private fun showBottomMore() {
        val items = ChatBottomMoreEnum.getChatRoomBottomMore(TaskTypeEnum.isSecretChat(sessionType))
        android.app.AlertDialog.Builder(requireContext()).setItems(items.map { getString(it.strResId) }.toTypedArray()) { _, i ->
            when (items[i]) {
                ChatBottomMoreEnum.ALBUM -> AvatarPickerHelper.openChatMedia(requireActivity(), false, 9, resultCallback = mediaResult(false))
                ChatBottomMoreEnum.CAMERA -> AvatarPickerHelper.openCameraOfType(requireActivity(), resultCallback = mediaResult(true))
                ChatBottomMoreEnum.LOCATION -> MapActivity.APIs.actionStart(requireContext(), sessionId, sessionType, mReplyMsg?.msgId, channelType = mChatInfoData?.channelType)
                ChatBottomMoreEnum.CONTACT_CARD -> ContactsActivity.Launcher.start(activity as? BaseActivity ?: return@setItems, true, sessionId, sessionType, mReplyMsg?.msgId)
                ChatBottomMoreEnum.FILE -> startActivityForResult(DocumentSelector.createIntent(null, emptyArray(), false), REQUEST_FILE)
                ChatBottomMoreEnum.WHITEBOARD -> startActivityForResult(Intent(requireContext(), WhiteboardActivity::class.java), REQUEST_WHITEBOARD)
                ChatBottomMoreEnum.VIDEO_CALL -> (activity as? BaseActivity)?.mRxPermissions?.request(Manifest.permission.RECORD_AUDIO)?.subscribe { granted ->
                    if (granted) VoipModule.INSTANCE.startCall(TaskTypeEnum.getTaskTypeEnum(sessionType), sessionId, mChatInfoData?.title, null, false)
                }
                ChatBottomMoreEnum.NOTE -> SparksActivity.start(requireContext(), isSelectMode = true, replyMsgId = mReplyMsg?.msgId)
                ChatBottomMoreEnum.VOTE -> VoteCreateActivity.start(requireContext(), groupId = sessionId)
                ChatBottomMoreEnum.POLL -> showPollCreate()
                else -> {}
            }
        }.show()
    }

    /** Asks for a poll's question and its options (one a line), then creates it in this chat (createPoll): the
     *  server sends it as a poll message. */
    private fun showPollCreate() {
        val activity = activity as? BaseActivity ?: return
        val view = layoutInflater.inflate(R.layout.dialog_poll_create, null)
        val question = view.findViewById<EditText>(R.id.et_poll_question)
        val options = view.findViewById<EditText>(R.id.et_poll_options)
        android.app.AlertDialog.Builder(activity).setTitle(R.string.view_poll).setView(view)
            .setNegativeButton(R.string.common_btn_cancel, null)
            .setPositiveButton(R.string.common_btn_create) { _, _ ->
                val choices = options.text.lines().map { it.trim() }.filter { it.isNotEmpty() }
                if (question.text.isBlank() || choices.size < 2) return@setPositiveButton
                val map = mutableMapOf<String, Any>("sessionId" to sessionId, "sessionType" to sessionType, "localId" to WebSocketUtil.generateLocalId(),
                    "topic" to question.text.toString().trim(), "isMultipleAnswer" to 0,
                    "optionList" to choices.mapIndexed { i, o -> mapOf("optionNumber" to "${i + 1}", "optionDesc" to o) })
                ApiManager.INSTANCE.createPoll(map, object : ApiCallback<BaseBean>() {
                    override fun onSuccess(t: BaseBean) {}
                    override fun onFailed(e: Throwable) { e.showToastFailed() }
                }, activity)
            }.show()
    }

    /** A tap on a message's reactions (ChatCallback): who reacted with what, in the reactions sheet. */
    override fun onReplyEmojiLayoutOnClick(msgId: String?) {
        ReplyEmojiDialog(activity as? BaseActivity ?: return).show(msgId, if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) sessionId else null)
    }

    /** A tap on a poll's option (ChatCallback): my vote goes to the server (selectPollOption), whose answer is the poll as it now stands. */
    override fun onPollOptionClick(msg: DBMessage, clickNumber: String?, isPollByDetail: Boolean) {
        val activity = activity as? BaseActivity ?: return
        if (msg.pollInfo?.voteEnded == true) return
        val map = mutableMapOf<String, Any>("msgId" to (msg.msgId ?: return), "optionNumbers" to listOfNotNull(clickNumber))
        ApiManager.INSTANCE.selectPollOption(map, object : ApiCallback<JSONObjectRespBean?>() {
            override fun onSuccess(t: JSONObjectRespBean?) {
                DBPollManager.updatePollMsg(t?.data)
                loadMessages(false)
            }
            override fun onFailed(e: Throwable) { e.showToastFailed() }
        }, activity)
    }

    /** The sticker panel under the input, opened by the sticker button (and closed by it again): a sticker tapped there is sent. */
    private val mStickerPanel: EmojiPackView by lazy {
        (binding!!.chatInfoBottomEdit.stickerStub.inflate() as EmojiPackView).apply { onStickerClick = { sendSticker(it) } }
    }

    private fun showStickerPanel() {
        val panel = mStickerPanel
        panel.visibility = if (panel.visibility == View.VISIBLE && panel.tag != null) View.GONE else View.VISIBLE
        panel.tag = true
        if (panel.visibility == View.VISIBLE) {
            clearInputFocus()
            panel.syncSticker()
        }
    }

    /** Sends a sticker as its message (a sticker message carries it in its payload, as a received one is read). */
    private fun sendSticker(sticker: DBEmojiPack) {
        WebSocketUtil.sendMessage(mapOf("localId" to WebSocketUtil.generateLocalId(), "type" to MessageTypeEnum.STICKY.typeCode,
            "msgType" to MessageTypeEnum.STICKY.typeCode, "payload" to mapOf("sticker" to mapOf("stickerId" to sticker.realStickerId,
                "realStickerId" to sticker.realStickerId, "packId" to sticker.packId, "name" to sticker.name, "source" to sticker.source,
                "thumbnail" to sticker.thumbnail, "width" to sticker.width, "height" to sticker.height, "size" to sticker.size))),
            sessionId, sessionType, mReplyMsg, null)
        mReplyMsg = null
    }

    @Deprecated("the document picker answers here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && uri != null) sendFile(uri)
        val drawing = data?.getStringExtra(WhiteboardActivity.EXTRA_PATH)
        if (requestCode == REQUEST_WHITEBOARD && resultCode == Activity.RESULT_OK && drawing != null) sendDrawing(File(drawing))
    }

    /** Sends the whiteboard's drawing as a picture message: its file (uploaded first) and its size. */
    private fun sendDrawing(file: File) {
        val size = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { android.graphics.BitmapFactory.decodeFile(file.path, it) }
        WebSocketUtil.sendMessage(mapOf("localId" to WebSocketUtil.generateLocalId(), "msgType" to MessageTypeEnum.PICTURE.typeCode,
            "file" to file.path, "size" to file.length(), "name" to file.name, "type" to getSuffix(file.name),
            "width" to size.outWidth, "height" to size.outHeight), sessionId, sessionType, mReplyMsg, null)
        mReplyMsg = null
    }

    /** Sends a picked document as the attachment ImFileCopyInTurnQueueUtil sends: copied among the chat's files, uploaded, sent. */
    private fun sendFile(uri: Uri) {
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment ?: return
        val localId = WebSocketUtil.generateLocalId()
        val type = getSuffix(name)
        val path = getLocalFilePathForMessage(localId, MessageTypeEnum.ATTACHMENT.typeCode, type, name, sessionId)
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { out -> resolver.openInputStream(uri)?.use { it.copyTo(out) } }
        WebSocketUtil.sendMessage(mapOf("localId" to localId, "msgType" to MessageTypeEnum.ATTACHMENT.typeCode, "file" to path,
            "size" to File(path).length(), "name" to name, "type" to type), sessionId, sessionType, mReplyMsg, null)
        mReplyMsg = null
    }

    private fun mediaResult(isTakePhoto: Boolean) = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            ImFileCopyInTurnQueueUtil.sendMediaList(activity as? BaseActivity, result, sessionId, sessionType, isTakePhoto, mReplyMsg)
            mReplyMsg = null
        }
        override fun onCancel() {}
    }

    /** Sends the input text (ChatMsgModule: one send per draft segment) and clears the input. */
    private fun sendText() {
        val editText = binding?.chatInfoBottomEdit?.mainEditText ?: return
        val content = editText.text?.toString()?.trim() ?: ""
        if (content.isEmpty() || sessionId.isEmpty()) return
        mEditMsg?.let { msg ->
            mEditMsg = null
            ApiRequestUtil.edit(msg.msgId, content, oldContent = msg.content, uiStatusInfo = null, highlightJSON = null)
            editText.setText("")
            return
        }
        mAskAiMsgIds?.let { ids ->
            // the question about the chosen messages; the AI's answer is awaited as the module awaits one
            mAskAiMsgIds = null
            val localId = WebSocketUtil.sendContentMsg(content, sessionId, sessionType, false, null, null, isAiAskMsg = true, extra = mapOf("askAiMsgIds" to ids))
            ChatMsgModule.INSTANCE.startSendAskAiMsg(localId, sessionId)
            editText.setText("")
            return
        }
        // the input's mentions (a draft's) go with it, as the module's segments send them
        val mentions = editText.getMentionList().map {
            mapOf("id" to it.uid, "name" to it.content.removePrefix("@"), "type" to (it.mentionUserType ?: MentionUserTypeEnum.NORMAL_USER).typeCode)
        }
        ChatMsgModule.INSTANCE.sendSocketContentMsg(content, sessionId, sessionType, false, mReplyMsg, mentions)
        mReplyMsg = null
        editText.setText("")
    }

    /** Keeps the input (its text, mentions and the message it replies to or edits) as the session's draft, or clears it. */
    private fun saveDraft() {
        val editText = binding?.chatInfoBottomEdit?.mainEditText ?: return
        if (sessionId.isEmpty()) return
        val text = editText.text?.toString() ?: ""
        val mode = when {
            mEditMsg != null -> ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_EDIT
            mReplyMsg != null -> ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_REPLY
            else -> ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL
        }
        lifecycleScope.launch {
            saveChatDraftTask(text, System.currentTimeMillis(), false, sessionId, editText.getMentionList().toList(),
                mode.modeCode.toString(), mode, (mEditMsg ?: mReplyMsg)?.msgId, null)
        }
    }

    /** Puts the session's input draft back into the input (SaveChatDraftTask's JSON). */
    private fun restoreDraft() {
        val editText = binding?.chatInfoBottomEdit?.mainEditText ?: return
        val draft = DBDraftManager.getDBDraft(sessionId)?.takeIf { it.chatSendType == ChatSendTypeEnum.INPUT.type }?.content
        editText.setText("")
        mEditMsg = null
        mReplyMsg = null
        if (draft.isNullOrEmpty()) return
        val map = JSONObject(draft)
        val text = map.optString("text")
        editText.setText(text)
        editText.setSelection(text.length)
        map.optString("mentionListJSON").takeIf { it.isNotEmpty() }?.let { editText.setMentionList(sGson.fromJson(it, EditRangeListTypeTokenA().type)) }
        val msg = map.optString("msgId").takeIf { it.isNotEmpty() }?.let { DBManager.getMessageByMsgId(it) }
        when (map.optString("sendMode")) {
            ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_EDIT.modeCode.toString() -> mEditMsg = msg
            ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_REPLY.modeCode.toString() -> mReplyMsg = msg
        }
    }

    override fun onPause() {
        super.onPause()
        saveDraft()
    }

    /** A message frame, sent by anyone (our own comes back with its localId): stored, and shown when it is of this
     *  session (another chat's, such as a thread just opened, waits in store for that chat). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketFrame(frame: IMessageProto.SocketOutProto) {
        val json = try {
            JSONObject(frame.bodyStr)
        } catch (e: Exception) {
            return
        }
        if (json.optString("msgId").isEmpty()) return
        DBManager.addOrUpdateMessages(listOf(json))
        if (json.optString("sessionId") == sessionId && !isDestroy()) loadMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_CHAT_MSG_FRESH) loadMessages(false)
        if (event.eventType == ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED) ChatRoomViewUtil.setChatRoomBackground(requireContext(), binding!!.ivChatInfoBg)
        if (event.eventType == ActionEvent.EventCode.CODE_CHAT_WORKBENCH_ASK_AI_SELECT_MESSAGE && isCurrentChat()) {
            @Suppress("UNCHECKED_CAST")
            mAskAiMsgIds = (event.info as? List<String>)?.takeIf { it.isNotEmpty() }
        }
    }

    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val msg = mAdapterChatRoom.data.getOrNull(position) ?: return false
        val pop = mLongPressMenuPop ?: LongPressMenuPop(activity as? BaseActivity ?: return false)
            .also { it.setOnMenuClickListener(MenuClickListener()); mLongPressMenuPop = it }
        val type = ChatAdapterHelper.getContentType(msg, this)
        // the menu's height for this message's type (0: no menu); it also keeps the type for the menu's actions
        if (pop.getPopH(msg, type) == 0) return false
        if (!msg.msgId.isNullOrEmpty()) mEmojiSupportPop.show(view, msg, this)
        pop.showImC(msg, type, view, isChatD = false, isAssistant = false, parentView = null,
            itemAudioTextView = mAdapterChatRoom.getViewByPosition(position, R.id.tv_translate_text), isPreview = false,
            isShowMediaUnion = false, isToolbarAssistant = false, channelType = mChatInfoData?.channelType ?: 0, isThreadRoom = false)
        return true
    }

    /** The menu's choices: EDIT puts the message in the input (the next send edits it), REPLY quotes it in the next
     *  send, SELECT starts selecting messages; FORWARD opens the chat picker; VOTE a verification request quoting it;
     *  CONVERT_TO_TEXT shows a voice message's words, SMART_REPLY the suggested replies; translate, co-memory, flag,
     *  thread and ask AI hand the message to their calls; the others show the list again. */
    private inner class MenuClickListener : LongPressMenuPop.LongPressMenuClickListener {
        override fun onClick(extendFunctionEnum: ExtendFunctionEnum, msg: DBMessage, isCloseResult: Boolean, flagStyleType: Int) {
            if (extendFunctionEnum == ExtendFunctionEnum.EDIT) {
                mEditMsg = msg
                binding?.chatInfoBottomEdit?.mainEditText?.setText(msg.content)
            } else if (extendFunctionEnum == ExtendFunctionEnum.REPLY) {
                mReplyMsg = msg
            } else if (extendFunctionEnum == ExtendFunctionEnum.SELECT) {
                setSelectMode(true)
                toggleSelect(msg)
            } else if (extendFunctionEnum == ExtendFunctionEnum.VOTE) {
                // a verification request quoting the message
                VoteCreateActivity.start(requireContext(), groupId = sessionId, msgIdList = listOfNotNull(msg.msgId))
            } else if (extendFunctionEnum == ExtendFunctionEnum.CONVERT_TO_TEXT) {
                // the voice message's words under its player; the same item again ("Hide text") hides them
                val id = msg.msgId ?: return
                if (!mAudioTextShown.remove(id)) {
                    mAudioTextShown.add(id)
                    TranslationAudioTaskManager.INSTANCE.addTranslationMsg(id, sessionId, msg.content)
                }
                loadMessages(false)
            } else if (extendFunctionEnum == ExtendFunctionEnum.SMART_REPLY) {
                showReplySuggestions(msg)
            } else if (extendFunctionEnum == ExtendFunctionEnum.SPEAKER_MODE) {
                // the menu switched the voice messages' output itself
            } else if (extendFunctionEnum == ExtendFunctionEnum.FORWARD) {
                forward(listOf(msg))
            } else if (extendFunctionEnum == ExtendFunctionEnum.TRANSLATION) {
                // the translation is stored for the message; its row shows it under the text
                TranslationTaskManager.INSTANCE.translationMsgByManual(msg.msgId) { _, err -> err?.showToast(); loadMessages(false) }
            } else if (extendFunctionEnum == ExtendFunctionEnum.TRANSLATION_FOR_OTHERS) {
                // the translation goes into the input, to send (to edit my own message with)
                TranslationTaskManager.INSTANCE.translationMsgByManual(msg.msgId, isInsertDB = false) { resp, err ->
                    err?.showToast()
                    resp?.translate?.let {
                        if (msg.sendByMe) mEditMsg = msg
                        binding?.chatInfoBottomEdit?.mainEditText?.setText(it)
                    }
                }
            } else if (extendFunctionEnum == ExtendFunctionEnum.ADD_TO_CO_MEMORY) {
                val activity = activity as? BaseActivity ?: return
                ApiManager.INSTANCE.addMemory(AiAssistantAddMemoryRequest(roomId = sessionId, taskType = sessionType,
                    source = MemorySourceType.CHAT_MSG.typeCode, sourceIds = listOfNotNull(msg.msgId)), object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
                    override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) { showToastSuccess(R.string.common_btn_added) }
                    override fun onFailed(e: Throwable) { e.showToastFailed() }
                }, activity)
            } else if (extendFunctionEnum == ExtendFunctionEnum.FOLLOW_UPS_TIP) {
                // the flag's tip was shown: the next Flag opens its colours
                MMKVManager.getInstance().encode(MMKVManager.KEY_IS_SHOW_FOLLOW_UPS_TIP, false)
            } else if (extendFunctionEnum == ExtendFunctionEnum.FOLLOW_UPS && flagStyleType > 0) {
                ImHttpUtil.addFollowUps(activity as? BaseActivity ?: return, msg.msgId, FlagChannelTypeEnum.CHAT, flagStyleType, !msg.isFlag) { ok ->
                    if (ok) DBManager.updateMessageByFlagMsgId(msg.msgId, true, flagStyleType)
                    loadMessages(false)
                }
            } else if (extendFunctionEnum == ExtendFunctionEnum.THREAD) {
                val activity = activity as? BaseActivity ?: return
                ApiManager.INSTANCE.createThread(ThreadReq(msg.msgId, sessionId, sessionType, msg.content), object : ApiCallback<BaseDataBean<ThreadResp>>() {
                    override fun onSuccess(t: BaseDataBean<ThreadResp>) {
                        // the thread is a group of its own, opened as a chat
                        activity.chatToInfo(ChatInfoData(relatedId = t.data?.sessionId, taskTypeEnum = TaskTypeEnum.TASK_CHAT_GROUP, name = msg.content))
                    }
                    override fun onFailed(e: Throwable) { e.showToastFailed() }
                }, activity)
            } else if (extendFunctionEnum == ExtendFunctionEnum.ASK_AI) {
                ToolBarAskAiChatHistoryReSelectActivity.ChatHistoryLauncher.launch(activity ?: return, sessionId, arrayListOf(msg.msgId ?: return))
            } else {
                loadMessages(false)
            }
        }
    }

    /** The chats to send msgs to, then the preview, as the other pages forward messages. */
    private fun forward(msgs: List<DBMessage>) {
        SelectChatsDialog(activity as? BaseActivity ?: return).showForward(ForwardBean().apply {
            selectMsgList.addAll(msgs); taskType = sessionType; currType = sessionType; currId = sessionId
            fullName = AccountManager.getInstance().fullName; headImgUrl = AccountManager.getInstance().headImgThumbnailUrl
            deviceId = DeviceIdProvider.getDeviceId(requireActivity())
        })
    }

    /** The bar of what is done with the ticked messages (forward, delete), in place of the input while selecting. */
    private val mSelectBar: ChatMsgSelectVelmeVelLayout by lazy {
        (binding!!.vsBottomLooper.apply { layoutResource = R.layout.stub_vs_bottom_looper }.inflate() as ChatMsgSelectVelmeVelLayout).apply {
            distributeItems(listOf(MultipleTypeEnum.MULTIPLE_FORWARD, MultipleTypeEnum.MULTIPLE_DELETE).map {
                ChatMsgVelmeVelBean(it.typeCode, getString(it.typeStrRes), it.iconDrawableResId, it.textColor)
            })
            setOnItemClickListener(object : ChatMsgSelectVelmeVelLayout.OnItemClickListener2 {
                override fun onClick(data: ChatMsgVelmeVelBean) = onSelectAction(MultipleTypeEnum.getMultipleTypeEnumByTypeCode(data.typeCode))
            })
        }
    }

    /** Starts or leaves select mode: the rows show their ticks, the bar of actions stands in for the input. */
    private fun setSelectMode(select: Boolean) {
        mChatSelectModeEnum = if (select) ChatSelectModeEnum.CHAT_SELECT_MODE_MULTI_SELECT else ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
        mSelectedMessages.clear()
        setEnabledDragging(!select && mIsEnabledDragging, false)
        mSelectBar.visibility = select.setGone()
        binding?.chatInfoBottomEdit?.root?.visibility = (!select).setGone()
        mAdapterChatRoom.notifyDataSetChanged()
    }

    private fun toggleSelect(msg: DBMessage) {
        if (!msg.isSupportMultiSelect()) return
        if (!mSelectedMessages.removeAll { it.localId == msg.localId }) mSelectedMessages.add(msg)
        mAdapterChatRoom.notifyDataSetChanged()
    }

    /** Forwards the ticked messages, or deletes them (for me) after the confirmation, and leaves select mode. */
    private fun onSelectAction(action: MultipleTypeEnum?) {
        val chosen = mSelectedMessages.sortedBy { it.createTime }
        if (chosen.isEmpty()) {
            showToast(if (action == MultipleTypeEnum.MULTIPLE_DELETE) R.string.toast_select_empty_delete else R.string.toast_select_empty_share)
            return
        }
        if (action == MultipleTypeEnum.MULTIPLE_FORWARD) {
            forward(chosen)
            setSelectMode(false)
        } else if (action == MultipleTypeEnum.MULTIPLE_DELETE) {
            ChatRoomViewUtil.openDeleteMsgConfigDialog(requireActivity(),
                getString(if (chosen.size > 1) R.string.chat_medias_del_these_msg_confirm else R.string.chat_delete_this_message_confirm)) {
                val req = chosen.first().getRecallReq().apply { msgIdList.clear(); msgIdList.addAll(chosen.mapNotNull { it.msgId }) }
                ApiRequestUtil.delMsg(req, mChatInfoData?.channelType, activity as? BaseActivity)
                DBManager.deleteMessageByMsgId(sessionId, *req.msgIdList.toTypedArray())
                setSelectMode(false)
                loadMessages(false)
            }
        }
    }

    /** The replies the AI suggests to msg (menu SMART_REPLY): the one chosen goes into the input, replying to it. */
    private fun showReplySuggestions(msg: DBMessage) {
        val activity = activity as? BaseActivity ?: return
        ApiManager.INSTANCE.getSuggest(msg.msgId ?: return, object : ApiCallback<BaseDataBean<List<String>>>() {
            override fun onSuccess(t: BaseDataBean<List<String>>) {
                val suggestions = t.data.orEmpty()
                if (suggestions.isEmpty() || isDestroy()) return
                android.app.AlertDialog.Builder(activity).setTitle(R.string.deep_reply).setItems(suggestions.toTypedArray()) { _, i ->
                    mReplyMsg = msg
                    binding?.chatInfoBottomEdit?.mainEditText?.setText(suggestions[i])
                }.show()
            }
            override fun onFailed(e: Throwable) { e.showToastFailed() }
        }, activity)
    }

    private fun openChatInfo() {
        val data = mChatInfoData ?: return
        (activity as? ChatDetailActivity)?.openChatInfoDialog(
            data.relatedId, data.taskTypeEnum.taskTypeCode, data.subTaskTypeEnum, data.channelType
        )
    }

    private fun initSwipeBackLayout() {
        val root = binding!!.swipeBackRoot
        root.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        root.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                (activity as? ChatDetailActivity)?.removeFragment(this@ChatRoomFragment, true)
            }

            override fun onRestore() {
                if (!isDestroy()) (activity as? ChatDetailActivity)?.restoreBackGroundFragment()
            }
        })
        root.setOnSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float) {}

            override fun onStartDragging(mDragRange: SwipeBackLayout.DragRange) {
                if (!isDestroy()) (activity as? ChatDetailActivity)?.startShowBackGroundFragment()
            }
        })
    }

    /** Hides the keyboard and takes the focus off the input. */
    fun clearInputFocus() {
        val editText = binding?.chatInfoBottomEdit?.mainEditText ?: return
        editText.clearFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * On leaving the chat: a session the user marked unread stays unread; any other is read up to its
     * newest message.
     */
    fun checkMarkSessionUnRead() {
        if (sessionId.isEmpty()) return
        if (DBManager.getDBSession(sessionId)?.isMarkUnread == true) return
        val last = DBManager.getDBMessageByLast(sessionId) ?: return
        DBSessionManage.updateDBSessionReadMsgTime(sessionId, last.createTime)
    }

    /** Touches of the activity; a touch outside the long-press menu closes it. */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        if (ev?.action == MotionEvent.ACTION_DOWN && mLongPressMenuPop?.getIsShowing() == true) {
            mLongPressMenuPop?.dismiss()
        }
    }

    fun setScrollEnabledChatInfoScroll(isEnabled: Boolean) {
        mIsScrollEnabled = isEnabled
    }

    /** The smart reply input goes back to its plain hint. */
    fun setSmartReplyTextDefault() {
        binding?.tvSmartReplyHintSecond?.visibility = View.GONE
        binding?.ivSmartReplyHintFirst?.visibility = View.GONE
    }

    /** Shows the smart-reply swipe-up guide, the line at the input bar; true once it is shown. */
    fun showSmartReplyBeginnerGuide(): Boolean {
        if (isDestroy() || !isCurrentChat()) return false
        binding!!.vSmartReplyGuide.visibility = View.VISIBLE
        return true
    }

    /** The official account's first smart-reply guide: the hint over the input. */
    fun showSmartReplyBeginnerGuideOfficial1(): Boolean {
        if (isDestroy() || !isCurrentChat()) return false
        binding!!.ivSmartReplyHintFirst.visibility = View.VISIBLE
        binding!!.tvSmartReplyHintSecond.visibility = View.VISIBLE
        binding!!.tvSmartReplyHintSecond.setOnClickListener { setSmartReplyTextDefault() }
        return true
    }

    /** The page inside the chat dialog: its own back icon, and the dialog's toolbar instead of the default one. */
    fun setViewForChatDialog(isSourceMemoOpen: Boolean, backResId: Int?) {
        if (isDestroy()) return
        binding!!.chatInfoToolbarDefaultForDialog.root.visibility = View.VISIBLE
        binding!!.groupChatInfoToolbarDefault.visibility = if (isSourceMemoOpen) View.VISIBLE else View.GONE
        backResId?.let { binding!!.actBar.setShowBackImg(it) }
    }

    /** The column drawer (side bar) follows the drag of a column page inside this chat. */
    fun enableColumnDrawerLayoutDragging(isEnabled: Boolean) {
        binding?.drawerLayout?.setIsEnabledTouchDragging(isEnabled)
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        if (mChatInfoData == null || isNewIntent || mChatInfoData?.relatedId != chatInfoData.relatedId) {
            mChatInfoData = chatInfoData
            mShowCount = PAGE_SIZE
            if (viewCreated && !isDestroy()) enterRoomByExt()
        }
    }

    override fun enterRoomByExt() {
        Logger.log(TAG, "enterRoom ${mChatInfoData?.title}")
        binding?.actBar?.setTitleText(mChatInfoData?.title)
        setPaddingTop()
        loadMessages()
        restoreDraft()
    }

    override fun restoreBackLayout() {
        binding?.swipeBackRoot?.restoreLayout()
    }

    override fun restoreBackGroundFragment() {}

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        if (isDestroy()) return
        binding!!.swipeBackRoot.setEnabledDragging(isEnabled)
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {
        TimelineActivity.APIs.actionStart(requireContext(), mChatInfoData)
    }

    override fun isStartDragging(): Boolean = binding?.swipeBackRoot?.isDragging() == true

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding?.swipeBackRoot?.setEnabledDragging(isEnabled)
    }

    override fun openedWorkBenchMenu() {
        clearInputFocus()
    }

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {
        mIsKeyboardShow = isShowKeyboard
        if (isShowKeyboard && mAdapterChatRoom.itemCount > 0) {
            binding?.rvChatInfo?.scrollToPosition(mAdapterChatRoom.itemCount - 1)
        }
    }

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {
        if (mChatInfoData == null || isDestroy()) return
        enterRoomByExt()
    }

    override fun isNormalChatMsgSendMode(): Boolean = true

    /** An IM chat, as the channel pages: its cards show their chat actions (a todo's accept, a note's memory). */
    override fun isChatC(): Boolean = true

    /** A received todo card's Accept: the todo is accepted on the server (toSetAccepted, as a shared piece is saved), and its card shows the status. */
    override fun onAppCardClick(msg: DBMessage, clickType: AppCardClickTypeEnum, pos: Int) {
        val id = msg.extend?.id ?: return
        if (clickType != AppCardClickTypeEnum.ACCEPT) return
        val account = AccountManager.getInstance()
        val req = AcceptReq(id, msg.extend?.applicationType, fullName = account.fullName, headImgUrl = account.headPhotoUrl, generateTags = account.smartLabels)
        ApiManager.INSTANCE.toSetAccepted(req, object : ApiCallback<BaseDataBean<AcceptResp>>() {
            override fun onSuccess(t: BaseDataBean<AcceptResp>) {
                ChatTodoAcceptStatusHelper.INSTANCE.setTodoAcceptStatus(id, AcceptStatusEnum.ACCEPTED.statusCode)
            }
            override fun onFailed(e: Throwable) { e.showToastFailed() }
        }, activity as? BaseActivity ?: return)
    }

    override fun setEnabledRightSideBar(isEnabled: Boolean) {
        binding?.drawerLayout?.setDrawerLockMode(
            if (isEnabled) androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED
            else androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    /** True when the page may close; a back press first leaves select mode. */
    override fun isBackPressed(): Boolean {
        if (mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
            setSelectMode(false)
            return false
        }
        return true
    }

    override fun isCurrentChatRoom(): Boolean = isCurrentChat()

    override fun isInSelectMode(): Boolean = mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    override fun isMessageSelected(msg: DBMessage): Boolean = mSelectedMessages.any { it.localId == msg.localId }

    override fun isAudioToTextShow(msgId: String): Boolean = msgId in mAudioTextShown

    override fun dismissLongPress() {
        mLongPressMenuPop?.dismiss()
    }

    /** The chat's message sync ended (it may still have been downloading when the page opened): its stored messages are shown again. */
    override fun onResult(sessionId: String?, success: Boolean, successCount: Int) {
        if (sessionId == this.sessionId) view?.post { loadMessages(false) }
    }

    override fun onDestroyView() {
        SyncChatMsgTaskManager.INSTANCE.removeSyncListener(this)
        ChatTodoAcceptStatusHelper.INSTANCE.removeChangedListener(todoStatusListener)
        TranslationAudioTaskManager.INSTANCE.onDestroyByChat(sessionId, audioTextListener)
        mLongPressMenuPop?.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val PAGE_SIZE = 50
        private const val REQUEST_FILE = 5401
        private const val REQUEST_WHITEBOARD = 5402
        const val EXTRAS_IS_INIT_BACKGROUND_FRAGMENT = "EXTRAS_IS_INIT_BACKGROUND_FRAGMENT"

        fun newInstance(chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false): ChatRoomFragment {
            val fragment = ChatRoomFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
