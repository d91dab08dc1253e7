/*
 * Catalogs the system and organization channels a chat session can belong to, each with a numeric
 * code, a display-name string resource, pinyin data and two per-channel flags for the dragging
 * toolbar and the session delete menu. The companion resolves codes to entries, display names or
 * pinyin, maps session ids to codes by comparing them with AccountManager keys, and answers
 * per-chat questions from ChatInfoData. Codes are not contiguous: 5, 6 and 12 are unused. Code 2
 * is shared with PlatformTypeEnum's team entry.
 */
package com.dorridor.npc.enums.msg

import android.content.Context
import com.dorridor.npc.R
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.util.AccountManager

/**
 * Func：系统通知类型
 */
enum class SystemTypeEnum(
    /**　
     * 类型編號
     */
    val typeCode: Int,
    /**
     * 类型名称
     */
    val typeStr: Int,
    /**
     * 拼音
     */
    val pinyin: String,
    /**
     * 字名拼音列表
     */
    val namePinyinWordJson: String,
    desc: String,
    /**
     * 是否关闭拖拽狗子
     */
    val isCloseDraggingToolbar: Boolean = true,
    /**
     * 是否隐藏Session的删除菜单
     */
    val isHideSessionDelete: Boolean = false
) {
    /**
     * 通知
     */
    NOTIFICATION(
        typeCode = 1,
        typeStr = R.string.common_notifications,
        pinyin = "TONGZHI",
        namePinyinWordJson = "[{\"name\":\"通\",\"pinyin\":\"TONG\"},{\"name\":\"知\",\"pinyin\":\"ZHI\"}]",
        desc = "Notification",
        isCloseDraggingToolbar = true
    ),

    /**
     * 团队
     */
    TANKA_TEAM(
        typeCode = 2,
        typeStr = R.string.tanka_team,
        pinyin = "XINGHETUANDUI",
        namePinyinWordJson = "[{\"name\":\"星\",\"pinyin\":\"XING\"},{\"name\":\"河\",\"pinyin\":\"HE\"},{\"name\":\"团\",\"pinyin\":\"TUAN\"},{\"name\":\"队\",\"pinyin\":\"DUI\"}]",
        desc = "星河团队",
        isCloseDraggingToolbar = true
    ),

    /**
     * 广播消息
     */
    BROADCAST_MESSAGES(
        typeCode = 3,
        typeStr = R.string.broadcast_messages,
        pinyin = "GUANGBOXIAOXI",
        namePinyinWordJson = "[{\"name\":\"广\",\"pinyin\":\"GUANG|AN\"},{\"name\":\"播\",\"pinyin\":\"BO\"},{\"name\":\"消\",\"pinyin\":\"XIAO\"},{\"name\":\"息\",\"pinyin\":\"XI\"}]",
        desc = "Broadcast Messages",
        isCloseDraggingToolbar = true
    ),

    /**
     * 系统唯一标识 - 认证提醒
     */
    VERIFICATION_REMINDER(
        typeCode = 4,
        typeStr = R.string.verification_reminder_name,
        pinyin = "RENZHENGTIXING",
        namePinyinWordJson = "[{\"name\":\"认\",\"pinyin\":\"REN\"},{\"name\":\"证\",\"pinyin\":\"ZHENG\"},{\"name\":\"提\",\"pinyin\":\"TI\"},{\"name\":\"醒\",\"pinyin\":\"XING\"}]",
        desc = "认证提醒",
        isCloseDraggingToolbar = true,
        isHideSessionDelete = true
    ),


    /**
     * Flags 频道
     */
    FLAGS(
        typeCode = 7,
        typeStr = R.string.follow_up_title,
        pinyin = "Follow-ups",
        namePinyinWordJson = "[]",
        desc = "Follow-ups",
        isCloseDraggingToolbar = true,
        isHideSessionDelete = true
    ),

    /**
     * Vote 投票频道
     */
    VOTE(
        typeCode = 8,
        typeStr = R.string.vote_channel_name,
        pinyin = "BIAOJUETOUPIAO",
        namePinyinWordJson = "[{\"name\":\"表\",\"pinyin\":\"BIAO\"},{\"name\":\"决\",\"pinyin\":\"JUE\"},{\"name\":\"投\",\"pinyin\":\"TOU\"},{\"name\":\"票\",\"pinyin\":\"PIAO\"}]",
        desc = "VOTE",
        isCloseDraggingToolbar = true,
        isHideSessionDelete = true
    ),

    /**
     * 未读邮件 消息频道
     */
    UNREAD_EMAILS(
        typeCode = 9,
        typeStr = R.string.email_channel_unread_emails,
        pinyin = "WEIDUYOUJIAN",
        namePinyinWordJson = "[{\"name\":\"未\",\"pinyin\":\"WEI\"},{\"name\":\"读\",\"pinyin\":\"DU\"},{\"name\":\"邮\",\"pinyin\":\"YOU\"},{\"name\":\"件\",\"pinyin\":\"JIAN\"}]",
        desc = "未读邮件",
        isCloseDraggingToolbar = true,
        isHideSessionDelete = true
    ),

    /**
     * 第三方聊天
     */
    THIRD_CHAT(
        typeCode = 10,
        typeStr = R.string.name_apps_whatsapp_messages,
        pinyin = "WHATSAPPMESSAGES",
        namePinyinWordJson = "",
        desc = "WhatsApp Messages",
        isCloseDraggingToolbar = true,
        isHideSessionDelete = true
    ),

    /**
     * Unlike the other channel entries, this one sets both flags to false, so the companion's flag
     * checks return false for a chat whose sub type is 11.
     */
    TIKA(
        typeCode = 11,
        typeStr = R.string.name_apps_tita,
        pinyin = "TITA",
        namePinyinWordJson = "[{\"name\":\"TITA\",\"pinyin\":\"TITA\"}]",
        desc = "TITA",
        isCloseDraggingToolbar = false,
        isHideSessionDelete = false
    ),

    /**
     * 系统账号
     */
    SYSTEM(
        typeCode = 13,
        typeStr = R.string.common_notifications,
        pinyin = "",
        namePinyinWordJson = "",
        desc = "",
        isCloseDraggingToolbar = false,
        isHideSessionDelete = false
    );

    /**
     * The typeCode property already has a JVM getter named getTypeCode, so this function needs
     * another JVM name to avoid a signature clash; Java callers see it as typeCodeOf.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode



    companion object {


        fun getSupportedSystemTypeList(): List<SystemTypeEnum> {
            return SystemTypeEnum.values().toList()
        }

        /**
         * [typeCode] 类型
         */
        fun getSystemTypeEnumByTypeCode(typeCode: Int?): SystemTypeEnum? {
            // A null code skips the scan and falls through to null; a code with no entry, such as
            // 5, also ends at null.
            typeCode?.let {
                for (ste in values()) {
                    if (ste.typeCode == it) {
                        return ste
                    }
                }
            }
            return null
        }

        fun getSystemTypeEnumByTypeStr(context: Context, typeCode: Int?): String? {
            typeCode?.let {
                // Returns the localized display name of the matching entry through the given
                // context; a null or unknown code yields null.
                values().find { return@find it.typeCode == typeCode }?.let { ste -> return context.getString(ste.typeStr) }
            }
            return null
        }

        fun getSystemTypeEnumByPinyin(typeCode: Int?, defaultName: String?): String? {
            // Falls back to defaultName both when the code is null and when no entry matches; for
            // code 8 the result is "BIAOJUETOUPIAO" whatever the default.
            return typeCode?.let { values().find { return@find it.typeCode == typeCode }?.pinyin } ?: defaultName
        }

        /**
         * The when branches are tried in order, so if two AccountManager keys were equal, the
         * first matching branch would win. The team key yields PlatformTypeEnum's team code, which
         * is 2, the same as this enum's team entry.
         */
        fun getSystemTypeEnumBySessionId(sessionId: String?): Int {
            return when (sessionId) {
                AccountManager.instance.slot1Key -> {
                    SystemTypeEnum.NOTIFICATION.typeCode
                }

                AccountManager.instance.teamKey -> {
                    PlatformTypeEnum.TANKA_TEAM.typeCode
                }

                AccountManager.instance.broadcastKey -> {
                    SystemTypeEnum.BROADCAST_MESSAGES.typeCode
                }

                AccountManager.instance.voteKey -> {
                    SystemTypeEnum.VOTE.typeCode
                }

                AccountManager.instance.unreadEmailsKey -> {
                    SystemTypeEnum.UNREAD_EMAILS.typeCode
                }

                else -> {
                    // Any other session id maps to 0, which no entry here uses as a typeCode.
                    0
                }
            }
        }

        /**
         * The order of checks matters: a third-party channel returns false even if its relatedId
         * equals the assistant id. A chat whose relatedId is the assistant id returns true. An
         * organization chat takes the flag of the entry whose code equals its subTaskTypeEnum, for
         * example 8 gives true and 11 gives false, and an unknown sub type gives false.
         */
        fun isCloseDraggingToolbar(chatInfoData: ChatInfoData?): Boolean {
            chatInfoData?.let {
                if (ChannelTypeEnum.isThirdChannel(it.channelType)) {
                    return false
                } else if (DBContactsManage.getDBAssistantId() == it.relatedId) {
                    return true
                } else if (it.taskTypeEnum.taskTypeCode == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode) {

                    // 组织消息
                    return values().find { o -> o.typeCode == it.subTaskTypeEnum }
                        ?.let { ste -> return ste.isCloseDraggingToolbar }
                        ?: false
                }
            } ?: return false
            // Reached when the data is non-null but matches none of the three branches.
            return false
        }

        fun isExist(typeCode: Int?): Boolean {
            typeCode?.let {
                // forEach is inline, so the return inside the lambda exits isExist itself with
                // true on the first matching code.
                SystemTypeEnum.values().forEach({ ste ->
                    if (ste.typeCode == it) {
                        return true
                    }
                })
            }
            return false
        }


        fun isHideSessionDelete(taskType: Int?, subType: Int?): Boolean {
            // Both values must be present, and only organization chats can hide the delete menu.
            subType ?: return false
            taskType ?: return false
            if (taskType != TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode) {
                return false
            }
            // For example, subType 4 gives true, subType 1 gives false from the default, and an
            // unknown subType such as 99 gives false.
            return values().find { return@find it.typeCode == subType }?.isHideSessionDelete ?: false
        }

        fun isNoSupportChatA(type: Int): Boolean {
            // Only the vote code 8 and the flags code 7 return true.
            return VOTE.typeCode == type || FLAGS.typeCode == type
        }

        fun isSupportNotification(typeCode: Int?): Boolean {
            typeCode?.let {
                // Any non-null code other than the notification code 1 gives true, for example 3;
                // both null and 1 give false.
                if (typeCode != NOTIFICATION.typeCode) {
                    return true
                }
            }
            return false
        }

        fun isSystemAccount(systemType: Int?): Boolean {
            values().forEach {
                if (systemType != null && it.typeCode == systemType) {
                    return true
                }
            }
            // Also accepts PlatformTypeEnum's team code as a system account.
            if (systemType != null && systemType == PlatformTypeEnum.TANKA_TEAM.typeCode) {
                return true
            }

            return false
        }
    }
}
