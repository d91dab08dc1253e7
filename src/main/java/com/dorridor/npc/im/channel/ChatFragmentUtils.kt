package com.dorridor.npc.im.channel

import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.broadcast.BroadcastMessageFragment
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatChannelFragment
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.im.verification.channel.VoteChannelFragment
import com.dorridor.npc.ui.ai.AIAssistantFragment
import com.dorridor.npc.ui.emailchannel.EmailChannelFragment
import com.dorridor.npc.ui.thirdparty.ThirdChatChannelFragment

/**
 * Picks the chat page of a session: the same routing as ChatDetailPresenter.isChangeChatFragment.
 */
object ChatFragmentUtils {

    /** Null when the session has no page (no data, or a type no page shows). */
    fun getChatFragment(
        chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false
    ): BaseChatFragment<*>? {
        chatInfoData ?: return null
        return when (chatInfoData.taskTypeEnum) {
            TaskTypeEnum.TASK_CHAT_SINGLE,
            TaskTypeEnum.TASK_CHAT_GROUP,
            TaskTypeEnum.TASK_SECRET_CHAT -> {
                // Third-party channels (Slack-type, above 100) have their own page.
                if (ChannelTypeEnum.isThirdChannel(chatInfoData.channelType)) {
                    ThirdChatChannelFragment.newInstance(chatInfoData, isInitBackGroundFragment)
                } else {
                    ChatRoomFragment.newInstance(chatInfoData, isInitBackGroundFragment)
                }
            }

            TaskTypeEnum.TASK_CHAT_ORGANIZATION, TaskTypeEnum.TASK_PLATFORM -> {
                when (chatInfoData.subTaskTypeEnum) {
                    PlatformTypeEnum.TANKA_TEAM.typeCode,
                    SystemTypeEnum.NOTIFICATION.typeCode,
                    SystemTypeEnum.FLAGS.typeCode ->
                        ChatChannelFragment.newInstance(chatInfoData, isInitBackGroundFragment)

                    SystemTypeEnum.BROADCAST_MESSAGES.typeCode ->
                        BroadcastMessageFragment.newInstance(chatInfoData, isInitBackGroundFragment)

                    SystemTypeEnum.VOTE.typeCode ->
                        VoteChannelFragment.APIs.newInstance(chatInfoData, isInitBackGroundFragment)

                    SystemTypeEnum.UNREAD_EMAILS.typeCode ->
                        EmailChannelFragment.newInstance(chatInfoData, isInitBackGroundFragment)

                    SystemTypeEnum.THIRD_CHAT.typeCode ->
                        ThirdChatChannelFragment.newInstance(chatInfoData, isInitBackGroundFragment)

                    else -> null
                }
            }

            TaskTypeEnum.TASK_BOT -> AIAssistantFragment.newInstance(chatInfoData, isInitBackGroundFragment)

            else -> null
        }
    }
}
