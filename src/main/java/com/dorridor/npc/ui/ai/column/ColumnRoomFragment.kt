// The chat room of an AI column: the column's messages, and the assistant editor to ask in it.
// A long press on a message presses it down, then opens the message menu.
package com.dorridor.npc.ui.ai.column

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentColumnRoomBinding
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.ui.output.chat.editor.AIAssistantEditorFragment
import com.dorridor.npc.util.AccountManager
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ColumnRoomFragment : BaseChatFragment<FragmentColumnRoomBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(chatInfoData: ChatInfoData): ColumnRoomFragment =
            ColumnRoomFragment().apply { mChatInfoData = chatInfoData }
    }

    /** The column id: messages of a column room carry it as their session id. */
    val sessionId: String?
        get() = mChatInfoData?.relatedId

    var mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    var mLongPressing = false
    private val messages = ArrayList<DBMessage>()
    /** This column's stored messages, watched: an answer that arrives later shows once it is stored. */
    private var stored: RealmResults<DBMessage>? = null
    private var storedRealm: io.realm.Realm? = null
    private val editor by lazy { AIAssistantEditorFragment() }
    private val longPressMenuPop by lazy { LongPressMenuPop(requireActivity() as BaseActivity) }

    override fun initBinding() {
        setBinding(FragmentColumnRoomBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.rvChatInfo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChatInfo.adapter = MessageAdapter()
        childFragmentManager.beginTransaction().replace(binding.flContentBottom.id, editor).commitNow()
        editor.column = DBColumnManager.getDBColumnByColumnId(sessionId)
        loadMessages()
        storedRealm = getRealmInstance()
        stored = storedRealm?.let { it.query(DBMessage::class.java).equalTo("sessionId", sessionId).findAll() }
        stored?.addChangeListener(RealmChangeListener { loadMessages() })
    }

    /** The editor's view is made only after this fragment's onViewCreated (where afterCreate added it) has returned. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        editor.binding?.ivSend?.setOnClickListener { send() }
    }

    /** A message of this column from the websocket (the assistant's answer): stored, and shown by the stored messages' watch. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketFrame(frame: IMessageProto.SocketOutProto) {
        val json = runCatching { JSONObject(frame.bodyStr) }.getOrNull() ?: return
        if (json.optString("sessionId") != sessionId || json.optString("msgId").isEmpty()) return
        DBManager.addOrUpdateMessages(listOf(json))
    }

    override fun onDestroyView() {
        stored?.removeAllChangeListeners()
        storedRealm?.close()
        storedRealm = null
        super.onDestroyView()
    }

    private fun send() {
        if (editor.getContentString().isBlank() && editor.getAttachmentList().isEmpty()) return
        editor.sendMessage(sessionId, TaskTypeEnum.TASK_COLUMN.taskTypeCode, null, null, editor.replyMsg?.msgId, null, null) {
            editor.replyMsg = null
            loadMessages()
        }
    }

    /** The stored messages of this column, oldest first. */
    fun loadMessages() {
        val list = getRealmInstance()?.use { realm ->
            realm.query(DBMessage::class.java).equalTo("sessionId", sessionId).sort("createTime", Sort.ASCENDING).findAll()
                ?.let { realm.copyFromRealm(it) }
        }.orEmpty()
        messages.clear()
        messages.addAll(list)
        val binding = binding ?: return
        binding.rvChatInfo.adapter?.notifyDataSetChanged()
        if (messages.isNotEmpty()) binding.rvChatInfo.scrollToPosition(messages.size - 1)
    }

    fun showLongPressMenu(cropView: View, view: View, longBean: DBMessage, itemTypeEnum: MainContentTypeEnum) {
        if (isDestroy()) return
        longPressMenuPop.show(longBean, itemTypeEnum, view, parentView = cropView)
    }

    private fun onLongPress(view: View, msg: DBMessage) {
        if (mLongPressing || mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) return
        mLongPressing = true
        val isMine = msg.senderId == AccountManager.instance.getUserId()
        val type = Ref.ObjectRef<MainContentTypeEnum>().apply {
            element = if (isMine) MainContentTypeEnum.TYPE_CHAT_OUT_TXT else MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT
        }
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
            .setListener(LongPressEndListener(view, this, view, msg, type)).start()
    }

    private inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val msg = messages[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = msg.content
            holder.itemView.setOnLongClickListener { onLongPress(it, msg); true }
        }
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        mChatInfoData = chatInfoData
        if (viewCreated) loadMessages()
    }

    override fun enterRoomByExt() = loadMessages()

    override fun restoreBackLayout() {}

    override fun restoreBackGroundFragment() {}

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {}

    override fun isStartDragging() = false

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {}

    override fun openedWorkBenchMenu() {}

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {
        mIsKeyboardShow = isShowKeyboard
        if (editor.isAdded) editor.onKeyboardShowOrHide(isShowKeyboard, keyboardHeight)
        if (isShowKeyboard && messages.isNotEmpty()) binding?.rvChatInfo?.scrollToPosition(messages.size - 1)
    }

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {}

    override fun isNormalChatMsgSendMode() = editor.replyMsg == null

    override fun setEnabledRightSideBar(isEnabled: Boolean) {
        mIsShowRightSideBar = isEnabled
    }

    /** Back leaves the select mode, or closes the editor's panel, before the room. */
    override fun isBackPressed(): Boolean {
        if (mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
            mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
            return true
        }
        if (editor.isAdded && editor.isShowBottomMore()) {
            editor.hideBottomMore()
            return true
        }
        return false
    }
}
