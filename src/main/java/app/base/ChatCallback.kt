/*
 * Defines chat-related queries, display flags and message event handlers, each with a default, so
 * an implementer overrides only the members it needs. By default the display flags show pins,
 * time, light icon, date and send status, the press menu is off, click and long-click handlers do
 * nothing, and lookups return false, zero or null.
 */
package app.base

import android.view.ViewGroup
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.ai_flow.emums.AiRoomType
import com.dorridor.npc.im.view.AppCardClickTypeEnum
import com.dorridor.npc.im.view.LinkPreviewClickTypeEnum
import com.dorridor.npc.schema.SchemaDelegate

interface ChatCallback {

    /**
     * The only room-kind query that defaults to true; every other room or session query below
     * defaults to false.
     */
    fun isCurrentChatRoom(): Boolean = true

    fun isOneSession(): Boolean = false

    fun isThreadRoom(): Boolean = false

    fun isColumnChatD(): Boolean = false

    fun isChatC(): Boolean = false

    fun isYourChats(): Boolean = false

    fun isAssistantRoom(): Boolean = false

    fun isInitAiAssistant(): Boolean = false

    val isShowPin: Boolean get() = true

    val isShowTime: Boolean get() = true

    val isShowLightIcon: Boolean get() = true

    val isShowDateDay: Boolean get() = true

    /**
     * Nullable, unlike the other display flags, so its null default is a third state besides true
     * and false.
     */
    val isShowSendingStatus: Boolean? get() = null

    val isShowSendStatus: Boolean get() = true

    val isShowPressMenuPop: Boolean get() = false

    val isSupportBotLinkClick: Boolean get() = true

    val schemaDelegate: SchemaDelegate? get() = null

    val isHideNavHeight: Boolean get() = false

    fun shouldHighlightContent(): Boolean = true

    fun isLoadUpEnd(): Boolean = false

    fun onAdapterClick(adapterClickBean: ChatAdapterItem) {}

    fun onVoteOptionClick(msg: DBMessage, pso: Int) {}

    fun onAudioStartTracking() {}

    fun onAudioStopTracking() {}

    fun onMediaUnionClick(msg: DBMessage) {}

    fun onReplyEmojiLayoutOnClick(msgId: String?) {}

    fun onNameClick(msg: DBMessage) {}

    fun onThreadClick(threadMsg: DBMessage, msg: DBMessage){}

    fun onPollOptionClick(msg: DBMessage, clickNumber: String?, isPollByDetail: Boolean){}

    fun onAppCardClick(msg: DBMessage, clickType: AppCardClickTypeEnum, pos: Int){}

    fun onLinkAddClick(msg: DBMessage, clickType: LinkPreviewClickTypeEnum, pos: Int){}

    fun onMediaUnionLongClick(msg: DBMessage) {}

    fun onOptionLongClick(msg: DBMessage, pos: Int) {}

    fun onPollOptionLongClick(msg: DBMessage, pos: Int) {}

    fun isAutoPlaying(msgId: String?): Boolean {
        return false
    }

    /**
     * Takes a non-null id, unlike isAutoPlaying and the other per-message lookups.
     */
    fun isAudioToTextShow(msgId: String): Boolean {
        return false
    }

    fun isInSelectMode(): Boolean = false

    fun searchKeyword(): String? = null

    fun topicSessionCount(): Int = 0

    fun unreadMsgCount(msgId: String?): Int = 0

    fun isReadMore(msgId: String?): Boolean = false

    /**
     * The default line limit is the lineCount of the THREAD_READ_MORE entry of
     * ImStatusHelper.ReadMoreTypeEnum, shared by every implementer that does not override it.
     */
    fun readMoreSize(): Int = ImStatusHelper.ReadMoreTypeEnum.THREAD_READ_MORE.lineCount

    fun isTopicPreview(): Boolean = false

    fun isToolBar(): Boolean = false

    fun showBgMsgId(): String? = null

    fun isMessageSelected(msg: DBMessage): Boolean = false

    fun targetMsgId(): String? = null

    /**
     * An Int type code rather than the enum itself; the default is the code of
     * AiRoomType.ASSISTANT.
     */
    val aiRoomType: Int
        get() = AiRoomType.ASSISTANT.type

    /*目标跳转的标题id*/
    fun targetTitleId(): String? = null

    /**
     * Counterpart of targetMsgId(); does nothing by default, while targetMsgId() stays null.
     */
    fun clearTargetMsgId() {}

    /**
     * isAnim is true when callers omit it; the default body ignores it.
     */
    fun clearUnreadMsgCount(isAnim: Boolean = true) {}

    fun addViewForAssistant() {}

    val rootView: ViewGroup? get() = null

    fun weblinkClickEnable(): Boolean = true
}
