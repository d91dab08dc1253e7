/*
 * Ties each smart reply guide type code to the string resource shown as its top guide text, and
 * the companion looks a type up by code.
 */
package com.dorridor.npc.im.constants

import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * des：微助手引导类型
 *
 */
enum class SmartReplyGuideTypeEnum(val typeCode: Int, @StringRes val topGuide: Int, val desc: String) {

    /** C引导 */
    CHAT_C(0, R.string.guide_smart_reply_guide_demo_title_hint, "ChatC的引导"),

    /** 未读邮件 */
    UNREAD_EMAIL(1, R.string.email_channel_guide_top, "未读邮件引导"),

    ;

    companion object {
        /**
         * 获取枚举
         */
        fun getEnum(typeCode: Int): SmartReplyGuideTypeEnum {
            // first throws NoSuchElementException for a code with no entry, so getTopResId also
            // throws for any code other than 0 and 1.
            return SmartReplyGuideTypeEnum.values().first {
                it.typeCode == typeCode
            }
        }

        /**
         * 获取类型对应的top引导语
         */
        fun getTopResId(typeCode: Int): Int {
            return getEnum(typeCode).topGuide
        }
    }
}
