/*
 * When the long-press animation ends, shows the long-press menu for the message and may then show
 * the emoji panel. The menu always appears. The emoji panel is dropped for channel types without
 * emoji support, for deleted messages, and for messages that fail the permission, type,
 * selectability or media checks.
 */
package com.dorridor.npc.ui.thirdparty

import android.animation.Animator
import android.view.View
import androidx.core.widget.NestedScrollView
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer
import analytics.AgentTracker

/**
 * 长按动画结束后弹出长按菜单及表情面板
 */
class LongPressAnimationListener(
    private val fragment: ThirdChatChannelFragment,
    private val message: DBMessage,
    private val mainContentType: MainContentTypeEnum,
    private val nestedScrollView: View,
    private val drawer: MyCustomRecycleViewDrawer
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Computed once and used both by the menu and by the emoji gate below.
        val isMediaMessage = ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
            fragment.mCurrentFragment?.sessionId,
            message.localId
        )
        // The press is tracked before any popup is shown, so it is recorded even when the emoji
        // panel is skipped.
        AgentTracker.Events.trackPressMsg(fragment.mCurrentFragment?.sessionId, message.msgId)
        fragment.mLongPressMenuPop.showImC(
            message, mainContentType,
            nestedScrollView, isChatD = false, isAssistant = false, parentView = drawer, itemAudioTextView = null,
            isPreview = false, isShowMediaUnion = isMediaMessage, isToolbarAssistant = false,
            channelType = fragment.channelType, isThreadRoom = fragment.mIsThreadRoom
        )
        // Returning here still leaves the menu shown above; only the emoji panel is skipped.
        if (ChannelTypeEnum.isUnSupportEmoji(fragment.channelType)) {
            return
        }
        val extend = message.extend
        if (extend != null && extend.deleted) {
            return
        }
        // All four must hold: the app-auth permission state is not none, the type code maps to a
        // valid message type, the message is multi-selectable or is a poll, and it is not media. A
        // poll passes even when it is not multi-selectable.
        if (!message.isAppAuthNonePermission() && MessageTypeEnum.getMessageTypeEnum(
                message.type
            )
                .isValid() && (
                    message.isSupportMultiSelect() ||
                        MessageTypeEnum.POLL.typeCode == message.type
                    ) && !isMediaMessage
        ) {
            fragment.mEmojiSupportPop.show(nestedScrollView, message, fragment)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
