/*
 * Provides stateless helpers for third-party channel screens. They launch a channel's external app
 * or offer to install it, and they decide which message types and channels are handled. They also
 * rewrite Slack text as Markdown and pick empty-state text and icons. Every launch goes through
 * openAppOrInstall, which opens an installed app, falls back to its Play listing if opening fails,
 * or shows a one-entry bottom dialog leading to openAppStore. The empty-state functions share one
 * priority order: connection status first, then syncing, then channel type.
 */
package com.dorridor.npc.ui.thirdparty

import android.content.Context
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.google.GoogleUtil
import kotlin.text.Regex
import auth.MemoryAuthType

object ChannelStatusHelper {
    /**
     * Uses a fixed package name; the localized app name is only used in the install prompt title.
     */
    fun openGmail(context: Context) = openAppOrInstall(
        context,
        context.getString(R.string.name_apps_gmail),
        "com.google.android.gm"
    )

    fun openOutlook(context: Context) = openAppOrInstall(
        context,
        context.getString(R.string.name_apps_outlook),
        "com.microsoft.office.outlook"
    )

    /**
     * A null or empty package name returns without any feedback. appName may be null and is still
     * formatted into the dialog title. When the app is installed but GoogleUtil.openExtApp returns
     * false, the Play listing for the package is opened instead.
     */
    fun openAppOrInstall(context: Context, appName: String?, pkgName: String?) {
        if (pkgName.isNullOrEmpty()) return
        if (RxAppTool.isInstallApp(context, pkgName)) {
            if (!GoogleUtil.openExtApp(context, pkgName)) {
                GoogleUtil.openGooglePlay(context, pkgName)
            }
        } else {
            // The dialog's single menu entry leads to the store listing for pkgName; nothing else
            // happens until it is tapped.
            BaseBottomMenuDialog.Builder(context)
                .setTitle(context.getString(R.string.chat_whatsapp_no_install_, appName))
                .setMenu1(context.getString(R.string.comon_btn_download))
                .setMenu1Unit { openAppStore(context, pkgName) }
                .create().show()
        }
    }

    /**
     * A channel type that ChannelTypeEnum does not know gives a null package name, which
     * openAppOrInstall ignores silently.
     */
    fun openChannelApp(context: Context, channelType: Int) {
        val pkgName = ChannelTypeEnum.getChannelType(channelType)?.packageName
        val appName = ChannelTypeEnum.getShowName(context, channelType)
        openAppOrInstall(context, appName, pkgName)
    }

    /**
     * Exactly five type codes are accepted and any other code returns false; the list is rebuilt
     * on every call.
     */
    fun isSupportedMsgType(msgType: Int): Boolean {
        return msgType in listOf(
            MessageTypeEnum.TXT.typeCode,
            MessageTypeEnum.AUDIO.typeCode,
            MessageTypeEnum.PICTURE.typeCode,
            MessageTypeEnum.VIDEO.typeCode,
            MessageTypeEnum.ATTACHMENT.typeCode
        )
    }

    /**
     * 根据 ChannelTypeEnum 返回对应的 MemoryAuthType
     */
    fun mapChannelType(channelType: Int): MemoryAuthType? {
        // Only four channel types have an auth type, so EMAIL and every other code reach the null
        // branch.
        return when (channelType) {
            ChannelTypeEnum.WHATSAPP.type -> MemoryAuthType.WHATSAPP
            ChannelTypeEnum.SLACK.type -> MemoryAuthType.SLACK
            ChannelTypeEnum.TELEGRAM.type -> MemoryAuthType.TELEGRAM
            ChannelTypeEnum.MESSENGER.type -> MemoryAuthType.MESSENGER
            else -> null // 不支持的类型返回 null
        }
    }

    fun convertSlackToMarkdown(slackText: String?): String? {
        if (slackText.isNullOrEmpty()) return slackText
        var markdown: String = slackText

        // 加粗：*text* → **text**
        markdown = markdown.replace(Regex("\\*(.*?)\\*"), "**$1**")

        // 斜体：_text_ → 两侧加空格的 _text_
        markdown = markdown.replace(Regex("(?<![\\w/])_(.*?)_(?![\\w/])"), " _$1_ ")

        // 删除线：~text~ → ~~text~~
        markdown = markdown.replace(Regex("~(.*?)~"), "~~$1~~")

        // 代码块：`text` → `text`
        markdown = markdown.replace(Regex("`([^`]+)`"), "`$1`")

        // 多行代码块：```code``` → ```\ncode\n```
        markdown = markdown.replace(Regex("```(.*?)```", RegexOption.DOT_MATCHES_ALL), "```\n$1\n```")

        // 链接：<https://example.com|Example> → [Example](https://example.com)
        markdown = markdown.replace(Regex("<(http[s]?://[^|>]+)\\|([^>]+)>"), "[$2]($1)")

        // 纯链接：<https://example.com> → https://example.com
        markdown = markdown.replace(Regex("<(http[s]?://[^>]+)>"), "$1")

        // 引用块：> text → > text
        markdown = markdown.replace(Regex("^> (.*?$)", RegexOption.MULTILINE), "> $1")

        // 无序列表：规范行首 - item 的空白
        markdown = markdown.replace(Regex("(?m)^\\s*-\\s+"), "- ")

        // 处理 Slack 的时间格式标记（若存在）
        markdown = markdown.replace(Regex("<!date\\^(\\d+)\\^(.*?)\\|(.*?)>")) { matchResult ->
            matchResult.groupValues[matchResult.groupValues.lastIndex] // 提取显示的时间
        }

        // 移除其他未识别的特殊格式
        markdown = markdown.replace(Regex("<([^>]+)>"), "$1")

        return markdown
    }


    // 打开应用商店
    fun openAppStore(context: Context, packageName: String) = GoogleUtil.openAppStore(context,packageName)



    /**
     * The branch is chosen by priority, so a syncing channel with either connection status still
     * gets the status text. A connectStatus that matches neither status falls through to the
     * syncing and channel-type checks.
     */
    fun getEmptyContent(context: Context,type: Int, connectStatus: Int?, isSyncing: Boolean) : String?{
        val isEmail = type == ChannelTypeEnum.EMAIL.type
        val UNCONNECTED = ConnectStatus.UNCONNECTED.status
        val DISCONNECTED = ConnectStatus.DISCONNECTED.status
        return when {
            // On this path connectStatus is already UNCONNECTED, so getUnconnectedHint always
            // takes its first branch; in the same way, getDisconnectedText below always takes its
            // DISCONNECTED branch.
            connectStatus == UNCONNECTED -> getUnconnectedHint(context,type,connectStatus,isSyncing)
            connectStatus == DISCONNECTED -> getDisconnectedText(context,type,connectStatus,isSyncing)
            isSyncing -> context.getString(R.string.chat_whatsapp_loading_messages_chata)
            isEmail -> context.getString(R.string.chat_third_channel_emails_empty_content)
            type == ChannelTypeEnum.DEEPSEEK.type -> context.getString(R.string.deepseek_empty_hint)
            type == ChannelTypeEnum.CHATGPT.type -> context.getString(R.string.chatgpt_connect_description)
            else -> context.getString(R.string.chat_third_channel_chat_empty_content)
        }
    }

    /**
     * When this is called directly, the DISCONNECTED case returns null, so callers must handle a
     * missing hint.
     */
    fun getUnconnectedHint(context: Context, type: Int, connectStatus: Int?, isSyncing: Boolean) : String?{
        val isEmail = type == ChannelTypeEnum.EMAIL.type
        val UNCONNECTED = ConnectStatus.UNCONNECTED.status
        val DISCONNECTED = ConnectStatus.DISCONNECTED.status
        return when {
            connectStatus == UNCONNECTED -> if (isEmail) context.getString(R.string.email_channel_connect_email_tip) else context.getString(R.string.chat_third_chat_empty_no_auth_, ChannelTypeEnum.getShowName(context,type))
            connectStatus == DISCONNECTED -> null
            isSyncing -> context.getString(R.string.chat_whatsapp_loading_messages_content)
            else -> if (isEmail) context.getString(R.string.chat_third_channel_emails_empty_content) else context.getString(R.string.chat_third_channel_chat_empty_content)
        }
    }

    /**
     * Both connection states give the same icon pair: the email empty icon for email, otherwise
     * the disconnected icon. A connected channel gets the email icon or the generic empty icon.
     */
    fun getEmptyIconRes(context: Context, type: Int, connectStatus: Int?, isSyncing: Boolean): Int {
        val isEmail = type == ChannelTypeEnum.EMAIL.type
        val UNCONNECTED = ConnectStatus.UNCONNECTED.status
        val DISCONNECTED = ConnectStatus.DISCONNECTED.status
        return when {
            connectStatus == UNCONNECTED -> if (isEmail) R.drawable.ic_email_channel_empty else R.drawable.ic_whatsapp_disconnected
            connectStatus == DISCONNECTED -> if (isEmail) R.drawable.ic_email_channel_empty else R.drawable.ic_whatsapp_disconnected
            isEmail -> R.drawable.ic_email_channel_empty
            else -> R.drawable.ic_whatsapp_empty
        }
    }

    /**
     * Only non-email channels get the loading title while syncing. A syncing email channel instead
     * gets the no-yesterday-memory text with its display name.
     */
    fun getDisconnectedText(context: Context, type: Int, connectStatus: Int?, isSyncing: Boolean): String {
        val isEmail = type == ChannelTypeEnum.EMAIL.type
        val UNCONNECTED = ConnectStatus.UNCONNECTED.status
        val DISCONNECTED = ConnectStatus.DISCONNECTED.status
        return when {
            connectStatus == UNCONNECTED -> if (isEmail) context.getString(R.string.email_channel_no_unread_emails) else context.getString(R.string.chat_whatsapp_no_unread_messages_title)
            connectStatus == DISCONNECTED -> if (isEmail) context.getString(R.string.email_channel_detail_disconnect) else context.getString(R.string.chat_third_chat_disconnected_, ChannelTypeEnum.getShowName(context,type))
            isSyncing && !isEmail -> context.getString(R.string.chat_whatsapp_loading_messages_title)
            else -> context.getString(R.string.chat_third_channel_no_yesterday_memory_, ChannelTypeEnum.getShowName(context,type))
        }
    }
}
