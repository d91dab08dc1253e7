/*
 * Shows one chat room's messages from Realm in a list so the user can choose which ones to hand to
 * Ask AI, starting from a preselected set passed in by message ID. afterCreate builds the adapter,
 * wires the listeners, and then loads the selection and a live query. The query's change listener
 * patches the adapter's data in place, and the scroll positions tracked by the scroll listener
 * decide whether new messages trigger an auto-scroll. Taps toggle selection, with a limit of 100,
 * and the confirm button may first check notes through an API before it posts the usable message
 * IDs as an event and finishes. The Realm opened in initData is closed in onDestroy.
 */
package com.dorridor.npc.ui.activity

import com.dorridor.npc.entity.ActionEvent
import navbar.NavBarHelper
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.PromptsAiCompletionResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.askai.AskAiTextCountBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.im.module.ChatMsgModule

import app.base.ChatCallback
import app.binding.ToolbarReselectBinding

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Ask AI 页面所选消息，支持重新选择
 * "选择的内容包含非文本或语音，非文本语音不被操作"
 * 使用 RecyclerView 来显示的，并且把消息放在底部
 */
class ToolBarAskAiChatHistoryReSelectActivity : BaseActivityBinding<ToolbarReselectBinding>(),
    ChatCallback {

    private val TAG = "ToolBarChatHistoryReSelectActivity"

    //会话ID
    var roomId: String? = null
    /**
     * Assigned in setAdapter, which must run before setListener and initData because both touch
     * it.
     */
    private lateinit var adapter: ChatMessageAdapter
    /**
     * Live, ascending-by-createTime query over the room's non-deleted messages; it also supplies
     * the group lookups in toggleMessageSelection.
     */
    private var results: RealmResults<DBMessage>? = null
    /**
     * Opened in initData and closed in onDestroy after the query's listeners are removed.
     */
    private var realm: Realm? = null
    private var multiSelectEnabled = false
    private var taskType: TaskTypeEnum = TaskTypeEnum.TASK_CHAT_GROUP
    private var onSelectConfirm: () -> Unit = {}
    private var onSelectCancel: () -> Unit = {}

    //选中的消息
    private var selectedMessages: MutableList<DBMessage>? = ArrayList()

    private var autoScrollEnabled = true

    /**
     * Cached selection size used by the limit checks in toggleMessageSelection; it is refreshed
     * after every toggle and in initData.
     */
    private var selectedCount: Int = 0

    private val maxSelectCount = 100

    private val maxMessageCount = 500

    // -1 表示还没有数据
    private var firstVisiblePos = -1

    /**
     * Like firstVisiblePos, this is an index into adapter.data, not a layout position;
     * onChangeSetApplied compares it with Realm change indexes.
     */
    private var lastVisiblePos = -1

    private var hasPendingAsk: Boolean = false


    /**
     * Order matters: setAdapter assigns the lateinit adapter that setListener registers on and
     * that initData's posted UI update fills.
     */
    override fun afterCreate() {
        setAdapter()
        setListener()
        initData()
    }

    private fun initData() {
        multiSelectEnabled = false // 是否启用多选
        autoScrollEnabled = true //是否滚动到消息最底部
        hasPendingAsk = false
        roomId = intent.getStringExtra("ROOM_ID") ?: ""
        // When MSG_LIST is present, the whole selection is replaced by the database rows found for
        // those IDs.
        val msgList = intent.getStringArrayListExtra("MSG_LIST")
        if (msgList != null) {
            val list = DBManager.getDbMessagesByIdList(msgList)
            selectedMessages = list?.toMutableList()
        }
        selectedCount = selectedMessages?.size ?: 0
        // The confirm button is enabled only while something is selected.
        binding!!.nextStepText?.isEnabled = !(selectedMessages?.size == 0)
        realm = Realm.getDefaultInstance()
        results = realm
            ?.query(DBMessage::class.java)
            ?.equalTo("sessionId", roomId)
            ?.equalTo("deleted", false)
            ?.sort("createTime", Sort.ASCENDING)
            ?.findAll()

        // 需要重新渲染下
        binding!!.titleText.post {
            updateSelectionUi()
        }
        val mChangeListener =
            OrderedRealmCollectionChangeListener<RealmResults<DBMessage>> { collection, changeSet ->
                onMessagesChanged(collection, changeSet)
            }
        // Later inserts and deletions in the query reach the adapter only through this listener,
        // via onChangeSetApplied.
        results?.addChangeListener(mChangeListener)
    }

    /** 统一更新 UI，例如标题与列表 */
    private fun updateSelectionUi() {
        // Replaces the adapter data with the live results, so adapter positions line up with Realm
        // indexes until headers are added.
        adapter.setList(results)
        // With 3 messages selected, the title uses the formatted variant with "3"; with none
        // selected, it uses the plain title.
        binding!!.titleText.text =
            if ((selectedMessages?.size ?: 0) <= 0)
                getString(com.dorridor.npc.R.string.chat_select_multiple_title)
            else
                getString(com.dorridor.npc.R.string.chat_select_multiple_title_, selectedMessages?.size?.toString())
        binding!!.backText.text = getString(com.dorridor.npc.R.string.common_btn_cancel)

        scrollToEnd()
    }

    private fun onMessagesChanged(
        results: RealmResults<DBMessage>?,
        changeSet: OrderedCollectionChangeSet,
    ) {
        onChangeSetApplied(results, changeSet)
    }

    private fun onAskAiClick(v: View) {
        checkNoteThenAsk()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // When ClickGuard.check returns true, the tap is dropped before selection changes.
        if (ClickGuard.check()) return
        toggleMessageSelection(position)
    }

    private fun scrollToEnd() {
        // Scrolls to itemCount - 1, the last row, only when the adapter has data.
        if (!adapter.data.isEmpty()) {
            binding!!.chatHistoryPreview?.scrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun setAdapter() {
        val itemAdapter = ChatMessageAdapter(this)
        // A tap on any of these child views reaches onItemChildClick, so it toggles selection
        // exactly as a tap on the row does.
        itemAdapter.addChildClickViewIds(
            R.id.tv_app_dismiss,
            R.id.reply_view,
            R.id.iv_sender_head,
            R.id.tv_thread_quote_read_more,
            R.id.tv_audio_play_speed,
            R.id.tv_im_c_reject,
            R.id.tv_im_c_accept,
            R.id.tv_im_c_save,
            R.id.ll_im_c_reply,
            R.id.ll_reminded_fg,
            R.id.tv_re_edit,
            R.id.ll_chat_out_transcript,
            R.id.ll_thread_door,
            R.id.cl_chat_out_txt,
            R.id.cl_picture,
            R.id.tv_file_size,
            R.id.rl_union_file_size,
            R.id.progress_view,
            R.id.rl_chat_out_audio,
            R.id.iv_resend,
            R.id.cl_msg_out_word,
            R.id.cl_chat_out_reply,
            R.id.cl_chat_receive_reply,
            R.id.ll_chat_receive_transcript,
            R.id.fl_msg_receive_txt,
            R.id.ll_chat_receive_audio,
            R.id.cl_msg_receive_word,
            R.id.tv_name,
            R.id.tv_feedback,
            R.id.tv_view_details,
            R.id.ll_quote_audio,
            R.id.tv_quote_other,
            R.id.iv_quote_img,
            R.id.ll_chat_history_transcript,
            R.id.ll_hint,
            R.id.tv_hint,
            R.id.iv_receive_convert_to_text,
            R.id.ll_receive_convert_to_text,
            R.id.fl_select,
            R.id.ll_retry
        )
        // Long presses on these views are registered, but no long-click listener is set here.
        itemAdapter.addChildLongClickViewIds(
            R.id.ll_poll,
            R.id.tv_file_size,
            R.id.iv_sender_head,
            R.id.ll_chat_out_transcript,
            R.id.ll_lock_app_delete_click,
            R.id.cl_chat_out_txt,
            R.id.cl_picture,
            R.id.rl_chat_out_audio,
            R.id.cl_msg_out_word,
            R.id.cl_chat_out_reply,
            R.id.cl_chat_receive_reply,
            R.id.ll_chat_receive_transcript,
            R.id.fl_msg_receive_txt,
            R.id.ll_chat_receive_audio,
            R.id.cl_msg_receive_word,
            R.id.ll_reminded_fg,
            R.id.reply_view
        )
        adapter = itemAdapter

        binding!!.chatHistoryPreview.apply {
            layoutManager = LinearLayoutManager(context)
            // With the animator removed, the notify calls in onChangeSetApplied redraw rows
            // without change animations.
            itemAnimator = null      // 去掉动画
            setHasFixedSize(true) // 提升性能
            adapter = itemAdapter
        }
    }

    private fun setListener() {
        binding!!.nextStepText?.setOnClickListener {
            onAskAiClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 点击关闭
        binding!!.backLayout.setOnClickListener {
            onCloseClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The listener adds no overrides, so it leaves touch events to the list.
        binding!!.chatHistoryPreview?.addOnItemTouchListener(SelectModeTouchListener())

        //滚动
        binding!!.chatHistoryPreview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                    // Subtracting the header count turns layout positions into indexes into
                    // adapter.data. For example, with one header, a first visible layout position
                    // of 1 becomes 0.
                    val headerCount = adapter.headerLayoutCount

                    firstVisiblePos = it.findFirstVisibleItemPosition()- headerCount
                    lastVisiblePos = it.findLastVisibleItemPosition() - headerCount
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Row taps and child-view taps both end in toggleMessageSelection with the same position.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickGuard.check()) return
        toggleMessageSelection(position)
    }


    /**
     * 上报可用于 Ask AI 的消息 ID，然后关闭页面
     */
    fun reportAndClose() {
        // Keeps TXT, NOTE, CONTACT, BUSINESS_CARD and EMAIL messages, plus AUDIO shorter than 300.
        // All other types, and messages without a msgId, are left out.
        val ids = mutableListOf<String>()
        selectedMessages?.let {
            for (msg in it) {
                if ((msg.type != MessageTypeEnum.TXT.typeCode)
                    && (msg.type != MessageTypeEnum.NOTE.typeCode)
                    && (msg.type != MessageTypeEnum.CONTACT.typeCode)
                    && (msg.type != MessageTypeEnum.BUSINESS_CARD.typeCode)
                    && (msg.type != MessageTypeEnum.EMAIL.typeCode)
                ) {
                    // 语音时长小于 300 才可用
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode)
                        // A missing file or duration counts as 0, so that audio is kept. Audio
                        // with a duration of 300 or more is dropped.
                        if ((msg.file?.duration ?: 0L) < 300) {
                            ids.add(msg.msgId ?: continue)
                        }
                } else {
                    ids.add(msg.msgId ?: continue)
                }
            }
        }
        // The usable IDs go out as event data, and the close event follows. The finish is delayed
        // by 200 ms through a post on containerLayout.
        EventTracker.postWithData(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_ASK_AI_SELECT_MESSAGE, ids)
        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_CLOSE_DILOG)
        binding!!.containerLayout?.postDelayed({
            finish()
        }, 200L)
    }

    /**
     * Tells the adapter, through ChatCallback, that every row is shown in select mode.
     */
    override fun isInSelectMode() = true
    /**
     * Membership uses DBMessage equality on the selection list.
     */
    override fun isMessageSelected(msg: DBMessage) = selectedMessages?.contains(msg) == true


    /**
     * The parameters are shadowed by locals so the loop can raise the flags. Each selected message
     * sets one flag using the same type and duration rules as reportAndClose.
     */
    fun handleAskAiSelection(isContainAskAi: Boolean, isContainOtherType: Boolean) {
        var isContainAskAi = isContainAskAi
        var isContainOtherType = isContainOtherType
        selectedMessages?.forEach it@{ message ->
            if ((message.type == MessageTypeEnum.TXT.typeCode)
                || (message.type == MessageTypeEnum.NOTE.typeCode)
                || (message.type == MessageTypeEnum.CONTACT.typeCode)
                || (message.type == MessageTypeEnum.BUSINESS_CARD.typeCode)
                || (message.type == MessageTypeEnum.EMAIL.typeCode)
            ) {
                isContainAskAi = true
            } else if (message.type == MessageTypeEnum.AUDIO.typeCode) {
                if ((message.file?.duration ?: 0L) < 300) {
                    isContainAskAi = true
                } else {
                    isContainOtherType = true
                }
            } else {
                isContainOtherType = true
            }
        }
        when {
            // 没有可用于 Ask AI 的内容
            isContainAskAi == false -> {
                showToast(getString(R.string.toast_select_content_for_ask_ai))
            }
            // 只包含可用内容
            isContainAskAi && !isContainOtherType -> {
                reportAndClose()
            }
            // 同时包含其他类型的内容
            isContainAskAi && isContainOtherType -> {
                reportAndClose()
                EventTracker.post(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_ASK_AI_TO_TOOLBAR_DIALOG)
            }
        }
    }

    /**
     *  【选中逻辑】
     */
    fun toggleMessageSelection(position: Int) {
        // The position indexes adapter.data directly, so it must already have the header count
        // removed.
        val msg = adapter.data[position] as DBMessage

        // 不支持多选的消息不处理
        if (!msg.isSupportMultiSelect()) return
        if (selectedMessages?.contains(msg) == true) {
            // When ChatMsgModule treats msg as part of a media union, every member of the list it
            // returns is toggled together, not only the tapped row.
            if (ChatMsgModule.INSTANCE.isMediaUnionMsg(App.chatInfoData?.relatedId, msg.localId)) {
                val list = ChatMsgModule.INSTANCE.getMediaUnionMsgListBySuccess(
                    App.chatInfoData?.relatedId, msg.localId, results
                )
                list?.forEach { item ->
                    if (selectedMessages?.contains(item) == true) {
                        selectedMessages?.remove(item)
                    }
                }
            } else {
                selectedMessages?.remove(msg)
            }

        } else {
            if (ChatMsgModule.INSTANCE.isMediaUnionMsg(App.chatInfoData?.relatedId, msg.localId)) {
                val list = ChatMsgModule.INSTANCE.getMediaUnionMsgListBySuccess(
                    App.chatInfoData?.relatedId, msg.localId, results
                ) ?: ArrayList()
                // Example: with 98 selected and a group of 3, 98 + 3 = 101 > 100, so the toast is
                // shown and nothing is added.
                if (selectedCount + list.size > 100) {
                    showToast(R.string.toast_selected_max_msg)
                    return
                }

                selectedMessages?.addAll(list)
            } else {
                if (selectedCount + 1 > 100) {
                    showToast(R.string.toast_selected_max_msg)
                    return
                }
                selectedMessages?.add(msg)
            }

        }
        // 刷新该条消息的选中状态
        adapter.notifyItemChanged(position)
        //更新 view 上的数量
        binding!!.titleText.text =
            if ((selectedMessages?.size ?: 0) <= 0)
                getString(com.dorridor.npc.R.string.chat_select_multiple_title)
            else
                getString(com.dorridor.npc.R.string.chat_select_multiple_title_, selectedMessages?.size?.toString())
        // The count is taken after the change so the next limit check sees the new size.
        selectedCount = selectedMessages?.size ?: 0
        binding!!.nextStepText?.isEnabled = !(selectedMessages?.size == 0)
    }

    /**
     * 选中内容包含便签时，先请求接口校验便签，再处理 Ask AI 选择
     */
    fun checkNoteThenAsk() {
        // Both flags start false, so handleAskAiSelection decides them from the selection alone.
        var isContainAskAi = false
        var isContainOtherType = false
        //调接口判断是否都是便签
        var hasNote = false
        selectedMessages?.forEach {
            if (it.type == MessageTypeEnum.NOTE.typeCode) {
                hasNote = true
            }
        }

        if (hasNote) {
            // The response type is used as the request body. Its messageIds are filled with every
            // selected ID, with a missing ID sent as an empty string.
            val msgIdList = PromptsAiCompletionResp()
            msgIdList.messageIds?.clear()
            selectedMessages?.forEach {
                msgIdList.messageIds?.add(it.msgId ?: "")
            }
            // The loading dialog is dismissed in both callbacks before any toast or selection
            // handling.
            showLoadingDialog()
            ApiManager.INSTANCE.promptAiContentSize(
                msgIdList,
                object : ApiCallback<BaseDataBean<AskAiTextCountBean>>() {
                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        showToastFailed(e)
                    }

                    override fun onSuccess(response: BaseDataBean<AskAiTextCountBean>) {
                        dismissLoadingDialog()
                        val invalid = response.data?.disabledNoteMessageIds?.size ?: 0
                        // With 2 selected and 2 disabled note IDs returned, the toast is shown and
                        // nothing is reported. With 1 of 2 disabled, handling goes on.
                        if (invalid > 0 && invalid == selectedMessages?.size) {
                            showToast(R.string.toast_select_content_for_ask_ai)
                            return
                        } else {
                            handleAskAiSelection(
                                isContainAskAi = isContainAskAi,
                                isContainOtherType = isContainOtherType
                            )
                        }
                    }
                },
                this
            )
        } else {
            handleAskAiSelection(isContainAskAi = isContainAskAi, isContainOtherType = isContainOtherType)
        }
    }

    override fun initBinding() {
        // An instance started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once. The binding is
        // still inflated, so the rest of setup finds a non-null binding.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        }
        binding = ToolbarReselectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavBarHelper.setLightStatusBar(this, true)
        // On API 31 and later, the window background is set to the launcher drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.decorView.background = ContextCompat.getDrawable(this, R.drawable.bg_launcher)
        }
    }

    /**
     * Synchronized on the activity. Deletions are applied first, then insertions, mirroring the
     * order of Realm's change set.
     */
    @Synchronized
    fun onChangeSetApplied(
        collection: RealmResults<DBMessage>?,
        changeSet: OrderedCollectionChangeSet,
    ) {
        changeSet.run {
            val chatRange = changeRanges.toList()
            val deleRange = deletionRanges.toList()
            val insertRange = insertionRanges.toList()
            chatRange.toString()
            deleRange.toString()
            insertRange.toString()
            // Ranges run last to first and each range from high index to low, so earlier removals
            // never shift indexes still to be removed. For example, start 2 and length 3 removes
            // 4, 3, then 2.
            for (range in deletionRanges.reversed()) {
                for (i in range.startIndex + range.length - 1 downTo range.startIndex) {
                    adapter.data.removeAt(i)
                }
            }
            notifyAllNoAnim(adapter)

            if (insertionRanges.isNotEmpty()) {
                // 遍历插入区间，逐段处理
                for (range in changeSet.insertionRanges) {
                    val emptyListBefore = adapter.data.isEmpty()
                    collection?.let {
                        //转成List
                        val insertMsgList =
                            it.subList(range.startIndex, range.startIndex + range.length)
                        adapter.addData(range.startIndex, insertMsgList)
                        //插入前列表为空
                        if (emptyListBefore) {
                            // If the list was empty before this range, scrolling waits for a
                            // posted call so the new rows are laid out first.
                            binding!!.chatHistoryPreview?.post { scrollToEndAfterLayout() }
                        } else {
                            // With the top visible and rows inserted at 0, the old first row moves
                            // to index range.length. For example, 2 inserted rows move it to 2,
                            // and it is rebound there.
                            if (firstVisiblePos == 0 && range.startIndex == 0) {
                                adapter.notifyItemChanged(range.length)
                            } else if (lastVisiblePos >= range.startIndex - 1) {//当前消息已经显示在最后一个，此时来新消息，需要滚动到置底
                                adapter.notifyItemChanged(lastVisiblePos)
                                binding!!.chatHistoryPreview?.post { scrollToEndAfterChange() }
                            }
                        }
                    }
                }
            }

        }
    }

    private fun scrollToEndAfterLayout() {
        scrollToEnd()
    }

    private fun scrollToEndAfterChange() {
        scrollToEnd()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before the Realm closes, so no change callback reaches the adapter
        // afterwards.
        results?.removeAllChangeListeners()
        realm?.close()
    }

    class SelectModeTouchListener : RecyclerView.SimpleOnItemTouchListener()

    object ChatHistoryLauncher {
        /**
         * Builds the ROOM_ID and MSG_LIST extras that initData reads. The ID list is cast, not
         * copied, so it must be an ArrayList at runtime.
         */
        fun launch(
            context: Activity,
            roomId: String?,
            askAiMsgIdList: List<String>?,
        ) {
            val intent = Intent(context, ToolBarAskAiChatHistoryReSelectActivity::class.java)
            intent.putExtra("ROOM_ID", roomId)
            if (askAiMsgIdList != null) {
                intent.putStringArrayListExtra(
                    "MSG_LIST",
                    askAiMsgIdList as ArrayList<String?>
                )
            }
            context.startActivity(intent)
        }
    }
}
