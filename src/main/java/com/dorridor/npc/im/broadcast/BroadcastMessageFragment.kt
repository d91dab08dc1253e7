package com.dorridor.npc.im.broadcast

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ChatCallback
import app.binding.FragmentBroadcastMessageBinding
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.im.broadcast.helper.BroadcastHelper
import com.dorridor.npc.im.broadcast.helper.BroadcastHelperSimpleView
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.view.SwipeBackLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The broadcast messages channel: the broadcasts sent (history from the server, 40 a page, older
 * pages on pull), each opening its details and replies.
 */
class BroadcastMessageFragment : BaseChatFragment<FragmentBroadcastMessageBinding>(), ChatCallback {
    val TAG = "BroadcastMessageFragment"

    private val mBroadcastList = mutableListOf<BroadcastMessage>()
    val mAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(this) }

    private val mBroadcastHelper = BroadcastHelper(object : BroadcastHelperSimpleView() {
        override fun onLoadData(isSuccess: Boolean, list: List<BroadcastMessage>?, isEnableRefresh: Boolean) {
            if (isDestroy()) return
            mBroadcastList.clear()
            list?.let { mBroadcastList.addAll(it.sortedBy { b -> b.createTime }) }
            binding!!.smartRefreshLayout.setEnableRefresh(isEnableRefresh)
            showList(true)
        }

        override fun onLoadDataUp(list: List<BroadcastMessage>?, isEnableRefresh: Boolean) {
            if (isDestroy()) return
            binding!!.smartRefreshLayout.finishRefresh()
            list?.let { mBroadcastList.addAll(0, it.sortedBy { b -> b.createTime }) }
            binding!!.smartRefreshLayout.setEnableRefresh(isEnableRefresh)
            showList(false)
        }
    })

    override fun initBinding() {
        binding = FragmentBroadcastMessageBinding.inflate(layoutInflater)
    }

    override val rootView: ViewGroup
        get() = binding!!.root

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.llBack.setOnClickListener { activity?.onBackPressed() }
        binding.tvNewBroadcastMessage.visibility = View.GONE
        binding.rvTankaChannel.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.rvTankaChannel.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mBroadcastList.filter { b -> b.msgInfo != null }.getOrNull(position)?.let {
                BroadcastMessageDetailsActivity.APIs.actionStart(requireContext(), it.id)
            }
        }
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            val oldest = mBroadcastList.firstOrNull()?.createTime ?: 0L
            mBroadcastHelper.loadDataUp(activity as? BaseActivity, oldest)
        }
        binding.swipeBack.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding.swipeBack.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                (activity as? ChatDetailActivity)?.removeFragment(this@BroadcastMessageFragment, true)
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

    /** The broadcasts' messages, oldest first. */
    private fun showList(scrollToEnd: Boolean) {
        mAdapter.setList(mBroadcastList.mapNotNull { it.msgInfo })
        binding!!.emptyView.visibility = if (mBroadcastList.isEmpty()) View.VISIBLE else View.GONE
        if (scrollToEnd && mBroadcastList.isNotEmpty()) binding!!.rvTankaChannel.scrollToPosition(mAdapter.itemCount - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        // A broadcast sent from here, or the history cleared: the list is loaded again.
        if (event.eventType == ActionEvent.EventCode.CODE_BROADCAST_MESSAGE_SUCCESS ||
            event.eventType == ActionEvent.EventCode.CODE_BROADCAST_MESSAGE_CLEAR
        ) {
            mBroadcastHelper.loadData(activity as? BaseActivity, false)
        }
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
        mBroadcastHelper.loadData(activity as? BaseActivity, false)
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
        fun newInstance(chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false): BroadcastMessageFragment {
            val fragment = BroadcastMessageFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
