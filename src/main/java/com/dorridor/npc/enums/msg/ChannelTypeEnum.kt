package com.dorridor.npc.enums.msg

import android.content.Context
import com.dorridor.npc.R

/**
 * The channel a session or message belongs to: TANKA is the app's own IM (0); the third-party
 * channels are numbered above 100 (the unread filter in ExRealm relies on that). The server's
 * exact numbers of the third-party channels are not known here; these are this build's.
 */
enum class ChannelTypeEnum(val type: Int, val appName: String, val icon: Int) {
    TANKA(0, "Tanka", R.drawable.ic_launcher_foreground),
    WHATSAPP(101, "WhatsApp", R.drawable.icon_apps_whatsapp),
    TELEGRAM(102, "Telegram", R.drawable.icon_apps_telegram),
    SLACK(103, "Slack", R.drawable.icon_apps_slack),
    MESSENGER(104, "Messenger", R.drawable.icon_apps_messenger),
    EMAIL(105, "Email", R.drawable.icon_chat_email),
    DEEPSEEK(106, "DeepSeek", R.drawable.icon_apps_deepseek),
    CHATGPT(107, "ChatGPT", R.drawable.icon_apps_chatgpt);

    val isThirdChannel: Boolean get() = Companion.isThirdChannel(type)

    /** The channel's name as a string resource. */
    val nameStr: Int
        get() = when (this) {
            TANKA -> R.string.app_name
            WHATSAPP -> R.string.memory_auth_whatsapp
            TELEGRAM -> R.string.memory_auth_telegram
            SLACK -> R.string.memory_auth_slack
            MESSENGER -> R.string.memory_auth_messenger
            EMAIL -> R.string.memory_show_type_email
            DEEPSEEK -> R.string.memory_auth_deepseek
            CHATGPT -> R.string.memory_auth_chatgpt
        }

    /** The Android package of the channel's own app (opened or offered for install); null where there is none. */
    val packageName: String?
        get() = when (this) {
            WHATSAPP -> "com.whatsapp"
            TELEGRAM -> "org.telegram.messenger"
            SLACK -> "com.Slack"
            MESSENGER -> "com.facebook.orca"
            else -> null
        }

    companion object {

        fun getChannelType(type: Int?): ChannelTypeEnum? = entries.firstOrNull { it.type == type }

        fun getChannelTypeByAppName(name: String?): ChannelTypeEnum? =
            entries.firstOrNull { it.appName.equals(name, true) || it.name.equals(name, true) }

        fun getChannelAppName(type: Int?): String? = getChannelType(type)?.appName

        fun getShowName(context: Context, type: Int?): String = getChannelAppName(type) ?: context.getString(R.string.app_name)

        /** The channel name of a third-party AI's fixed user id. */
        fun getShowName(context: Context, userId: String?): String = getShowName(context, entries.firstOrNull { getThirdUserId(it.type) == userId }?.type)

        fun getShowChannelName(context: Context, type: Int?): String = getShowName(context, type)

        fun getChannelIcon(type: Int?): Int = (getChannelType(type) ?: TANKA).icon

        /** Any channel outside the app's own IM. */
        fun isThirdChannel(type: Int?): Boolean = (type ?: 0) > 100

        /** Third-party chat apps whose rooms are mirrored (not e-mail, not the AI channels). */
        fun isThirdChatChannel(type: Int?): Boolean = type in listOf(WHATSAPP.type, TELEGRAM.type, SLACK.type, MESSENGER.type)

        /** Third-party AI assistants, each talking as one fixed user. */
        fun isThirdAi(type: Int?): Boolean = isDeepSeek(type) || isChatGpt(type)

        fun isThirdAi(userId: String?): Boolean = userId != null && entries.any { getThirdUserId(it.type) == userId }

        fun isDeepSeek(type: Int?): Boolean = type == DEEPSEEK.type

        fun isChatGpt(type: Int?): Boolean = type == CHATGPT.type

        /** Channels whose sync progress is tracked by the app rather than by the session's syncStatus. */
        fun isLocalSyncingStatus(type: Int?): Boolean = isThirdChatChannel(type)

        fun isUnsupportedChannel(type: Int?): Boolean = getChannelType(type) == null

        /** Emoji reactions are not sent to third-party channels. */
        fun isUnSupportEmoji(type: Int?): Boolean = isThirdChannel(type)

        /** The fixed user id of a third-party AI channel. */
        fun getThirdUserId(type: Int?): String? = when (type) {
            DEEPSEEK.type -> "67bfd60c6ca56f20152d4074"
            CHATGPT.type -> "67cfa8922c916f8cbd5fa6d3"
            else -> null
        }
    }
}
