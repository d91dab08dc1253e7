package com.dorridor.npc.im

import com.dorridor.npc.App
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.isFriend
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isSupportRemindToSave
import com.dorridor.npc.extension.isSupportSaveToMemory
import com.dorridor.npc.extension.isVoteMsg
import com.dorridor.npc.extension.isLannoRix
import com.dorridor.npc.extension.isShowBubbleTheme
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.isCreateSuccess
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.util.AiAssistantUtils
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.util.AccountManager

class LongPressMenuPop {

    /**
     * Builds the long-press menu for one message. The checks before the item-type list are
     * exclusive branches taken in order, and each returns its own fixed list. So the filters
     * further down (pin, recall, edit, the recall/delete swap) only touch messages that reach the
     * item-type list.
     */
    private fun getShowExtendList(
        lastMsg: DBMessage,
        isChatD: Boolean,
        itemType: MainContentTypeEnum,
        isPreview: Boolean,
        isShowMediaUnion: Boolean,
        isAssistant: Boolean,
        isAiTopic: Boolean,
        isMemoMetaSource: Boolean,
        isToolbarAssistant: Boolean,
        channelType: Int,
        isThreadRoom: Boolean,
        isArena: Boolean
    ): MutableList<ExtendFunctionEnum> {
        val functionList = mutableListOf<ExtendFunctionEnum>()

        if (isArena) {
            functionList.add(ExtendFunctionEnum.COPY)
            functionList.add(ExtendFunctionEnum.SELECT)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (lastMsg.type == MessageTypeEnum.ZOOM_SUMMERY.typeCode) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (lastMsg.type == MessageTypeEnum.AI_REPLY_THINKING.typeCode) {
            val streamInfoDto: StreamInfoDto = sGson.fromJson(lastMsg.streamDtoJSON, StreamInfoDto::class.java)
            val streamInfos = streamInfoDto.streamInfos
            if (streamInfos.isNullOrEmpty()) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
            // A thinking reply without any content event only offers delete
            val hasContent = streamInfos.any {
                it.type?.let { s -> s == AiReplyTypeEnum.CONTENT.typeStr } == true
            }
            if (!hasContent) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
        }
        // Third-party channels build the whole menu here and return, so none of the later filters
        // reach them. Text and audio/file checks do not overlap, so SMART_REPLY is added at most
        // once and only for received messages.
        if (ChannelTypeEnum.isThirdChatChannel(channelType)) {
            functionList.add(ExtendFunctionEnum.REPLY)
            if (isThreadRoom) {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode
                    || lastMsg.type == MessageTypeEnum.AUDIO.typeCode || MessageTypeEnum.isFile(
                        lastMsg.type
                    )
                ) {
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                        return functionList
                    }
                }
            } else {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                functionList.add(ExtendFunctionEnum.FOLLOW_UPS)
                functionList.add(ExtendFunctionEnum.FORWARD)
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.SELECT)
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                    }
                } else {
                    functionList.add(ExtendFunctionEnum.SELECT)
                }

                if (lastMsg.type == MessageTypeEnum.AUDIO.typeCode || MessageTypeEnum.isFile(lastMsg.type)) {
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                        return functionList
                    }
                }
            }
            return functionList
        } else if (isAssistant && lastMsg.isAskMeMsg) {
            functionList.add(ExtendFunctionEnum.COPY)
            return functionList
        }
        // Grouped media only gets bulk actions. FORWARD_ALL is withheld in secret chats and unless
        // isMediaUnionExistSuccess holds.
        if (isShowMediaUnion && ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                App.chatInfoData?.relatedId,
                lastMsg.localId
            )
        ) {

            if (!TaskTypeEnum.isSecretChat(lastMsg.sessionType) && ChatMsgModule.INSTANCE.isMediaUnionExistSuccess(
                    App.chatInfoData?.relatedId,
                    lastMsg.localId
                )
            ) {
                functionList.add(ExtendFunctionEnum.FORWARD_ALL)
            }
            functionList.add(ExtendFunctionEnum.DELETE_ALL)
            return functionList
        }
        // Secret chats never offer forward. REPLY needs the secret room to be created
        // successfully.
        if (TaskTypeEnum.isSecretChat(lastMsg.sessionType)) {
            val secretRoom = DBSecretChatManager.getDBSecretRoomBySessionId(lastMsg.sessionId)
            if (secretRoom.isCreateSuccess()) {
                functionList.add(ExtendFunctionEnum.REPLY)
            }
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.SELECT)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (isAiTopic) {
            // In an AI topic, a memo source message offers only GO_TO_SOURCE, and any non-text
            // message gets an empty menu.
            if (isMemoMetaSource) {
                functionList.add(ExtendFunctionEnum.GO_TO_SOURCE)
                return functionList
            }
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
                return functionList
            }
            return functionList
        }
        if (isPreview) {
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.PIN)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (isChatD) {
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.SELECT)
            return functionList

        }
        // Failed or waiting-to-resend messages can be copied or deleted. Messages still sending or
        // uploading offer copy only, so they cannot be deleted mid-flight. Any other status falls
        // through.
        when (lastMsg.status) {
            MessageSendStatusEnum.FAIL.statusCode, MessageSendStatusEnum.WAIT_FOR_RESEND.statusCode -> {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
            MessageSendStatusEnum.SENDING.statusCode, MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode, MessageSendStatusEnum.UPLOADING.statusCode -> {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                return functionList
            }
        }
        if (lastMsg.extend?.deleted == true) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (isAppAuthNonePermission(lastMsg)) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        // contact is null when there is no session id or no stored contact. It is reused by the
        // PIN, SMART_REPLY, VOTE and ADD_TO_CO_MEMORY filters below.
        val contact = lastMsg.sessionId?.let { DBManager.getDBContactById(it) }
        // Group chats whose contact is not a friend get a fixed list. Polls get neither FORWARD
        // nor SELECT here.
        if (contact != null && contact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && !contact.isFriend()) {
            functionList.add(ExtendFunctionEnum.FOLLOW_UPS)

            if (MessageTypeEnum.isAppMsg(lastMsg.type) && lastMsg.sendByMe
                && lastMsg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
            ) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }

            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
                functionList.add(ExtendFunctionEnum.TRANSLATION)
            }
            if (lastMsg.type != MessageTypeEnum.POLL.typeCode) {
                functionList.add(ExtendFunctionEnum.FORWARD)
            }

            // VIEW_INFO here needs remindFlag 1, matching the general rule further down.
            if (lastMsg.isSupportRemindToSave() && lastMsg.remindFlag == 1) {
                functionList.add(ExtendFunctionEnum.VIEW_INFO)
            }
            if (lastMsg.type != MessageTypeEnum.POLL.typeCode) {
                functionList.add(ExtendFunctionEnum.SELECT)
            }
            functionList.add(ExtendFunctionEnum.DELETE)

            return functionList
        }

        if (MessageTypeEnum.isAppMsg(lastMsg.type) && lastMsg.sendByMe
            && lastMsg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
        ) {
            functionList.addAll(
                listOf(
                    ExtendFunctionEnum.FOLLOW_UPS,
                    ExtendFunctionEnum.VISIBLE_TO_CHAT,
                    ExtendFunctionEnum.DELETE
                )
            )

            return functionList
        }

        // ADD is checked before the item-type list is appended, so it comes first for stickers not
        // yet in favourites.
        if (lastMsg.type == MessageTypeEnum.STICKY.typeCode) {
            if (!DBEmojiPackManager.isExistFavoriteSticker(lastMsg.sticker?.realStickerId)) {
                functionList.add(ExtendFunctionEnum.ADD)
            }
        }

        val extendFunctionList = itemType.extendShowTypeEnum.childExtendShowList
        // A null child list leaves only what was added above.
        functionList.addAll(extendFunctionList ?: ArrayList())
        if (lastMsg.type == MessageTypeEnum.AI_SMART_REPLY_SUGGESTION.typeCode) {
            // A suggestion that is only an AI emoji, with no text, cannot be edited.
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY_SUGGESTION_EDIT)
                && (lastMsg.content.isNullOrEmpty() && lastMsg.file?.aiEmojiInfo != null)
            ) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY_SUGGESTION_EDIT)
            }
        }
        if (lastMsg.type == MessageTypeEnum.STICKY.typeCode) {
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
        }
        if (functionList.contains(ExtendFunctionEnum.PIN) &&
            (contact?.deleteFlag == true || !ModuleSwitchEnum.isShow(
                ModuleSwitchEnum.PIN
            ) || lastMsg.type == MessageTypeEnum.STICKY.typeCode)
        ) {
            functionList.remove(ExtendFunctionEnum.PIN)
        }
        if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
            if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.TRANSLATE_FOR_OTHERS)) {
                if (lastMsg.content.isNullOrBlank()) {
                    functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
                }
            } else {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
        }
        if (functionList.contains(ExtendFunctionEnum.REPLY) && isChatD) {
            functionList.remove(ExtendFunctionEnum.REPLY)
        }
        // Only the sender may recall. Unforwarded verification texts and unforwarded verify votes
        // can never be recalled; other votes keep RECALL with no time limit.
        if (functionList.contains(ExtendFunctionEnum.RECALL)) {
            if (lastMsg.sendByMe) {
                if (lastMsg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode
                    && lastMsg.forwardUserJSON.isNullOrEmpty()
                ) {
                    functionList.remove(ExtendFunctionEnum.RECALL)
                } else if (lastMsg.isVoteMsg()) {
                    if (lastMsg.forwardUserJSON.isNullOrEmpty() && lastMsg.isLannoRix) {
                        functionList.remove(ExtendFunctionEnum.RECALL)
                    }
                } else {
                    // Recall age counts from updateTime for visible pieces and from createTime
                    // otherwise.
                    val createTimeCurrent = if (PieceStatusEnum.isVisiblePiece(lastMsg.msgHeadType)) {
                        lastMsg.updateTime
                    } else {
                        lastMsg.createTime
                    }
                    // Example: created at T, now T + 25 h gives 90,000,000 ms, above 86,400,000
                    // (24 × 60 × 60 × 1000), so RECALL is dropped. Exactly 24 h still keeps it
                    // because the test is strict.
                    val defCurrent: Long =
                        currentTimeAfterAdjust() - createTimeCurrent
                    // Recall is only offered within 24 hours
                    val beyondTime = defCurrent > 86400000L
                    if (beyondTime) functionList.remove(ExtendFunctionEnum.RECALL)
                }
            } else {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
        }
        if (functionList.contains(ExtendFunctionEnum.EDIT)) {
            if (lastMsg.isMarkdownType) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            } else {
                if (lastMsg.content.isNullOrBlank()) functionList.remove(ExtendFunctionEnum.EDIT)
                val createTimeCurrent = lastMsg.createTime
                // Unlike recall, the edit window always counts from createTime. A blank-content
                // removal above does not skip this check; removing an absent entry does nothing.
                val defCurrent: Long = currentTimeAfterAdjust() - createTimeCurrent
                // Editing is only offered within 24 hours
                if (defCurrent > 86400000L) functionList.remove(
                    ExtendFunctionEnum.EDIT
                )
            }
        }
        if (functionList.contains(ExtendFunctionEnum.THREAD) && (App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_CHAT_GROUP || !ModuleSwitchEnum.isShow(
                ModuleSwitchEnum.THREAD
            ))
        ) {
            functionList.remove(ExtendFunctionEnum.THREAD)

        }
        if (functionList.contains(ExtendFunctionEnum.TRANSLATION) && lastMsg.content?.matches(Regex("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]")) == true || lastMsg.content.isNullOrBlank()) {
            functionList.remove(ExtendFunctionEnum.TRANSLATION)
        }
        // STOP_POLL stays only for the sender's own poll that has not ended and has no payloadId.
        if (functionList.contains(ExtendFunctionEnum.STOP_POLL)) {
            when {
                lastMsg.sendByMe -> {
                    val isEnd = lastMsg.pollInfo?.voteEnded ?: false
                    if (isEnd) {
                        functionList.remove(ExtendFunctionEnum.STOP_POLL)
                    } else if (!lastMsg.payloadId.isNullOrBlank()) {
                        functionList.remove(ExtendFunctionEnum.STOP_POLL)
                    }
                }

                else -> functionList.remove(ExtendFunctionEnum.STOP_POLL)
            }
        }
        // The contains test guards only the remindFlag/support part. AI or column messages and
        // notes lose REMIND_TO_SAVE directly, which is harmless because removing an absent entry
        // does nothing.
        if (functionList.contains(ExtendFunctionEnum.REMIND_TO_SAVE) && (lastMsg.remindFlag == 1 || !lastMsg.isSupportRemindToSave(false)) || AiMessageUiHelper.isAiOrColumnMsg(lastMsg) || (lastMsg.type == MessageTypeEnum.NOTE.typeCode)) {
            functionList.remove(ExtendFunctionEnum.REMIND_TO_SAVE)
        }
        if (functionList.contains(ExtendFunctionEnum.SAVE_TO_MEMORY)) {
            // Own messages, already saved ones and unsupported types cannot be saved to memory.
            if (lastMsg.extend?.createBy == AccountManager.instance().userId || lastMsg.saveFlag == 1 || !lastMsg.isSupportSaveToMemory(false)) {
                functionList.remove(ExtendFunctionEnum.SAVE_TO_MEMORY)
            }
        }
        // Notes lose SAVE_TO_MEMORY even when the check above is skipped.
        if (lastMsg.type == MessageTypeEnum.NOTE.typeCode) {
            functionList.remove(ExtendFunctionEnum.SAVE_TO_MEMORY)
        }
        if (functionList.contains(ExtendFunctionEnum.VIEW_INFO) && (lastMsg.remindFlag == 0 || !lastMsg.isSupportRemindToSave())) {
            functionList.remove(ExtendFunctionEnum.VIEW_INFO)
        }
        if (!lastMsg.isShowBubbleTheme()) {
            functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
        }
        // SMART_REPLY is kept only for received messages whose contact passes the organization
        // check.
        if (functionList.contains(ExtendFunctionEnum.SMART_REPLY) && (lastMsg.sendByMe || contact.isNotInOrganization())
        ) {
            functionList.remove(ExtendFunctionEnum.SMART_REPLY)
        }
        if (functionList.contains(ExtendFunctionEnum.VOTE) && (!ChatVerifyUtils.isVerified() || contact.isNotInOrganization())
        ) {
            functionList.remove(ExtendFunctionEnum.VOTE)
        }
        if (functionList.contains(ExtendFunctionEnum.ASK_AI) && !AiAssistantUtils.isShowAskAiMenu(lastMsg)) {
            functionList.remove(ExtendFunctionEnum.ASK_AI)
        }
        if (functionList.contains(ExtendFunctionEnum.FOLLOW_UPS) && (TaskTypeEnum.isColumnRoom(
                lastMsg.sessionType
            ) || lastMsg.type == MessageTypeEnum.STICKY.typeCode)
        ) {
            functionList.remove(ExtendFunctionEnum.FOLLOW_UPS)
        }
        // COPY_TO_CHAT is kept only in an assistant view, and not when the session is the
        // assistant's own.
        if (functionList.contains(ExtendFunctionEnum.COPY_TO_CHAT) && (!isAssistant || DBContactsManage.getDBAssistantId() == lastMsg.sessionId)) {
            functionList.remove(ExtendFunctionEnum.COPY_TO_CHAT)
        }
        if (functionList.contains(ExtendFunctionEnum.ADD_TO_CO_MEMORY)) {
            if (contact?.deleteFlag == true || DBContactsManage.getDBAssistantId() == lastMsg.sessionId) {
                functionList.remove(ExtendFunctionEnum.ADD_TO_CO_MEMORY)
            }
        }
        if (!MessageTypeEnum.isSupportedAddToMemory(lastMsg)) functionList.remove(
            ExtendFunctionEnum.ADD_TO_CO_MEMORY
        )

        // Removing then adding ASK_AI moves it to the end of the menu. It is re-added even if the
        // isShowAskAiMenu check above removed it, and SMART_REPLY is dropped. The assistant and
        // third-AI blocks below still strip ASK_AI, so they must stay after this step.
        if (TaskTypeEnum.isChatRoom(lastMsg.sessionType, true) && MessageTypeEnum.isShowAskAiMenu(lastMsg)) {
            functionList.remove(ExtendFunctionEnum.ASK_AI)
            functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            functionList.add(ExtendFunctionEnum.ASK_AI)
        }
        // An assistant view keeps none of the entries below. SELECT goes only for the toolbar
        // assistant, and REPLY only on messages matching isZoomMeeting.
        if (isAssistant) {
            if (isToolbarAssistant) {
                if (functionList.contains(ExtendFunctionEnum.SELECT)) {
                    functionList.remove(ExtendFunctionEnum.SELECT)
                }
            }
            if (MessageTypeEnum.isZoomMeeting(lastMsg.type)) {
                if (functionList.contains(ExtendFunctionEnum.REPLY)) {
                    functionList.remove(ExtendFunctionEnum.REPLY)
                }
            }
            if (functionList.contains(ExtendFunctionEnum.ASK_AI)) {
                functionList.remove(ExtendFunctionEnum.ASK_AI)
            }
            if (functionList.contains(ExtendFunctionEnum.VOTE)) {
                functionList.remove(ExtendFunctionEnum.VOTE)
            }
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.RECALL)) {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
            if (functionList.contains(ExtendFunctionEnum.PIN)) {
                functionList.remove(ExtendFunctionEnum.PIN)
            }
            if (functionList.contains(ExtendFunctionEnum.EDIT)) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            }
            if (functionList.contains(ExtendFunctionEnum.HIGHLIGHT)) {
                functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
        }
        if (lastMsg.isThirdAi) {
            if (functionList.contains(ExtendFunctionEnum.ASK_AI)) {
                functionList.remove(ExtendFunctionEnum.ASK_AI)
            }
            if (functionList.contains(ExtendFunctionEnum.VOTE)) {
                functionList.remove(ExtendFunctionEnum.VOTE)
            }
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.RECALL)) {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
            if (functionList.contains(ExtendFunctionEnum.PIN)) {
                functionList.remove(ExtendFunctionEnum.PIN)
            }
            if (functionList.contains(ExtendFunctionEnum.EDIT)) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            }
            if (functionList.contains(ExtendFunctionEnum.HIGHLIGHT)) {
                functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
            if (functionList.contains(ExtendFunctionEnum.REPLY)) {
                functionList.remove(ExtendFunctionEnum.REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.COPY_TO_CHAT)) {
                functionList.remove(ExtendFunctionEnum.COPY_TO_CHAT)
            }
            if (functionList.contains(ExtendFunctionEnum.COPY) && lastMsg.content.isNullOrEmpty()) {
                functionList.remove(ExtendFunctionEnum.COPY)
            }
            if (functionList.contains(ExtendFunctionEnum.ADD_TO_CO_MEMORY)) {
                functionList.remove(ExtendFunctionEnum.ADD_TO_CO_MEMORY)
            }
            // Third-AI messages always end with DELETE. RECALL was removed just above, so the
            // final swap never drops it.
            if (!functionList.contains(ExtendFunctionEnum.DELETE)) {
                functionList.add(ExtendFunctionEnum.DELETE)
            }
        }

        // DELETE and RECALL are never offered together; while recall is still allowed it replaces
        // delete. This must run last so that every earlier removal of RECALL (time window,
        // assistant view, third AI) lets DELETE stay.
        if (functionList.contains(ExtendFunctionEnum.DELETE) && functionList.contains(ExtendFunctionEnum.RECALL)) {
            functionList.remove(ExtendFunctionEnum.DELETE)
            return functionList
        }
        return functionList
    }
}
