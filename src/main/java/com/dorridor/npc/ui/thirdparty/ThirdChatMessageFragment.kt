/*
 * Shows one third-party room's stored messages as a card that can be swiped away, and loads the
 * room's member list. afterCreate sets up the list and the swipe callbacks that drive the parent
 * ThirdChatChannelFragment, then registers for sync results, shows the stored messages, queues a
 * priority sync for the session and requests members. Each sync result for this session reloads
 * the list from Realm, until onDestroyView unregisters the listener. A long press shrinks the
 * item, then scales it back and asks the parent to show the menu. mChatInfoData must be set before
 * afterCreate, since loading and the member request return early without it.
 */
package com.dorridor.npc.ui.thirdparty

import android.animation.Animator
import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ChatCallback
import app.binding.ThirdChatChannelCardBinding
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMember
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.view.SwipeBackLayout
import io.realm.Sort
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThirdChatMessageFragment : BaseFragmentBinding<ThirdChatChannelCardBinding>(), ChatCallback, SyncChatMsgTaskManager.SyncListener {

    private val TAG = "ThirdChatMessageFragment"

    /** The members of the third-party room (names and mentions); null until they are loaded. */
    var members: ArrayList<ThirdPartyRoomMember>? = null

    /** The chat this card shows. */
    var mChatInfoData: ChatInfoData? = null

    /**
     * Null without chat info, and then loadMessages and requestRoomMembers do nothing.
     */
    val sessionId: String? get() = mChatInfoData?.relatedId

    /**
     * Receives this fragment, which implements ChatCallback, so isThreadRoom and isInSelectMode
     * below reach the adapter through it.
     */
    val mAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(this) }

    /** The channel page this card is a card of. */
    fun getChatFragment(): ThirdChatChannelFragment? = parentFragment as? ThirdChatChannelFragment

    override fun initBinding() {
        binding = ThirdChatChannelCardBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        // stackFromEnd keeps a short conversation pinned to the bottom, as in a chat.
        binding.rvChatInfo.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.rvChatInfo.adapter = mAdapter
        // The long-press listener fires only for child views registered here, so a new bubble
        // layout needs its id added.
        mAdapter.addChildLongClickViewIds(
            R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.cl_picture, R.id.rl_chat_out_audio,
            R.id.ll_chat_receive_audio, R.id.cl_msg_out_word, R.id.cl_msg_receive_word, R.id.ll_bg,
        )
        mAdapter.setOnItemChildLongClickListener { _, view, position -> onItemLongClick(view, position) }
        binding.llBackBottom.setOnClickListener { scrollToEnd() }
        binding.root.setDragEdge(SwipeBackLayout.DragEdge.RIGHT)
        // Finishing the right-edge drag removes this card from the parent; a drag that snaps back
        // restores the parent's background.
        binding.root.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                getChatFragment()?.removeCard(this@ThirdChatMessageFragment)
            }

            override fun onRestore() {
                getChatFragment()?.restoreBackGroundFragment()
            }
        })
        binding.root.setOnSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float) {}

            override fun onStartDragging(mDragRange: SwipeBackLayout.DragRange) {
                // The card behind is revealed as soon as dragging starts, so it is visible during
                // the swipe.
                getChatFragment()?.startShowBackGroundFragment()
            }
        })
        // Registered before the first load so that a sync finishing meanwhile still triggers a
        // reload.
        SyncChatMsgTaskManager.INSTANCE.addSyncListener(this)
        loadMessages()
        // the room's messages are fetched as the open chat's are (ChatTaskExecutor.handleSyncChatMsg), ahead of the queue
        SyncChatMsgTaskManager.INSTANCE.addHeightTask(sessionId, channelType = mChatInfoData?.channelType)
        requestRoomMembers()
    }

    /** The room's message sync ended: its stored messages are shown again. */
    override fun onResult(sessionId: String?, success: Boolean, successCount: Int) {
        // The manager is one shared instance reporting every session, hence the id check; post
        // defers the reload to the view's thread and is skipped once the view is gone.
        if (sessionId == this.sessionId) view?.post { loadMessages() }
    }

    override fun onDestroyView() {
        SyncChatMsgTaskManager.INSTANCE.removeSyncListener(this)
        super.onDestroyView()
    }

    /** The stored messages of the chat (of its thread, in a thread page), oldest first. */
    fun loadMessages() {
        val sessionId = sessionId ?: return
        if (view == null || sessionId.isEmpty()) return
        val threadId = mChatInfoData?.threadId
        // use closes the Realm afterwards, so results are copied out first; a missing Realm
        // instance yields an empty list.
        val list = getRealmInstance()?.use { realm ->
            val query = realm.query(DBMessage::class.java, false).equalTo("sessionId", sessionId).equalTo("deleted", false)
            // Inside a thread page only that thread's messages are kept.
            if (!threadId.isNullOrEmpty()) query.equalTo("threadId", threadId)
            realm.copyFromRealm(query.sort("createTime", Sort.ASCENDING).findAll())
        } ?: emptyList()
        mAdapter.setList(list)
        // Shows the total of loaded messages, for example "12" for twelve stored messages.
        binding?.tvUnreadCountBottom?.text = list.size.toString()
        scrollToEnd()
    }

    fun scrollToEnd() {
        // The itemCount check avoids scrolling to position -1 on an empty list.
        if (mAdapter.itemCount > 0) binding?.rvChatInfo?.scrollToPosition(mAdapter.itemCount - 1)
    }

    private fun requestRoomMembers() {
        // Channel types without an app name get no member request.
        val appName = ChannelTypeEnum.getChannelAppName(mChatInfoData?.channelType) ?: return
        val roomId = sessionId ?: return
        ApiManager.INSTANCE.getThirdPartRoomMembers(appName, roomId, RoomMembersCallback(), this)
    }

    /** A long press shrinks the message; the release (LongPressScaleListener) opens the menu. */
    private fun onItemLongClick(view: View, position: Int): Boolean {
        // Returning false leaves the press unconsumed, both for stale positions and while the
        // parent is selecting messages.
        val msg = mAdapter.data.getOrNull(position) ?: return false
        val chatFragment = getChatFragment() ?: return false
        if (chatFragment.isInSelectMode) return false
        chatFragment.setMLongPressing(true)
        // The content type is fixed at press time and carried in the Ref to the release listener,
        // which reads element when opening the menu.
        val type = Ref.ObjectRef<MainContentTypeEnum>().apply { element = ChatAdapterHelper.getContentType(msg, this@ThirdChatMessageFragment) }
        // Shrinks to 95% over 100 ms; the listener then runs the scale-back and menu step.
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
            .setListener(LongPressScaleListener(view, view, msg, type)).start()
        return true
    }

    fun setSwipeDraggingEnabled(isEnabled: Boolean) {
        binding?.root?.setEnabledDragging(isEnabled)
    }

    /** The swipe guide of a card lying behind: its blur card slides out a little and back. */
    fun playSwipeGuideOut() {
        val card = binding?.layoutThirdChatBlur?.cardContainer ?: return
        // Slides left by 30% of the width and back, 300 ms each; a 1000 px card moves to -300 px.
        card.animate().translationX(-card.width * 0.3f).setDuration(300)
            .withEndAction { card.animate().translationX(0f).setDuration(300).start() }.start()
    }

    override fun isThreadRoom(): Boolean = !mChatInfoData?.threadId.isNullOrEmpty()

    override fun isInSelectMode(): Boolean = getChatFragment()?.isInSelectMode == true


    inner class RoomMembersCallback: ApiCallback<BaseDataBean<ThirdPartyRoomMemberResponse>>() {

        override fun onFailed(error: Throwable) {
            Logger.d(TAG, error.message.toString())
        }

        /**
         * The list is replaced only on a non-null response, so a failure or null payload keeps the
         * previous members; an empty member list leaves an empty, non-null list.
         */
        override fun onSuccess(data: BaseDataBean<ThirdPartyRoomMemberResponse>) {
            val response = data.data
            if (response != null) {
                members = ArrayList() // 清空原有数据
                response.members?.let { membersList ->
                    if (membersList.isNotEmpty()) {
                        members?.addAll(membersList)
                    }
                }
            }
        }

    }

    /**
     * In this fragment both view arguments are the same pressed view.
     */
    inner class LongPressScaleListener constructor(private val cropView: View, private val view: View, private val longBean: DBMessage, private val itemTypeEnum: Ref.ObjectRef<MainContentTypeEnum>):
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // After a 100 ms delay the view grows back to full size, and the menu opens when that
            // animation starts.
            cropView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Run in the fragment's lifecycle scope on the main thread, so it is
                        // dropped once the fragment is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            getChatFragment()?.setMLongPressing(false)
                            getChatFragment()?.showLongPressMenu(cropView, view, longBean, itemTypeEnum.element)

                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .setStartDelay(100)
                .start()

        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

}
