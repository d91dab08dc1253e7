package com.dorridor.npc.util

import android.content.Context
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * The note (and reminder) cards of chat messages: opening a card's note, sending a note into the
 * current chat, and the text shown when a card's content cannot be loaded.
 */
object ErrorHelper {

    /**
     * Opens the note of a card message by its id; isReadOnly when the user does not own it. Other
     * card types have no note to open, and their type name is shown instead.
     */
    fun openDetail(
        context: Context,
        type: Int,
        scenarioId: String?,
        isReadOnly: Boolean = false,
        isShowReplyEn: Boolean = false,
        senderName: String? = null,
        isPieceFailed: Boolean = false,
        isShowPartner: Boolean = false,
        isApp: Boolean = false,
        sendName: String? = null,
        isReplyMessage: Boolean = false,
        isFromChat: Boolean = false,
        isFromChatBox: Boolean = false,
        isCard: Boolean = false,
        userName: String? = null,
        isAIRespond: Boolean = false,
        useInfoTip: Boolean = false,
    ) {
        if (scenarioId.isNullOrEmpty()) {
            ToastUtils.showToast(context.getString(R.string.common_network_error))
            return
        }
        if (type == MessageTypeEnum.NOTE.typeCode || type == MessageTypeEnum.REMINDER.typeCode) {
            SparkDetailActivity2.start(context, scenarioId, isFromImClick = true)
        } else {
            ToastUtils.showToast(MessageTextUtils.getTypeText(type, context))
        }
    }

    fun showMessageDetail(
        context: Context, type: Int, scenarioId: String?, isReadOnly: Boolean = false, isShowReplyEn: Boolean = false,
        senderName: String? = null, isPieceFailed: Boolean = false, isShowPartner: Boolean = false, useInfoTip: Boolean = false,
    ) = openDetail(context, type, scenarioId, isReadOnly, isShowReplyEn, senderName, isPieceFailed, isShowPartner, useInfoTip = useInfoTip)

    fun showErrorDialog(
        context: Context, type: Int, scenarioId: String?, isReadOnly: Boolean = false, isShowReplyEn: Boolean = false,
        senderName: String? = null, isPieceFailed: Boolean = false, isShowPartner: Boolean = false,
    ) = openDetail(context, type, scenarioId, isReadOnly, isShowReplyEn, senderName, isPieceFailed, isShowPartner)

    fun showError(
        context: Context, type: Int, scenarioId: String?, isReadOnly: Boolean = false, isShowReplyEn: Boolean = false,
        senderName: String? = null, isPieceFailed: Boolean = false, isShowPartner: Boolean = false,
    ) = openDetail(context, type, scenarioId, isReadOnly, isShowReplyEn, senderName, isPieceFailed, isShowPartner)

    /** Sends a card message of this type (a note, by its id) into the chat that is open. */
    fun sendMessage(context: Context, type: Int, scenarioId: String?, isFromMemo: Boolean = false) {
        val chat = App.chatInfoData ?: return
        WebSocketUtil.sendMessage(
            mapOf("type" to type, "extend" to mapOf("id" to scenarioId), "isFromMemo" to isFromMemo),
            chat.relatedId, chat.taskTypeEnum?.taskTypeCode, null, null
        )
    }

    /** The text for content that failed to load: the server's message, or the network error text. */
    fun getErrorMessage(context: Context, e: Throwable?, pieceType: Any?): String =
        e?.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_network_error)
}
