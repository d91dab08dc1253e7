/*
 * Turns chat messages and push payloads into system notifications, and offers helpers for
 * notification settings and permissions. sendDBMessageNotification screens a DBMessage, has
 * buildPushResp derive a title and body from session, lock state and message type, then hands the
 * FCMPushResp to sendPushNotification. That function applies account, organization and foreground
 * filters, builds a PendingIntent to LaunchActivity and loads the organization icon.
 * sendNotificationWithBitmap then checks the message time against watermarks kept on
 * PullNotifyMsgTask and against a 12-hour MMKV cache of content hashes before posting. Every post
 * passes through runSafelyByBrand, and file download failures take the shorter
 * buildAndPostNotification path.
 */
package com.dorridor.npc.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tamsiree.rxkit.RxDeviceTool
import com.tamsiree.rxkit.RxEncryptTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getFirstChar
import com.dorridor.npc.extension.getOutputTemplateName
import com.dorridor.npc.extension.getResourceText
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getViewContent
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.voip.constants.VoipStatusEnum
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.organization.OrganizationManager
import analytics.Analytics
import app.archive.JoinRequestStatusEnum
import notification.NotificationType
import chat.media.NotifyMsgUtils
import push.PullNotifyMsgTask
import push.PushType
import org.json.JSONObject
import java.util.UUID

object PushNotifier {

    /**
     * Posts resp without the timestamp and content-cache checks that sendNotificationWithBitmap
     * applies; only notifyFileDownloadFailed calls it. A null bitmap leaves the notification
     * without a large icon.
     */
    private fun buildAndPostNotification(resp: FCMPushResp, intent: PendingIntent, bitmap: Bitmap?) {
        val builder = NotificationCompat.Builder(
            App.appContext,
            App.appContext.getString(R.string.channel_id_msg_notification)
        )
            .setLargeIcon(bitmap)
            .setSmallIcon(R.drawable.icon_notification_logo)
            .setContentTitle(resp.title)
            .setContentText(resp.body)
            .setAutoCancel(true)
            .setContentIntent(intent)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE).addExtras(Bundle().apply {
                // runSafelyByBrand reads this msgTime extra to sort active notifications oldest
                // first when trimming; a notification without it sorts as 0 and is among the first
                // cancelled.
                putLong("msgTime", System.currentTimeMillis())
            })
        // On the brands runSafelyByBrand checks, posting happens later on the UI thread after an
        // IO-thread trim, so this call can return before the notification appears.
        runSafelyByBrand { postNotification(builder) }
    }

    private fun postNotification(builder: NotificationCompat.Builder) {
        val notificationManager = App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fresh random tag with id 0 gives every call its own notification, so no earlier
        // notification is ever replaced by this path.
        var id = UUID.randomUUID().toString()
        val notification = builder.build()
        notificationManager.notify(id, 0, notification)
        // Reports the post to the analytics helper with the same tag, id and notification that
        // were just posted.
        PushAutoTrackHelper.onNotify(notificationManager, id, 0, notification)
    }

    /**
     * Final gate before posting for sendPushNotification; bitmap is the loaded organization icon.
     * It drops the call when the message time is not newer than the relevant watermarks and
     * advances the watermark for its source. It then posts unless the same content hash was stored
     * in the cache. onComplete runs only once the time checks pass, even when the content cache
     * suppresses the post.
     */
    private fun sendNotificationWithBitmap(
        resp: FCMPushResp,
        isPush: Boolean,
        intent: PendingIntent,
        onComplete: () -> Unit,
        bitmap: Bitmap?
    ) {
        Logger.log("NotifyUtil", "sendNotification getBitmap 11")
        // A missing timestamp becomes 0, which the pulled-message branch below rejects with code
        // -4.
        val notifyTime = resp.timestamp ?: 0L
        // Equal times count as already seen: notifyTime 1000 against a foreground watermark of
        // 1000 is dropped because of <=.
        if (notifyTime <= push.PullNotifyMsgTask.lastForegroundDBMessageTime) {
            Analytics.reportPushEvent(
                resp.relatedId,
                resp.taskType,
                resp.timestamp,
                resp.msgId,
                "SendNotification failed! Code=-1, notifyTime=$notifyTime,lastForegroundDBMessageTime=${push.PullNotifyMsgTask.lastForegroundDBMessageTime}"
            )
            Logger.log("NotifyUtil", "sendNotification getBitmap filter 22")
            return@sendNotificationWithBitmap
        }
        // isPush false means a pulled message: it needs a positive time newer than both the push
        // and pull watermarks, and then advances lastPullMsgTime. isPush true with a positive time
        // takes the else branch. isPush true with a time of 0 or less skips every watermark check
        // and update.
        if (!isPush || notifyTime <= 0) {
            if (!isPush) {
                if (notifyTime <= 0) {
                    Analytics.reportPushEvent(
                        resp.relatedId,
                        resp.taskType,
                        resp.timestamp,
                        resp.msgId,
                        "SendNotification failed! Code=-4!"
                    )
                    Logger.log("NotifyUtil", "sendNotification getBitmap filter 44")
                    return@sendNotificationWithBitmap
                } else if (notifyTime <= push.PullNotifyMsgTask.lastPushMsgTime
                    || notifyTime <= push.PullNotifyMsgTask.lastPullMsgTime
                ) {
                    Analytics.reportPushEvent(
                        resp.relatedId,
                        resp.taskType,
                        resp.timestamp,
                        resp.msgId,
                        "SendNotification failed! Code=-5!"
                    )
                    Logger.log("NotifyUtil", "sendNotification getBitmap filter 55")
                    return@sendNotificationWithBitmap
                } else {
                    // Advancing the pull watermark makes later deliveries of the same time fail.
                    // For example, a pull at 2000 sets lastPullMsgTime to 2000, and a push at 2000
                    // is then rejected with code -2.
                    push.PullNotifyMsgTask.lastPullMsgTime = notifyTime
                }
            }
        } else {
            //fcm 判断 放值
            if (notifyTime <= push.PullNotifyMsgTask.lastPullMsgTime) {
                Analytics.reportPushEvent(
                    resp.relatedId,
                    resp.taskType,
                    resp.timestamp,
                    resp.msgId,
                    "SendNotification failed! Code=-2, notifyTime=$notifyTime,lastPullMsgTime=${push.PullNotifyMsgTask.lastPullMsgTime}"
                )
                Logger.print("notifyTime <= PullNotifyMsgTask.getLastPullMsgTime() return@getBitmap==>")
                Logger.log("NotifyUtil", "sendNotification getBitmap filter 33")
                return@sendNotificationWithBitmap
            }
            // A push is compared only with the pull watermark, not with the previous push, so two
            // pushes with equal times both pass. The time stored here is what later pulls must
            // exceed.
            push.PullNotifyMsgTask.lastPushMsgTime = notifyTime
        }
        // Success is reported once the time filters pass, before the content cache below decides
        // whether anything is actually posted.
        Analytics.reportPushEvent(
            resp.relatedId,
            resp.taskType,
            resp.timestamp,
            resp.msgId,
            "SendNotification success!"
        )
        // With chat lock on, the body becomes a generic string so content never shows. Otherwise
        // runs of newlines collapse into one and the text is trimmed, so "a\n\n\nb\n" becomes
        // "a\nb".
        val body = if (ChatLockUtil.isLockEnabled()) {
            App.appContext.getString(R.string.chat_new_msg)
        } else {
            resp.body?.replace("\n+".toRegex(), "\n")?.trim()
        }
        val builder = NotificationCompat.Builder(
            App.appContext,
            App.appContext.getString(R.string.channel_id_msg_notification)
        )
            .setSmallIcon(R.drawable.icon_notification_logo)
            .setLargeIcon(bitmap)
            .setContentTitle(resp.title).setContentText(body).setAutoCancel(true)
            .setContentIntent(intent)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE).addExtras(Bundle().apply {
                putLong("msgTime", System.currentTimeMillis())
            })

        runSafelyByBrand {
            Logger.print("NotificationManager.notify ==> title=${resp.title},body=${resp.body},isPush=$isPush")
            Logger.log("NotifyUtil", "sendNotification send notify ${resp.body}")
            val notificationManager =
                App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The tag is msgId, falling back through orStr to dataId. Posting again under the same
            // tag and id 0 replaces the earlier notification for that message, unlike
            // postNotification.
            val id = resp.msgId.orStr(resp.dataId)
            // The key hashes id, title and final body, so the same text under the same id always
            // yields the same key. Without an id there is no key, and de-duplication is skipped.
            val groupKey = if (!id.isNullOrBlank()) {
                RxEncryptTool.encryptMD5ToString("${id}_${resp.title}_$body")
            } else null
            val cacheKey = "NOTIFY_MSG_CACHE"
            val cacheMkv = MMKVManager.getInstance(false)
            // Loads the stored set, or starts an empty one, and removes malformed entries and
            // those older than 12 hours before matching. The pruned set is written back only when
            // a new entry is added.
            val cacheset = (cacheMkv.decodeStringSet(cacheKey, null) ?: mutableSetOf()).apply {
                removeIf { !it.isValid() }
            }
            // 相同内容的通知已展示过时不再重复通知
            if (!(!groupKey.isNullOrBlank() && (resp.timestamp ?: 0L) > 0L && cacheset.isNotEmpty()
                        && cacheset.any { it.contains(groupKey) })
            ) {
                // Reached when there is no key, the timestamp is 0 or missing, the cache is empty,
                // or no entry contains the key. Matching uses contains, so the key followed by any
                // timestamp counts as a hit.
                val notification = builder.build()
                notificationManager.notify(id, 0, notification)
                PushAutoTrackHelper.onNotify(notificationManager, id, 0, notification)
                if (!groupKey.isNullOrBlank()) {
                    // The stored time is the message timestamp, not the posting time, so isValid
                    // measures the 12 hours from the message time. A null timestamp is stored as
                    // "null" and is pruned as invalid on the next load.
                    cacheset.add("${groupKey}_${resp.timestamp}")
                    cacheMkv.encode(cacheKey, cacheset)
                }
            }
            // Runs whether or not the cache suppressed the post, and on whichever thread
            // runSafelyByBrand used to run the block.
            onComplete()
        }
    }

    // 缓存条目格式为 md5_时间戳，12 小时内有效
    private fun String.isValid(): Boolean {
        // Only the segment after the last underscore is parsed as the time. An MD5 hex key
        // contains no underscores, so a well-formed entry splits into exactly two parts.
        val split = this.split("_")
        return if (split.size < 2) false else {
            val timestamp = split.last().toLongOrNull()
            if (timestamp == null) {
                false
            } else {
                // 43_200_000 ms is 12 hours: an entry 12 hours plus 1 ms old is invalid. A
                // timestamp in the future gives a negative difference and stays valid.
                System.currentTimeMillis() - timestamp <= 43_200_000L
            }
        }
    }

    /**
     * Default no-op for the onComplete parameter of sendPushNotification.
     */
    private fun doNothing() {
    }

    // OPPO手机存在通知数的限制，因此当超过限制时，清除通知
    fun runSafelyByBrand(block: () -> Unit) {
        // Only for the brands named here does the trim run on an IO thread before block runs on
        // the UI thread. For any other brand, block runs at once on the calling thread.
        if (RxDeviceTool.getBuildBrand()
                .equals("OPPO", ignoreCase = true)
            || RxDeviceTool.getBuildBrand()
                .equals("OnePlus", ignoreCase = true)
        ) {
            runIOThread {
                try {
                    val notificationManager =
                        App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val activeNotifications = notificationManager.activeNotifications
                    Logger.debug("NotifyUtil", "checkNotificationCount activeNotifications: ${activeNotifications.size}")
                    // With exactly 48 active, toCancel is 0 and nothing is cancelled. With 50
                    // active, the two oldest by msgTime are cancelled, leaving 48 before block
                    // posts its own.
                    if (activeNotifications.size >= 48) {
                        val sortedNotifications = activeNotifications.sortedWith(
                            compareBy<StatusBarNotification> { it.notification.extras.getLong("msgTime", 0L) }
                        )
                        val toCancel = sortedNotifications.size - 48
                        sortedNotifications.take(toCancel)
                            .forEach {
                                // Cancels by tag and id, which matches how this file posts
                                // notifications: a string tag with id 0.
                                notificationManager.cancel(it.tag, it.id)
                            }
                    }
                    runUIThread { block() }
                } catch (e: Exception) {
                    Logger.debug("NotifyUtil", "checkNotificationCount error: ${e.message}")
                    runUIThread { block() }
                }
            }
        } else {
            block()
        }
    }

    /**
     * Returns null when nothing should show: unsupported types, third-party AI, thread-only, muted
     * or archived sessions, thread back and join notices, an ORG_DISBANDED message without
     * orgInfo, or an assistant message that is empty or unfinished. Otherwise it picks a title and
     * body by secret-chat status, channel, lock state and message type.
     */
    fun buildPushResp(
        context: Context,
        msg: DBMessage,
        isEdited: Boolean = false,
        isEmojiNotify: Boolean = false
    ): FCMPushResp? {
        if (MessageTypeEnum.isUnsupportedPush(msg.type) || msg.isThirdAi()) return null
        if (msg.isOnlyThreadMsg) return null
        val session: DBSession?
        val isMuted: Boolean
        val isArchived: Boolean
        // Third-party channel messages read mute and archive from the channel's session, and count
        // them only when that session is valid. Other messages use their own session; with no
        // session, mute comes from the contact, and both flags default to false.
        if (msg.isThirdChannel()) {
            session = DBThirdPartChatManager.getDBSessionByChannelType(msg.channelType, false)
            isMuted = session?.isValid == true && session.mute
            isArchived = session?.isValid == true && session.isArchived
        } else {

            session = DBManager.getDBSession(msg.sessionId, false)
            val muteFlag = session?.mute
            isMuted = if (muteFlag != null) {
                muteFlag
            } else {
                DBContactsManage.getDBContactByMuteFlag(msg.sessionId)
            } ?: false
            isArchived = session?.isArchived ?: false
        }
        if (isMuted || isArchived) {
            return null
        }
        // In secret chats the app name becomes the title and the body stays generic, so neither
        // the sender nor the content is shown.
        val isSecretChat: Boolean = TaskTypeEnum.isSecretChat(msg.sessionType)
        var title: String? = null
        if (isSecretChat) {
            title = getResourceText(R.string.app_name, context)
        } else {
            if (ChannelTypeEnum.isThirdChannel(msg.channelType)) {
                title = ChannelTypeEnum.getShowChannelName(context, msg.channelType)
            } else {
                // Title fallback order: the view name from the session or contact, then
                // notifyTitle, then senderName.
                title = getViewNameBySessionOrContact(
                    msg.sessionId,
                    msg.organizationId
                ).orStr(msg.notifyTitle).orStr(msg.senderName)
            }
        }
        var body: String? = null
        // Emoji notifications use the raw content and skip the lock and secret-chat masking below.
        if (isEmojiNotify) {
            body = msg.content
        } else {
            // The body is generic when chat lock is on and the app is in the background, when this
            // session is locked, or for secret chats. In the foreground with lock on, content
            // still shows unless the session itself is locked.
            if ((ChatLockUtil.isLockEnabled() && App.isInBackground) || ChatLockUtil.isSessionLocked(msg.sessionId) || isSecretChat
            ) {
                body = getResourceText(R.string.chat_new_msg, context)
            } else {
                // Branches are tested in order and the first match wins. For example, a TXT
                // message in a third-party channel reaches the channel branch before the TXT
                // branch and gets "sender: content" whatever its session type.
                if (msg.type == MessageTypeEnum.TOPIC.typeCode) {
                    body = DBAiAssistantManager.getTopicSummary(context, msg)
                } else if (msg.type == MessageTypeEnum.TANKA_TEAM.typeCode) {
                    body = msg.tankaTeamSystemInfo?.description.orStr(
                        getResourceText(
                            R.string.chat_new_msg,
                            context
                        )
                    )
                } else if (msg.type == MessageTypeEnum.TANKA_TEAM_INVITATION.typeCode) {
                    body = if (msg.tankaTeamInviteCard?.name.isNullOrEmpty())
                        getResourceText(R.string.chat_new_msg, context)
                    else context.getString(
                        R.string.join_org_invitation_alert,
                        msg.tankaTeamInviteCard?.name
                    )
                } else if (ChannelTypeEnum.isThirdChannel(msg.channelType)) {
                    if (msg.type == MessageTypeEnum.TXT.typeCode) {
                        body = "${msg.senderName}: ${msg.content}"
                    } else {
                        body = "${msg.senderName}: ${
                            MessageTextUtils.getTypeText(
                                msg.type,
                                context = context,
                                sticker = msg.sticker?.name
                            )
                        }"
                    }
                } else if (msg.type == MessageTypeEnum.TXT.typeCode &&
                    msg.notifyType != NotifyTypeEnum.MSG_RECALL.typeCode
                ) {
                    // An edit notice names only the editor and never shows the new text.
                    if (isEdited) {
                        body = context.resources.getString(
                            R.string.im_edited_a_message_,
                            msg.senderName.getViewName(msg.sessionId, msg.senderId)
                        )
                    } else {
                        // In group chats the sender's view name is prefixed, as in "Sender: hi";
                        // other sessions show the content alone.
                        body = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                            "${msg.senderName.getViewName(msg.sessionId, msg.senderId)}: ${msg.content}"
                        } else {
                            msg.content
                        }
                    }

                } else if (msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode
                    || msg.type == MessageTypeEnum.VOTE.typeCode
                    || msg.type == MessageTypeEnum.ZOOM_MEETING.typeCode
                    || msg.type == MessageTypeEnum.ZOOM_SUMMERY.typeCode
                    || msg.type == MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode
                ) {
                    body = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        "${msg.senderName.getViewName(msg.sessionId, msg.senderId)}: ${
                            MessageTextUtils.getTypeText(msg.type, context = context, sticker = msg.sticker?.name)
                        }"
                    } else {
                        MessageTextUtils.getTypeText(msg.type, context = context, sticker = msg.sticker?.name).toString()
                    }
                } else if (msg.type == MessageTypeEnum.ORG_DISBANDED.typeCode) {
                    // Without a payload or an orgInfo object, no notification is built. A
                    // malformed payload makes JSONObject throw a JSONException to the caller.
                    val payload = msg.payload ?: return null
                    val jsonObject = JSONObject(payload)
                    val org = jsonObject.optJSONObject("orgInfo") ?: return null
                    body = context.getString(
                        R.string.notify_organization_disbanded_,
                        org.checkValue("name") as String?
                    )
                } else if (msg.type == MessageTypeEnum.SYSTEM.typeCode) {
                    body = msg.systemInfo?.title
                } else if (msg.type == MessageTypeEnum.EMAIL.typeCode) {
                    // Email shows only the type label, prefixed with the sender in group chats
                    // when the sender name is not empty.
                    body =
                        context.getString(MessageTypeEnum.EMAIL.viewShowStr)
                    if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        val senderShowName = msg.senderName.getViewName(msg.sessionId, msg.senderId)
                        if (!senderShowName.isNullOrEmpty()) {
                            body = "$senderShowName: $body"
                        }
                    }
                } else if (msg.type == MessageTypeEnum.ORG_JOIN_APPLY.typeCode) {
                    body = context.getString(
                        R.string.onboarding_new_join_request_notification,
                        msg.orgJoinApply?.orgName
                    )
                } else if (msg.type == MessageTypeEnum.ORG_JOIN_REPLY.typeCode) {
                    // Any status other than APPROVED is shown with the declined text.
                    body = if (msg.orgJoinApply?.status == JoinRequestStatusEnum.APPROVED.typeCode) {
                        context.getString(
                            R.string.onboarding_join_request_approved_message,
                            msg.orgJoinApply?.orgName
                        )
                    } else {
                        context.getString(
                            R.string.onboarding_join_request_declined_message,
                            msg.orgJoinApply?.orgName
                        )
                    }
                } else if (msg.type == MessageTypeEnum.ORG_JOIN_REPLY.typeCode) {
                    val jsonArray = NotifyMsgUtils.parseTips(msg.tipsJSON, false) ?: return null
                    body = NotifyMsgUtils.getNotifyTextByType(
                        App.appContext,
                        msg.sessionId,
                        msg.sessionType,
                        msg.notifyType,
                        jsonArray,
                        senderId = null
                    )
                } else if (msg.type == MessageTypeEnum.OUTPUT_RESULT.typeCode) {
                    // The template name is shown in brackets, such as "[Report]", with a sender
                    // prefix in group chats.
                    val templateName = "[${msg.getOutputTemplateName()}]"
                    body = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        "${msg.senderName.getViewName(msg.sessionId, msg.senderId)}: $templateName"
                    } else {
                        templateName
                    }
                } else if (MessageTypeEnum.isHasIcon(msg.type) &&
                    msg.notifyType != NotifyTypeEnum.MSG_RECALL.typeCode
                ) {
                    // Types with an icon show a type label; location info and sticker name are
                    // passed for the types that use them. Recalled messages skip this branch.
                    val noti = MessageTextUtils.getTypeText(
                        msg.type,
                        context = context,
                        locationInfo = msg.locationInfo,
                        sticker = msg.sticker?.name
                    )
                    body = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        "${msg.senderName.getViewName(msg.sessionId, msg.senderId)}: $noti"
                    } else {
                        noti
                    }
                } else if (msg.type == MessageTypeEnum.STICKY.typeCode) {
                    val sticky = msg.getViewContent(context)
                    body = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        "${msg.senderName.getViewName(msg.sessionId, msg.senderId)}: $sticky"
                    } else {
                        sticky
                    }
                } else {
                    // Plain content is used unless tipsJSON is present and the message is a recall
                    // or of NOTIFY type. THREAD messages instead get a "thread created from"
                    // string naming the sender.
                    if (msg.tipsJSON.isNullOrEmpty() || !(msg.notifyType == NotifyTypeEnum.MSG_RECALL.typeCode ||
                                msg.type == MessageTypeEnum.NOTIFY.typeCode)
                    ) {
                        if (msg.type == MessageTypeEnum.THREAD.typeCode) {
                            body = context.getString(
                                R.string.chat_thread_create_from_,
                                msg.senderName.getViewName(msg.sessionId, msg.senderId)
                            )
                        } else {
                            body = msg.content
                        }
                    } else {
                        val jsonArray = NotifyMsgUtils.parseTips(msg.tipsJSON)
                        body = if (jsonArray != null) {
                            when (msg.notifyType) {
                                NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode -> {
                                    NotifyMsgUtils.getCallNotifyText(
                                        context,
                                        msg.sessionId,
                                        msg.sessionType,
                                        jsonArray,
                                        false
                                    )
                                }

                                NotifyTypeEnum.FRIEND_REQUEST.typeCode -> {
                                    // A friend request also replaces the title with senderName, so
                                    // the sender appears in both title and body.
                                    title = msg.senderName
                                    context.getString(
                                        R.string.contacts_push_friend_added,
                                        title
                                    )
                                }

                                NotifyTypeEnum.GROUP_THREAD_BACK.typeCode,
                                NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode-> {
                                    // Thread back and join notices produce no notification at all.
                                    return null
                                }

                                else -> {
                                    NotifyMsgUtils.getNotifyTextByType(
                                        App.appContext,
                                        msg.sessionId,
                                        msg.sessionType,
                                        msg.notifyType,
                                        jsonArray, senderId = msg.senderId, isHideClickView = true
                                    )
                                }
                            }
                        } else {
                            // When the tips cannot be parsed the body is null, and the payload is
                            // still built unless the sender is the assistant.
                            null
                        }
                    }
                }
            }
        }
        // Assistant messages need a non-empty body and, when status info exists, a finished reply.
        // Messages from other senders are returned even with a null body.
        if (msg.senderId == DBContactsManage.getDBAssistantId()) {
            if (body.isNullOrEmpty()) return null
            if (msg.uiStatusInfo != null && msg.uiStatusInfo?.isMomanReplyStatusFinish() == false) {
                return null
            }
        }
        var targetId: String? = null
        // Only arena room-ended and arena card notices carry the room id, taken from the parsed
        // tips id; every other message leaves arenaRoomId null.
        if (msg.notifyType == NotifyTypeEnum.MSG_ARENA_ROOM_ENDED.typeCode
            || msg.notifyType == NotifyTypeEnum.MSG_ARENA_CARD.typeCode
        ) {
            if (!msg.tipsJSON.isNullOrEmpty()) {
                val jsonArray = NotifyMsgUtils.parseTips(msg.tipsJSON)
                targetId = jsonArray?.let { it.id }
            }
        }
        // timestamp comes from updateTime, which sendNotificationWithBitmap compares with its
        // watermarks, so an edit with a newer updateTime can pass those checks again.
        val resp = FCMPushResp(
            taskType = msg.sessionType,
            relatedId = msg.sessionId,
            orgId = msg.organizationId,
            msgId = msg.msgId,
            title = title,
            body = body,
            notifyType = msg.notifyType,
            timestamp = msg.updateTime,
            type = msg.type,
            channelType = msg.channelType,
            isOnlyThreadMsg = msg.isOnlyThreadMsg,
            arenaRoomId = targetId,
        )
        // Emoji notifications point their target at this same message and its update time.
        if (isEmojiNotify) {
            resp.targetMsgId = resp.msgId
            resp.targetMsgTime = msg.updateTime
        }
        return resp
    }

    /**
     * 跳转至系统通知权限页面
     */
    fun openNotificationSettings(context: Context) {
        // First tries the per-app notification settings screen, supplying both the package extra
        // and an app_uid extra. If starting it throws, the same intent is reused for the app
        // details screen, and an exception from that second startActivity reaches the caller.
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", context.packageName)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    //判断语音通知渠道的重要性是否为高
    fun isVoiceChannelHighImportance(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is looked up by the string resource id of NotificationType.NOTIFY_VOICE;
        // only IMPORTANCE_HIGH returns true.
        val channel = notificationManager.getNotificationChannel(context.getString(NotificationType.NOTIFY_VOICE.typeId))
        return channel.importance == NotificationManager.IMPORTANCE_HIGH
    }

    //检查Push通知权限
    fun isPushEnabled(context: Context): Boolean {
        // Reflects the app-wide notification switch, not the state of individual channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun notifyFileDownloadFailed(msg: DBMessage?) {
        // A notice is posted only while in the background, for file-type messages of the current
        // organization whose size counts as large. Attachments name the file, falling back to a
        // generic label; other media name the session.
        if (App.isInBackground && msg != null && MessageTypeEnum.isAllFileType(msg.type)
            && OrganizationManager.instance.isCurrentOrg(msg.organizationId)
        ) {
            val file = msg.file
            val size = file?.size
            if (size.isLargeFile()) {
                val body: String
                if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                    body = App.appContext.getString(
                        R.string.chat_file_download_failed_,
                        file?.name.orStr(getResourceText(R.string.view_file))
                    )
                } else {
                    val session = DBManager.getDBSession(msg.sessionId, false)
                    body = App.appContext.getString(
                        R.string.chat_media_download_failed_,
                        session.getShowName(context = App.appContext)
                    )
                }
                // targetMsgId and targetMsgTime point the opened chat list at this message. No
                // timestamp is set, and buildAndPostNotification does not read one.
                val resp = FCMPushResp(
                    taskType = msg.sessionType,
                    relatedId = msg.sessionId,
                    orgId = msg.organizationId,
                    msgId = msg.msgId,
                    title = getResourceText(R.string.app_name),
                    body = body,
                    type = msg.type,
                    targetMsgId = msg.msgId,
                    targetMsgTime = msg.createTime
                )
                val bundle = Bundle()
                bundle.putSerializable("data", resp)
                val intent = ChatListActivity.IntentHelper.createIntent(App.appContext, bundle, isAddFlags = false).apply {
                    // 唯一标识，防止不同推送消息同用一个intent
                    data = Uri.parse("custom://" + System.currentTimeMillis())
                }
                val context = App.appContext
                // The two hook calls report the PendingIntent creation to analytics and take the
                // same arguments as the getActivity call, so any change to request code or flags
                // must be made in all three.
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Every call uses request code 0, and FLAG_UPDATE_CURRENT replaces the extras of
                // an existing PendingIntent whose Intent compares equal. The data URI takes part
                // in that comparison while extras do not, which keeps separate notices apart.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent, context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val org = DBOrganizationManager.getOrgInfo(resp.orgId)
                // The icon falls back to the organization name's first character, and to the
                // default drawable when that is blank too.
                val icon = org?.getOrgShowIcon(true).orStr(org?.orgName.getFirstChar())
                ImageLoader.loadBitmap(
                    App.appContext,
                    if (icon.isNullOrBlank()) R.drawable.icon_org_default else icon,
                    showDrawable = true,
                    circleCrop = true
                ) {
                    buildAndPostNotification(
                        resp,
                        pendingIntent,
                        it
                    )
                }
            }
        }

    }

    /**
     * Alias that forwards isJPush as the isPushFromFCM argument.
     */
    fun showNotification(pushResp: FCMPushResp, isPush: Boolean = true, isJPush: Boolean = false) =
        sendPushNotification(pushResp, isPush, isJPush)

    /**
     * Runs filters in order: thread-only payloads, silenced mobile, other organizations without
     * cross-org push, no token, FCM while in the foreground, and disabled output pushes.
     * Foreground non-FCM calls with preview enabled show an in-app bubble or nothing. Any other
     * foreground call stops. Background calls build the intent, load the icon, then post through
     * sendNotificationWithBitmap.
     */
    fun sendPushNotification(pushResp: FCMPushResp,
                             isPush: Boolean = true,
                             isPushFromFCM: Boolean = false,
                             onComplete: () -> Unit = { doNothing() }) {
        if (pushResp.isOnlyThreadMsg == true) return
        if (AccountManager.instance.isMobileSilenceAndWebDevice()) return
        // With cross-org push off, only payloads of the current organization get through.
        if (!AccountManager.instance.crossOrgPushFlag &&
            !OrganizationManager.instance.isCurrentOrg(
                pushResp.orgId
            )
        ) {
            Logger.log("NotifyUtil", "sendNotification filter 11")
            return
        }
        // An access token is always required, and an FCM call also requires the background.
        // isPushFromFCM true in the foreground fails with code -3, while false passes this check
        // in either state.
        if (!AccountManager.instance.hasAccessToken() || !(App.isInBackground || !isPushFromFCM)) {
            Analytics.reportPushEvent(
                pushResp.relatedId,
                pushResp.taskType,
                pushResp.timestamp,
                pushResp.msgId,
                "SendNotification failed! Code=-3, isBackground()=${App.isInBackground}, isLogined=${AccountManager.instance.hasAccessToken()}"
            )
            Logger.log("NotifyUtil", "sendNotification filter 22")
            return
        }

        if (!AccountManager.instance.outputPushFlag && pushResp.isOutputPush) {
            Logger.log("NotifyUtil", "sendNotification filter outputPushFlag")
            return
        }
        // Every path in this block returns, so a foreground non-FCM call with preview on never
        // posts a system notification.
        if (!App.isInBackground && AccountManager.instance.previewFlag && !isPushFromFCM) {
            if (!OrganizationManager.instance.isCurrentOrg(pushResp.orgId)) {
                Logger.log("NotifyUtil", "sendNotification filter 33")
                return@sendPushNotification
            }
            val mCallInfo = VoipModule.INSTANCE.mCallInfo
            // An incoming call that is ringing but not yet talking suppresses the bubble.
            if (mCallInfo != null && mCallInfo.isInComingCall && mCallInfo.callStatus != VoipStatusEnum.TALKING.typeCode) {
                // VOIP 被叫通知不显示
                Logger.log("NotifyUtil", "sendNotification filter 44")
                return@sendPushNotification
            }
            if (pushResp.isOutputPush) {
                SnackBarUtilNew.showTopBubble(pushResp)
                return@sendPushNotification
            } else {
                // 专栏欢迎消息不展示通知
                val message = DBManager.getMessageByMsgId(pushResp.msgId, false)
                if (message?.isValid == true && message.type == MessageTypeEnum.COLUMN_WELCOME.typeCode) {
                    Logger.log("NotifyUtil", "sendNotification filter 55")
                    return@sendPushNotification
                }
                // 专栏相关消息
                if (pushResp.taskType != null && pushResp.taskType == TaskTypeEnum.TASK_COLUMN.taskTypeCode && (pushResp.relatedId == App.chatInfoData?.relatedId)) {
                    Logger.log("NotifyUtil", "sendNotification filter TASK_COLUMN")
                    return@sendPushNotification
                }
                // Column messages for the open chat's relatedId were already dropped above. Here,
                // messages for the open column id are dropped and all others become a top bubble.
                if (pushResp.relatedId != App.chatInfoData?.columnId) {
                    SnackBarUtilNew.showTopBubble(pushResp)
                    return@sendPushNotification
                } else {
                    Logger.log("NotifyUtil", "sendNotification filter TASK_COLUMN")
                    return@sendPushNotification
                }
            }
        }
        // From here on the app is in the background, so system notifications from this path only
        // appear while backgrounded.
        if (!App.isInBackground) {
            Logger.log("NotifyUtil", "sendNotification filter 66")
            return@sendPushNotification
        }
        // With the MEIZU push type, this path never posts a notification.
        if (PushHelper.getPushType() == PushType.MEIZU) {
            return@sendPushNotification
        }


        val bundle = Bundle()
        bundle.putSerializable("data", pushResp)
        // LaunchActivity receives the payload as the "notify_data" extra.
        val intent = Intent(App.appContext, LaunchActivity::class.java)
            .apply {
                putExtra("notify_data", pushResp)
                // 唯一标识，防止不同推送消息同用一个intent
                data = Uri.parse("custom://" + System.currentTimeMillis())
            }
        val context = App.appContext
        PushAutoTrackHelper.hookIntentGetActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent, context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Uses the organization icon, or an empty string when there is none. Posting happens
        // inside the load callback, so the watermark checks and onComplete run only once loading
        // completes.
        ImageLoader.loadBitmap(
            App.appContext, DBOrganizationManager.getOrgInfo(pushResp.orgId)?.getOrgShowIcon(
                true
            ) ?: "", showDrawable = true, circleCrop = true
        ) {
            sendNotificationWithBitmap(pushResp, isPush, pendingIntent, onComplete, it)
        }

    }

    /**
     * Entry point for messages taken from the database. Creating an arena room never notifies. An
     * arena room-ended notice notifies only when its parsed operatorId is the current user, and
     * only when tips are present.
     */
    fun sendDBMessageNotification(context: Context,
                                  msg: DBMessage,
                                  isEdited: Boolean = false,
                                  isEmojiNotify: Boolean = false) {
        if (msg.notifyType == NotifyTypeEnum.MSG_ARENA_ROOM_CREATE.typeCode) {
            // 创建房间不展示
            return
        }
        if (msg.notifyType == NotifyTypeEnum.MSG_ARENA_ROOM_ENDED.typeCode) {
            if (!msg.tipsJSON.isNullOrEmpty()) {
                val jsonArray = NotifyMsgUtils.parseTips(msg.tipsJSON)
                if (!AccountManager.instance.isCurrentUser(jsonArray?.operatorId)) {
                    return
                }
            }
        }

        // A null payload from buildPushResp ends the call silently.
        val pushResp = buildPushResp(context, msg, isEdited, isEmojiNotify) ?: return
        Logger.log("NotifyUtil", "sendNotificationForDBMessage result ${msg.content}")
        Analytics.reportPushEvent(
            pushResp.relatedId,
            pushResp.taskType,
            pushResp.timestamp,
            pushResp.msgId,
            "SOCKET_sendNotificationForDBMessage"
        )
        // The defaults apply: isPush is true and isPushFromFCM false, so the background
        // requirement for FCM does not apply. A positive updateTime goes through the push branch
        // and advances lastPushMsgTime.
        sendPushNotification(pushResp)
    }
}
