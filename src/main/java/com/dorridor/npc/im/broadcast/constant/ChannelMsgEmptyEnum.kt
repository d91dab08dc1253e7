/*
 * Maps a channel message type code to the title, body and icon resources for that channel's empty
 * page. The codes are taken from SystemTypeEnum or PlatformTypeEnum, and getMessageTypeEnum finds
 * an entry by scanning the values. Entries that have no body text set emptyContentResId to 0.
 */
package com.dorridor.npc.im.broadcast.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum

/**
 * 频道消息页面空页面提示Tips定义
 */

enum class ChannelMsgEmptyEnum(
    val typeCode: Int = 0,
    val description: String,
    @StringRes
    val emptyTitleResId: Int,
    @StringRes
    val emptyContentResId: Int,
    @DrawableRes
    val emptyIconResId: Int
) {
    // 通知
    NOTIFICATION(
        typeCode = SystemTypeEnum.NOTIFICATION.typeCode,
        description = "通知",
        emptyTitleResId = R.string.notification_empty_title,
        emptyContentResId = 0,
        emptyIconResId = R.drawable.ic_notification_empty
    ),

    /**
     * Keyed by a PlatformTypeEnum code, unlike the other entries, which use SystemTypeEnum codes.
     */
    TANKA_TEAM(
        typeCode = PlatformTypeEnum.TANKA_TEAM.typeCode,
        description = "示例团队",
        emptyTitleResId = R.string.tankateam_empty_title,
        emptyContentResId = 0,
        emptyIconResId = R.drawable.ic_takateam_empty
    ),

    FLAG(
        typeCode = SystemTypeEnum.FLAGS.typeCode,
        description = "语音",
        emptyTitleResId = R.string.flag_tips_empty,
        emptyContentResId = R.string.flags_no_flag_currentchat_info,
        emptyIconResId = R.drawable.flag_a_empty_view
    ),

    /**
     * Keyed by the VOTE code, and reuses the TANKA_TEAM title and icon resources.
     */
    VERIFICATION_REMINDER(
        typeCode = SystemTypeEnum.VOTE.typeCode,
        description = "VOTE",
        emptyTitleResId = R.string.tankateam_empty_title,
        emptyContentResId = 0,
        emptyIconResId = R.drawable.ic_takateam_empty
    );

    companion object {

        /**
         * 通过typeCode 匹配当前 TYPE 对应的信息
         */
        fun getMessageTypeEnum(systemTypeEnumType: Int?): ChannelMsgEmptyEnum? {
            // A null code skips the scan and returns null.
            if (systemTypeEnumType != null) {
                // Entries are checked in declaration order and the first matching typeCode wins.
                // If a SystemTypeEnum code equals a PlatformTypeEnum code, the earlier entry
                // shadows the later one.
                for (cmee in values()) {
                    if (systemTypeEnumType == cmee.typeCode) {
                        return cmee
                    }
                }
            }
            // A code that matches no entry also returns null.
            return null
        }

    }

}
