package com.dorridor.npc.ui.thirdparty

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base.ChatCallback
import app.binding.ThirdChatChannelBinding
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.module.ChatMsgModule
import org.json.JSONObject
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.im.delegate.LongPressDelegate
import com.dorridor.npc.im.pop.EmojiSupportPop
import com.dorridor.npc.view.SwipeBackLayout
import app.log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The chat page of a third-party channel (WhatsApp, Telegram, Slack, Messenger), or of one Slack
 * thread in ThreadChatActivity: the chat as a card (ThirdChatMessageFragment) in fl_current, the
 * next card behind it in fl_background. Swiping a card away marks its chat read; with no card left
 * the "mark all as read" card shows.
 */
class ThirdChatChannelFragment : BaseChatFragment<ThirdChatChannelBinding>(), ChatCallback, LongPressDelegate {
    val TAG = "ThirdChatChannelFragment"

    /** The chats of the card stack, the current one first. */
    val mCardChatInfoList = mutableListOf<ChatInfoData>()

    var mCurrentFragment: ThirdChatMessageFragment? = null
    var backgroundFragment: ThirdChatMessageFragment? = null

    var mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    /** True while the long-press menu is open (cleared shortly after it closes). */
    var mIsShowPressMenuPop = false
    private var mLongPressing = false

    val mLongPressMenuPop: LongPressMenuPop by lazy {
        LongPressMenuPop(requireActivity() as BaseActivity).apply {
            setOnMenuClickListener(ThirdLongPressMenuListener(this@ThirdChatChannelFragment))
        }
    }

    val mEmojiSupportPop: EmojiSupportPop by lazy { EmojiSupportPop(requireActivity() as BaseActivity) }

    val channelType: Int get() = mChatInfoData?.channelType ?: 0

    val mIsThreadRoom: Boolean get() = !mChatInfoData?.threadId.isNullOrEmpty()

    @get:JvmName("isInSelectModeValue")
    val isInSelectMode: Boolean
        get() = mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    override fun initBinding() {
        binding = ThirdChatChannelBinding.inflate(layoutInflater)
    }

    override val rootView: ViewGroup
        get() = binding!!.root

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.llBack.setOnClickListener { activity?.onBackPressed() }
        binding.chatInfoBottomEdit.send.setOnClickListener { sendText() }
        binding.flBackground.visibility = View.GONE
        binding.layoutThirdChatChannelEmpty.root.visibility = View.GONE
        binding.layoutThirdChatChannelEmpty.thirdChatNext.cardView.setOnClickListener { markAllRead() }
        binding.swipeRoot.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding.swipeRoot.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                (activity as? ChatDetailActivity)?.removeFragment(this@ThirdChatChannelFragment, true)
            }

            override fun onRestore() {
                if (!isDestroy()) (activity as? ChatDetailActivity)?.restoreBackGroundFragment()
            }
        })
        if (mChatInfoData != null) enterRoomByExt()
        if (arguments?.getBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT) == true) {
            (activity as? ChatDetailActivity)?.initBackGroundFragment()
        }
    }

    /** Puts the first chat of the stack on top, or the "mark all as read" card when none is left. */
    private fun showCurrentCard() {
        val binding = binding ?: return
        mCurrentFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mCurrentFragment = null
        backgroundFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        backgroundFragment = null
        binding.flBackground.visibility = View.GONE
        val chat = mCardChatInfoList.firstOrNull()
        binding.layoutThirdChatChannelEmpty.root.visibility = if (chat == null) View.VISIBLE else View.GONE
        binding.tvUnreadCount.text = mCardChatInfoList.size.toString()
        chat ?: return
        binding.tvRoomName.text = chat.title
        val card = ThirdChatMessageFragment().apply { mChatInfoData = chat }
        mCurrentFragment = card
        childFragmentManager.beginTransaction().replace(R.id.fl_current, card).commitAllowingStateLoss()
        mCardChatInfoList.getOrNull(1)?.let { next ->
            val behind = ThirdChatMessageFragment().apply { mChatInfoData = next }
            backgroundFragment = behind
            childFragmentManager.beginTransaction().replace(R.id.fl_background, behind).commitAllowingStateLoss()
        }
    }

    /** The current card started a swipe: the card behind shows. */
    fun startShowBackGroundFragment() {
        binding?.flBackground?.visibility = if (backgroundFragment != null) View.VISIBLE else View.GONE
        binding?.layoutThirdChatChannelEmpty?.root?.visibility = if (backgroundFragment == null) View.VISIBLE else View.GONE
    }

    /** The swipe was let go before it finished: the stack goes back to rest. */
    override fun restoreBackGroundFragment() {
        binding?.flBackground?.visibility = View.GONE
        binding?.layoutThirdChatChannelEmpty?.root?.visibility = if (mCardChatInfoList.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A card was swiped away: its chat is read up to its newest message and the next card comes up. */
    fun removeCard(card: ThirdChatMessageFragment) {
        val chat = card.mChatInfoData
        chat?.relatedId?.takeIf { it.isNotEmpty() }?.let { sessionId ->
            DBManager.getDBMessageByLast(sessionId)?.let { DBSessionManage.updateDBSessionReadMsgTime(sessionId, it.createTime) }
        }
        mCardChatInfoList.remove(chat)
        showCurrentCard()
    }

    /** The "mark all as read" card: every chat left in the stack is read, with a press animation. */
    private fun markAllRead() {
        val cardView = binding?.layoutThirdChatChannelEmpty?.thirdChatNext?.cardView ?: return
        mCardChatInfoList.toList().forEach { chat ->
            DBManager.getDBMessageByLast(chat.relatedId)?.let { DBSessionManage.updateDBSessionReadMsgTime(chat.relatedId, it.createTime) }
        }
        mCardChatInfoList.clear()
        mCurrentFragment?.setSwipeDraggingEnabled(false)
        ObjectAnimator.ofFloat(cardView, "scaleX", 1f, 0.9f).apply {
            duration = 200
            addListener(ReadAllAnimatorListener(this@ThirdChatChannelFragment))
            start()
        }
    }

    fun setMLongPressing(isLongPressing: Boolean) {
        mLongPressing = isLongPressing
    }

    /** Opens the long-press menu of a message once its press animation is done. */
    fun showLongPressMenu(cropView: View, view: View, longBean: DBMessage, itemTypeEnum: MainContentTypeEnum) {
        if (isDestroy()) return
        val drawer = mCurrentFragment?.binding?.rvChatInfo ?: return
        mIsShowPressMenuPop = true
        setEnabledDragging(false, false)
        ObjectAnimator.ofFloat(cropView, "alpha", cropView.alpha, 1f).apply {
            duration = 100
            addListener(LongPressAnimationListener(this@ThirdChatChannelFragment, longBean, itemTypeEnum, view, drawer))
            start()
        }
    }

    /** Closes the long-press menu, then runs block. */
    fun hideLongPressMenu(block: () -> Unit) {
        if (mLongPressMenuPop.getIsShowing()) mLongPressMenuPop.dismiss()
        block()
    }

    override fun dismissLongPress() {
        hideLongPressMenu {}
    }

    /** A long-press menu item was chosen for message. */
    fun onExtendFunctionSuccess(extendFunction: ExtendFunctionEnum, message: DBMessage, flagStyleType: Int) {
        Logger.log(TAG, "onExtendFunctionSuccess $extendFunction ${message.msgId} $flagStyleType")
        when (extendFunction) {
            ExtendFunctionEnum.COPY -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content ?: ""))
            }
            ExtendFunctionEnum.SELECT -> {
                mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_MULTI_SELECT
                setEnabledDragging(false, false)
                mCurrentFragment?.mAdapter?.notifyDataSetChanged()
            }
            ExtendFunctionEnum.THREAD -> ThreadChatActivity.start(requireContext(), mCurrentFragment?.sessionId, message.msgId)
            else -> mCurrentFragment?.loadMessages()
        }
    }

    /** The page inside the chat dialog: the dialog's toolbar with its own back icon. */
    fun setViewForChatDialog(isSourceMemoOpen: Boolean, backResId: Int?) {
        if (isDestroy()) return
        binding!!.chatInfoToolbarDefaultForDialog.root.visibility = View.VISIBLE
        backResId?.let { binding!!.chatInfoToolbarDefaultForDialog.ivBack.setImageResource(it) }
        binding!!.llBar.visibility = if (isSourceMemoOpen) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_CHAT_MSG_FRESH) mCurrentFragment?.loadMessages()
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        if (mChatInfoData == null || isNewIntent || mChatInfoData?.relatedId != chatInfoData.relatedId) {
            mChatInfoData = chatInfoData
            if (viewCreated && !isDestroy()) enterRoomByExt()
        }
    }

    override fun enterRoomByExt() {
        val chat = mChatInfoData ?: return
        Logger.log(TAG, "enterRoom ${chat.title}")
        binding?.tvTankaChannelTitle?.text = chat.title
        mCardChatInfoList.clear()
        if (mIsThreadRoom) {
            mCardChatInfoList.add(chat)
        } else {
            // the channel's rooms with unread messages, newest first: a card each
            DBThirdPartChatManager.getDBThirdPartySessionsBySyncMsg(chat.channelType)?.forEach { room ->
                mCardChatInfoList.add(ChatInfoData(relatedId = room.sessionId, taskTypeEnum = TaskTypeEnum.getTaskTypeEnum(room.sessionType),
                    channelType = room.channelType, title = room.sessionName))
            }
        }
        showCurrentCard()
    }

    /** The input's text goes to the room of the card on top (over the IM socket, as the chat page sends). */
    private fun sendText() {
        val editText = binding?.chatInfoBottomEdit?.mainEditText ?: return
        val chat = mCurrentFragment?.mChatInfoData ?: return
        val content = editText.text?.toString()?.trim() ?: ""
        if (content.isEmpty() || chat.relatedId.isNullOrEmpty()) return
        ChatMsgModule.INSTANCE.sendSocketContentMsg(content, chat.relatedId, chat.taskTypeEnum.taskTypeCode, false, null, null)
        editText.setText("")
    }

    /** A message frame of the card's room (our reply comes back with its localId): stored and shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketFrame(frame: IMessageProto.SocketOutProto) {
        val json = try {
            JSONObject(frame.bodyStr)
        } catch (e: Exception) {
            return
        }
        val card = mCurrentFragment ?: return
        if (json.optString("sessionId") != card.sessionId || json.optString("msgId").isEmpty()) return
        DBManager.addOrUpdateMessages(listOf(json), channelType)
        card.loadMessages()
    }

    override fun restoreBackLayout() {
        binding?.swipeRoot?.restoreLayout()
    }

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        if (isDestroy()) return
        binding!!.swipeRoot.setEnabledDragging(isEnabled)
        mCurrentFragment?.setSwipeDraggingEnabled(isEnabled)
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {}

    override fun isStartDragging(): Boolean = binding?.swipeRoot?.isDragging() == true

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding?.swipeRoot?.setEnabledDragging(isEnabled)
    }

    override fun openedWorkBenchMenu() {}

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {
        mIsKeyboardShow = isShowKeyboard
        if (isShowKeyboard) mCurrentFragment?.scrollToEnd()
    }

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {
        if (mChatInfoData != null && !isDestroy()) enterRoomByExt()
    }

    override fun isNormalChatMsgSendMode(): Boolean = true

    override fun setEnabledRightSideBar(isEnabled: Boolean) {}

    /** True when the page may close; a back press first leaves select mode. */
    override fun isBackPressed(): Boolean {
        if (isInSelectMode) {
            mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
            setEnabledDragging(mIsEnabledDragging, false)
            mCurrentFragment?.mAdapter?.notifyDataSetChanged()
            return false
        }
        return true
    }

    override fun isCurrentChatRoom(): Boolean = isCurrentChat(channelType)

    override fun isThreadRoom(): Boolean = mIsThreadRoom

    override fun isInSelectMode(): Boolean = isInSelectMode

    override val isShowPressMenuPop: Boolean
        get() = mIsShowPressMenuPop

    override fun onDestroyView() {
        if (mIsShowPressMenuPop) mLongPressMenuPop.dismiss()
        super.onDestroyView()
    }

    companion object {
        private const val EXTRAS_SESSION_ID = "EXTRAS_SESSION_ID"

        /** sessionId: the session of the thread page (ThreadChatActivity), else null. */
        fun newInstance(
            chatInfoData: ChatInfoData?,
            isInitBackGroundFragment: Boolean = false,
            sessionId: String? = null
        ): ThirdChatChannelFragment {
            val fragment = ThirdChatChannelFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
                putString(EXTRAS_SESSION_ID, sessionId)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
