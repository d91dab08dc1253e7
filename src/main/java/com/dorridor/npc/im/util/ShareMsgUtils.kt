/*
 * Builds Android share intents from chat messages and opens a system chooser for them.
 * shareMsgList walks the messages in order and sorts each one. Text-like types become strings.
 * Picture, video, audio and attachment messages become content URIs through getStreamUri. Boolean
 * flags record which kinds were seen. After the loop the strings are joined into EXTRA_TEXT, the
 * URIs go into EXTRA_STREAM, and the flags choose the MIME type. shareTxt is the single-string
 * path.
 */
package com.dorridor.npc.im.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum.ATTACHMENT
import com.dorridor.npc.enums.MessageTypeEnum.AUDIO
import com.dorridor.npc.enums.MessageTypeEnum.BUSINESS_CARD
import com.dorridor.npc.enums.MessageTypeEnum.CHAT_HISTORY
import com.dorridor.npc.enums.MessageTypeEnum.CONTACT
import com.dorridor.npc.enums.MessageTypeEnum.DIGEST
import com.dorridor.npc.enums.MessageTypeEnum.EMAIL
import com.dorridor.npc.enums.MessageTypeEnum.NOTE
import com.dorridor.npc.enums.MessageTypeEnum.OUTPUT_RESULT
import com.dorridor.npc.enums.MessageTypeEnum.PICTURE
import com.dorridor.npc.enums.MessageTypeEnum.POLL
import com.dorridor.npc.enums.MessageTypeEnum.REMINDER
import com.dorridor.npc.enums.MessageTypeEnum.STICKY
import com.dorridor.npc.enums.MessageTypeEnum.TXT
import com.dorridor.npc.enums.MessageTypeEnum.VERIFICATION_TXT
import com.dorridor.npc.enums.MessageTypeEnum.VIDEO
import com.dorridor.npc.enums.MessageTypeEnum.VOTE
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import recurrence.RelativeTimeText

object ShareMsgUtils {

    /**
     * Looks up the message's local file path. Returns null when the file is absent or doesn't
     * exist, so callers skip that message instead of sharing a dangling URI. The URI is built with
     * the application context, not the caller's.
     */
    private fun getStreamUri(msg: DBMessage): Uri? {
        val file = RxFileTool.getFileByPath(getLocalFilePathForMessage(msg))
        if (file != null && file.exists()) {
            return RxFileTool.getUriForFile(App.getAppContext(), file)
        }
        return null
    }

    /**
     * Returns false for a null or empty list, or when no message produced shareable content.
     * Returns true only after the chooser has been started. textMap supplies the body text for app
     * messages and is keyed by each message's extend id.
     */
    fun shareMsgList(context: Context, msgList: List<DBMessage>?, textMap: Map<String, String?>? = null): Boolean {
        msgList ?: return false
        if (msgList.isEmpty()) {
            return false
        }

        // The action is picked from the message count, not the file count. For example, two text
        // messages start as ACTION_SEND_MULTIPLE and are switched back to ACTION_SEND further down
        // when no files were collected.
        val intent = Intent(
            if (msgList.size > 1) Intent.ACTION_SEND_MULTIPLE
            else Intent.ACTION_SEND
        )
        val stringList: ArrayList<String?> = arrayListOf()
        val fileList: ArrayList<Uri> = arrayListOf()
        // These flags are read only by the MIME-type selection after the loop.
        var haveText = false
        var haveImages = false
        var haveVideos = false
        var haveAudio = false
        var haveAttachment = false
        msgList.forEach {
            // App messages with no textMap entry for their extend id are skipped entirely, so they
            // neither add text nor set haveText.
            if (MessageTypeEnum.isAppMsg(it.type, true)) {
                val textValue = textMap?.get(it.extend?.id)  ?: return@forEach
                val reminderTxtValue = when (it.type) {
                    REMINDER.typeCode -> {
                        // The cutoff is whatever getStartOfDayMillis returns for 2. A start after
                        // the cutoff with a null or non-positive end is formatted as a reminder. A
                        // missing or non-positive start gives the no-time string. Anything else is
                        // formatted as an event range.
                        val now = TimeFormatUtil.getStartOfDayMillis(2)
                        val start = it.extend?.startTime ?: 0L
                        val end = it.extend?.endTime
                        when {
                            start > now && (end ?: 0L) <= 0 -> {
                                val alert = AlertBean()
                                alert.startTime = start
                                alert.endTime = end
                                RelativeTimeText.formatReminder(context, alert)
                            }
                            start <= 0 -> context.getString(R.string.reminder_no_reminder_time)
                            else -> RelativeTimeText.formatEventRange(context, start, end)
                        }
                    }
                    else -> null
                }
                val noteTxtValue = when (it.type) {
                    // A note gets an empty title, so no newline is added and only textValue is
                    // shared.
                    NOTE.typeCode -> ""
                    else -> null
                }
                val digestTxtValue = when (it.type) {
                    DIGEST.typeCode -> it.extend?.title
                    else -> null
                }
                val contactTxtValue = when (it.type) {
                    CONTACT.typeCode -> MessageTextUtils.getComposeParticipantsTitle(context, it)
                    else -> null
                }
                val voteTextValue = when (it.type) {
                    VOTE.typeCode -> it.voteVrf?.quotedMsgContent
                    else -> null
                }
                val emailTxtValue = when (it.type) {
                    EMAIL.typeCode -> it.thirdPartyEmail?.title.orStr(it.thirdPartyEmail?.content, context.getString(R.string.email_channel_no_subject))
                    else -> null
                }
                // Each candidate is non-null only for its own type code. For example, a digest
                // titled "Q3" with text "body" becomes "Q3\nbody".
                var title = reminderTxtValue ?: contactTxtValue ?: noteTxtValue ?: emailTxtValue ?: digestTxtValue ?: voteTextValue
                if (!title.isNullOrEmpty()) {
                    title += "\n"
                }
                // A null or empty title leaves just textValue.
                stringList.add((title ?: "") + textValue)
                haveText = true
            } else
            when (it.type) {
                TXT.typeCode -> {
                    // When removeMarkdown yields null, the message is dropped and haveText is not
                    // set by it.
                    it.content.removeMarkdown(context, it.isMarkdownType)?.let { shareContent ->
                        haveText = true
                        stringList.add(shareContent)
                    }
                }
                BUSINESS_CARD.typeCode -> {
                    haveText = true
                    // Full name and phone are joined with a single space.
                    stringList.add(it.card?.fullName + " " + it.card?.phone)
                }
                VERIFICATION_TXT.typeCode -> {
                    haveText = true
                    stringList.add(context.getString(R.string.chat_share_verification))
                }
                POLL.typeCode -> {
                    haveText = true
                    stringList.add(context.getString(R.string.chat_share_poll))
                }
                CHAT_HISTORY.typeCode -> {
                    haveText = true
                    stringList.add(context.getString(R.string.chat_share_chat_history))
                }
                STICKY.typeCode -> {
                    haveText = true
                    stringList.add(context.getString(R.string.chat_share_sticker))
                }
                PICTURE.typeCode -> {
                    getStreamUri(it)?.let { url ->
                        fileList.add(url)
                        haveImages = true
                    }
                }
                VIDEO.typeCode -> {
                    getStreamUri(it)?.let { url ->
                        fileList.add(url)
                        haveVideos = true
                    }
                }
                AUDIO.typeCode -> {
                    getStreamUri(it)?.let { url ->
                        fileList.add(url)
                        haveAudio = true
                    }
                }
                ATTACHMENT.typeCode -> {
                    getStreamUri(it)?.let { url ->
                        fileList.add(url)
                        haveAttachment = true
                    }
                }
                OUTPUT_RESULT.typeCode -> {
                    haveText = true
                    // The template name is substituted into the output string; a missing result
                    // gives an empty name.
                    stringList.add(context.getString(R.string.output_xx_in_tanka, it.outputResult?.templateName ?: ""))
                }
                VOTE.typeCode -> {
                    haveText = true
                    stringList.add(it.voteVrf?.quotedMsgContent ?: "")
                }
                EMAIL.typeCode -> {
                    haveText = true
                    stringList.add(it.thirdPartyEmail?.title.orStr(it.thirdPartyEmail?.content, context.getString(R.string.email_channel_no_subject)) ?: "")
                }
                else -> {
                    // unsupported type
                }
            }
        }

        // Entries are joined with newlines, and there is no trailing newline. For example,
        // ["a","b"] becomes "a\nb".
        if (stringList.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, stringList.let { listItem ->
                val stringBuilder = StringBuilder()
                listItem.forEachIndexed { index, s ->
                    stringBuilder.append(s)
                    if (index < listItem.lastIndex) {
                        stringBuilder.append("\n")
                    }
                }
                return@let stringBuilder
            }.toString())
        }
        if (fileList.isNotEmpty()) {
            // URIs go in as a list for ACTION_SEND_MULTIPLE and as a single parcelable for
            // ACTION_SEND.
            if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList)
            } else {
                // The single-parcelable branch is reached only when the list held exactly one
                // message.
                intent.putExtra(Intent.EXTRA_STREAM, fileList.first())
            }
            // These grants let the receiving app open the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        // Pick the MIME type from the kinds of content collected
        if (haveText) {
            if (fileList.isEmpty()) {
                // Text alone is one EXTRA_TEXT string, so the action is forced to ACTION_SEND even
                // when several messages were joined.
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
            } else {
                intent.type = "*/*"
            }
        } else
        if (haveImages) {
            if (haveVideos || haveAudio || haveAttachment) {
                intent.type = "*/*"
            } else {
                intent.type = "image/*"
            }
        } else
        if (haveVideos) {
            if (haveAudio || haveAttachment) {
                intent.type = "*/*"
            } else {
                intent.type = "video/*"
            }
        } else
        if (haveAudio) {
            if (haveAttachment) {
                intent.type = "*/*"
            } else {
                intent.type = "audio/*"
            }
        } else
        if (haveAttachment) {
            // Only attachments were collected, so a generic application type is used.
            intent.type = "application/*"
        } else {
            // Nothing shareable survived: every message was skipped, had no local file, or was
            // unsupported. No chooser is shown.
            return false
        }

        // The chooser title reuses the invitation_share_link string.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.invitation_share_link)))

        return true
    }

    fun shareTxt(context: Context, content: String?) {
        // Null or empty content returns silently without opening anything. No result is reported.
        if (content.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.invitation_share_link)))
    }
}
