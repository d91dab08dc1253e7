/*
 * Keeps an ordered list of ChatInfoData entries for the chat detail screen, where the first entry
 * is the current chat and, once more than one entry exists, the last entry is the chat running in
 * the background. Entries are keyed by relatedId: adding one drops any earlier entry with the same
 * relatedId and appends the new one at the end. getChatFragment reuses the fragment already hosted
 * in the given container unless isChangeChatFragment finds its class does not fit the chat's task
 * type, in which case ChatFragmentUtils builds a new one. The list is cleared when the lifecycle
 * owner is destroyed.
 */
package com.dorridor.npc.im.chat.presenter

import androidx.lifecycle.LifecycleOwner
import app.chat.tasks.ChatRoomTaskManager
import com.dorridor.npc.base.BaseActivityPresenter
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.broadcast.BroadcastMessageFragment
import com.dorridor.npc.im.channel.ChatFragmentUtils
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatChannelFragment
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.im.verification.channel.VoteChannelFragment
import com.dorridor.npc.ui.ai.AIAssistantFragment
import com.dorridor.npc.ui.emailchannel.EmailChannelFragment
import com.dorridor.npc.ui.thirdparty.ThirdChatChannelFragment

/**
 * des：聊天详情主页P层
 *
 */
class ChatDetailPresenter(activity: ChatDetailActivity) :
    BaseActivityPresenter<ChatDetailActivity>(activity) {

    /** 聊天页面数据集合 */
    private val mChatInfoDataList = mutableListOf<ChatInfoData>()

    private fun isDestroy(): Boolean {
        // A null activity counts as destroyed, just like a finishing one.
        return activity?.isFinishing ?: true
    }

    /**
     * 添加
     */
    fun addChatInfoData(chatInfoData: ChatInfoData?) {
        // A null entry is ignored and the list is left unchanged.
        if (chatInfoData == null) return
        if (mChatInfoDataList.isNotEmpty()) {
            for (data in mChatInfoDataList) {
                if (data.relatedId == chatInfoData.relatedId) {
                    // Removing inside the for loop only works because the loop breaks at once;
                    // iterating on after the remove would throw ConcurrentModificationException.
                    mChatInfoDataList.remove(data)
                    break
                }
            }
        }
        // Re-adding a relatedId moves it to the end, e.g. [A(1), B(2)] plus A'(1) gives [B(2),
        // A'(1)], so the current chat changes to B.
        mChatInfoDataList.add(chatInfoData)
    }

    /**
     * 清空所有
     */
    fun clearAllChatInfoData() {
        mChatInfoDataList.clear()
    }

    /**
     * 退出聊天room
     */
    fun exitRoomChatApi(chatInfoData: ChatInfoData?) {
        if (chatInfoData == null) return
        // A null subTaskTypeEnum is sent as 0.
        ChatRoomTaskManager.exitChatRoom(
            chatInfoData.relatedId,
            chatInfoData.taskTypeEnum.taskTypeCode,
            chatInfoData.subTaskTypeEnum ?: 0,
            chatInfoData.channelType
        )
    }

    /**
     * 获取后台运行的信息
     */
    fun getBackgroundChatInfoData(): ChatInfoData? {
        // A single entry is the current chat itself, so there is no background chat until a second
        // entry exists.
        if (mChatInfoDataList.size > 1) {
            return mChatInfoDataList.last()
        }
        return null
    }

    /**
     * 获取ChatFragment
     */
    fun getChatFragment(
        viewResId: Int, chatInfoData: ChatInfoData?,
        isInitBackGroundFragment: Boolean = false
    ): BaseChatFragment<*>? {
        if (isDestroy() || chatInfoData == null) return null
        // If the container holds no fragment, or one that is not a BaseChatFragment, a new
        // fragment is built instead.
        val currentFragment = activity?.supportFragmentManager?.findFragmentById(viewResId)
            as? BaseChatFragment<*> ?: return newChatFragment(chatInfoData, isInitBackGroundFragment)

        return if (!isChangeChatFragment(chatInfoData, currentFragment)) {
            currentFragment
        } else {
            newChatFragment(chatInfoData, isInitBackGroundFragment)
        }
    }

    /**
     * 获取当前的ChatInfoData（集合中的第一个）
     */
    fun getCurrentChatInfoData(): ChatInfoData? {
        return mChatInfoDataList.firstOrNull()
    }

    /**
     * 是否改变了ChatFragment
     */
    fun isChangeChatFragment(
        currentChatInfoData: ChatInfoData?, currentFragment: BaseChatFragment<*>
    ): Boolean {
        if (currentChatInfoData == null) return false
        // Returns true only when the hosted fragment is not of the class the chat's task type
        // needs; task types or sub types not listed return false, so the existing fragment is
        // kept.
        return when (currentChatInfoData.taskTypeEnum) {

            TaskTypeEnum.TASK_CHAT_SINGLE,
            TaskTypeEnum.TASK_CHAT_GROUP,
            TaskTypeEnum.TASK_SECRET_CHAT -> currentFragment !is ChatRoomFragment

            TaskTypeEnum.TASK_CHAT_ORGANIZATION, TaskTypeEnum.TASK_PLATFORM -> {
                when (currentChatInfoData.subTaskTypeEnum) {

                    // Notification, flags and team channels all share ChatChannelFragment.
                    PlatformTypeEnum.TANKA_TEAM.typeCode,
                    SystemTypeEnum.NOTIFICATION.typeCode,
                    PlatformTypeEnum.TANKA_TEAM.typeCode,
                    SystemTypeEnum.FLAGS.typeCode -> currentFragment !is ChatChannelFragment

                    SystemTypeEnum.BROADCAST_MESSAGES.typeCode -> {
                        currentFragment !is BroadcastMessageFragment
                    }

                    SystemTypeEnum.VOTE.typeCode -> {
                        currentFragment !is VoteChannelFragment
                    }

                    SystemTypeEnum.UNREAD_EMAILS.typeCode -> {
                        currentFragment !is EmailChannelFragment
                    }

                    SystemTypeEnum.THIRD_CHAT.typeCode -> currentFragment !is ThirdChatChannelFragment

                    else -> false
                }
            }

            TaskTypeEnum.TASK_BOT -> currentFragment !is AIAssistantFragment

            else -> false
        }
    }

    /**
     * 聊天页面的集合是否为空
     */
    fun isEmptyByChatInfoData(): Boolean {
        return mChatInfoDataList.isEmpty()
    }

    /**
     * 新建fragment
     */
    fun newChatFragment(
        chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false
    ): BaseChatFragment<*>? {
        // Building the fragment is left to ChatFragmentUtils; this presenter does not attach it.
        return ChatFragmentUtils.getChatFragment(
            chatInfoData, isInitBackGroundFragment
        )
    }

    /**
     * 删除第一个chatInfoData
     */
    fun removeFirstChatInfoData() {
        // The first element is removed by equality, which matches it because it is taken from the
        // list itself.
        mChatInfoDataList.firstOrNull()?.let { mChatInfoDataList.remove(it) }
    }

    /**
     * 替换第一个聊天页面数据，集合为空时直接添加
     */
    fun replaceFirstChatInfoData(chatInfoData: ChatInfoData?) {
        if (chatInfoData == null) return
        if (mChatInfoDataList.isNotEmpty()) {
            // The list size stays the same, and unlike addChatInfoData no other entry with the
            // same relatedId is removed.
            mChatInfoDataList[0] = chatInfoData
        } else {
            addChatInfoData(chatInfoData)
        }
    }

    /**
     * 集合多于一个时替换最后一个聊天页面数据，否则直接添加
     */
    fun replaceLastChatInfoData(chatInfoData: ChatInfoData?) {
        if (chatInfoData == null) return
        // With one entry the only item is the current chat, so it is never overwritten here; e.g.
        // [A] gives [A, B], while [A, B] gives [A, C].
        if (mChatInfoDataList.size > 1) {
            mChatInfoDataList[mChatInfoDataList.lastIndex] = chatInfoData
        } else {
            addChatInfoData(chatInfoData)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs after the base class teardown so that no stale chats carry over.
        clearAllChatInfoData()
    }

}
