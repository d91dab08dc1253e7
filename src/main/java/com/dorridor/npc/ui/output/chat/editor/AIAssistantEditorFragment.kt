/*
 * Runs the input bar of an AI-assistant chat page inside a parent chat fragment. It builds the
 * attachment menu and routes each picked option to a camera, album, file, memo, location,
 * quick-prompt or memory-page action. On every text edit and keyboard change it recomputes whether
 * the bar shows a send, stop or voice button, using the AI busy state, the text and the
 * attachments. Touches on the attachment strip are passed up to an ancestor ChatRoomFragment to
 * switch its drawer dragging on or off. sendMessage builds one request from the text and the
 * uploaded attachments, stores the returned messages in the local database, then calls the
 * caller's block.
 */
package com.dorridor.npc.ui.output.chat.editor

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getSaveFileDir
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.ui.ai.column.ColumnRoomFragment
import com.dorridor.npc.ui.memory.chat.QuickPromptsDialog
import com.dorridor.npc.ui.output.chat.editor.base.BaseEditorFragment
import com.dorridor.npc.ui.output.chat.editor.base.ChatAttachments
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.ui.toolbar.tab.ToolbarTabActivity
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.websocket.WebSocketUtil

class AIAssistantEditorFragment : BaseEditorFragment() {

    /**
     * Optional column context for quick prompts; when null, titleName and columnId fall back to
     * the current chat info and the assistant column id stored in the contacts database.
     */
    var column: DBColumn? = null
    var keyboardShown = false // 键盘是否展开
    var replyMsg: DBMessage? = null // 引用对象
    var pendingText: String? = null

    /**
     * Built once, on first access; it casts the host activity to BaseActivity, so it must first be
     * touched while the fragment is attached to such an activity.
     */
    private val quickPromptDialog by lazy {
        QuickPromptsDialog(activity as BaseActivity)
    }
    val mChatQuickPromptDialog: QuickPromptsDialog
        get() = quickPromptDialog

    /** 获取父中间消息显示页 */
    val parentChatFragment: BaseChatFragment<*> by lazy {
        // Throws ClassCastException on first access if the parent is not a BaseChatFragment; the
        // result is cached by lazy afterwards.
        parentFragment as BaseChatFragment<*>
    }

    override fun onInputChanged() {
        // Every edit re-runs the send/stop/voice decision so the button tracks the text as it is
        // typed.
        refreshSendButton()
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        hideAttachEntry()
        setListener()
    }

    override fun getSaveDir(msgType: Int): String {
        // The save directory depends on both the message type and the current chat's relatedId.
        return getSaveFileDir(msgType, parentChatFragment.mChatInfoData?.relatedId)
    }

    private fun hideAttachEntry() {
        binding!!.bottomSpace.visibility = View.GONE
        buildAttachmentOptions()
    }

    private fun setListener() {
        // Each intercepted touch on the attachment strip is forwarded so the chat room drawer can
        // be locked while the strip is touched.
        binding!!.rvAttachment.setOnInterceptTouchListener { event ->
            updateColumnDrawerDragging(event)
        }
    }

    private fun buildAttachmentOptions() {
        val options = mutableListOf<AttachmentOption>()
        // MEMORY is offered only inside a ColumnRoomFragment, and it goes first in the list passed
        // on; the same condition is also handed to setAttachmentOptions.
        if (parentFragment is ColumnRoomFragment) {
            options += AttachmentOption.MEMORY
        }
        options += AttachmentOption.QUICK_PROMPT
        options += AttachmentOption.WORK_GENERATOR
        options += AttachmentOption.UPLOAD_FILES
        options += AttachmentOption.CAMERA
        options += AttachmentOption.ALBUM
        options += AttachmentOption.FILES
        options += AttachmentOption.CHOOSE_MEMOS
        options += AttachmentOption.VIEW_LOCATION
        setAttachmentOptions(options, parentFragment is ColumnRoomFragment) {
            onAttachmentOptionSelected(it)
        }
    }

    /** 处理附属选项的点击 */
    private fun onAttachmentOptionSelected(data: AttachmentOption) {
        // Rapid repeated taps are dropped here, before any option is handled.
        if (ClickGuard.isFastClick()) {
            return
        }
        when (data) {
            AttachmentOption.CAMERA -> openCamera()
            AttachmentOption.ALBUM -> openAlbum()
            AttachmentOption.FILES -> openFilePicker()
            // MEMO is not added by buildAttachmentOptions here, but if it arrives it opens the
            // same memo chooser as CHOOSE_MEMOS.
            AttachmentOption.MEMO,
            AttachmentOption.CHOOSE_MEMOS -> chooseMemos()
            AttachmentOption.VIEW_LOCATION -> chooseLocation()
            AttachmentOption.QUICK_PROMPT -> {
                // the tap was checked above: a second check at once would take it for a double tap
                if (parentFragment is ColumnRoomFragment) {
                    hideBottomMore()
                }

                // titleName prefers the column's sourceRelatedId and uses orStr to fall back to
                // the chat's relatedId; title always comes from the chat info.
                val titleName = column?.sourceRelatedId.orStr(App.getChatInfoData()?.relatedId)
                val title = App.getChatInfoData()?.relatedId
                val columnId = column?.id ?: DBContactsManage.getDBAssistantColumnId()
                // The callback appends the chosen prompt to any existing text rather than
                // replacing it, focuses the input and moves the cursor to the end.
                mChatQuickPromptDialog.openDialog(titleName, title, columnId, replyMsg) {
                    // 选中话题话术后点击，在输入框中补全该话术
                    binding!!.etInput.append(it)
                    // 请求焦点
                    binding!!.etInput.requestFocus()
                    // 将光标移与输入框末尾
                    binding!!.etInput.setSelection(binding!!.etInput.text?.length ?: 0)

                    // 延迟显示软键盘
                    binding!!.etInput.postDelayed({
                        // The 300 ms runnable may fire after the view is torn down; this check
                        // stops requireActivity from throwing on a detached fragment.
                        if (!isDestroyed()) {
                            val activity = requireActivity()
                            RxKeyboardTool.showSoftInput(activity, binding!!.etInput)
                        }
                    }, 300)
                }
            }
            AttachmentOption.MEMORY -> {
                // Works only in a column room: the room's sessionId is looked up as a column id,
                // and if no column is found nothing opens.
                if (parentFragment is ColumnRoomFragment) {
                    hideBottomMore()
                    val sessionId = (parentFragment as ColumnRoomFragment).sessionId
                    DBColumnManager.getDBColumnByColumnId(sessionId)?.let { data ->
                        ToolbarTabActivity.start(
                            requireActivity(), // 跳转到记忆助手的页面到独立的Activity中
                            data.sourceRelatedId,
                            data.sourceTaskType,
                            menuEnum = MenuEnum.MEMORY
                        )
                    }
                }
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * Read from the input each time it is accessed, so it always reflects the current mentions.
     */
    val mentionList: List<EditRangeBean>
        get() = binding!!.etInput.getMentionList()

    /** 获取mention用户列表 */
    fun getMentionMaps(): List<Map<String, Any>>? {
        // Returns null rather than an empty list when there are no mentions.
        val mentionList = this.mentionList
        if (mentionList.isEmpty()) {
            return null
        }
        return mentionList.map {
            mutableMapOf<String, Any>().apply {
                this["code"] = it.uid
                // substringAfter drops everything up to the first "@": "@Alice" gives "Alice", and
                // content with no "@" such as "Bob" is kept whole.
                this["name"] = it.content.substringAfter("@")
            }
        }
    }

    override fun onStyleChanged(isInitStyle: Boolean) {

    }

    /**
     * Ai对话是否空闲
     *
     * @return true 忙碌，false，空闲
     */
    fun isAiBusy(): Boolean {
        // Casts parentFragment directly, so callers must ensure the parent is a BaseChatFragment;
        // busy means an ask-AI message is still sending or a reply is still streaming for this
        // session.
        val sessionId = (parentFragment as BaseChatFragment<*>).mChatInfoData?.relatedId
        return ChatMsgModule.INSTANCE.isSendingAskAiMsg(sessionId) || ChatMsgModule.INSTANCE.isFlowingText(sessionId)
    }

    /** 处理键盘显示/隐藏回调 */
    fun onKeyboardShowOrHide(isShow: Boolean, keyboardHeight: Int) {
        // The flag is stored first because refreshSendButton and updateBottomLayout both read it.
        keyboardShown = isShow
        // 刷新发送按钮
        refreshSendButton()
        if (!isShow) {
            // 键盘隐藏
            updateBottomLayout(keyboardShown)
            return
        }

        // 键盘显示
        hideBottomMore()
        updateBottomLayout(keyboardShown)
    }

    /**
     * Produces one of three states: a stop button while the AI is busy, a send button when there
     * is something to send, and otherwise the voice button.
     */
    private fun refreshSendButton() {
        val isShowBottomMore = isShowBottomMore()
        val etString = getContentString()
        // AI机器人流式响应的时候，设置停止按钮
        if (parentFragment is BaseChatFragment<*> && this.isAiBusy()) { // 有流式响应的，则更新为停止响应的按钮
            binding!!.ivSend.visibility = View.VISIBLE
            binding!!.ivSend.setImageResource(R.drawable.ic_ai_assistant_stop_flow)
            binding!!.ivSend.isEnabled = true
            binding!!.ivAudioRecord.visibility = View.GONE
            // The busy branch returns before updateBottomLayout, so the bottom layout is not
            // refreshed in that case.
            return
        }
        // 发送按钮的图标恢复为普通发送图标
        binding!!.ivSend.setImageResource(R.drawable.select_send_normal)
        // 内容不为空，或者添加了附属选项，启用发送按钮
        binding!!.ivSend.isEnabled = getContentString().isNotEmpty() || getAttachmentList().isNotEmpty()
        // Example: empty text, no attachments gives a disabled, hidden send button; text "hi" in
        // an unfocused input gives an enabled, visible one; a focused input with empty text stays
        // hidden because the button is disabled.
        val isSend = binding!!.ivSend.isEnabled && (binding!!.etInput.isFocused || etString.isNotBlank() || getAttachmentList().isNotEmpty())

        /**
         * 发送按钮，发送语音按钮切换显示逻辑：
         * 发送按钮不可用，或输入框未聚焦且无文本输入且无附录选项 => 显示语音按钮，隐藏发送按钮
         */
        binding!!.ivSend.visibility = isSend.setGone()
        Logger.debug(
            "refreshAudioRecordBtn",
            "mIsKeyboardShow:$keyboardShown isShowBottomMore:$isShowBottomMore content:${etString.isBlank()} attachmentList:${getAttachmentList().isEmpty()}"
        )
        // 发送按钮隐藏时显示语音按钮
        binding!!.ivAudioRecord.visibility = (!(binding!!.ivSend.visibility == View.VISIBLE)).setGone()

        updateBottomLayout(keyboardShown)
    }

    /**
     * 拖拽侧边栏菜单
     *
     * @param event
     */
    private fun updateColumnDrawerDragging(event: MotionEvent?) {
        // Only UP or CANCEL yields true: drawer dragging is disabled on DOWN and during MOVE, and
        // enabled again on release; a null event falls to else and yields false.
        val isMoveIntent = when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                true
            }

            else -> {
                false
            }
        }

        // Walks three parent levels; any link may be null, and then the is-check fails and nothing
        // happens.
        parentFragment?.parentFragment?.parentFragment.let { pf ->
            if (pf is ChatRoomFragment) {
                pf.enableColumnDrawerLayoutDragging(isMoveIntent)
            }
        }
    }

    fun sendMessage(
        sessionId: String?,
        taskType: Int,
        subTaskType: Int?,
        channelType: Int?,
        replyMsgId: String?,
        assistantRestrain: Map<String, Any>?,
        referList: List<Map<String, Any?>>?,
        block: () -> Unit,
    ) {
        // 检查网络状态
        if (!isCheckNetworkToast(true)) {
            return
        }

        // The text is trimmed, so surrounding whitespace is never sent.
        val text = binding!!.etInput.text.toString().trim()
        // This localId identifies the message itself; each attachment below gets its own generated
        // localId.
        val localId = WebSocketUtil.generateLocalId()
        // A snapshot copy of the attachments, so later changes to the list do not alter this
        // request.
        val list = ArrayList(getAttachmentList())

        // 有附加文件，但是仍然在上传中
        if (list.isNotEmpty()) {
            // If any attachment still has uploadStatus 0, the send is refused with a toast and no
            // loading dialog is shown.
            val isWaitUploaded = !list.all { it.uploadStatus != 0 }
            if (isWaitUploaded) {
                ToastUtils.showToast(getString(R.string.memories_wait_files_uploaded))
                return
            }
        }
        // The loading dialog appears only after the network and upload checks pass, and both
        // callbacks dismiss it.
        showLoadingDialogDefaults()

        // LinkedHashMap keeps the keys in insertion order in the request body.
        val paramsMap = LinkedHashMap<String, Any?>().apply {
            this["localId"] = localId
            this["targetId"] = sessionId
            // 任务ID
            this["taskType"] = taskType
            // 子任务ID
            this["subTaskType"] = subTaskType
            // 渠道类型
            this["channelType"] = channelType
            this["content"] = text
            // 回复消息，没有就传空
            this["replyMsgId"] = replyMsgId
            val refs = arrayListOf<Map<String, Any>>()
            // 过滤掉没有数据的附件
            val targets = list.filter { it.data != null }
            refs += targets.map { attachment ->
                val attMap = mutableMapOf<String, Any?>()
                when {
                    // 图片
                    attachment.type == ChatAttachments.Type.PICTURE.type -> {
                        // Each branch casts data to the class expected for its type; a mismatched
                        // payload throws ClassCastException.
                        val fileInfo = attachment.data as FileInfo
                        attMap["msgType"] = MessageTypeEnum.PICTURE.typeCode
                        attMap["localId"] = WebSocketUtil.generateLocalId()
                        attMap["source"] = fileInfo.url
                        attMap["thumbnail"] = fileInfo.thumbUrl
                        attMap["fileType"] = getSuffix(fileInfo.name)
                        attMap["size"] = fileInfo.size
                        attMap["width"] = fileInfo.width
                        attMap["height"] = fileInfo.height
                    }
                    // 视频
                    attachment.type == ChatAttachments.Type.VIDEO.type -> {
                        val fileInfo = attachment.data as FileInfo
                        attMap["msgType"] = MessageTypeEnum.VIDEO.typeCode
                        attMap["localId"] = WebSocketUtil.generateLocalId()
                        attMap["source"] = fileInfo.url
                        attMap["thumbnail"] = fileInfo.thumbUrl
                        attMap["name"] = fileInfo.name
                        attMap["fileType"] = getSuffix(fileInfo.name)
                        attMap["size"] = fileInfo.size
                        attMap["width"] = fileInfo.width
                        attMap["height"] = fileInfo.height
                    }
                    // 附件
                    attachment.type == ChatAttachments.Type.FILE.type -> {
                        val fileInfo = attachment.data as FileInfo
                        attMap["msgType"] = MessageTypeEnum.ATTACHMENT.typeCode
                        attMap["localId"] = WebSocketUtil.generateLocalId()
                        attMap["source"] = fileInfo.url
                        attMap["name"] = fileInfo.name
                        attMap["fileType"] = getSuffix(fileInfo.name)
                        attMap["size"] = fileInfo.size
                    }
                    // 笔记
                    attachment.type == ChatAttachments.Type.MEMO.type -> {
                        val data = attachment.data as SparkTabBean
                        attMap["msgType"] = MessageTypeEnum.NOTE.typeCode
                        attMap["localId"] = WebSocketUtil.generateLocalId()
                        attMap["id"] = data.id
                    }
                    // 位置
                    attachment.type == ChatAttachments.Type.LOCATION.type -> {
                        val data = attachment.data as Map<*, *>
                        attMap["msgType"] = MessageTypeEnum.LOCATION.typeCode
                        attMap["localId"] = WebSocketUtil.generateLocalId()
                        // The location map's lng, lat, name and address keys are renamed to the
                        // request's longitude, latitude, locationName and locationAddr.
                        attMap["longitude"] = data["lng"]
                        attMap["latitude"] = data["lat"]
                        attMap["locationName"] = data["name"]
                        attMap["locationAddr"] = data["address"]
                    }
                }
                // 去除空值
                return@map attMap.filterValues { it != null } as Map<String, Any>
            }
            // 添加附录
            this["refs"] = refs as List<Map<String, Any>>
            if (referList?.isNotEmpty() == true) {
                // searchSourceList is added only when referList is non-null and non-empty.
                this["searchSourceList"] = referList
            }
            if (assistantRestrain != null) {
                val restrainMap = mutableMapOf<String, Any>()
                // For DEEPSEEK the restraint is wrapped as {"deepSeekRestrain": restraint}, for
                // CHATGPT as {"chatGptRestrain": restraint}; any other channel sends it unwrapped.
                if (channelType == ChannelTypeEnum.DEEPSEEK.type) {
                    restrainMap["deepSeekRestrain"] = assistantRestrain
                    this["assistantRestrain"] = restrainMap
                } else if (channelType == ChannelTypeEnum.CHATGPT.type) {
                    restrainMap["chatGptRestrain"] = assistantRestrain
                    this["assistantRestrain"] = restrainMap
                } else {
                    this["assistantRestrain"] = assistantRestrain
                }
            }
        }

        ApiManager.INSTANCE.sendMsgAndAttachment(paramsMap, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(bean: JSONObjectRespBean) {
                // 隐藏加载界面
                dismissLoadingDialog()
                // 发送成功，清空输入框
                clearInput()
                // 消息入库
                val msgList = mutableListOf<DBMessage>()
                // A missing or absent msgList leaves the list empty, and addOrUpdateMessage is
                // still called with it before block runs.
                bean.data?.optJSONArray("msgList")?.let { data ->
                    for (i in 0 until data.length()) {
                        msgList += DBMessage(data.getJSONObject(i))
                    }
                }
                DBManager.addOrUpdateMessage(msgList)
                // 发送成功,刷新数据
                block()
            }

            override fun onFailed(e: Throwable) {
                // 隐藏加载界面
                dismissLoadingDialog()
                // On failure the input and attachments are left as they were, since clearInput is
                // only called on success.
                e.showToastFailed()
            }

        }, this)
    }

}
