package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * Guide notices that the server pushes ("type"): icon and its width and height (dimension resources) in the guide dialog.
 * Codes not confirmed against the server.
 */
enum class NoticeTypeEnum(val type: Int, val icon: Int, val w: Int, val h: Int) {
    NOTICE_EXPIRED(1, R.drawable.icon_alert_pay_plan_expired, R.dimen.PX_240, R.dimen.PX_160),
    NOTICE_WARNING(2, R.drawable.ic_miro_notice_warning, R.dimen.PX_120, R.dimen.PX_120);

    companion object {
        fun getNoticeTypeEnum(type: Int?): NoticeTypeEnum? = entries.firstOrNull { it.type == type }
    }
}
