/*
 * Abstract base for chat-room fragments. It holds the current ChatInfoData and the UI flags that
 * subclasses share, and it declares the hooks they implement for loading data, dragging,
 * swipe-back, the side bar, the keyboard and back handling. Lifecycle overrides keep
 * mIsDestroyView in step with the view: it is cleared in onViewCreated and set in onDestroyView
 * and onDestroy, so isDestroy() can tell whether the view and activity are still usable.
 */
package com.dorridor.npc.im.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.entity.ChatInfoData

/**
 * 所有聊天室的基类
 */
abstract class BaseChatFragment<T : ViewBinding> : BaseFragmentBinding<T>() {

    var mChatInfoData: ChatInfoData? = null
    var mIsEnabledDragging =
        true        // 默认允许拖动

    // 判断单聊是否是当前聊天对象
    fun isCurrentChat(channelType: Int? = null): Boolean {
        // Third-party AI chats match by channelType, so the default null channelType never matches
        // one with a set type. Other chats compare relatedId with App.startTime; with no chat data
        // and no startTime, both sides are null and the result is true.
        return if (mChatInfoData?.isThirdAi() == true) {
            channelType == mChatInfoData?.channelType
        } else mChatInfoData?.relatedId == App.startTime?.relatedId
    }

    fun clearChatInfoData() {
        mChatInfoData = null
    }

    abstract fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean = false)

    var mIsKeyboardShow = false//键盘是否展示中
    var viewCreated = false         // 判断fragment创建view是否已经完成

    abstract fun enterRoomByExt()

    abstract fun restoreBackLayout()

    abstract fun restoreBackGroundFragment()

    abstract fun setEnabledDragging(
        isEnabled: Boolean,
        isChangeValue: Boolean = true,
    )

    abstract fun onClickTimeline()

    abstract fun isStartDragging(): Boolean

    abstract fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean = false)

    abstract fun openedWorkBenchMenu()

    abstract fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int)

    abstract fun setPaddingTop()
    abstract fun onNewIntent(intent: Intent?)
    abstract fun isNormalChatMsgSendMode(): Boolean

    abstract fun setEnabledRightSideBar(isEnabled: Boolean)// 打开/关闭右侧抽栏

    abstract fun isBackPressed(): Boolean
    var mIsShowRightSideBar = false

    var mIsDisabledClickTitleBtn =
        false// 是否禁止点击标题栏按钮

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so it is already in place when the base onCreate
        // runs.
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    var mIsDestroyView = false
    override fun onDestroy() {
        super.onDestroy()
        mIsDestroyView = true
    }

    override fun onDestroyView() {
        mIsDestroyView = true
        super.onDestroyView()
    }

    fun isDestroy(): Boolean {
        // This is true once the view is destroyed, the view or activity is missing, or the
        // activity is finishing.
        return mIsDestroyView || view == null || activity == null || activity?.isFinishing == true
    }

    /**
     * This is the property form of isDestroy(). The JVM getter is renamed because its default name
     * would clash with the isDestroy() method signature.
     */
    @get:JvmName("isDestroyValue")
    val isDestroy: Boolean
        get() = isDestroy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is reset here so a fragment whose view is recreated after onDestroyView counts as
        // alive again.
        mIsDestroyView = false
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    fun isRecyclerViewScrolling(recyclerView: RecyclerView): Boolean {
        // Dragging and settling both count as scrolling; only the idle state does not.
        return recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
    }
}
