/*
 * Sets how much history new group members may see. Each entry holds its server code, a label, a
 * hint and a notification string. Both lookups fall back to LAST_MESSAGES_1000, so an unknown
 * value never produces null.
 */
package com.dorridor.npc.enums.msg

import android.content.Context
import androidx.annotation.StringRes
import com.dorridor.npc.App
import com.dorridor.npc.R

/**
 * 新成员最多可查看历史消息类型
 * @param type 类型
 * @param strRes 字符串
 * @param desc 描述
 */
enum class GroupHistoryRangeEnum(
    val type: Int,
    @StringRes val strRes: Int,
    val hintStrRes: Int,
    val notificationStrRes: Int,
    desc: String
) {
    ALL(1, R.string.history_all, R.string.toolbar_history_new_members_hint_all, R.string.history_new_members_allowed_notification_all,"全部"),
    LAST_MESSAGES_100(2, R.string.history_last_100_messages, R.string.toolbar_history_new_members_hint_last_100_messages, R.string.history_new_members_allowed_notification_last_100_messages,"最近100条"),
    LAST_MESSAGES_1000(3, R.string.history_last_1000_messages, R.string.toolbar_history_new_members_hint_last_1000_messages, R.string.history_new_members_allowed_notification_last_1000_messages,"最近1000条"),
    PAST_MONTH(4, R.string.history_past_month, R.string.toolbar_history_new_members_hint_last_past_month, R.string.history_new_members_allowed_notification_past_month,"最近一个月"),
    PAST_MONTHS_6(5, R.string.history_past_6_months, R.string.toolbar_history_new_members_hint_last_past_6_months, R.string.history_new_members_allowed_notification_past_6_months,"最近半年"),
    PAST_YEAR(6, R.string.history_past_year, R.string.toolbar_history_new_members_hint_last_past_year, R.string.history_new_members_allowed_notification_past_year,"最近一年"),
    ;
    companion object{
        /**
         * 通过type找到枚举
         *
         * @param type
         * @return
         */
        fun getEnumByType(type: Int?): GroupHistoryRangeEnum {
            return GroupHistoryRangeEnum.values().find {
                it.type == type
            } ?: LAST_MESSAGES_1000
        }

        /**
         * 通过str找到枚举
         *
         * @param str
         * @return
         */
        fun getEnumByType(str: String?, context: Context = App.context): GroupHistoryRangeEnum {
            return GroupHistoryRangeEnum.values().find {
                // Compares the given text with each label as it reads in the context's current
                // language, so a label stored in another language is not found and gives
                // LAST_MESSAGES_1000; the context defaults to App.context.
                str==context.getString(it.strRes)
            } ?: LAST_MESSAGES_1000
        }
    }
}
