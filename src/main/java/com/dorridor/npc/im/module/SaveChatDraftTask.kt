/*
 * Saves or clears the chat input draft for a session and decides whether the session's sort time
 * changes. If there is text with a positive change time, or the GIF panel is shown, it stores a
 * JSON draft. That draft holds the text, the mentions, the send mode and, for edit,
 * translation-for-others and reply modes, the message id. Otherwise it clears the draft and sets
 * the sort time to 0.
 */
package com.dorridor.npc.im.module

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.extension.SGson
import com.dorridor.npc.extension.toJson

internal suspend fun saveChatDraftTask(
    text: String,
    changeTime: Long,
    isShownGifRv: Boolean,
    sessionId: String,
    mentionList: List<EditRangeBean>,
    sendMode: String,
    chatMsgSendModeEnum: ChatMsgSendModeEnum,
    msgId: String?,
    replyGifList: List<DBDraftEmojiInfo>?,
) {
    // `&&` binds tighter than `||`, so this means (text present and changeTime > 0) or GIF panel
    // shown. Empty text with the panel open still saves a draft.
    if (text.isNotEmpty() && changeTime>0||isShownGifRv) {
        // The previous draft is read before saving so it can be compared afterwards.
        val chatSendType = DBDraftManager.getDBDraft( sessionId)
        val oldDraft = chatSendType?.content
        val map = mutableMapOf<String, Any?>()
        map["text"] = text
        if (mentionList.isNotEmpty()) {
            val json = mentionList.toJson()
            if (json != null) {
                map["mentionListJSON"] = json
            }
        }
        map["sendMode"] = sendMode
        // In any other mode the reply id is null and the map has no msgId.
        val replyMsgId = when (chatMsgSendModeEnum) {
            ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_EDIT, ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_TRANSLATION_FOR_OTHERS -> {
                msgId?.let {
                    map["msgId"] = it
                }
                msgId
            }
            ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_REPLY -> {
                msgId?.let {
                    map["msgId"] = it
                }
                msgId
            }


            else -> null
        }
        val jsonStr = map.toJson()
        var replyGifLists: ArrayList<DBDraftEmojiInfo>? = null
        // The GIF list is stored only when the panel is shown and the list is non-empty; otherwise
        // null is passed.
        if(isShownGifRv){
            if (!replyGifList.isNullOrEmpty()) {
                replyGifLists = ArrayList()
                replyGifLists.addAll(replyGifList)
            }
        }
        DBDraftManager.saveChatSendType(

            sessionId,
            ChatSendTypeEnum.INPUT,
            content = jsonStr,
            replyId = replyMsgId,
            emojiInfoList = replyGifLists
        )

        if (oldDraft.isNullOrEmpty()) {
            // 下面修改是否显示最新消息
            DBManager.updateSortTimeForSession(sessionId, changeTime)
        } else {
            // The old draft is parsed as a plain map. If it has no text, "" is used.
            val oldMap = SGson.fromJson<MutableMap<*, *>>(
                oldDraft,
                SaveChatDraftOldDraft().type
            )
            val oldText = oldMap["text"] ?: ""
            // Example: if the old text was "hi" and the new text is "hi", the sort time stays the
            // same.
            if (text != oldText) {
                DBManager.updateSortTimeForSession(sessionId, changeTime)
            }
        }
    } else {
        // 清空输入状态草稿
        DBDraftManager.clearChatSendType(
            sessionId
        )
        // 下面修改是否显示最新消息
        DBManager.updateSortTimeForSession(sessionId, 0)
    }
}
/**
 * This TypeToken subclass keeps the MutableMap type so Gson can use it at runtime.
 */
private class SaveChatDraftOldDraft : TypeToken<MutableMap<*, *>>()
