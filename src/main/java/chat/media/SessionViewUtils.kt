/*
 * Builds the one-line text preview of a chat session's latest message, appending it into a
 * caller-supplied SpanBuilder. fillMessagePreview picks a branch by the session's message type and
 * turns system notices, organization events, wiki changes, stickers and meeting messages into
 * localized strings, often read from the session's JSON payload. Every other type shows either
 * translated text behind a tinted translate icon, or, for AI assistant sessions, a reply still
 * being streamed or one read back from the database. That text then has markdown removed and its
 * length capped. createIconSpan is the helper that turns the translate icon into an inline span,
 * and the object keeps no state of its own between calls.
 */
package chat.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import androidx.core.content.ContextCompat
import app.archive.JoinRequestStatusEnum
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.getZoomMeetingTitle
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.im.ai_flow.AiReplyFlowHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.util.DrawableUtils
import org.json.JSONObject

object SessionViewUtils {

    /**
     * Wraps the drawable in an inline image span whose size comes from the PX_32 dimension
     * resource; getDimension returns pixels as a float and toInt drops the fraction. Alignment
     * defaults to the bottom of the line.
     */
    fun createIconSpan(
        context: Context,
        icon: Drawable,
        verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM
    ): SpannableString {
        return DrawableUtils.createImageSpan(
            icon,
            context.resources.getDimension(R.dimen.PX_32).toInt(),
            verticalAlignment
        )
    }

    /**
     * Only appends to msgContent and never clears it, so the caller decides what the builder
     * already holds. A null session leaves the builder untouched, and isAiAssistant is read only
     * in the fallback branch.
     */
    fun fillMessagePreview(
        context: Context,
        session: DBSession?,
        msgContent: SpanBuilder.Builder,
        isAiAssistant: Boolean
    ) {
        if (session == null) return
        when (session.msgType) {
            MessageTypeEnum.AI_SMART_REPLY_SUGGESTION.typeCode -> {
                // The tag is placed before the reply text, and the view_photo string stands in
                // when the session has no text.
                val smartReplyTag = context.getString(R.string.smart_reply_smart_reply) + ": "
                val smartReplyText =
                    if (session.msgContent.isNullOrEmpty()) context.getString(
                        R.string.view_photo
                    )
                    else session.msgContent
                msgContent.append(smartReplyTag + smartReplyText)
            }

            MessageTypeEnum.THREAD.typeCode -> {
                msgContent.append(
                    context.getString(
                        R.string.chat_thread_create_from_,
                        session.senderName.getViewName(
                            session.sessionId,
                            session.senderId
                        )
                    )
                )
            }

            MessageTypeEnum.SYSTEM.typeCode -> {
                // Follow notifications show only the tip title; a missing tip or title appends an
                // empty string.
                if (NotifyTypeEnum.isFollowNotify(session.msgNotifyType)) {
                    msgContent.append(session.msgTipBean?.title.orEmpty())
                } else {
                    val pieceType = PieceTypeEnum.getPieceType(session.msgSysAppType)
                    // An unrecognized system app type has no piece type, so the app name becomes
                    // the prefix, giving "prefix: content".
                    val prefix = context.getString(pieceType?.typeStrRes ?: R.string.app_name)
                    val content = session.msgContent.orEmpty()
                    val systemText = "$prefix: $content"
                    msgContent.append(systemText)
                }
            }

            MessageTypeEnum.TANKA_TEAM.typeCode -> {
                // A deleted message shows the deleted-message text in the secondary text colour
                // instead of its content. The return ends the method, just as finishing the when
                // would.
                if (session.msgSysDeleted) {
                    msgContent
                        .append(context.getString(R.string.chat_msg_deleted))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.token_Text_Secondary
                            )
                        )
                    return
                } else {
                    msgContent.append(session.msgContent.orEmpty())
                }
            }

            MessageTypeEnum.TANKA_TEAM_INVITATION.typeCode -> {
                // The deleted case is handled as in the team branch; otherwise the invitation text
                // carries the organization name, or an empty string if none is stored.
                if (session.msgSysDeleted) {
                    msgContent
                        .append(context.getString(R.string.chat_msg_deleted))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.token_Text_Secondary
                            )
                        )
                    return
                }
                val joinStr =
                    context.getString(
                        R.string.join_org_invitation_alert,
                        session.msgInviteOrgName.orEmpty()
                    )
                msgContent.append(joinStr)
            }

            MessageTypeEnum.ORG_DISBANDED.typeCode -> {
                // The org.json JSONObject constructor throws JSONException on text that isn't a
                // JSON object, and nothing here catches it. A null payload or a missing orgInfo
                // object leaves orgInfo null before it reaches checkValue.
                val payloadJson = session.msgPayload?.let { JSONObject(it) }
                val orgInfo = payloadJson?.optJSONObject("orgInfo")
                val joinStr = context.getString(
                    R.string.notify_organization_disbanded_,
                    orgInfo.checkValue<String>("name")
                )
                msgContent.append(joinStr)
            }

            MessageTypeEnum.WIKI.typeCode -> {
                val payloadJson = session.msgPayload?.let { JSONObject(it) }
                payloadJson?.let { payload ->
                    val wikis = payload.optJSONArray("wikis")
                    wikis?.let { wikiList ->
                        val alertText = if (wikiList.length() <= 1) {
                            context.getString(R.string.wiki_title_file_changed)
                        } else {
                            context.getString(
                                R.string.wiki_title_file_changed_,
                                wikiList.length().toString()
                            )
                        }
                        msgContent.append(alertText)
                    }
                }
            }

            MessageTypeEnum.CLIENT_MAIL_FLAG.typeCode -> {
                msgContent.append(
                    session.msgContent
                        .orStr(context.getString(R.string.email_channel_no_subject))
                        .orEmpty()
                )
            }

            // optString returns an empty string when orgName is missing, so the text is still
            // built. Nothing is appended if the payload or its orgJoinApply object is absent.
            MessageTypeEnum.ORG_JOIN_APPLY.typeCode -> {
                val payloadJson = session.msgPayload
                    ?.let { JSONObject(it) }
                payloadJson?.let { payload ->
                    payload.optJSONObject("orgJoinApply")?.let { orgJoinApply ->
                        val orgName = orgJoinApply.optString("orgName")
                        val text = context.getString(
                            R.string.onboarding_new_join_request_notification,
                            orgName
                        )
                        msgContent.append(text)
                    }
                }
            }

            MessageTypeEnum.ORG_JOIN_REPLY.typeCode -> {
                val payloadJson = session.msgPayload
                    ?.let { JSONObject(it) }
                payloadJson?.let { payload ->
                    payload.optJSONObject("orgJoinApply")?.let { orgJoinApply ->
                        val status = orgJoinApply.optInt("status")
                        val orgName = orgJoinApply.optString("orgName")
                        // optInt gives 0 for a missing status. Every status other than APPROVED's
                        // code, including that 0 unless it matches APPROVED, produces the declined
                        // message.
                        val text = if (status == JoinRequestStatusEnum.APPROVED.typeCode) {
                            context.getString(
                                R.string.onboarding_join_request_approved_message,
                                orgName
                            )
                        } else {
                            context.getString(
                                R.string.onboarding_join_request_declined_message,
                                orgName
                            )
                        }
                        msgContent.append(text)
                    }
                }
            }

            MessageTypeEnum.STICKY.typeCode -> {
                // Starts from the sticker type's label and adds the sticker pack's name after a
                // space only when the name is non-empty.
                var content: String = context.getString(MessageTypeEnum.STICKY.viewShowStr)
                val payload = session.msgPayload
                if (payload != null) {
                    val payloadJson = JSONObject(payload)
                    val stickerJson = payloadJson.optJSONObject("sticker")
                    stickerJson?.let {
                        val dbEmojiPack = DBEmojiPack(it)
                        if (!dbEmojiPack.name.isNullOrEmpty()) {
                            content += " ${dbEmojiPack.name}"
                        }
                    }
                }
                msgContent.append(content)
                return
            }

            MessageTypeEnum.ZOOM_MEETING.typeCode,
            MessageTypeEnum.ZOOM_SUMMERY.typeCode,
            MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode -> {
                // These three meeting types share one branch; the label comes from the enum
                // matched back from msgType. The title follows it after a space.
                val flow: String =
                    context.getString(MessageTypeEnum.getMessageTypeEnum(session.msgType).viewShowStr)
                msgContent.append(flow)
                val storeContent = session.getZoomMeetingTitle()
                // Mapping a null title to -1 makes both null and empty titles skip the append.
                if ((storeContent?.length ?: -1) > 0) {
                    msgContent.append(" ").append(storeContent)
                }
            }

            else -> {
                val translation = TranslationMsgUtils.getSessionTranslation(session)
                // A non-empty translation puts the tinted translate icon and a space before the
                // text, and the same translation becomes the preview text below.
                if (!TextUtils.isEmpty(translation)) {
                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_translate_chat_c
                    )
                    drawable?.let { img ->
                        img.setTint(
                            ContextCompat.getColor(
                                context,
                                R.color.im_a_right_icon_color
                            )
                        )
                        msgContent.append(createIconSpan(context, img))
                            .append(" ")
                    }
                }
                // An AI assistant session with no stored preview shows the streamed reply or falls back to the database
                val flowingText = if (!TextUtils.isEmpty(translation)) {
                    translation
                } else if ((isAiAssistant)
                    && (session.msgContent.isNullOrEmpty())
                    && !DBMsgManage.getLatestMessageBySendByMe(session.sessionId)
                ) {
                    // The conditions are checked in order and stop at the first true one. If a
                    // reply is being sent, streamed or generated for this session, the preview
                    // takes the content streamed so far.
                    if (ChatMsgModule.INSTANCE.isSendingAskAiMsg(session.sessionId)
                        || ChatMsgModule.INSTANCE.isFlowingText(session.sessionId)
                        || AiReplyFlowHelper.INSTANCE.isReplyingBySessionId(session.sessionId)
                    ) {
                        Logger.d(
                            "SessionViewUtils",
                            "getFlowingContent"
                        )
                        AiReplyFlowHelper.INSTANCE.getFlowingContent(session.sessionId)
                    } else {
                        Logger.d(
                            "SessionViewUtils",
                            "getFlowingContent getDBMessageByContent()"
                        )
                        val aiInSessionInterruptText =
                            context.getString(R.string.chat_response_interrupted)
                        // The database is used only when no reply is live. A message marked as a
                        // failed reply with no content shows the interrupted text, so the preview
                        // is never left blank.
                        val aiMsgContentFromDB =
                            DBManager.getMessageByMsgId(session.msgId, false)
                        var tempTextContent =
                            if ((aiMsgContentFromDB?.uiStatusInfo?.isReplyFailed() == true) &&
                                aiMsgContentFromDB.content.isNullOrEmpty()
                            ) {
                                aiInSessionInterruptText
                            } else {
                                // Otherwise the stored content for this message is used, with the
                                // assistant's last message as a fallback through orStr. take(50)
                                // keeps at most 50 characters, and the safe call carries a null
                                // result on to be emptied later.
                                DBMsgManage.getDBMessageByContent(
                                    session.msgId
                                )
                                    .orStr(DBMsgManage.getAiAssistantLastMsgByMe())
                                    ?.take(
                                        50
                                    )
                            }
                        tempTextContent
                    }
                } else {
                    session.msgContent.orEmpty()
                }
                // A null result from any path becomes an empty string before markdown is removed.
                // The result is then capped at 50 characters, the same limit as the database
                // fallback above.
                val convertMarkDown = flowingText.orEmpty().removeMarkdown(context)
                msgContent.append(convertMarkDown.substringMaxLength(50).orEmpty())
            }
        }
    }

}
