package com.dorridor.npc.im.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ChatCallback
import app.binding.ChatChannelBinding
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.view.SwipeBackLayout
import io.realm.Sort
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The read-only system channels (team, notification, flags): the channel's messages, or every
 * flagged message for the flags channel, newest at the bottom.
 */
class ChatChannelFragment : BaseChatFragment<ChatChannelBinding>(), ChatCallback {
    val TAG = "ChatChannelFragment"

    val mAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(this) }

    private val isFlags: Boolean get() = mChatInfoData?.subTaskTypeEnum == SystemTypeEnum.FLAGS.typeCode

    /** A todo card's accept status (or its day's todos) came from the server: the cards are drawn again. */
    private val todoStatusListener = object : app.base.OnSuccessListener<String> {
        override fun onSuccessListener(t: String) {
            if (!isDestroy()) mAdapter.notifyDataSetChanged()
        }
    }

    override fun initBinding() {
        binding = ChatChannelBinding.inflate(layoutInflater)
    }

    override val rootView: ViewGroup
        get() = binding!!.root

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.llBack.setOnClickListener { activity?.onBackPressed() }
        binding.rvTankaChannel.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.rvTankaChannel.adapter = mAdapter
        binding.flUnflag.visibility = View.GONE
        binding.rlChatChannelSelectTitle.visibility = View.GONE
        binding.swipeBack.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding.swipeBack.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                (activity as? ChatDetailActivity)?.removeFragment(this@ChatChannelFragment, true)
            }

            override fun onRestore() {
                if (!isDestroy()) (activity as? ChatDetailActivity)?.restoreBackGroundFragment()
            }
        })
        com.dorridor.npc.im.helper.ChatTodoAcceptStatusHelper.INSTANCE.addOnChangedListener(todoStatusListener)
        if (mChatInfoData != null) enterRoomByExt()
        if (arguments?.getBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT) == true) {
            (activity as? ChatDetailActivity)?.initBackGroundFragment()
        }
    }

    private fun messagesQuery(realm: io.realm.Realm, sessionId: String): io.realm.RealmResults<DBMessage> {
        val query = realm.query(DBMessage::class.java, false).equalTo("deleted", false)
        if (isFlags) query.equalTo("isFlag", true) else query.equalTo("sessionId", sessionId)
        return query.sort("createTime", Sort.ASCENDING).findAll()
    }

    /** The channel's stored messages, watched: the message sync (or a push) that stores one draws the list again. */
    private var watchedMessages: io.realm.RealmResults<DBMessage>? = null
    private var watchedRealm: io.realm.Realm? = null

    private fun watchMessages() {
        watchedMessages?.removeAllChangeListeners()
        watchedMessages = null
        watchedRealm?.close()
        watchedRealm = null
        val sessionId = mChatInfoData?.relatedId ?: return
        watchedRealm = getRealmInstance()
        watchedMessages = watchedRealm?.let { realm -> messagesQuery(realm, sessionId) }?.apply {
            addChangeListener(io.realm.RealmChangeListener { binding?.root?.post { loadMessages() } })
        }
    }

    private fun loadMessages() {
        if (isDestroy()) return
        val sessionId = mChatInfoData?.relatedId ?: return
        val list = getRealmInstance()?.use { realm -> realm.copyFromRealm(messagesQuery(realm, sessionId)) } ?: emptyList()
        mAdapter.setList(list)
        binding!!.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) binding!!.rvTankaChannel.scrollToPosition(list.size - 1)
    }

    /** A message of this channel from the websocket: stored and shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketFrame(frame: IMessageProto.SocketOutProto) {
        val json = try {
            JSONObject(frame.bodyStr)
        } catch (e: Exception) {
            return
        }
        if (isFlags || json.optString("sessionId") != mChatInfoData?.relatedId || json.optString("msgId").isEmpty()) return
        DBManager.addOrUpdateMessages(listOf(json))
        loadMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_CHAT_MSG_FRESH) loadMessages()
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        if (mChatInfoData == null || isNewIntent || mChatInfoData?.relatedId != chatInfoData.relatedId) {
            mChatInfoData = chatInfoData
            if (viewCreated && !isDestroy()) enterRoomByExt()
        }
    }

    override fun enterRoomByExt() {
        Logger.log(TAG, "enterRoom ${mChatInfoData?.title}")
        binding?.tvTankaChannelTitle?.text = mChatInfoData?.title
        watchMessages()
        loadMessages()
    }

    override fun onDestroyView() {
        watchedMessages?.removeAllChangeListeners()
        watchedMessages = null
        watchedRealm?.close()
        watchedRealm = null
        com.dorridor.npc.im.helper.ChatTodoAcceptStatusHelper.INSTANCE.removeChangedListener(todoStatusListener)
        super.onDestroyView()
    }

    override fun restoreBackLayout() {
        binding?.swipeBack?.restoreLayout()
    }

    override fun restoreBackGroundFragment() {}

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        binding?.swipeBack?.setEnabledDragging(isEnabled)
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {}

    override fun isStartDragging(): Boolean = binding?.swipeBack?.isDragging() == true

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding?.swipeBack?.setEnabledDragging(isEnabled)
    }

    override fun openedWorkBenchMenu() {}

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {}

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {
        if (mChatInfoData != null && !isDestroy()) enterRoomByExt()
    }

    override fun isNormalChatMsgSendMode(): Boolean = true

    override fun setEnabledRightSideBar(isEnabled: Boolean) {}

    override fun isBackPressed(): Boolean = true

    override fun isCurrentChatRoom(): Boolean = isCurrentChat()

    override fun isChatC(): Boolean = true

    companion object {
        fun newInstance(chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false): ChatChannelFragment {
            val fragment = ChatChannelFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
